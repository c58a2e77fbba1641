/*
 * Drives the home screen end to end: each test starts the launcher, waits until it has started its
 * next screen, then builds the home activity from that exact intent. Helpers make a block or
 * carousel page exist by scrolling or paging, collect a view's visible texts depth-first, and pop
 * the next started intent to check which screen a tap opened. openHome sets the two fields that
 * block and assertOpened read, so it must run before either. Because assertOpened consumes the
 * intent it checks, each tap must be followed by exactly one such check, in tap order.
 */
package com.common.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.common.app.R;
import com.common.app.TestUtil;
import com.common.app.activities.LauncherActivity;
import com.common.app.managers.DataManagerHelper;
import com.common.app.model.CurrentUser;
import com.common.app.model.ProductModel;
import com.common.app.repository.CartManager;
import com.common.app.ui.block.model.CollectionBlock;
import com.common.app.utils.COUNTDOWN.CountdownView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J2: the home page as the launcher opens it, its eight block types, tabs, toolbar and drawer. */
@RunWith(RobolectricTestRunner.class)
public class FeaturedActivityTest {

    /**
     * Set by openHome; null until then.
     */
    private FeaturedActivity mActivity;
    /**
     * The home list; each adapter item is one block, so a block's index is its adapter position.
     */
    private RecyclerView mBlocks;

    @Before
    public void emptyCart() {
        // Runs before each test, so the cart count the toolbar shows depends only on what the test
        // itself adds.
        CartManager.newInstance().clear();
    }

    @Test
    public void homePageShowsItsBlocksToolbarAndDrawer() throws Exception {
        // startLauncher returns once the launcher has queued the intent that openHome will pop.
        LauncherActivity launcher = startLauncher();
        // One item in the cart before the home screen opens: the toolbar counts it.
        CollectionBlock newArrivals = (CollectionBlock) DataManagerHelper.getInstance().getBlocks().get(1);
        // The block at index 1 of the helper's data is cast to a collection block; its first
        // preview product supplies the variant added below.
        ProductModel product = (ProductModel) newArrivals.getSingleCollectionModel().getPreviewProducts().get(0);
        CartManager.newInstance().addItem(product.getVariants().get(0), false);
        openHome(launcher);

        Toolbar toolbar = mActivity.findViewById(R.id.toolbar);
        assertTrue(mActivity.findViewById(R.id.shop_logo_image).isShown());
        // texts gathers every visible non-empty text inside the cart's action view, so a list
        // holding only "1" also proves that no other label shows there.
        assertEquals(Arrays.asList("1"), texts(toolbar.getMenu().findItem(R.id.item_cart).getActionView()));
        // performIdentifierAction runs the item's handler as a tap would; 0 passes no flags.
        toolbar.getMenu().performIdentifierAction(R.id.item_search, 0);
        // A null extra name means only the started screen's class is checked.
        assertOpened(SearchActivity.class, null, null);
        // The cart item shows a custom action view, so it is tapped through that view's click, not
        // through the menu id.
        toolbar.getMenu().findItem(R.id.item_cart).getActionView().performClick();
        assertOpened(CartActivity.class, null, null);

        TabLayout tabs = mActivity.findViewById(R.id.main_multipage_tablayout);
        // The first tab is selected at start; secondTabShowsItsOwnBlocks covers selecting the
        // second.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText());
        assertEquals("Sale", tabs.getTabAt(1).getText());
        assertEquals(0, tabs.getSelectedTabPosition());

        // Slideshow: three pages built by the app's listener, each opening its own target.
        ViewPager slides = find(block(0), ViewPager.class);
        // page moves the pager before reading a page, so pages not built at first are built by the
        // time they are needed.
        assertEquals(3, slides.getAdapter().getCount());
        assertTrue(page(slides, 0).findViewById(R.id.slideshow_block_imageview) != null);
        // Each tap is checked before the next, because assertOpened pops the oldest started
        // intent.
        page(slides, 0).performClick();
        assertOpened(CollectionItemsActivity.class, "collectionId", gid("Collection", 1001));
        page(slides, 1).performClick();
        assertOpened(ProductDetailsActivity.class, ProductDetailsActivity.PRODUCT_ID, gid("Product", 2003));
        page(slides, 2).performClick();
        assertOpened(SimpleWebActivity.class, "url", "https://priletor-demo.myshopify.com/pages/our-story");

        // Collection shown as two rows of its first products.
        assertEquals(Arrays.asList("New Arrivals", "View all", "Canvas Tote Bag", "K39.00", "Silk Scarf", "K28.00",
                "Straw Hat", "K25.00", "Running Shoes", "K89.00  99.00"), texts(block(1)));
        // The View all link opens the same collection as the first slide, 1001.
        block(1).findViewById(R.id.block_collecton_vertical_double_view_all).performClick();
        assertOpened(CollectionItemsActivity.class, "collectionId", gid("Collection", 1001));
        ((RecyclerView) block(1).findViewById(R.id.block_collecton_vertical_double_recycler_view_list)).getChildAt(0).performClick();
        // Child 0 is the first laid-out product cell; its id, 2012, is checked rather than its
        // title.
        assertOpened(ProductDetailsActivity.class, ProductDetailsActivity.PRODUCT_ID, gid("Product", 2012));

        assertEquals(Arrays.asList("10% off your order", "SAVE10"), texts(block(2)));
        // Tapping the promotion block copies its code and shows a toast; both are read back below.
        block(2).performClick();
        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SAVE10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(mActivity.getString(R.string.lbl_promotion_code_copied_clipboard), ShadowToast.getTextOfLatestToast());

        assertEquals(Arrays.asList("Editor's pick", "Classic Shirt Dress", "K79.00"), texts(block(3)));
        // Product block 3 opens product 2003, the same target as the second slide.
        block(3).performClick();
        assertOpened(ProductDetailsActivity.class, ProductDetailsActivity.PRODUCT_ID, gid("Product", 2003));

        // isShown is true only if the view and all its ancestors are visible and attached to a
        // window.
        assertTrue(block(4).findViewById(R.id.custombanner_block_image).isShown());
        block(4).performClick();
        assertOpened(CollectionItemsActivity.class, "collectionId", gid("Collection", 1003));
        // Read after scrolling to the last block: the first tab holds five blocks in all.
        assertEquals(5, mBlocks.getAdapter().getItemCount());

        // The drawer opens from the toolbar's button, with the shop's custom menu (hidden items left out).
        NavigationView navigation = mActivity.findViewById(R.id.drawer_options_container);
        // The drawer menu fills asynchronously; the test waits for at least one item so the titles
        // read later are not an empty list.
        TestUtil.waitFor(() -> navigation.getMenu().size() > 0);
        // find returns the first ImageButton met depth-first inside the toolbar, which is taken as
        // its navigation button.
        find(toolbar, ImageButton.class).performClick();
        DrawerLayout drawer = mActivity.findViewById(R.id.drawer_layout);
        // The drawer slides in frame by frame.
        for (int i = 0; i < 20 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            // At most 20 rounds of 50 ms, one second of looper time; computeScroll is called by
            // hand because it advances the drawer's settle animation, which otherwise runs from
            // drawing.
            settle(50);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        List<String> menu = new ArrayList<>();
        // Titles are read in menu order, so the expected list also checks the order of the nine
        // items.
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            menu.add(navigation.getMenu().getItem(i).getTitle().toString());
        }
        assertEquals(Arrays.asList("HOME", "CATALOG", "SHOP BY CATEGORY", "WISH LIST", "MY ACCOUNT", "ORDERS",
                "ABOUT US", "INSTAGRAM", "FEATURED DRESS"), menu);
    }

    @Test
    public void fixedDrawerMenuFollowsTheAccountSetting() {
        LauncherActivity launcher = startLauncher();
        DataManagerHelper helper = DataManagerHelper.getInstance();
        // Both settings are changed after the launcher has loaded data but before the home screen
        // is built, so the screen reads them when it is created.
        helper.setMenuEditableSetting(false);
        helper.setUserAccountSetting("disabled");
        openHome(launcher);
        Menu menu = ((NavigationView) mActivity.findViewById(R.id.drawer_options_container)).getMenu();
        // A fixed menu with accounts disabled holds two items.
        assertEquals(2, menu.size());
        // Back from another screen, with no account item to retitle.
        mActivity.onActivityResult(1, Activity.RESULT_OK, null);

        // With accounts on, the item reads Log in, and Log out once back from logging in.
        helper.setUserAccountSetting("optional");
        // CurrentUser outlives each test's app, so a login left by another test is undone to make
        // the item start as Log in.
        if (CurrentUser.getInstance().isAuthenticated()) {
            CurrentUser.getInstance().logout();
        }
        // A second home screen is built straight from its own intent, so it is created after the
        // setting changed to optional.
        FeaturedActivity home = Robolectric.buildActivity(FeaturedActivity.class, FeaturedActivity.newIntent(mActivity)).setup().get();
        MenuItem account = ((NavigationView) home.findViewById(R.id.drawer_options_container)).getMenu().findItem(BaseMenuActivity.MENU_ACCOUNT);
        assertEquals("Log in", account.getTitle().toString());
        LoginActivityTest.logIn(LoginActivity.newIntent(home), "jane@example.com", "secret123");
        // The same MenuItem object is read again, so the retitle happens in place on the existing
        // item.
        home.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("Log out", account.getTitle().toString());
        // Logs out again so the login does not carry into other tests in the same JVM.
        CurrentUser.getInstance().logout();
    }

    @Test
    public void secondTabShowsItsOwnBlocks() throws Exception {
        openHome(startLauncher());
        // A one-element array lets the anonymous observer set a flag the lambda below can read.
        final boolean[] changed = new boolean[1];
        // Registered before the tab is selected, so the change notification cannot be missed.
        mBlocks.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        ((TabLayout) mActivity.findViewById(R.id.main_multipage_tablayout)).getTabAt(1).select();
        // Waits for the notification rather than for a count, because the adapter already holds
        // the first tab's five blocks.
        TestUtil.waitFor(() -> changed[0]);
        assertEquals(6, mBlocks.getAdapter().getItemCount());

        // Countdown: the time left until the sale ends in 30 days (it started yesterday).
        List<String> countdown = texts(block(0));
        assertEquals("Summer sale ends in", countdown.get(0));
        // The pattern accepts the full 30d 00:00:00 or any time from 29d 23:50:00 to 29d 23:59:59,
        // up to ten minutes of elapsed time; e.g. five seconds gone gives 29d 23:59:55. The actual
        // text is the failure message.
        assertTrue(countdown.get(1), countdown.get(1).matches("(30d 00:00:00|29d 23:5\\d:\\d\\d)"));
        block(0).performClick();
        // The countdown opens collection 1002.
        assertOpened(CollectionItemsActivity.class, "collectionId", gid("Collection", 1002));

        // Collection shown as one horizontal row.
        assertEquals(Arrays.asList("Dresses", "View all"), texts(block(1)).subList(0, 2));
        ((RecyclerView) block(1).findViewById(R.id.block_collecton_horizontal_recycler_view_list)).getChildAt(0).performClick();
        // The horizontal row's first cell is product 2001.
        assertOpened(ProductDetailsActivity.class, ProductDetailsActivity.PRODUCT_ID, gid("Product", 2001));

        RecyclerView collections = block(2).findViewById(R.id.block_collecton_list_recycler_view_list);
        // The list holds four collections; only the first three titles are compared below.
        assertEquals(4, collections.getAdapter().getItemCount());
        assertEquals(Arrays.asList("New Arrivals", "Dresses", "Shoes"), texts(collections).subList(0, 3));
        // Child 1 is Dresses, which opens collection 1002.
        collections.getChildAt(1).performClick();
        assertOpened(CollectionItemsActivity.class, "collectionId", gid("Collection", 1002));

        // Collection banner: one page per collection, from the app's listener.
        ViewPager banners = find(block(3), ViewPager.class);
        // Two banner pages, each for one collection.
        assertEquals(2, banners.getAdapter().getCount());
        assertEquals("Accessories", ((TextView) page(banners, 1).findViewById(R.id.block_collection_banner_item_textview)).getText());
        // The second banner opens collection 1004, whose title it shows.
        page(banners, 1).performClick();
        assertOpened(CollectionItemsActivity.class, "collectionId", gid("Collection", 1004));

        // Collection as a carousel, and as a single row.
        assertEquals("Shoes", ((TextView) block(4).findViewById(R.id.block_collecton_carousel_collection_title)).getText());
        RecyclerView carousel = block(4).findViewById(R.id.block_collection_carousel_view);
        // The carousel holds four items.
        assertEquals(4, carousel.getAdapter().getItemCount());
        assertEquals("Accessories", ((TextView) block(5).findViewById(R.id.block_collecton_vertical_single_collection_title)).getText());
        RecyclerView row = block(5).findViewById(R.id.block_collecton_vertical_single_recycler_view_list);
        // The single row holds exactly as many products as the span count resource, so it fills
        // one row.
        assertEquals(mActivity.getResources().getInteger(R.integer.block_vertical_single_span_count), row.getAdapter().getItemCount());
        block(5).findViewById(R.id.block_collecton_vertical_single_view_all).performClick();
        // View all opens the row's collection, 1004.
        assertOpened(CollectionItemsActivity.class, "collectionId", gid("Collection", 1004));
    }

    /**
     * Builds the id string the app puts in intents: the type and number joined into a gid URI,
     * encoded as Base64; NO_WRAP keeps the trailing line break out, so the result equals the extra
     * exactly.
     */
    private static String gid(String type, int n) {
        return Base64.encodeToString(("gid://shopify/" + type + "/" + n).getBytes(), Base64.NO_WRAP);
    }

    private static LauncherActivity startLauncher() {
        // setup drives the launcher through create, start, resume and visible.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent queued, so openHome can still pop it.
        TestUtil.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        return launcher;
    }

    /** Opens the home screen with the intent the launcher started it with, once its blocks are bound. */
    private void openHome(LauncherActivity launcher) {
        // Pops the launcher's started intent; the assertion below fails if it is not the home
        // screen.
        Intent home = shadowOf(launcher).getNextStartedActivity();
        assertEquals(FeaturedActivity.class.getName(), home.getComponent().getClassName());
        // Built from the launcher's own intent, so any extras it set reach the home screen.
        mActivity = Robolectric.buildActivity(FeaturedActivity.class, home).setup().get();
        mBlocks = mActivity.findViewById(R.id.featured_recycle);
        // Waits until the adapter is set and holds at least one block; block would fail on an
        // empty list.
        TestUtil.waitFor(() -> mBlocks.getAdapter() != null && mBlocks.getAdapter().getItemCount() > 0);
    }

    private static void settle(long millis) {
        // idleFor advances the main looper clock by the given time and runs the tasks due within
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The block at a position of the home list, scrolled into view. */
    private View block(int position) {
        // Scrolls first and then lets the looper run, so the list lays out and the view holder for
        // this position exists; otherwise findViewHolderForAdapterPosition returns null and the
        // call below throws.
        mBlocks.scrollToPosition(position);
        settle(50);
        return mBlocks.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A carousel's page, moved to. */
    private static View page(ViewPager pager, int position) {
        // false jumps to the page without smooth scrolling, so one settle is enough.
        pager.setCurrentItem(position, false);
        settle(50);
        // A ViewPager keeps neighbouring pages as children in no set order, so the page shown is
        // the child whose left edge equals the pager's scroll offset: with 1080 px pages, page 2
        // sits at left 2160 when scrollX is 2160.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // Reached if no child lines up with the scroll offset, for example when the position has
        // no page.
        throw new AssertionError("no page " + position);
    }

    private void assertOpened(Class<?> screen, String extra, String value) {
        // Pops the oldest started intent, so two checks in a row read two different taps.
        Intent next = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        if (extra != null) {
            // The extra is compared only when its name is given.
            assertEquals(value, next.getStringExtra(extra));
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, pre-order: the view itself is tested before its children, and the first
        // match wins.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        // null when no view of the type lies in the subtree.
        return null;
    }

    /** The texts a view shows, in order, with the time a countdown draws. */
    private static List<String> texts(View view) throws Exception {
        List<String> texts = new ArrayList<>();
        // An invisible or gone view contributes nothing, and neither do any of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty texts are skipped, and each text is trimmed only at its ends; inner spaces remain,
        // as in the price "K89.00  99.00".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        } else if (view instanceof CountdownView) {
            // The countdown draws its time itself, so its private getTimeText is called by
            // reflection to read what it shows.
            Method getTimeText = CountdownView.class.getDeclaredMethod("getTimeText");
            getTimeText.setAccessible(true);
            texts.add((String) getTimeText.invoke(view));
        }
        // Children are visited in index order after their parent, giving the on-screen order for
        // these layouts.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
