/*
 * Gives typed access to the admin sign-in layout's views: email and password fields, the password
 * field's layout wrapper, a login button, an introduction text, a forgot-password text and a logo
 * image. None of these is wrapped in a nested binding; each is a direct view reference. Either
 * inflate overload builds the tree and passes it to bind. bind checks all seven IDs in a fixed
 * order and either returns an instance with every field set or throws NullPointerException naming
 * the first missing one.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.views.CustomCompatTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityAuthAdminBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText adminEmailInputField;

  @NonNull
  public final CustomCompatTextView adminIntroduction;

  @NonNull
  public final AppCompatButton adminLoginActionButton;

  /**
   * Held separately from the edit text below it, and both are looked up from the root by their own
   * IDs.
   */
  @NonNull
  public final TextInputLayout adminPasswordContainer;

  @NonNull
  public final TextInputEditText adminPasswordInputField;

  @NonNull
  public final CustomCompatTextView priletorAdminForgotPassword;

  @NonNull
  public final AppCompatImageView priletorLogoImage;

  private ActivityAuthAdminBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText adminEmailInputField,
      @NonNull CustomCompatTextView adminIntroduction,
      @NonNull AppCompatButton adminLoginActionButton,
      @NonNull TextInputLayout adminPasswordContainer,
      @NonNull TextInputEditText adminPasswordInputField,
      @NonNull CustomCompatTextView priletorAdminForgotPassword,
      @NonNull AppCompatImageView priletorLogoImage) {
    this.rootView = rootView;
    this.adminEmailInputField = adminEmailInputField;
    this.adminIntroduction = adminIntroduction;
    this.adminLoginActionButton = adminLoginActionButton;
    this.adminPasswordContainer = adminPasswordContainer;
    this.adminPasswordInputField = adminPasswordInputField;
    this.priletorAdminForgotPassword = priletorAdminForgotPassword;
    this.priletorLogoImage = priletorLogoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate's result the layout root instead of the parent, while a non-null parent
    // still contributes layout parameters.
    View root = inflater.inflate(R.layout.activity_auth_admin, parent, false);
    // A true flag with a null parent throws here, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthAdminBinding bind(@NonNull View rootView) {
    int id;
    // Every branch out of this block is a break after a null lookup, and because id is reassigned
    // just before each search it always names that lookup's view. For example, a layout lacking
    // admin_passwordInputField fails after the first four lookups succeed, and the last two are
    // never tried.
    missingId: {
      // IDs here mix snake case and camel case, and each must match the layout's entry exactly or
      // the lookup returns null.
      id = R.id.admin_emailInputField;
      AppCompatEditText adminEmailInputField = rootView.findViewById(id);
      if (adminEmailInputField == null) {
        break missingId;
      }

      id = R.id.admin_introduction;
      CustomCompatTextView adminIntroduction = rootView.findViewById(id);
      if (adminIntroduction == null) {
        break missingId;
      }

      id = R.id.admin_loginActionButton;
      AppCompatButton adminLoginActionButton = rootView.findViewById(id);
      if (adminLoginActionButton == null) {
        break missingId;
      }

      id = R.id.admin_passwordContainer;
      TextInputLayout adminPasswordContainer = rootView.findViewById(id);
      if (adminPasswordContainer == null) {
        break missingId;
      }

      id = R.id.admin_passwordInputField;
      TextInputEditText adminPasswordInputField = rootView.findViewById(id);
      if (adminPasswordInputField == null) {
        break missingId;
      }

      id = R.id.priletor_admin_forgot_password;
      CustomCompatTextView priletorAdminForgotPassword = rootView.findViewById(id);
      if (priletorAdminForgotPassword == null) {
        break missingId;
      }

      id = R.id.priletor_logo_image;
      AppCompatImageView priletorLogoImage = rootView.findViewById(id);
      if (priletorLogoImage == null) {
        break missingId;
      }

      // Several parameters share a type, such as the two CustomCompatTextView arguments, so
      // swapping their order would still compile but would bind the wrong fields.
      return new ActivityAuthAdminBinding((ConstraintLayout) rootView, adminEmailInputField,
          adminIntroduction, adminLoginActionButton, adminPasswordContainer,
          adminPasswordInputField, priletorAdminForgotPassword, priletorLogoImage);
    }
    // getResourceName gives the package:type/entry form of the ID, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
