package com.common.app.Integrations;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

/**
 * Fired by the cart reminder alarm: posts the notification carried in the intent under the id
 * carried with it, on the cart reminder channel.
 */
public class MyNotificationPublisher extends BroadcastReceiver {
    public static final String NOTIFICATION_ID = "notification-id";
    public static final String NOTIFICATION = "notification";
    private static final String CHANNEL_NAME = "Cart Reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        Notification notification = intent.getParcelableExtra(NOTIFICATION);
        int notificationId = intent.getIntExtra(NOTIFICATION_ID, 0);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // The notification is built for this channel, which exists only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(
                    CartReminderIntegration.NOTIFICATION_CHANNEL_ID, CHANNEL_NAME,
                    android.app.NotificationManager.IMPORTANCE_DEFAULT));
        }
        notificationManager.notify(notificationId, notification);
    }
}
