/*
 * Stand-in for com.yarolegovich.discretescrollview (centre-snapping carousel): the pivot points a
 * ScaleTransformer scales items around.
 */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * Pivot points of an item.
 */
public final class Pivot {

    private Pivot() {
    }

    /** Horizontal pivots. */
    public enum X {
        CENTER;

        void setOn(View view) {
            view.setPivotX(view.getWidth() * 0.5f);
        }
    }

    /** Vertical pivots. */
    public enum Y {
        CENTER;

        void setOn(View view) {
            view.setPivotY(view.getHeight() * 0.5f);
        }
    }
}
