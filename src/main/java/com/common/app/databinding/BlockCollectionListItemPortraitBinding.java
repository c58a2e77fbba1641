/*
 * Binds the block_collection_list_item_portrait layout, whose root must be a RelativeLayout, to
 * typed fields for an image view and two text views. The inflate overloads build the tree and hand
 * it to bind. bind fetches the three required children by id, one after another, and stops at the
 * first that is absent. The resulting object only holds the root and those references, all final.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class BlockCollectionListItemPortraitBinding implements ViewBinding {
  /**
   * Layout root; getRoot narrows the interface's View return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView blockCollectionListItemImage;

  @NonNull
  public final TextView blockCollectionListItemTitle;

  @NonNull
  public final TextView blockCollectionListItemTitleInitial;

  private BlockCollectionListItemPortraitBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView blockCollectionListItemImage,
      @NonNull TextView blockCollectionListItemTitle,
      @NonNull TextView blockCollectionListItemTitleInitial) {
    this.rootView = rootView;
    this.blockCollectionListItemImage = blockCollectionListItemImage;
    this.blockCollectionListItemTitle = blockCollectionListItemTitle;
    this.blockCollectionListItemTitleInitial = blockCollectionListItemTitleInitial;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockCollectionListItemPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container, so no parent layout params are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockCollectionListItemPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root itself. The
    // optional addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.block_collection_list_item_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCollectionListItemPortraitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.block_collection_list_item_image;
      // findViewById searches the given view and all its descendants, so these children may sit at
      // any depth under the root.
      AppCompatImageView blockCollectionListItemImage = rootView.findViewById(id);
      if (blockCollectionListItemImage == null) {
        break missingId;
      }

      id = R.id.block_collection_list_item_title;
      TextView blockCollectionListItemTitle = rootView.findViewById(id);
      if (blockCollectionListItemTitle == null) {
        break missingId;
      }

      id = R.id.block_collection_list_item_title_initial;
      TextView blockCollectionListItemTitleInitial = rootView.findViewById(id);
      if (blockCollectionListItemTitleInitial == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded. A root that is not a RelativeLayout makes
      // this cast throw ClassCastException.
      return new BlockCollectionListItemPortraitBinding((RelativeLayout) rootView,
          blockCollectionListItemImage, blockCollectionListItemTitle,
          blockCollectionListItemTitleInitial);
    }
    // Turns the numeric id of the failed lookup into its full resource name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
