/*
 * Holds a user's profile for Gson, nesting the personal details object under the personal_info
 * key; Lombok @Data supplies accessors and value methods.
 */
package com.lanmenia.app.utils.network.cloud_functions.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class UserProfileModel {

    /**
     * Keys mix styles: userId and currentUserBlockedTarget are camelCase while the rest are
     * snake_case, so each must match its JSON key exactly.
     */
    @SerializedName( "userId" )
    @Expose
    private String userId;

    @SerializedName( "account_status" )
    @Expose
    private String accountStatus;

    @SerializedName( "reg_date" )
    @Expose
    private TimestampModel regDate;

    @SerializedName( "currentUserBlockedTarget" )
    @Expose
    private Boolean currentUserBlockedTarget;

    @SerializedName( "last_activity_date" )
    @Expose
    private TimestampModel lastActivityDate;

    @SerializedName( "subscription_expire_timestamp" )
    @Expose
    private TimestampModel subscriptionExpireTimestamp;

    @SerializedName( "personal_info" )
    @Expose
    private UserPersonalInfoModel personalInfo;

}
