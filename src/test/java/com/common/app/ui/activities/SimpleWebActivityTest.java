/*
 * Drives the app from the launcher to the home screen, then checks that each web page it opens
 * lands in a screen with the expected URL loaded and toolbar title. The pages come from a helper
 * call, the account menu's terms entry and the drawer's custom items. openFromMenu waits for the
 * drawer's menu to fill before clicking an item and returns the started intent. assertPage builds
 * that intent into a SimpleWebActivity and checks it, and title reads the toolbar text of any
 * BaseActivity. The social page's screen is then fed links through its WebViewClient; each check
 * consumes the next recorded started intent, so their order matters.
 */
package com.common.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.TestUtil;
import com.common.app.activities.LauncherActivity;
import com.common.app.managers.DataManager;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * J12: the shop's privacy and terms pages and the menu's custom page and social link load in the web screen
 * with their toolbar title; chat and social links in a page leave the app with the intent the screen builds.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleWebActivityTest {

    @Test
    public void pagesLoadWithTheirTitleAndAppLinksLeaveTheApp() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher starts the home screen asynchronously; peek does not consume the intent, so
        // the same intent is still there for getNextStartedActivity below.
        TestUtil.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        FeaturedActivity home = Robolectric.buildActivity(FeaturedActivity.class, shadowOf(launcher).getNextStartedActivity())
                .setup().get();

        OpenViewHelper.openWeb(home, DataManager.getInstance().getShopPrivacyUrl());
        // The privacy page is expected to show a title of a single space, not an empty one.
        assertPage(shadowOf(home).getNextStartedActivity(), "https://priletor-demo.myshopify.com/policies/privacy-policy", " ");

        AccountMenuActivity account = Robolectric.buildActivity(AccountMenuActivity.class, openFromMenu(home, "MY ACCOUNT")).setup().get();
        account.findViewById(R.id.terms_menu).performClick();
        TermsActivity terms = CollectionItemsActivityTest.next(account, TermsActivity.class);
        assertEquals("https://priletor-demo.myshopify.com/policies/terms-of-service",
                shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("Terms of service", title(terms));

        assertPage(openFromMenu(home, "ABOUT US"), "https://priletor-demo.myshopify.com/pages/about-us", "ABOUT US");
        SimpleWebActivity web = assertPage(openFromMenu(home, "INSTAGRAM"), "https://www.instagram.com/priletor.demo", "INSTAGRAM");

        // Links the page follows: chat apps open in their app (or its store page when missing), Facebook outside.
        WebView webView = web.findViewById(R.id.activity_web_webview);
        // The client is read from the shadow so links can be handed to shouldOverrideUrlLoading
        // directly, without any real navigation.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        ShadowActivity screen = shadowOf(web);
        // With no chat app installed yet, the screen's intent points at the store listing for its
        // package.
        client.shouldOverrideUrlLoading(webView, "whatsapp://send?phone=15550100");
        assertEquals("market://details?id=com.whatsapp", screen.getNextStartedActivity().getDataString());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registering a PackageInfo carrying only the package name is enough to switch the same
        // link to a direct ACTION_VIEW of the chat URL.
        shadowOf(web.getPackageManager()).installPackage(whatsapp);
        client.shouldOverrideUrlLoading(webView, "whatsapp://send?phone=15550100");
        Intent chat = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " whatsapp://send?phone=15550100", chat.getAction() + " " + chat.getDataString());
        client.shouldOverrideUrlLoading(webView, "https://m.facebook.com/msg/priletor.demo");
        assertEquals("https://m.facebook.com/msg/priletor.demo", screen.getNextStartedActivity().getDataString());
        client.shouldOverrideUrlLoading(webView, "https://priletor-demo.myshopify.com/pages/contact");
        // A link on the shop's own host starts no activity and is loaded into the same WebView
        // instead.
        assertNull(screen.getNextStartedActivity());
        assertEquals("https://priletor-demo.myshopify.com/pages/contact", shadowOf(webView).getLastLoadedUrl());
    }

    /** Clicks the drawer's custom menu item with this title, once the menu has loaded, and returns the screen it starts. */
    private static Intent openFromMenu(FeaturedActivity home, String title) {
        NavigationView drawer = home.findViewById(R.id.drawer_options_container);
        // A one-element array because the lambda can only capture effectively final locals;
        // waitFor re-runs it until it returns true.
        MenuItem[] item = new MenuItem[1];
        TestUtil.waitFor(() -> {
            for (int i = 0; i < drawer.getMenu().size(); i++) {
                // Each pass scans every item and keeps the last match, so item[0] stays null until
                // the menu has loaded an item with this exact title.
                item[0] = title.equals(String.valueOf(drawer.getMenu().getItem(i).getTitle())) ? drawer.getMenu().getItem(i) : item[0];
            }
            return item[0] != null;
        });
        // performIdentifierAction runs the drawer's item handling as a tap would, so the screen
        // records the activity it starts.
        drawer.getMenu().performIdentifierAction(item[0].getItemId(), 0);
        return shadowOf(home).getNextStartedActivity();
    }

    private static SimpleWebActivity assertPage(Intent intent, String url, String title) {
        // The target class is checked first, so an intent for some other screen fails here instead
        // of building the wrong activity.
        assertEquals(SimpleWebActivity.class.getName(), intent.getComponent().getClassName());
        SimpleWebActivity web = Robolectric.buildActivity(SimpleWebActivity.class, intent).setup().get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.activity_web_webview)).getLastLoadedUrl());
        assertEquals(title, title(web));
        return web;
    }

    private static String title(BaseActivity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title_tv)).getText().toString();
    }
}
