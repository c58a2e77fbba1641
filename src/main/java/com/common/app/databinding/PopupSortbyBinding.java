/*
 * Binds the popup_sortby layout, a ConstraintLayout root holding eight TextViews and eight plain
 * views. inflate creates the tree and delegates to bind, which checks the text views first and
 * then the eight plain views, throwing with the first id it cannot find. The root itself is also
 * exposed as sortbyLayout, so that field and getRoot return the same object. Instances come only
 * from bind through the private constructor.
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

public final class PopupSortbyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView highToLow;

  @NonNull
  public final TextView lowToHigh;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView newToOldProds;

  @NonNull
  public final TextView none;

  @NonNull
  public final TextView oldToNewProds;

  @NonNull
  public final TextView reverseName;

  @NonNull
  public final TextView sortBy;

  /**
   * Same object as rootView: bind fills it with the root cast, not with a child it found.
   */
  @NonNull
  public final ConstraintLayout sortbyLayout;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  private PopupSortbyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView highToLow,
      @NonNull TextView lowToHigh, @NonNull TextView name, @NonNull TextView newToOldProds,
      @NonNull TextView none, @NonNull TextView oldToNewProds, @NonNull TextView reverseName,
      @NonNull TextView sortBy, @NonNull ConstraintLayout sortbyLayout, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5,
      @NonNull View view6, @NonNull View view7, @NonNull View view8) {
    this.rootView = rootView;
    this.highToLow = highToLow;
    this.lowToHigh = lowToHigh;
    this.name = name;
    this.newToOldProds = newToOldProds;
    this.none = none;
    this.oldToNewProds = oldToNewProds;
    this.reverseName = reverseName;
    this.sortBy = sortBy;
    this.sortbyLayout = sortbyLayout;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSortbyBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached and carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSortbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root for that
    // container, while the decision to attach stays with the flag below.
    View root = inflater.inflate(R.layout.popup_sortby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSortbyBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // With several ids missing, only the first in this order is reported: if both name and view3
    // are absent, the block exits at name and view3 is never checked.
    missingId: {
      id = R.id.highToLow;
      TextView highToLow = rootView.findViewById(id);
      if (highToLow == null) {
        break missingId;
      }

      id = R.id.lowToHigh;
      TextView lowToHigh = rootView.findViewById(id);
      if (lowToHigh == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.newToOldProds;
      TextView newToOldProds = rootView.findViewById(id);
      if (newToOldProds == null) {
        break missingId;
      }

      id = R.id.none;
      TextView none = rootView.findViewById(id);
      if (none == null) {
        break missingId;
      }

      id = R.id.oldToNewProds;
      TextView oldToNewProds = rootView.findViewById(id);
      if (oldToNewProds == null) {
        break missingId;
      }

      id = R.id.reverseName;
      TextView reverseName = rootView.findViewById(id);
      if (reverseName == null) {
        break missingId;
      }

      id = R.id.sortBy;
      TextView sortBy = rootView.findViewById(id);
      if (sortBy == null) {
        break missingId;
      }

      // The root is taken directly instead of looked up, and id is not reassigned, so this step is
      // never the one reported as missing. A root that is not a ConstraintLayout fails here with
      // ClassCastException before the remaining lookups run.
      ConstraintLayout sortbyLayout = (ConstraintLayout) rootView;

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

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = rootView.findViewById(id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = rootView.findViewById(id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = rootView.findViewById(id);
      if (view8 == null) {
        break missingId;
      }

      return new PopupSortbyBinding((ConstraintLayout) rootView, highToLow, lowToHigh, name,
          newToOldProds, none, oldToNewProds, reverseName, sortBy, sortbyLayout, view1, view2,
          view3, view4, view5, view6, view7, view8);
    }
    // getResourceName throws Resources.NotFoundException for an id unknown to this view's
    // resources, and in that case that exception propagates instead of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
