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
import com.common.app.views.CustomCompatTextView;

/**
 * A view-binding for the {@link R.layout#cm_toolbar} layout resource file.
 */
@SuppressWarnings("all")
public final class CmToolbarBinding implements ViewBinding {
  /**
   * The root view of the binding.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final CustomCompatTextView toolbarTitleTv;

  private CmToolbarBinding(@NonNull Toolbar rootView, @NonNull CustomCompatTextView toolbarTitleTv) {
    this.rootView = rootView;
    this.toolbarTitleTv = toolbarTitleTv;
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
  public static CmToolbarBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static CmToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attaching is left to addView
    // below.
    View root = inflater.
        inflate(R.layout.cm_toolbar, parent, false); 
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
  public static CmToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.toolbar_title_tv;
      // The title is searched within the Toolbar root and its descendants.
      CustomCompatTextView toolbarTitleTv = rootView.findViewById(id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      // The root must be the androidx Toolbar imported here. A platform android.widget.Toolbar
      // root fails this cast after the title was found.
      return new CmToolbarBinding((Toolbar) rootView, toolbarTitleTv);
    }
    // toolbar_title_tv is the only id checked, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
