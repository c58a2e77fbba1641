/*
 * Static entry points that build intents for other activities and start them from the given
 * context. The openProduct overloads funnel into one method, with the variant defaulting to null
 * and the dynamic-link flag to false; openCollection likewise defaults to no sync and no deep
 * link. openWeb and openOrderHistory pass the page address as a url extra. openCollection with
 * shouldSync first fetches the collection's products and opens the screen only after a 200
 * response.
 */
package com.common.app.ui.activities;

import android.content.Context;
import android.content.Intent;

import com.common.app.R;
import com.common.app.managers.DataManager;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.model.CurrentUser;
import com.common.app.utils.ToastFactory;
import com.shopify.graphql.support.ID;

public class OpenViewHelper {

    public static void openProduct(Context context, ID productId) {
        openProduct(context, productId.toString());
    }

    public static void openProduct(Context context, String productId) {
        openProduct(context, productId, null);
    }

    public static void openProduct(Context context, String productId, String variantId) {
        openProduct(context, productId, variantId, false);
    }

    public static void openProduct(Context context, String productId, String variantId, boolean fromDynamicLinks) {
        Intent intent = ProductDetailsActivity.newIntent(context, productId, variantId, fromDynamicLinks);
        context.startActivity(intent);
    }

    public static void openWeb(Context context, String url) {
        Intent intent = SimpleWebActivity.newIntent(context);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void openOrderHistory(Context context, String url, boolean isLoggedInUser) {
        Intent intent = ShopifyWebActivity.newIntent(context);
        intent.putExtra("url", url);
        // The access token is attached only for a logged-in user, while the history flag is set in
        // both cases.
        if (isLoggedInUser) {
            intent.putExtra("customer_token", CurrentUser.getInstance().getAccessToken());
        }
        intent.putExtra("history", true);
        context.startActivity(intent);
    }

    public static void openCollection(Context context, ID collectionId) {
        openCollection(context, collectionId.toString(), false, false);
    }

    public static void openCollection(Context context, String collectionId) {
        openCollection(context, collectionId, false, false);
    }

    public static void openCollection(Context context, String collectionId, final boolean shouldSync, final boolean isDeepLink) {
        // Without sync the collection screen opens immediately and no request is made.
        if (!shouldSync) {
            CollectionItemsActivity.open(context, collectionId, isDeepLink);
            return;
        }
        BaseCallback mBaseCallback = new BaseCallback() {
            @Override
            public void onResponse(int status) {
                // Any non-200 status is reported with the default error string instead of opening
                // the screen.
                if (status == 200) {
                    CollectionItemsActivity.open(context, collectionId, isDeepLink);
                } else {
                    onFailure(context.getString(R.string.err_default));
                }
            }

            @Override
            public void onFailure(String err) {
                ToastFactory.error(context, err);
            }
        };
        DataManager.getInstance().products(collectionId, null, false, mBaseCallback);
    }

}
