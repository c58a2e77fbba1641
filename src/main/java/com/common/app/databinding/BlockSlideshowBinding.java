/*
 * Binds the block_slideshow layout, a RelativeLayout root holding one required CarouselView, to a
 * typed holder. inflate builds the tree and calls bind, which returns the holder or throws a
 * NullPointerException naming the missing carousel id.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.synnapps.carouselview.CarouselView;

public final class BlockSlideshowBinding implements ViewBinding {
  /**
   * Layout root, typed as RelativeLayout through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CarouselView blockSlideshow;

  private BlockSlideshowBinding(@NonNull RelativeLayout rootView,
      @NonNull CarouselView blockSlideshow) {
    this.rootView = rootView;
    this.blockSlideshow = blockSlideshow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockSlideshowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSlideshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself. Attaching is left to addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.block_slideshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockSlideshowBinding bind(@NonNull View rootView) {
    // With a single lookup, any break means the carousel id was not found in the root's subtree.
    int id;
    missingId: {
      id = R.id.block_slideshow;
      CarouselView blockSlideshow = rootView.findViewById(id);
      if (blockSlideshow == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new BlockSlideshowBinding((RelativeLayout) rootView, blockSlideshow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
