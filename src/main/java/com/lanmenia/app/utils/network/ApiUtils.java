package com.lanmenia.app.utils.network;

import retrofit2.HttpException;

public class ApiUtils {

    private ApiUtils() {
    }

    /**
     * True when the server no longer accepts the caller's token (HTTP 401), so the user has to
     * sign in again.
     */
    public static boolean needReauthorize(Throwable throwable) {
        return throwable instanceof HttpException && ((HttpException) throwable).code() == 401;
    }
}
