package com.lanmenia.app.utils.network.cloud_functions.response;

import com.lanmenia.app.utils.network.cloud_functions.model.UserProfileModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

/** The response of a user lookup by phone number: the found userProfile,
 *  and whether the user shall be invited */
@Data
public class UserByPhoneResponse {
    /**
     * This is boxed, so it stays null when "shall_invite" is absent from the JSON.
     */
    @Expose
    @SerializedName("shall_invite")
    private Boolean shallInvite;

    @Expose
    @SerializedName("userProfile")
    private UserProfileModel userProfile;

    /**
     * Overridden so that userProfile prints before shallInvite.
     */
    @Override
    public String toString() {
        return "UserByPhoneResponse(userProfile=" + getUserProfile() + ", shallInvite=" + getShallInvite() + ")";
    }
}
