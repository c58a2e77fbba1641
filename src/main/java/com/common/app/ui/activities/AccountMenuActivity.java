/*
 * Shows the account menu: an account details row, a terms row, and a login/logout row whose label
 * and the details row's visibility follow the current user's login state. Tapping the row while
 * logged out opens LoginActivity for a result. Tapping it while logged in logs out and, when
 * forced login is on, opens that same screen. Any return from it refreshes both rows.
 */
package com.common.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.managers.DataManagerHelper;
import com.common.app.model.CurrentUser;
import com.common.app.repository.SettingIntegrationManager;

public class AccountMenuActivity extends BaseActivity {

  /**
   * onActivityResult never checks this code, so a return with any code or result refreshes the
   * rows.
   */
  private static final int LOGIN_REQUEST_CODE = 100;

  private TextView loginLogoutTextView;
  private TextView accountDetailsTextView;

  public static Intent newIntent(Context context) {
    return new Intent(context, AccountMenuActivity.class);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    super.setContentView(R.layout.activity_account_menu);
    super.setCustomUpActionBar(R.id.toolbar, getTitle("title", R.string.lbl_my_account));
    loginLogoutTextView = findViewById(R.id.account_menu);
    accountDetailsTextView = findViewById(R.id.account_details_menu);
    accountDetailsTextView.setOnClickListener(listener -> startActivity(AccountActivity.newIntent(this)));
    findViewById(R.id.terms_menu).setOnClickListener(listener -> startActivity(new Intent(this, TermsActivity.class)));
    updateLoginStatusTitle();
    // On logout the views are updated before calling logout. The label is set to login here even
    // when no account is required, whereas the refresh leaves the label alone in that case.
    loginLogoutTextView.setOnClickListener(listener -> {
      if (CurrentUser.getInstance().isAuthenticated()) {
        loginLogoutTextView.setText(R.string.lbl_login);
        accountDetailsTextView.setVisibility(View.GONE);
        CurrentUser.getInstance().logout();
        // With forced login on, logging out leads straight back to the login screen.
        if (SettingIntegrationManager.newInstance().isSupportForcedLogin()) {
          startActivityForResult(new Intent(this, LoginActivity.class), LOGIN_REQUEST_CODE);
        }
      } else {
        startActivityForResult(new Intent(this, LoginActivity.class), LOGIN_REQUEST_CODE);
      }
    });
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Refreshes on every result, cancelled or not, since the login state may have changed either
    // way.
    updateLoginStatusTitle();
  }

  /**
   * The label is set only when an account is required; otherwise the layout's own text stays. The
   * account details row shows only while a customer is logged in.
   */
  private void updateLoginStatusTitle() {
    accountDetailsTextView.setVisibility(CurrentUser.getInstance().isAuthenticated() ? View.VISIBLE : View.GONE);
    if (DataManagerHelper.getInstance().isAccountRequired()) {
      if (CurrentUser.getInstance().isAuthenticated()) {
        loginLogoutTextView.setText(R.string.lbl_log_out);
      } else {
        loginLogoutTextView.setText(R.string.lbl_login);
      }
    }
  }
}
