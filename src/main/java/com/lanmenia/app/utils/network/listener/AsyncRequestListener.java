/*
 * Listener with separate success and error callbacks for an async request. create adapts two
 * Consumers, and empty discards both.
 */
package com.lanmenia.app.utils.network.listener;

import com.lanmenia.app.utils.functional_interface.Consumer;

public interface AsyncRequestListener<T> {
    void onRequestCompleted(T data);

    void onRequestError(Throwable throwable);

    /**
     * Each callback forwards to its own consumer, so a null consumer fails only when that callback
     * fires.
     */
    static <T> AsyncRequestListener<T> create(Consumer<T> onCompleted, Consumer<Throwable> onError) {
        return new AsyncRequestListener<T>() {
            @Override
            public void onRequestCompleted(T data) {
                onCompleted.accept(data);
            }

            @Override
            public void onRequestError(Throwable throwable) {
                onError.accept(throwable);
            }
        };
    }

    /**
     * Errors are swallowed along with results.
     */
    static <T> AsyncRequestListener<T> empty() {
        return new AsyncRequestListener<T>() {

            @Override
            public void onRequestCompleted(T data) {

            }

            @Override
            public void onRequestError(Throwable throwable) {

            }
        };
    }
}
