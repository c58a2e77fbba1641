/*
 * Taps the home screen's SHOP BY CATEGORY entry and checks the root menu it opens. The serialized
 * RootMenu list carries each row's image URL, and the screen shows two rows. A single-collection
 * row opens its collection, and a group row opens a SubMenuActivity whose rows and images come
 * from its own serialized extra. openedCollection clicks a row, waits for the started intent,
 * builds the collection screen and waits for its grid to fill. It returns the collectionId the
 * screen was started with, which is compared with gid-encoded ids.
 */
package com.common.app.ui.menu;

import static com.common.app.ui.activities.CollectionItemsActivityTest.gid;
import static com.common.app.ui.activities.CollectionItemsActivityTest.itemTitled;
import static com.common.app.ui.activities.CollectionItemsActivityTest.next;
import static com.common.app.ui.activities.CollectionItemsActivityTest.texts;
import static com.common.app.ui.activities.NavigateToCategoriesActivityTest.home;
import static com.common.app.ui.activities.NavigateToCategoriesActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.common.app.TestUtil;
import com.common.app.ui.activities.CollectionItemsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** J11: the custom collection menu: single collections and groups, with their images, each opening its collection. */
@RunWith(RobolectricTestRunner.class)
public class RootMenuActivityTest {

    private static String openedCollection(Activity menu, RecyclerView list, String row) {
        itemTitled(list, R.id.categoryName, row).performClick();
        // The row's start may come asynchronously; peeking leaves the intent for next to consume.
        TestUtil.waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        CollectionItemsActivity collection = next(menu, CollectionItemsActivity.class);
        final RecyclerView grid = collection.findViewById(R.id.collection_items_recycle_view);
        // Waiting for items confirms that the id actually loads a collection, not only that an
        // intent was sent.
        TestUtil.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        return collection.getIntent().getStringExtra("collectionId");
    }

    @Test
    public void collectionMenuOpensSingleCollectionsAndGroups() {
        Intent intent = tap(home(), "SHOP BY CATEGORY");
        // The extra is read back as a serialized ArrayList, so the unchecked cast matches what the
        // screen is given.
        ArrayList<RootMenu> rootMenus = (ArrayList<RootMenu>) intent.getSerializableExtra("root_menu");
        assertEquals("https://cdn.stand-in.test/priletor-demo/collections/new-arrivals.jpg", rootMenus.get(0).menu_imageUrl);
        assertEquals("https://cdn.stand-in.test/priletor-demo/collections/clothing.jpg", rootMenus.get(1).menu_imageUrl);
        RootMenuActivity root = Robolectric.buildActivity(RootMenuActivity.class, intent).setup().get();
        RecyclerView list = root.findViewById(R.id.categoriesRecycleView);
        assertEquals(Arrays.asList("New Arrivals", "Clothing & more"), texts(list, R.id.categoryName));
        assertEquals(gid("Collection", 1001), openedCollection(root, list, "New Arrivals"));

        itemTitled(list, R.id.categoryName, "Clothing & more").performClick();
        // A group row opens a second menu screen instead of a collection.
        SubMenuActivity group = next(root, SubMenuActivity.class);
        RecyclerView subList = group.findViewById(R.id.categoriesRecycleView);
        assertEquals(Arrays.asList("Dresses", "Shoes", "Accessories"), texts(subList, R.id.categoryName));
        ArrayList<SubMenu> subMenus = (ArrayList<SubMenu>) group.getIntent().getSerializableExtra("subMenus");
        // Index 2 matches the third row, Accessories, which is then opened and expected to carry
        // collection 1004.
        assertEquals("https://cdn.stand-in.test/priletor-demo/collections/accessories.jpg", subMenus.get(2).getImageUrl());
        assertEquals(gid("Collection", 1004), openedCollection(group, subList, "Accessories"));
    }
}
