/*
 * Request body built through the generated Lombok builder and turned into JSON by Gson, which
 * writes each field under the key named in its SerializedName.
 */
package com.lanmenia.app.utils.network.cloud_functions.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Builder;

@Builder
public class AddDeviceRequest {
    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("player_id")
    private String player_id;

    @Expose
    @SerializedName("device_type")
    private String deviceType;
}
