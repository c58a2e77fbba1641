/*
 * Wraps the block_collection_banner_item layout in typed references to its RelativeLayout root, an
 * AppCompatImageView and an AppCompatTextView. Either inflate overload inflates the layout and
 * hands the root to bind. bind resolves both children by id and returns a binding, or throws a
 * NullPointerException naming the first id it could not find. Callers read the public final fields
 * directly and use getRoot for the row itself.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class BlockCollectionBannerItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView blockCollectionBannerItemImageview;

    @NonNull
    public final AppCompatTextView blockCollectionBannerItemTextview;

    private BlockCollectionBannerItemBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView blockCollectionBannerItemImageview,
            @NonNull AppCompatTextView blockCollectionBannerItemTextview) {
        this.rootView = rootView;
        this.blockCollectionBannerItemImageview = blockCollectionBannerItemImageview;
        this.blockCollectionBannerItemTextview = blockCollectionBannerItemTextview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlockCollectionBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlockCollectionBannerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and the root is added separately below. A
        // call with attachToParent true and a null parent therefore fails at addView.
        View root = inflater.inflate(R.layout.block_collection_banner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlockCollectionBannerItemBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up, so a missing one is reported by name.
        int id;
        // A labelled block stands in for a chain of nested ifs. Any failed lookup breaks out to
        // the throw, and id still holds the value that failed.
        missingId: {
            id = R.id.block_collection_banner_item_imageview;
            AppCompatImageView blockCollectionBannerItemImageview = rootView.findViewById(id);
            if (blockCollectionBannerItemImageview == null) {
                break missingId;
            }

            // The image is looked up before the text, so if both are absent only the image id
            // appears in the message.
            id = R.id.block_collection_banner_item_textview;
            AppCompatTextView blockCollectionBannerItemTextview = rootView.findViewById(id);
            if (blockCollectionBannerItemTextview == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout. Any other view type raises
            // ClassCastException here rather than the missing-view error.
            return new BlockCollectionBannerItemBinding((RelativeLayout) rootView,
                    blockCollectionBannerItemImageview, blockCollectionBannerItemTextview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName returns the full package:type/entry name of the id that failed, which
        // goes into the exception text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
