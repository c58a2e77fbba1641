/*
 * Binds the fragment_payment layout, whose root is a NestedScrollView, to fourteen typed child
 * fields. Both inflate overloads end in bind, which resolves each child by id in a fixed order and
 * passes them to the private constructor. The first child not found stops binding with a
 * NullPointerException naming that id. The class stores view references only and does no input
 * handling of its own.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

/**
 * The NestedScrollView root means getRoot returns a scroll container, and bind rejects any other
 * root class through its cast.
 */
public final class FragmentPaymentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final TextView paymentBillingAddressSelected;

  @NonNull
  public final EditText paymentCardCvvInput;

  @NonNull
  public final EditText paymentCardDateInput;

  @NonNull
  public final TextView paymentCardLabel;

  @NonNull
  public final EditText paymentCardNoInput;

  @NonNull
  public final EditText paymentCardOwnerInput;

  @NonNull
  public final TextView paymentEditBillingLink;

  @NonNull
  public final TextView paymentEditShippingLink;

  @NonNull
  public final TextView paymentLabel;

  @NonNull
  public final TextView paymentShippingAddressSelected;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView6;

  /**
   * Eight parameters are TextView and four are EditText. Same-typed arguments can be swapped in
   * the call from bind without a compile error, and since EditText extends TextView an input could
   * even land in a TextView slot, so keep bind's argument order matching this list.
   */
  private FragmentPaymentBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout7,
      @NonNull TextView paymentBillingAddressSelected, @NonNull EditText paymentCardCvvInput,
      @NonNull EditText paymentCardDateInput, @NonNull TextView paymentCardLabel,
      @NonNull EditText paymentCardNoInput, @NonNull EditText paymentCardOwnerInput,
      @NonNull TextView paymentEditBillingLink, @NonNull TextView paymentEditShippingLink,
      @NonNull TextView paymentLabel, @NonNull TextView paymentShippingAddressSelected,
      @NonNull TextView textView2, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.linearLayout7 = linearLayout7;
    this.paymentBillingAddressSelected = paymentBillingAddressSelected;
    this.paymentCardCvvInput = paymentCardCvvInput;
    this.paymentCardDateInput = paymentCardDateInput;
    this.paymentCardLabel = paymentCardLabel;
    this.paymentCardNoInput = paymentCardNoInput;
    this.paymentCardOwnerInput = paymentCardOwnerInput;
    this.paymentEditBillingLink = paymentEditBillingLink;
    this.paymentEditShippingLink = paymentEditShippingLink;
    this.paymentLabel = paymentLabel;
    this.paymentShippingAddressSelected = paymentShippingAddressSelected;
    this.textView2 = textView2;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root receives no layout params from a container, and the
    // caller places getRoot() in the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent generate layout params for the scroll view
    // while keeping the returned view the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    // When attaching, parent must be non-null, otherwise addView throws NullPointerException
    // before any lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups go in this order, so with both constraintLayout and textView6 absent the error
      // names constraintLayout, the first one checked.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = rootView.findViewById(id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.payment_billing_address_selected;
      TextView paymentBillingAddressSelected = rootView.findViewById(id);
      if (paymentBillingAddressSelected == null) {
        break missingId;
      }

      id = R.id.payment_card_cvv_input;
      // The found view must be an EditText or a subclass; another class at this id fails with
      // ClassCastException on assignment, not through the missing-view break.
      EditText paymentCardCvvInput = rootView.findViewById(id);
      if (paymentCardCvvInput == null) {
        break missingId;
      }

      id = R.id.payment_card_date_input;
      EditText paymentCardDateInput = rootView.findViewById(id);
      if (paymentCardDateInput == null) {
        break missingId;
      }

      id = R.id.payment_card_label;
      TextView paymentCardLabel = rootView.findViewById(id);
      if (paymentCardLabel == null) {
        break missingId;
      }

      id = R.id.payment_card_no_input;
      EditText paymentCardNoInput = rootView.findViewById(id);
      if (paymentCardNoInput == null) {
        break missingId;
      }

      id = R.id.payment_card_owner_input;
      EditText paymentCardOwnerInput = rootView.findViewById(id);
      if (paymentCardOwnerInput == null) {
        break missingId;
      }

      id = R.id.payment_edit_billing_link;
      TextView paymentEditBillingLink = rootView.findViewById(id);
      if (paymentEditBillingLink == null) {
        break missingId;
      }

      id = R.id.payment_edit_shipping_link;
      TextView paymentEditShippingLink = rootView.findViewById(id);
      if (paymentEditShippingLink == null) {
        break missingId;
      }

      id = R.id.payment_label;
      TextView paymentLabel = rootView.findViewById(id);
      if (paymentLabel == null) {
        break missingId;
      }

      id = R.id.payment_shipping_address_selected;
      TextView paymentShippingAddressSelected = rootView.findViewById(id);
      if (paymentShippingAddressSelected == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      // Success path: all fourteen views exist, and the cast requires the passed root to be a
      // NestedScrollView.
      return new FragmentPaymentBinding((NestedScrollView) rootView, constraintLayout, linearLayout7,
          paymentBillingAddressSelected, paymentCardCvvInput, paymentCardDateInput, paymentCardLabel,
          paymentCardNoInput, paymentCardOwnerInput, paymentEditBillingLink, paymentEditShippingLink,
          paymentLabel, paymentShippingAddressSelected, textView2, textView6);
    }
    // Only reached by a break, so id is the one whose lookup returned null; getResourceName
    // renders it in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
