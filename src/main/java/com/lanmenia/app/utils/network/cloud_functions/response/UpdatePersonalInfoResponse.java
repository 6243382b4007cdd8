/*
 * Gson-mapped holder for a single "error" JSON string, with getters and setters from Lombok's
 * @Data.
 */
package com.lanmenia.app.utils.network.cloud_functions.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class UpdatePersonalInfoResponse {
    @Expose
    @SerializedName(value = "error")
    private String error;
}
