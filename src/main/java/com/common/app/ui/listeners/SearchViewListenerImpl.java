/*
 * Ends the hosting activity when the SimpleSearchView closes, so a screen used only for searching
 * goes away with its search view. The other three callbacks do nothing.
 */
package com.common.app.ui.listeners;

import android.app.Activity;

import com.ferfalk.simplesearchview.SimpleSearchView;

public class SearchViewListenerImpl implements SimpleSearchView.SearchViewListener {

    private Activity mActivity;

    public SearchViewListenerImpl(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onSearchViewShown() {
    }

    @Override
    public void onSearchViewClosed() {
        // With a null activity, closing the search view does nothing.
        if (mActivity == null) return;
        //Close activity
        mActivity.finish();
    }

    @Override
    public void onSearchViewShownAnimation() {
    }

    @Override
    public void onSearchViewClosedAnimation() {
    }
}
