package com.common.app.managers.interfaces;

import androidx.annotation.NonNull;

import com.shopify.buy3.GraphError;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.Storefront;

/**
 * Receives the outcome of one Storefront mutation call.
 */
public interface GraphMutationCallBack {
    void onResponse(@NonNull GraphResponse<Storefront.Mutation> response);

    void onFailure(@NonNull GraphError error);
}
