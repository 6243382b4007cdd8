// Stand-in for Firebase Cloud Messaging (not served here): a stable per-install token kept in the app's SharedPreferences.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        SharedPreferences prefs = ActivityThread.currentApplication().getSharedPreferences("firebase_messaging_stub", 0);
        String token;
        synchronized (this) {
            token = prefs.getString("token", null);
            if (token == null) {
                // The token is a random UUID made on the device, not one issued by the messaging
                // service.
                token = UUID.randomUUID().toString();
                prefs.edit().putString("token", token).commit();
                MessagingBackend.newToken(token);
            }
        }
        MessagingBackend.handedOut(token);
        return Tasks.forResult(token);
    }
}
