/*
 * Wraps the block_collection_horizontal layout: a ConstraintLayout root holding a title
 * CustomCompatTextView, a RecyclerView list, a RelativeLayout and a view-all AppCompatButton. Both
 * inflate overloads delegate to bind, which requires all four children by id before it constructs
 * the binding. The RelativeLayout id is also used by BlockCollectionCarouselBinding, so code that
 * looks it up by id alone cannot tell which of the two layouts it is in.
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

public final class BlockCollectionHorizontalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomCompatTextView blockCollectonHorizontalCollectionTitle;

    @NonNull
    public final RecyclerView blockCollectonHorizontalRecyclerViewList;

    @NonNull
    public final RelativeLayout blockCollectonHorizontalRelativeLayout;

    @NonNull
    public final AppCompatButton blockCollectonHorizontalViewAll;

    private BlockCollectionHorizontalBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomCompatTextView blockCollectonHorizontalCollectionTitle,
            @NonNull RecyclerView blockCollectonHorizontalRecyclerViewList,
            @NonNull RelativeLayout blockCollectonHorizontalRelativeLayout,
            @NonNull AppCompatButton blockCollectonHorizontalViewAll) {
        this.rootView = rootView;
        this.blockCollectonHorizontalCollectionTitle = blockCollectonHorizontalCollectionTitle;
        this.blockCollectonHorizontalRecyclerViewList = blockCollectonHorizontalRecyclerViewList;
        this.blockCollectonHorizontalRelativeLayout = blockCollectonHorizontalRelativeLayout;
        this.blockCollectonHorizontalViewAll = blockCollectonHorizontalViewAll;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlockCollectionHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlockCollectionHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation here never attaches the view. The if below adds it to parent only when
        // attachToParent is true, and that call requires a non-null parent.
        View root = inflater.inflate(R.layout.block_collection_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlockCollectionHorizontalBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up, so a missing one is reported by name.
        int id;
        // Lookups run title, list, relative layout, then view-all. Each miss breaks out with id on
        // the failing view, so only the first missing one is reported.
        missingId: {
            id = R.id.block_collecton_horizontal_collection_title;
            CustomCompatTextView blockCollectonHorizontalCollectionTitle = rootView.findViewById(id);
            if (blockCollectonHorizontalCollectionTitle == null) {
                break missingId;
            }

            // If the title was found but the list is missing, the exception names
            // block_collecton_horizontal_recycler_view_list.
            id = R.id.block_collecton_horizontal_recycler_view_list;
            RecyclerView blockCollectonHorizontalRecyclerViewList = rootView.findViewById(id);
            if (blockCollectonHorizontalRecyclerViewList == null) {
                break missingId;
            }

            // findViewById searches the root's whole subtree, so this layout is found even when it
            // wraps the title or button.
            id = R.id.block_collecton_horizontal_relative_layout;
            RelativeLayout blockCollectonHorizontalRelativeLayout = rootView.findViewById(id);
            if (blockCollectonHorizontalRelativeLayout == null) {
                break missingId;
            }

            // The view-all button is checked last. It is reported only when the other three are
            // present.
            id = R.id.block_collecton_horizontal_view_all;
            AppCompatButton blockCollectonHorizontalViewAll = rootView.findViewById(id);
            if (blockCollectonHorizontalViewAll == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless bind receives a ConstraintLayout, such as
            // the root of this layout.
            return new BlockCollectionHorizontalBinding((ConstraintLayout) rootView,
                    blockCollectonHorizontalCollectionTitle,
                    blockCollectonHorizontalRecyclerViewList, blockCollectonHorizontalRelativeLayout,
                    blockCollectonHorizontalViewAll);
        }
        // This is reached only by a break, so id always holds one of the four lookup ids.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
