// Stand-in for com.shopify.buy3.HttpCachePolicy (Shopify Mobile Buy SDK): where a query's answer is taken from.
package com.shopify.buy3;

import java.util.concurrent.TimeUnit;

/**
 * How a query uses the client's response cache: CACHE_FIRST answers from a cached copy younger than
 * its expiry, NETWORK_FIRST asks the storefront and falls back to the cache when that fails,
 * NETWORK_ONLY never touches the cache.
 */
public class HttpCachePolicy {
    enum FetchStrategy { CACHE_FIRST, NETWORK_FIRST, NETWORK_ONLY }

    final FetchStrategy mFetchStrategy;
    /** 0 means a cached copy never expires. */
    final long mExpireTimeoutMs;

    HttpCachePolicy(FetchStrategy fetchStrategy, long expireTimeoutMs) {
        mFetchStrategy = fetchStrategy;
        mExpireTimeoutMs = expireTimeoutMs;
    }

    /** A policy whose cached copies can be given an age limit. */
    public static final class ExpirePolicy extends HttpCachePolicy {
        ExpirePolicy(FetchStrategy fetchStrategy, long expireTimeoutMs) {
            super(fetchStrategy, expireTimeoutMs);
        }

        public ExpirePolicy expireAfter(long timeout, TimeUnit unit) {
            return new ExpirePolicy(mFetchStrategy, unit.toMillis(timeout));
        }
    }

    public static final class Default {
        public static final ExpirePolicy CACHE_FIRST = new ExpirePolicy(FetchStrategy.CACHE_FIRST, 0);
        public static final HttpCachePolicy NETWORK_FIRST = new HttpCachePolicy(FetchStrategy.NETWORK_FIRST, 0);
        public static final HttpCachePolicy NETWORK_ONLY = new HttpCachePolicy(FetchStrategy.NETWORK_ONLY, 0);

        private Default() {
        }
    }
}
