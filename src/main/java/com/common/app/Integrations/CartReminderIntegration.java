/*
 * Schedules a one-time reminder notification thirty minutes after being asked, and cancels it on
 * request. Scheduling happens only when the cart-reminder integration setting is on and the cart
 * holds at least one item. Scheduling and cancelling both build a broadcast PendingIntent aimed at
 * MyNotificationPublisher with the same request code, so the cancel call finds the alarm that the
 * schedule call set. The singleton keeps the last Context it was given and uses it for every
 * system service, resource and intent.
 */
package com.common.app.Integrations;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.common.app.R;
import com.common.app.activities.LauncherActivity;
import com.common.app.repository.CartManager;
import com.common.app.repository.SettingIntegrationManager;
import com.priletor.common.utils.ObjectUtil;

import java.util.Arrays;
import java.util.List;

public class CartReminderIntegration {
    private static final String care_reminder_notification_channel_id = "cart_reminder";
    private static CartReminderIntegration mInstance;
    public static final String NOTIFICATION_CHANNEL_ID = "90001";
    private Context mContext;
    /**
     * 30 × 60 × 1000 = 1,800,000 ms, the delay before the reminder fires.
     */
    long thirtyMininReminder =  (1000 * 60) * 30;
    long fiveMinSnoozeReminder = (1000 * 60) * 5;
    long tenSecSnoozeReminder = 10 * 1000;
    List<String> cart_reminder_contents = Arrays.asList("It looks like you left some great items in your cart.",
    "Hi, you added items to your shopping cart and haven't completed your purchases. You can complete it now while they're still available"
    );
    /**
     * Shared by the broadcast and activity PendingIntents; scheduling and cancelling must use this
     * same value to refer to the same alarm.
     */
    int cartReminderAlaramRequestCode = 1004;

    /**
     * Creates the instance on first use; every call then overwrites its stored context with the
     * one passed in.
     */
    public static CartReminderIntegration getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CartReminderIntegration();
        }
        mInstance.setContext(context);
        return mInstance;
    }

    private void setContext(Context context) {
        mContext = context;
    }

    public void scheduleCartReminderIfNecessary() {
        if (!SettingIntegrationManager.newInstance().isSupportCartReminderIntegration()) {
            return;
        }

        CartManager cartManager =CartManager.newInstance();

        // An empty cart schedules nothing and leaves any earlier alarm in place.
        if (cartManager.getCartItemCount() > 0) {
            Notification notification = getNotification();
            Intent notificationIntent = new Intent(mContext, MyNotificationPublisher.class);
            notificationIntent.putExtra(MyNotificationPublisher.NOTIFICATION_ID, 1);
            notificationIntent.putExtra(MyNotificationPublisher.NOTIFICATION, notification);
            // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent and replaces its
            // extras with the fresh notification, so repeated calls keep a single pending
            // reminder.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, cartReminderAlaramRequestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            long futureInMillis = SystemClock.elapsedRealtime() + thirtyMininReminder;
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            // Setting an alarm on the same PendingIntent replaces the earlier one, so each call
            // restarts the thirty-minute countdown; elapsed realtime keeps counting during sleep,
            // and WAKEUP wakes the device when it fires.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
        }
    }

    private Notification getNotification() {
        Intent notificationIntent = new Intent(mContext, LauncherActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Tapping the notification opens LauncherActivity with CLEAR_TOP; FLAG_ONE_SHOT lets this
        // PendingIntent be used only once.
        PendingIntent intent = PendingIntent.getActivity(mContext, cartReminderAlaramRequestCode, notificationIntent, PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, care_reminder_notification_channel_id);
        String message = mContext.getString(R.string.lbl_dont_forget_item_content);
        builder.setContentTitle(mContext.getString(R.string.lbl_dont_forget_item_title));
        builder.setContentText(message);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setAutoCancel(true);
        builder.setContentIntent(intent);
        // Overrides the channel given to the builder, so the notification is posted on channel
        // 90001.
        builder.setChannelId(NOTIFICATION_CHANNEL_ID);
        return builder.build();
    }

    public void clearCartReminderIfNecessary(){
        if (!SettingIntegrationManager.newInstance().isSupportCartReminderIntegration()) {
            return;
        }

        AlarmManager am= (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Notification notification = getNotification();
        Intent notificationIntent = new Intent(mContext, MyNotificationPublisher.class);
        notificationIntent.putExtra(MyNotificationPublisher.NOTIFICATION_ID, 1);
        notificationIntent.putExtra(MyNotificationPublisher.NOTIFICATION, notification);
        // FLAG_NO_CREATE returns the existing PendingIntent or null; matching ignores extras, so
        // the rebuilt notification need not equal the scheduled one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, cartReminderAlaramRequestCode, notificationIntent, PendingIntent.FLAG_NO_CREATE);
        // Null means no reminder is pending, so there is nothing to cancel.
        if (ObjectUtil.isNotNull(pendingIntent)) {
            am.cancel(pendingIntent);
        }
    }
}
