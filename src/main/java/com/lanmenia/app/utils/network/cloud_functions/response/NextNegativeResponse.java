/*
 * Gson-mapped reply holding one timestamp model read from the JSON key nextNegative, with
 * accessors generated by Lombok @Data.
 */
package com.lanmenia.app.utils.network.cloud_functions.response;

import com.lanmenia.app.utils.network.cloud_functions.model.TimestampModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class NextNegativeResponse {

    @Expose
    @SerializedName("nextNegative")
    private TimestampModel nextNegative;

}
