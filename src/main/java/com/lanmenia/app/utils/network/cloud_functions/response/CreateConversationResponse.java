/*
 * Gson-mapped reply holding a conversation id, a map of user models keyed by string, a string list
 * under users and a timestamp; Lombok @Data supplies the getters and setters.
 */
package com.lanmenia.app.utils.network.cloud_functions.response;

import com.lanmenia.app.utils.network.cloud_functions.model.TimestampModel;
import com.lanmenia.app.utils.network.cloud_functions.model.UserModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class CreateConversationResponse {

    @Expose
    @SerializedName("conversationId")
    private String conversationId;

    @Expose
    @SerializedName("userInfo")
    private Map<String, UserModel> userInfo;

    @Expose
    @SerializedName("users")
    private List<String> users;

    @Expose
    @SerializedName("timestamp")
    private TimestampModel timestamp;

    /**
     * Copies the map's values into a new list, so edits to the list leave userInfo unchanged;
     * order follows the map's iteration, and a null userInfo throws NullPointerException.
     */
    public List<UserModel> getUsersList() {
        return new ArrayList<>(userInfo.values());
    }

}
