/*
 * Exposes a notification list to the UI and fills it by asking DataManager for the shop's
 * notification history. An inner callback receives the result and publishes NotificationManager's
 * history on success, or an empty list on failure. Call getNotifications before load completes,
 * because the callbacks write to the field it creates.
 */
package com.common.app.viewmodel;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.app.managers.DataManager;
import com.common.app.managers.GraphClientManager;
import com.common.app.repository.NotificationManager;
import com.common.app.repository.model.Notification;
import com.common.app.ui.block.callback.FirebaseCallBack;
import com.priletor.common.utils.NLogger;

import java.util.ArrayList;
import java.util.List;

public class NotificationViewModel extends ViewModel {

    private MutableLiveData<List<Notification>> notifications;

    /**
     * Creates the holder lazily and returns the same instance after that, so observers and
     * callbacks share one stream.
     */
    public LiveData<List<Notification>> getNotifications() {
        if (notifications == null) {
            notifications = new MutableLiveData<>();
        }
        return notifications;
    }

    public void load(final Activity activity) {
        DataManager.getInstance().loadNotificationHistory(GraphClientManager.SHOP_DOMAIN,
                new FirebaseCallBackImpl(activity));
    }

    class FirebaseCallBackImpl implements FirebaseCallBack {
        private Activity mActivity;

        public FirebaseCallBackImpl(Activity activity) {
            this.mActivity = activity;
        }

        @Override
        public void onFirebaseResponse(int status) {
            NLogger.i("status: " + status);
            // Any status publishes the history unchecked; setValue must run on the main thread,
            // hence runOnUiThread.
            mActivity.runOnUiThread(() -> notifications.setValue(NotificationManager.newInstance().getHistory()));
        }

        @Override
        public void onFirebaseFailure(String message) {
            NLogger.e("failure: " + message);
            // Publishing an empty list lets observers clear stale entries instead of waiting.
            mActivity.runOnUiThread(() -> notifications.setValue(new ArrayList<>()));
        }
    }

}
