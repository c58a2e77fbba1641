/*
 * Stand-in for cn.gavinliu.android.lib.shapedimageview: the category image of
 * category_single_item_layout, which the menu adapters fill as a plain ImageView.
 */
package cn.gavinliu.android.lib.shapedimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView inflated from the category item layout.
 */
public class ShapedImageView extends ImageView {

    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
