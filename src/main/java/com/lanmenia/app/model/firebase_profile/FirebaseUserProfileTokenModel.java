package com.lanmenia.app.model.firebase_profile;

import com.google.firebase.firestore.PropertyName;

/**
 * One entry of notification_tokens, keyed by the device's push token.
 */
public class FirebaseUserProfileTokenModel {
    @PropertyName("active")
    public boolean active;

    @PropertyName("type")
    public String type;

    public FirebaseUserProfileTokenModel() {
        // needed for deserialization
    }
}
