/*
 * Pairs a Firestore listener registration with the time, in epoch milliseconds, of the first item
 * it covers, so that a collection of listeners can be matched and removed by start position. A
 * null timestamp maps to -1, which marks a listener started without a known first item.
 */
package com.lanmenia.app.utils.firebase;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.ListenerRegistration;

import javax.annotation.Nullable;

public class FirebaseChangeItemsListener {
    private ListenerRegistration listener;
    /**
     * Sentinel stored when no timestamp is given; isFirstListener tests for it.
     */
    public static final long FIRST_LISTENER_TIMESTAMP = -1;
    @Nullable
    private long firstItemTimeStamp;

    public FirebaseChangeItemsListener(ListenerRegistration listener, Timestamp firstItemTimestamp) {
        this.listener = listener;
        this.firstItemTimeStamp = parseFirstItemTimeStamp(firstItemTimestamp);
    }

    public static long parseFirstItemTimeStamp(Timestamp timestamp) {
        if (timestamp != null) {
            return timestamp.toDate().getTime();
        }
        return FIRST_LISTENER_TIMESTAMP;
    }

    public long getFirstItemTimeStamp() {
        return firstItemTimeStamp;
    }

    public ListenerRegistration getListener() {
        return listener;
    }

    public boolean isListenerForSameStartPosition(FirebaseChangeItemsListener itemsListener) {
        return isListenerForSameStartPosition(itemsListener.getFirstItemTimeStamp());
    }

    public boolean isListenerForSameStartPosition(long timestamp) {
        // Exact millisecond equality, so two listeners whose first items share the same time count
        // as the same position.
        return firstItemTimeStamp == timestamp;
    }

    public void unsubscribe() {
        // Stops snapshot delivery for this registration.
        listener.remove();
    }

    public boolean isFirstListener() {
        return firstItemTimeStamp == FIRST_LISTENER_TIMESTAMP;
    }
}
