/*
 * Gson data holder for a timestamp sent as _seconds and _nanoseconds, which can be turned into a
 * Firebase Timestamp.
 */
package com.lanmenia.app.utils.network.cloud_functions.model;

import com.google.firebase.Timestamp;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class TimestampModel {
    @Expose
    @SerializedName("_seconds")
    private Long seconds;

    @Expose
    @SerializedName("_nanoseconds")
    private Integer nanoseconds;

    /**
     * Unboxes both fields, so a null one throws NullPointerException; for example, seconds 1 and
     * nanoseconds 500000000 give 1.5 seconds after the epoch.
     */
    public Timestamp toFirebaseTimestamp() {
        return new Timestamp(seconds, nanoseconds);
    }
}
