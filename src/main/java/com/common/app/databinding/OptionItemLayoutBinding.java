/*
 * Binds the option_item_layout resource, a ConstraintLayout with four TextViews, to typed fields.
 * inflate creates the tree and passes the root to bind. bind looks up changeOption, line,
 * optionName, and optionSelected by id, and builds the binding only when all four are found.
 * Otherwise it throws, naming the first missing id.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class OptionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changeOption;

  /**
   * Typed as TextView even though its name suggests a divider; the lookup in bind requires it to
   * be a TextView or a subclass.
   */
  @NonNull
  public final TextView line;

  @NonNull
  public final TextView optionName;

  @NonNull
  public final TextView optionSelected;

  /**
   * Private, so the four children are guaranteed non-null by the checks in bind.
   */
  private OptionItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeOption, @NonNull TextView line, @NonNull TextView optionName,
      @NonNull TextView optionSelected) {
    this.rootView = rootView;
    this.changeOption = changeOption;
    this.line = line;
    this.optionName = optionName;
    this.optionSelected = optionSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, which yields a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.option_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each lookup, leaving the block by break means id names the
    // view that was not found; lookups follow the field order.
    missingId: {
      id = R.id.changeOption;
      TextView changeOption = rootView.findViewById(id);
      if (changeOption == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.optionName;
      TextView optionName = rootView.findViewById(id);
      if (optionName == null) {
        break missingId;
      }

      id = R.id.optionSelected;
      TextView optionSelected = rootView.findViewById(id);
      if (optionSelected == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with any other root throws
      // ClassCastException.
      return new OptionItemLayoutBinding((ConstraintLayout) rootView, changeOption, line, optionName,
          optionSelected);
    }
    // Example: if changeOption and line exist but optionName is missing, id is R.id.optionName,
    // and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
