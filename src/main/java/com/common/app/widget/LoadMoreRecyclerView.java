package com.common.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priletor.common.utils.ObjectUtil;

/**
 * RecyclerView that asks its OnLoadListener for the next page when its last item comes into view.
 * It asks once per list size: again after the list grows or shrinks, or restartPaging(). While setLoading(true)
 * is in force it does not ask at all; the listener decides whether a next page exists.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    /**
     * Told when the list is scrolled to its end and a next page may be loaded.
     */
    public interface OnLoadListener {
        void onLoad();
    }

    private OnLoadListener mOnLoadListener;
    private boolean mLoading = false;
    /** Item count at which onLoad was last called, -1 before the first call. */
    private int mLoadAskedAtCount = -1;

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                askForNextPageAtEnd();
            }
        });
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    /**
     * true while a page is being loaded, which stops further onLoad calls; false lets the end of
     * the list ask again.
     */
    public void setLoading(boolean loading) {
        mLoading = loading;
    }

    /**
     * For a list cleared to load a new first page: the end of that page asks again whatever its size.
     */
    public void restartPaging() {
        mLoadAskedAtCount = -1;
    }

    private void askForNextPageAtEnd() {
        if (mLoading || ObjectUtil.isNull(mOnLoadListener) || ObjectUtil.isNull(getAdapter())
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int itemCount = getAdapter().getItemCount();
        int lastVisible = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (lastVisible >= itemCount - 1 && itemCount != mLoadAskedAtCount) {
            mLoadAskedAtCount = itemCount;
            mOnLoadListener.onLoad();
        }
    }
}
