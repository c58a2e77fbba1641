// Stand-in for com.shopify.buy3.MutationGraphCall (Shopify Mobile Buy SDK): one prepared mutation.
package com.shopify.buy3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A mutation ready to be sent; mutations never use the cache.
 */
public final class MutationGraphCall {
    private final GraphClient mClient;
    private final Storefront.MutationQuery mQuery;

    MutationGraphCall(GraphClient client, Storefront.MutationQuery query) {
        mClient = client;
        mQuery = query;
    }

    /** Sends the mutation; callback gets the result on a dispatcher thread. */
    public MutationGraphCall enqueue(Function1<GraphCallResult<Storefront.Mutation>, Unit> callback) {
        mClient.enqueue(mQuery, HttpCachePolicy.Default.NETWORK_ONLY, Storefront.Mutation::new, callback);
        return this;
    }
}
