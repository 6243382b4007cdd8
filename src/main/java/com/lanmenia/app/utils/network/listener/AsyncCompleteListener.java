/*
 * Single-callback listener for a finished async request, with factories that wrap a Consumer or
 * ignore the result.
 */
package com.lanmenia.app.utils.network.listener;

import com.lanmenia.app.utils.functional_interface.Consumer;

public interface AsyncCompleteListener<T> {
    void onRequestCompleted(T data);

    /**
     * The consumer is only invoked on completion, so a null one fails at that point, not here.
     */
    static <T> AsyncCompleteListener<T> create(Consumer<T> onCompleted) {
        return new AsyncCompleteListener<T>() {
            @Override
            public void onRequestCompleted(T data) {
                onCompleted.accept(data);
            }
        };
    }

    static <T> AsyncCompleteListener<T> empty() {
        return new AsyncCompleteListener<T>() {

            @Override
            public void onRequestCompleted(T data) {
            }
        };
    }
}
