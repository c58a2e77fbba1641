package com.common.app.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.common.app.R;
import com.common.app.views.CustomCompatTextView;

/**
 * A view-binding for the {@link R.layout#category_single_item_layout} layout resource file.
 */
@SuppressWarnings("all")
public final class CategorySingleItemLayoutBinding implements ViewBinding {
  /**
   * The root view of the binding.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapedImageView categoryImageView;

  @NonNull
  public final CustomCompatTextView categoryName;

  @NonNull
  public final AppCompatImageView categoryRightArrow;

  private CategorySingleItemLayoutBinding(@NonNull CardView rootView,
      @NonNull ShapedImageView categoryImageView, @NonNull CustomCompatTextView categoryName,
      @NonNull AppCompatImageView categoryRightArrow) {
    this.rootView = rootView;
    this.categoryImageView = categoryImageView;
    this.categoryName = categoryName;
    this.categoryRightArrow = categoryRightArrow;
  }

  @Override
  @NonNull
  public CardView getRoot() {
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
  public static CategorySingleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static CategorySingleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root only. Attaching is done separately by
    // addView, so it cannot happen twice.
    View root = inflater.
        inflate(R.layout.category_single_item_layout, parent, false); 
    // When attachToParent is true, parent must be non-null, or addView throws.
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
  public static CategorySingleItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    // Lookups run in order image, name, arrow, and only the first missing id is reported.
    missingId: {
      id = R.id.categoryImageView;
      // ShapedImageView comes from an external library. The view with this id must be that class
      // or a subclass, or the implicit cast throws ClassCastException.
      ShapedImageView categoryImageView = rootView.findViewById(id);
      if (categoryImageView == null) {
        break missingId;
      }

      id = R.id.categoryName;
      CustomCompatTextView categoryName = rootView.findViewById(id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.categoryRightArrow;
      AppCompatImageView categoryRightArrow = rootView.findViewById(id);
      if (categoryRightArrow == null) {
        break missingId;
      }

      // The layout's root must be a CardView, or this cast throws after every child was already
      // found.
      return new CategorySingleItemLayoutBinding((CardView) rootView, categoryImageView,
          categoryName, categoryRightArrow);
    }
    // id still holds the view that was not found, because each break leaves the block right after
    // that view's assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
