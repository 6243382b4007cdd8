/*
 * Response holder for a single Firebase token string, read and written through a plain getter and
 * setter.
 */
package com.lanmenia.app.utils.network.entity;

public class GetFirebaseTokenResponse {

    private String fireBaseToken;

    public String getFireBaseToken() {
        return fireBaseToken;
    }

    public void setFireBaseToken(String fireBaseToken) {
        this.fireBaseToken = fireBaseToken;
    }
}
