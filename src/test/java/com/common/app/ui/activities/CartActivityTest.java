/*
 * Robolectric tests that drive the cart screen from end to end. Each test boots the launcher to
 * the home screen and fills the cart through the same DataManager product load and
 * CartManager.addItem calls the product page uses. It then opens CartActivity from the home
 * screen's cart menu action. A checkout attempt is judged by the next activity the cart starts
 * (login or web checkout), or by the toast or dialog it shows instead. CartManager,
 * DataManagerHelper, CurrentUser and DataManager are singletons that outlive a test, so setup and
 * teardown reset them and the clock property, and tests that change the shop or account setting
 * restore it in finally blocks.
 */
package com.common.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.app.R;
import com.common.app.TestUtil;
import com.common.app.activities.LauncherActivity;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.managers.GraphClientManager;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.managers.interfaces.CheckOutCallback;
import com.common.app.model.CurrentUser;
import com.common.app.repository.CartManager;
import com.common.app.ui.block.callback.BaseMultiCallback;
import com.common.app.ui.fragments.OrderNotesFragment;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** J5: the cart, its checkout rules and the checkout on the storefront stand-in, opened from home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp") // tall enough to show every row of the cart
public class CartActivityTest {

    /**
     * The main shop and its token, which the restart test switches back to after using another
     * shop; SHOP also fixes the host that the web checkout URL must start with.
     */
    private static final String SHOP = "priletor-demo.myshopify.com";
    private static final String TOKEN = "demo-storefront-token";

    /**
     * Built in setup. openCart clicks its cart action, and the empty-cart test checks that this
     * action starts nothing.
     */
    private FeaturedActivity mHome;

    /** Starts the app to its home screen (shop, settings, catalogue). Singletons outlive a test's app, so each test starts with an empty cart as a guest. */
    @Before
    public void startApp() {
        // Set before any activity is built so the fixed time is in place when the app loads; the
        // closed-store test replaces it with a time when the shop is closed.
        System.setProperty("standin.now", "2024-01-15T17:00:00Z"); // a Monday, 12:00 in the shop's zone: open
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher starts its next screen only after its asynchronous load, so the test polls
        // for that intent and then builds the home screen from it.
        TestUtil.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        mHome = Robolectric.buildActivity(FeaturedActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // The order matters: the cart and the order note are cleared only after the app is up, so
        // counts and totals start from zero however the previous test ended.
        CartManager.newInstance().clear();
        DataManagerHelper.getInstance().clearOrderNote();
        // A login left by an earlier test would skip the login screen, which several tests expect
        // to see first.
        if (CurrentUser.getInstance().isAuthenticated()) {
            CurrentUser.getInstance().logout();
        }
    }

    @After
    public void resetClockAndCart() {
        // Cleared so no later test inherits this test's clock or cart.
        System.clearProperty("standin.now");
        CartManager.newInstance().clear();
    }

    @Test
    public void cartChangesAndChecksOutOnTheWebAsGuest() {
        // Variant index 1 of product 2011 is the colour noted beside it. The summary then reads
        // 25.00 + 28.00 = 53.00, checked only by its ending so that whatever text comes before the
        // amount is not fixed.
        addToCart(2009, 0); // Straw Hat 25.00
        addToCart(2011, 1); // Silk Scarf, Green 28.00
        CartActivity cart = openCart(2);
        assertEquals("2 items", text(cart, R.id.cart_summary_products_number));
        assertTrue(text(cart, R.id.cart_summary_products_price).endsWith("53.00"));

        // The hat goes to 2 x 25.00 = 50.00 and the scarf is removed. The summary still says 2
        // items because it counts quantities, not rows.
        row(cart, "Straw Hat").findViewById(R.id.cart_item_count_plus_button).performClick();
        row(cart, "Silk Scarf").findViewById(R.id.remove_button).performClick();
        // The removal updates the list asynchronously, so the test waits for one row before
        // reading it.
        TestUtil.waitFor(() -> list(cart).getChildCount() == 1);
        assertEquals("2", text(row(cart, "Straw Hat"), R.id.cart_item_count_view));
        assertEquals("2 items", text(cart, R.id.cart_summary_products_number));
        assertTrue(text(cart, R.id.cart_summary_products_price).endsWith("50.00"));

        cart.findViewById(R.id.cart_notes_container).performClick();
        // The notes fragment is added by a fragment transaction, so it can be found by its tag
        // only after that transaction runs.
        TestUtil.waitFor(() -> cart.getSupportFragmentManager().findFragmentByTag("order_notes") != null);
        View notes = ((OrderNotesFragment) cart.getSupportFragmentManager().findFragmentByTag("order_notes")).requireView();
        ((EditText) notes.findViewById(R.id.order_notes_edittext)).setText("Leave it at the door");
        notes.findViewById(R.id.order_notes_save_view).performClick();
        // Saving writes the note back into the cart screen's notes text.
        assertEquals("Leave it at the door", text(cart, R.id.cart_notes_textview));

        // The shop's accounts are optional: the login screen comes first and offers guest checkout.
        cart.findViewById(R.id.continue_button_cardview).performClick();
        Intent login = started(cart, LoginActivity.class);
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        loginActivity.findViewById(R.id.guestCheckoutButton).performClick();
        // Activities built one at a time do not pass results to each other, so the login's result
        // code is handed to the cart by hand. With that result the cart goes on to the web
        // checkout.
        shadowOf(cart).receiveResult(login, shadowOf(loginActivity).getResultCode(), null);

        Intent web = started(cart, ShopifyWebActivity.class);
        // DataManager keeps the checkout the cart created; its web URL must be the one handed to
        // the web screen as "url".
        Storefront.Checkout checkout = DataManager.getInstance().getCheckout();
        assertEquals(checkout.getWebUrl(), web.getStringExtra("url"));
        assertTrue(checkout.getWebUrl().startsWith("https://" + SHOP + "/checkouts/"));
        // The checkout is of the cart's lines: its total is theirs (2 x 25.00).
        assertEquals(CartManager.newInstance().getTotalPrice(), checkout.getTotalPrice().doubleValue(), 0);

        // The web checkout reaching its thank-you page empties the cart and closes the cart screen.
        ShopifyWebActivity webActivity = Robolectric.buildActivity(ShopifyWebActivity.class, web).setup().get();
        WebView webView = webActivity.findViewById(R.id.activity_web_webview);
        // Simulates the WebView finishing the thank-you URL under the checkout, which the web
        // screen treats as a completed order. Its result is then fed back to the cart.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, checkout.getWebUrl() + "/thank_you");
        shadowOf(cart).receiveResult(web, shadowOf(webActivity).getResultCode(), null);
        assertTrue(cart.isFinishing());
        assertEquals(0, CartManager.newInstance().getCartItemCount());
    }

    @Test
    public void cartKeptAcrossRestartIsRefreshedFromTheStorefront() throws Exception {
        // Product 2005 is sold out, so its row must show the sold-out label after the refresh.
        addToCart(2009, 0); // Straw Hat
        addToCart(2005, 0); // Canvas Sneakers, sold out
        // The preview tee is added while another shop is active. The finally block restores the
        // main shop even if that add fails, so later tests are not affected.
        GraphClientManager.changeShop("priletor-preview.myshopify.com", "preview-storefront-token");
        try {
            addToCart(2101, 0); // Preview Tee: no such variant in the main shop
        } finally {
            GraphClientManager.changeShop(SHOP, TOKEN);
        }
        // A new process: the cart manager loads the cart from disk again.
        Field items = CartManager.class.getDeclaredField("mCartItems");
        items.setAccessible(true);
        items.set(null, null);

        // Three items were saved but two rows are expected: the variant that exists only in the
        // preview shop is dropped when the cart refreshes against the main shop.
        CartActivity cart = openCart(2);
        assertEquals(View.VISIBLE, row(cart, "Canvas Sneakers").findViewById(R.id.cart_item_sold_out_label).getVisibility());
        // INVISIBLE rather than GONE: the label keeps its space in rows that are for sale.
        assertEquals(View.INVISIBLE, row(cart, "Straw Hat").findViewById(R.id.cart_item_sold_out_label).getVisibility());

        cart.findViewById(R.id.continue_button_cardview).performClick();
        // A sold-out line blocks checkout. The cart only shows a toast and starts no screen.
        assertEquals(cart.getString(R.string.msg_please_delete_soldout_item), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());

        row(cart, "Canvas Sneakers").findViewById(R.id.remove_button).performClick();
        TestUtil.waitFor(() -> list(cart).getChildCount() == 1);
        // After the sneakers are removed and the hat goes to 2 x 25.00 = 50.00, the cart passes
        // both the sold-out and minimum-order checks, so the login screen opens.
        row(cart, "Straw Hat").findViewById(R.id.cart_item_count_plus_button).performClick(); // 50.00, over the minimum
        cart.findViewById(R.id.continue_button_cardview).performClick();
        started(cart, LoginActivity.class);
    }

    @Test
    public void checkoutNeedsItemsAndTheMinimumOrder() {
        // An empty cart does not open; the cart action says so.
        shadowOf(mHome).clickMenuItem(R.id.item_cart);
        // With no items the cart action starts no activity at all.
        assertNull(shadowOf(mHome).getNextStartedActivity());
        assertEquals(mHome.getString(R.string.msg_empty_cart), ShadowToast.getTextOfLatestToast());

        addToCart(2009, 0); // 25.00, below the shop's minimum order of 30
        CartActivity cart = openCart(1);
        cart.findViewById(R.id.continue_button_cardview).performClick();
        // 25.00 is below the minimum of 30, so the continue button shows a dialog instead of
        // starting a screen; the dialog states the minimum with two decimals.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Minimum order", dialog.getTitleView().getText().toString());
        assertEquals("Orders start at 30.00", dialog.getContentView().getText().toString());
        assertNull(shadowOf(cart).getNextStartedActivity());

        // Raising the quantity to 2 (50.00) clears the minimum, and checkout goes on to login.
        row(cart, "Straw Hat").findViewById(R.id.cart_item_count_plus_button).performClick();
        cart.findViewById(R.id.continue_button_cardview).performClick();
        started(cart, LoginActivity.class);

        // Two minuses take the quantity from 2 to 0. The row is then removed rather than kept at
        // zero, and continue falls back to the empty-cart toast.
        row(cart, "Straw Hat").findViewById(R.id.cart_item_count_minus_button).performClick();
        row(cart, "Straw Hat").findViewById(R.id.cart_item_count_minus_button).performClick();
        TestUtil.waitFor(() -> list(cart).getChildCount() == 0);
        assertEquals("0 items", text(cart, R.id.cart_summary_products_number));
        cart.findViewById(R.id.continue_button_cardview).performClick();
        assertEquals(cart.getString(R.string.msg_empty_cart), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void checkoutLogsInFirstAsTheShopsAccountSettingSays() {
        // Two adds of the same variant merge into one row with quantity 2 (50.00, over the
        // minimum), hence openCart(1).
        addToCart(2009, 0);
        addToCart(2009, 0);
        CartActivity cart = openCart(1);
        DataManagerHelper helper = DataManagerHelper.getInstance();
        // The account setting lives on the DataManagerHelper singleton; the finally block puts
        // back "optional" so later tests see the default.
        try {
            cart.findViewById(R.id.continue_button_cardview).performClick();
            Intent login = started(cart, LoginActivity.class);
            LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
            ((EditText) loginActivity.findViewById(R.id.emailInputField)).setText("jane@example.com");
            ((EditText) loginActivity.findViewById(R.id.passwordInputField)).setText("secret123");
            loginActivity.findViewById(R.id.loginActionButton).performClick();
            // Login runs asynchronously and the screen finishes itself on success, so the test
            // waits for that before reading its result code.
            TestUtil.waitFor(loginActivity::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(loginActivity).getResultCode());
            shadowOf(cart).receiveResult(login, Activity.RESULT_OK, null);
            Intent web = started(cart, ShopifyWebActivity.class);
            // The customer's access token goes to the web screen so the web checkout is signed in,
            // and the checkout's email becomes the login's email.
            assertEquals(CurrentUser.getInstance().getAccessToken(), web.getStringExtra("customer_checkout_token"));
            assertEquals("jane@example.com", DataManager.getInstance().getCheckout().getEmail());

            // Logged in, the next checkout goes straight on.
            cart.findViewById(R.id.continue_button_cardview).performClick();
            started(cart, ShopifyWebActivity.class);

            // A shop that requires an account offers no guest checkout.
            CurrentUser.getInstance().logout();
            // The user logs out first so that the "required" setting, not an existing login,
            // decides which screen opens.
            helper.setUserAccountSetting("required");
            cart.findViewById(R.id.continue_button_cardview).performClick();
            LoginActivity required = Robolectric.buildActivity(LoginActivity.class, started(cart, LoginActivity.class)).setup().get();
            assertEquals(View.GONE, required.findViewById(R.id.guestCheckoutButton).getVisibility());

            // A shop without accounts goes to the web checkout without logging in.
            helper.setUserAccountSetting("disabled");
            cart.findViewById(R.id.continue_button_cardview).performClick();
            // With accounts disabled the token extra is still sent, as an empty string.
            assertEquals("", started(cart, ShopifyWebActivity.class).getStringExtra("customer_checkout_token"));
        } finally {
            helper.setUserAccountSetting("optional");
        }
    }

    @Test
    public void closedStoreShowsItsMessageAndHoldsCheckout() {
        // Replaces the time set in setup before the cart opens, so the cart's opening-hours check
        // sees the shop as closed.
        System.setProperty("standin.now", "2024-01-14T17:00:00Z"); // a Sunday: closed all day
        addToCart(2009, 0);
        addToCart(2009, 0);
        CartActivity cart = openCart(1);
        // The button title changes only once the hours check completes, so the test polls for it
        // and then reads the toast shown with it.
        TestUtil.waitFor(() -> "We're closed now".equals(text(cart, R.id.cart_button_title)));
        String message = "We're closed now. We open again tomorrow at 09:00.";
        assertEquals(message, ShadowToast.getTextOfLatestToast());

        // Toasts are reset so that the next assertion proves the click itself showed the message
        // again.
        ShadowToast.reset();
        cart.findViewById(R.id.continue_button_cardview).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    /** Issue 7: a checkout created from the cart, a discount code applied and an unknown one refused, as CartActivity calls DataManager. */
    @Test
    public void discountCodeLowersTheCartsCheckoutAndAnUnknownOneIsRefused() {
        addToCart(2009, 0);
        addToCart(2009, 0); // 2 x 25.00
        DataManager manager = DataManager.getInstance();
        // Starts at 0 and is set to the response code, or to -1 on failure, so the wait ends
        // either way; 200 means the checkout was created.
        AtomicInteger created = new AtomicInteger();
        manager.createCheckout(new BaseCallback() {
            @Override
            public void onResponse(int responseCode) {
                created.set(responseCode);
            }

            @Override
            public void onFailure(String message) {
                created.set(-1);
            }
        });
        TestUtil.waitFor(() -> created.get() != 0);
        assertEquals(200, created.get());
        Storefront.Checkout checkout = manager.getCheckout();
        // compareTo, not equals, because BigDecimal.equals also compares scale, so 50.0 and 50.00
        // would differ.
        assertEquals(0, new BigDecimal("50.00").compareTo(checkout.getTotalPrice()));

        // "save10" lowers 50.00 to 45.00 on the same checkout; an unknown code yields null through
        // the helper below.
        assertEquals(0, new BigDecimal("45.00").compareTo(applyDiscountCode(checkout, "save10").getTotalPrice()));
        assertNull(applyDiscountCode(checkout, "NOSUCHCODE"));
    }

    /** The applied checkout, or null when the code is refused. */
    private static Storefront.Checkout applyDiscountCode(Storefront.Checkout checkout, String code) {
        // Holds the applied checkout or the marker "refused". Null means still pending, which is
        // what the wait polls on.
        AtomicReference<Object> result = new AtomicReference<>();
        DataManager.getInstance().applyDiscountCode(checkout.getId().toString(), code, new CheckOutCallback() {
            @Override
            public void onResponse(Storefront.Checkout applied) {
                result.set(applied);
            }

            @Override
            public void onFailure() {
                result.set("refused");
            }
        });
        TestUtil.waitFor(() -> result.get() != null);
        return result.get() instanceof Storefront.Checkout ? (Storefront.Checkout) result.get() : null;
    }

    /** Loads the product as its page does and adds one of its variants as the page's add-to-cart does. */
    private static void addToCart(int product, int variant) {
        // Builds the same base64 product gid that gid("Product", n) builds in
        // CollectionItemsActivityTest, here with java.util.Base64.
        String id = Base64.getEncoder().encodeToString(("gid://shopify/Product/" + product).getBytes(StandardCharsets.UTF_8));
        AtomicInteger loaded = new AtomicInteger();
        // The response code is stored, or -1 on failure, so the wait below ends on success or
        // error. Once loaded, getProductByID returns the product for this id.
        DataManager.getInstance().loadProduct(new ID(id), new BaseMultiCallback() {
            @Override
            public void onMultiRequestResponse(int responseCode, boolean isDone) {
                loaded.set(responseCode);
            }

            @Override
            public void onMultiRequestFailure(String message) {
                loaded.set(-1);
            }
        });
        TestUtil.waitFor(() -> loaded.get() != 0);
        // variant is an index into the product's variant list in its stored order.
        CartManager.newInstance().addItem(DataManager.getInstance().getProductByID(id).getVariants().get(variant));
    }

    /** Opens the cart from the home screen's cart action and waits for its refreshed list. */
    private CartActivity openCart(int rows) {
        // The home screen's cart action must start CartActivity. The wait then requires both the
        // adapter and exactly the given row count, so the count also checks what the refresh kept.
        shadowOf(mHome).clickMenuItem(R.id.item_cart);
        Intent intent = shadowOf(mHome).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), intent.getComponent().getClassName());
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, intent).setup().get();
        TestUtil.waitFor(() -> list(cart).getAdapter() != null && list(cart).getChildCount() == rows);
        return cart;
    }

    /**
     * Some screens start only after asynchronous work, so this polls first. Reading the intent
     * consumes it, so a later call sees the next screen started.
     */
    private static Intent started(Activity activity, Class<?> screen) {
        TestUtil.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static ListView list(CartActivity cart) {
        return cart.findViewById(R.id.productList);
    }

    /**
     * Searches only the child views the ListView has laid out; the tall screen qualifier keeps
     * every cart row laid out. A missing title fails the test.
     */
    private static View row(CartActivity cart, String title) {
        ListView list = list(cart);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.item_title).equals(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
