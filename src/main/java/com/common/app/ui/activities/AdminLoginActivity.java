/*
 * Runs the admin sign-in screen, where an email and password go to Firebase Auth and, on success,
 * DataManager looks up a preview shop for the user's uid. That lookup answers through
 * PreviewShopSearchComplete, which points GraphClientManager at the found shop and starts
 * LauncherActivity for a result. At creation, if a signed-in user and a stored preview shop URL
 * and key are all present, the form is bypassed and the launcher starts at once. When any started
 * activity returns, onActivityResult uses the result code to refill, clear or flag the login
 * fields.
 */
package com.common.app.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.activities.LauncherActivity;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.managers.GraphClientManager;
import com.common.app.service.PreviewShopSearchCompleteListener;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.ToastFactory;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;

public class AdminLoginActivity
        extends BaseActivity implements PreviewShopSearchCompleteListener {

  public static final String EVENT_SOURCE_KEY = "SOURCE";
  private static final String TAG = "AdminLoginActivity";
  /**
   * Request code for LauncherActivity launches; the password reset screen uses RESULT_FIRST_USER
   * instead, so only a launcher return reaches resetShopPreview.
   */
  private static final int PREVIEW_SHOP_START = 10122;
  private EditText emailEditText = null;
  private TextInputEditText passEditText = null;
  private Button loginActionButton = null;
  private TextView forgotPassword = null;
  private FirebaseAuth mAuth = FirebaseAuth.getInstance();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_auth_admin);

    emailEditText = findViewById(R.id.admin_emailInputField);
    passEditText = findViewById(R.id.admin_passwordInputField);
    loginActionButton = findViewById(R.id.admin_loginActionButton);
    forgotPassword = findViewById(R.id.priletor_admin_forgot_password);
    // OR-ing the flag adds an underline while keeping the paint flags the view already had.
    forgotPassword.setPaintFlags(forgotPassword.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

    loginActionButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        login();
      }
    });

    forgotPassword.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        resetPassword();
      }
    });

    // Resume a previously selected preview shop when a user is still signed in
    String shopUrl = DataManagerHelper.getInstance().getShopUrlForPreview();
    String shopApiKey = DataManagerHelper.getInstance().getShopApiKeyForPreview();
    FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();

    // If ObjectUtil.isAnyEmpty reports any of the user, URL or key as empty, the login form simply
    // stays shown.
    if (ObjectUtil.isAnyEmpty(currentUser, shopUrl, shopApiKey)) return;

    // Reads the URL and key from the helper again rather than reusing the locals checked above.
    GraphClientManager.changeShop(DataManagerHelper.getInstance().getShopUrlForPreview(),
        DataManagerHelper.getInstance().getShopApiKeyForPreview());
    startActivityForResult(new Intent(AdminLoginActivity.this, LauncherActivity.class), PREVIEW_SHOP_START);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The reset is tied to the request code, but the result-code switch below runs for every
    // returning activity, the password reset screen included.
    if (requestCode == PREVIEW_SHOP_START) {
      DataManagerHelper.getInstance().resetShopPreview();
    }
    switch (resultCode) {
      case Activity.RESULT_OK:
        String emailReturned = data.getStringExtra("userEmail");
        String passReturned = data.getStringExtra("userPass");
        // Only non-empty extras overwrite a field, so an extra that is missing or blank leaves
        // what the user typed.
        if (emailReturned != null && !emailReturned.isEmpty()) {
          emailEditText.setText(emailReturned);
        }

        if (passReturned != null && !passReturned.isEmpty()) {
          passEditText.setText(passReturned);
        }

        break;
      case Activity.RESULT_CANCELED:
        // A cancelled launch empties both fields.
        emailEditText.setText("");
        passEditText.setText("");
        break;
      // Any other code, for example a child returning RESULT_FIRST_USER (1), is logged and shown
      // as an error toast with that number.
      default:
        NLogger.d("onActivityResult: " + "returned with code: " + resultCode);
        ToastFactory.error(mContext, "An unknown error occurred with status code: " +
            resultCode);
        break;
    }
  }

  private void login() {
    // The loading view is shown before the empty-field check, so the early return below must hide
    // it again.
    showLoadingView();
    String emailIn = emailEditText.getText().toString();
    String passIn = passEditText.getText().toString();

    // Here an empty email or password stops the attempt before any network call.
    if (ObjectUtil.isAnyEmpty(emailIn, passIn)) {
      hideLoadingView();
      ToastFactory.warn(mContext, "Please check your Email/ Password");
      return;
    }

    // Passing the activity scopes the listener to it, so the Task API drops the callback when the
    // activity stops.
    mAuth.signInWithEmailAndPassword(emailIn, passIn).addOnCompleteListener(this,
        new OnCompleteListener<AuthResult>() {
          @Override
          public void onComplete(Task<AuthResult> task) {
            // The loading view is hidden whatever the outcome; on success
            // PreviewShopSearchComplete hides it again once the shop search ends.
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                hideLoadingView();
              }
            });
            if (task.isSuccessful()) {
              // Sign in success, look up the preview shop for the signed-in user
              NLogger.d("signInWithEmail:success");
              FirebaseUser user = mAuth.getCurrentUser();
              // Passes this activity as the listener, so the shop search result returns through
              // PreviewShopSearchComplete.
              linkShop(user.getUid(), AdminLoginActivity.this);
            } else {
              // If sign in fails, display a message to the user.
              NLogger.e("signInWithEmail:failure", task.getException());
              runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  ToastFactory.warn(mContext, "Login Failed");
                }
              });
            }
          }
        });
  }

  private void resetPassword() {
    runOnUiThread(() -> {
      Intent intent = new Intent(AdminLoginActivity.this, ResetPasswordActivity.class);
      intent.putExtra("isAdminMode", true);
      // RESULT_FIRST_USER serves as the request code, which keeps this launch apart from
      // PREVIEW_SHOP_START in onActivityResult.
      startActivityForResult(intent, RESULT_FIRST_USER);
    });

  }

  private void linkShop(String userId, PreviewShopSearchCompleteListener listener) {
    DataManager.getInstance().find_preview_shop(userId, listener);
  }

  private void showErrors(String errorMessage) {
    // The match ignores case, so a message such as "Customer not found" marks the email field
    // while any other message becomes a toast.
    if (errorMessage.toLowerCase().contains("customer")) {
      emailEditText.setError(errorMessage);
    } else {
      ToastFactory.error(mContext, errorMessage);
    }
  }

  /**
   * Every check runs without returning early, so an empty email and an empty password both get an
   * error before false is returned.
   */
  private boolean validateFields(String username, String pwd) {
    boolean isValid = true;

    if (!CommonUtils.isNotEmpty(username)) {
      isValid = false;
      emailEditText.setError("Field cannot be empty");
    } else if (!CommonUtils.isEmailValid(username)) {
      isValid = false;
      emailEditText.setError("Invalid email");
    }

    if (!CommonUtils.isNotEmpty(pwd)) {
      isValid = false;
      passEditText.setError("Field cannot be empty");
    }
    return isValid;
  }

  @Override
  public void PreviewShopSearchComplete(boolean previewExists, String shopUrl, String apiKey) {
    hideLoadingView();
    // The choice rests on shopUrl alone: an empty URL keeps the user on the form with an error,
    // and otherwise the shop is switched and the launcher started.
    if (ObjectUtil.isEmpty(shopUrl)) {
      ToastFactory.error(mContext, "No Store found. Please check your account");
    } else {
      GraphClientManager.changeShop(shopUrl,
          apiKey);
      startActivityForResult(new Intent(AdminLoginActivity.this, LauncherActivity.class), PREVIEW_SHOP_START);
    }
  }

}
