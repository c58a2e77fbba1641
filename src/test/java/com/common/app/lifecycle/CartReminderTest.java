/*
 * Opens one activity, moves it to the background and back, and reads AlarmManager and
 * NotificationManager through their shadows. An empty cart schedules no alarm. With one item from
 * a loaded collection, one wakeup alarm is set about thirty minutes ahead; returning to the
 * foreground removes it, and firing it posts the reminder notification. freshProcess must run
 * before the first activity starts, and toBackground must idle past the process lifecycle's delay.
 */
package com.common.app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.os.SystemClock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.common.app.R;
import com.common.app.TestUtil;
import com.common.app.managers.DataManager;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.repository.CartManager;
import com.common.app.ui.activities.NotificationsActivity;
import com.shopify.graphql.support.ID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;
import java.time.Duration;

/** J10: the "don't forget" reminder scheduled when the app goes to the background with a full cart. */
@RunWith(RobolectricTestRunner.class)
public class CartReminderTest {
    private static final String COLLECTION_ID = "Z2lkOi8vc2hvcGlmeS9Db2xsZWN0aW9uLzEwMDE=";

    /**
     * Android starts each launch in a new process; here ProcessLifecycleOwner is a static that keeps the counts of
     * activities earlier tests left started, so it is set back to a fresh process's state.
     */
    private static void freshProcess() throws Exception {
        Object owner = ProcessLifecycleOwner.get();
        for (String name : new String[] {"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            // Counters go to zero and both sent flags to true, the state of a process with no
            // activity started and pause and stop already dispatched.
            field.set(owner, field.getType() == int.class ? (Object) 0 : (Object) true);
        }
        LifecycleRegistry registry = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // ON_STOP is dispatched only from STARTED or above, so the next activity start is seen as
        // the app coming to the foreground.
        if (registry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    /** The activity leaves the screen and the process owner's 700 ms delay passes. */
    private static void toBackground(ActivityController<?> controller) {
        controller.pause().stop();
        // 800 ms is longer than the 700 ms delay, so the delayed stop is dispatched within this
        // idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    @Test
    public void goingToTheBackgroundWithItemsSchedulesTheReminderAndComingBackCancelsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Application.ALARM_SERVICE));
        CartManager.newInstance().clear();
        freshProcess();
        ActivityController<NotificationsActivity> controller = Robolectric.buildActivity(NotificationsActivity.class,
                NotificationsActivity.newIntent(app)).setup();

        // an empty cart schedules nothing
        toBackground(controller);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        controller.restart().resume();

        // A one-slot array lets the anonymous callback store a result the lambda can read; 0 means
        // no answer yet and -1 means failure.
        final int[] status = new int[1];
        DataManager.getInstance().products(COLLECTION_ID, null, false, new BaseCallback() {
            @Override
            public void onResponse(int responseCode) {
                status[0] = responseCode;
            }

            @Override
            public void onFailure(String message) {
                status[0] = -1;
            }
        });
        TestUtil.waitFor(() -> status[0] != 0);
        // Takes the first variant of the first product of the fetched collection; an empty product
        // list would throw here.
        CartManager.newInstance().addItem(DataManager.getInstance().getProducts(new ID(COLLECTION_ID)).get(0).getVariants().get(0));

        toBackground(controller);
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        // 30 × 60 × 1000 = 1,800,000 ms; the one-second tolerance absorbs the clock time that
        // passes during the 800 ms idle.
        assertEquals(30 * 60 * 1000, alarm.getTriggerAtMs() - SystemClock.elapsedRealtime(), 1000);

        controller.restart().resume();
        // Returning to the foreground removes the pending alarm instead of leaving it to fire.
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        toBackground(controller);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Idling delivers the fired alarm's broadcast, which posts the notification checked below.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE));
        assertEquals(1, notifications.size());
        Notification reminder = notifications.getAllNotifications().get(0);
        assertEquals(app.getString(R.string.lbl_dont_forget_item_title), reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("90001", reminder.getChannelId());
        // Empties the cart so later tests start without items.
        CartManager.newInstance().clear();
    }
}
