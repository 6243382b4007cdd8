/*
 * Holds one user record that Gson maps to and from JSON, each field keyed by its @SerializedName;
 * Lombok @Data adds accessors, equals, hashCode and toString.
 */
package com.lanmenia.app.utils.network.cloud_functions.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class UserModel {

    public UserModel() {
    }

    @SerializedName( "userId" )
    @Expose
    private String userId;

    @SerializedName( "chatStatus" )
    @Expose
    private String chatStatus;

    @SerializedName( "profileStatus" )
    @Expose
    private String profileStatus;

    @SerializedName( "timestamp" )
    @Expose
    private TimestampModel timestamp;

    /**
     * Boxed Long, so a missing key leaves null, and unboxing it unchecked throws
     * NullPointerException.
     */
    @SerializedName( "unViewedMessages" )
    @Expose
    private Long unViewedMessages;

    @SerializedName( "nickName" )
    @Expose
    private String nickName;

    @SerializedName( "nextNegative" )
    @Expose
    private TimestampModel nextNegative;

    @SerializedName( "nextDelay" )
    @Expose
    private Long nextDelay;

}
