/*
 * Holds typed references to the five required views of the block_countdown_banner layout under a
 * ConstraintLayout root: an image, two custom text views, a CountdownView and a LinearLayout.
 * inflate creates the tree and calls bind, which also serves callers that already have the
 * inflated view. bind walks the five ids in a set order and constructs the holder only when none
 * is missing. It throws a NullPointerException naming the first absent id otherwise.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.utils.COUNTDOWN.CountdownView;
import com.common.app.views.CustomCompatTextView;

public final class BlockCountdownBannerBinding implements ViewBinding {
  /**
   * Root of the banner, returned typed by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView countdownBlockImage;

  @NonNull
  public final CustomCompatTextView countdownPromotionShopNow;

  @NonNull
  public final CustomCompatTextView countdownPromotionTitle;

  /**
   * Typed as the app's CountdownView, so the layout element with this id must be that class for
   * the assignment in bind to work.
   */
  @NonNull
  public final CountdownView countdownTimeLabel;

  /**
   * Plain LinearLayout container; only its presence is required here.
   */
  @NonNull
  public final LinearLayout timerLabel;

  private BlockCountdownBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView countdownBlockImage,
      @NonNull CustomCompatTextView countdownPromotionShopNow,
      @NonNull CustomCompatTextView countdownPromotionTitle,
      @NonNull CountdownView countdownTimeLabel, @NonNull LinearLayout timerLabel) {
    this.rootView = rootView;
    this.countdownBlockImage = countdownBlockImage;
    this.countdownPromotionShopNow = countdownPromotionShopNow;
    this.countdownPromotionTitle = countdownPromotionTitle;
    this.countdownTimeLabel = countdownTimeLabel;
    this.timerLabel = timerLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockCountdownBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockCountdownBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is hard-coded false, so the layout root is what gets bound. A parent given with
    // attachToParent false only shapes layout params, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.block_countdown_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCountdownBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.countdown_block_image;
      // Each step stores its id before the lookup, so a break reports the view just looked for.
      ImageView countdownBlockImage = rootView.findViewById(id);
      if (countdownBlockImage == null) {
        break missingId;
      }

      id = R.id.countdown_promotion_shop_now;
      CustomCompatTextView countdownPromotionShopNow = rootView.findViewById(id);
      if (countdownPromotionShopNow == null) {
        break missingId;
      }

      id = R.id.countdown_promotion_title;
      CustomCompatTextView countdownPromotionTitle = rootView.findViewById(id);
      if (countdownPromotionTitle == null) {
        break missingId;
      }

      id = R.id.countdown_time_label;
      // Assigning the result to a CountdownView variable means a view with this id but another
      // class fails with ClassCastException rather than a null result.
      CountdownView countdownTimeLabel = rootView.findViewById(id);
      if (countdownTimeLabel == null) {
        break missingId;
      }

      id = R.id.timer_label;
      LinearLayout timerLabel = rootView.findViewById(id);
      if (timerLabel == null) {
        break missingId;
      }

      // All five views were found. The root cast requires a ConstraintLayout.
      return new BlockCountdownBannerBinding((ConstraintLayout) rootView, countdownBlockImage,
          countdownPromotionShopNow, countdownPromotionTitle, countdownTimeLabel, timerLabel);
    }
    // Example: with image, shop-now and title present but the countdown view absent, id is
    // countdown_time_label and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
