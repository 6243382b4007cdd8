package com.google.firebase.auth;

/** Test access to the Auth stand-in's token registry, for a second user played outside the app. */
public final class TestTokens {
    private TestTokens() {
    }

    public static String uidOf(String customToken) {
        return AuthBackend.uidForCustomToken(customToken);
    }

    public static String idTokenFor(String uid) {
        return AuthBackend.newIdToken(uid);
    }
}
