/*
 * Shows the wish list as a product grid backed by a single list, wishes, that a
 * CollectionItemAdapter displays. The first page is read at offset 0, and the load-more listener
 * appends further pages while WishIntegration reports more items. A wish-refresh receiver, plus a
 * price-refresh receiver when B2B pricing is on, clears the list, rereads it from offset 0,
 * notifies the adapter and updates the empty placeholder. The wish receiver is registered in
 * onStart and removed in onDestroy; the price receiver is added in onCreate and removed in
 * onDestroy.
 */
package com.common.app.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.common.app.Integrations.WishIntegration;
import com.common.app.R;
import com.common.app.model.ProductModel;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.ui.adapters.CollectionItemAdapter;
import com.common.app.utils.EmptyViewHolderUtil;
import com.common.app.utils.NotificationCenter;
import com.common.app.views.GridSpacingItemDecoration;
import com.common.app.widget.LoadMoreRecyclerView;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;

public class WishListActivity extends BaseActivity {
    private LinearLayout sortFilterArea;
    /**
     * Null until loadSetupAfterCollectionIsReady runs. Refreshes clear and refill this same list,
     * then call notifyDataSetChanged.
     */
    private ArrayList<ProductModel> wishes = null;
    private CollectionItemAdapter collectionItemAdapter;
    private LoadMoreRecyclerView mRecyclerView;
    private View mEmptyPlaceHolder;
    /**
     * A refresh rereads from offset 0, so any extra pages loaded earlier are replaced by the first
     * page.
     */
    private BroadcastReceiver wishRefreshHandler = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            wishes.clear();
            wishes.addAll(WishIntegration.getInstance().readWishForWishList(0));
            collectionItemAdapter.notifyDataSetChanged();
            setEmptyViewHolder();
        }
    };
    /**
     * Created only when B2B pricing is supported; otherwise it stays null.
     */
    private BroadcastReceiver priceRefreshHandler;

    public static Intent newIntent(Context context){
        return new Intent(context,WishListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_collection_items);
        mRecyclerView = findViewById(R.id.collection_items_recycle_view);
        mEmptyPlaceHolder = findViewById(R.id.empty_placeholder);
        // Runs before the receivers are registered, so wishes and the adapter exist when any
        // broadcast arrives.
        loadSetupAfterCollectionIsReady();
        addWholeSaleObserverIfNecessaryOnCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on each start; the only removal is in onDestroy.
        NotificationCenter.addWishNEEDREFRESHObserver(mContext,wishRefreshHandler);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        NotificationCenter.removeWishNEEDREFRESHObserver(mContext,wishRefreshHandler);
        removeWholeSaleObserverIfNecessaryOnDestroy();
        super.onDestroy();
    }

    /**
     * A non-empty list hides the placeholder; a null or empty list shows the NO_WISH empty view.
     */
    private void setEmptyViewHolder(){
        if(!ObjectUtil.isEmpty(wishes)) {
            mEmptyPlaceHolder.setVisibility(View.GONE);
            return;
        }

        EmptyViewHolderUtil.showEmptyHolderView(this,mEmptyPlaceHolder,
                EmptyViewHolderUtil.EmptyViewType.NO_WISH);
    }
    protected void loadSetupAfterCollectionIsReady(){
        // getTitle receives the key "title" and R.string.lbl_wishlist as a fallback.
        super.setCustomUpActionBar(R.id.toolbar,getTitle("title",R.string.lbl_wishlist));
        //integration call
        wishes =WishIntegration.getInstance().readWishForWishList(0);

        collectionItemAdapter = new CollectionItemAdapter(mContext,wishes);

        setEmptyViewHolder();

        // The column count comes from a resource, so the grid width can vary by device
        // configuration.
        int options_item_count = getResources().getInteger(R.integer.collection_item_count);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, options_item_count));


        int spacing = (int) mContext.getResources().getDimension(R.dimen.grid_item_divider_space);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(options_item_count, spacing, true));


        mRecyclerView.setAdapter(collectionItemAdapter);

        mRecyclerView.setOnLoadListener(new LoadMoreRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                // With nothing loaded there is no offset to page from, so the adapter is just
                // notified.
                if(ObjectUtil.isEmpty(wishes)) {
                    collectionItemAdapter.notifyDataSetChanged();
                    return;
                }
                // The current size is passed to hasMoreWishList, but the next read starts at size
                // minus one; with 20 items loaded, the read starts at offset 19.
                if(WishIntegration.getInstance().hasMoreWishList(wishes.size())) {
                    ArrayList<ProductModel> moreWishes = WishIntegration.getInstance().readWishForWishList(wishes.size() - 1); // integration call
                    // An empty page returns without notifying the adapter.
                    if(ObjectUtil.isEmpty(moreWishes)) return;

                    wishes.addAll(moreWishes);
                    collectionItemAdapter.notifyDataSetChanged();
                }

            }
        });

        sortFilterArea = findViewById(R.id.sortFilterArea);
        // Sorting and filtering do not apply here, so that bar from the shared layout is hidden.
        sortFilterArea.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        super.updateCartMenuItem();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.createOptionMenuItems(R.menu.search_cart_menu, menu);
        return true;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void addWholeSaleObserverIfNecessaryOnCreate(){
        // The receiver is created and registered only when the B2B price setting is on.
        if(SettingIntegrationManager.newInstance().isSupportB2bPrice()) {
         priceRefreshHandler = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                    wishes.clear();
                    wishes.addAll(WishIntegration.getInstance().readWishForWishList(0));
                    collectionItemAdapter.notifyDataSetChanged();
                    setEmptyViewHolder();
            }
        };

        NotificationCenter.addPriceRefresher(mContext, priceRefreshHandler);
        }
    }
    private void removeWholeSaleObserverIfNecessaryOnDestroy() {
        // Repeats the setting check from onCreate, so the removal runs under the same condition as
        // the registration.
        if(SettingIntegrationManager.newInstance().isSupportB2bPrice()) {
            NotificationCenter.removePriceRefresherObserver(mContext, priceRefreshHandler);
        }
    }
}
