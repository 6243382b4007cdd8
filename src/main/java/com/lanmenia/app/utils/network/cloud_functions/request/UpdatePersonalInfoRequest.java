/*
 * Request body carrying an action name plus first name, last name, gender and phone number, each
 * under a snake_case JSON key.
 */
package com.lanmenia.app.utils.network.cloud_functions.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Builder;

@Builder
public class UpdatePersonalInfoRequest {

    @Expose
    @SerializedName("action")
    private String action;

    /**
     * Any builder field left unset stays null in the built object.
     */
    @Expose
    @SerializedName("first_name")
    private String firstName;

    @Expose
    @SerializedName("last_name")
    private String lastName;

    @Expose
    @SerializedName("gender")
    private String gender;

    @Expose
    @SerializedName("phone_number")
    private String phoneNumber;

}
