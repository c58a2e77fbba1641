/*
 * Gives typed access to the single image view of the block_custom_banner layout, whose root must
 * be a ConstraintLayout. The inflate overloads create the view tree and pass it to bind, which
 * either returns the holder or throws a NullPointerException naming the missing image id.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class BlockCustomBannerBinding implements ViewBinding {
  /**
   * Root of the banner, typed as ConstraintLayout through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView custombannerBlockImage;

  private BlockCustomBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView custombannerBlockImage) {
    this.rootView = rootView;
    this.custombannerBlockImage = custombannerBlockImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockCustomBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockCustomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root. The manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.block_custom_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCustomBannerBinding bind(@NonNull View rootView) {
    // With one required view, the labelled block has one exit: a null image lookup skips the
    // constructor and goes straight to the exception.
    int id;
    missingId: {
      id = R.id.custombanner_block_image;
      AppCompatImageView custombannerBlockImage = rootView.findViewById(id);
      if (custombannerBlockImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new BlockCustomBannerBinding((ConstraintLayout) rootView, custombannerBlockImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
