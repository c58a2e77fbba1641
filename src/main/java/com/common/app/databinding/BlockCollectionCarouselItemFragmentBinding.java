/*
 * Wraps the block_collection_carousel_item_fragment layout, whose root is a CarouselLinearLayout,
 * along with an ImageView and two TextViews for price and title. bind resolves the image, price
 * and title by id, and the root container reference comes from the root itself. After all three
 * lookups succeed, it builds the binding. A failed lookup ends in a NullPointerException naming
 * the missing id.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.ui.block.utility.CarouselLinearLayout;

public final class BlockCollectionCarouselItemFragmentBinding implements ViewBinding {
    @NonNull
    private final CarouselLinearLayout rootView;

    @NonNull
    public final ImageView blockCollectionCarouselItemFragmentImage;

    @NonNull
    public final TextView blockCollectionCarouselItemFragmentPrice;

    /**
     * This is the root, cast once more, so it is the same object that getRoot returns.
     */
    @NonNull
    public final CarouselLinearLayout blockCollectionCarouselItemFragmentRootContainer;

    @NonNull
    public final TextView blockCollectionCarouselItemFragmentTitle;

    private BlockCollectionCarouselItemFragmentBinding(@NonNull CarouselLinearLayout rootView,
            @NonNull ImageView blockCollectionCarouselItemFragmentImage,
            @NonNull TextView blockCollectionCarouselItemFragmentPrice,
            @NonNull CarouselLinearLayout blockCollectionCarouselItemFragmentRootContainer,
            @NonNull TextView blockCollectionCarouselItemFragmentTitle) {
        this.rootView = rootView;
        this.blockCollectionCarouselItemFragmentImage = blockCollectionCarouselItemFragmentImage;
        this.blockCollectionCarouselItemFragmentPrice = blockCollectionCarouselItemFragmentPrice;
        this.blockCollectionCarouselItemFragmentRootContainer = blockCollectionCarouselItemFragmentRootContainer;
        this.blockCollectionCarouselItemFragmentTitle = blockCollectionCarouselItemFragmentTitle;
    }

    @Override
    @NonNull
    public CarouselLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlockCollectionCarouselItemFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlockCollectionCarouselItemFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is sized against parent but not added to it here. Adding happens only when
        // attachToParent is true, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.block_collection_carousel_item_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlockCollectionCarouselItemFragmentBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up, so a missing one is reported by name.
        int id;
        // The breaks jump past the return to the throw, with id left on the view that was not
        // found.
        missingId: {
            id = R.id.block_collection_carousel_item_fragment_image;
            ImageView blockCollectionCarouselItemFragmentImage = rootView.findViewById(id);
            if (blockCollectionCarouselItemFragmentImage == null) {
                break missingId;
            }

            // The price is looked up before the title. If both are missing, the message names the
            // price id.
            id = R.id.block_collection_carousel_item_fragment_price;
            TextView blockCollectionCarouselItemFragmentPrice = rootView.findViewById(id);
            if (blockCollectionCarouselItemFragmentPrice == null) {
                break missingId;
            }

            // The cast needs no lookup and cannot produce the missing-view error. It throws
            // ClassCastException if the root is not a CarouselLinearLayout, which happens before
            // the title is checked.
            CarouselLinearLayout blockCollectionCarouselItemFragmentRootContainer = (CarouselLinearLayout) rootView;

            // The title is checked last, after the root cast, so a wrong root type is reported
            // before a missing title.
            id = R.id.block_collection_carousel_item_fragment_title;
            TextView blockCollectionCarouselItemFragmentTitle = rootView.findViewById(id);
            if (blockCollectionCarouselItemFragmentTitle == null) {
                break missingId;
            }

            // rootView is passed both as the root and as the root container field, so the two stay
            // identical.
            return new BlockCollectionCarouselItemFragmentBinding((CarouselLinearLayout) rootView,
                    blockCollectionCarouselItemFragmentImage,
                    blockCollectionCarouselItemFragmentPrice,
                    blockCollectionCarouselItemFragmentRootContainer,
                    blockCollectionCarouselItemFragmentTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the failed int id into its full resource name, for example
        // package:id/block_collection_carousel_item_fragment_title when the title is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
