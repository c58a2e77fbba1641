/*
 * Wraps the block_collection_carousel_item layout. It exposes its LinearLayout root, an image,
 * three CustomCompatTextView labels and an inner LinearLayout. bind checks five of the six
 * references by id in order, and container is taken directly from the root. As a result, container
 * and getRoot return the same object. Either inflate overload just inflates the layout and
 * delegates to bind, so there is a single place where a missing view is reported.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.views.CustomCompatTextView;

public final class BlockCollectionCarouselItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView blockCollectionCarouselItemImage;

    @NonNull
    public final CustomCompatTextView blockCollectionCarouselItemNewPrice;

    @NonNull
    public final CustomCompatTextView blockCollectionCarouselItemSoldOut;

    @NonNull
    public final CustomCompatTextView blockCollectionCarouselItemTitle;

    /**
     * This holds the same LinearLayout as rootView, not a child, so changes made through container
     * also apply to getRoot.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * This is a separate child found by the id linearLayout. It is distinct from container unless
     * that id sits on the root itself.
     */
    @NonNull
    public final LinearLayout linearLayout;

    private BlockCollectionCarouselItemBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView blockCollectionCarouselItemImage,
            @NonNull CustomCompatTextView blockCollectionCarouselItemNewPrice,
            @NonNull CustomCompatTextView blockCollectionCarouselItemSoldOut,
            @NonNull CustomCompatTextView blockCollectionCarouselItemTitle,
            @NonNull LinearLayout container, @NonNull LinearLayout linearLayout) {
        this.rootView = rootView;
        this.blockCollectionCarouselItemImage = blockCollectionCarouselItemImage;
        this.blockCollectionCarouselItemNewPrice = blockCollectionCarouselItemNewPrice;
        this.blockCollectionCarouselItemSoldOut = blockCollectionCarouselItemSoldOut;
        this.blockCollectionCarouselItemTitle = blockCollectionCarouselItemTitle;
        this.container = container;
        this.linearLayout = linearLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlockCollectionCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlockCollectionCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation uses parent for layout params only. Attaching happens in the if below, and
        // that call requires parent to be non-null.
        View root = inflater.inflate(R.layout.block_collection_carousel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlockCollectionCarouselItemBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up, so a missing one is reported by name.
        int id;
        // Lookups run image, new price, sold out, title, then linearLayout, and the first null
        // breaks out. For instance, with only the title missing, the message names
        // block_collection_carousel_item_title even though linearLayout is never checked.
        missingId: {
            id = R.id.block_collection_carousel_item_image;
            AppCompatImageView blockCollectionCarouselItemImage = rootView.findViewById(id);
            if (blockCollectionCarouselItemImage == null) {
                break missingId;
            }

            id = R.id.block_collection_carousel_item_new_price;
            CustomCompatTextView blockCollectionCarouselItemNewPrice = rootView.findViewById(id);
            if (blockCollectionCarouselItemNewPrice == null) {
                break missingId;
            }

            id = R.id.block_collection_carousel_item_sold_out;
            CustomCompatTextView blockCollectionCarouselItemSoldOut = rootView.findViewById(id);
            if (blockCollectionCarouselItemSoldOut == null) {
                break missingId;
            }

            id = R.id.block_collection_carousel_item_title;
            CustomCompatTextView blockCollectionCarouselItemTitle = rootView.findViewById(id);
            if (blockCollectionCarouselItemTitle == null) {
                break missingId;
            }

            // The root needs no lookup, so this step cannot fail. The cast throws
            // ClassCastException if the root is not a LinearLayout, and it happens before the
            // linearLayout lookup.
            LinearLayout container = (LinearLayout) rootView;

            // id is set again here, so if this view is missing the error reports linearLayout and
            // not an earlier id.
            id = R.id.linearLayout;
            LinearLayout linearLayout = rootView.findViewById(id);
            if (linearLayout == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as container, so both fields
            // point at one view.
            return new BlockCollectionCarouselItemBinding((LinearLayout) rootView,
                    blockCollectionCarouselItemImage, blockCollectionCarouselItemNewPrice,
                    blockCollectionCarouselItemSoldOut, blockCollectionCarouselItemTitle, container,
                    linearLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // This throw is reached only after a break, so id holds the last id assigned, which is the
        // one whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
