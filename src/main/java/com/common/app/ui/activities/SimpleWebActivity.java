/*
 * Shows a web page or an inline HTML string in a WebView with back, forward and refresh buttons,
 * and takes its content from the "url", "html_string" and "title" intent extras. setParams has to
 * run first in onCreate because the title, the load call and the text zoom all read the fields it
 * fills. A custom WebViewClient sends WhatsApp, Snapchat and Facebook links out through
 * ACTION_VIEW intents, drops links that start with "intent", and loads every other link in place.
 * When a page finishes, the client injects the configured custom CSS and refreshes the enabled
 * state of the navigation buttons. If the main URL fails to load, a not-found placeholder replaces
 * the page and the control bar is hidden.
 */
package com.common.app.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.common.app.R;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.utils.EmptyViewHolderUtil;
import com.common.app.utils.ViewUtil;
import com.priletor.common.utils.AppUtil;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;

public class SimpleWebActivity extends BaseActivity {
    // ui component'
    private WebView mWebView;
    private View mPageNotFoundPlaceHolder;
    private ImageButton mWebBackButton, mWebForwardButton, mWebRefreshButton;


    /**
     * Shared by both modes: it holds a URL when mUrlMode is true and raw HTML markup when it is
     * false.
     */
    private String mWebUrl;     // url to be loaded
    /**
     * A single space is used as the toolbar title when no "title" extra is supplied.
     */
    private String mTitle = " ";
    /**
     * True selects loadUrl; false selects loadDataWithBaseURL and a 300 percent text zoom.
     */
    boolean mUrlMode = true;// webviewclient logic


    // params
    public static Intent newIntent(Context context) {
        // No extras are added here, so the caller must put "url" or "html_string" on the intent;
        // otherwise mWebUrl stays null and nothing is loaded.
        return new Intent(context, SimpleWebActivity.class);
    }

    private void setParams() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            if (intent.hasExtra("url")) {
                mUrlMode = true;
                mWebUrl = intent.getStringExtra("url");
            }
            // This is checked after "url", so when both extras are present the HTML string
            // replaces the URL and switches the activity into HTML mode.
            if (intent.hasExtra("html_string")) {
                mUrlMode = false;
                mWebUrl = intent.getStringExtra("html_string");
            }
            if (intent.hasExtra("title")) {
                mTitle = intent.getStringExtra("title");
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_web);
        // Must come before setCustomUpActionBar and the load calls below, since they read mTitle,
        // mWebUrl and mUrlMode.
        setParams();
        super.setCustomUpActionBar(R.id.toolbar, mTitle);

        mWebView = findViewById(R.id.activity_web_webview);
        mPageNotFoundPlaceHolder = findViewById(R.id.activity_web_empty_placeholder);
        // The bar is shown here and hidden again by onReceivedError when the main page fails.
        findViewById(R.id.webview_control_container).setVisibility(View.VISIBLE);
mWebBackButton = findViewById(R.id.control_back_button);
        mWebForwardButton = findViewById(R.id.control_forward_button);
        mWebRefreshButton = findViewById(R.id.control_refresh_button);

mWebBackButton.setOnClickListener((v)->{

                    if(mWebView.canGoBack()) mWebView.goBack();

});

        findViewById(R.id.control_forward_button).setOnClickListener((v)->{

            if(mWebView.canGoForward()) mWebView.goForward();

        });


  mWebRefreshButton.setOnClickListener((v)->{
                    mWebView.reload();
});

        ViewUtil.initWebView(mWebView);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An empty URL is consumed by returning true, so the WebView does not navigate at
                // all.
                if (ObjectUtil.isEmpty(url)) return true;
NLogger.i("url: "+url);
                if (url.startsWith("whatsapp://")) {
                    openSocialApp("com.whatsapp", url);
                    return true;
                }
                // This uses contains rather than startsWith, so the scheme matches anywhere in the
                // URL.
                if(url.contains("snapchat://")) {
                    openSocialApp("com.snapchat.android", url);
                    return true;
                }
                // Facebook message links are checked before the general facebook.com test,
                // although both branches load the link in the WebView and also fire an ACTION_VIEW
                // intent.
                if(url.contains("m.facebook.com/msg"))
                {
                    view.loadUrl(url);
                    Intent intent_facebook=new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent_facebook);
                    return true;
                }
                if (url.contains("facebook.com")) {
                    view.loadUrl(url);
                    Intent intent_facebook=new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(intent_facebook);
                    return true;
                }

                // Links beginning with "intent" are swallowed: nothing loads and no app is opened.
                // Returning true for every other link means this client, not the WebView default,
                // performs the load.
                if (!url.startsWith("intent")) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // CSS goes in after each page finishes, once the document head exists to append
                // the style element to.
                injectCss(view);
                // Navigation changes the history, so the button state is recomputed here.
                updateWebviewControl();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                NLogger.e(errorCode + " | " + description + " | " + mWebUrl + " | " + failingUrl);
                // In HTML mode mWebUrl holds the markup, so the comparison runs against that text
                // rather than against a URL.
                if (mWebUrl != null) {
                    // compare both urls ignoring a trailing slash
                    String webUrlTrimed = mWebUrl;
                    // Trailing slashes are removed from both sides, so "abc/" and "ABC" compare
                    // equal under equalsIgnoreCase.
                    if (webUrlTrimed.endsWith("/")) {
                        webUrlTrimed = webUrlTrimed.substring(0, webUrlTrimed.length() - 1);
                    }

                    String failingUrlTrim = failingUrl;
                    if (failingUrlTrim.endsWith("/")) {
                        failingUrlTrim = failingUrlTrim.substring(0, failingUrlTrim.length() - 1);
                    }


                    // Only a failure of the main URL swaps in the placeholder. Failures of
                    // sub-resources or of later navigations are just logged.
                    if (webUrlTrimed.equalsIgnoreCase(failingUrlTrim)) {
                        EmptyViewHolderUtil.showEmptyHolderView(SimpleWebActivity.this, mPageNotFoundPlaceHolder,
                                EmptyViewHolderUtil.EmptyViewType.NO_PAGE, mWebView);
                        findViewById(R.id.webview_control_container).setVisibility(View.GONE);
                    }
                }

            }
        });
        if (!mUrlMode) {
            mWebView.getSettings().setTextZoom(300);
        }
        // A null or empty mWebUrl loads nothing in either mode. HTML is loaded with a null base
        // URL, so relative links inside it have no base to resolve against.
        if (ObjectUtil.isNotEmpty(mWebUrl) && mUrlMode) {
            mWebView.loadUrl(mWebUrl);
        } else if (ObjectUtil.isNotEmpty(mWebUrl)) {
            mWebView.loadDataWithBaseURL(null, mWebUrl, "text/html", "utf-8", null);
        }


        // Sets the initial button state; canGoBack and canGoForward report no history at this
        // point, and onPageFinished refreshes the state later.
        updateWebviewControl();
    }
    /**
     * Each direction gets both an icon and an enabled flag from the WebView history, so a disabled
     * button also ignores clicks.
     */
    private void updateWebviewControl(){
        if(mWebView.canGoBack()){
            mWebBackButton.setImageResource(R.drawable.ic_control_back_24dp);
            mWebBackButton.setEnabled(true);
        }else{
            mWebBackButton.setImageResource(R.drawable.ic_control_back_disabled_24dp);
            mWebBackButton.setEnabled(false);
        }
        if(mWebView.canGoForward()){
            mWebForwardButton.setImageResource(R.drawable.ic_control_forward_24dp);
            mWebForwardButton.setEnabled(true);
        }else{
            mWebForwardButton.setImageResource(R.drawable.ic_control_forward_disabled_24dp);
            mWebForwardButton.setEnabled(false);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        super.updateCartMenuItem();
        // Forwards the lifecycle to the WebView so it pauses and resumes along with the activity.
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        mWebView.onPause();
    }

    @Override
    public void onBackPressed() {
        // The back key steps through web history first and leaves the activity only when there is
        // none left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null)
            mWebView.destroy();
        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.createOptionMenuItems(R.menu.cart_menu, menu);
        return true;
    }

    /**
     * If the package is not installed, AppUtil.openApp is called with the package name; otherwise
     * the link is opened through an ACTION_VIEW intent.
     */
    private void openSocialApp(String packageName, String link) {

        //Check target package exists or not.
        if (!AppUtil.isAppInstalled(mContext, packageName))
            AppUtil.openApp(mContext, packageName);
        else {
            Intent intentWhatApp =
                    new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(intentWhatApp);
        }
    }
    private void openFacebookApp(String packageName, String link) {

        try {
            // The link is rewritten by AppUtil.getFacebookLinkUrl before it is opened. An
            // ActivityNotFoundException is caught and ignored, so a missing handler does nothing.
            link = AppUtil.getFacebookLinkUrl(mContext, packageName,link);

            Intent intent_facebook=new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(intent_facebook);
            return;
        }catch(ActivityNotFoundException anf){

        }

    }

    /**
     * Runs a javascript: URL that appends a style element holding the custom CSS to the page head.
     * It returns early when no CSS is configured.
     */
    public void injectCss(WebView webview ) {
        String css = SettingIntegrationManager.newInstance().getCustomSignupCss();
        if(ObjectUtil.isEmpty(css)) return;

        String parent = "javascript:(function() { ";
        String data = parent+"var style = document.createElement(\'style\'); style.innerHTML = \'";
        // Backslashes are escaped first so the backslashes added by later replacements are not
        // doubled. For example, a'b followed by a newline becomes a\'b\n, which fits inside the
        // single-quoted JS string.
        data = data+css.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")+"\'; document.head.appendChild(style);";
        String end = "})()";
        String javascriptScript = data+end;
        // Any exception from loadUrl is dropped, so the page just stays unstyled.
        try {
            webview.loadUrl(javascriptScript);
        }catch(Exception ex){

        }
    }

}
