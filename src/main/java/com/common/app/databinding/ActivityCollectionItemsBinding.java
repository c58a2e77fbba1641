/*
 * Binds the collection items screen layout. inflate creates R.layout.activity_collection_items and
 * passes the root to bind, which looks up the list, the sort controls and two included layouts by
 * id. It wraps the included ones in their own bindings and builds the object only if every lookup
 * succeeds. A missing view ends bind with a NullPointerException naming it.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.widget.LoadMoreRecyclerView;

public final class ActivityCollectionItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadMoreRecyclerView collectionItemsRecycleView;

  /**
   * Holds the binding made from the included empty_placeholder view, not the view itself.
   */
  @NonNull
  public final CmEmptyPlaceholderBinding emptyPlaceholder;

  @NonNull
  public final AppCompatButton sortByBtn;

  @NonNull
  public final LinearLayout sortFilterArea;

  @NonNull
  public final CmToolbarBinding toolbar;

  private ActivityCollectionItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadMoreRecyclerView collectionItemsRecycleView,
      @NonNull CmEmptyPlaceholderBinding emptyPlaceholder, @NonNull AppCompatButton sortByBtn,
      @NonNull LinearLayout sortFilterArea, @NonNull CmToolbarBinding toolbar) {
    this.rootView = rootView;
    this.collectionItemsRecycleView = collectionItemsRecycleView;
    this.emptyPlaceholder = emptyPlaceholder;
    this.sortByBtn = sortByBtn;
    this.sortFilterArea = sortFilterArea;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a true attachToParent with a null parent throws at
    // addView below.
    View root = inflater.inflate(R.layout.activity_collection_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionItemsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.collection_items_recycle_view;
      LoadMoreRecyclerView collectionItemsRecycleView = rootView.findViewById(id);
      if (collectionItemsRecycleView == null) {
        break missingId;
      }

      id = R.id.empty_placeholder;
      View emptyPlaceholder = rootView.findViewById(id);
      if (emptyPlaceholder == null) {
        break missingId;
      }
      // This nested bind runs before sortByBtn is looked up, so a fault inside the placeholder
      // layout surfaces from CmEmptyPlaceholderBinding.bind ahead of any missing-id error for
      // sortByBtn, sortFilterArea or toolbar.
      CmEmptyPlaceholderBinding binding_emptyPlaceholder = CmEmptyPlaceholderBinding.bind(emptyPlaceholder);

      id = R.id.sortByBtn;
      AppCompatButton sortByBtn = rootView.findViewById(id);
      if (sortByBtn == null) {
        break missingId;
      }

      id = R.id.sortFilterArea;
      LinearLayout sortFilterArea = rootView.findViewById(id);
      if (sortFilterArea == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      CmToolbarBinding binding_toolbar = CmToolbarBinding.bind(toolbar);

      // The root is cast to ConstraintLayout only here, after all five lookups.
      return new ActivityCollectionItemsBinding((ConstraintLayout) rootView,
          collectionItemsRecycleView, binding_emptyPlaceholder, sortByBtn, sortFilterArea,
          binding_toolbar);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
