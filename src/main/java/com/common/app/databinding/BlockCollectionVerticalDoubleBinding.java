/*
 * Gives typed access to the block_collection_vertical_double layout: a title text, a RecyclerView,
 * a RelativeLayout and an AppCompatButton under a ConstraintLayout root. A caller gets an instance
 * through either inflate overload, which inflates and then delegates to bind, or through bind on
 * an already inflated tree. bind checks the four children in declaration order and fails fast on
 * the first missing id. Every reference is final and non-null once construction succeeds, so the
 * holder can be kept for as long as its views.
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

public final class BlockCollectionVerticalDoubleBinding implements ViewBinding {
  /**
   * Top view of the layout; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCompatTextView blockCollectonVerticalDoubleCollectionTitle;

  /**
   * List view inside the block; any adapter or layout manager is set up outside this class.
   */
  @NonNull
  public final RecyclerView blockCollectonVerticalDoubleRecyclerViewList;

  @NonNull
  public final RelativeLayout blockCollectonVerticalDoubleRelativeLayout;

  /**
   * Button view; this class attaches no click handling to it.
   */
  @NonNull
  public final AppCompatButton blockCollectonVerticalDoubleViewAll;

  private BlockCollectionVerticalDoubleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCompatTextView blockCollectonVerticalDoubleCollectionTitle,
      @NonNull RecyclerView blockCollectonVerticalDoubleRecyclerViewList,
      @NonNull RelativeLayout blockCollectonVerticalDoubleRelativeLayout,
      @NonNull AppCompatButton blockCollectonVerticalDoubleViewAll) {
    this.rootView = rootView;
    this.blockCollectonVerticalDoubleCollectionTitle = blockCollectonVerticalDoubleCollectionTitle;
    this.blockCollectonVerticalDoubleRecyclerViewList = blockCollectonVerticalDoubleRecyclerViewList;
    this.blockCollectonVerticalDoubleRelativeLayout = blockCollectonVerticalDoubleRelativeLayout;
    this.blockCollectonVerticalDoubleViewAll = blockCollectonVerticalDoubleViewAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockCollectionVerticalDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout params from the layout file are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockCollectionVerticalDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the return value the layout root even when a parent is
    // supplied. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.block_collection_vertical_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCollectionVerticalDoubleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.block_collecton_vertical_double_collection_title;
      // Each lookup overwrites id first, so when the labelled block is left, id names exactly the
      // view that was not found.
      CustomCompatTextView blockCollectonVerticalDoubleCollectionTitle = rootView.findViewById(id);
      if (blockCollectonVerticalDoubleCollectionTitle == null) {
        break missingId;
      }

      id = R.id.block_collecton_vertical_double_recycler_view_list;
      // findViewById returns the first match in its traversal of the root's subtree, so a repeated
      // id inside nested content could bind the wrong view.
      RecyclerView blockCollectonVerticalDoubleRecyclerViewList = rootView.findViewById(id);
      if (blockCollectonVerticalDoubleRecyclerViewList == null) {
        break missingId;
      }

      id = R.id.block_collecton_vertical_double_relative_layout;
      RelativeLayout blockCollectonVerticalDoubleRelativeLayout = rootView.findViewById(id);
      if (blockCollectonVerticalDoubleRelativeLayout == null) {
        break missingId;
      }

      id = R.id.block_collecton_vertical_double_view_all;
      AppCompatButton blockCollectonVerticalDoubleViewAll = rootView.findViewById(id);
      if (blockCollectonVerticalDoubleViewAll == null) {
        break missingId;
      }

      // Only reachable when all four lookups returned non-null. The root must really be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new BlockCollectionVerticalDoubleBinding((ConstraintLayout) rootView,
          blockCollectonVerticalDoubleCollectionTitle, blockCollectonVerticalDoubleRecyclerViewList,
          blockCollectonVerticalDoubleRelativeLayout, blockCollectonVerticalDoubleViewAll);
    }
    // Example: if the title, list and relative layout exist but the button does not, id is the
    // view_all id and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
