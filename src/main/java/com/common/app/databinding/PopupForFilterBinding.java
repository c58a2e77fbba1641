/*
 * Binds the popup_for_filter resource to typed fields. Under a ConstraintLayout root it holds a
 * ListView of filters, four TextViews, and two plain Views. inflate builds the tree and passes the
 * root to bind. bind checks seven ids in sequence and constructs the binding only when every one
 * resolves. The ListView field lets callers attach an adapter, and the text fields can be used to
 * show or clear the current selection.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class PopupForFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deleteFilters;

  /**
   * A ListView, so entries are supplied by whatever adapter the caller sets; the binding itself
   * sets none.
   */
  @NonNull
  public final ListView filterList;

  @NonNull
  public final TextView filterby;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView selectedPrice;

  /**
   * view1 and view2 are typed only as View, so any widget class at those ids satisfies the lookup.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private, taking all seven children already verified by bind; none of the fields can be null.
   */
  private PopupForFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deleteFilters, @NonNull ListView filterList, @NonNull TextView filterby,
      @NonNull TextView price, @NonNull TextView selectedPrice, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.deleteFilters = deleteFilters;
    this.filterList = filterList;
    this.filterby = filterby;
    this.price = price;
    this.selectedPrice = selectedPrice;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupForFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the popup content comes back detached, ready to be placed in
    // whatever container the caller chooses.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupForFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below. parent supplies layout params when given and must not be
    // null if attachToParent is true.
    View root = inflater.inflate(R.layout.popup_for_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupForFilterBinding bind(@NonNull View rootView) {
    int id;
    // With seven lookups, only the first missing id is reported; later ids are not checked once a
    // break happens, so fixing one may reveal the next.
    missingId: {
      id = R.id.deleteFilters;
      TextView deleteFilters = rootView.findViewById(id);
      if (deleteFilters == null) {
        break missingId;
      }

      id = R.id.filterList;
      // findViewById searches the whole subtree, so the list can sit at any depth under the root.
      ListView filterList = rootView.findViewById(id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.filterby;
      TextView filterby = rootView.findViewById(id);
      if (filterby == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.selectedPrice;
      TextView selectedPrice = rootView.findViewById(id);
      if (selectedPrice == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root class throws ClassCastException.
      return new PopupForFilterBinding((ConstraintLayout) rootView, deleteFilters, filterList,
          filterby, price, selectedPrice, view1, view2);
    }
    // Example: if the first four lookups succeed and selectedPrice fails, id is
    // R.id.selectedPrice, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
