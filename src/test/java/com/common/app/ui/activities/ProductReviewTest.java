/*
 * Robolectric tests of product reviews for two review providers. The first test keeps the shop's
 * own review setting, the second stores a connected provider through SettingIntegrationRepository
 * before running the same reviewJob, and the third calls ReviewAppManager directly for both
 * providers. reviewJob walks the whole path: the rating summary on the product page, the review
 * screen opened from it, paging to the end of the list, three submissions of the write sheet, and
 * a fresh review screen listing the new review while the product page still shows the cached
 * summary. startApp runs the launcher until it starts its next activity, so the app's setup has
 * finished before any screen is built.
 */
package com.common.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.common.app.TestUtil;
import com.common.app.activities.LauncherActivity;
import com.common.app.repository.local.SettingIntegrationRepository;
import com.common.app.repository.model.ConnectedReviewApp;
import com.google.gson.Gson;
import com.priletor.common.rating.RatingStarView;
import com.priletor.extensions.review.ReviewAppManager;
import com.priletor.extensions.review.models.CReviewCollection;
import com.priletor.extensions.review.models.CReviewSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * J14: for judge.me (the shop's setting) and Stamped, the product page shows the rating summary, the review
 * screen lists the reviews page by page, and a review written there is sent and listed; the summary is kept
 * for its lease. Product 2003 has 21 published reviews (average 4.33, shown as 4.5) and one spam review.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductReviewTest {
    /**
     * The Base64, no-wrap encoding of product 2003's global id is the form both newIntent calls
     * take.
     */
    private static final String PRODUCT = Base64.encodeToString("gid://shopify/Product/2003".getBytes(), Base64.NO_WRAP);

    @Test
    public void judgeMeSummaryListAndWrite() {
        startApp();
        // Each provider gets its own review title, so the refreshed list's first row can be
        // matched to the review this run sent.
        reviewJob("Tight fit");
    }

    @Test
    public void stampedSummaryListAndWrite() {
        startApp();
        // The connected app is stored as its Gson JSON; that is what switches the review screens
        // to this provider for the rest of the test.
        ConnectedReviewApp stamped = new ConnectedReviewApp();
        stamped.setName("stamped.io");
        stamped.setApiKey("pubkey-stamped-demo");
        stamped.setShopUrl("priletor-demo.myshopify.com");
        stamped.setShopHash("104211");
        stamped.setConnected(true);
        SettingIntegrationRepository.newInstance(RuntimeEnvironment.getApplication())
                .setConnectedReviewAppString(new Gson().toJson(stamped));
        reviewJob("Runs small");
    }

    /**
     * ReviewAppManager with each provider, through its workers: a product's summary computed from its reviews,
     * and a page past the last one comes back empty, without a next page.
     */
    @Test
    public void eachProviderAnswersThroughItsWorkers() throws Exception {
        startApp();
        // This built review activity only serves as the owner argument for the manager's calls.
        ProductReviewActivity owner = Robolectric.buildActivity(ProductReviewActivity.class,
                ProductReviewActivity.newIntent(RuntimeEnvironment.getApplication(), PRODUCT, 4.5f, 21)).setup().get();
        // Each row holds the provider name, its API key, the product asked for, and the expected
        // summary, formatted as rating then count in parentheses.
        String[][] providers = {{"judge.me", "judgeme-demo-token", "2002", "3.0 (1)"}, {"stamped.io", "pubkey-stamped-demo", "2007", "4.5 (2)"}};
        for (String[] provider : providers) {
            ReviewAppManager manager = ReviewAppManager.getInstance();
            manager.initialize(RuntimeEnvironment.getApplication(), provider[0], provider[1], "priletor-demo.myshopify.com", "104211");
            // Single-element arrays let the callbacks store results that the waitFor lambdas can
            // read, since captured locals must be effectively final.
            CReviewSummary[] summary = new CReviewSummary[1];
            manager.getReviewSummary(owner, provider[2], received -> summary[0] = received);
            TestUtil.waitFor(() -> summary[0] != null);
            assertEquals(provider[0], provider[3], summary[0].getFormattedRating() + " (" + summary[0].getCount() + ")");

            CReviewCollection[] page = new CReviewCollection[1];
            boolean[] received = new boolean[1];
            // Page 9 lies past the product's reviews, so the answer must carry page number 9, no
            // reviews (null or empty both pass) and no next page.
            manager.getReviews(owner, "2003", 9, collection -> {
                page[0] = collection;
                received[0] = true;
            });
            // The separate received flag ends the wait even when the collection is null, so a null
            // fails assertNotNull instead of timing out.
            TestUtil.waitFor(() -> received[0]);
            assertNotNull(provider[0], page[0]);
            assertEquals(provider[0], 9, page[0].getPageNumber());
            assertTrue(provider[0], page[0].getReviews() == null || page[0].getReviews().isEmpty());
            assertEquals(provider[0], false, page[0].hasNextPage());
        }
    }

    private void reviewJob(String title) {
        Context context = RuntimeEnvironment.getApplication();
        // Summary on the product page, then the review screen from it.
        ProductDetailsActivity product = openProduct();
        // openProduct waits for the rating container to become enabled, so the summary has arrived
        // before its text is read.
        assertEquals("4.5 (21)", ratingText(product));
        product.findViewById(R.id.fragment_product_rating_container).performClick();
        Intent reviewsIntent = shadowOf(product).getNextStartedActivity();
        assertEquals(ProductReviewActivity.class.getName(), reviewsIntent.getComponent().getClassName());
        ProductReviewActivity reviews = Robolectric.buildActivity(ProductReviewActivity.class, reviewsIntent).setup().get();
        assertEquals("4.5", ((TextView) reviews.findViewById(R.id.rating_text)).getText().toString());
        // The count line uses the app's lbl_review_all string formatted with 21.
        assertEquals(context.getString(R.string.lbl_review_all, 21), ((TextView) reviews.findViewById(R.id.count_textview)).getText());

        // The list: the next pages load as its end is reached, until all 21 published reviews are shown.
        RecyclerView list = reviews.findViewById(R.id.review_recycler_view);
        TestUtil.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The first page's size is kept so the test can show that paging, not the first load,
        // brought the count to 21.
        int firstPage = list.getAdapter().getItemCount();
        // The newest review, with its provider's date (ISO 8601 or MM/dd/yyyy) in the locale's format.
        assertEquals("Mar 02, 2024", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.review_item_date_text)).getText());
        // Five rounds of scrolling to the last row, each waiting for isLoading to clear, give
        // enough page loads to reach all 21 reviews; the equality check below shows extra rounds
        // add none.
        for (int i = 0; i < 5; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            TestUtil.waitFor(() -> !reviews.isLoading);
        }
        assertTrue("first page " + firstPage, firstPage < 21);
        assertEquals(21, list.getAdapter().getItemCount());

        // Writing: a review without stars is refused by the provider, and the app says so.
        Dialog unrated = writeSheet(reviews, title);
        ((EditText) unrated.findViewById(R.id.review_write_message_edit_view)).setText("No stars.");
        // Only the stars are left unset, so the provider's refusal shows as the error toast, which
        // is waited for because the answer is asynchronous.
        unrated.findViewById(R.id.review_write_submit_button).performClick();
        TestUtil.waitFor(() -> context.getString(R.string.msg_review_write_error).equals(toast()));

        // An empty field gets the app's message; a complete review is sent.
        Dialog sheet = writeSheet(reviews, title);
        ((RatingStarView) sheet.findViewById(R.id.review_write_rating_star_view)).setRating(4f);
        // Stars without a message are refused by the app's own check without a call to the
        // provider, so idling the main looper is enough before the toast is read.
        sheet.findViewById(R.id.review_write_submit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.lbl_write_field_all), toast());
        ((EditText) sheet.findViewById(R.id.review_write_message_edit_view)).setText("Order one size up.");
        sheet.findViewById(R.id.review_write_submit_button).performClick();
        TestUtil.waitFor(() -> context.getString(R.string.msg_review_write_success).equals(toast()));
        // A sent review also closes the write sheet, so its fragment is gone.
        assertTrue(reviews.getSupportFragmentManager().findFragmentByTag("review_write") == null);

        // The new review heads the list; the summary stays as cached until its lease is over.
        ProductReviewActivity again = Robolectric.buildActivity(ProductReviewActivity.class, reviewsIntent).setup().get();
        RecyclerView newList = again.findViewById(R.id.review_recycler_view);
        TestUtil.waitFor(() -> newList.getAdapter() != null);
        assertEquals(title, ((TextView) newList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.review_item_title)).getText());
        assertEquals("4.5 (21)", ratingText(openProduct()));
    }

    private static Dialog writeSheet(ProductReviewActivity reviews, String title) {
        // The write card opens a DialogFragment tagged review_write, and idling lets it show, so
        // its dialog exists to be filled with a name, an email and the given title.
        reviews.findViewById(R.id.write_cardview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ((DialogFragment) reviews.getSupportFragmentManager().findFragmentByTag("review_write")).getDialog();
        ((EditText) sheet.findViewById(R.id.review_write_name_edit_view)).setText("Zoe Q.");
        ((EditText) sheet.findViewById(R.id.review_write_email_edit_view)).setText("zoe@example.com");
        ((EditText) sheet.findViewById(R.id.review_write_title_edit_view)).setText(title);
        return sheet;
    }

    private static void startApp() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // peekNextStartedActivity leaves the started intent in place; its appearance shows the
        // launcher has finished its startup.
        TestUtil.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
    }

    private static ProductDetailsActivity openProduct() {
        ProductDetailsActivity product = Robolectric.buildActivity(ProductDetailsActivity.class,
                ProductDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), PRODUCT, null, false)).setup().get();
        // The container must be both present and enabled, which happens once the rating summary
        // has loaded.
        TestUtil.waitFor(() -> product.findViewById(R.id.fragment_product_rating_container) != null
                && product.findViewById(R.id.fragment_product_rating_container).isEnabled());
        return product;
    }

    private static String ratingText(ProductDetailsActivity product) {
        return ((TextView) product.findViewById(R.id.fragment_product_rating_text)).getText().toString();
    }

    private static String toast() {
        // The app's toasts carry a TextView as their view, so the text is read from it; null means
        // no toast has been shown yet.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }
}
