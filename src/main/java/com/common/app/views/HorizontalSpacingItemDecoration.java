package com.common.app.views;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a horizontal list: the given dimension after every item and before the first one.
 */
public class HorizontalSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpacing;

    public HorizontalSpacingItemDecoration(Context context, @DimenRes int spacingRes) {
        mSpacing = context.getResources().getDimensionPixelSize(spacingRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = mSpacing;
        }
        outRect.right = mSpacing;
    }
}
