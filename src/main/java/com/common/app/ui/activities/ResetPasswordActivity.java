package com.common.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.common.app.R;
import com.common.app.databinding.ActivityAuthBinding;
import com.common.app.managers.DataManager;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.ToastFactory;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Sends the shop's password reset e-mail for the entered address, on the log in layout with only
 * the e-mail field. On success it returns RESULT_OK with that address as "userEmail" (and an
 * empty "userPass"), which the calling log in form fills in. With "isAdminMode" the e-mail goes to
 * the sign-in service (FirebaseAuth) instead.
 */
public class ResetPasswordActivity extends BaseActivity {

    private ActivityAuthBinding mViewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityAuthBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        setCustomUpActionBar(mViewBinding.authToolbar.getRoot(), getString(R.string.lbl_reset_password));

        mViewBinding.tvSignInToYourAccount.setText(R.string.msg_reset_password_description);
        mViewBinding.passwordContainer.setVisibility(View.GONE);
        mViewBinding.forgotPassword.setVisibility(View.GONE);
        mViewBinding.textView7.setVisibility(View.GONE);
        mViewBinding.registerActionLink.setVisibility(View.GONE);
        mViewBinding.guestCheckoutOrText.setVisibility(View.GONE);
        mViewBinding.guestCheckoutButton.setVisibility(View.GONE);

        mViewBinding.loginActionButton.setText(R.string.lbl_reset_password);
        mViewBinding.loginActionButton.setOnClickListener(v -> resetPassword());
    }

    private void resetPassword() {
        String email = String.valueOf(mViewBinding.emailInputField.getText()).trim();
        if (!CommonUtils.isNotEmpty(email)) {
            mViewBinding.emailInputField.setError("Field cannot be empty");
            return;
        } else if (!CommonUtils.isEmailValid(email)) {
            mViewBinding.emailInputField.setError("Invalid email");
            return;
        }

        showLoadingView();
        BaseCallback callback = new BaseCallback() {
            @Override
            public void onResponse(int status) {
                hideLoadingView();
                ToastFactory.success(mContext, R.string.msg_reset_password_sent);
                Intent data = new Intent();
                data.putExtra("userEmail", email);
                data.putExtra("userPass", "");
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onFailure(String errorMessage) {
                hideLoadingView();
                ToastFactory.error(mContext, errorMessage);
            }
        };
        // Admin accounts (AdminLoginActivity) belong to the sign-in service, not to the shop.
        if (getIntent().getBooleanExtra("isAdminMode", false)) {
            FirebaseAuth.getInstance().sendPasswordResetEmail(email).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    callback.onResponse(200);
                } else {
                    callback.onFailure(task.getException().getMessage());
                }
            });
        } else {
            DataManager.getInstance().resetPassword(email, callback);
        }
    }
}
