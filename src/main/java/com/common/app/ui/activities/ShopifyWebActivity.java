package com.common.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.app.R;
import com.common.app.analytics.AnalyticsHelper;
import com.common.app.databinding.ActivityWebBinding;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.utils.DialogUtil;
import com.common.app.utils.EmptyViewHolderUtil;
import com.common.app.utils.ViewUtil;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;

import java.util.HashMap;

/**
 * Shopify's web checkout ("url" = the checkout's web URL), or with "history" an order's status
 * page. The customer's access token ("customer_checkout_token" from the cart,
 * "customer_token" from the order list) goes with each request. When the checkout reaches its
 * thank-you page the purchase is logged, the cart, checkout, note and discount code are cleared
 * and RESULT_OK is set for the cart.
 */
public class ShopifyWebActivity extends BaseActivity {

    /** Shopify's web checkout ends on .../checkouts/{token}/thank_you. */
    private static final String CHECKOUT_COMPLETED_PATH = "/thank_you";

    private ActivityWebBinding mViewBinding;
    private boolean mIsHistory;
    private boolean mIsCheckoutCompleted = false;
    private boolean mIsCommitVisibleCalled = false;

    public static Intent newIntent(Context context) {
        return new Intent(context, ShopifyWebActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());

        Intent intent = getIntent();
        mIsHistory = intent.getBooleanExtra("history", false);
        setCustomUpActionBar(mViewBinding.toolbar.getRoot(), getTitle("title", mIsHistory ? R.string.lbl_order : R.string.lbl_checkout));

        String customerToken = intent.hasExtra("customer_checkout_token")
                ? intent.getStringExtra("customer_checkout_token") : intent.getStringExtra("customer_token");
        HashMap<String, String> headers = new HashMap<>();
        if (ObjectUtil.isNotEmpty(customerToken)) {
            headers.put("X-Shopify-Customer-Access-Token", customerToken);
        }

        WebView webView = mViewBinding.activityWebWebview;
        ViewUtil.initWebView(webView);
        webView.setWebViewClient(new ShopifyWebViewClient());

        String url = intent.getStringExtra("url");
        if (ObjectUtil.isNotEmpty(url)) {
            showLoadingView();
            webView.loadUrl(url, headers);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mViewBinding.activityWebWebview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mViewBinding.activityWebWebview.onPause();
    }

    @Override
    protected void onDestroy() {
        mViewBinding.activityWebWebview.destroy();
        super.onDestroy();
    }

    /**
     * Steps back through the checkout pages; once the order is placed, Back leaves the screen.
     */
    @Override
    public void onBackPressed() {
        WebView webView = mViewBinding.activityWebWebview;
        if (!mIsCheckoutCompleted && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void onCheckoutCompleted() {
        if (mIsHistory || mIsCheckoutCompleted) return;
        mIsCheckoutCompleted = true;
        // Logged first: the purchase total is read from the cart, which resetCheckout empties.
        AnalyticsHelper.logPurchase(mContext);
        DataManager.getInstance().resetCheckout();
        DataManagerHelper.getInstance().clearOrderNote();
        DataManagerHelper.getInstance().clearDiscountCode();
        setResult(RESULT_OK);
    }

    private class ShopifyWebViewClient extends WebViewClient {

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            mIsCommitVisibleCalled = true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideLoadingView();
            AnalyticsHelper.logCheckingCommitVisibleIsCalledBeforePageFinished(mContext, mIsCommitVisibleCalled);
            mIsCommitVisibleCalled = false;
            if (ObjectUtil.isNotEmpty(url) && url.contains(CHECKOUT_COMPLETED_PATH)) {
                onCheckoutCompleted();
            }
        }

        /**
         * Only a failed page (not one of its images or scripts) replaces the web view with the
         * not-found placeholder and tells so in a dialog.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (!request.isForMainFrame()) return;
            NLogger.e(error.getErrorCode() + " | " + error.getDescription() + " | " + request.getUrl());
            hideLoadingView();
            AnalyticsHelper.logShowFailedWebClientDialog(mContext, String.valueOf(error.getErrorCode()));
            EmptyViewHolderUtil.showEmptyHolderView(ShopifyWebActivity.this, mViewBinding.activityWebEmptyPlaceholder.getRoot(),
                    EmptyViewHolderUtil.EmptyViewType.NO_PAGE, view);
            DialogUtil.showWarn(ShopifyWebActivity.this, R.string.lbl_not_found_page, R.string.err_default);
        }
    }
}
