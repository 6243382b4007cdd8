/*
 * Defines how click listeners are attached to views, either with a window in milliseconds or
 * through filterClicks. empty is an implementation whose methods do nothing.
 */
package com.lanmenia.app.utils;

import android.view.View;

public interface DebounceClickListener {
    void setDebounceClickListener(View view, long millis, View.OnClickListener listener);

    void filterClicks(View view, View.OnClickListener listener);

    /**
     * Interface fields are implicitly public static final, so this one no-op instance is shared
     * everywhere.
     */
    DebounceClickListener empty = new DebounceClickListener() {
        @Override
        public void setDebounceClickListener(View view, long millis, View.OnClickListener listener) {
            /*Empty*/
        }

        @Override
        public void filterClicks(View view, View.OnClickListener listener) {
            /*Empty*/
        }
    };
}
