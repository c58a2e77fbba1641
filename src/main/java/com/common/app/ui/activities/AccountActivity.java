/*
 * mAddressId and mIsEditing are the state the handlers share. showAddress fills the ten card
 * fields, setEditing enables or disables them, and saveAddress reads them back. Every change goes
 * through DataManager with the callback from reloadWhenDone, whose success path calls load to
 * fetch the customer again and redraw from CurrentUser. Each callback switches to the UI thread
 * with runOnUiThread before it touches any view.
 */
package com.common.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.app.R;
import com.common.app.databinding.ActivityAccountDetailsBinding;
import com.common.app.databinding.AddressCardLayoutBinding;
import com.common.app.managers.DataManager;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.model.CurrentUser;
import com.common.app.utils.DialogUtil;
import com.common.app.utils.ToastFactory;
import com.priletor.common.utils.ObjectUtil;
import com.shopify.buy3.Storefront;

import java.util.ArrayList;

/**
 * The logged-in customer's name, e-mail and default address. The address card is read-only until
 * "Edit"; saving updates the shown address (which then becomes the default) or, after "Add new
 * address", creates a new default address. "View addresses" lists the customer's addresses to show
 * one and make it the default. A guest is sent to log in first.
 */
public class AccountActivity extends BaseActivity {

    /**
     * Request code for the login screen. onActivityResult reloads on it whatever the result code,
     * and load then decides from CurrentUser whether the login succeeded.
     */
    private static final int LOGIN_REQUEST_FOR_ACCOUNT = 1;

    private ActivityAccountDetailsBinding mViewBinding;
    private AddressCardLayoutBinding mAddressCard;
    /**
     * Card fields in the same order as the values array in showAddress. The two must stay aligned
     * index by index: index 0 is the first name and index 9 is the country.
     */
    private EditText[] mAddressFields;
    /** Id of the address in the card; null while a new address is being entered. */
    private String mAddressId;
    /**
     * True while the card's fields are enabled. It makes the edit link save instead of switching
     * to edit mode.
     */
    private boolean mIsEditing;

    public static Intent newIntent(Context context) {
        return new Intent(context, AccountActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityAccountDetailsBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        setCustomUpActionBar(mViewBinding.toolbar.getRoot(), getTitle("title", R.string.lbl_my_account));

        mAddressCard = mViewBinding.accountDetailsInformationLayout;
        mAddressFields = new EditText[]{mAddressCard.accountDetailsFirstNameValue, mAddressCard.accountDetailsLastNameValue,
                mAddressCard.accountDetailsPhoneValue, mAddressCard.accountDetailsCompanyValue,
                mAddressCard.accountDetailsAddress1Value, mAddressCard.accountDetailsAddress2Value,
                mAddressCard.accountDetailsZipValue, mAddressCard.accountDetailsCityValue,
                mAddressCard.accountDetailsProvinceValue, mAddressCard.accountDetailsCountryValue};

        // One link toggles: the first tap enables the fields, the second saves them. mIsEditing is
        // not reset before saving. On success the reload sets it back to false; a failure leaves
        // the card editable for another try.
        mAddressCard.accountDetailsEditLink.setOnClickListener(v -> {
            if (mIsEditing) {
                saveAddress();
            } else {
                setEditing(true);
            }
        });
        mAddressCard.setAsDefault.setOnClickListener(v -> makeDefault());
        // Clearing the card sets mAddressId to null, which is what makes the next save create an
        // address instead of updating one.
        mViewBinding.addNewAddress.setOnClickListener(v -> {
            showAddress(null);
            setEditing(true);
        });
        mViewBinding.accountDetailsViewAddressesButton.setOnClickListener(v -> showAddresses());

        // A guest is sent to the login screen with the "SOURCE" extra set to true. The account
        // loads once that screen returns.
        if (CurrentUser.getInstance().isAuthenticated()) {
            load();
        } else {
            Intent intent = LoginActivity.newIntent(mContext);
            intent.putExtra("SOURCE", true);
            startActivityForResult(intent, LOGIN_REQUEST_FOR_ACCOUNT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the login result was. load closes this screen if the customer is still
        // a guest, for example after Back.
        if (requestCode == LOGIN_REQUEST_FOR_ACCOUNT) {
            load();
        }
    }

    /**
     * Reads the customer again and shows the default address. A guest (the login was backed out of)
     * closes the screen.
     */
    private void load() {
        if (!CurrentUser.getInstance().isAuthenticated()) {
            finish();
            return;
        }
        showLoadingView();
        // The status code is ignored. On success the screen reads the name, e-mail and default
        // address from CurrentUser, not from the callback.
        DataManager.getInstance().userDetails(new BaseCallback() {
            @Override
            public void onResponse(int status) {
                runOnUiThread(() -> {
                    hideLoadingView();
                    CurrentUser user = CurrentUser.getInstance();
                    mViewBinding.accountDetailsLabel.setText(user.getDisplayName() + "\n" + user.getEmail());
                    showAddress(user.getDefaultAddress());
                    // Leaving edit mode here also ends an edit that was just saved, because saves
                    // come back through load.
                    setEditing(false);
                });
            }

            @Override
            public void onFailure(String errorMessage) {
                runOnUiThread(() -> {
                    hideLoadingView();
                    ToastFactory.error(mContext, errorMessage);
                });
            }
        });
    }

    /**
     * Fills the card with the address, or empties it for a new one (null).
     */
    private void showAddress(Storefront.MailingAddress address) {
        // A null address gives new String[10], all nulls, so every field shows empty and no id is
        // kept.
        mAddressId = ObjectUtil.isNull(address) ? null : address.getId().toString();
        String[] values = ObjectUtil.isNull(address) ? new String[mAddressFields.length] : new String[]{
                address.getFirstName(), address.getLastName(), address.getPhone(), address.getCompany(),
                address.getAddress1(), address.getAddress2(), address.getZip(), address.getCity(),
                address.getProvince(), address.getCountry()};
        for (int i = 0; i < mAddressFields.length; i++) {
            mAddressFields[i].setText(values[i]);
        }

        Storefront.MailingAddress defaultAddress = CurrentUser.getInstance().getDefaultAddress();
        // The default label shows only for a saved address whose id matches the customer's
        // default. The set-as-default button shows only for a saved address that is not the
        // default. Example: card id A with default B shows the button but not the label. A new,
        // unsaved address shows neither.
        boolean isDefault = ObjectUtil.isNotNull(mAddressId) && ObjectUtil.isNotNull(defaultAddress)
                && mAddressId.equals(defaultAddress.getId().toString());
        mAddressCard.accountDetailsDefaultLabel.setVisibility(isDefault ? View.VISIBLE : View.GONE);
        mAddressCard.setAsDefault.setVisibility(ObjectUtil.isNotNull(mAddressId) && !isDefault ? View.VISIBLE : View.GONE);
    }

    private void setEditing(boolean isEditing) {
        mIsEditing = isEditing;
        for (EditText field : mAddressFields) {
            field.setEnabled(isEditing);
        }
        mAddressCard.accountDetailsEditLink.setText(isEditing ? R.string.lbl_save : R.string.lbl_edit);
    }

    private String valueOf(EditText field) {
        // Trims surrounding spaces; an empty field gives an empty string.
        return String.valueOf(field.getText()).trim();
    }

    /**
     * Both calls leave the saved address as the customer's default, so the default is shown again
     * afterwards.
     */
    private void saveAddress() {
        // The one callback serves whichever of the two calls below runs.
        BaseCallback callback = reloadWhenDone();

        String firstName = valueOf(mAddressCard.accountDetailsFirstNameValue);
        String lastName = valueOf(mAddressCard.accountDetailsLastNameValue);
        String phone = valueOf(mAddressCard.accountDetailsPhoneValue);
        String company = valueOf(mAddressCard.accountDetailsCompanyValue);
        String address1 = valueOf(mAddressCard.accountDetailsAddress1Value);
        String address2 = valueOf(mAddressCard.accountDetailsAddress2Value);
        String zip = valueOf(mAddressCard.accountDetailsZipValue);
        String city = valueOf(mAddressCard.accountDetailsCityValue);
        String province = valueOf(mAddressCard.accountDetailsProvinceValue);
        String country = valueOf(mAddressCard.accountDetailsCountryValue);

        showLoadingView();
        // No id means the card was cleared by "Add new address", so the address is created.
        // Otherwise the shown address is updated under its id.
        if (ObjectUtil.isNull(mAddressId)) {
            DataManager.getInstance().createUserAddress(firstName, lastName, phone, company, address1, address2,
                    zip, city, province, country, true, callback);
        } else {
            DataManager.getInstance().updateUserDetails(mAddressId, firstName, lastName, phone, company, address1,
                    address2, zip, city, province, country, true, callback);
        }
    }

    private void makeDefault() {
        showLoadingView();
        // mAddressId is set here, because the button is visible only for a saved address that is
        // not the default.
        DataManager.getInstance().updateDefaultAddress(mAddressId, reloadWhenDone());
    }

    /** Shows the account again once a change is saved, or the storefront's error. */
    private BaseCallback reloadWhenDone() {
        return new BaseCallback() {
            @Override
            public void onResponse(int status) {
                // Success goes straight to load, which shows its own loading view and hides it
                // after refetching.
                runOnUiThread(() -> load());
            }

            @Override
            public void onFailure(String errorMessage) {
                // A failure leaves the card as it was, still editable after a failed save, so the
                // entered values are kept.
                runOnUiThread(() -> {
                    hideLoadingView();
                    ToastFactory.error(mContext, errorMessage);
                });
            }
        };
    }

    /**
     * Loads the customer's addresses and lists them one per line; the picked one is shown in the
     * card.
     */
    private void showAddresses() {
        showLoadingView();
        DataManager.getInstance().userAddresses(new BaseCallback() {
            @Override
            public void onResponse(int status) {
                runOnUiThread(() -> {
                    hideLoadingView();
                    // The list is read from CurrentUser after userAddresses returns. The dialog
                    // lines are built in the same order, so a picked position indexes the matching
                    // address.
                    ArrayList<Storefront.MailingAddress> addresses = CurrentUser.getInstance().getAddresses();
                    ArrayList<String> lines = new ArrayList<>();
                    for (Storefront.MailingAddress address : addresses) {
                        // Each line joins the first address line, the zip and the city, e.g. "1
                        // Main St, 12345 Springfield".
                        lines.add(address.getAddress1() + ", " + address.getZip() + " " + address.getCity());
                    }
                    DialogUtil.showDialog(new MaterialDialog.Builder(mContext)
                            .title(mViewBinding.accountDetailsViewAddressesButton.getText())
                            .items(lines)
                            .itemsCallback((dialog, itemView, position, text) -> {
                                // Picking only shows the address read-only. Making it the default
                                // still needs the set-as-default button on the card.
                                showAddress(addresses.get(position));
                                setEditing(false);
                            })
                            .build());
                });
            }

            @Override
            public void onFailure(String errorMessage) {
                runOnUiThread(() -> {
                    hideLoadingView();
                    ToastFactory.error(mContext, errorMessage);
                });
            }
        });
    }
}
