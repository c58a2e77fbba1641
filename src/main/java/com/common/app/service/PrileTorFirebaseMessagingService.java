/*
 * Handles push messages and token refreshes, and turns each message into a system notification. A
 * message with a non-empty imageUrl data entry goes to a background task that splits it on commas
 * and downloads up to four images across two worker threads. The task waits on a shared latch
 * until both workers finish, then builds a sliding custom view from the bitmaps. A message without
 * images but with a notification payload gets a plain notification. Both paths end in
 * showNotification, which builds the launch intent, ensures the channel exists and posts the
 * notification.
 */
package com.common.app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.common.app.R;
import com.common.app.activities.LauncherActivity;
import com.common.app.repository.NotificationManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;

@SuppressWarnings("NullableProblems")
public class PrileTorFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Keys into the message's data map; the two target keys also name the extras put on the launch
     * intent.
     */
    private static final String TITLE_KEY = "title";
    private static final String MESSAGE_KEY = "body";
    private static final String IMAGES_KEY = "imageUrl";
    private static final String TARGET_ID_KEY = "target_id";
    private static final String TARGET_TYPE_KEY = "target_type";

    @Override
    public void onNewToken(String token) {
        NLogger.i("Refreshed token: " + token);
        sendRegistrationToServer(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        Map<String, String> receivedDataMap = remoteMessage.getData();
        NLogger.i("Notification from: " + remoteMessage.getFrom() + ", data : " + receivedDataMap);
        // The image path wins even when a notification payload is present, and then title and body
        // come from the data map instead. A message with neither images nor a notification payload
        // shows nothing.
        if (!ObjectUtil.isEmpty(receivedDataMap.get(IMAGES_KEY))) {
            // The downloads and the wait on their latch run on a new thread, so this callback
            // returns without blocking on them.
            Thread t = new Thread(new GetNotificationImagesTask(receivedDataMap));
            t.start();
        } else if (notification != null) {
            String title = notification.getTitle();
            // Null or empty title and body become " - ", so this path never posts blank text.
            if (ObjectUtil.isEmpty(title)) title = " - ";
            String message = notification.getBody();
            if (ObjectUtil.isEmpty(message)) message = " - ";
            // handle notification without images
            NLogger.i("Notification title: " + title + ", body: " + message);

            // The target values come from the data map on this path too, and either may be null.
            String targetType = receivedDataMap.get(TARGET_TYPE_KEY);
            String targetId = receivedDataMap.get(TARGET_ID_KEY);
            showNotification(title, message, null, null, targetType, targetId);
        }
    }

    private void sendRegistrationToServer(String token) {
        // TODO: Implement this method to send token to your app server.
    }

    private void showNotification(String title, String message, RemoteViews expandedView,
                                  Bitmap mainImageBitmap, String targetType, String targetId) {

        Intent intent = LauncherActivity.newIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Both extras are attached only when neither value is empty, so the launched activity gets
        // both or none.
        if (!ObjectUtil.isAnyEmpty(targetType, targetId)) {
            intent.putExtra(TARGET_TYPE_KEY, targetType);
            intent.putExtra(TARGET_ID_KEY, targetId);
        }

        // The same id serves as the PendingIntent request code and the notify id. Launch intents
        // that differ only in extras match the same PendingIntent unless their request codes
        // differ, so a distinct id keeps each notification's target extras apart.
        int notificationId = NotificationManager.newInstance().getAvailableNotificationId();
        PendingIntent contentIntent = PendingIntent
                .getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // The package name is the channel id, so every notification posted here shares one
        // channel.
        final String CHANNEL_ID = getApplicationContext().getPackageName();

        // Channels exist only from API 26. This runs for every notification, and creating a
        // channel whose id already exists does not reset its importance, lights or vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = "My Notifications";
            String description = "Channel description";
            int importance = android.app.NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Configure the notification channel.
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            // The values alternate between off and on durations in milliseconds: no delay, buzz
            // for 1000, pause for 500, buzz for 1000.
            channel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);

        // Rich branch: the custom view is used for both the collapsed and the expanded layout, and
        // the large icon is the first image, which may be null.
        if (ObjectUtil.isNotNull(expandedView)) {
            try {
                notificationBuilder
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(mainImageBitmap)
                        .setContentTitle(title)
                        .setSound(defaultSoundUri)
                        .setCustomContentView(expandedView)
                        .setCustomBigContentView(expandedView)
                        .setContentText(message)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setContentIntent(contentIntent);

            } catch (Exception e) {
                // If building the full chain throws, this fallback drops the large icon, the
                // collapsed custom view and the priority, and keeps only the expanded custom view.
                NLogger.e(e);
                notificationBuilder
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setSound(defaultSoundUri)
                        .setCustomBigContentView(expandedView)
                        .setContentIntent(contentIntent)
                        .setContentText(message);
            }
        } else {
            // Plain branch: title and text only, no custom views or large icon.
            notificationBuilder
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setSound(defaultSoundUri)
                    .setContentIntent(contentIntent)
                    .setContentText(message);
        }

        Notification notification = notificationBuilder.build();
        // notify keys a notification by its tag and id together, so this hash-based tag keeps a
        // later post from replacing an earlier one that happens to share its id.
        String tag = String.valueOf(notification.hashCode());
        notificationManager.notify(tag, notificationId, notification);
    }

    /**
     * Title and body come from the data map and may be null. One child view per bitmap is added to
     * the flipper in list order, so three bitmaps give three slides, with index 0 first.
     */
    private void showRichNotification(Map<String, String> receivedDataMap, ArrayList<Bitmap> arrayList) {
        String title = receivedDataMap.get(TITLE_KEY);
        String message = receivedDataMap.get(MESSAGE_KEY);
        String targetType = receivedDataMap.get(TARGET_TYPE_KEY);
        String targetId = receivedDataMap.get(TARGET_ID_KEY);
        final String PACKAGE_NAME = getApplicationContext().getPackageName();
        RemoteViews expandedView = new RemoteViews(PACKAGE_NAME, R.layout.notification_slider_layout);
        expandedView.setTextViewText(R.id.notification_slider_title, title);
        expandedView.setTextViewText(R.id.notification_slider_message, message);
        for (int i = 0; i < arrayList.size(); i++) {
            RemoteViews innerView = new RemoteViews(PACKAGE_NAME, R.layout.notification_slider_image_single);
            innerView.setImageViewBitmap(R.id.notification_slider_image_view, arrayList.get(i));
            expandedView.addView(R.id.notification_slider_view_flipper, innerView);
        }
        // The first image also becomes the large icon, or null when no download succeeded.
        Bitmap mainImageBitmap = arrayList.isEmpty() ? null : arrayList.get(0);
        showNotification(title, message, expandedView, mainImageBitmap, targetType, targetId);
    }

    /**
     * Downloads its assigned URLs one after another into the shared index-keyed map. It counts the
     * latch down exactly once, in finally, whatever happens.
     */
    class GetImagesWorker implements Runnable {
        private Map<Integer, Bitmap> imagesMap;
        private CountDownLatch latch;
        private ArrayList<BitmapTaskModel> tasks;

        public GetImagesWorker(Map<Integer, Bitmap> imagesMap, CountDownLatch latch) {
            this.imagesMap = imagesMap;
            this.latch = latch;
            this.tasks = new ArrayList<>();
        }

        public void addTaskModel(BitmapTaskModel bitmapTaskModel) {
            tasks.add(bitmapTaskModel);
        }

        @Override
        public void run() {
            try {
                // This return still runs the finally block. That matters because the latch is
                // sized to the worker count: with one URL, the second worker has no tasks and must
                // still release the waiting thread.
                if (tasks.size() == 0) return;
                for (BitmapTaskModel b : tasks) {
                    // Each stream is closed after its image. An IOException is caught per URL, so
                    // one bad URL only leaves its index out of the map and the worker goes on to
                    // the next.
                    try (InputStream in = new URL(b.imageUrl).openStream()) {
                        imagesMap.put(b.index, BitmapFactory.decodeStream(in));
                    } catch (IOException e) {
                        NLogger.e(e);
                    }
                }
            } catch (Exception e) {
                NLogger.e(e);
            } finally {
                latch.countDown();
            }
        }
    }

    class GetNotificationImagesTask implements Runnable {
        private String[] images;
        private Map<String, String> dataMap;

        public GetNotificationImagesTask(Map<String, String> receivedDataMap) {
            this.dataMap = receivedDataMap;
            // The split runs on the calling thread, so images holds the URLs in the order the
            // message lists them.
            this.images = dataMap.get(IMAGES_KEY).split(",");
        }

        @Override
        public void run() {
            int NO_OF_THREADS = 2;
            // One count per worker, matching the single countDown each worker makes.
            CountDownLatch latch = new CountDownLatch(NO_OF_THREADS);
            // TreeMap keeps values sorted by index, so images come back in URL order whichever
            // thread finishes first. It is synchronized because both workers put into it at once.
            Map<Integer, Bitmap> imageMap = Collections.synchronizedSortedMap(new TreeMap<>());
            ArrayList<GetImagesWorker> getImagesWorkers = new ArrayList<>(NO_OF_THREADS);
            for (int i = 0; i < NO_OF_THREADS; i++) {
                getImagesWorkers.add(new GetImagesWorker(imageMap, latch));
            }

            // maximum 4 images for single notification
            int MAX_IMAGE_LIMIT = 4;
            // The smaller of four and the URL count: 6 URLs give 4, and 3 URLs give 3.
            int limit = (MAX_IMAGE_LIMIT > images.length) ? images.length : MAX_IMAGE_LIMIT;
            for (int i = 0; i < limit; i++) {
                // Round-robin split: worker 0 gets indexes 0 and 2, and worker 1 gets 1 and 3.
                int key = i % NO_OF_THREADS;
                BitmapTaskModel model = new BitmapTaskModel();
                model.index = i;
                model.imageUrl = images[i];
                getImagesWorkers.get(key).addTaskModel(model);
            }

            // distributing images among all the threads for download
            for (GetImagesWorker getImagesWorker : getImagesWorkers) {
                Thread t = new Thread(getImagesWorker);
                t.start();
            }

            try {
                // waiting for all the threads to finish download
                latch.await();
            } catch (InterruptedException e) {
                NLogger.e(e);
            }
            // Reached after both workers finish, or after an interrupt with whatever has loaded so
            // far. values() come back in ascending index order, and failed indexes are absent:
            // with 4 URLs and index 1 failing, the list holds images 0, 2 and 3.
            showRichNotification(dataMap, new ArrayList<>(imageMap.values()));
        }
    }

}
