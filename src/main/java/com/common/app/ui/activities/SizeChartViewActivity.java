/*
 * Shows a size chart in a WebView, either from a URL or from an HTML fragment that applyStyle
 * wraps in a full page with width-limiting styles. newIntent writes the mode flag and whichever of
 * the URL or HTML is non-null, and setParams reads them back, letting the explicit flag override
 * the mode inferred from which extras exist. The WebViewClient is installed after the initial load
 * call, loads followed links in place, and shows a not-found placeholder when the main URL fails.
 */
package com.common.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.app.R;
import com.common.app.utils.EmptyViewHolderUtil;
import com.common.app.utils.ViewUtil;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;

public class SizeChartViewActivity extends BaseActivity {
    /**
     * Extra keys shared by newIntent and setParams.
     */
    private static String SIZE_CHART_URL_MODE = "SIZE_CHART_URL_MODE";
    private static String SIZE_CHART_URL = "SIZE_CHART_URL";
    private static String SIZE_CHART_HTMLSTRING = "SIZE_CHART_HTMLSTRING";

    // ui component'
    private WebView mWebView;
    private View mPageNotFoundPlaceHolder;

    /**
     * The URL and the HTML are kept in separate fields, so the error check only ever compares
     * against the URL.
     */
    private String mWebUrl,mWebHtmlString;
    private String mTitle = " ";
    boolean mUrlMode = true;// webviewclient logic

    // params
    public static Intent newIntent(Context context,boolean isUrlMode,String url,String htmlString) {
        Intent intent = new Intent(context, SizeChartViewActivity.class);
        // The mode flag is always written, so intents built here always carry extras and an
        // explicit mode.
        intent.putExtra(SIZE_CHART_URL_MODE,isUrlMode);
        // Null values are left out, so hasExtra in setParams reports false for them.
        if(ObjectUtil.isNotNull(url)) intent.putExtra(SIZE_CHART_URL, url);
        if(ObjectUtil.isNotNull(htmlString)) intent.putExtra(SIZE_CHART_HTMLSTRING, htmlString);
        return intent;
    }

    private void setParams() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            if (intent.hasExtra(SIZE_CHART_URL)) {
                mUrlMode = true;
                mWebUrl = intent.getStringExtra(SIZE_CHART_URL);
            }
            if (intent.hasExtra(SIZE_CHART_HTMLSTRING)) {
                mUrlMode = false;
                mWebHtmlString = intent.getStringExtra(SIZE_CHART_HTMLSTRING);
            }
            // The flag overrides the mode inferred above, which only serves as the default. For
            // example, newIntent(ctx, true, null, "<p>x</p>") first sets HTML mode, then the flag
            // restores URL mode, and since mWebUrl is null nothing loads.
            mUrlMode = intent.getBooleanExtra(SIZE_CHART_URL_MODE, mUrlMode);

            // The fixed title is applied only when extras exist; otherwise the title stays a
            // single space.
            mTitle = "SIZE CHART";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_size_chart);
        setParams();
        super.setCustomUpActionBar(R.id.toolbar, mTitle);

        mWebView = findViewById(R.id.activity_siz_chart);
        mPageNotFoundPlaceHolder = findViewById(R.id.activity_size_chart_empty_placeholder);
        ViewUtil.initWebView(mWebView);

        if (mUrlMode) {

            if (ObjectUtil.isNotEmpty(mWebUrl)) {
                mWebView.loadUrl(mWebUrl);
            }
        } else {
            //For html data
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setTextZoom(100);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            // If mWebHtmlString is null, StringBuilder.append writes the text "null" into the
            // body.
            String htmlData = applyStyle(mWebHtmlString);
            mWebView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        }


        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (ObjectUtil.isEmpty(url)) return true;

                // Links beginning with "intent" are swallowed; any other link is loaded inside
                // this WebView.
                if (!url.startsWith("intent")) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                NLogger.e(errorCode + " | " + description + " | " + mWebUrl + " | " + failingUrl);
                // In HTML mode mWebUrl is usually null, so load errors there are only logged.
                if (mWebUrl != null) {
                    // compare both urls ignoring a trailing slash
                    String webUrlTrimed = mWebUrl;
                    if (webUrlTrimed.endsWith("/")) {
                        webUrlTrimed = webUrlTrimed.substring(0, webUrlTrimed.length() - 1);
                    }

                    String failingUrlTrim = failingUrl;
                    if (failingUrlTrim.endsWith("/")) {
                        failingUrlTrim = failingUrlTrim.substring(0, failingUrlTrim.length() - 1);
                    }


                    if (webUrlTrimed.equalsIgnoreCase(failingUrlTrim)) {
                        EmptyViewHolderUtil.showEmptyHolderView(SizeChartViewActivity.this, mPageNotFoundPlaceHolder,
                                EmptyViewHolderUtil.EmptyViewType.NO_PAGE, mWebView);
                    }
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        super.updateCartMenuItem();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.createOptionMenuItems(R.menu.cart_menu, menu);
        return true;
    }

    /**
     * Wraps the fragment in an html, head and body page with a UTF-8 meta tag, a viewport tag and
     * a style block, and returns the result as a string.
     */
    public String applyStyle(String htmlString){
        StringBuilder sbdr = new StringBuilder(512);
        sbdr.append("<html>");
        sbdr.append("<head>");
        sbdr.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">");

        sbdr.append("<meta name=\"viewport\"  content=\"initial-scale=1, font-size=16px\"/>");

        // Images and divs are capped at the view width; each iframe gets a 1px width with a 100
        // percent min-width, so it stretches to the full width.
        sbdr.append("<style>" +
                "img {max-width:100%;height:auto}" +
                " div { max-width:100%;font-size:17px}" +
                " iframe { width: 1px; min-width: 100%; display:block; }");
        sbdr.append("</style>");
        sbdr.append("</head>");

        sbdr.append("<body>");
        sbdr.append(htmlString);
        sbdr.append("</body>");
        sbdr.append("</html>");
        return sbdr.toString();
    }

}
