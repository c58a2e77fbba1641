package com.common.app.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

/**
 * A view-binding for the {@link R.layout#cm_toolbar_logo} layout resource file.
 */
@SuppressWarnings("all")
public final class CmToolbarLogoBinding implements ViewBinding {
  /**
   * The root view of the binding.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageView shopLogoImage;

  private CmToolbarLogoBinding(@NonNull Toolbar rootView,
      @NonNull AppCompatImageView shopLogoImage) {
    this.rootView = rootView;
    this.shopLogoImage = shopLogoImage;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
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
  public static CmToolbarLogoBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static CmToolbarLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attaching is left to addView
    // below.
    View root = inflater.
        inflate(R.layout.cm_toolbar_logo, parent, false); 
    // When attachToParent is true, parent must be non-null, or addView throws.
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
  public static CmToolbarLogoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.shop_logo_image;
      // The logo is searched within the Toolbar root and its descendants. A view with this id that
      // is not an AppCompatImageView fails the implicit cast.
      AppCompatImageView shopLogoImage = rootView.findViewById(id);
      if (shopLogoImage == null) {
        break missingId;
      }

      // The root must be the androidx Toolbar imported here, or this cast throws
      // ClassCastException.
      return new CmToolbarLogoBinding((Toolbar) rootView, shopLogoImage);
    }
    // shop_logo_image is the only id checked, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
