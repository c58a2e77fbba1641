/*
 * Wraps the block_collection_carousel layout: a LinearLayout root holding a DiscreteScrollView, a
 * title TextView, a view-all Button and a RelativeLayout. Both inflate overloads end in bind,
 * which must find all four children by id before it builds the object. The references are fixed at
 * construction, and getRoot returns the LinearLayout as the view to place on screen. The
 * RelativeLayout uses the same resource id, block_collecton_horizontal_relative_layout, as
 * BlockCollectionHorizontalBinding, so code that resolves that id alone cannot tell which of the
 * two layouts it came from.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class BlockCollectionCarouselBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DiscreteScrollView blockCollectionCarouselView;

    @NonNull
    public final TextView blockCollectonCarouselCollectionTitle;

    @NonNull
    public final Button blockCollectonCarouselViewAll;

    @NonNull
    public final RelativeLayout blockCollectonHorizontalRelativeLayout;

    private BlockCollectionCarouselBinding(@NonNull LinearLayout rootView,
            @NonNull DiscreteScrollView blockCollectionCarouselView,
            @NonNull TextView blockCollectonCarouselCollectionTitle,
            @NonNull Button blockCollectonCarouselViewAll,
            @NonNull RelativeLayout blockCollectonHorizontalRelativeLayout) {
        this.rootView = rootView;
        this.blockCollectionCarouselView = blockCollectionCarouselView;
        this.blockCollectonCarouselCollectionTitle = blockCollectonCarouselCollectionTitle;
        this.blockCollectonCarouselViewAll = blockCollectonCarouselViewAll;
        this.blockCollectonHorizontalRelativeLayout = blockCollectonHorizontalRelativeLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlockCollectionCarouselBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlockCollectionCarouselBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater takes parent only for layout params, and addView attaches the view just
        // when attachToParent is true. Passing true with a null parent is not allowed, because
        // addView is then called on null.
        View root = inflater.inflate(R.layout.block_collection_carousel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlockCollectionCarouselBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up, so a missing one is reported by name.
        int id;
        // The four lookups run in a fixed order, and the first miss breaks out with id set to that
        // view. For example, if the title and the view-all button are both missing, the exception
        // names only block_collecton_carousel_collection_title.
        missingId: {
            id = R.id.block_collection_carousel_view;
            DiscreteScrollView blockCollectionCarouselView = rootView.findViewById(id);
            if (blockCollectionCarouselView == null) {
                break missingId;
            }

            id = R.id.block_collecton_carousel_collection_title;
            TextView blockCollectonCarouselCollectionTitle = rootView.findViewById(id);
            if (blockCollectonCarouselCollectionTitle == null) {
                break missingId;
            }

            id = R.id.block_collecton_carousel_view_all;
            Button blockCollectonCarouselViewAll = rootView.findViewById(id);
            if (blockCollectonCarouselViewAll == null) {
                break missingId;
            }

            // findViewById searches the root and all its descendants. A view with this id anywhere
            // in the tree satisfies the check, even if it is nested inside another child.
            id = R.id.block_collecton_horizontal_relative_layout;
            RelativeLayout blockCollectonHorizontalRelativeLayout = rootView.findViewById(id);
            if (blockCollectonHorizontalRelativeLayout == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a LinearLayout. That would
            // happen if bind were handed a view from another layout.
            return new BlockCollectionCarouselBinding((LinearLayout) rootView,
                    blockCollectionCarouselView, blockCollectonCarouselCollectionTitle,
                    blockCollectonCarouselViewAll, blockCollectonHorizontalRelativeLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // This line is reached only through a break, so id is always one of the four lookup ids
        // and never left unassigned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
