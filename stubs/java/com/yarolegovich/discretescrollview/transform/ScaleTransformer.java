/*
 * Stand-in for com.yarolegovich.discretescrollview (centre-snapping carousel): the transformer the
 * collection carousel block uses, scaling items from full size at the centre down to the minimum
 * one item width away.
 */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

import com.yarolegovich.discretescrollview.DiscreteScrollItemTransformer;

/**
 * Scales an item linearly with its distance from the centre, e.g. with 1.0/0.6: 1.0 centred,
 * 0.8 half an item away, 0.6 one item or more away.
 */
public class ScaleTransformer implements DiscreteScrollItemTransformer {

    private float mMaxScale = 1f;
    private float mMinScale = 1f;
    private Pivot.X mPivotX = Pivot.X.CENTER;
    private Pivot.Y mPivotY = Pivot.Y.CENTER;

    @Override
    public void transformItem(View item, float position) {
        mPivotX.setOn(item);
        mPivotY.setOn(item);
        float closeness = 1f - Math.min(Math.abs(position), 1f);
        float scale = mMinScale + (mMaxScale - mMinScale) * closeness;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    /**
     * Sets up a ScaleTransformer.
     */
    public static class Builder {
        private final ScaleTransformer mTransformer = new ScaleTransformer();

        public Builder setMaxScale(float maxScale) {
            mTransformer.mMaxScale = maxScale;
            return this;
        }

        public Builder setMinScale(float minScale) {
            mTransformer.mMinScale = minScale;
            return this;
        }

        public Builder setPivotX(Pivot.X pivotX) {
            mTransformer.mPivotX = pivotX;
            return this;
        }

        public Builder setPivotY(Pivot.Y pivotY) {
            mTransformer.mPivotY = pivotY;
            return this;
        }

        public ScaleTransformer build() {
            return mTransformer;
        }
    }
}
