/*
 * Finds the views of the order-history layout once and keeps typed references to them, so callers
 * need no further lookups or casts. Both inflate overloads create the layout detached. They add it
 * to the parent themselves when asked, then pass the new root to bind. bind is the only place an
 * instance is built. It checks each required id in a fixed order and wraps the included
 * placeholder and toolbar roots in their own bindings before constructing.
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
import com.common.app.widget.LoadMoreRecyclerView;

/**
 * Typed references for R.layout.activity_order_history: the paging order list, and the bindings of
 * the included placeholder and toolbar.
 */
public final class ActivityOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CmEmptyPlaceholderBinding emptyPlaceholder;

  @NonNull
  public final LoadMoreRecyclerView recycleView;

  @NonNull
  public final CmToolbarBinding toolbar;

  /**
   * Private, so every instance comes from bind, after each required view has been found.
   */
  private ActivityOrderHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CmEmptyPlaceholderBinding emptyPlaceholder,
      @NonNull LoadMoreRecyclerView recycleView, @NonNull CmToolbarBinding toolbar) {
    this.rootView = rootView;
    this.emptyPlaceholder = emptyPlaceholder;
    this.recycleView = recycleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is created standalone, with no layout parameters
    // taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards makes inflate return the layout's own root
    // rather than the parent, which bind needs. When attachToParent is true, parent must not be
    // null, or addView throws.
    View root = inflater.inflate(R.layout.activity_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderHistoryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.empty_placeholder;
      View emptyPlaceholder = rootView.findViewById(id);
      if (emptyPlaceholder == null) {
        break missingId;
      }
      CmEmptyPlaceholderBinding binding_emptyPlaceholder = CmEmptyPlaceholderBinding.bind(emptyPlaceholder);

      id = R.id.recycle_view;
      LoadMoreRecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      CmToolbarBinding binding_toolbar = CmToolbarBinding.bind(toolbar);

      // The cast requires the layout's root element to be a ConstraintLayout; any other root fails
      // here with ClassCastException.
      return new ActivityOrderHistoryBinding((ConstraintLayout) rootView, binding_emptyPlaceholder,
          recycleView, binding_toolbar);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies the
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
