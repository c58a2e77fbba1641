/*
 * Binds a loading overlay whose root is a RelativeLayout holding a loading indicator and a second
 * plain view. Both inflate overloads inflate the layout and pass the root to bind, which resolves
 * the two children by id and only then builds the binding.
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
import com.wang.avi.AVLoadingIndicatorView;

public final class LayoutLoadingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AVLoadingIndicatorView loadingIndicatorView;

    /**
     * Declared as plain View, so bind accepts any view class under R.id.ux_block_view and callers
     * get only View methods.
     */
    @NonNull
    public final View uxBlockView;

    private LayoutLoadingBinding(@NonNull RelativeLayout rootView,
            @NonNull AVLoadingIndicatorView loadingIndicatorView, @NonNull View uxBlockView) {
        this.rootView = rootView;
        this.loadingIndicatorView = loadingIndicatorView;
        this.uxBlockView = uxBlockView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; when attaching is requested it happens
        // through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLoadingBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        // The indicator is looked up first, so if both children are absent the error names
        // R.id.loading_indicatorView.
        missingId: {
            id = R.id.loading_indicatorView;
            AVLoadingIndicatorView loadingIndicatorView = rootView.findViewById(id);
            if (loadingIndicatorView == null) {
                break missingId;
            }

            id = R.id.ux_block_view;
            View uxBlockView = rootView.findViewById(id);
            if (uxBlockView == null) {
                break missingId;
            }

            // The RelativeLayout cast comes after both lookups succeed, so a root of another type
            // fails with ClassCastException rather than the missing-view exception.
            return new LayoutLoadingBinding((RelativeLayout) rootView, loadingIndicatorView,
                    uxBlockView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
