/*
 * Exposes the address update form as typed fields: a LinearLayout root, ten AppCompatEditText
 * inputs for name, company, two address lines, city, province, country, zip and phone, Save and
 * Cancel buttons, and an included toolbar held as a nested binding. inflate inflates the layout
 * and passes the root to bind. bind finds each view by id in the alphabetical order of the field
 * names, then hands all of them to the private constructor. The first lookup that returns null
 * ends the search and becomes a NullPointerException carrying that view's resource name, so a
 * built instance never has a null field.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class ActivityUpdateAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The inputs are typed as AppCompatEditText, so each matching layout element must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText accountDetailsAddress1Value;

  @NonNull
  public final AppCompatEditText accountDetailsAddress2Value;

  /**
   * Buttons are only looked up by id; no listeners are set on them in this class.
   */
  @NonNull
  public final Button accountDetailsCancelButton;

  @NonNull
  public final AppCompatEditText accountDetailsCityValue;

  @NonNull
  public final AppCompatEditText accountDetailsCompanyValue;

  @NonNull
  public final AppCompatEditText accountDetailsCountryValue;

  @NonNull
  public final AppCompatEditText accountDetailsFirstNameValue;

  @NonNull
  public final AppCompatEditText accountDetailsLastNameValue;

  @NonNull
  public final AppCompatEditText accountDetailsPhoneValue;

  @NonNull
  public final AppCompatEditText accountDetailsProvinceValue;

  @NonNull
  public final Button accountDetailsSaveButton;

  @NonNull
  public final AppCompatEditText accountDetailsZipValue;

  /**
   * Nested binding for the included toolbar; the toolbar's own views are reached through this
   * field, not looked up on the root.
   */
  @NonNull
  public final CmToolbarBinding toolbar;

  /**
   * Private, so instances come only from bind, which has already checked that none of the
   * arguments is null.
   */
  private ActivityUpdateAddressBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText accountDetailsAddress1Value,
      @NonNull AppCompatEditText accountDetailsAddress2Value,
      @NonNull Button accountDetailsCancelButton, @NonNull AppCompatEditText accountDetailsCityValue,
      @NonNull AppCompatEditText accountDetailsCompanyValue,
      @NonNull AppCompatEditText accountDetailsCountryValue,
      @NonNull AppCompatEditText accountDetailsFirstNameValue,
      @NonNull AppCompatEditText accountDetailsLastNameValue,
      @NonNull AppCompatEditText accountDetailsPhoneValue,
      @NonNull AppCompatEditText accountDetailsProvinceValue,
      @NonNull Button accountDetailsSaveButton, @NonNull AppCompatEditText accountDetailsZipValue,
      @NonNull CmToolbarBinding toolbar) {
    this.rootView = rootView;
    this.accountDetailsAddress1Value = accountDetailsAddress1Value;
    this.accountDetailsAddress2Value = accountDetailsAddress2Value;
    this.accountDetailsCancelButton = accountDetailsCancelButton;
    this.accountDetailsCityValue = accountDetailsCityValue;
    this.accountDetailsCompanyValue = accountDetailsCompanyValue;
    this.accountDetailsCountryValue = accountDetailsCountryValue;
    this.accountDetailsFirstNameValue = accountDetailsFirstNameValue;
    this.accountDetailsLastNameValue = accountDetailsLastNameValue;
    this.accountDetailsPhoneValue = accountDetailsPhoneValue;
    this.accountDetailsProvinceValue = accountDetailsProvinceValue;
    this.accountDetailsSaveButton = accountDetailsSaveButton;
    this.accountDetailsZipValue = accountDetailsZipValue;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no layout params from a parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater derive layout params for the root, while
    // the addView below does the attaching; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_update_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each break skips the return and falls through to the error path after the block. A layout
    // that lacks both the city and phone inputs reports only the city id, because city is checked
    // first and the phone lookup never runs.
    missingId: {
      id = R.id.account_details_address_1_value;
      AppCompatEditText accountDetailsAddress1Value = rootView.findViewById(id);
      if (accountDetailsAddress1Value == null) {
        break missingId;
      }

      id = R.id.account_details_address_2_value;
      AppCompatEditText accountDetailsAddress2Value = rootView.findViewById(id);
      if (accountDetailsAddress2Value == null) {
        break missingId;
      }

      // The cancel button is checked between the second address line and the city because the
      // lookups follow the alphabetical order of the field names.
      id = R.id.account_details_cancel_button;
      Button accountDetailsCancelButton = rootView.findViewById(id);
      if (accountDetailsCancelButton == null) {
        break missingId;
      }

      id = R.id.account_details_city_value;
      AppCompatEditText accountDetailsCityValue = rootView.findViewById(id);
      if (accountDetailsCityValue == null) {
        break missingId;
      }

      id = R.id.account_details_company_value;
      AppCompatEditText accountDetailsCompanyValue = rootView.findViewById(id);
      if (accountDetailsCompanyValue == null) {
        break missingId;
      }

      id = R.id.account_details_country_value;
      AppCompatEditText accountDetailsCountryValue = rootView.findViewById(id);
      if (accountDetailsCountryValue == null) {
        break missingId;
      }

      id = R.id.account_details_firstName_value;
      AppCompatEditText accountDetailsFirstNameValue = rootView.findViewById(id);
      if (accountDetailsFirstNameValue == null) {
        break missingId;
      }

      id = R.id.account_details_lastName_value;
      AppCompatEditText accountDetailsLastNameValue = rootView.findViewById(id);
      if (accountDetailsLastNameValue == null) {
        break missingId;
      }

      id = R.id.account_details_phone_value;
      AppCompatEditText accountDetailsPhoneValue = rootView.findViewById(id);
      if (accountDetailsPhoneValue == null) {
        break missingId;
      }

      id = R.id.account_details_province_value;
      AppCompatEditText accountDetailsProvinceValue = rootView.findViewById(id);
      if (accountDetailsProvinceValue == null) {
        break missingId;
      }

      id = R.id.account_details_save_button;
      Button accountDetailsSaveButton = rootView.findViewById(id);
      if (accountDetailsSaveButton == null) {
        break missingId;
      }

      id = R.id.account_details_zip_value;
      AppCompatEditText accountDetailsZipValue = rootView.findViewById(id);
      if (accountDetailsZipValue == null) {
        break missingId;
      }

      // The toolbar is found as a plain View because the class keeps the toolbar's binding, not
      // the view itself.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      CmToolbarBinding binding_toolbar = CmToolbarBinding.bind(toolbar);

      // The root element of the layout must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivityUpdateAddressBinding((LinearLayout) rootView,
          accountDetailsAddress1Value, accountDetailsAddress2Value, accountDetailsCancelButton,
          accountDetailsCityValue, accountDetailsCompanyValue, accountDetailsCountryValue,
          accountDetailsFirstNameValue, accountDetailsLastNameValue, accountDetailsPhoneValue,
          accountDetailsProvinceValue, accountDetailsSaveButton, accountDetailsZipValue,
          binding_toolbar);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, which makes
    // the message easier to read than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
