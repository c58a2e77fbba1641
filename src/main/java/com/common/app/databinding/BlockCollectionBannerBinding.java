/*
 * Wraps the block_collection_banner layout in typed references to a RelativeLayout root, a
 * CarouselView slider and a CustomCompatTextView. Both inflate overloads end in bind, which looks
 * up each child by id and builds the object only when every lookup succeeds. The fields are final
 * and set once in the private constructor, so a binding always points at the views of the one tree
 * it was built from.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.views.CustomCompatTextView;
import com.synnapps.carouselview.CarouselView;

public final class BlockCollectionBannerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CarouselView blockCollectionBannerSlider;

    @NonNull
    public final CustomCompatTextView collectionBlockShopnow;

    private BlockCollectionBannerBinding(@NonNull RelativeLayout rootView,
            @NonNull CarouselView blockCollectionBannerSlider,
            @NonNull CustomCompatTextView collectionBlockShopnow) {
        this.rootView = rootView;
        this.blockCollectionBannerSlider = blockCollectionBannerSlider;
        this.collectionBlockShopnow = collectionBlockShopnow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlockCollectionBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlockCollectionBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater size the root from parent's
        // layout params without adding it. The addView below then attaches it only on request, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.block_collection_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlockCollectionBannerBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up, so a missing one is reported by name.
        int id;
        // Each break leaves this block with id still holding the view that failed, so the message
        // below names that exact resource. The return inside is the only normal way out.
        missingId: {
            id = R.id.block_collection_banner_slider;
            CarouselView blockCollectionBannerSlider = rootView.findViewById(id);
            if (blockCollectionBannerSlider == null) {
                // The slider is checked first, so if both views are missing only the slider's id
                // is reported.
                break missingId;
            }

            id = R.id.collection_block_shopnow;
            CustomCompatTextView collectionBlockShopnow = rootView.findViewById(id);
            if (collectionBlockShopnow == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the view passed in is a RelativeLayout, so
            // bind must receive this layout's own root.
            return new BlockCollectionBannerBinding((RelativeLayout) rootView,
                    blockCollectionBannerSlider, collectionBlockShopnow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
