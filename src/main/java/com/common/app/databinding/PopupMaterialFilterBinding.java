/*
 * Gives typed, non-null references to the child views of the popup_material_filter layout, whose
 * root is a ConstraintLayout. Both inflate methods build the view tree and pass its root to bind,
 * which looks up each child by id and creates the only instance through the private constructor.
 * bind can also wrap a tree that was inflated elsewhere.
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

public final class PopupMaterialFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow4;

  @NonNull
  public final LinearLayout radLayout;

  @NonNull
  public final TextView tvMaterial;

  @NonNull
  public final View view16;

  private PopupMaterialFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backArrow4, @NonNull LinearLayout radLayout,
      @NonNull TextView tvMaterial, @NonNull View view16) {
    this.rootView = rootView;
    this.backArrow4 = backArrow4;
    this.radLayout = radLayout;
    this.tvMaterial = tvMaterial;
    this.view16 = view16;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMaterialFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMaterialFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params fit that container; attaching is done
    // separately below, and a true attachToParent with a null parent calls addView on null.
    View root = inflater.inflate(R.layout.popup_material_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMaterialFilterBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // Lookups run in field order and the first null breaks out: if backArrow4 is found but
    // radLayout is not, id still holds R.id.radLayout and the error names that resource.
    missingId: {
      id = R.id.backArrow4;
      ImageView backArrow4 = rootView.findViewById(id);
      if (backArrow4 == null) {
        break missingId;
      }

      id = R.id.radLayout;
      LinearLayout radLayout = rootView.findViewById(id);
      if (radLayout == null) {
        break missingId;
      }

      id = R.id.tvMaterial;
      TextView tvMaterial = rootView.findViewById(id);
      if (tvMaterial == null) {
        break missingId;
      }

      id = R.id.view16;
      View view16 = rootView.findViewById(id);
      if (view16 == null) {
        break missingId;
      }

      return new PopupMaterialFilterBinding((ConstraintLayout) rootView, backArrow4, radLayout,
          tvMaterial, view16);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
