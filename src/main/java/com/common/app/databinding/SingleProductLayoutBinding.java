/*
 * Binds the views of the single_product_layout layout to typed fields. The inflate overloads build
 * the view tree and pass its root to bind. bind looks up each required child by ID, wraps the
 * included toolbar and empty placeholder in their own bindings, and builds the instance. getRoot
 * then returns the ConstraintLayout root.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.common.app.R;
import com.google.android.material.tabs.TabLayout;

public final class SingleProductLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CmEmptyPlaceholderBinding emptyPlaceholder;

  @NonNull
  public final TabLayout productTablayout;

  @NonNull
  public final ViewPager productViewpager;

  @NonNull
  public final CmToolbarBinding toolbar;

  /**
   * Only bind calls this, and only after every child lookup has succeeded, so no field is ever
   * null.
   */
  private SingleProductLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CmEmptyPlaceholderBinding emptyPlaceholder,
      @NonNull TabLayout productTablayout,
      @NonNull ViewPager productViewpager, @NonNull CmToolbarBinding toolbar) {
    this.rootView = rootView;
    this.emptyPlaceholder = emptyPlaceholder;
    this.productTablayout = productTablayout;
    this.productViewpager = productViewpager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false here. When attachToParent is true, the root is added to parent
    // afterwards instead, so one path serves both cases.
    View root = inflater.inflate(R.layout.single_product_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleProductLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When a lookup fails and the block is left, id still holds the
    // missing ID, so the exception message names it.
    int id;
    missingId: {
      View emptyPlaceholder;
      id = R.id.empty_placeholder;
      emptyPlaceholder = rootView.findViewById(id);
      if (emptyPlaceholder == null) {
        break missingId;
      }
      // The included layout's children are resolved by its own bind, which runs before the next
      // lookup here.
      CmEmptyPlaceholderBinding binding_emptyPlaceholder = CmEmptyPlaceholderBinding.bind(emptyPlaceholder);
      id = R.id.product_tablayout;
      TabLayout productTablayout = rootView.findViewById(id);
      if (productTablayout == null) {
        break missingId;
      }
      id = R.id.product_viewpager;
      ViewPager productViewpager = rootView.findViewById(id);
      if (productViewpager == null) {
        break missingId;
      }
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      CmToolbarBinding binding_toolbar = CmToolbarBinding.bind(toolbar);

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new SingleProductLayoutBinding((ConstraintLayout) rootView, binding_emptyPlaceholder,
          productTablayout, productViewpager, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
