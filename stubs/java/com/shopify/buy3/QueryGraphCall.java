// Stand-in for com.shopify.buy3.QueryGraphCall (Shopify Mobile Buy SDK): one prepared query.
package com.shopify.buy3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A query ready to be sent; the cache policy defaults to the client's.
 */
public final class QueryGraphCall {
    private final GraphClient mClient;
    private final Storefront.QueryRootQuery mQuery;
    private HttpCachePolicy mCachePolicy;

    QueryGraphCall(GraphClient client, Storefront.QueryRootQuery query, HttpCachePolicy cachePolicy) {
        mClient = client;
        mQuery = query;
        mCachePolicy = cachePolicy;
    }

    public QueryGraphCall cachePolicy(HttpCachePolicy cachePolicy) {
        mCachePolicy = cachePolicy;
        return this;
    }

    /** Sends the query; callback gets the result on a dispatcher thread. */
    public QueryGraphCall enqueue(Function1<GraphCallResult<Storefront.QueryRoot>, Unit> callback) {
        mClient.enqueue(mQuery, mCachePolicy, Storefront.QueryRoot::new, callback);
        return this;
    }
}
