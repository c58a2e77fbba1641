/*
 * Stores the notification history as one JSON string in NotificationRepository, using Gson to
 * convert between that string and a list of Notification objects. It also passes through the
 * repository's last notification ID. Each instance from newInstance gets its own repository built
 * from the application context.
 */
package com.common.app.repository;

import android.content.Context;

import com.common.app.PrileTorApp;
import com.common.app.repository.local.NotificationRepository;
import com.common.app.repository.model.Notification;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priletor.common.utils.ObjectUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NotificationManager extends AbsManager {
    // region member variables
    private Context mAppContext = PrileTorApp.getAppContext();
    private NotificationRepository mRepository = NotificationRepository.newInstance(mAppContext);
    //endregion

    private NotificationManager() {
    }

    //region implement of abstract method of AbsManager
    @Override
    public void setData(DocumentSnapshot documentSnapshot) {
        // Only checks for a null or missing snapshot; an existing snapshot is not read either.
        if (documentSnapshot == null) {
            return;
        }
        if (!documentSnapshot.exists()) {
            return;
        }
    }
    //endregion

    //region implement of getter/setter
    public List<Notification> getHistory() {
        String savedData = mRepository.getNotificationHistory();
        // An empty saved string gives a new empty list instead of parsing.
        if (ObjectUtil.isEmpty(savedData)) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass keeps the generic element type so that Gson builds
        // Notification objects.
        Type historyType = new TypeToken<ArrayList<Notification>>() {
        }.getType();
        return new Gson().fromJson(savedData, historyType);
    }

    public void setData(List<Notification> notificationList) {
        if (ObjectUtil.isEmpty(notificationList)) {
            // An empty or null list stores null rather than an empty JSON array.
            mRepository.setNotificationHistory(null);
            return;
        }
        mRepository.setNotificationHistory(new Gson().toJson(notificationList));
    }

    public int getAvailableNotificationId() {
        // Returns the repository's value unchanged, with no increment here.
        return mRepository.getLastNotificationId();
    }
    //endregion

    //region public methods
    public static NotificationManager newInstance() {
        return new NotificationManager();
    }
    //endregion
}
