/*
 * Wishes two products through their pages' wish buttons, one reached through a collection's grid
 * and one opened directly. It then checks that the wish list screen lists both in the expected
 * order. A fresh WishIntegration must read the same titles back from storage. Unwishing each one
 * from a product page opened from the list must empty the list and show the placeholder.
 * wishButton waits for the button and drains the main looper before returning it.
 */
package com.common.app.ui.activities;

import static com.common.app.ui.activities.CollectionItemsActivityTest.gid;
import static com.common.app.ui.activities.CollectionItemsActivityTest.itemTitled;
import static com.common.app.ui.activities.CollectionItemsActivityTest.next;
import static com.common.app.ui.activities.CollectionItemsActivityTest.startApp;
import static com.common.app.ui.activities.CollectionItemsActivityTest.text;
import static com.common.app.ui.activities.CollectionItemsActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.common.app.Integrations.WishIntegration;
import com.common.app.R;
import com.common.app.TestUtil;
import com.common.app.activities.LauncherActivity;
import com.common.app.model.ProductModel;
import com.common.app.widget.LoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J6: products wished on their pages are listed, kept across a restart and removed by the toggle. */
@RunWith(RobolectricTestRunner.class)
public class WishListActivityTest {

    private static View wishButton(ProductDetailsActivity product) {
        TestUtil.waitFor(() -> product.findViewById(R.id.product_wish_button) != null);
        // Runs the tasks queued on the main thread, so the click lands after the page has finished
        // what it posted.
        shadowOf(Looper.getMainLooper()).idle();
        return product.findViewById(R.id.product_wish_button);
    }

    @Test
    public void wishedProductsAreListedKeptAndRemoved() {
        // The wish list is a process-wide singleton: it is pointed at this app's storage (as at a start) and emptied.
        new WishIntegration();
        // The store is emptied before startApp, so the launcher and the list begin with no wishes
        // from other tests.
        WishIntegration.getInstance().clearWish();
        LauncherActivity launcher = startApp();
        // Wished from a collection's product and from a product page.
        OpenViewHelper.openCollection(launcher, gid("Collection", 1002));
        CollectionItemsActivity collection = next(launcher, CollectionItemsActivity.class);
        final LoadMoreRecyclerView grid = collection.findViewById(R.id.collection_items_recycle_view);
        TestUtil.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        itemTitled(grid, R.id.item_title, "Floral Wrap Dress").performClick();
        // next builds the product page from the intent the collection screen just started.
        wishButton(next(collection, ProductDetailsActivity.class)).performClick();
        OpenViewHelper.openProduct(launcher, gid("Product", 2004));
        // The second wish comes from a page opened straight from the launcher, not through a list.
        wishButton(next(launcher, ProductDetailsActivity.class)).performClick();

        WishListActivity wishes = Robolectric.buildActivity(WishListActivity.class, WishListActivity.newIntent(launcher)).setup().get();
        LoadMoreRecyclerView list = wishes.findViewById(R.id.collection_items_recycle_view);
        List<String> expected = Arrays.asList("Velvet Evening Dress", "Floral Wrap Dress");
        // The order matters: the velvet dress, wished second, is expected first.
        assertEquals(expected, texts(list, R.id.item_title));
        View placeholder = wishes.findViewById(R.id.empty_placeholder);
        assertEquals(View.GONE, placeholder.getVisibility());

        // What a new start reads back from storage.
        List<String> restored = new ArrayList<>();
        // A new instance reads the stored wishes rather than the singleton's memory, so this
        // checks what outlives a restart.
        for (ProductModel product : new WishIntegration().readWish()) {
            restored.add(product.getTitle());
        }
        assertEquals(expected, restored);

        // Opened from the list and unwished there, each leaves the list; then the placeholder shows.
        for (String title : expected) {
            // Each pass looks the title up again in the live list, because the previous removal
            // has already changed its rows.
            itemTitled(list, R.id.item_title, title).performClick();
            wishButton(next(wishes, ProductDetailsActivity.class)).performClick();
            // Lets main-thread work queued by the toggle run before the next lookup, so the list
            // no longer holds the product just unwished.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        assertEquals("Your wish list is empty", text(placeholder, R.id.empty_placeholder_title));
    }
}
