/*
 * The three public methods differ only in the binding class they inflate and the default title
 * resource. Each uses the activity's own layout inflater, passes the root and toolbar to the
 * shared setContent, and returns the binding so the caller can reach its views.
 */
package com.common.app.ui;

import android.view.View;

import com.common.app.R;
import com.common.app.databinding.ActivityNotificationsBinding;
import com.common.app.databinding.ActivityOrderHistoryBinding;
import com.common.app.databinding.ActivityProductReviewBinding;
import com.common.app.databinding.CmToolbarBinding;
import com.common.app.ui.activities.BaseActivity;

/**
 * Inflates a screen's binding, makes it the activity's content and sets up its toolbar as the
 * action bar. The title is the "title" intent extra when given, else the screen's default.
 */
public final class ViewBindingFactory {

    /**
     * Private constructor: the class holds only static methods and cannot be instantiated.
     */
    private ViewBindingFactory() {
    }

    public static ActivityNotificationsBinding getActivityNotificationsBinding(BaseActivity activity) {
        ActivityNotificationsBinding binding = ActivityNotificationsBinding.inflate(activity.getLayoutInflater());
        setContent(activity, binding.getRoot(), binding.toolbar, R.string.lbl_notifications);
        return binding;
    }

    public static ActivityOrderHistoryBinding getActivityOrderHistoryBinding(BaseActivity activity) {
        ActivityOrderHistoryBinding binding = ActivityOrderHistoryBinding.inflate(activity.getLayoutInflater());
        setContent(activity, binding.getRoot(), binding.toolbar, R.string.lbl_order);
        return binding;
    }

    public static ActivityProductReviewBinding getActivityProductReviewBinding(BaseActivity activity) {
        ActivityProductReviewBinding binding = ActivityProductReviewBinding.inflate(activity.getLayoutInflater());
        setContent(activity, binding.getRoot(), binding.toolbar, R.string.lbl_reviews);
        return binding;
    }

    /**
     * Sets the binding root as content first, then gives the root view of the toolbar binding to
     * setCustomUpActionBar. The title is looked up under the "title" extra key, with
     * defaultTitleRes as the fallback. A new screen added here needs a toolbar field of type
     * CmToolbarBinding in its binding.
     */
    private static void setContent(BaseActivity activity, View root, CmToolbarBinding toolbar, int defaultTitleRes) {
        activity.setContentView(root);
        activity.setCustomUpActionBar(toolbar.getRoot(), activity.getTitle("title", defaultTitleRes));
    }
}
