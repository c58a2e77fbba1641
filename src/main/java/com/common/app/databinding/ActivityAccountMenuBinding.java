/*
 * Binds the account menu layout, a text view plus a toolbar that is wrapped in its own binding, to
 * typed final fields. inflate builds the tree and delegates to bind, which throws
 * NullPointerException naming the first required ID it cannot find.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.views.CustomCompatTextView;

public final class ActivityAccountMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCompatTextView accountMenu;

  @NonNull
  public final CmToolbarBinding toolbar;

  private ActivityAccountMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCompatTextView accountMenu, @NonNull CmToolbarBinding toolbar) {
    this.rootView = rootView;
    this.accountMenu = accountMenu;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root even when a parent is given, and
    // attaching happens only through addView below.
    View root = inflater.inflate(R.layout.activity_account_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountMenuBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID that was missing.
    // If account_menu is absent, the toolbar is never searched.
    missingId: {
      id = R.id.account_menu;
      CustomCompatTextView accountMenu = rootView.findViewById(id);
      if (accountMenu == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      CmToolbarBinding binding_toolbar = CmToolbarBinding.bind(toolbar);

      // The root must be a ConstraintLayout or this cast throws.
      return new ActivityAccountMenuBinding((ConstraintLayout) rootView, accountMenu,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
