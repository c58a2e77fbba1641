/*
 * Builds push messages as Bundles in Firebase's own key format and hands each one to a newly
 * created PrileTorFirebaseMessagingService through onMessageReceived. It then inspects the posted
 * notifications and the intents their taps would send. Notification messages are posted at once.
 * Data messages with an image URL are posted after the image fetch, so those checks wait. A tap
 * opens LauncherActivity carrying target_type and target_id, and a type without an id is not
 * passed on.
 */
package com.common.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import com.common.app.TestUtil;
import com.common.app.activities.LauncherActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

/** J10: push messages of the shop's topic, handed to the service as Firebase hands them on. */
@RunWith(RobolectricTestRunner.class)
public class PrileTorFirebaseMessagingServiceTest {
    private static final String COLLECTION_ID = "Z2lkOi8vc2hvcGlmeS9Db2xsZWN0aW9uLzEwMDI=";

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager mNotifications =
            shadowOf((NotificationManager) mApp.getSystemService(Application.NOTIFICATION_SERVICE));

    private static void receive(Bundle message) {
        // Sets the sender to the shop's topic, as a topic message arrives; it mutates the caller's
        // bundle.
        message.putString("from", "/topics/priletor-demo.myshopify.com");
        // Each call creates a new service instance and calls the handler directly, without
        // Firebase's delivery.
        Robolectric.buildService(PrileTorFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(message));
    }

    /** A notification message, as the console sends it, with the target in its data. */
    private static Bundle notificationMessage(String title, String body) {
        Bundle message = new Bundle();
        // A "gcm.n.e" value of "1" makes RemoteMessage report a notification part; a null title or
        // body leaves its key out so the missing case can be tested.
        message.putString("gcm.n.e", "1");
        if (title != null) {
            message.putString("gcm.n.title", title);
        }
        if (body != null) {
            message.putString("gcm.n.body", body);
        }
        return message;
    }

    /** The shown notification with this title (the shadow keeps them in no set order). */
    private Notification shown(String title) {
        // Linear search over every posted notification, failing with AssertionError when none has
        // this title.
        for (Notification notification : mNotifications.getAllNotifications()) {
            if (title.equals(notification.extras.getString(Notification.EXTRA_TITLE))) {
                return notification;
            }
        }
        throw new AssertionError("not shown: " + title);
    }

    private Intent tapIntent(Notification notification) {
        // contentIntent is a PendingIntent, and its shadow returns the Intent it wraps.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void messageIsShownAndItsTapStartsTheAppOnTheTarget() {
        Bundle message = notificationMessage("Weekend sale", "Dresses at half price");
        message.putString("target_type", "collection");
        message.putString("target_id", COLLECTION_ID);
        receive(message);

        List<Notification> shown = mNotifications.getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Weekend sale", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Dresses at half price", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = tapIntent(notification);
        assertEquals(LauncherActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("collection", tap.getStringExtra("target_type"));
        assertEquals(COLLECTION_ID, tap.getStringExtra("target_id"));

        // empty title and body read " - "; a target without its id is dropped
        Bundle bare = notificationMessage("", null);
        bare.putString("target_type", "product");
        receive(bare);
        // The first notification is still posted, so the count rises to two.
        assertEquals(2, mNotifications.size());
        Notification second = shown(" - ");
        assertEquals(" - ", second.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertFalse(tapIntent(second).hasExtra("target_type"));
    }

    @Test
    public void imageMessageIsShownWithTheFetchedImage() {
        // Without "gcm.n.e" this is a data-only message, and the service reads its title, body and
        // image URL from the data.
        Bundle message = new Bundle();
        message.putString("title", "New arrivals");
        message.putString("body", "Fresh in this week");
        message.putString("imageUrl", "http://localhost:18082/images/new-arrivals.png");
        message.putString("target_type", "collection");
        message.putString("target_id", COLLECTION_ID);
        receive(message);

        // The image is fetched off the main thread, so the notification appears only after some
        // looper runs.
        TestUtil.waitFor(() -> mNotifications.size() == 1);
        Notification notification = mNotifications.getAllNotifications().get(0);
        assertEquals("New arrivals", notification.extras.getString(Notification.EXTRA_TITLE));
        // the stand-in serves a picture in a colour taken from its name
        BitmapDrawable image = (BitmapDrawable) notification.getLargeIcon().loadDrawable(mApp);
        // The expected pixel is opaque (alpha 0xff), with the low 24 bits of the file name's hash
        // as its red, green and blue.
        assertEquals(0xff000000 | ("new-arrivals.png".hashCode() & 0xffffff), image.getBitmap().getPixel(0, 0));
        assertEquals(COLLECTION_ID, tapIntent(notification).getStringExtra("target_id"));

        // an image that cannot be fetched leaves the message without one
        Bundle broken = new Bundle();
        broken.putString("title", "Gone");
        broken.putString("body", "No picture");
        broken.putString("imageUrl", "http://localhost:18082/images/missing.gif");
        receive(broken);
        TestUtil.waitFor(() -> mNotifications.size() == 2);
        // A failed fetch still posts the notification, only without a large icon.
        assertNull(shown("Gone").getLargeIcon());
    }
}
