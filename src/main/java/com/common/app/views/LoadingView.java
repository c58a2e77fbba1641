package com.common.app.views;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.app.databinding.LayoutLoadingBinding;
import com.priletor.common.utils.ObjectUtil;

/**
 * Loading overlay of an activity: layout_loading (the indicator over a view that blocks touches)
 * is laid over the whole window while shown. It sits on the decor view, so a later setContentView
 * does not remove it.
 */
public class LoadingView {

    private final Context mContext;
    private LayoutLoadingBinding mBinding;

    /**
     * @param context the activity the overlay covers
     */
    public LoadingView(Context context) {
        mContext = context;
    }

    /**
     * Adds the overlay on top of the window; does nothing while it is already shown.
     */
    public void show() {
        if (ObjectUtil.isNull(mBinding)) {
            mBinding = LayoutLoadingBinding.inflate(LayoutInflater.from(mContext));
        }
        View root = mBinding.getRoot();
        if (ObjectUtil.isNull(root.getParent())) {
            ViewGroup decorView = (ViewGroup) ((Activity) mContext).getWindow().getDecorView();
            decorView.addView(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Removes the overlay; does nothing while it is not shown.
     */
    public void hide() {
        if (ObjectUtil.isNull(mBinding)) {
            return;
        }
        View root = mBinding.getRoot();
        if (ObjectUtil.isNotNull(root.getParent())) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }
}
