/*
 * Opens the notification history screen from its own intent and checks its rows, the empty
 * placeholder and the screen each row opens. open lays the list out by hand at a fixed 1080 by
 * 4000 px, so every row has a view holder that row can fetch by position. The second test switches
 * the shop the graph client talks to and switches back in finally, so the change cannot carry into
 * later tests even when an assertion fails.
 */
package com.common.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.common.app.TestUtil;
import com.common.app.managers.GraphClientManager;
import com.common.app.repository.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J10: the notification history screen, opened as the home drawer opens it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

    private static NotificationsActivity open() {
        Intent intent = NotificationsActivity.newIntent(RuntimeEnvironment.getApplication());
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter is set once the history has loaded.
        TestUtil.waitFor(() -> list.getAdapter() != null);
        // Exact sizes make the list lay out at once; 4000 px is tall enough for every row here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return activity;
    }

    private static View row(NotificationsActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition returns null for a row not laid out, which would make
        // this throw.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsRecentSentNotificationsNewestFirstAndOpensTheirTargets() {
        NotificationsActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        // Three notifications, newest first.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("New arrivals are in", text(row(activity, 0), R.id.title));
        assertEquals("See what's new this week.", text(row(activity, 0), R.id.message));
        assertEquals("1 day ago", text(row(activity, 0), R.id.day_view));
        assertEquals("Back in stock", text(row(activity, 1), R.id.title));
        assertEquals("5 days ago", text(row(activity, 2), R.id.day_view));
        // The placeholder is hidden while the list has rows.
        assertEquals(View.GONE, activity.findViewById(R.id.empty_placeholder).getVisibility());
        // kept on the device for the next launch
        assertEquals("Back in stock", NotificationManager.newInstance().getHistory().get(1).title);

        row(activity, 0).performClick();
        // Pops the intent the first row's tap started.
        Intent collection = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectionItemsActivity.class.getName(), collection.getComponent().getClassName());
        // The expected ids are literal encoded strings here, not built by a helper.
        assertEquals("Z2lkOi8vc2hvcGlmeS9Db2xsZWN0aW9uLzEwMDE=", collection.getStringExtra("collectionId"));

        row(activity, 1).performClick();
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("Z2lkOi8vc2hvcGlmeS9Qcm9kdWN0LzIwMDM=", product.getStringExtra(ProductDetailsActivity.PRODUCT_ID));

        // a plain text message has no target
        row(activity, 2).performClick();
        // null means the tap started no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void showsThePlaceholderWhenTheShopHasNoNotifications() {
        // Saved so finally can restore it.
        String mainShop = GraphClientManager.SHOP_DOMAIN;
        // the admin preview's shop has sent none
        GraphClientManager.changeShop("priletor-preview.myshopify.com", "preview-storefront-token");
        try {
            NotificationsActivity activity = open();
            // An empty list shows the placeholder instead of rows.
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
            View placeholder = activity.findViewById(R.id.empty_placeholder);
            assertEquals(View.VISIBLE, placeholder.getVisibility());
            assertEquals(activity.getString(R.string.lbl_no_notifications), text(placeholder, R.id.empty_placeholder_title));
        } finally {
            // The main shop is restored with its own token.
            GraphClientManager.changeShop(mainShop, "demo-storefront-token");
        }
    }
}
