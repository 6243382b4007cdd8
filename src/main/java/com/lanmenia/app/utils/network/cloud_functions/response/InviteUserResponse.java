/*
 * Gson-mapped reply pairing a user profile object with a message object; Lombok @Data generates
 * accessors, equals, hashCode and toString.
 */
package com.lanmenia.app.utils.network.cloud_functions.response;

import com.lanmenia.app.utils.network.cloud_functions.model.MessageModel;
import com.lanmenia.app.utils.network.cloud_functions.model.UserProfileModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class InviteUserResponse {

    @Expose
    @SerializedName("userProfile")
    private UserProfileModel userProfile;

    @Expose
    @SerializedName("message")
    private MessageModel message;

}
