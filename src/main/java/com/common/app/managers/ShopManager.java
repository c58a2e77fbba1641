/*
 * Fetches the shop through a GraphClientManager query, stores it in DataManagerHelper and reports
 * the result to a BaseCallback. The shop is stored before the callback gets HTTP_OK, so a caller
 * can read it from the helper once notified. GraphQL errors, a null shop and transport failures
 * all go to the callback's failure path with a message.
 */
package com.common.app.managers;

import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.managers.interfaces.GraphQueryCallBack;
import com.shopify.buy3.GraphError;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.Storefront;

import java.net.HttpURLConnection;

/**
 * Handle requests and responses for shop related calls
 *
 */

public class ShopManager extends AbsManager {

    /**
     * Created eagerly as a singleton, but each requestShop call builds its own GraphClientManager,
     * so no client state is shared between calls.
     */
    private final static ShopManager INSTANCE = new ShopManager();

    public static ShopManager getInstance() {
        return INSTANCE;
    }

    public void requestShop(final BaseCallback callback) {

        GraphClientManager client = new GraphClientManager();
        client.getShop(new GraphQueryCallBack() {
            @Override
            public void onResponse(GraphResponse<Storefront.QueryRoot> graphResponse) {
                if (graphResponse.getHasErrors()) {
                    callOnFailure(callback, "Response: Errors retrieving shop");
                } else {
                    Storefront.Shop shop = graphResponse.getData().getShop();
                    if (shop != null) {
                        DataManagerHelper.getInstance().setShop(shop);
                        callOnResponse(callback, HttpURLConnection.HTTP_OK);
                    } else {
                        callOnFailure(callback, "Response: Null shop");
                    }
                }
            }

            @Override
            public void onFailure(GraphError error) {
                callOnFailure(callback, error.getLocalizedMessage());
            }
        });

    }
}
