// Stand-in for com.shopify.buy3.GraphClient (Shopify Mobile Buy SDK): sends queries and mutations to the
// storefront, here the stand-in server standin.storefront.StorefrontServer, off the caller's thread.
package com.shopify.buy3;

import android.content.Context;

import com.google.gson.JsonParser;
import com.shopify.graphql.support.TopLevelResponse;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import standin.storefront.StorefrontServer;

/**
 * Client of one shop's Storefront API. Each call runs on a dispatcher thread and hands its result
 * to the callback on that thread.
 */
public final class GraphClient {
    public static final Companion Companion = new Companion();

    private static final ExecutorService DISPATCHER = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "GraphClient-Dispatcher");
        thread.setDaemon(true);
        return thread;
    });

    private final String mShopDomain;
    private final String mAccessToken;
    private final String mLocale;
    private final HttpCacheConfig.DiskLru mCache;

    private GraphClient(String shopDomain, String accessToken, String locale, HttpCacheConfig.DiskLru cache) {
        mShopDomain = shopDomain;
        mAccessToken = accessToken;
        mLocale = locale;
        mCache = cache;
    }

    public QueryGraphCall queryGraph(Storefront.QueryRootQuery query) {
        return new QueryGraphCall(this, query, mCache != null ? mCache.mDefaultCachePolicy : HttpCachePolicy.Default.NETWORK_ONLY);
    }

    public MutationGraphCall mutateGraph(Storefront.MutationQuery query) {
        return new MutationGraphCall(this, query);
    }

    /** Reads the data of an answer into the response type. */
    interface DataReader<T> {
        T read(com.google.gson.JsonObject data) throws Exception;
    }

    /**
     * Runs one call on the dispatcher: takes the answer from the cache or the storefront as the
     * policy says, reads it, keeps an error-free fresh answer in the cache, and reports the result.
     * An answer with errors and no data is a failure.
     */
    <T> void enqueue(Object query, HttpCachePolicy policy, DataReader<T> reader, Function1<GraphCallResult<T>, Unit> callback) {
        DISPATCHER.execute(() -> {
            GraphCallResult<T> result;
            try {
                String graphql = query.toString();
                String key = mShopDomain + '\n' + mAccessToken + '\n' + mLocale + '\n' + graphql;
                HttpCachePolicy.FetchStrategy strategy = mCache == null ? HttpCachePolicy.FetchStrategy.NETWORK_ONLY : policy.mFetchStrategy;
                String answer = strategy == HttpCachePolicy.FetchStrategy.CACHE_FIRST ? mCache.read(key, policy.mExpireTimeoutMs) : null;
                boolean fromCache = answer != null;
                if (!fromCache) {
                    try {
                        answer = StorefrontServer.execute(mShopDomain, mAccessToken, graphql);
                    } catch (RuntimeException e) {
                        answer = strategy == HttpCachePolicy.FetchStrategy.NETWORK_FIRST ? mCache.read(key, 0) : null;
                        if (answer == null) throw e;
                        fromCache = true;
                    }
                }
                TopLevelResponse response = new TopLevelResponse(JsonParser.parseString(answer).getAsJsonObject());
                if (response.getData() == null) {
                    result = new GraphCallResult.Failure<>(new GraphError(response.getErrors().isEmpty()
                            ? "Response has no data" : response.getErrors().get(0).message()));
                } else {
                    result = new GraphCallResult.Success<>(new GraphResponse<>(reader.read(response.getData()), response.getErrors()));
                    if (!fromCache && strategy != HttpCachePolicy.FetchStrategy.NETWORK_ONLY && response.getErrors().isEmpty()) {
                        mCache.write(key, answer);
                    }
                }
            } catch (Exception e) {
                result = new GraphCallResult.Failure<>(new GraphError(String.valueOf(e.getMessage()), e));
            }
            callback.invoke(result);
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public GraphClient build(Context context, String shopDomain, String accessToken, Function1<Config, Unit> configure, String locale) {
            Config config = new Config();
            configure.invoke(config);
            return new GraphClient(shopDomain, accessToken, locale, config.mCache);
        }

        public GraphClient build(Context context, String shopDomain, String accessToken, Function1<Config, Unit> configure) {
            return build(context, shopDomain, accessToken, configure, null);
        }
    }

    /** What the build lambda may set up: the response cache. */
    public static final class Config {
        private HttpCacheConfig.DiskLru mCache;

        private Config() {
        }

        public void httpCache(File cacheDir, Function1<HttpCacheConfig.DiskLru, Unit> configure) {
            mCache = new HttpCacheConfig.DiskLru(cacheDir);
            configure.invoke(mCache);
        }
    }
}
