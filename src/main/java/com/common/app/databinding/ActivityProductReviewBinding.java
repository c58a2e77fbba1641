/*
 * Looks up the views of the product-review layout once and keeps typed references to them. Among
 * them are the custom text views, the rating star view, the list, the write card and the toolbar,
 * which is bound through its own binding class. Both inflate overloads create the layout detached
 * and may add it to a parent. They then hand the root to bind, which is the only path that
 * constructs an instance. bind checks the eight ids in a fixed order and throws for the first one
 * that is absent, so a layout edit that drops or renames an id fails at bind time rather than
 * later with a null field.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.views.CustomCompatTextView;
import com.priletor.common.rating.RatingStarView;

/**
 * Typed references for R.layout.activity_product_review: the product header with its rating
 * summary, the write-review card, the review list and the included toolbar.
 */
public final class ActivityProductReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCompatTextView countTextview;

  @NonNull
  public final ImageView productImageview;

  @NonNull
  public final CustomCompatTextView productName;

  @NonNull
  public final RatingStarView ratingStarview;

  @NonNull
  public final CustomCompatTextView ratingText;

  @NonNull
  public final RecyclerView reviewRecyclerView;

  @NonNull
  public final CmToolbarBinding toolbar;

  @NonNull
  public final CardView writeCardview;

  /**
   * Private, so an instance exists only after bind has found all eight views.
   */
  private ActivityProductReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCompatTextView countTextview, @NonNull ImageView productImageview,
      @NonNull CustomCompatTextView productName, @NonNull RatingStarView ratingStarview,
      @NonNull CustomCompatTextView ratingText, @NonNull RecyclerView reviewRecyclerView,
      @NonNull CmToolbarBinding toolbar, @NonNull CardView writeCardview) {
    this.rootView = rootView;
    this.countTextview = countTextview;
    this.productImageview = productImageview;
    this.productName = productName;
    this.ratingStarview = ratingStarview;
    this.ratingText = ratingText;
    this.reviewRecyclerView = reviewRecyclerView;
    this.toolbar = toolbar;
    this.writeCardview = writeCardview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, giving a detached root that the caller attaches, e.g. through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, so that inflate returns the layout
    // root rather than the parent. The root is then added by hand, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_product_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductReviewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups run in field order. If both count_textview and rating_text were missing, the
      // exception would name count_textview, because it is checked first.
      id = R.id.count_textview;
      CustomCompatTextView countTextview = rootView.findViewById(id);
      if (countTextview == null) {
        break missingId;
      }

      id = R.id.product_imageview;
      // findViewById's generic return is assigned straight to the declared type, so a view of
      // another class under this id fails with ClassCastException rather than reaching the null
      // check.
      ImageView productImageview = rootView.findViewById(id);
      if (productImageview == null) {
        break missingId;
      }

      id = R.id.product_name;
      CustomCompatTextView productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.rating_starview;
      RatingStarView ratingStarview = rootView.findViewById(id);
      if (ratingStarview == null) {
        break missingId;
      }

      id = R.id.rating_text;
      CustomCompatTextView ratingText = rootView.findViewById(id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.review_recycler_view;
      RecyclerView reviewRecyclerView = rootView.findViewById(id);
      if (reviewRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Only the included toolbar's root is found here; CmToolbarBinding.bind resolves the views
      // inside it.
      CmToolbarBinding binding_toolbar = CmToolbarBinding.bind(toolbar);

      id = R.id.write_cardview;
      CardView writeCardview = rootView.findViewById(id);
      if (writeCardview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityProductReviewBinding((ConstraintLayout) rootView, countTextview,
          productImageview, productName, ratingStarview, ratingText, reviewRecyclerView,
          binding_toolbar, writeCardview);
    }
    // The label was left with id set to the absent view, and getResourceName converts that id into
    // a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
