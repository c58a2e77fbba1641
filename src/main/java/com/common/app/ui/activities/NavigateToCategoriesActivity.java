/*
 * Shows store collections as a single-column divided list and pages through them by cursor.
 * onCreate reuses the sorted collections already held by DataManagerHelper and requests the first
 * page only when that list is empty, with the activity itself as the callback. Later pages are
 * fetched from the recycler's load-more listener with an inline callback, each keyed by the cursor
 * of the last collection shown. lastCursor, mSortedCollections and the recycler's loading flag are
 * shared by these paths, and every view update is posted with runOnUiThread.
 */
package com.common.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;

import com.common.app.R;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.model.CollectionModel;
import com.common.app.ui.adapters.NavigateToCategoryAdapter;
import com.common.app.utils.DrawableUtil;
import com.common.app.utils.ToastFactory;
import com.common.app.widget.LoadMoreRecyclerView;
import com.priletor.common.errors.ErrorUtil;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;

/**
 * Activity which will navigate the categories.
 */
public class NavigateToCategoriesActivity extends BaseActivity implements BaseCallback {

    /**
     * Recycler that reports reaching the end through its OnLoadListener; its loading flag is set
     * while a next-page request is in flight and cleared when either callback returns.
     */
    private LoadMoreRecyclerView mRecyclerView;
    private ArrayList<CollectionModel> mSortedCollections = new ArrayList<>();
    NavigateToCategoryAdapter navAdapter;
    /**
     * Cursor of the last collection shown; it stays null until a page with items is present, and
     * the load-more path does nothing while it is null.
     */
    private String lastCursor = null;

    /**
     * Helper method to create the intent object
     *
     * @param context Context object
     *
     * @return Intent object
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, NavigateToCategoriesActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // set the content view for activity
        super.setContentView(R.layout.activity_navigate_to_categories);

        // set the toolbar
        super.setCustomUpActionBar(R.id.toolbar, getTitle("title", R.string.catalog));

        // get reference to views from content
        showLoadingView();
        mRecyclerView = findViewById(R.id.categoriesRecycleView);

        // set the layout manager
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));

        // set the divider decoration
        DividerItemDecoration divider = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = DrawableUtil.drawable(this, R.drawable.custom_devider);
        divider.setDrawable(drawable);
        mRecyclerView.addItemDecoration(divider);

        mSortedCollections = DataManagerHelper.getInstance().getSortedCollections();
        navAdapter = new NavigateToCategoryAdapter(this, mSortedCollections);
        mRecyclerView.setAdapter(navAdapter);

        // With no cached collections the first page is requested with a null cursor, and the
        // loading view stays up until onResponse or onFailure. Otherwise the cached list is shown
        // at once and paging resumes from its last item; for example, 20 cached collections give
        // the cursor of the item at index 19.
        if(mSortedCollections.size() == 0) {
            DataManager.getInstance().collections(lastCursor, this);
        } else {
            hideLoadingView();
            lastCursor = mSortedCollections.get(mSortedCollections.size() - 1).getCollectionCursor();
            navAdapter.notifyDataSetChanged();
        }

        mRecyclerView.setOnLoadListener(new LoadMoreRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Nothing has been loaded yet, so only a redraw is requested and no page is
                // fetched.
                if(ObjectUtil.isEmpty(mSortedCollections)){
                    navAdapter.notifyDataSetChanged();
                } else {
                    // Both checks must pass, a known cursor and the helper reporting another page;
                    // otherwise reaching the end is ignored.
                    if(lastCursor != null && DataManagerHelper.getInstance().hasSortedCollectionNextPage()) {
                        runOnUiThread(() -> showLoadingView());
                        // The loading flag is set before the request and cleared in both callbacks
                        // below.
                        mRecyclerView.setLoading(true);
                        // The cursor is recomputed from the current last item rather than taken
                        // from the stored value.
                        lastCursor = mSortedCollections.get(mSortedCollections.size() - 1).getCollectionCursor();
                        DataManager.getInstance().collections(lastCursor, new BaseCallback() {
                            @Override
                            public void onResponse(int status) {
                                runOnUiThread(() -> {
                                    hideLoadingView();
                                    mRecyclerView.setLoading(false);
                                    // The reference is replaced with DataManager's sorted
                                    // collections, and the adapter is notified only when that list
                                    // has items.
                                    mSortedCollections = DataManager.getInstance().getSortedCollections();
                                    if(!ObjectUtil.isEmpty(mSortedCollections)) {
                                        navAdapter.notifyDataSetChanged();
                                    }
                                });
                            }

                            @Override
                            public void onFailure(String err) {
                                runOnUiThread(() -> {
                                    hideLoadingView();
                                    mRecyclerView.setLoading(false);
                                });
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // update the cart menu item
        super.updateCartMenuItem();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.createOptionMenuItems(R.menu.search_cart_menu, menu);
        return true;
    }

    /**
     * Result of the first-page request started in onCreate. Only a 200 status refreshes the list;
     * any other status is handled as a failure.
     */
    @Override
    public void onResponse(int status) {
        // A non-200 status is turned into a message by ErrorUtil and passed to onFailure, which
        // shows it as an error toast.
        if (status == 200) {
            runOnUiThread(() -> {
                hideLoadingView();
                NLogger.d("여기불러요, 여기요");
                mSortedCollections = DataManagerHelper.getInstance().getSortedCollections();

                // The cursor is updated only when the refreshed list has items, so an empty first
                // page leaves lastCursor null and keeps load-more inactive.
                if(mSortedCollections.size() > 0) {
                    lastCursor = mSortedCollections.get(mSortedCollections.size() - 1).getCollectionCursor();
                }

                navAdapter.notifyDataSetChanged();
                mRecyclerView.setLoading(false);
            });
        } else {
            onFailure(ErrorUtil.getErrorString(status));
        }
    }

    @Override
    public void onFailure(String err) {
        // Used both for request failures and for non-200 first-page statuses; unlike the load-more
        // failure path, it shows the message to the user.
        runOnUiThread(() -> {
            hideLoadingView();
            mRecyclerView.setLoading(false);
            ToastFactory.error(mContext, err);
        });
    }
}
