/*
 * Gson-mapped holder for the "error" and "token" JSON strings, with getters, setters, equals and
 * toString from Lombok.
 */
package com.lanmenia.app.utils.network.cloud_functions.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class VerifyAuthResponse {
    @Expose
    @SerializedName("error")
    private String error;

    @Expose
    @SerializedName("token")
    private String token;
}
