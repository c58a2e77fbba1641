/*
 * Binds the fragment_product_rating layout, whose root is a CardView holding a text view and a
 * RatingStarView. Unlike the other fields, the container field is the root itself, obtained by a
 * cast rather than found by id, so only two ids are checked. bind throws, naming the first of
 * those that is absent.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.views.CustomCompatTextView;
import com.priletor.common.rating.RatingStarView;

public final class FragmentProductRatingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView fragmentProductRatingContainer;

  @NonNull
  public final CustomCompatTextView fragmentProductRatingText;

  @NonNull
  public final RatingStarView fragmentProductRatingView;

  private FragmentProductRatingBinding(@NonNull CardView rootView,
      @NonNull CardView fragmentProductRatingContainer,
      @NonNull CustomCompatTextView fragmentProductRatingText,
      @NonNull RatingStarView fragmentProductRatingView) {
    this.rootView = rootView;
    this.fragmentProductRatingContainer = fragmentProductRatingContainer;
    this.fragmentProductRatingText = fragmentProductRatingText;
    this.fragmentProductRatingView = fragmentProductRatingView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not parent, is returned because attachToRoot is false; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_product_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductRatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root view itself, so this field and rootView refer to the same
      // CardView. The cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException before the id checks.
      CardView fragmentProductRatingContainer = (CardView) rootView;

      id = R.id.fragment_product_rating_text;
      CustomCompatTextView fragmentProductRatingText = rootView.findViewById(id);
      if (fragmentProductRatingText == null) {
        break missingId;
      }

      id = R.id.fragment_product_rating_view;
      RatingStarView fragmentProductRatingView = rootView.findViewById(id);
      if (fragmentProductRatingView == null) {
        break missingId;
      }

      return new FragmentProductRatingBinding((CardView) rootView,
          fragmentProductRatingContainer, fragmentProductRatingText, fragmentProductRatingView);
    }
    // Reached only through a break, with id holding fragment_product_rating_text or
    // fragment_product_rating_view, whichever was found missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
