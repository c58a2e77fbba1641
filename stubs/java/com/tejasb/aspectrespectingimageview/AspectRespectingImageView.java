/*
 * Stand-in for com.tejasb.aspectrespectingimageview: the product image of listview_collection_item,
 * an ImageView whose height follows its width and the ratio the adapters set.
 */
package com.tejasb.aspectrespectingimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView measured to height = width x aspect ratio (e.g. ratio 1.25 on 400 px wide gives
 * 500 px). With no ratio set it measures like a plain ImageView.
 */
public class AspectRespectingImageView extends ImageView {

    private float mAspectRatio;

    public AspectRespectingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param aspectRatio height divided by width
     */
    public void setAspectRatio(float aspectRatio) {
        mAspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mAspectRatio > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, Math.round(width * mAspectRatio));
        }
    }
}
