/*
 * Exposes the addresses screen's views as typed final fields: an add button, a ListView of
 * addresses, a text view for an empty list, and a toolbar wrapped in its own binding. Both inflate
 * overloads end in bind, which searches the tree for each required ID in turn. bind either returns
 * a fully populated instance or throws NullPointerException naming the first absent ID, so no
 * field is ever left null.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.views.CustomCompatTextView;

public final class ActivityAddressesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton accountDetailsAddAddressButton;

  @NonNull
  public final ListView accountDetailsAddressesContainer;

  @NonNull
  public final CustomCompatTextView accountDetailsNoAddressesMessage;

  @NonNull
  public final CmToolbarBinding toolbar;

  private ActivityAddressesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton accountDetailsAddAddressButton,
      @NonNull ListView accountDetailsAddressesContainer,
      @NonNull CustomCompatTextView accountDetailsNoAddressesMessage,
      @NonNull CmToolbarBinding toolbar) {
    this.rootView = rootView;
    this.accountDetailsAddAddressButton = accountDetailsAddAddressButton;
    this.accountDetailsAddressesContainer = accountDetailsAddressesContainer;
    this.accountDetailsNoAddressesMessage = accountDetailsNoAddressesMessage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives correct layout parameters but still
    // returns the layout's own root, and the attach is done afterwards only when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_addresses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id left at
    // the failing lookup's ID.
    missingId: {
      id = R.id.account_details_add_address_button;
      AppCompatButton accountDetailsAddAddressButton = rootView.findViewById(id);
      if (accountDetailsAddAddressButton == null) {
        break missingId;
      }

      id = R.id.account_details_addresses_container;
      ListView accountDetailsAddressesContainer = rootView.findViewById(id);
      if (accountDetailsAddressesContainer == null) {
        break missingId;
      }

      id = R.id.account_details_no_addresses_message;
      CustomCompatTextView accountDetailsNoAddressesMessage = rootView.findViewById(id);
      if (accountDetailsNoAddressesMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        // The toolbar is checked last, so it is only searched once the three views above it exist.
        break missingId;
      }
      CmToolbarBinding binding_toolbar = CmToolbarBinding.bind(toolbar);

      // Arguments must follow the constructor's parameter order, and the root must be a
      // ConstraintLayout for the cast to succeed.
      return new ActivityAddressesBinding((ConstraintLayout) rootView,
          accountDetailsAddAddressButton, accountDetailsAddressesContainer,
          accountDetailsNoAddressesMessage, binding_toolbar);
    }
    // Turns the numeric ID into its resource name so the exception says which view is absent
    // rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
