/*
 * Wraps an inflated shipping-address form and exposes its fourteen child views as final fields, so
 * callers reach every input without their own lookups. Creation runs one way: either inflate
 * overload inflates the layout resource and hands the root to bind, which resolves each child by
 * id and only then calls the private constructor. A binding exists only when every expected child
 * was found; any absence ends in an exception naming the missing id, never in a partly filled
 * object. After construction no field changes, and the binding keeps references to the views for
 * as long as it is held.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

/**
 * Implements ViewBinding only through getRoot; everything else is reached through the public final
 * fields, which are eleven EditText inputs, two LinearLayout containers and one TextView.
 */
public final class FragmentShippingAddressBinding implements ViewBinding {
    /**
     * Kept as a LinearLayout because bind casts the passed root to that type, and that cast runs
     * only after all fourteen lookups succeed. A root of another class therefore fails with
     * ClassCastException, not with the missing-view exception.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout linearLayout6;

    /**
     * Each EditText field below holds the view found under the matching shipping_address_*_input
     * id. None is null once the binding exists, since bind throws before construction if any
     * lookup fails.
     */
    @NonNull
    public final EditText shippingAddressAddress1Input;

    @NonNull
    public final EditText shippingAddressAddress2Input;

    @NonNull
    public final EditText shippingAddressCityInput;

    @NonNull
    public final EditText shippingAddressCompanyInput;

    @NonNull
    public final EditText shippingAddressCountryInput;

    @NonNull
    public final EditText shippingAddressEmailInput;

    @NonNull
    public final EditText shippingAddressFirstnameInput;

    @NonNull
    public final LinearLayout shippingAddressInputFields;

    @NonNull
    public final TextView shippingAddressLabel;

    @NonNull
    public final EditText shippingAddressLastnameInput;

    @NonNull
    public final EditText shippingAddressPhoneInput;

    @NonNull
    public final EditText shippingAddressProvinceInput;

    @NonNull
    public final EditText shippingAddressZipInput;

    /**
     * Private so that only bind creates instances, which keeps the non-null promise of every
     * field. Values are stored as given. Adding or removing a view means changing this parameter
     * list, the assignments and the call in bind together; most parameters share the EditText
     * type, so a swapped argument would still compile.
     */
    private FragmentShippingAddressBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout linearLayout6, @NonNull EditText shippingAddressAddress1Input,
            @NonNull EditText shippingAddressAddress2Input, @NonNull EditText shippingAddressCityInput,
            @NonNull EditText shippingAddressCompanyInput,
            @NonNull EditText shippingAddressCountryInput,
            @NonNull EditText shippingAddressEmailInput,
            @NonNull EditText shippingAddressFirstnameInput,
            @NonNull LinearLayout shippingAddressInputFields, @NonNull TextView shippingAddressLabel,
            @NonNull EditText shippingAddressLastnameInput, @NonNull EditText shippingAddressPhoneInput,
            @NonNull EditText shippingAddressProvinceInput, @NonNull EditText shippingAddressZipInput) {
        this.rootView = rootView;
        this.linearLayout6 = linearLayout6;
        this.shippingAddressAddress1Input = shippingAddressAddress1Input;
        this.shippingAddressAddress2Input = shippingAddressAddress2Input;
        this.shippingAddressCityInput = shippingAddressCityInput;
        this.shippingAddressCompanyInput = shippingAddressCompanyInput;
        this.shippingAddressCountryInput = shippingAddressCountryInput;
        this.shippingAddressEmailInput = shippingAddressEmailInput;
        this.shippingAddressFirstnameInput = shippingAddressFirstnameInput;
        this.shippingAddressInputFields = shippingAddressInputFields;
        this.shippingAddressLabel = shippingAddressLabel;
        this.shippingAddressLastnameInput = shippingAddressLastnameInput;
        this.shippingAddressPhoneInput = shippingAddressPhoneInput;
        this.shippingAddressProvinceInput = shippingAddressProvinceInput;
        this.shippingAddressZipInput = shippingAddressZipInput;
    }

    /**
     * Returns the exact root object that bind received, so changes made through it show in the
     * displayed hierarchy.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root is inflated without parent-derived layout parameters and stays
     * detached until the caller adds it somewhere.
     */
    @NonNull
    public static FragmentShippingAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; the parent, when given, only supplies layout
        // parameters for the root. Attaching is done separately by addView below, which is called
        // on parent directly, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_shipping_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a failed lookup throws while the root is already a child
        // of the parent.
        return bind(root);
    }

    /**
     * Looks up the fourteen children in a fixed order and stops at the first missing one. For
     * example, if both the city and zip inputs were absent, id would hold
     * R.id.shipping_address_city_input at the break, and only that name would be reported.
     */
    @NonNull
    public static FragmentShippingAddressBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        // The labelled block has two exits: the return at its end when all lookups succeed, or a
        // break that jumps past it to the error code below with id still set to the failed lookup.
        missingId: {
            id = R.id.linearLayout6;
            LinearLayout linearLayout6 = rootView.findViewById(id);
            if (linearLayout6 == null) {
                break missingId;
            }

            id = R.id.shipping_address_address1_input;
            EditText shippingAddressAddress1Input = rootView.findViewById(id);
            if (shippingAddressAddress1Input == null) {
                break missingId;
            }

            id = R.id.shipping_address_address2_input;
            EditText shippingAddressAddress2Input = rootView.findViewById(id);
            if (shippingAddressAddress2Input == null) {
                break missingId;
            }

            id = R.id.shipping_address_city_input;
            EditText shippingAddressCityInput = rootView.findViewById(id);
            if (shippingAddressCityInput == null) {
                break missingId;
            }

            id = R.id.shipping_address_company_input;
            EditText shippingAddressCompanyInput = rootView.findViewById(id);
            if (shippingAddressCompanyInput == null) {
                break missingId;
            }

            id = R.id.shipping_address_country_input;
            EditText shippingAddressCountryInput = rootView.findViewById(id);
            if (shippingAddressCountryInput == null) {
                break missingId;
            }

            id = R.id.shipping_address_email_input;
            EditText shippingAddressEmailInput = rootView.findViewById(id);
            if (shippingAddressEmailInput == null) {
                break missingId;
            }

            id = R.id.shipping_address_firstname_input;
            EditText shippingAddressFirstnameInput = rootView.findViewById(id);
            if (shippingAddressFirstnameInput == null) {
                break missingId;
            }

            id = R.id.shipping_address_input_fields;
            LinearLayout shippingAddressInputFields = rootView.findViewById(id);
            if (shippingAddressInputFields == null) {
                break missingId;
            }

            id = R.id.shipping_address_label;
            TextView shippingAddressLabel = rootView.findViewById(id);
            if (shippingAddressLabel == null) {
                break missingId;
            }

            id = R.id.shipping_address_lastname_input;
            EditText shippingAddressLastnameInput = rootView.findViewById(id);
            if (shippingAddressLastnameInput == null) {
                break missingId;
            }

            id = R.id.shipping_address_phone_input;
            EditText shippingAddressPhoneInput = rootView.findViewById(id);
            if (shippingAddressPhoneInput == null) {
                break missingId;
            }

            id = R.id.shipping_address_province_input;
            EditText shippingAddressProvinceInput = rootView.findViewById(id);
            if (shippingAddressProvinceInput == null) {
                break missingId;
            }

            id = R.id.shipping_address_zip_input;
            EditText shippingAddressZipInput = rootView.findViewById(id);
            if (shippingAddressZipInput == null) {
                break missingId;
            }

            return new FragmentShippingAddressBinding((LinearLayout) rootView, linearLayout6,
                    shippingAddressAddress1Input, shippingAddressAddress2Input, shippingAddressCityInput,
                    shippingAddressCompanyInput, shippingAddressCountryInput, shippingAddressEmailInput,
                    shippingAddressFirstnameInput, shippingAddressInputFields, shippingAddressLabel,
                    shippingAddressLastnameInput, shippingAddressPhoneInput, shippingAddressProvinceInput,
                    shippingAddressZipInput);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // This line is reached only through a break, so id always holds a value assigned inside
        // the block.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException, so any caller handling a missing view
        // has to catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
