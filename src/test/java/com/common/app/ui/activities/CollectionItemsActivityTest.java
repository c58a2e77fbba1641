/*
 * Robolectric tests of the collection screen's grid, paging, sorting and quick add, plus public
 * static helpers for building activities and reading RecyclerView items. startApp boots the
 * launcher and discards its own started screen. OpenViewHelper.openCollection then opens a
 * collection from the launcher, and next builds the started activity from its intent. The grid
 * first shows 24 items, and reaching item 23 loads the second page, bringing it to 25. sortBy
 * picks an option in the sort dialog and reads titles and prices after both pages of that sort
 * have loaded.
 */
package com.common.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.app.R;
import com.common.app.TestUtil;
import com.common.app.activities.LauncherActivity;
import com.common.app.repository.CartManager;
import com.shopify.graphql.support.ID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/** J3: a collection's products in a grid, paged, sorted, and added to the cart by quick add. */
@RunWith(RobolectricTestRunner.class)
public class CollectionItemsActivityTest {

    /** The base64 Shopify id the app uses, e.g. gid("Collection", 1001). */
    public static String gid(String type, int n) {
        // NO_WRAP keeps Base64 from adding line breaks, so the id matches the app's ids exactly.
        return Base64.encodeToString(("gid://shopify/" + type + "/" + n).getBytes(), Base64.NO_WRAP);
    }

    /** The launcher, once the app is loaded and it has asked for the next screen. */
    public static LauncherActivity launch() {
        final LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TestUtil.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        return launcher;
    }

    /** The loaded app's launcher, to open screens from. */
    public static LauncherActivity startApp() {
        LauncherActivity launcher = launch();
        // Consumes the launcher's own next screen, so the next() call after a test opens a screen
        // reads that screen's intent.
        shadowOf(launcher).getNextStartedActivity();
        return launcher;
    }

    /** Builds the activity the given one started last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Scrolls the list to the item and returns its view. */
    public static View itemAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling the main looper lets the RecyclerView lay out the scrolled-to holder; without it
        // the holder lookup can return null.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static View itemTitled(RecyclerView list, int titleId, String title) {
        // Walks adapter positions rather than child views, so items off screen are found by
        // scrolling to them.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (title.equals(text(itemAt(list, i), titleId))) {
                return itemAt(list, i);
            }
        }
        throw new AssertionError("no item " + title);
    }

    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(itemAt(list, i), id));
        }
        return texts;
    }

    private static RecyclerView openCollection(int collection) {
        LauncherActivity launcher = startApp();
        OpenViewHelper.openCollection(launcher, gid("Collection", collection));
        final RecyclerView list = next(launcher, CollectionItemsActivity.class).findViewById(R.id.collection_items_recycle_view);
        // Waits for the first page; the callers then expect exactly 24 items.
        TestUtil.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Picks a sort option and reads the titles (and prices) of both pages it loads. */
    private static List<String> sortBy(RecyclerView list, int option, List<BigDecimal> prices) {
        ((Activity) list.getContext()).findViewById(R.id.sortByBtn).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Idles so the dialog's option list is laid out before an option is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        itemAt(dialog.getRecyclerView(), option).performClick();
        // A new sort reloads from page one (24 items). Scrolling to item 23 then loads page two,
        // and the wait for 25 items ensures both pages are read.
        TestUtil.waitFor(() -> list.getAdapter().getItemCount() == 24);
        itemAt(list, 23);
        TestUtil.waitFor(() -> list.getAdapter().getItemCount() == 25);
        prices.clear();
        for (String price : texts(list, R.id.item_price)) {
            // Strips everything but digits and dots, such as a currency sign, so that a price like
            // "$12.50" parses as 12.50.
            prices.add(new BigDecimal(price.replaceAll("[^0-9.]", "")));
        }
        return texts(list, R.id.item_title);
    }

    @Test
    public void collectionPagesAtItsEndAndSortsEachWay() {
        final RecyclerView list = openCollection(1005);
        assertEquals(24, list.getAdapter().getItemCount());
        // The end of the list asks for the next (last) page once, however often it is scrolled to.
        for (int i = 23; i <= 24; i++) {
            itemAt(list, i);
            list.scrollBy(0, -100);
            list.scrollBy(0, 100);
            TestUtil.waitFor(() -> list.getAdapter().getItemCount() == 25);
        }
        List<String> featured = texts(list, R.id.item_title);
        assertEquals(25, featured.size());
        // A set of the titles still has 25 entries, so no page was added twice.
        assertEquals(25, new HashSet<>(featured).size());
        assertEquals("Basic Tee 04", featured.get(0));

        List<String> byName = new ArrayList<>(featured);
        Collections.sort(byName);
        List<BigDecimal> prices = new ArrayList<>();
        // Options 1 and 2 are name order up and down, 3 and 4 are price up and down, and 6 is the
        // reverse of 5. Option 0 brings back the first order.
        assertEquals(byName, sortBy(list, 1, prices));
        Collections.reverse(byName);
        assertEquals(byName, sortBy(list, 2, prices));
        sortBy(list, 3, prices);
        List<BigDecimal> byPrice = new ArrayList<>(prices);
        Collections.sort(byPrice);
        assertEquals(byPrice, prices);
        sortBy(list, 4, prices);
        Collections.reverse(byPrice);
        assertEquals(byPrice, prices);
        List<String> newest = sortBy(list, 5, prices);
        assertEquals("Basic Tee 09 Basic Tee 25", newest.get(0) + " " + newest.get(24));
        Collections.reverse(newest);
        assertEquals(newest, sortBy(list, 6, prices));
        assertEquals(featured, sortBy(list, 0, prices));
    }

    @Test
    public void aNewSortAsksForItsNextPageAtItsEnd() {
        final RecyclerView list = openCollection(1005);
        // Page 2 loads, but its last row is never reached before the list is sorted anew.
        itemAt(list, 23);
        TestUtil.waitFor(() -> list.getAdapter().getItemCount() == 25);
        itemAt(list, 0);
        sortBy(list, 4, new ArrayList<>());
    }

    @Test
    public void quickAddAddsTheChosenVariantButNotASoldOutProduct() {
        CartManager cart = CartManager.newInstance();
        // The cart singleton keeps items from other tests, so it is cleared before counts are
        // checked.
        cart.clear();
        RecyclerView list = openCollection(1001);
        CollectionItemsActivity activity = (CollectionItemsActivity) list.getContext();

        // One variant: added at once.
        itemTitled(list, R.id.item_title, "Canvas Tote Bag").findViewById(R.id.quick_add_button_container).performClick();
        TestUtil.waitFor(() -> cart.getCartItemCount() == 1);
        assertEquals(Collections.singletonList(new ID(gid("ProductVariant", 3029))), cart.getProductVariantIds());
        TestUtil.waitFor(() -> "Added to cart".equals(ShadowToast.getTextOfLatestToast()));

        // Two colours: the dialog asks for one, and the one picked is added.
        itemTitled(list, R.id.item_title, "Silk Scarf").findViewById(R.id.quick_add_button_container).performClick();
        // The quick-add dialog is a fragment found by its tag; the looper is idled so its views
        // are laid out before they are read.
        TestUtil.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("quickAddDialog") != null);
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("quickAddDialog").getView();
        assertEquals("Silk Scarf", text(dialog, R.id.quickAddTitleTextView));
        RecyclerView colours = dialog.findViewById(R.id.product_option_1_recyclerview);
        itemTitled(colours, R.id.product_option_item_name, "Green").findViewById(R.id.product_option_item_cardview).performClick();
        dialog.findViewById(R.id.add_to_cart_cardview).performClick();
        TestUtil.waitFor(() -> cart.getCartItemCount() == 2);
        assertTrue(cart.getProductVariantIds().contains(new ID(gid("ProductVariant", 3028))));

        // Sold out only when no variant is for sale: labelled, and its button opens the product instead.
        assertEquals(View.GONE, itemTitled(list, R.id.item_title, "Floral Wrap Dress").findViewById(R.id.item_soldout_textview).getVisibility());
        View soldOut = itemTitled(list, R.id.item_title, "Canvas Sneakers");
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.item_soldout_textview).getVisibility());
        assertEquals("Sold out", text(soldOut, R.id.quick_add_textview));
        // Clears intents started earlier so the next read is the one started by the sold-out
        // click.
        shadowOf(activity).clearNextStartedActivities();
        soldOut.findViewById(R.id.quick_add_button_container).performClick();
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(gid("Product", 2005), product.getStringExtra(ProductDetailsActivity.PRODUCT_ID));
        shadowOf(Looper.getMainLooper()).idle();
        // Still 2, so the sold-out product's button opened its page and added nothing.
        assertEquals(2, cart.getCartItemCount());
    }
}
