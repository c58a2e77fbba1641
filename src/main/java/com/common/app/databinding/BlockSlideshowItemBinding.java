package com.common.app.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

import java.util.Objects;

/**
 * A view-binding for the {@link R.layout#block_slideshow_item} layout resource file.
 */
@SuppressWarnings("all")
public final class BlockSlideshowItemBinding implements ViewBinding {
  /**
   * The root view of the binding.
   */
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView slideshowBlockImageview;

  private BlockSlideshowItemBinding(@NonNull ImageView rootView,
     @NonNull ImageView slideshowBlockImageview) {
    this.rootView = rootView;
    this.slideshowBlockImageview = slideshowBlockImageview;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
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
  public static BlockSlideshowItemBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static BlockSlideshowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it;
    // attaching is left to the explicit addView below, so the root is never added twice.
    View root = inflater.
        inflate(R.layout.block_slideshow_item, parent, false); 
    // When attachToParent is true, parent must be non-null. The one-argument inflate always passes
    // false, so it never reaches addView.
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
  public static BlockSlideshowItemBinding bind(@NonNull View rootView) {
    // This layout has no child ids to look up, so this is the only null check. A root that is not
    // an ImageView fails the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
  
    // The root view is itself the slideshow image.
    ImageView slideshowBlockImageview = (ImageView) rootView;
  
    // Both arguments are the same view, so getRoot() and slideshowBlockImageview always return one
    // object.
    return new BlockSlideshowItemBinding((ImageView) rootView, slideshowBlockImageview
);
  }
}
