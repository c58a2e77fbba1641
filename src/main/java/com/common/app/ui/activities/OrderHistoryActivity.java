/*
 * Lists the signed-in customer's orders and loads further pages as the user scrolls. onCreate
 * wires the adapter to the orders list and either loads at once or sends the user to LoginActivity
 * for a result; onActivityResult then calls load, which closes the screen if the user is still not
 * authenticated. loadOrders fetches a page by cursor through DataManager and, on response,
 * rebuilds orders in place from DataManagerHelper so the adapter's list object stays the same. The
 * load-more listener continues from the cursor of the last order.
 */
package com.common.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.common.app.R;
import com.common.app.databinding.ActivityOrderHistoryBinding;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.model.CurrentUser;
import com.common.app.model.OrderModel;
import com.common.app.ui.ViewBindingFactory;
import com.common.app.ui.adapters.OrderHistoryAdapter;
import com.common.app.utils.EmptyViewHolderUtil;
import com.common.app.utils.ViewUtil;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;

/**
 * Activity which displays the order history associated with the user logged in
 */
public class OrderHistoryActivity extends BaseActivity {

    /**
     * Request code for the login screen; onActivityResult matches it to start loading.
     */
    protected final int LOGIN_REQUEST_FOR_ORDER_HISTORY = 1;

    private ActivityOrderHistoryBinding mViewBinding;
    /**
     * The adapter holds this same list, so it is only cleared and refilled, never reassigned.
     */
    private ArrayList<OrderModel> orders = new ArrayList<>();
    private OrderHistoryAdapter mOrderHistoryAdapter;

    /**
     * Helper method to build the activity intent
     *
     * @param context Context object
     *
     * @return Intent object
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, OrderHistoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewBinding = ViewBindingFactory.getActivityOrderHistoryBinding(this);

        ViewUtil.initRecyclerView(mViewBinding.recycleView, new GridLayoutManager(mContext, 1));

        mOrderHistoryAdapter = new OrderHistoryAdapter(mContext, orders);
        mViewBinding.recycleView.setAdapter(mOrderHistoryAdapter);

        // handling load more layout
        mViewBinding.recycleView.setOnLoadListener(() -> {
            if (ObjectUtil.isEmpty(orders)) {
                mOrderHistoryAdapter.notifyDataSetChanged();
            } else if (orders.size() % DataManager.QUERY_LIMIT_ORDER_COUNT == 0) {
                mViewBinding.recycleView.setLoading(true);
                loadOrders(orders.get(orders.size() - 1).getCursor());
            }
        });

        if (CurrentUser.getInstance().isAuthenticated()) {
            load();
        } else {
            Intent intent = LoginActivity.newIntent(mContext);
            intent.putExtra("SOURCE", true);
            startActivityForResult(intent, LOGIN_REQUEST_FOR_ORDER_HISTORY);
        }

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case LOGIN_REQUEST_FOR_ORDER_HISTORY:
                // This runs for any result code, and load then finishes the activity if login did
                // not succeed, so backing out of login also leaves this screen.
                load();
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Method to make the network call to get all the orders associated with current user.
     * It displays all the orders in list format.
     */
    public void load() {

        // Rechecked here because load is also reached after returning from login, whatever its
        // outcome.
        if (!CurrentUser.getInstance().isAuthenticated()) {
            finish();
            return;
        }
        loadOrders(null);
    }

    /**
     * Requests the first page (null cursor) or the page after the cursor; the list then shows every
     * page fetched so far.
     */
    private void loadOrders(String cursor) {
        showLoadingView();

        final DataManagerHelper dataManagerHelper = DataManagerHelper.getInstance();
        String userAccessToken = dataManagerHelper.getUserLocalAccessToken();

        // The boolean argument is true exactly for follow-up pages and false for the first
        // request, which has a null cursor.
        DataManager.getInstance().getCustomerOrders(userAccessToken, cursor, cursor != null, new BaseCallback() {
            @Override
            public void onResponse(int status) {
                // Every status is handled the same way here: whatever orders the helper holds
                // replace the list.
                runOnUiThread(() -> {
                    hideLoadingView();
                    mViewBinding.recycleView.setLoading(false);
                    // get the orders for the user
                    ArrayList<OrderModel> orderList = dataManagerHelper.getmCustomerOrders();
                    orders.clear();
                    orders.addAll(orderList);
                    mOrderHistoryAdapter.notifyDataSetChanged();

                    // configure the empty view holder in the layout
                    setEmptyViewHolder();
                });
            }

            @Override
            public void onFailure(String err) {
                // A failure only clears the loading indicators; the orders already shown stay and
                // no message appears.
                runOnUiThread(() -> {
                    hideLoadingView();
                    mViewBinding.recycleView.setLoading(false);
                });
            }
        });
    }

    /**
     * Hides the placeholder when there are orders and otherwise shows it in its no-orders form; it
     * is called after every response so it matches the rebuilt list.
     */
    private void setEmptyViewHolder() {
        if (!ObjectUtil.isEmpty(orders)) {
            mViewBinding.emptyPlaceholder.getRoot().setVisibility(View.GONE);
        } else {
            EmptyViewHolderUtil.showEmptyHolderView(this, mViewBinding.emptyPlaceholder.getRoot(),
                    EmptyViewHolderUtil.EmptyViewType.NO_ORDERS);
        }
    }
}
