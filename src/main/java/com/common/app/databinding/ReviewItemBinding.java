/*
 * Holds typed references to the parts of one review_item layout: author, title, content, date and
 * rating texts plus a RatingStarView, all under a ConstraintLayout root. inflate builds the tree
 * and calls bind. bind resolves each child by id and builds the binding through the private
 * constructor, or throws with the first missing id.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.views.CustomCompatTextView;
import com.priletor.common.rating.RatingStarView;

public final class ReviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCompatTextView reviewItemAuthor;

  @NonNull
  public final CustomCompatTextView reviewItemContent;

  @NonNull
  public final CustomCompatTextView reviewItemDateText;

  @NonNull
  public final RatingStarView reviewItemRatingStarView;

  @NonNull
  public final CustomCompatTextView reviewItemRatingText;

  @NonNull
  public final CustomCompatTextView reviewItemTitle;

  private ReviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCompatTextView reviewItemAuthor,
      @NonNull CustomCompatTextView reviewItemContent,
      @NonNull CustomCompatTextView reviewItemDateText,
      @NonNull RatingStarView reviewItemRatingStarView,
      @NonNull CustomCompatTextView reviewItemRatingText,
      @NonNull CustomCompatTextView reviewItemTitle) {
    this.rootView = rootView;
    this.reviewItemAuthor = reviewItemAuthor;
    this.reviewItemContent = reviewItemContent;
    this.reviewItemDateText = reviewItemDateText;
    this.reviewItemRatingStarView = reviewItemRatingStarView;
    this.reviewItemRatingText = reviewItemRatingText;
    this.reviewItemTitle = reviewItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout reference that bind was given.
    return rootView;
  }

  @NonNull
  public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false keeps the root's layout_width and layout_height from
    // the XML, which inflating against a null parent would not apply.
    View root = inflater.inflate(R.layout.review_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.review_item_author;
      // A view found under this id but of the wrong class throws ClassCastException here, for
      // instance a plain TextView, since the variable is typed CustomCompatTextView.
      CustomCompatTextView reviewItemAuthor = rootView.findViewById(id);
      if (reviewItemAuthor == null) {
        break missingId;
      }

      id = R.id.review_item_content;
      CustomCompatTextView reviewItemContent = rootView.findViewById(id);
      if (reviewItemContent == null) {
        break missingId;
      }

      id = R.id.review_item_date_text;
      CustomCompatTextView reviewItemDateText = rootView.findViewById(id);
      if (reviewItemDateText == null) {
        break missingId;
      }

      id = R.id.review_item_rating_star_view;
      // The rating view follows the same rule and must be a RatingStarView or a subclass.
      RatingStarView reviewItemRatingStarView = rootView.findViewById(id);
      if (reviewItemRatingStarView == null) {
        break missingId;
      }

      id = R.id.review_item_rating_text;
      CustomCompatTextView reviewItemRatingText = rootView.findViewById(id);
      if (reviewItemRatingText == null) {
        break missingId;
      }

      id = R.id.review_item_title;
      CustomCompatTextView reviewItemTitle = rootView.findViewById(id);
      if (reviewItemTitle == null) {
        break missingId;
      }

      // Fields are assigned only through this call, so a built binding never holds null children.
      return new ReviewItemBinding((ConstraintLayout) rootView, reviewItemAuthor,
          reviewItemContent, reviewItemDateText, reviewItemRatingStarView, reviewItemRatingText,
          reviewItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
