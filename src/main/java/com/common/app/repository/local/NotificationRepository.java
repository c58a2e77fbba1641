/*
 * Keeps the notification history as an opaque string and hands out notification ids that survive
 * restarts. getLastNotificationId both advances and persists the counter, so each call allocates a
 * new id rather than reading the last one.
 */
package com.common.app.repository.local;

import android.content.Context;

public class NotificationRepository extends SharedPreferenceRepository {
    static final String KEY_LAST_NOTIFICATION_ID = "KEY_LAST_NOTIFICATION_ID";
    static final String KEY_NOTIFICATION_HISTORY_DATA = "KEY_NOTIFICATION_HISTORY_DATA";
    private static final String REPO_NAME = "notification_history";

    public static NotificationRepository newInstance(Context context) {
        return new NotificationRepository(context);
    }

    private NotificationRepository(Context context) {
        super(context, REPO_NAME);
    }

    public String getNotificationHistory() {
        return mSharedPreference.getString(KEY_NOTIFICATION_HISTORY_DATA, null);
    }

    public NotificationRepository setNotificationHistory(String notificationHistory) {
        mEditor.putString(KEY_NOTIFICATION_HISTORY_DATA, notificationHistory).apply();
        return this;
    }

    public int getLastNotificationId() {
        // With nothing stored the default is 1, so the first id returned is 2.
        int lastNotificationId = mSharedPreference.getInt(KEY_LAST_NOTIFICATION_ID, 1);
        int newNotificaionId;
        // Wrap around before the id overflows
        if (lastNotificationId == Integer.MAX_VALUE - 1) {
            // When the stored value is Integer.MAX_VALUE - 1 the next id is 1, so ids stay
            // positive.
            newNotificaionId = 1;
        } else {
            newNotificaionId = lastNotificationId + 1;
        }
        // apply updates the in-memory value at once, so a second call in the same process gets the
        // next id even before the disk write finishes.
        setLastNotificationId(newNotificaionId);
        return newNotificaionId;
    }

    private void setLastNotificationId(int lastNotificationId) {
        mEditor.putInt(KEY_LAST_NOTIFICATION_ID, lastNotificationId).apply();
    }
}
