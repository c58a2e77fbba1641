/*
 * Binds the search_item layout, a RelativeLayout root with a product image, title, price and
 * sold-out texts, and a LinearLayout price area. inflate makes the tree and delegates to bind,
 * which finds the five children by id and constructs the binding only when all are present.
 * Otherwise it throws a NullPointerException carrying the missing id's resource name.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.views.CustomCompatTextView;

public final class SearchItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout searchItemPriceArea;

  @NonNull
  public final AppCompatImageView searchItemProductIv;

  @NonNull
  public final CustomCompatTextView searchItemProductPriceTv;

  @NonNull
  public final CustomCompatTextView searchItemSoldOutTv;

  @NonNull
  public final CustomCompatTextView searchItemTitleTv;

  private SearchItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout searchItemPriceArea,
      @NonNull AppCompatImageView searchItemProductIv,
      @NonNull CustomCompatTextView searchItemProductPriceTv,
      @NonNull CustomCompatTextView searchItemSoldOutTv,
      @NonNull CustomCompatTextView searchItemTitleTv) {
    this.rootView = rootView;
    this.searchItemPriceArea = searchItemPriceArea;
    this.searchItemProductIv = searchItemProductIv;
    this.searchItemProductPriceTv = searchItemProductPriceTv;
    this.searchItemSoldOutTv = searchItemSoldOutTv;
    this.searchItemTitleTv = searchItemTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The root is returned as a RelativeLayout, matching the cast bind applies when the binding is
    // built.
    return rootView;
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the flag decides whether addView runs, and a true flag
    // with a null parent calls addView on null.
    View root = inflater.inflate(R.layout.search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // Lookups go in field order: price area, image, price text, sold-out text, title. If the image
    // is absent, the block exits with id set to R.id.search_item_product_iv.
    missingId: {
      id = R.id.search_item_price_area;
      LinearLayout searchItemPriceArea = rootView.findViewById(id);
      if (searchItemPriceArea == null) {
        break missingId;
      }

      id = R.id.search_item_product_iv;
      AppCompatImageView searchItemProductIv = rootView.findViewById(id);
      if (searchItemProductIv == null) {
        break missingId;
      }

      id = R.id.search_item_product_price_tv;
      CustomCompatTextView searchItemProductPriceTv = rootView.findViewById(id);
      if (searchItemProductPriceTv == null) {
        break missingId;
      }

      id = R.id.search_item_sold_out_tv;
      CustomCompatTextView searchItemSoldOutTv = rootView.findViewById(id);
      if (searchItemSoldOutTv == null) {
        break missingId;
      }

      id = R.id.search_item_title_tv;
      CustomCompatTextView searchItemTitleTv = rootView.findViewById(id);
      if (searchItemTitleTv == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all children
      // have been found.
      return new SearchItemBinding((RelativeLayout) rootView, searchItemPriceArea,
          searchItemProductIv, searchItemProductPriceTv, searchItemSoldOutTv, searchItemTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
