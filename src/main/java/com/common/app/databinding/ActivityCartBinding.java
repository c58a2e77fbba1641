/*
 * Holds direct references to every view of the cart screen layout, so callers can reach them
 * without their own lookups. Callers either call inflate, which inflates R.layout.activity_cart
 * and hands the new root to bind, or call bind on a view tree they already have. bind finds each
 * required view by id in a fixed order and wraps the included toolbar view in a CmToolbarBinding.
 * Only then does it build the object, and the first view it cannot find aborts the whole call with
 * a NullPointerException. Every field is final, so the references never change for the life of the
 * binding.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.views.CustomCompatTextView;

/**
 * Instances come only from bind, since the constructor is private, and each instance covers the
 * one view tree it was built from.
 */
public final class ActivityCartBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns this same object; bind casts the
   * passed root to ConstraintLayout, so a root of any other class fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCompatTextView cartButtonTitle;

  @NonNull
  public final CardView cartDiscountApplyCardview;

  @NonNull
  public final AppCompatEditText cartDiscountCodeEdittext;

  @NonNull
  public final ConstraintLayout cartDiscountContainer;

  @NonNull
  public final AppCompatImageView cartDiscountImageview;

  @NonNull
  public final AppCompatImageButton cartDiscountTagClearButton;

  @NonNull
  public final LinearLayout cartDiscountTagContainer;

  @NonNull
  public final CustomCompatTextView cartDiscountTagTextview;

  @NonNull
  public final AppCompatImageView cartNotesArrowView;

  @NonNull
  public final CardView cartNotesContainer;

  @NonNull
  public final AppCompatImageView cartNotesIcon;

  @NonNull
  public final CustomCompatTextView cartNotesTextview;

  @NonNull
  public final View cartSeperator;

  @NonNull
  public final LinearLayout cartSummary;

  @NonNull
  public final CustomCompatTextView cartSummaryProductsDiscountedPrice;

  @NonNull
  public final CustomCompatTextView cartSummaryProductsNumber;

  @NonNull
  public final CustomCompatTextView cartSummaryProductsPrice;

  @NonNull
  public final CardView continueButtonCardview;

  @NonNull
  public final ListView productList;

  /**
   * Holds the binding that CmToolbarBinding.bind built from the view with id toolbar, not that
   * view itself.
   */
  @NonNull
  public final CmToolbarBinding toolbar;

  private ActivityCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCompatTextView cartButtonTitle,
      @NonNull CardView cartDiscountApplyCardview,
      @NonNull AppCompatEditText cartDiscountCodeEdittext,
      @NonNull ConstraintLayout cartDiscountContainer,
      @NonNull AppCompatImageView cartDiscountImageview,
      @NonNull AppCompatImageButton cartDiscountTagClearButton,
      @NonNull LinearLayout cartDiscountTagContainer,
      @NonNull CustomCompatTextView cartDiscountTagTextview,
      @NonNull AppCompatImageView cartNotesArrowView, @NonNull CardView cartNotesContainer,
      @NonNull AppCompatImageView cartNotesIcon, @NonNull CustomCompatTextView cartNotesTextview,
      @NonNull View cartSeperator, @NonNull LinearLayout cartSummary,
      @NonNull CustomCompatTextView cartSummaryProductsDiscountedPrice,
      @NonNull CustomCompatTextView cartSummaryProductsNumber,
      @NonNull CustomCompatTextView cartSummaryProductsPrice,
      @NonNull CardView continueButtonCardview, @NonNull ListView productList,
      @NonNull CmToolbarBinding toolbar) {
    this.rootView = rootView;
    this.cartButtonTitle = cartButtonTitle;
    this.cartDiscountApplyCardview = cartDiscountApplyCardview;
    this.cartDiscountCodeEdittext = cartDiscountCodeEdittext;
    this.cartDiscountContainer = cartDiscountContainer;
    this.cartDiscountImageview = cartDiscountImageview;
    this.cartDiscountTagClearButton = cartDiscountTagClearButton;
    this.cartDiscountTagContainer = cartDiscountTagContainer;
    this.cartDiscountTagTextview = cartDiscountTagTextview;
    this.cartNotesArrowView = cartNotesArrowView;
    this.cartNotesContainer = cartNotesContainer;
    this.cartNotesIcon = cartNotesIcon;
    this.cartNotesTextview = cartNotesTextview;
    this.cartSeperator = cartSeperator;
    this.cartSummary = cartSummary;
    this.cartSummaryProductsDiscountedPrice = cartSummaryProductsDiscountedPrice;
    this.cartSummaryProductsNumber = cartSummaryProductsNumber;
    this.cartSummaryProductsPrice = cartSummaryProductsPrice;
    this.continueButtonCardview = continueButtonCardview;
    this.productList = productList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the new tree is attached to nothing, and putting
   * getRoot() on screen is left to the caller.
   */
  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attach, so the parent can shape the root's layout params
    // while any attach is done below by addView.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    // A true flag needs a non-null parent; with a null parent, addView throws a
    // NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all twenty listed ids, whether it came from inflate or
   * elsewhere; lookups run top to bottom and stop at the first miss, so a layout lacking both
   * cart_notes_icon and productList reports only cart_notes_icon.
   */
  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the exception.
    int id;
    // Each failed check jumps straight to the error path below with id still holding the id just
    // tried; finishing the block normally is impossible, because its last statement returns.
    missingId: {
      id = R.id.cart_button_title;
      CustomCompatTextView cartButtonTitle = rootView.findViewById(id);
      if (cartButtonTitle == null) {
        break missingId;
      }

      id = R.id.cart_discount_apply_cardview;
      CardView cartDiscountApplyCardview = rootView.findViewById(id);
      if (cartDiscountApplyCardview == null) {
        break missingId;
      }

      id = R.id.cart_discount_code_edittext;
      AppCompatEditText cartDiscountCodeEdittext = rootView.findViewById(id);
      if (cartDiscountCodeEdittext == null) {
        break missingId;
      }

      id = R.id.cart_discount_container;
      ConstraintLayout cartDiscountContainer = rootView.findViewById(id);
      if (cartDiscountContainer == null) {
        break missingId;
      }

      id = R.id.cart_discount_imageview;
      AppCompatImageView cartDiscountImageview = rootView.findViewById(id);
      if (cartDiscountImageview == null) {
        break missingId;
      }

      id = R.id.cart_discount_tag_clear_button;
      AppCompatImageButton cartDiscountTagClearButton = rootView.findViewById(id);
      if (cartDiscountTagClearButton == null) {
        break missingId;
      }

      id = R.id.cart_discount_tag_container;
      LinearLayout cartDiscountTagContainer = rootView.findViewById(id);
      if (cartDiscountTagContainer == null) {
        break missingId;
      }

      id = R.id.cart_discount_tag_textview;
      CustomCompatTextView cartDiscountTagTextview = rootView.findViewById(id);
      if (cartDiscountTagTextview == null) {
        break missingId;
      }

      id = R.id.cart_notes_arrow_view;
      AppCompatImageView cartNotesArrowView = rootView.findViewById(id);
      if (cartNotesArrowView == null) {
        break missingId;
      }

      id = R.id.cart_notes_container;
      CardView cartNotesContainer = rootView.findViewById(id);
      if (cartNotesContainer == null) {
        break missingId;
      }

      id = R.id.cart_notes_icon;
      AppCompatImageView cartNotesIcon = rootView.findViewById(id);
      if (cartNotesIcon == null) {
        break missingId;
      }

      id = R.id.cart_notes_textview;
      CustomCompatTextView cartNotesTextview = rootView.findViewById(id);
      if (cartNotesTextview == null) {
        break missingId;
      }

      // Looked up as a plain View, so a view of any class with this id passes; the typed lookups
      // assign to their declared class, and a view of another class there throws
      // ClassCastException instead of the missing-view error.
      id = R.id.cart_seperator;
      View cartSeperator = rootView.findViewById(id);
      if (cartSeperator == null) {
        break missingId;
      }

      id = R.id.cart_summary;
      LinearLayout cartSummary = rootView.findViewById(id);
      if (cartSummary == null) {
        break missingId;
      }

      id = R.id.cart_summary_products_discounted_price;
      CustomCompatTextView cartSummaryProductsDiscountedPrice = rootView.findViewById(id);
      if (cartSummaryProductsDiscountedPrice == null) {
        break missingId;
      }

      id = R.id.cart_summary_products_number;
      CustomCompatTextView cartSummaryProductsNumber = rootView.findViewById(id);
      if (cartSummaryProductsNumber == null) {
        break missingId;
      }

      id = R.id.cart_summary_products_price;
      CustomCompatTextView cartSummaryProductsPrice = rootView.findViewById(id);
      if (cartSummaryProductsPrice == null) {
        break missingId;
      }

      id = R.id.continue_button_cardview;
      CardView continueButtonCardview = rootView.findViewById(id);
      if (continueButtonCardview == null) {
        break missingId;
      }

      id = R.id.productList;
      ListView productList = rootView.findViewById(id);
      if (productList == null) {
        break missingId;
      }

      // Only the root of the included toolbar is checked here; whatever CmToolbarBinding.bind
      // requires inside it is checked by that call, and its failure is not caught by this block.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      CmToolbarBinding binding_toolbar = CmToolbarBinding.bind(toolbar);

      // Reached only when all twenty lookups succeeded; the root cast happens here, so a root of
      // the wrong class still goes through every search first.
      return new ActivityCartBinding((ConstraintLayout) rootView, cartButtonTitle,
          cartDiscountApplyCardview, cartDiscountCodeEdittext, cartDiscountContainer,
          cartDiscountImageview, cartDiscountTagClearButton, cartDiscountTagContainer,
          cartDiscountTagTextview, cartNotesArrowView, cartNotesContainer, cartNotesIcon,
          cartNotesTextview, cartSeperator, cartSummary, cartSummaryProductsDiscountedPrice,
          cartSummaryProductsNumber, cartSummaryProductsPrice, continueButtonCardview, productList,
          binding_toolbar);
    }
    // Turns the numeric id of the first missing view into its full resource name for the message;
    // this runs only after a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
