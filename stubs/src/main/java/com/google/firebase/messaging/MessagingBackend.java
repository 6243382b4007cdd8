// Stand-in for Firebase Cloud Messaging (not served here): the sending side, for the cloud-functions stand-in and tests.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MessagingBackend {
    private static final Set<String> tokens = new HashSet<>();
    private static FirebaseMessagingService service;

    private MessagingBackend() {
    }

    /**
     * Delivers data to the push service declared in the manifest (action
     * com.google.firebase.MESSAGING_EVENT) on the main looper; false if this process never handed
     * out that token.
     */
    public static synchronized boolean deliver(String token, Map<String, String> data) {
        if (!tokens.contains(token)) return false;
        RemoteMessage message = new RemoteMessage(data, System.currentTimeMillis());
        post(s -> s.onMessageReceived(message));
        return true;
    }

    /** Forgets the handed-out tokens and the service instance. */
    public static synchronized void reset() {
        tokens.clear();
        service = null;
    }

    static synchronized void handedOut(String token) {
        tokens.add(token);
    }

    static void newToken(String token) {
        post(s -> s.onNewToken(token));
    }

    private interface Call {
        void on(FirebaseMessagingService service);
    }

    private static void post(Call call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FirebaseMessagingService s = service();
            if (s != null) call.on(s);
        });
    }

    private static synchronized FirebaseMessagingService service() {
        if (service == null) {
            Context context = ActivityThread.currentApplication();
            List<ResolveInfo> found = context.getPackageManager().queryIntentServices(
                    new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName()), 0);
            if (found.isEmpty()) return null;
            try {
                service = (FirebaseMessagingService) context.getClassLoader().loadClass(found.get(0).serviceInfo.name).newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            service.attach(context);
            service.onCreate();
        }
        return service;
    }
}
