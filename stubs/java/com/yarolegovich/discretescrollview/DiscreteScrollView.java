/*
 * Stand-in for com.yarolegovich.discretescrollview (centre-snapping carousel): a horizontal
 * RecyclerView whose items snap to the centre, can all be centred (first and last included),
 * are restyled by the item transformer as they scroll, and are laid out a set number of items
 * beyond the screen.
 */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Carousel of centre-snapping items. scrollToPosition centres the item once it is laid out.
 */
public class DiscreteScrollView extends RecyclerView {

    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper();
    private DiscreteScrollItemTransformer mItemTransformer;
    private int mClampTransformProgressAfter = 1;
    private int mOffscreenItems;
    private int mPendingCenterPosition = NO_POSITION;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false) {
            @Override
            protected void calculateExtraLayoutSpace(@NonNull State state, @NonNull int[] extraLayoutSpace) {
                int itemWidth = getChildCount() > 0 ? getChildAt(0).getWidth() : 0;
                extraLayoutSpace[0] = mOffscreenItems * itemWidth;
                extraLayoutSpace[1] = mOffscreenItems * itemWidth;
            }
        });
        // Room before the first and after the last item so that they too can sit at the centre.
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                int itemWidth = view.getLayoutParams().width;
                if (itemWidth <= 0) {
                    return;
                }
                int side = Math.max(0, (parent.getLayoutManager().getWidth() - itemWidth) / 2);
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = side;
                }
                if (position == state.getItemCount() - 1) {
                    outRect.right = side;
                }
            }
        });
        mSnapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyItemTransformation();
            }
        });
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        mItemTransformer = transformer;
        applyItemTransformation();
    }

    /**
     * Positions handed to the transformer are clamped to -items..items.
     */
    public void setClampTransformProgressAfter(int items) {
        mClampTransformProgressAfter = items;
        applyItemTransformation();
    }

    /**
     * Number of items laid out beyond each edge of the view.
     */
    public void setOffscreenItems(int items) {
        mOffscreenItems = items;
        requestLayout();
    }

    @Override
    public void scrollToPosition(int position) {
        mPendingCenterPosition = position;
        super.scrollToPosition(position);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mPendingCenterPosition != NO_POSITION) {
            View view = getLayoutManager().findViewByPosition(mPendingCenterPosition);
            if (view != null) {
                mPendingCenterPosition = NO_POSITION;
                int[] distance = mSnapHelper.calculateDistanceToFinalSnap(getLayoutManager(), view);
                if (distance != null && distance[0] != 0) {
                    scrollBy(distance[0], 0);
                }
            }
        }
        applyItemTransformation();
    }

    /** Hands every laid-out item its clamped distance from the centre, in item widths. */
    private void applyItemTransformation() {
        if (mItemTransformer == null) {
            return;
        }
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getWidth() == 0) {
                continue;
            }
            float position = ((child.getLeft() + child.getRight()) / 2f - center) / child.getWidth();
            position = Math.max(-mClampTransformProgressAfter, Math.min(mClampTransformProgressAfter, position));
            mItemTransformer.transformItem(child, position);
        }
    }
}
