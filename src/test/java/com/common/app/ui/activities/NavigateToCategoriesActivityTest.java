/*
 * Reaches the home screen through the launcher with helpers shared from
 * CollectionItemsActivityTest, then taps drawer items by title and checks the intent each one
 * starts. home and tap are public and static so other tests, such as the account-details test,
 * reach screens through the drawer the same way. The catalog test follows the path from the drawer
 * to the collection list and then into one collection's products.
 */
package com.common.app.ui.activities;

import static com.common.app.ui.activities.CollectionItemsActivityTest.gid;
import static com.common.app.ui.activities.CollectionItemsActivityTest.itemTitled;
import static com.common.app.ui.activities.CollectionItemsActivityTest.next;
import static com.common.app.ui.activities.CollectionItemsActivityTest.launch;
import static com.common.app.ui.activities.CollectionItemsActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;

import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.common.app.TestUtil;
import com.common.app.ui.menu.RootMenuActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** J11: the home screen's drawer holds the shop's custom menu; each item opens its target, the catalog its collections. */
@RunWith(RobolectricTestRunner.class)
public class NavigateToCategoriesActivityTest {

    /** The home screen with its drawer menu loaded. */
    public static FeaturedActivity home() {
        // The home screen is built from the intent the launcher started.
        FeaturedActivity home = next(launch(), FeaturedActivity.class);
        final Menu menu = ((NavigationView) home.findViewById(R.id.drawer_options_container)).getMenu();
        // The drawer menu fills asynchronously; tap needs it filled to find any title.
        TestUtil.waitFor(() -> menu.size() > 0);
        return home;
    }

    /** Taps the drawer item with the given title and returns what it started (null for none). */
    public static Intent tap(FeaturedActivity home, String title) {
        Menu menu = ((NavigationView) home.findViewById(R.id.drawer_options_container)).getMenu();
        // Titles are matched exactly, case included; the first match is tapped.
        for (int i = 0; i < menu.size(); i++) {
            if (title.equals(menu.getItem(i).getTitle().toString())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                // Pops what the tap started; null when the item started nothing.
                return shadowOf(home).getNextStartedActivity();
            }
        }
        // Thrown when no item has the title.
        throw new AssertionError("no menu item " + title);
    }

    @Test
    public void eachCustomMenuItemOpensItsTarget() {
        FeaturedActivity home = home();
        // A LinkedHashMap keeps insertion order, so items are tapped in menu order.
        Map<String, String> targets = new LinkedHashMap<>();
        targets.put("CATALOG", NavigateToCategoriesActivity.class.getName());
        targets.put("SHOP BY CATEGORY", RootMenuActivity.class.getName());
        targets.put("WISH LIST", WishListActivity.class.getName());
        targets.put("MY ACCOUNT", AccountMenuActivity.class.getName());
        targets.put("ORDERS", OrderHistoryActivity.class.getName());
        targets.put("ABOUT US", SimpleWebActivity.class.getName());
        targets.put("INSTAGRAM", SimpleWebActivity.class.getName());
        for (Map.Entry<String, String> target : targets.entrySet()) {
            Intent intent = tap(home, target.getKey());
            // The item's title is the failure message, naming the item that opened the wrong
            // screen.
            assertEquals(target.getKey(), target.getValue(), intent.getComponent().getClassName());
            // Each started screen receives the item's title as its title extra.
            assertEquals(target.getKey(), intent.getStringExtra("title"));
        }
        // Tapped again because the loop already popped these intents; each tap starts a new one.
        assertEquals("https://priletor-demo.myshopify.com/pages/about-us", tap(home, "ABOUT US").getStringExtra("url"));
        assertEquals("https://www.instagram.com/priletor.demo", tap(home, "INSTAGRAM").getStringExtra("url"));
        // Home is this screen.
        assertNull(tap(home, "HOME"));
    }

    @Test
    public void theCatalogListsTheCollectionsAndOpensOne() {
        FeaturedActivity home = home();
        NavigateToCategoriesActivity catalog = Robolectric.buildActivity(NavigateToCategoriesActivity.class,
                tap(home, "CATALOG")).setup().get();
        final RecyclerView list = catalog.findViewById(R.id.categoriesRecycleView);
        // Waits for all five collections, which arrive asynchronously.
        TestUtil.waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(Arrays.asList("New Arrivals", "Dresses", "Shoes", "Accessories", "Basics"), texts(list, R.id.categoryName));

        // itemTitled picks the row by its category name rather than by position.
        itemTitled(list, R.id.categoryName, "Shoes").performClick();
        // The tap's screen may start asynchronously, so the test waits for an intent before
        // popping it.
        TestUtil.waitFor(() -> shadowOf(catalog).peekNextStartedActivity() != null);
        CollectionItemsActivity shoes = next(catalog, CollectionItemsActivity.class);
        assertEquals(gid("Collection", 1003), shoes.getIntent().getStringExtra("collectionId"));
        final RecyclerView grid = shoes.findViewById(R.id.collection_items_recycle_view);
        // The collection's products load asynchronously; the wait ends at four.
        TestUtil.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
        assertEquals("Canvas Sneakers", texts(grid, R.id.item_title).get(0));
    }
}
