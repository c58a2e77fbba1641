/*
 * Wraps the block_collection_list layout, a ConstraintLayout root with a single RecyclerView. The
 * inflate overloads inflate the layout and pass the root to bind. bind finds the list by id and
 * builds the binding, or throws a NullPointerException naming that id.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class BlockCollectionListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView blockCollectonListRecyclerViewList;

    private BlockCollectionListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView blockCollectonListRecyclerViewList) {
        this.rootView = rootView;
        this.blockCollectonListRecyclerViewList = blockCollectonListRecyclerViewList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlockCollectionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlockCollectionListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. The view is added to it below just when
        // attachToParent is true, and a null parent with true fails there.
        View root = inflater.inflate(R.layout.block_collection_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlockCollectionListBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up, so a missing one is reported by name.
        int id;
        // There is only one lookup, so the sole way out by break reports
        // block_collecton_list_recycler_view_list.
        missingId: {
            id = R.id.block_collecton_list_recycler_view_list;
            RecyclerView blockCollectonListRecyclerViewList = rootView.findViewById(id);
            if (blockCollectonListRecyclerViewList == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new BlockCollectionListBinding((ConstraintLayout) rootView,
                    blockCollectonListRecyclerViewList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
