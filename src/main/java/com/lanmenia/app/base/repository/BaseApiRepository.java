/*
 * Base of the network repositories. It builds cloud-functions services, forms the bearer auth
 * header from the stored token, and reports failures by logging them and then forwarding to a
 * listener. CompleteListener maps the request-listener callbacks onto onCompleted and onError.
 */
package com.lanmenia.app.base.repository;

import android.util.Log;

import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.utils.functional_interface.Consumer;
import com.lanmenia.app.utils.network.ApiClient;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;

public abstract class BaseApiRepository {

    protected String TAG = getClass().getSimpleName();

    /**
     * Releases what the repository holds; nothing by default.
     */
    public void clear() {
    }

    /**
     * Logs the error and passes it to the listener, if there is one.
     */
    protected static void logError(Throwable throwable, AsyncRequestListener<?> listener) {
        // A fixed tag is used because this static method cannot read the instance's TAG field.
        Log.e("BaseApiRepository", "Request failed", throwable);
        if (listener != null) {
            listener.onRequestError(throwable);
        }
    }

    protected <S> S createApiService(Class<S> service) {
        // A new ApiClient is built for each service created.
        return new ApiClient().createCloudFunctionsService(service);
    }

    protected String getAuthHeader() {
        // The header value is the scheme word and a space, followed by the token read from
        // Preferences on each call.
        return "Bearer " + Preferences.getAuthToken();
    }

    /**
     * A request listener with repository-style callback names.
     */
    public interface CompleteListener<T> extends AsyncRequestListener<T> {
        void onCompleted(T data);

        void onError(Throwable throwable);

        @Override
        default void onRequestCompleted(T data) {
            // These default methods route the request callbacks here, so implementers only write
            // onCompleted and onError.
            onCompleted(data);
        }

        @Override
        default void onRequestError(Throwable throwable) {
            onError(throwable);
        }

        static <T> CompleteListener<T> create(Consumer<T> onCompleted, Consumer<Throwable> onError) {
            // Each callback forwards to its consumer; neither consumer is checked for null.
            return new CompleteListener<T>() {
                @Override
                public void onCompleted(T data) {
                    onCompleted.accept(data);
                }

                @Override
                public void onError(Throwable throwable) {
                    onError.accept(throwable);
                }
            };
        }
    }
}
