/*
 * Holds the active Firestore change listeners of a paged list, at most one per start timestamp,
 * because adding a listener whose start matches an existing one unsubscribes and replaces the old
 * one. clearListenersAfter unsubscribes listeners according to a visible-item timestamp, and
 * clearAll unsubscribes every listener.
 */
package com.lanmenia.app.utils.firebase;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;

public class FirebaseListChangeItemsListener {
    private ArrayList<FirebaseChangeItemsListener> listeners = new ArrayList<>();

    public void add(ListenerRegistration listener, Timestamp firstItemTimestamp) {
        add(new FirebaseChangeItemsListener(listener, firstItemTimestamp));
    }

    public void add(FirebaseChangeItemsListener changeItemsListener) {
        // The loop keeps the last match; under the replace rule there is at most one.
        int listenerPos = -1;
        for (int i = 0; i < listeners.size(); i++) {
            if (listeners.get(i).isListenerForSameStartPosition(changeItemsListener)) {
                listenerPos = i;
            }
        }
        if (listenerPos >= 0) {
            // The old registration is removed before it is replaced, so it stops delivering
            // snapshots.
            listeners.get(listenerPos).unsubscribe();
            listeners.set(listenerPos, changeItemsListener);
        } else {
            listeners.add(changeItemsListener);
        }
    }

    public void clearListenersAfter(long firstVisibleItemTimestamp) {
        ArrayList<FirebaseChangeItemsListener> newListeners = new ArrayList<>();
        for (FirebaseChangeItemsListener listener : listeners) {
            // The first listener always stays; any other stays only when the given timestamp is
            // real and its start is later. With 1000, listeners starting at 500 and 1000 are
            // unsubscribed and one at 1500 stays; with -1, only the first listener remains.
            if (listener.isFirstListener() || !(firstVisibleItemTimestamp == FirebaseChangeItemsListener.FIRST_LISTENER_TIMESTAMP
                    || listener.getFirstItemTimeStamp() <= firstVisibleItemTimestamp)) {
                newListeners.add(listener);
            } else {
                listener.unsubscribe();
            }
        }
        // A new list is built rather than removing entries while iterating.
        this.listeners = newListeners;
    }

    public void clearAll() {
        if (listeners != null) {
            for (FirebaseChangeItemsListener listener : listeners) {
                listener.unsubscribe();
            }
            listeners.clear();
        }
    }
}
