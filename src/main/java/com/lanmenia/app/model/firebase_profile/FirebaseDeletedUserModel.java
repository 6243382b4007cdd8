/*
 * Firestore data holder for a deleted user's phone number and SMS preference, mapped by the
 * annotated snake_case field names.
 */
package com.lanmenia.app.model.firebase_profile;

import com.google.firebase.firestore.PropertyName;

public class FirebaseDeletedUserModel {
    @PropertyName("wants_receive_sms")
    public boolean wantsReceiveSms;

    @PropertyName("phone_number")
    public String phoneNumber;

    public FirebaseDeletedUserModel() {
        // for deserialization to work
    }
}
