/*
 * onMessageReceived filters each push by type, by the open room and by the last notified message
 * id kept in Preferences, and only then builds the room notification. The static clear methods
 * cancel notifications by the same room tag and fixed id. onNewToken clears the registered flag in
 * Preferences first and sets it again only when the server update succeeds.
 */
package com.lanmenia.app.application;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lanmenia.app.R;
import com.lanmenia.app.screen.room.MessageRoomViewModel;
import com.lanmenia.app.model.message.ChatUserInfo;
import com.lanmenia.app.screen.splash.SplashActivity;
import com.lanmenia.app.utils.firebase.FirebaseTokenUtils;
import com.lanmenia.app.utils.network.entity.PushNotificationDto;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;
import com.onesignal.OneSignal;

/**
 * Shows one notification per room for new messages, unless that room is open on screen or the
 * message was already notified. A tap opens the room through the splash screen.
 */
public class FirebasePushService extends FirebaseMessagingService {

    private static final String TAG = "FirebasePushService";
    /**
     * The channel that showMessageNotification creates and every notification it posts use this
     * id.
     */
    private static final String CHANNEL_ID = "messages";
    /**
     * Notifications are told apart by their tag, the room id.
     */
    private static final int MESSAGE_NOTIFICATION_ID = 1;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        PushNotificationDto notification = PushNotificationDto.createInstance(remoteMessage);
        // Pushes of any other type are dropped without a notification.
        if (!PushNotificationDto.NEW_MESSAGE.equals(notification.getType())) {
            return;
        }
        String roomId = notification.getRoomId();
        String messageId = notification.getMessageId();
        // A null room cannot be tagged or opened, and the open room needs no alert. A repeated
        // message id means the same message arrived twice. A null message id is never treated as a
        // repeat.
        if (roomId == null || roomId.equals(MessageRoomViewModel.getActiveRoomId())
                || (messageId != null && messageId.equals(Preferences.getLastNotificationMessageId()))) {
            return;
        }
        // The id is stored before showing, so a later push carrying the same id is skipped.
        Preferences.setLastNotificationMessageId(messageId);
        showMessageNotification(roomId);
    }

    private void showMessageNotification(String roomId) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // The channel must exist before posting on Android 8 and later; creating it again with the
        // same id does not reset the user's channel settings.
        notificationManager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL_ID,
                NotificationManagerCompat.IMPORTANCE_HIGH).setName(getString(R.string.push_channel_name)).build());

        // The push does not carry the reveal status: the room opens hidden until its data says otherwise.
        Intent intent = SplashActivity.buildShowChatIntent(this, roomId, ChatUserInfo.PROFILE_STATUS_CLOSED)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Using the room id's hash as the request code keeps a separate PendingIntent per room,
        // and FLAG_UPDATE_CURRENT refreshes its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(this, roomId.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.push_new_message))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .build();
        // The room tag plus a fixed id means a new message in the same room replaces that room's
        // earlier notification instead of adding another.
        notificationManager.notify(roomId, MESSAGE_NOTIFICATION_ID, notification);
    }

    /**
     * Registers the new token for this device while the user is signed in.
     */
    @Override
    public void onNewToken(String token) {
        // The flag is cleared first, so a skipped or failed registration leaves the token marked
        // unregistered.
        Preferences.setFirebasePushTokenRegistered(false);
        if (!Preferences.isUserAuthorize()) {
            return;
        }
        // Without a OneSignal device state, the player id sent is an empty string.
        String playerId = OneSignal.getDeviceState() == null ? "" : OneSignal.getDeviceState().getUserId();
        FirebaseTokenUtils.updateFirebaseToken(playerId, token, AsyncRequestListener.create(
                ignored -> Preferences.setFirebasePushTokenRegistered(true),
                throwable -> Log.e(TAG, "Push token not registered", throwable)));
    }

    public static void clearMessageNotification(Context context, String roomId) {
        // Cancels by the same tag and id that showMessageNotification posted with.
        NotificationManagerCompat.from(context).cancel(roomId, MESSAGE_NOTIFICATION_ID);
    }

    public static void clearAllNotifications(Context context) {
        // Cancels every notification this app has posted, not only message ones.
        NotificationManagerCompat.from(context).cancelAll();
    }
}
