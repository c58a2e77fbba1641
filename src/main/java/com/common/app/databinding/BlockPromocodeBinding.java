/*
 * Gives typed access to the two text views of the block_promocode layout under a ConstraintLayout
 * root. inflate builds the tree and delegates to bind, which finds the code view and then the
 * title view. bind returns the holder when both are present and otherwise throws a
 * NullPointerException naming the absent id.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.views.CustomCompatTextView;

public final class BlockPromocodeBinding implements ViewBinding {
  /**
   * Root view, typed as ConstraintLayout through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCompatTextView promocodeCode;

  @NonNull
  public final CustomCompatTextView promocodeTitle;

  private BlockPromocodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCompatTextView promocodeCode, @NonNull CustomCompatTextView promocodeTitle) {
    this.rootView = rootView;
    this.promocodeCode = promocodeCode;
    this.promocodeTitle = promocodeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockPromocodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflation without a parent: nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockPromocodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the layout root is bound. When attachToParent is true, the
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.block_promocode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockPromocodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.promocode_code;
      // The code view is checked before the title, so if both are missing the code's id is
      // reported.
      CustomCompatTextView promocodeCode = rootView.findViewById(id);
      if (promocodeCode == null) {
        break missingId;
      }

      id = R.id.promocode_title;
      CustomCompatTextView promocodeTitle = rootView.findViewById(id);
      if (promocodeTitle == null) {
        break missingId;
      }

      // Both views exist here. The root must be a ConstraintLayout for this cast to succeed.
      return new BlockPromocodeBinding((ConstraintLayout) rootView, promocodeCode,
          promocodeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
