/*
 * Binds the popup_listitem_filter resource to typed fields: two TextViews for the filter name and
 * its selected value, plus a plain View, under a ConstraintLayout root. inflate creates the tree
 * and forwards the root to bind. bind resolves the three ids in order and throws if any is
 * missing, so a returned binding always holds all three views.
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

public final class PopupListitemFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView filterName;

  @NonNull
  public final TextView selectedFilter;

  /**
   * Typed as plain View; any widget class at this id satisfies the lookup.
   */
  @NonNull
  public final View view1;

  /**
   * Private; only bind constructs instances, after every lookup has succeeded.
   */
  private PopupListitemFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView filterName, @NonNull TextView selectedFilter, @NonNull View view1) {
    this.rootView = rootView;
    this.filterName = filterName;
    this.selectedFilter = selectedFilter;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupListitemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupListitemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView below does so when requested, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_listitem_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupListitemFilterBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so the value left after a break identifies the missing
    // view; the order is filterName, selectedFilter, view1.
    missingId: {
      id = R.id.filterName;
      TextView filterName = rootView.findViewById(id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.selectedFilter;
      TextView selectedFilter = rootView.findViewById(id);
      if (selectedFilter == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; any other root class fails with ClassCastException.
      return new PopupListitemFilterBinding((ConstraintLayout) rootView, filterName, selectedFilter,
          view1);
    }
    // Example: if filterName resolves but selectedFilter does not, id is R.id.selectedFilter, and
    // its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
