/*
 * Binds the block_collection_vertical_single layout to typed fields: a title text view, a
 * RecyclerView, a RelativeLayout and an AppCompatButton, under a ConstraintLayout root. The
 * inflate overloads create the tree and delegate to bind. bind resolves the four children in a
 * fixed sequence and constructs the holder only if every one is present. Otherwise it throws a
 * NullPointerException naming the first absent id. The object keeps no state beyond these final
 * references.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.views.CustomCompatTextView;

public final class BlockCollectionVerticalSingleBinding implements ViewBinding {
  /**
   * Root view exposed through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCompatTextView blockCollectonVerticalSingleCollectionTitle;

  /**
   * Scrolling list view of the block; its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView blockCollectonVerticalSingleRecyclerViewList;

  @NonNull
  public final RelativeLayout blockCollectonVerticalSingleRelativeLayout;

  /**
   * Button view; no listener is attached by this class.
   */
  @NonNull
  public final AppCompatButton blockCollectonVerticalSingleViewAll;

  private BlockCollectionVerticalSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCompatTextView blockCollectonVerticalSingleCollectionTitle,
      @NonNull RecyclerView blockCollectonVerticalSingleRecyclerViewList,
      @NonNull RelativeLayout blockCollectonVerticalSingleRelativeLayout,
      @NonNull AppCompatButton blockCollectonVerticalSingleViewAll) {
    this.rootView = rootView;
    this.blockCollectonVerticalSingleCollectionTitle = blockCollectonVerticalSingleCollectionTitle;
    this.blockCollectonVerticalSingleRecyclerViewList = blockCollectonVerticalSingleRecyclerViewList;
    this.blockCollectonVerticalSingleRelativeLayout = blockCollectonVerticalSingleRelativeLayout;
    this.blockCollectonVerticalSingleViewAll = blockCollectonVerticalSingleViewAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockCollectionVerticalSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: nothing is attached, and no container supplies layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockCollectionVerticalSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, which keeps its return value the layout root. When
    // attachToParent is true, addView below performs the attach and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.block_collection_vertical_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCollectionVerticalSingleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.block_collecton_vertical_single_collection_title;
      // The order of lookups fixes which id is reported when several views are absent: the title
      // is checked first, so its absence hides any later gaps.
      CustomCompatTextView blockCollectonVerticalSingleCollectionTitle = rootView.findViewById(id);
      if (blockCollectonVerticalSingleCollectionTitle == null) {
        break missingId;
      }

      id = R.id.block_collecton_vertical_single_recycler_view_list;
      // Lookups cover the whole subtree of rootView, not just its direct children.
      RecyclerView blockCollectonVerticalSingleRecyclerViewList = rootView.findViewById(id);
      if (blockCollectonVerticalSingleRecyclerViewList == null) {
        break missingId;
      }

      id = R.id.block_collecton_vertical_single_relative_layout;
      RelativeLayout blockCollectonVerticalSingleRelativeLayout = rootView.findViewById(id);
      if (blockCollectonVerticalSingleRelativeLayout == null) {
        break missingId;
      }

      id = R.id.block_collecton_vertical_single_view_all;
      AppCompatButton blockCollectonVerticalSingleViewAll = rootView.findViewById(id);
      if (blockCollectonVerticalSingleViewAll == null) {
        break missingId;
      }

      // Every lookup succeeded at this point. The cast makes bind reject roots that are not
      // ConstraintLayout with ClassCastException.
      return new BlockCollectionVerticalSingleBinding((ConstraintLayout) rootView,
          blockCollectonVerticalSingleCollectionTitle, blockCollectonVerticalSingleRecyclerViewList,
          blockCollectonVerticalSingleRelativeLayout, blockCollectonVerticalSingleViewAll);
    }
    // Builds the error from the id of the failed step, for example the relative_layout id when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
