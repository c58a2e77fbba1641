/*
 * Exercises the customer account flows by building each screen from the intent the previous one
 * started, and handing results back by hand with receiveResult, since Robolectric runs no started
 * screen on its own. CurrentUser is process-wide: the @Before logs out, and restart clears its
 * static instance so the next getInstance builds it again from what was saved, which is how the
 * tests check what survives a restart. fill and logIn are shared helpers; FeaturedActivityTest
 * also logs in through logIn.
 */
package com.common.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.TestUtil;
import com.common.app.model.CurrentUser;
import com.common.app.utils.NotificationCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

/** J8: the customer account on the storefront stand-in — sign up, log in, account details, reset password, log out. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void startAsGuest() {
        // CurrentUser outlives each test's app in this JVM.
        if (CurrentUser.getInstance().isAuthenticated()) {
            CurrentUser.getInstance().logout();
        }
    }

    /** The app starts again: CurrentUser is built anew from what it saved. */
    static void restart() throws Exception {
        // The field is static, so the target passed to set is null and the value null clears it.
        Field instance = CurrentUser.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Sets both fields only; the caller taps whichever action it tests.
     */
    static void fill(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.emailInputField)).setText(email);
        ((EditText) login.findViewById(R.id.passwordInputField)).setText(password);
    }

    /** Logs in on the login screen the intent opens and waits until it closes with RESULT_OK. */
    static void logIn(Intent loginIntent, String email, String password) {
        // setup brings the login screen through its whole start-up before the fields are filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        fill(login, email, password);
        login.findViewById(R.id.loginActionButton).performClick();
        // Login completes asynchronously; the screen finishing marks the end of it.
        TestUtil.waitFor(login::isFinishing);
        // The result code is read from the shadow, since no caller receives it here.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void signUpLogOutLogInAndSeeTheAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The drawer's account entry.
        AccountMenuActivity menu = Robolectric.buildActivity(AccountMenuActivity.class,
                AccountMenuActivity.newIntent(app).putExtra("title", "MY ACCOUNT")).setup().get();
        TextView label = menu.findViewById(R.id.account_menu);
        // The @Before logged out, so a guest sees Log in.
        assertEquals("Log in", label.getText().toString());

        // Sign up: the customer is created, then logged in.
        label.performClick();
        // Pops the started intent together with its request code; that intent then builds the
        // login screen.
        ShadowActivity.IntentForResult forLogin = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), forLogin.intent.getComponent().getClassName());
        LoginActivity signUp = Robolectric.buildActivity(LoginActivity.class, forLogin.intent).setup().get();
        // nanoTime makes the address new on each run, so sign-up is not refused as already taken,
        // a case tested separately.
        String email = "new" + System.nanoTime() + "@example.com";
        fill(signUp, email, "newpass1");
        signUp.findViewById(R.id.registerActionLink).performClick();
        TestUtil.waitFor(signUp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());
        assertTrue(CurrentUser.getInstance().isAuthenticated());
        assertEquals(email, CurrentUser.getInstance().getEmail());
        // Hands the login's result back to the menu, as the system would on return, so the menu
        // updates its label.
        shadowOf(menu).receiveResult(forLogin.intent, Activity.RESULT_OK, null);
        assertEquals("Log out", label.getText().toString());

        // Log out: the customer is forgotten, also after a restart, and the listening screens are told.
        AtomicInteger told = new AtomicInteger();
        // Counts logout broadcasts; registered before the tap so the one sent cannot be missed.
        BroadcastReceiver listener = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.incrementAndGet();
            }
        };
        NotificationCenter.addLogoutObserver(app, listener);
        label.performClick();
        // Waits for exactly one notice.
        TestUtil.waitFor(() -> told.get() == 1);
        // Removed so later tests do not count into this receiver.
        NotificationCenter.removeLogoutObserver(app, listener);
        assertEquals("Log in", label.getText().toString());
        // After a restart the rebuilt CurrentUser must not find the logged-out customer.
        restart();
        assertFalse(CurrentUser.getInstance().isAuthenticated());

        // Log in as Jane; the login outlives a restart.
        label.performClick();
        // The menu's tap started the login screen; logIn logs in there and waits for RESULT_OK.
        logIn(shadowOf(menu).getNextStartedActivity(), "jane@example.com", "secret123");
        // The token taken before the restart must equal the one restored after it.
        String token = CurrentUser.getInstance().getAccessToken();
        restart();
        CurrentUser restored = CurrentUser.getInstance();
        assertEquals(token, restored.getAccessToken());
        assertEquals("jane@example.com", restored.getEmail());
        assertEquals("Jane Doe", restored.getDisplayName());

        // Her account: details and default address.
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, AccountActivity.newIntent(app)).setup().get();
        TextView details = account.findViewById(R.id.account_details_label);
        // Account details load asynchronously; the label is empty until they arrive.
        TestUtil.waitFor(() -> details.getText().length() > 0);
        // Name and e-mail share the label, one per line.
        assertEquals("Jane Doe\njane@example.com", details.getText().toString());
        assertEquals("1 Main Street", ((EditText) account.findViewById(R.id.account_details_address_1_value)).getText().toString());
        assertEquals("Springfield", ((EditText) account.findViewById(R.id.account_details_city_value)).getText().toString());
        // Visible here because the shown address is the customer's default.
        assertEquals(View.VISIBLE, account.findViewById(R.id.account_details_default_label).getVisibility());
    }

    @Test
    public void fromTheDrawerToTheAccountDetailsSaveAChangedAddress() {
        // The home screen is reached through the launcher and its drawer menu.
        FeaturedActivity home = NavigateToCategoriesActivityTest.home();
        // The menu is built from the intent the drawer's MY ACCOUNT item started.
        AccountMenuActivity menu = Robolectric.buildActivity(AccountMenuActivity.class,
                NavigateToCategoriesActivityTest.tap(home, "MY ACCOUNT")).setup().get();
        menu.findViewById(R.id.account_menu).performClick();
        ShadowActivity.IntentForResult forLogin = shadowOf(menu).getNextStartedActivityForResult();
        logIn(forLogin.intent, "jane@example.com", "secret123");
        // The login result goes back to the menu so it shows the logged-in entries.
        shadowOf(menu).receiveResult(forLogin.intent, Activity.RESULT_OK, null);

        menu.findViewById(R.id.account_details_menu).performClick();
        // The account screen is taken from what the menu's tap started.
        AccountActivity account = CollectionItemsActivityTest.next(menu, AccountActivity.class);
        EditText apartment = account.findViewById(R.id.account_details_address_2_value);
        TextView editSave = account.findViewById(R.id.account_details_edit_link);
        // Waits until the saved address has loaded, so the edit starts from stored values.
        TestUtil.waitFor(() -> "1 Main Street".equals(((EditText) account.findViewById(R.id.account_details_address_1_value)).getText().toString()));
        // The first tap switches the form to editing; the second saves.
        editSave.performClick();
        apartment.setText("Apt 7");
        editSave.performClick();
        // The link reading Edit again marks the save as done.
        TestUtil.waitFor(() -> "Edit".equals(editSave.getText().toString()));
        assertEquals("Apt 7", apartment.getText().toString());
    }

    @Test
    public void loginAndSignUpRefuseBadInputWithTheAppsMessages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        EditText email = login.findViewById(R.id.emailInputField);
        EditText password = login.findViewById(R.id.passwordInputField);
        View loginButton = login.findViewById(R.id.loginActionButton);

        loginButton.performClick();
        // String.valueOf turns a missing error into "null", so a failed check shows a readable
        // mismatch rather than throwing.
        assertEquals("Field cannot be empty", String.valueOf(email.getError()));
        assertEquals("Field cannot be empty", String.valueOf(password.getError()));

        // An address with no dot after the at sign is refused before any request.
        fill(login, "jane@example", "secret123");
        loginButton.performClick();
        assertEquals("Invalid email", String.valueOf(email.getError()));

        // The storefront's refusal of a wrong password is about the customer, so it goes to the e-mail field.
        fill(login, "jane@example.com", "wrong-password");
        loginButton.performClick();
        TestUtil.waitFor(() -> "Unidentified customer".equals(String.valueOf(email.getError())));
        // The screen stays open and the user stays a guest after the refusal.
        assertFalse(login.isFinishing());
        assertFalse(CurrentUser.getInstance().isAuthenticated());

        // Signing up with a taken e-mail gets the storefront's message as a toast.
        fill(login, "jane@example.com", "secret123");
        login.findViewById(R.id.registerActionLink).performClick();
        // The sign-up refusal arrives asynchronously as a toast, so the test waits for its text.
        TestUtil.waitFor(() -> "Email has already been taken".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(CurrentUser.getInstance().isAuthenticated());
    }

    @Test
    public void resetPasswordForAKnownEmailOnly() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        login.findViewById(R.id.forgotPassword).performClick();
        // The reset screen is started for a result, which carries the e-mail back.
        ShadowActivity.IntentForResult forReset = shadowOf(login).getNextStartedActivityForResult();
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, forReset.intent).setup().get();
        EditText email = reset.findViewById(R.id.emailInputField);

        email.setText("nobody@example.com");
        reset.findViewById(R.id.loginActionButton).performClick();
        // An unknown address shows the refusal and keeps the reset screen open.
        TestUtil.waitFor(() -> "Could not find customer".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reset.isFinishing());

        email.setText("jane@example.com");
        reset.findViewById(R.id.loginActionButton).performClick();
        // A known address closes the reset screen with RESULT_OK.
        TestUtil.waitFor(reset::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        // The login form gets the e-mail back.
        shadowOf(login).receiveResult(forReset.intent, Activity.RESULT_OK, shadowOf(reset).getResultIntent());
        assertEquals("jane@example.com", ((EditText) login.findViewById(R.id.emailInputField)).getText().toString());
    }
}
