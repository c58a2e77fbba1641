/*
 * Wraps an inflated block_collection_list_item view tree, whose root must be a CardView, and keeps
 * typed handles to its image, title and title-initial views. Both inflate overloads build the tree
 * and pass it to bind. bind looks up each child id in a fixed order and either returns a new
 * instance or throws, naming the first id it could not find. Each field is assigned once in the
 * private constructor, and instances hold no other state.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.views.CustomCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BlockCollectionListItemBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot already typed as CardView so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView blockCollectionListItemImage;

  @NonNull
  public final CustomCompatTextView blockCollectionListItemTitle;

  @NonNull
  public final CustomCompatTextView blockCollectionListItemTitleInitial;

  private BlockCollectionListItemBinding(@NonNull CardView rootView,
      @NonNull CircleImageView blockCollectionListItemImage,
      @NonNull CustomCompatTextView blockCollectionListItemTitle,
      @NonNull CustomCompatTextView blockCollectionListItemTitleInitial) {
    this.rootView = rootView;
    this.blockCollectionListItemImage = blockCollectionListItemImage;
    this.blockCollectionListItemTitle = blockCollectionListItemTitle;
    this.blockCollectionListItemTitleInitial = blockCollectionListItemTitleInitial;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockCollectionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockCollectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout root comes back rather than the parent, and a
    // parent, when given, only supplies layout params. Attaching is done by hand below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.block_collection_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCollectionListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.block_collection_list_item_image;
      CircleImageView blockCollectionListItemImage = rootView.findViewById(id);
      if (blockCollectionListItemImage == null) {
        break missingId;
      }

      id = R.id.block_collection_list_item_title;
      CustomCompatTextView blockCollectionListItemTitle = rootView.findViewById(id);
      if (blockCollectionListItemTitle == null) {
        break missingId;
      }

      id = R.id.block_collection_list_item_title_initial;
      CustomCompatTextView blockCollectionListItemTitleInitial = rootView.findViewById(id);
      if (blockCollectionListItemTitleInitial == null) {
        break missingId;
      }

      // The cast requires the view passed in to be a CardView; any other root type fails here with
      // ClassCastException.
      return new BlockCollectionListItemBinding((CardView) rootView, blockCollectionListItemImage,
          blockCollectionListItemTitle, blockCollectionListItemTitleInitial);
    }
    // Example: if the image is found but the title is not, id still holds the title id here, so
    // the message names that resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
