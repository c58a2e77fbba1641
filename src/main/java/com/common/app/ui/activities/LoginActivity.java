/*
 * Both buttons read the e-mail and password fields and run validateFields, which marks each bad
 * field and stops the request. Only then is DataManager or AccountManager called, and its callback
 * hides the loading view and either finishes with a result or passes the message to showErrors. A
 * successful sign up calls login again, so a new customer leaves through the same path as a
 * returning one. The reset screen is started for a result so that its e-mail can fill the e-mail
 * field here.
 */
package com.common.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.common.app.R;
import com.common.app.analytics.AnalyticsHelper;
import com.common.app.databinding.ActivityAuthBinding;
import com.common.app.managers.AccountManager;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.ToastFactory;
import com.priletor.common.utils.ObjectUtil;

/**
 * Customer log in and sign up with e-mail and password. A successful log in, or a sign up
 * followed by its log in, returns RESULT_OK; guest checkout (offered with "CHECKOUTMODE") returns
 * CartActivity.WILL_GO_TO_GUEST_CHECKOUT. With "forcedLogin" the app cannot be used without
 * logging in, so Back leaves the app.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Matched in onActivityResult, so only the reset screen's result can fill the e-mail field.
     */
    private static final int RESET_PASSWORD_REQUEST = 1;

    private ActivityAuthBinding mViewBinding;
    /**
     * Read once in onCreate and used again by onBackPressed, so the toolbar and Back always follow
     * the same mode.
     */
    private boolean mIsForcedLogin;

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityAuthBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());

        // Without the extra this defaults to false: a normal login with an Up arrow and a normal
        // Back.
        mIsForcedLogin = getIntent().getBooleanExtra("forcedLogin", false);
        // A forced login has no Up arrow: there is no screen to go back to.
        if (mIsForcedLogin) {
            setCustomUpNoActionBar(R.id.auth_toolbar, getString(R.string.lbl_login));
        } else {
            setCustomUpActionBar(mViewBinding.authToolbar.getRoot(), getString(R.string.lbl_login));
        }

        mViewBinding.loginActionButton.setOnClickListener(v -> login());

        // The OR keeps the flags already set and only adds the underline.
        mViewBinding.forgotPassword.setPaintFlags(mViewBinding.forgotPassword.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mViewBinding.forgotPassword.setOnClickListener(v ->
                startActivityForResult(new Intent(mContext, ResetPasswordActivity.class), RESET_PASSWORD_REQUEST));

        // When accounts cannot be created, the register link and textView7 are both hidden, so
        // nothing can start signup.
        if (DataManagerHelper.getInstance().canCreateAccount()) {
            mViewBinding.registerActionLink.setOnClickListener(v -> signup());
        } else {
            mViewBinding.textView7.setVisibility(View.GONE);
            mViewBinding.registerActionLink.setVisibility(View.GONE);
        }

        // Guest checkout is offered only when the cart sends CHECKOUTMODE, i.e. an account is
        // optional.
        if (getIntent().getBooleanExtra("CHECKOUTMODE", false)) {
            mViewBinding.guestCheckoutButton.setOnClickListener(v -> {
                setResult(CartActivity.WILL_GO_TO_GUEST_CHECKOUT);
                finish();
            });
        } else {
            mViewBinding.guestCheckoutOrText.setVisibility(View.GONE);
            mViewBinding.guestCheckoutButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reset screen hands back the e-mail it sent the link to.
        if (requestCode == RESET_PASSWORD_REQUEST && resultCode == RESULT_OK && data != null) {
            String email = data.getStringExtra("userEmail");
            if (ObjectUtil.isNotEmpty(email)) {
                mViewBinding.emailInputField.setText(email);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (mIsForcedLogin) {
            // finishAffinity closes this activity and those below it in the task, so Back cannot
            // reach a screen that needs a login.
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }

    private String getEmail() {
        return String.valueOf(mViewBinding.emailInputField.getText()).trim();
    }

    private String getPassword() {
        return String.valueOf(mViewBinding.passwordInputField.getText());
    }

    private void login() {
        String email = getEmail();
        String password = getPassword();
        // A failed check has already marked the fields, so no loading view is shown and no request
        // is sent.
        if (!validateFields(email, password)) return;

        showLoadingView();
        // Both outcomes run their view changes through runOnUiThread, whatever thread DataManager
        // answers on.
        DataManager.getInstance().login(email, password, new BaseCallback() {
            @Override
            public void onResponse(int status) {
                runOnUiThread(() -> {
                    hideLoadingView();
                    AnalyticsHelper.logLogIn(mContext);
                    setResult(RESULT_OK);
                    finish();
                });
            }

            @Override
            public void onFailure(String errorMessage) {
                runOnUiThread(() -> {
                    hideLoadingView();
                    showErrors(errorMessage);
                });
            }
        }, mContext);
    }

    /**
     * Opens the shop's own sign-up page when one is set; otherwise creates the customer from the
     * e-mail and password fields and logs the new customer in.
     */
    private void signup() {
        SettingIntegrationManager integrationManager = SettingIntegrationManager.newInstance();
        if (integrationManager.isSupportCustomSignup() && ObjectUtil.isNotEmpty(integrationManager.getCustomSignupUrl())) {
            OpenViewHelper.openWeb(mContext, integrationManager.getCustomSignupUrl());
            return;
        }

        String email = getEmail();
        String password = getPassword();
        if (!validateFields(email, password)) return;

        showLoadingView();
        new AccountManager().signup(email, password, null, null, false, new BaseCallback() {
            @Override
            public void onResponse(int status) {
                hideLoadingView();
                AnalyticsHelper.logSignUp(mContext);
                // login reads the fields again, which still hold what was just signed up, and
                // shows its own loading view and result.
                login();
            }

            @Override
            public void onFailure(String errorMessage) {
                hideLoadingView();
                showErrors(errorMessage);
            }
        });
    }

    private void showErrors(String errorMessage) {
        // Messages about the customer (unknown or taken e-mail) belong to the e-mail field.
        if (ObjectUtil.isNotEmpty(errorMessage) && errorMessage.toLowerCase().contains("customer")) {
            mViewBinding.emailInputField.setError(errorMessage);
        } else {
            ToastFactory.error(mContext, errorMessage);
        }
    }

    private boolean validateFields(String username, String pwd) {
        // Every check runs instead of returning at the first failure, so an empty e-mail and an
        // empty password are both marked at once and the method returns false.
        boolean isValid = true;

        if (!CommonUtils.isNotEmpty(username)) {
            isValid = false;
            mViewBinding.emailInputField.setError("Field cannot be empty");
        } else if (!CommonUtils.isEmailValid(username)) {
            isValid = false;
            mViewBinding.emailInputField.setError("Invalid email");
        }

        if (!CommonUtils.isNotEmpty(pwd)) {
            isValid = false;
            mViewBinding.passwordInputField.setError("Field cannot be empty");
        }
        return isValid;
    }
}
