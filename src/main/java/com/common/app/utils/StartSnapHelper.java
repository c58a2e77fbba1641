package com.common.app.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a linear list so that an item lines up with the start of the list instead of its centre.
 * At the end of the list nothing snaps, so the last item stays reachable.
 */
public class StartSnapHelper extends LinearSnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        OrientationHelper helper = getHelper(layoutManager);
        int distance = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distance;
        } else {
            out[1] = distance;
        }
        return out;
    }

    /**
     * The first visible item when at least half of it shows, otherwise the item after it.
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        if (firstPosition == RecyclerView.NO_POSITION
                || linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            return null;
        }
        View firstView = layoutManager.findViewByPosition(firstPosition);
        OrientationHelper helper = getHelper(layoutManager);
        int visiblePart = helper.getDecoratedEnd(firstView) - helper.getStartAfterPadding();
        if (visiblePart * 2 >= helper.getDecoratedMeasurement(firstView)) {
            return firstView;
        }
        return layoutManager.findViewByPosition(firstPosition + 1);
    }

    private OrientationHelper getHelper(RecyclerView.LayoutManager layoutManager) {
        return layoutManager.canScrollHorizontally()
                ? OrientationHelper.createHorizontalHelper(layoutManager)
                : OrientationHelper.createVerticalHelper(layoutManager);
    }
}
