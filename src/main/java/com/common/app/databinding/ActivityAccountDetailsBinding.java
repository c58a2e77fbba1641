/*
 * Holds typed references to the account details layout's views so callers can reach them without
 * repeated lookups. An instance comes from either inflate overload, which builds the tree and
 * hands it to bind, or from bind on an existing tree. bind finds every required view, wraps the
 * address card and toolbar views in their own bindings, and throws NullPointerException naming the
 * first ID it cannot find. All references are final and set once, so they reflect the tree as it
 * was at bind time.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.views.CustomCompatTextView;

public final class ActivityAccountDetailsBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed only through getRoot and typed as LinearLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddressCardLayoutBinding accountDetailsInformationLayout;

  @NonNull
  public final CustomCompatTextView accountDetailsLabel;

  @NonNull
  public final Button accountDetailsViewAddressesButton;

  @NonNull
  public final Button addNewAddress;

  @NonNull
  public final ScrollView defaultAddressContainer;

  @NonNull
  public final CmToolbarBinding toolbar;

  private ActivityAccountDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AddressCardLayoutBinding accountDetailsInformationLayout,
      @NonNull CustomCompatTextView accountDetailsLabel,
      @NonNull Button accountDetailsViewAddressesButton, @NonNull Button addNewAddress,
      @NonNull ScrollView defaultAddressContainer, @NonNull CmToolbarBinding toolbar) {
    this.rootView = rootView;
    this.accountDetailsInformationLayout = accountDetailsInformationLayout;
    this.accountDetailsLabel = accountDetailsLabel;
    this.accountDetailsViewAddressesButton = accountDetailsViewAddressesButton;
    this.addNewAddress = addNewAddress;
    this.defaultAddressContainer = defaultAddressContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout parameters while inflate still returns
    // the layout's own root rather than the parent, which is what bind needs. Attaching is done
    // separately below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_account_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the missing
    // view. Lookups run in field order and stop at the first gap: if account_details_label is
    // absent, the two buttons and the rest are never checked, and the error names
    // account_details_label.
    missingId: {
      id = R.id.account_details_information_layout;
      View accountDetailsInformationLayout = rootView.findViewById(id);
      if (accountDetailsInformationLayout == null) {
        break missingId;
      }
      AddressCardLayoutBinding binding_accountDetailsInformationLayout = AddressCardLayoutBinding.bind(accountDetailsInformationLayout);

      id = R.id.account_details_label;
      CustomCompatTextView accountDetailsLabel = rootView.findViewById(id);
      if (accountDetailsLabel == null) {
        break missingId;
      }

      id = R.id.account_details_view_addresses_button;
      Button accountDetailsViewAddressesButton = rootView.findViewById(id);
      if (accountDetailsViewAddressesButton == null) {
        break missingId;
      }

      id = R.id.add_new_address;
      Button addNewAddress = rootView.findViewById(id);
      if (addNewAddress == null) {
        break missingId;
      }

      id = R.id.default_address_container;
      ScrollView defaultAddressContainer = rootView.findViewById(id);
      if (defaultAddressContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      CmToolbarBinding binding_toolbar = CmToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException if the tree handed to bind has a root that is not a
      // LinearLayout.
      return new ActivityAccountDetailsBinding((LinearLayout) rootView,
          binding_accountDetailsInformationLayout, accountDetailsLabel,
          accountDetailsViewAddressesButton, addNewAddress, defaultAddressContainer,
          binding_toolbar);
    }
    // Reached only through a break, and getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
