package com.common.app.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * A view-binding for the {@link R.layout#cm_appbar} layout resource file.
 */
@SuppressWarnings("all")
public final class CmAppbarBinding implements ViewBinding {
  /**
   * The root view of the binding.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final Toolbar mainToolbar;

  private CmAppbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout mainAppbar,
      @NonNull Toolbar mainToolbar) {
    this.rootView = rootView;
    this.mainAppbar = mainAppbar;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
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
  public static CmAppbarBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static CmAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attaching is left to addView
    // below.
    View root = inflater.
        inflate(R.layout.cm_appbar, parent, false); 
    // When attachToParent is true, parent must be non-null.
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
  public static CmAppbarBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // mainAppbar is the root itself, so it has no id and cannot be missing. A root that is not
      // an AppBarLayout fails here with ClassCastException before the toolbar lookup.
      AppBarLayout mainAppbar = (AppBarLayout) rootView;

      id = R.id.main_toolbar;
      // The toolbar must be the androidx Toolbar or a subclass. A platform android.widget.Toolbar
      // with this id fails the implicit cast.
      Toolbar mainToolbar = rootView.findViewById(id);
      if (mainToolbar == null) {
        break missingId;
      }

      // rootView and mainAppbar are the same object.
      return new CmAppbarBinding((AppBarLayout) rootView, mainAppbar, mainToolbar);
    }
    // main_toolbar is the only id checked, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
