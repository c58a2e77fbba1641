/*
 * Collects the user sign-in layout's views into typed final fields: the email and password inputs,
 * the login and guest checkout buttons, several text views, and a toolbar held as its own binding.
 * inflate creates the tree and passes its root to bind. bind looks up eleven IDs in a fixed order,
 * starting with the toolbar, and stops at the first null with a NullPointerException that names
 * the missing resource. A returned instance therefore has all eleven references set, plus the root
 * reachable through getRoot.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.views.CustomCompatTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The toolbar here is found by auth_toolbar rather than a plain toolbar ID, and the field holds
   * the wrapping binding, not the raw view.
   */
  @NonNull
  public final CmToolbarBinding authToolbar;

  @NonNull
  public final AppCompatEditText emailInputField;

  @NonNull
  public final CustomCompatTextView forgotPassword;

  @NonNull
  public final Button guestCheckoutButton;

  @NonNull
  public final CustomCompatTextView guestCheckoutOrText;

  @NonNull
  public final Button loginActionButton;

  @NonNull
  public final TextInputLayout passwordContainer;

  @NonNull
  public final TextInputEditText passwordInputField;

  @NonNull
  public final CustomCompatTextView registerActionLink;

  @NonNull
  public final CustomCompatTextView textView7;

  @NonNull
  public final CustomCompatTextView tvSignInToYourAccount;

  private ActivityAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull CmToolbarBinding authToolbar, @NonNull AppCompatEditText emailInputField,
      @NonNull CustomCompatTextView forgotPassword, @NonNull Button guestCheckoutButton,
      @NonNull CustomCompatTextView guestCheckoutOrText, @NonNull Button loginActionButton,
      @NonNull TextInputLayout passwordContainer, @NonNull TextInputEditText passwordInputField,
      @NonNull CustomCompatTextView registerActionLink, @NonNull CustomCompatTextView textView7,
      @NonNull CustomCompatTextView tvSignInToYourAccount) {
    this.rootView = rootView;
    this.authToolbar = authToolbar;
    this.emailInputField = emailInputField;
    this.forgotPassword = forgotPassword;
    this.guestCheckoutButton = guestCheckoutButton;
    this.guestCheckoutOrText = guestCheckoutOrText;
    this.loginActionButton = loginActionButton;
    this.passwordContainer = passwordContainer;
    this.passwordInputField = passwordInputField;
    this.registerActionLink = registerActionLink;
    this.textView7 = textView7;
    this.tvSignInToYourAccount = tvSignInToYourAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, which bind expects. Attaching is a
    // separate step that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so the code after the block can report
    // whichever one came back null.
    missingId: {
      // The toolbar is searched and wrapped first. If it is absent, none of the other ten views
      // are checked and the error names auth_toolbar.
      id = R.id.auth_toolbar;
      View authToolbar = rootView.findViewById(id);
      if (authToolbar == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the nested bind is never given a missing
      // view.
      CmToolbarBinding binding_authToolbar = CmToolbarBinding.bind(authToolbar);

      id = R.id.emailInputField;
      AppCompatEditText emailInputField = rootView.findViewById(id);
      if (emailInputField == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      CustomCompatTextView forgotPassword = rootView.findViewById(id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.guestCheckoutButton;
      Button guestCheckoutButton = rootView.findViewById(id);
      if (guestCheckoutButton == null) {
        break missingId;
      }

      id = R.id.guestCheckoutOrText;
      CustomCompatTextView guestCheckoutOrText = rootView.findViewById(id);
      if (guestCheckoutOrText == null) {
        break missingId;
      }

      id = R.id.loginActionButton;
      Button loginActionButton = rootView.findViewById(id);
      if (loginActionButton == null) {
        break missingId;
      }

      id = R.id.passwordContainer;
      TextInputLayout passwordContainer = rootView.findViewById(id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.passwordInputField;
      TextInputEditText passwordInputField = rootView.findViewById(id);
      if (passwordInputField == null) {
        break missingId;
      }

      id = R.id.registerActionLink;
      CustomCompatTextView registerActionLink = rootView.findViewById(id);
      if (registerActionLink == null) {
        break missingId;
      }

      // textView7 is looked up and required like any other view, and a layout without that ID
      // fails here.
      id = R.id.textView7;
      CustomCompatTextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tvSignInToYourAccount;
      CustomCompatTextView tvSignInToYourAccount = rootView.findViewById(id);
      if (tvSignInToYourAccount == null) {
        break missingId;
      }

      // Eight of the eleven arguments share a type with at least one other, six of them
      // CustomCompatTextView, so the order must track the constructor's parameters exactly. The
      // root must also be a ConstraintLayout for the cast.
      return new ActivityAuthBinding((ConstraintLayout) rootView, binding_authToolbar,
          emailInputField, forgotPassword, guestCheckoutButton, guestCheckoutOrText,
          loginActionButton, passwordContainer, passwordInputField, registerActionLink, textView7,
          tvSignInToYourAccount);
    }
    // The message is built only on failure, turning the numeric ID held in id into its readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
