/*
 * Binds the block_product layout to six typed views under a ConstraintLayout root: a LinearLayout,
 * a circular image and four custom text views. The inflate overloads create the tree and pass it
 * to bind. bind looks up each required id in declaration order and builds the holder only when all
 * six are found. On the first miss it throws a NullPointerException carrying that id's resource
 * name. All references are final, so one instance maps to one view tree for its whole life.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.views.CustomCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BlockProductBinding implements ViewBinding {
  /**
   * Root of the product block, returned typed by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound under the id linearLayout; only its presence is required here.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CircleImageView productBlockImage;

  @NonNull
  public final CustomCompatTextView productBlockMarketingTitle;

  @NonNull
  public final CustomCompatTextView productBlockPrice;

  /**
   * Required like every other field; nothing here shows or hides it.
   */
  @NonNull
  public final CustomCompatTextView productBlockSoldOutLabel;

  @NonNull
  public final CustomCompatTextView productBlockTitle;

  private BlockProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull CircleImageView productBlockImage,
      @NonNull CustomCompatTextView productBlockMarketingTitle,
      @NonNull CustomCompatTextView productBlockPrice,
      @NonNull CustomCompatTextView productBlockSoldOutLabel,
      @NonNull CustomCompatTextView productBlockTitle) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.productBlockImage = productBlockImage;
    this.productBlockMarketingTitle = productBlockMarketingTitle;
    this.productBlockPrice = productBlockPrice;
    this.productBlockSoldOutLabel = productBlockSoldOutLabel;
    this.productBlockTitle = productBlockTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and its layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value. Attachment happens only
    // through addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.block_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.linearLayout;
      // linearLayout is checked first, so a layout missing it reports that id even if later views
      // are missing too.
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.product_block_image;
      // Lookups search the root's whole subtree, so these views may be nested inside the
      // LinearLayout or elsewhere.
      CircleImageView productBlockImage = rootView.findViewById(id);
      if (productBlockImage == null) {
        break missingId;
      }

      id = R.id.product_block_marketing_title;
      CustomCompatTextView productBlockMarketingTitle = rootView.findViewById(id);
      if (productBlockMarketingTitle == null) {
        break missingId;
      }

      id = R.id.product_block_price;
      CustomCompatTextView productBlockPrice = rootView.findViewById(id);
      if (productBlockPrice == null) {
        break missingId;
      }

      id = R.id.product_block_sold_out_label;
      CustomCompatTextView productBlockSoldOutLabel = rootView.findViewById(id);
      if (productBlockSoldOutLabel == null) {
        break missingId;
      }

      id = R.id.product_block_title;
      CustomCompatTextView productBlockTitle = rootView.findViewById(id);
      if (productBlockTitle == null) {
        break missingId;
      }

      // All six lookups returned non-null. A root that is not a ConstraintLayout fails this cast
      // with ClassCastException.
      return new BlockProductBinding((ConstraintLayout) rootView, linearLayout, productBlockImage,
          productBlockMarketingTitle, productBlockPrice, productBlockSoldOutLabel,
          productBlockTitle);
    }
    // Example: if only the sold-out label is absent, the first four checks pass, id becomes
    // product_block_sold_out_label, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
