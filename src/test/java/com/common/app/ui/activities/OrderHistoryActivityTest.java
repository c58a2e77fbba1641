/*
 * Robolectric tests of the order history screen. A guest is sent to login for a result, then
 * either sees the orders or, after cancelling, sees the screen finish. A logged-in customer gets
 * the next page by scrolling to the list's end, and a customer with no orders sees the empty
 * placeholder. CurrentUser is a process-wide singleton, so startAsGuest logs out before each test,
 * and logInAs finishes before open builds the activity so the screen sees the session when it is
 * created. Rows are checked through the laid-out views and through DataManagerHelper's list of
 * loaded orders.
 */
package com.common.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.common.app.TestUtil;
import com.common.app.managers.AccountManager;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.model.CurrentUser;
import com.common.app.model.OrderModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** J9: the logged-in customer's orders from the storefront stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryActivityTest {

    /**
     * The Robolectric application, used as the context for the intents and for DataManager's
     * login.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Before
    public void startAsGuest() {
        // CurrentUser outlives a single test, so a session left by an earlier test would skip the
        // login prompt that the first and third tests expect.
        if (CurrentUser.getInstance().isAuthenticated()) {
            CurrentUser.getInstance().logout();
        }
    }

    /** Opens the order history as the drawer's order entry does. */
    private OrderHistoryActivity open() {
        // The "title" extra mirrors what the drawer passes; setup() runs create, start and resume,
        // so the returned activity has already decided whether to ask for login.
        return Robolectric.buildActivity(OrderHistoryActivity.class,
                OrderHistoryActivity.newIntent(mApp).putExtra("title", "ORDER")).setup().get();
    }

    /** Logs in through DataManager as LoginActivity does, signing the customer up first when asked. */
    private void logInAs(String email, String password, boolean signUpFirst) {
        // Zero means no answer yet: the callback stores the response code or -1 on failure, and
        // each waitFor polls until the value is nonzero.
        AtomicInteger status = new AtomicInteger();
        BaseCallback callback = new BaseCallback() {
            @Override
            public void onResponse(int code) {
                status.set(code);
            }

            @Override
            public void onFailure(String errorMessage) {
                status.set(-1);
            }
        };
        if (signUpFirst) {
            new AccountManager().signup(email, password, null, null, false, callback);
            TestUtil.waitFor(() -> status.get() != 0);
            // getAndSet(0) checks the signup answer and resets the status to zero, so the next
            // wait blocks until the login answers instead of passing at once on the stale 200.
            assertEquals(200, status.getAndSet(0));
        }
        DataManager.getInstance().login(email, password, callback, mApp);
        TestUtil.waitFor(() -> status.get() != 0);
        assertEquals(200, status.get());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Scrolls the list to its last row, as the customer does. */
    private static void scrollToEnd(RecyclerView list) {
        // Scrolling only records the target position; the explicit measure and layout pass at a
        // fixed 480 by 800 size binds the rows, so findViewByPosition returns them and the
        // end-of-list check runs.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void logInFirstThenOrdersAndAnOrdersStatusPage() {
        OrderHistoryActivity history = open();
        // A guest gets LoginActivity started for a result instead of a loaded list; the test logs
        // in through that intent and then delivers RESULT_OK by hand, which is what starts the
        // order fetch.
        ShadowActivity.IntentForResult forLogin = shadowOf(history).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), forLogin.intent.getComponent().getClassName());
        LoginActivityTest.logIn(forLogin.intent, "jane@example.com", "secret123");
        shadowOf(history).receiveResult(forLogin.intent, Activity.RESULT_OK, null);

        RecyclerView list = history.findViewById(R.id.recycle_view);
        TestUtil.waitFor(() -> list.getAdapter().getItemCount() == 2);
        scrollToEnd(list);
        View first = list.getLayoutManager().findViewByPosition(0);
        // Only the end of the total is checked, so any currency prefix in front of 104.00 passes.
        assertEquals("Floral Wrap Dress +1", text(first, R.id.orderTitle));
        assertEquals("2023-04-03", text(first, R.id.orderDate));
        assertTrue(text(first, R.id.orderTotalPrice).endsWith("104.00"));
        assertEquals("Leather Ankle Boots", text(list.getLayoutManager().findViewByPosition(1), R.id.orderTitle));
        // Order number and image URL are not shown in the row, so they are checked on the cached
        // models.
        ArrayList<OrderModel> orders = DataManagerHelper.getInstance().getmCustomerOrders();
        assertEquals(1001, orders.get(0).getOrderNumber());
        assertTrue(orders.get(0).getMainImage().startsWith("https://cdn.stand-in.test/"));
        assertEquals(View.GONE, history.findViewById(R.id.empty_placeholder).getVisibility());

        // An order opens its status page with the customer's token.
        first.performClick();
        // The click uses a plain startActivity; building the web activity from that intent lets
        // the test see the order's status URL loaded with the customer's access token as an extra
        // header.
        Intent web = shadowOf(history).getNextStartedActivity();
        assertEquals(ShopifyWebActivity.class.getName(), web.getComponent().getClassName());
        ShopifyWebActivity page = Robolectric.buildActivity(ShopifyWebActivity.class, web).setup().get();
        WebView webView = page.findViewById(R.id.activity_web_webview);
        assertEquals("https://priletor-demo.myshopify.com/orders/7001/authenticate", shadowOf(webView).getLastLoadedUrl());
        assertEquals(CurrentUser.getInstance().getAccessToken(),
                shadowOf(webView).getLastAdditionalHttpHeaders().get("X-Shopify-Customer-Access-Token"));
    }

    @Test
    public void theNextPageLoadsAtTheEndOfTheList() {
        // Logging in before open means the screen skips the login prompt and loads the first page
        // at once.
        logInAs("sam@example.com", "secret123", false);
        OrderHistoryActivity history = open();
        RecyclerView list = history.findViewById(R.id.recycle_view);
        TestUtil.waitFor(() -> list.getAdapter().getItemCount() == DataManager.QUERY_LIMIT_ORDER_COUNT);

        scrollToEnd(list);
        // The first load fills exactly one page; reaching the last row asks for the next one, and
        // 25 rows with order 1125 at index 24 show the second page was appended after the first.
        TestUtil.waitFor(() -> list.getAdapter().getItemCount() > DataManager.QUERY_LIMIT_ORDER_COUNT);
        assertEquals(25, list.getAdapter().getItemCount());
        ArrayList<OrderModel> orders = DataManagerHelper.getInstance().getmCustomerOrders();
        assertEquals(1125, orders.get(24).getOrderNumber());
    }

    @Test
    public void guestBacksOutOfLoginAndACustomerWithoutOrdersSeesThePlaceholder() {
        OrderHistoryActivity history = open();
        ShadowActivity.IntentForResult forLogin = shadowOf(history).getNextStartedActivityForResult();
        // RESULT_CANCELED from login makes the screen finish rather than stay open empty.
        shadowOf(history).receiveResult(forLogin.intent, Activity.RESULT_CANCELED, null);
        assertTrue(history.isFinishing());

        // System.nanoTime makes the address new on every run, so the signup answers 200 for a
        // customer who has no orders.
        logInAs("fresh" + System.nanoTime() + "@example.com", "freshpass", true);
        OrderHistoryActivity empty = open();
        View placeholder = empty.findViewById(R.id.empty_placeholder);
        // The empty answer arrives asynchronously, so the test waits for the placeholder instead
        // of reading it at once.
        TestUtil.waitFor(() -> placeholder.getVisibility() == View.VISIBLE);
        assertEquals("You have no orders yet", ((TextView) placeholder.findViewById(R.id.empty_placeholder_title)).getText().toString());
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
    }
}
