/*
 * Drives LauncherActivity under Robolectric and reads the screen it starts from the shadow's queue
 * of started activities. It waits with TestUtil.waitFor because the shop loads off the main
 * thread. A plain start must reach FeaturedActivity. A start with target_type and target_id extras
 * must reach the collection or product screen, with the id passed on unchanged and deepLink set. A
 * refused storefront token must show the server's message and start nothing.
 */
package com.common.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.common.app.R;
import com.common.app.TestUtil;
import com.common.app.managers.DataManagerHelper;
import com.common.app.managers.GraphClientManager;
import com.common.app.ui.activities.CollectionItemsActivity;
import com.common.app.ui.activities.FeaturedActivity;
import com.common.app.ui.activities.ProductDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J1: the app starts, loads the shop and opens the home page, or the screen a deep link names. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void startLoadsTheShopAndOpensHome() {
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        final LauncherActivity activity = controller.get();
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
        // below can still take it.
        TestUtil.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeaturedActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deepLinkOpensItsCollectionOrProductOnceTheShopIsLoaded() {
        // NO_WRAP stops Base64 from adding a line break, so the encoded id compares equal to the
        // extra read back from the started intent.
        String collection = Base64.encodeToString("gid://shopify/Collection/1002".getBytes(), Base64.NO_WRAP);
        Intent next = startWithDeepLink("collection", collection);
        assertEquals(CollectionItemsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(collection, next.getStringExtra("collectionId"));
        assertTrue(next.getBooleanExtra("deepLink", false));

        String product = Base64.encodeToString("gid://shopify/Product/2003".getBytes(), Base64.NO_WRAP);
        next = startWithDeepLink("product", product);
        assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(product, next.getStringExtra(ProductDetailsActivity.PRODUCT_ID));
        assertTrue(next.getBooleanExtra("deepLink", false));
    }

    @Test
    public void refusedShopLoadShowsTheErrorAndOpensNothing() {
        Context app = RuntimeEnvironment.getApplication();
        // Only the token changes and the domain stays the main shop's, so the storefront itself
        // refuses the load.
        GraphClientManager.changeShop(GraphClientManager.SHOP_DOMAIN, "unknown-storefront-token");
        try {
            LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            TestUtil.waitFor(() -> ShadowToast.getLatestToast() != null);
            // A further simulated second lets anything the launcher posted after the toast run, so
            // the null check below means nothing was started rather than nothing yet.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Invalid API key or access token"));
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            // Restores the main shop even when an assertion fails, because the shop settings are
            // static and later tests in the same process read them.
            GraphClientManager.changeShop(app.getString(R.string.shopify_store_url_value), app.getString(R.string.shopify_store_front_key));
        }
    }

    /** Starts as a push message does, from no loaded data, and returns the screen it opens once the blocks are in. */
    private static Intent startWithDeepLink(String type, String id) {
        // Empties the loaded blocks so the launcher must fetch them, as on a cold start from a
        // notification; the non-empty check after the wait then shows the target opened only after
        // that fetch.
        DataManagerHelper.getInstance().clearDataDataManager();
        Intent intent = LauncherActivity.newIntent(RuntimeEnvironment.getApplication());
        intent.putExtra("target_type", type);
        intent.putExtra("target_id", id);
        final LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        TestUtil.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertFalse(DataManagerHelper.getInstance().getBlocks().isEmpty());
        // The launcher leaves the back stack, so Back from the target does not land on the splash.
        TestUtil.waitFor(activity::isFinishing);
        return shadowOf(activity).getNextStartedActivity();
    }
}
