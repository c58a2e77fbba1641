/*
 * Opens two product pages by id and checks the size-chart path end to end. For product 2003 it
 * waits for the chart holder to show, taps the button and builds the chart screen from the started
 * intent. It then checks that screen's title and the HTML table loaded into its WebView. For
 * product 2001 there is no view to wait for, so it counts WorkManager jobs tagged with
 * SizeChartSearchWorker before opening the page. It waits until that count has grown with all jobs
 * finished, then expects the holder to be hidden.
 */
package com.common.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.common.app.R;
import com.common.app.TestUtil;
import com.common.app.activities.LauncherActivity;
import com.priletor.extensions.sizechart.worker.SizeChartSearchWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J13: product 2003 (vendor Acme, type Dress) has a chart at the Kiwi Sizing stand-in, so its page offers the
 * size chart and the chart screen shows it; product 2001 (vendor Priletor) has none and offers no button.
 */
@RunWith(RobolectricTestRunner.class)
public class SizeChartViewActivityTest {

    @Test
    public void productWithAChartShowsItAndOneWithoutShowsNone() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Startup must reach the point of starting its next screen before products are opened
        // directly; the started intent itself is not used.
        TestUtil.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);

        ProductDetailsActivity product = openProduct(2003);
        // The null check comes first because the holder may not be in the layout yet, and
        // findViewById would return null.
        TestUtil.waitFor(() -> product.findViewById(R.id.size_chart_holder) != null
                && product.findViewById(R.id.size_chart_holder).getVisibility() == View.VISIBLE);
        product.findViewById(R.id.size_chart_button).performClick();
        Intent chartIntent = shadowOf(product).getNextStartedActivity();
        SizeChartViewActivity chart = Robolectric.buildActivity(SizeChartViewActivity.class, chartIntent).setup().get();
        assertEquals("SIZE CHART", ((TextView) chart.findViewById(R.id.toolbar_title_tv)).getText().toString());
        String html = shadowOf((WebView) chart.findViewById(R.id.activity_siz_chart)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h3>Acme Dresses</h3>") && html.contains("<th>Bust (cm)</th>")
                && html.contains("<tr><td>M</td><td>88</td><td>70</td><td>94</td></tr>"));

        // Counted without requiring completion, so searches already made for product 2003 form the
        // baseline whatever their state.
        int searches = sizeChartSearches(false);
        ProductDetailsActivity other = openProduct(2001);
        // While any search runs this returns -1, which is never above a baseline of zero or more.
        // With a baseline of 1, for example, it returns -1 during 2001's search and 2 once that
        // search finishes, ending the wait.
        TestUtil.waitFor(() -> sizeChartSearches(true) > searches);
        assertEquals(View.GONE, other.findViewById(R.id.size_chart_holder).getVisibility());
    }

    private static ProductDetailsActivity openProduct(int id) {
        // The product id is the gid string Base64-encoded with NO_WRAP, so no line break ends up
        // inside the id.
        String productId = Base64.encodeToString(("gid://shopify/Product/" + id).getBytes(), Base64.NO_WRAP);
        return Robolectric.buildActivity(ProductDetailsActivity.class,
                ProductDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), productId, null, false)).setup().get();
    }

    /** The number of size chart searches made, or -1 while one is still running when finished is asked. */
    private static int sizeChartSearches(boolean finished) throws Exception {
        int count = 0;
        // getWorkInfosByTag returns a future; get blocks until the list of jobs is available.
        for (WorkInfo info : WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosByTag(SizeChartSearchWorker.class.getName()).get()) {
            // One unfinished job is enough to return -1 at once.
            if (finished && !info.getState().isFinished()) {
                return -1;
            }
            count++;
        }
        return count;
    }
}
