/*
 * Loads the shop terms URL from DataManager into a WebView under a toolbar titled from a string
 * resource.
 */
package com.common.app.ui.activities;

import android.os.Bundle;
import android.webkit.WebView;

import com.common.app.R;
import com.common.app.managers.DataManager;

public class TermsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_terms);
        super.setCustomUpActionBar(R.id.toolbar, getString(R.string.lbl_terms_of_service));

        WebView webview = findViewById(R.id.webView);
        // No WebViewClient is set on this WebView, unlike the other web screens.
        webview.loadUrl(DataManager.getInstance().getShopTermsUrl());
    }
}
