/*
 * Robolectric tests of the search screen, driven as a user would: submit types a keyword into the
 * search bar's field and fires the search editor action. The keyword tests check a first page of
 * 24 results, a second page appended once row 23 is reached, opening a product from a result, and
 * the not-found placeholder. The style filter test picks a colour through two dialogs and checks
 * that the narrowed result opens its product at the matching variant. Helpers from
 * CollectionItemsActivityTest start the app, find rows by position or title and follow started
 * activities.
 */
package com.common.app.ui.activities;

import static com.common.app.ui.activities.CollectionItemsActivityTest.gid;
import static com.common.app.ui.activities.CollectionItemsActivityTest.itemAt;
import static com.common.app.ui.activities.CollectionItemsActivityTest.itemTitled;
import static com.common.app.ui.activities.CollectionItemsActivityTest.next;
import static com.common.app.ui.activities.CollectionItemsActivityTest.startApp;
import static com.common.app.ui.activities.CollectionItemsActivityTest.text;
import static com.common.app.ui.activities.CollectionItemsActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.common.app.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** J7: product search by keyword with paging and the not-found placeholder, and the style filter search. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private static void submit(SearchActivity search, String keyword) {
        ViewGroup bar = search.findViewById(R.id.search_view);
        // The text field is taken as the search bar's second child, so this depends on the bar's
        // child order.
        EditText field = (EditText) bar.getChildAt(1);
        field.setText(keyword);
        // IME_ACTION_SEARCH does what the keyboard's search key does and starts the query.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void keywordResultsPageOpenAProductAndShowTheirAbsence() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, SearchActivity.newIntent(startApp())).setup().get();
        final RecyclerView results = search.findViewById(R.id.search_recycler_view);
        submit(search, "basic");
        TestUtil.waitFor(() -> results.getAdapter().getItemCount() == 24);
        // itemAt brings row 23, the last of the first 24, into view, which asks for the next page;
        // 25 distinct titles then show that page 2 was appended without repeats.
        itemAt(results, 23);
        TestUtil.waitFor(() -> results.getAdapter().getItemCount() == 25);
        List<String> titles = texts(results, R.id.search_item_title_tv);
        assertEquals(25, new HashSet<>(titles).size());
        assertTrue(titles.contains("Basic Tee 17"));

        itemTitled(results, R.id.search_item_title_tv, "Basic Tee 17").performClick();
        ProductDetailsActivity product = next(search, ProductDetailsActivity.class);
        // Basic Tee 17 is product 2029, and its id reaches the detail screen as the PRODUCT_ID
        // extra.
        assertEquals(gid("Product", 2029), product.getIntent().getStringExtra(ProductDetailsActivity.PRODUCT_ID));
        TestUtil.waitFor(() -> product.findViewById(R.id.item_title) != null);
        assertEquals("Basic Tee 17", text(product.findViewById(R.id.product_viewpager), R.id.item_title));

        View placeholder = search.findViewById(R.id.empty_placeholder);
        assertEquals(View.GONE, placeholder.getVisibility());
        submit(search, "umbrella");
        // umbrella matches nothing, so the list empties and the placeholder shows its not-found
        // title.
        TestUtil.waitFor(() -> results.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        assertEquals("No products found", text(placeholder, R.id.empty_placeholder_title));
    }

    @Test
    public void aNewKeywordAsksForItsNextPageAtItsEnd() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, SearchActivity.newIntent(startApp())).setup().get();
        final RecyclerView results = search.findViewById(R.id.search_recycler_view);
        // Page 2 loads, but its last row is never reached before another keyword is searched.
        for (String keyword : new String[]{"basic", "tee"}) {
            // The wait for 25 rows on the second keyword is what shows that a new search asks for
            // its own page 2 after the previous keyword's last row was left unreached.
            submit(search, keyword);
            TestUtil.waitFor(() -> results.getAdapter().getItemCount() == 24);
            itemAt(results, 23);
            TestUtil.waitFor(() -> results.getAdapter().getItemCount() == 25);
            itemAt(results, 0);
        }
    }

    @Test
    public void theStyleFilterNarrowsTheKeywordResults() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, SearchActivity.newIntent(startApp())).setup().get();
        final RecyclerView results = search.findViewById(R.id.search_recycler_view);
        submit(search, "dress");
        TestUtil.waitFor(() -> results.getAdapter().getItemCount() == 4);
        // The filter area is checked as visible once keyword results are listed.
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_filter_area).getVisibility());

        // Filter > Color > Red: the service's red dresses replace the results.
        search.findViewById(R.id.search_filter_button).performClick();
        ListView filters = ShadowDialog.getLatestDialog().findViewById(R.id.filterList);
        // Idling lets the filter list lay out its rows, so getChildAt(1) exists before row 1 is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        filters.performItemClick(filters.getChildAt(1), 1, 1);
        Dialog colours = ShadowDialog.getLatestDialog();
        ArrayList<View> red = new ArrayList<>();
        // Red is found by its visible text anywhere in the colour dialog, and the first match is
        // clicked.
        colours.getWindow().getDecorView().findViewsWithText(red, "Red", View.FIND_VIEWS_WITH_TEXT);
        red.get(0).performClick();
        // The single red dress replaces the four keyword results.
        TestUtil.waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Floral Wrap Dress"), texts(results, R.id.search_item_title_tv));

        // The result opens its product at the matching variant.
        itemAt(results, 0).performClick();
        ProductDetailsActivity product = next(search, ProductDetailsActivity.class);
        assertEquals(gid("Product", 2001), product.getIntent().getStringExtra(ProductDetailsActivity.PRODUCT_ID));
        // The variant arrives as a plain number string in PRODUCT_VARIANT_ID, while the product id
        // is a full global id.
        assertEquals("3001", product.getIntent().getStringExtra(ProductDetailsActivity.PRODUCT_VARIANT_ID));
    }
}
