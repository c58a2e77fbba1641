package com.common.app.ui.block.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Page root of the collection carousel; the pager adapter shrinks the pages beside the current one
 * through setScaleBoth.
 */
public class CarouselLinearLayout extends LinearLayout {

    public CarouselLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scales the page by the same factor in both directions around its centre.
     */
    public void setScaleBoth(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
