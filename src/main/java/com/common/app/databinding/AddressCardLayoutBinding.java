/*
 * Exposes the address card layout as typed fields: a RelativeLayout root, a TextView label and an
 * EditText value for each address part (first and last name, company, two address lines, city,
 * province, country, zip and phone), and three further TextViews for the default label, the edit
 * link and set-as-default. inflate inflates the layout and hands its root to bind. bind finds all
 * twenty-three views by id in the alphabetical order of the field names and passes them to the
 * private constructor. If any lookup returns null, bind stops there and throws a
 * NullPointerException with that view's resource name, so a built instance never has a null field.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class AddressCardLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each address part has a TextView label field and an EditText value field, and the two ids
   * share a stem that ends in _label or _value.
   */
  @NonNull
  public final TextView accountDetailsAddress1Label;

  /**
   * Values are typed as plain EditText, so any EditText subclass in the layout passes the lookup;
   * a non-EditText element with this id throws ClassCastException in bind.
   */
  @NonNull
  public final EditText accountDetailsAddress1Value;

  @NonNull
  public final TextView accountDetailsAddress2Label;

  @NonNull
  public final EditText accountDetailsAddress2Value;

  @NonNull
  public final TextView accountDetailsCityLabel;

  @NonNull
  public final EditText accountDetailsCityValue;

  @NonNull
  public final TextView accountDetailsCompanyLabel;

  @NonNull
  public final EditText accountDetailsCompanyValue;

  @NonNull
  public final TextView accountDetailsCountryLabel;

  @NonNull
  public final EditText accountDetailsCountryValue;

  /**
   * The default label, edit link and set-as-default are TextViews with no paired input.
   */
  @NonNull
  public final TextView accountDetailsDefaultLabel;

  /**
   * Typed as TextView, so the element with this id only needs to be a TextView or a subclass of
   * it.
   */
  @NonNull
  public final TextView accountDetailsEditLink;

  @NonNull
  public final TextView accountDetailsFirstNameLabel;

  @NonNull
  public final EditText accountDetailsFirstNameValue;

  @NonNull
  public final TextView accountDetailsLastNameLabel;

  @NonNull
  public final EditText accountDetailsLastNameValue;

  @NonNull
  public final TextView accountDetailsPhoneLabel;

  @NonNull
  public final EditText accountDetailsPhoneValue;

  @NonNull
  public final TextView accountDetailsProvinceLabel;

  @NonNull
  public final EditText accountDetailsProvinceValue;

  @NonNull
  public final TextView accountDetailsZipLabel;

  @NonNull
  public final EditText accountDetailsZipValue;

  /**
   * The only field without the accountDetails prefix; it comes last in the alphabetical order, so
   * bind checks it last.
   */
  @NonNull
  public final TextView setAsDefault;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * for null.
   */
  private AddressCardLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountDetailsAddress1Label,
      @NonNull EditText accountDetailsAddress1Value,
      @NonNull TextView accountDetailsAddress2Label,
      @NonNull EditText accountDetailsAddress2Value, @NonNull TextView accountDetailsCityLabel,
      @NonNull EditText accountDetailsCityValue, @NonNull TextView accountDetailsCompanyLabel,
      @NonNull EditText accountDetailsCompanyValue,
      @NonNull TextView accountDetailsCountryLabel,
      @NonNull EditText accountDetailsCountryValue,
      @NonNull TextView accountDetailsDefaultLabel, @NonNull TextView accountDetailsEditLink,
      @NonNull TextView accountDetailsFirstNameLabel,
      @NonNull EditText accountDetailsFirstNameValue,
      @NonNull TextView accountDetailsLastNameLabel, @NonNull EditText accountDetailsLastNameValue,
      @NonNull TextView accountDetailsPhoneLabel, @NonNull EditText accountDetailsPhoneValue,
      @NonNull TextView accountDetailsProvinceLabel,
      @NonNull EditText accountDetailsProvinceValue, @NonNull TextView accountDetailsZipLabel,
      @NonNull EditText accountDetailsZipValue, @NonNull TextView setAsDefault) {
    this.rootView = rootView;
    this.accountDetailsAddress1Label = accountDetailsAddress1Label;
    this.accountDetailsAddress1Value = accountDetailsAddress1Value;
    this.accountDetailsAddress2Label = accountDetailsAddress2Label;
    this.accountDetailsAddress2Value = accountDetailsAddress2Value;
    this.accountDetailsCityLabel = accountDetailsCityLabel;
    this.accountDetailsCityValue = accountDetailsCityValue;
    this.accountDetailsCompanyLabel = accountDetailsCompanyLabel;
    this.accountDetailsCompanyValue = accountDetailsCompanyValue;
    this.accountDetailsCountryLabel = accountDetailsCountryLabel;
    this.accountDetailsCountryValue = accountDetailsCountryValue;
    this.accountDetailsDefaultLabel = accountDetailsDefaultLabel;
    this.accountDetailsEditLink = accountDetailsEditLink;
    this.accountDetailsFirstNameLabel = accountDetailsFirstNameLabel;
    this.accountDetailsFirstNameValue = accountDetailsFirstNameValue;
    this.accountDetailsLastNameLabel = accountDetailsLastNameLabel;
    this.accountDetailsLastNameValue = accountDetailsLastNameValue;
    this.accountDetailsPhoneLabel = accountDetailsPhoneLabel;
    this.accountDetailsPhoneValue = accountDetailsPhoneValue;
    this.accountDetailsProvinceLabel = accountDetailsProvinceLabel;
    this.accountDetailsProvinceValue = accountDetailsProvinceValue;
    this.accountDetailsZipLabel = accountDetailsZipLabel;
    this.accountDetailsZipValue = accountDetailsZipValue;
    this.setAsDefault = setAsDefault;
  }

  /**
   * Returns the RelativeLayout root that bind received, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is not attached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from it, while
    // the addView below does the attaching; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.address_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressCardLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block is an early exit: each break jumps past the return to the error path, and
    // id is set again before every lookup so it always names the view just looked for.
    missingId: {
      id = R.id.account_details_address_1_label;
      TextView accountDetailsAddress1Label = rootView.findViewById(id);
      if (accountDetailsAddress1Label == null) {
        break missingId;
      }

      id = R.id.account_details_address_1_value;
      EditText accountDetailsAddress1Value = rootView.findViewById(id);
      if (accountDetailsAddress1Value == null) {
        break missingId;
      }

      id = R.id.account_details_address_2_label;
      TextView accountDetailsAddress2Label = rootView.findViewById(id);
      if (accountDetailsAddress2Label == null) {
        break missingId;
      }

      id = R.id.account_details_address_2_value;
      EditText accountDetailsAddress2Value = rootView.findViewById(id);
      if (accountDetailsAddress2Value == null) {
        break missingId;
      }

      id = R.id.account_details_city_label;
      TextView accountDetailsCityLabel = rootView.findViewById(id);
      if (accountDetailsCityLabel == null) {
        break missingId;
      }

      id = R.id.account_details_city_value;
      EditText accountDetailsCityValue = rootView.findViewById(id);
      if (accountDetailsCityValue == null) {
        break missingId;
      }

      id = R.id.account_details_company_label;
      TextView accountDetailsCompanyLabel = rootView.findViewById(id);
      if (accountDetailsCompanyLabel == null) {
        break missingId;
      }

      id = R.id.account_details_company_value;
      EditText accountDetailsCompanyValue = rootView.findViewById(id);
      if (accountDetailsCompanyValue == null) {
        break missingId;
      }

      id = R.id.account_details_country_label;
      TextView accountDetailsCountryLabel = rootView.findViewById(id);
      if (accountDetailsCountryLabel == null) {
        break missingId;
      }

      id = R.id.account_details_country_value;
      EditText accountDetailsCountryValue = rootView.findViewById(id);
      if (accountDetailsCountryValue == null) {
        break missingId;
      }

      // The default label and edit link are checked between the country and first-name pairs
      // because the lookups follow the alphabetical order of the field names, not the label/value
      // grouping.
      id = R.id.account_details_default_label;
      TextView accountDetailsDefaultLabel = rootView.findViewById(id);
      if (accountDetailsDefaultLabel == null) {
        break missingId;
      }

      id = R.id.account_details_edit_link;
      TextView accountDetailsEditLink = rootView.findViewById(id);
      if (accountDetailsEditLink == null) {
        break missingId;
      }

      id = R.id.account_details_firstName_label;
      TextView accountDetailsFirstNameLabel = rootView.findViewById(id);
      if (accountDetailsFirstNameLabel == null) {
        break missingId;
      }

      id = R.id.account_details_firstName_value;
      EditText accountDetailsFirstNameValue = rootView.findViewById(id);
      if (accountDetailsFirstNameValue == null) {
        break missingId;
      }

      id = R.id.account_details_lastName_label;
      TextView accountDetailsLastNameLabel = rootView.findViewById(id);
      if (accountDetailsLastNameLabel == null) {
        break missingId;
      }

      id = R.id.account_details_lastName_value;
      EditText accountDetailsLastNameValue = rootView.findViewById(id);
      if (accountDetailsLastNameValue == null) {
        break missingId;
      }

      id = R.id.account_details_phone_label;
      TextView accountDetailsPhoneLabel = rootView.findViewById(id);
      if (accountDetailsPhoneLabel == null) {
        break missingId;
      }

      id = R.id.account_details_phone_value;
      EditText accountDetailsPhoneValue = rootView.findViewById(id);
      if (accountDetailsPhoneValue == null) {
        break missingId;
      }

      id = R.id.account_details_province_label;
      TextView accountDetailsProvinceLabel = rootView.findViewById(id);
      if (accountDetailsProvinceLabel == null) {
        break missingId;
      }

      id = R.id.account_details_province_value;
      EditText accountDetailsProvinceValue = rootView.findViewById(id);
      if (accountDetailsProvinceValue == null) {
        break missingId;
      }

      id = R.id.account_details_zip_label;
      TextView accountDetailsZipLabel = rootView.findViewById(id);
      if (accountDetailsZipLabel == null) {
        break missingId;
      }

      id = R.id.account_details_zip_value;
      EditText accountDetailsZipValue = rootView.findViewById(id);
      if (accountDetailsZipValue == null) {
        break missingId;
      }

      // This is the last required view, so getting past this check means all twenty-three lookups
      // succeeded.
      id = R.id.set_as_default;
      TextView setAsDefault = rootView.findViewById(id);
      if (setAsDefault == null) {
        break missingId;
      }

      // The layout's root element must be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new AddressCardLayoutBinding((RelativeLayout) rootView, accountDetailsAddress1Label,
          accountDetailsAddress1Value, accountDetailsAddress2Label, accountDetailsAddress2Value,
          accountDetailsCityLabel, accountDetailsCityValue, accountDetailsCompanyLabel,
          accountDetailsCompanyValue, accountDetailsCountryLabel, accountDetailsCountryValue,
          accountDetailsDefaultLabel, accountDetailsEditLink, accountDetailsFirstNameLabel,
          accountDetailsFirstNameValue, accountDetailsLastNameLabel, accountDetailsLastNameValue,
          accountDetailsPhoneLabel, accountDetailsPhoneValue, accountDetailsProvinceLabel,
          accountDetailsProvinceValue, accountDetailsZipLabel, accountDetailsZipValue,
          setAsDefault);
    }
    // If the layout lacks only the zip value, the first twenty-one lookups pass and the break
    // leaves id at R.id.account_details_zip_value, whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind and inflate are not forced to catch it, and a
    // layout that does not match shows up at binding time rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
