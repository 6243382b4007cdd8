/*
 * Request body carrying an action name and a list of numbers, which Gson writes as a JSON array
 * under the key numbers.
 */
package com.lanmenia.app.utils.network.cloud_functions.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Builder;

@Builder
public class UserProfilesByNumbersRequest {

    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("numbers")
    private List<String> numbers;

}
