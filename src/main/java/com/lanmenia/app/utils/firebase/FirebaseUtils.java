/*
 * Resolves the signed-in user's id and FirebaseUser. The id is read from Preferences first. Only
 * when it is empty is the Firebase Auth user fetched, signing in with the stored custom token if
 * no session exists, and the uid is then cached in Preferences for later calls.
 */
package com.lanmenia.app.utils.firebase;

import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;

public class FirebaseUtils {
    public static void getUserId(AsyncRequestListener<String> listener) {
        String userId = Preferences.getUserId();
        // An empty cached id triggers the Auth lookup; a non-empty one is returned at once without
        // checking the Auth session.
        if (userId.isEmpty()) {
            getFirebaseUser(AsyncRequestListener.create(((firebaseUser) -> {
                // Once cached, the id lets later calls skip Firebase Auth entirely.
                Preferences.setUserId(firebaseUser.getUid());
                listener.onRequestCompleted(firebaseUser.getUid());
            }), (exception) -> {
                listener.onRequestError(exception);
            }));
        } else {
            listener.onRequestCompleted(userId);
        }
    }

    public static void getFirebaseUser(AsyncRequestListener<FirebaseUser> listener) {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();

        // With no current session, sign-in uses the custom token kept in Preferences; a null token
        // fails at once without any network call.
        if (firebaseAuth.getCurrentUser() == null) {
            String firebaseToken = Preferences.getAuthToken();
            if (firebaseToken != null) {
                firebaseAuth.signInWithCustomToken(firebaseToken)
                        .addOnSuccessListener((result) -> listener.onRequestCompleted(result.getUser()))
                        .addOnFailureListener(e -> {
                            // Invalid credentials and every other failure reach onRequestError
                            // unchanged.
                            if (e instanceof FirebaseAuthInvalidCredentialsException) {
                                listener.onRequestError(e);
                            } else {
                                listener.onRequestError(e);
                            }
                        });
            } else {
                listener.onRequestError(new Exception("Firebase Token is null"));
            }
        } else {
            listener.onRequestCompleted(firebaseAuth.getCurrentUser());
        }
    }
}
