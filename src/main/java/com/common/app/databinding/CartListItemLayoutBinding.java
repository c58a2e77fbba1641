/*
 * Wraps the cart row layout, whose root is a RelativeLayout, in an object that holds typed
 * references to eleven of its child views. The one-argument inflate delegates to the
 * three-argument one. That method always inflates without attaching, adds the root to the parent
 * itself if asked, then passes the root to bind. bind looks up each required child by id in a
 * fixed order and builds the binding only when all of them are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.common.app.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.views.CustomCompatTextView;

/**
 * A view-binding for the {@link R.layout#cart_list_item_layout} layout resource file.
 */
@SuppressWarnings("all")
public final class CartListItemLayoutBinding implements ViewBinding {
  /**
   * The root view of the binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is set once, from a findViewById lookup under the root made by bind,
   * and is final, so a different view tree needs a new binding instance.
   */
  @NonNull
  public final LinearLayout cartItemCountGroup;

  @NonNull
  public final AppCompatImageView cartItemCountMinusButton;

  @NonNull
  public final AppCompatImageView cartItemCountPlusButton;

  @NonNull
  public final CustomCompatTextView cartItemCountView;

  @NonNull
  public final CustomCompatTextView cartItemSoldOutLabel;

  @NonNull
  public final CustomCompatTextView itemTitle;

  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final LinearLayout productOptionsContainer;

  @NonNull
  public final CustomCompatTextView productPrice;

  @NonNull
  public final ImageView removeButton;

  @NonNull
  public final LinearLayout searchItemPriceArea;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private CartListItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cartItemCountGroup,
      @NonNull AppCompatImageView cartItemCountMinusButton,
      @NonNull AppCompatImageView cartItemCountPlusButton,
      @NonNull CustomCompatTextView cartItemCountView,
      @NonNull CustomCompatTextView cartItemSoldOutLabel, @NonNull CustomCompatTextView itemTitle,
      @NonNull AppCompatImageView productImage,
      @NonNull LinearLayout productOptionsContainer,
      @NonNull CustomCompatTextView productPrice, @NonNull ImageView removeButton,
      @NonNull LinearLayout searchItemPriceArea) {
    this.rootView = rootView;
    this.cartItemCountGroup = cartItemCountGroup;
    this.cartItemCountMinusButton = cartItemCountMinusButton;
    this.cartItemCountPlusButton = cartItemCountPlusButton;
    this.cartItemCountView = cartItemCountView;
    this.cartItemSoldOutLabel = cartItemSoldOutLabel;
    this.itemTitle = itemTitle;
    this.productImage = productImage;
    this.productOptionsContainer = productOptionsContainer;
    this.productPrice = productPrice;
    this.removeButton = removeButton;
    this.searchItemPriceArea = searchItemPriceArea;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use RelativeLayout
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this binding from a layout inflater.
   *
   * @param inflater the LayoutInflater.
   * @return the binding.
   */
  @SuppressLint("DefaultLocale")
  @NonNull
  public static CartListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false is the only valid pairing here, since
    // attaching would need a parent to add to.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this binding from a layout inflater.
   *
   * @param inflater the LayoutInflater.
   * @param parent the parent ViewGroup.
   * @param attachToParent true if the binding should attach to the parent ViewGroup.
   * @return the binding.
   */
  @SuppressLint("DefaultLocale")
  @NonNull
  public static CartListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself rather than
    // the parent, which bind relies on when it casts that view; a non-null parent still supplies
    // layout params.
    View root = inflater.
        inflate(R.layout.cart_list_item_layout, parent, false); 
    // Callers passing true must also pass a non-null parent, or addView is invoked on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given root view to a new instance of this binding.
   *
   * @param rootView the root view.
   * @return the binding.
   */
  @SuppressLint("DefaultLocale")
  @NonNull
  public static CartListItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    // For example, if item_title is absent, the five earlier lookups succeed, id still holds
    // R.id.item_title at the break, and the exception names that resource.
    missingId: {
      id = R.id.cart_item_count_group;
      LinearLayout cartItemCountGroup = rootView.findViewById(id);
      if (cartItemCountGroup == null) {
        break missingId;
      }

      id = R.id.cart_item_count_minus_button;
      AppCompatImageView cartItemCountMinusButton = rootView.findViewById(id);
      if (cartItemCountMinusButton == null) {
        break missingId;
      }

      id = R.id.cart_item_count_plus_button;
      AppCompatImageView cartItemCountPlusButton = rootView.findViewById(id);
      if (cartItemCountPlusButton == null) {
        break missingId;
      }

      id = R.id.cart_item_count_view;
      CustomCompatTextView cartItemCountView = rootView.findViewById(id);
      if (cartItemCountView == null) {
        break missingId;
      }

      id = R.id.cart_item_sold_out_label;
      CustomCompatTextView cartItemSoldOutLabel = rootView.findViewById(id);
      if (cartItemSoldOutLabel == null) {
        break missingId;
      }

      id = R.id.item_title;
      CustomCompatTextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.productImage;
      AppCompatImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productOptionsContainer;
      LinearLayout productOptionsContainer = rootView.findViewById(id);
      if (productOptionsContainer == null) {
        break missingId;
      }

      id = R.id.productPrice;
      CustomCompatTextView productPrice = rootView.findViewById(id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.remove_button;
      ImageView removeButton = rootView.findViewById(id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.search_item_price_area;
      LinearLayout searchItemPriceArea = rootView.findViewById(id);
      if (searchItemPriceArea == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout; a root of another type throws
      // ClassCastException here, after all the lookups have succeeded.
      return new CartListItemLayoutBinding((RelativeLayout) rootView, cartItemCountGroup,
          cartItemCountMinusButton, cartItemCountPlusButton, cartItemCountView,
          cartItemSoldOutLabel, itemTitle, productImage, productOptionsContainer, productPrice,
          removeButton, searchItemPriceArea);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable; it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
