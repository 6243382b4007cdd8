// Stand-in for Firebase Auth (not served here): the server side of sign-in, for the cloud-functions stand-in and tests.
package com.google.firebase.auth;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class AuthBackend {
    private static final Map<String, String> customTokens = new HashMap<>();
    private static final Map<String, String> idTokens = new HashMap<>();

    private AuthBackend() {
    }

    /** A new token that signInWithCustomToken accepts for this uid. */
    public static synchronized String createCustomToken(String uid) {
        String token = "custom-" + UUID.randomUUID();
        customTokens.put(token, uid);
        return token;
    }

    /** The uid of an ID token handed out by FirebaseUser.getIdToken, or null. */
    public static synchronized String uidForIdToken(String idToken) {
        return idTokens.get(idToken);
    }

    /** Forgets all tokens and signs out. */
    public static synchronized void reset() {
        customTokens.clear();
        idTokens.clear();
        FirebaseAuth.getInstance().signOut();
    }

    static synchronized String uidForCustomToken(String token) {
        return customTokens.get(token);
    }

    static synchronized String newIdToken(String uid) {
        String token = "id-" + UUID.randomUUID();
        idTokens.put(token, uid);
        return token;
    }
}
