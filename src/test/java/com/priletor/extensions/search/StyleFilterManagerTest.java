package com.priletor.extensions.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.common.app.TestUtil;
import com.common.app.activities.LauncherActivity;
import com.common.app.repository.SettingIntegrationManager;
import com.google.gson.Gson;
import com.priletor.extensions.search.models.FilteredProductModel;
import com.priletor.extensions.search.models.StyleFilterSearchResult;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J15: with the shop's style filter settings, StyleFilterManager sends a filter URL through its worker and hands
 * the service's products to its listener, best match first.
 */
@RunWith(RobolectricTestRunner.class)
public class StyleFilterManagerTest {

    @Test
    public void filterUrlReturnsTheMatchingProducts() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TestUtil.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        SettingIntegrationManager settings = SettingIntegrationManager.newInstance();

        String[] answer = new String[1];
        new StyleFilterManager(RuntimeEnvironment.getApplication(), settings.getStyleFilterApiKey(), result -> answer[0] = result)
                .search(new ResumedOwner(), settings.getStyleFilterUrl() + "?color=red&mode=pid&size=M");
        TestUtil.waitFor(() -> answer[0] != null);

        StyleFilterSearchResult result = new Gson().fromJson(answer[0], StyleFilterSearchResult.class);
        assertEquals(1, result.counts.best_match);
        ArrayList<FilteredProductModel> products = result.getProducts();
        // The red dress in M first, then the products with one of the two options.
        assertEquals("2001 Floral Wrap Dress 3003", products.get(0).productId + " " + products.get(0).productName
                + " " + products.get(0).variantsId);
        assertEquals(4, products.size());
    }

    /** The lifecycle owner of a screen on display. */
    static class ResumedOwner implements LifecycleOwner {
        private final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);

        ResumedOwner() {
            mLifecycle.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return mLifecycle;
        }
    }
}
