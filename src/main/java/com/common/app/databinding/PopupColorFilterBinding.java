/*
 * Binds the popup_color_filter resource to typed fields under a ConstraintLayout root: an
 * ImageView, a LinearLayout container, a TextView, and a plain View. inflate builds the tree and
 * hands the root to bind. bind looks each child up by id in a fixed order, and either returns a
 * fully populated binding or throws with the first missing id. Callers use the fields to reach
 * these views.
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

public final class PopupColorFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow3;

  /**
   * Exposed as a LinearLayout, so callers can add or read its children directly.
   */
  @NonNull
  public final LinearLayout radioLayout;

  @NonNull
  public final TextView tvColor;

  /**
   * Typed only as View, so the layout may use any widget class for this id and the lookup still
   * succeeds.
   */
  @NonNull
  public final View view17;

  /**
   * Private; every instance comes from bind with all four children present.
   */
  private PopupColorFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backArrow3, @NonNull LinearLayout radioLayout, @NonNull TextView tvColor,
      @NonNull View view17) {
    this.rootView = rootView;
    this.backArrow3 = backArrow3;
    this.radioLayout = radioLayout;
    this.tvColor = tvColor;
    this.view17 = view17;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupColorFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller is responsible for adding the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupColorFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and addView below handles attaching, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_color_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupColorFilterBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookups: backArrow3, radioLayout, tvColor, view17. id is overwritten before each,
    // so a break leaves the failing one.
    missingId: {
      id = R.id.backArrow3;
      ImageView backArrow3 = rootView.findViewById(id);
      if (backArrow3 == null) {
        break missingId;
      }

      id = R.id.radioLayout;
      LinearLayout radioLayout = rootView.findViewById(id);
      if (radioLayout == null) {
        break missingId;
      }

      id = R.id.tvColor;
      TextView tvColor = rootView.findViewById(id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.view17;
      View view17 = rootView.findViewById(id);
      if (view17 == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; any other root class raises ClassCastException.
      return new PopupColorFilterBinding((ConstraintLayout) rootView, backArrow3, radioLayout,
          tvColor, view17);
    }
    // Example: if backArrow3 and radioLayout are found but tvColor is not, id is R.id.tvColor, and
    // that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
