/*
 * Drives AdminLoginActivity through sign-in and the preview shop lookup. A successful sign-in
 * switches GraphClientManager to the preview shop and starts LauncherActivity for a result. The
 * relaunched app must load that shop's home, opening the admin screen again while signed in
 * resumes it, and a canceled result ends the preview. Empty fields, a wrong password and an
 * account with no shop each give a toast and leave the main shop. Loaded data and the shop are
 * reset around each test because both are static.
 */
package com.common.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.TestUtil;
import com.common.app.activities.LauncherActivity;
import com.common.app.managers.DataManagerHelper;
import com.common.app.managers.GraphClientManager;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J16: admin preview — sign in, find the linked preview shop, relaunch on it, end the preview. */
@RunWith(RobolectricTestRunner.class)
public class AdminLoginActivityTest {
    /**
     * The domain the sign-in is expected to switch to for the admin account used below.
     */
    private static final String PREVIEW_SHOP = "priletor-preview.myshopify.com";

    @Before
    public void freshProcess() {
        // An admin build starts here with nothing loaded; earlier tests may have loaded the main shop.
        DataManagerHelper.getInstance().clearDataDataManager();
    }

    @After
    public void backToTheMainShop() {
        // The shop and the signed-in admin are static state; later tests run on the main shop.
        DataManagerHelper.getInstance().resetShopPreview();
        GraphClientManager.changeShop(RuntimeEnvironment.getApplication().getString(R.string.shopify_store_url_value),
                RuntimeEnvironment.getApplication().getString(R.string.shopify_store_front_key));
    }

    @Test
    public void signInRelaunchesOnThePreviewShopUntilThePreviewEnds() {
        AdminLoginActivity login = Robolectric.buildActivity(AdminLoginActivity.class).setup().get();
        signIn(login, "admin@priletor.test", "adminpass");
        // The launcher is started asynchronously because sign-in and the shop lookup answer off
        // the main thread.
        TestUtil.waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult launch = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(LauncherActivity.class.getName(), launch.intent.getComponent().getClassName());
        // SHOP_DOMAIN is a static field, so the switch shows up here directly.
        assertEquals(PREVIEW_SHOP, GraphClientManager.SHOP_DOMAIN);

        // The relaunched app loads the preview shop's own home page.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch.intent).setup().get();
        TestUtil.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        FeaturedActivity home = Robolectric.buildActivity(FeaturedActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Each pass idles 50 ms so the block list can bind and lay out, then searches the whole
        // window for the preview shop's block title.
        TestUtil.waitFor(() -> {
            // lets the home's block list lay out
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return shows(home.getWindow().getDecorView(), "Preview Picks");
        });

        // Opening the admin screen again while signed in resumes the stored preview shop.
        GraphClientManager.changeShop("other.myshopify.com", "other-token");
        AdminLoginActivity resumed = Robolectric.buildActivity(AdminLoginActivity.class).setup().get();
        // No wait is needed here, because with a stored preview the screen starts the launcher
        // during setup.
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(resumed).getNextStartedActivity().getComponent().getClassName());
        assertEquals(PREVIEW_SHOP, GraphClientManager.SHOP_DOMAIN);

        // Coming back from the preview ends it: signed out, stored shop gone, form cleared.
        shadowOf(login).receiveResult(launch.intent, Activity.RESULT_CANCELED, null);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(DataManagerHelper.getInstance().getShopUrlForPreview());
        assertEquals("", text(login, R.id.admin_emailInputField));
        // Each call removes one queued intent, and the loop ends when the queue is empty, so the
        // next check sees only what the new screen starts.
        while (shadowOf(login).getNextStartedActivity() != null) {
            // forget the screens started so far
        }
        AdminLoginActivity again = Robolectric.buildActivity(AdminLoginActivity.class).setup().get();
        // Signed out with no stored shop, a new admin screen starts nothing.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsWrongPasswordAndUnlinkedAccountGetTheAppsMessage() {
        AdminLoginActivity login = Robolectric.buildActivity(AdminLoginActivity.class).setup().get();
        signIn(login, "", "");
        // Empty fields are refused on the spot, so the toast is there without waiting.
        assertEquals("Please check your Email/ Password", ShadowToast.getTextOfLatestToast());

        signIn(login, "admin@priletor.test", "wrongpass");
        // The wrong password is rejected by the sign-in service, which answers asynchronously.
        TestUtil.waitFor(() -> "Login Failed".equals(ShadowToast.getTextOfLatestToast()));

        signIn(login, "nobody@priletor.test", "nobodypass");
        TestUtil.waitFor(() -> "No Store found. Please check your account".equals(ShadowToast.getTextOfLatestToast()));
        // The account with no linked shop neither starts the launcher nor changes the shop domain.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.shopify_store_url_value),
                GraphClientManager.SHOP_DOMAIN);
    }

    @Test
    public void forgottenPasswordResetsInAdminModeAndFillsTheReturnedEmail() {
        AdminLoginActivity login = Robolectric.buildActivity(AdminLoginActivity.class).setup().get();
        login.findViewById(R.id.priletor_admin_forgot_password).performClick();
        ShadowActivity.IntentForResult reset = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(ResetPasswordActivity.class.getName(), reset.intent.getComponent().getClassName());
        // The reset screen must be told that it serves an admin account.
        assertTrue(reset.intent.getBooleanExtra("isAdminMode", false));

        // The admin account is an account of the sign-in service, not a shop customer.
        ResetPasswordActivity resetScreen = Robolectric.buildActivity(ResetPasswordActivity.class, reset.intent).setup().get();
        ((EditText) resetScreen.findViewById(R.id.emailInputField)).setText("admin@priletor.test");
        resetScreen.findViewById(R.id.loginActionButton).performClick();
        TestUtil.waitFor(resetScreen::isFinishing);

        ShadowActivity finished = shadowOf(resetScreen);
        assertEquals(Activity.RESULT_OK, finished.getResultCode());
        // Passes the reset screen's own result code and data back, so the email it returns fills
        // the login form.
        shadowOf(login).receiveResult(reset.intent, finished.getResultCode(), finished.getResultIntent());
        assertEquals("admin@priletor.test", text(login, R.id.admin_emailInputField));
    }

    private static void signIn(AdminLoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.admin_emailInputField)).setText(email);
        ((EditText) login.findViewById(R.id.admin_passwordInputField)).setText(password);
        login.findViewById(R.id.admin_loginActionButton).performClick();
    }

    /**
     * Throws ClassCastException if the id does not name a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search of the view tree that stops at the first match; any TextView subclass,
     * such as a Button, can match, and a substring is enough.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
