package com.common.app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.common.app.R;
import com.common.app.TestUtil;
import com.common.app.activities.LauncherActivity;
import com.common.app.model.CurrentUser;
import com.common.app.repository.CartManager;
import com.common.app.repository.local.SettingIntegrationRepository;
import com.common.app.ui.activities.CartActivity;
import com.common.app.ui.activities.LoginActivity;
import com.common.app.ui.activities.ProductDetailsActivity;
import com.common.app.ui.activities.ShopifyWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * J17: a product view, an add to cart and a checkout are logged. The Google Analytics stand-in writes each hit
 * to the log; the Firebase event of a view or an add to cart is sent just before its Google Analytics hit, in the
 * same guarded block, so that hit also shows the Firebase call did not fail.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsHelperTest {
    /** Summer Sandals, one variant at 35.00. */
    private static final String SANDALS = "Z2lkOi8vc2hvcGlmeS9Qcm9kdWN0LzIwMDg=";

    @After
    public void emptyTheCart() {
        CartManager.newInstance().clear();
    }

    @Test
    public void productViewAddToCartAndCheckoutAreLogged() {
        Application app = RuntimeEnvironment.getApplication();
        // A guest shops (no customer left signed in by an earlier test).
        CurrentUser.getInstance().logout();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TestUtil.waitFor(() -> shadowOf(launcher).getNextStartedActivity() != null);
        // What the settings' integration_google_analytics (connected, tracking_id) stores.
        SettingIntegrationRepository.newInstance(app).setGoogleAnalyticsTrackingId("UA-000000-1");
        ShadowLog.clear();

        ProductDetailsActivity product = Robolectric.buildActivity(ProductDetailsActivity.class,
                ProductDetailsActivity.newIntent(app, SANDALS, null, false)).setup().get();
        // Add to cart once the option part has picked the only variant.
        TestUtil.waitFor(() -> {
            if (product.findViewById(R.id.floatingCartBtn) != null) {
                product.findViewById(R.id.floatingCartBtn).performClick();
            }
            return CartManager.newInstance().getCartItemCount() > 0;
        });

        // Checkout as a guest, through the log in screen the cart opens.
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        cart.findViewById(R.id.continue_button_cardview).performClick();
        Intent login = shadowOf(cart).getNextStartedActivity();
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        loginScreen.findViewById(R.id.guestCheckoutButton).performClick();
        shadowOf(cart).receiveResult(login, shadowOf(loginScreen).getResultCode(), null);
        TestUtil.waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        assertEquals(ShopifyWebActivity.class.getName(),
                shadowOf(cart).getNextStartedActivity().getComponent().getClassName());

        List<String> hits = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleAnalytics")) {
            hits.add(item.msg);
        }
        assertEquals(hits.toString(), 3, hits.size());
        assertTrue(hits.get(0), hits.get(0).contains("&ea=view_item") && hits.get(0).contains("item_name=Summer Sandals")
                && hits.get(0).contains("price=35.0") && hits.get(0).contains("currency=USD"));
        assertTrue(hits.get(1), hits.get(1).contains("&ea=add_to_cart") && hits.get(1).contains("quantity=1"));
        assertTrue(hits.get(2), hits.get(2).contains("&ea=begin_checkout") && hits.get(2).contains("value=35.0"));
    }
}
