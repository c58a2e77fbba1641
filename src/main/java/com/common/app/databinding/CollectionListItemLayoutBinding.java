package com.common.app.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

/**
 * A view-binding for the {@link R.layout#collection_list_item_layout} layout resource file.
 */
@SuppressWarnings("all")
public final class CollectionListItemLayoutBinding implements ViewBinding {
  /**
   * The root view of the binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemImageview;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView productDescription;

  private CollectionListItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemImageview, @NonNull TextView itemPrice, @NonNull TextView itemTitle,
      @NonNull TextView label, @NonNull TextView oldPrice,
      @NonNull TextView productDescription) {
    this.rootView = rootView;
    this.itemImageview = itemImageview;
    this.itemPrice = itemPrice;
    this.itemTitle = itemTitle;
    this.label = label;
    this.oldPrice = oldPrice;
    this.productDescription = productDescription;
  }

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
  public static CollectionListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static CollectionListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attaching is left to addView
    // below.
    View root = inflater.
        inflate(R.layout.collection_list_item_layout, parent, false); 
    // When attachToParent is true, parent must be non-null. The one-argument inflate always passes
    // false.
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
  public static CollectionListItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    // Views are checked in this fixed order, so when several are missing only the first one is
    // named in the exception.
    missingId: {
      id = R.id.item_imageview;
      // findViewById casts to the declared local type, so a view with this id but another class
      // throws ClassCastException rather than being reported as missing.
      ImageView itemImageview = rootView.findViewById(id);
      if (itemImageview == null) {
        break missingId;
      }

      id = R.id.item_price;
      TextView itemPrice = rootView.findViewById(id);
      if (itemPrice == null) {
        break missingId;
      }

      // item_title is also looked up by the cart item binding. The lookup is limited to this
      // root's subtree, so the shared id does not pick up a view from another layout.
      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.oldPrice;
      TextView oldPrice = rootView.findViewById(id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.productDescription;
      TextView productDescription = rootView.findViewById(id);
      if (productDescription == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws after all six children were found.
      return new CollectionListItemLayoutBinding((RelativeLayout) rootView, itemImageview,
          itemPrice, itemTitle, label, oldPrice, productDescription);
    }
    // This is reached only through a break, so id holds the first missing view. The failure is
    // thrown as an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
