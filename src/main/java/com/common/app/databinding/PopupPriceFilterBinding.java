/*
 * Binds the popup_price_filter layout: a ConstraintLayout root holding a back arrow image, a price
 * text, a LinearLayout and a plain view, each exposed as a final field. inflate turns the resource
 * into views and calls bind, which resolves every child by id and throws if one is absent.
 * Otherwise it passes all of them to the private constructor, which is the only way an instance is
 * made.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class PopupPriceFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow1;

  @NonNull
  public final TextView priceTV;

  @NonNull
  public final LinearLayout radioGroupLayout;

  @NonNull
  public final View view14;

  private PopupPriceFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backArrow1, @NonNull TextView priceTV,
      @NonNull LinearLayout radioGroupLayout, @NonNull View view14) {
    this.rootView = rootView;
    this.backArrow1 = backArrow1;
    this.priceTV = priceTV;
    this.radioGroupLayout = radioGroupLayout;
    this.view14 = view14;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPriceFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets default layout params and stays detached until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPriceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_price_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPriceFilterBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.backArrow1;
      ImageView backArrow1 = rootView.findViewById(id);
      if (backArrow1 == null) {
        break missingId;
      }

      id = R.id.priceTV;
      TextView priceTV = rootView.findViewById(id);
      if (priceTV == null) {
        break missingId;
      }

      id = R.id.radioGroupLayout;
      LinearLayout radioGroupLayout = rootView.findViewById(id);
      if (radioGroupLayout == null) {
        break missingId;
      }

      id = R.id.view14;
      View view14 = rootView.findViewById(id);
      if (view14 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is any type other than
      // ConstraintLayout.
      return new PopupPriceFilterBinding((ConstraintLayout) rootView, backArrow1, priceTV,
          radioGroupLayout, view14);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // radioGroupLayout yields a message ending in id/radioGroupLayout rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
