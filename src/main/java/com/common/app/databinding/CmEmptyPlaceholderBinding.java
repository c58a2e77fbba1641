package com.common.app.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

/**
 * A view-binding for the {@link R.layout#cm_empty_placeholder} layout resource file.
 */
@SuppressWarnings("all")
public final class CmEmptyPlaceholderBinding implements ViewBinding {
  /**
   * The root view of the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView emptyPlaceholderButton;

  @NonNull
  public final LinearLayout emptyPlaceholderContainer;

  @NonNull
  public final AppCompatImageView emptyPlaceholderIv;

  @NonNull
  public final AppCompatTextView emptyPlaceholderTitle;

  private CmEmptyPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull CardView emptyPlaceholderButton,
      @NonNull LinearLayout emptyPlaceholderContainer,
      @NonNull AppCompatImageView emptyPlaceholderIv,
      @NonNull AppCompatTextView emptyPlaceholderTitle) {
    this.rootView = rootView;
    this.emptyPlaceholderButton = emptyPlaceholderButton;
    this.emptyPlaceholderContainer = emptyPlaceholderContainer;
    this.emptyPlaceholderIv = emptyPlaceholderIv;
    this.emptyPlaceholderTitle = emptyPlaceholderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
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
  public static CmEmptyPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static CmEmptyPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attaching is left to addView
    // below.
    View root = inflater.
        inflate(R.layout.cm_empty_placeholder, parent, false); 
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
  public static CmEmptyPlaceholderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    // Lookups run in order button, image, title, and only the first missing id is reported.
    missingId: {
      id = R.id.empty_placeholder_button;
      CardView emptyPlaceholderButton = rootView.findViewById(id);
      if (emptyPlaceholderButton == null) {
        break missingId;
      }

      // The container is the root itself rather than a found child, so it has no id check. Because
      // this cast runs after the button lookup, a missing button is reported before a wrong root
      // type is detected.
      LinearLayout emptyPlaceholderContainer = (LinearLayout) rootView;

      id = R.id.empty_placeholder_iv;
      AppCompatImageView emptyPlaceholderIv = rootView.findViewById(id);
      if (emptyPlaceholderIv == null) {
        break missingId;
      }

      id = R.id.empty_placeholder_title;
      AppCompatTextView emptyPlaceholderTitle = rootView.findViewById(id);
      if (emptyPlaceholderTitle == null) {
        break missingId;
      }

      // emptyPlaceholderContainer and rootView are the same LinearLayout, so either can be used to
      // show or hide the whole placeholder.
      return new CmEmptyPlaceholderBinding((LinearLayout) rootView, emptyPlaceholderButton,
          emptyPlaceholderContainer, emptyPlaceholderIv, emptyPlaceholderTitle);
    }
    // id holds the first missing view. A failed root cast throws ClassCastException instead and
    // never reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
