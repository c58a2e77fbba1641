/*
 * Stores a minimum app version and checks that the launcher still reaches the home screen with
 * shop data loaded. It then sends the locale-changed broadcast and checks that the loaded blocks
 * and collection ids are emptied.
 */
package com.common.app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.common.app.TestUtil;
import com.common.app.activities.LauncherActivity;
import com.common.app.managers.DataManagerHelper;
import com.common.app.repository.SettingManager;
import com.common.app.repository.local.SettingRepository;
import com.common.app.ui.activities.FeaturedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J17: the forced-update check at start and the locale change. */
@RunWith(RobolectricTestRunner.class)
public class AppLifecycleTest {
    @Test
    public void forcedUpdateCheckWithNoUpdateOfferedStartsNormallyAndALocaleChangeClearsTheShopData() {
        Application app = RuntimeEnvironment.getApplication();
        // A previous start stored a minimum version above this build's.
        SettingRepository.newInstance(app).setAppMinimumVersion(14);
        // Confirms the stored value does trigger the forced-update path, so the start below goes
        // through that check rather than a plain start.
        assertTrue(SettingManager.newInstance().shouldForceUpdate());

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TestUtil.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        assertEquals(FeaturedActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // Non-empty ids here give the emptiness checks after the broadcast their meaning.
        assertFalse(DataManagerHelper.getInstance().getUniqueCollectionIds().isEmpty());

        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        // The broadcast is delivered on the main looper, so the looper must be idled before the
        // data is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DataManagerHelper.getInstance().getBlocks().isEmpty());
        assertTrue(DataManagerHelper.getInstance().getUniqueCollectionIds().isEmpty());
    }
}
