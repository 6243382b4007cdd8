/*
 * Gson-mapped holder for two lists: the UserProfileModel entries under "profiles" and the strings
 * under "invalidNumbers", with Lombok-generated accessors.
 */
package com.lanmenia.app.utils.network.cloud_functions.response;

import com.lanmenia.app.utils.network.cloud_functions.model.UserProfileModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class UserProfilesByNumbersResponse {
    @Expose
    @SerializedName("invalidNumbers")
    private List<String> invalidNumbers;

    @Expose
    @SerializedName("profiles")
    private List<UserProfileModel> profiles;
}
