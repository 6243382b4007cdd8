/*
 * Gson data holder for one blocked-user entry. Each field is read from its snake_case JSON key,
 * and Lombok @Data generates the accessors, equals and hashCode. getStringDate turns the nested
 * block time into display text.
 */
package com.lanmenia.app.utils.network.cloud_functions.model;

import com.lanmenia.app.utils.DateUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class BlockedUserModel {
    /**
     * A shared, mutable static list, so anything added to it is seen by every user of EMPTY_LIST.
     */
    public static List<BlockedUserModel> EMPTY_LIST = new ArrayList<>();

    @Expose
    @SerializedName("block_time")
    private TimestampModel blockTime;

    @Expose
    @SerializedName("anonymous")
    private Boolean anonymous;

    @Expose
    @SerializedName("display_name")
    private String displayName;

    @Expose
    @SerializedName("room_id")
    private String roomId;

    @Expose
    @SerializedName("phone_number")
    private String phoneNumber;

    @Expose
    @SerializedName("photo_url")
    private String photoUrl;

    public boolean isBlocked = true;

    /**
     * Needs blockTime and both of its numbers set, because a null field throws
     * NullPointerException during the conversion.
     */
    public String getStringDate() {
        return DateUtils.getDateStringBlockUser(blockTime.toFirebaseTimestamp().toDate());
    }
}
