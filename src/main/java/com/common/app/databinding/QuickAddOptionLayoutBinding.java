/*
 * Binds the quick_add_option_layout, whose root is a LinearLayout holding an image, title and
 * price texts, an add-to-cart card with its label, a close button, a FrameLayout holder and an
 * option area. inflate turns the resource into views and hands the root to bind. bind looks up all
 * eight children by id in alphabetical field order and returns a binding only if every lookup
 * succeeds. Several fields use CustomCompatTextView, so the layout must declare those ids with
 * that class or a subclass.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.views.CustomCompatTextView;

public final class QuickAddOptionLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it, so getRoot returns it without any
   * further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView addToCartCardview;

  @NonNull
  public final CustomCompatTextView addToCartTextview;

  @NonNull
  public final FrameLayout productOptionHolder;

  @NonNull
  public final AppCompatImageButton quickAddCloseButtonOnDialog;

  @NonNull
  public final AppCompatImageView quickAddImageView;

  @NonNull
  public final CustomCompatTextView quickAddNewPriceTextView;

  @NonNull
  public final LinearLayout quickAddOptionAreaOnDialog;

  @NonNull
  public final AppCompatTextView quickAddTitleTextView;

  private QuickAddOptionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView addToCartCardview, @NonNull CustomCompatTextView addToCartTextview,
      @NonNull FrameLayout productOptionHolder,
      @NonNull AppCompatImageButton quickAddCloseButtonOnDialog,
      @NonNull AppCompatImageView quickAddImageView,
      @NonNull CustomCompatTextView quickAddNewPriceTextView,
      @NonNull LinearLayout quickAddOptionAreaOnDialog,
      @NonNull AppCompatTextView quickAddTitleTextView) {
    this.rootView = rootView;
    this.addToCartCardview = addToCartCardview;
    this.addToCartTextview = addToCartTextview;
    this.productOptionHolder = productOptionHolder;
    this.quickAddCloseButtonOnDialog = quickAddCloseButtonOnDialog;
    this.quickAddImageView = quickAddImageView;
    this.quickAddNewPriceTextView = quickAddNewPriceTextView;
    this.quickAddOptionAreaOnDialog = quickAddOptionAreaOnDialog;
    this.quickAddTitleTextView = quickAddTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickAddOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickAddOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while attach stays false; addView below is
    // the only way the root gets attached, and it needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.quick_add_option_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickAddOptionLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.add_to_cart_cardview;
      // findViewById is generic, so assigning the result to CardView inserts a cast; a view with
      // this id but of another type throws ClassCastException rather than reaching the missing-id
      // message.
      CardView addToCartCardview = rootView.findViewById(id);
      if (addToCartCardview == null) {
        break missingId;
      }

      id = R.id.add_to_cart_textview;
      // The same rule applies here: the view with this id must be a CustomCompatTextView.
      CustomCompatTextView addToCartTextview = rootView.findViewById(id);
      if (addToCartTextview == null) {
        break missingId;
      }

      id = R.id.product_option_holder;
      FrameLayout productOptionHolder = rootView.findViewById(id);
      if (productOptionHolder == null) {
        break missingId;
      }

      id = R.id.quickAddCloseButtonOnDialog;
      AppCompatImageButton quickAddCloseButtonOnDialog = rootView.findViewById(id);
      if (quickAddCloseButtonOnDialog == null) {
        break missingId;
      }

      id = R.id.quickAddImageView;
      AppCompatImageView quickAddImageView = rootView.findViewById(id);
      if (quickAddImageView == null) {
        break missingId;
      }

      id = R.id.quickAddNewPriceTextView;
      CustomCompatTextView quickAddNewPriceTextView = rootView.findViewById(id);
      if (quickAddNewPriceTextView == null) {
        break missingId;
      }

      id = R.id.quickAddOptionAreaOnDialog;
      LinearLayout quickAddOptionAreaOnDialog = rootView.findViewById(id);
      if (quickAddOptionAreaOnDialog == null) {
        break missingId;
      }

      id = R.id.quickAddTitleTextView;
      AppCompatTextView quickAddTitleTextView = rootView.findViewById(id);
      if (quickAddTitleTextView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all eight lookups succeed, so a wrong root type
      // surfaces only once the children are confirmed present.
      return new QuickAddOptionLayoutBinding((LinearLayout) rootView, addToCartCardview,
          addToCartTextview, productOptionHolder, quickAddCloseButtonOnDialog, quickAddImageView,
          quickAddNewPriceTextView, quickAddOptionAreaOnDialog, quickAddTitleTextView);
    }
    // id holds the failing lookup. For example, when the card and its text are found but the
    // holder is not, id is R.id.product_option_holder, and that entry name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
