package com.common.app.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.common.app.TestUtil;
import com.common.app.ui.activities.FeaturedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J1: the app starts, loads the shop and opens the home page. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void startLoadsTheShopAndOpensHome() {
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        final LauncherActivity activity = controller.get();
        TestUtil.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeaturedActivity.class.getName(), next.getComponent().getClassName());
    }
}
