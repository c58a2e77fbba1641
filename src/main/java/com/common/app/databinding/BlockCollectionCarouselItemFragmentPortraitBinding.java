/*
 * Wraps the block_collection_carousel_item_fragment_portrait layout with the same field set and
 * child ids as BlockCollectionCarouselItemFragmentBinding. It holds a CarouselLinearLayout root,
 * an ImageView and price and title TextViews. Only the inflated layout resource differs. bind
 * looks up the three children by id and reuses the root as the container field. It returns the
 * binding or throws a NullPointerException naming the first id that is missing.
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

public final class BlockCollectionCarouselItemFragmentPortraitBinding implements ViewBinding {
    @NonNull
    private final CarouselLinearLayout rootView;

    @NonNull
    public final ImageView blockCollectionCarouselItemFragmentImage;

    @NonNull
    public final TextView blockCollectionCarouselItemFragmentPrice;

    /**
     * This points at the same CarouselLinearLayout as rootView, not at a nested view.
     */
    @NonNull
    public final CarouselLinearLayout blockCollectionCarouselItemFragmentRootContainer;

    @NonNull
    public final TextView blockCollectionCarouselItemFragmentTitle;

    /**
     * The constructor is private, so instances come only from bind, after every field has been
     * checked non-null.
     */
    private BlockCollectionCarouselItemFragmentPortraitBinding(
            @NonNull CarouselLinearLayout rootView,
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
    public static BlockCollectionCarouselItemFragmentPortraitBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlockCollectionCarouselItemFragmentPortraitBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // This inflates the portrait layout resource. With attach set to false, parent only
        // supplies layout params, and the addView below attaches the view when requested, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.block_collection_carousel_item_fragment_portrait, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlockCollectionCarouselItemFragmentPortraitBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up, so a missing one is reported by name.
        int id;
        // A miss breaks out with id still set to the failing lookup. The checks run image, price,
        // then title.
        missingId: {
            id = R.id.block_collection_carousel_item_fragment_image;
            ImageView blockCollectionCarouselItemFragmentImage = rootView.findViewById(id);
            if (blockCollectionCarouselItemFragmentImage == null) {
                break missingId;
            }

            id = R.id.block_collection_carousel_item_fragment_price;
            TextView blockCollectionCarouselItemFragmentPrice = rootView.findViewById(id);
            if (blockCollectionCarouselItemFragmentPrice == null) {
                break missingId;
            }

            // The root is reused rather than looked up, so this step cannot leave id pointing at a
            // container id. A root that is not a CarouselLinearLayout throws ClassCastException
            // here.
            CarouselLinearLayout blockCollectionCarouselItemFragmentRootContainer = (CarouselLinearLayout) rootView;

            // Because the title ids match the other fragment layout, bind accepts a root from
            // either layout as long as the root type and the three ids are present.
            id = R.id.block_collection_carousel_item_fragment_title;
            TextView blockCollectionCarouselItemFragmentTitle = rootView.findViewById(id);
            if (blockCollectionCarouselItemFragmentTitle == null) {
                break missingId;
            }

            // The root goes in twice, as rootView and as the container field, so getRoot and that
            // field return one view.
            return new BlockCollectionCarouselItemFragmentPortraitBinding(
                    (CarouselLinearLayout) rootView, blockCollectionCarouselItemFragmentImage,
                    blockCollectionCarouselItemFragmentPrice,
                    blockCollectionCarouselItemFragmentRootContainer,
                    blockCollectionCarouselItemFragmentTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only one missing view is ever reported, the first in lookup order. For example, with the
        // image and title both absent, only block_collection_carousel_item_fragment_image is
        // named.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
