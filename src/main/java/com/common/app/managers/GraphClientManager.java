/*
 * Sends the app's Storefront GraphQL queries and mutations through the Shopify Buy SDK and passes
 * each outcome to a callback supplied by the caller. Every request method builds a new GraphClient
 * from the current static shop domain and key through createGraphClient, enqueues the call, and
 * unwraps the result: a Success goes to onResponse, and anything else is cast to Failure and its
 * error goes to onFailure. ClientQuery and ClientMutation build the operations, and several
 * mutations read the signed-in customer's token or email from CurrentUser at call time. changeShop
 * replaces the shared domain and key, and later requests use the new values. Most methods that
 * take an ID list first call checkAPILimit, which logs an analytics event when the list has more
 * than 250 entries.
 */
package com.common.app.managers;

import android.content.Context;

import com.common.app.PrileTorApp;
import com.common.app.R;
import com.common.app.analytics.FireBaseAnalyticsLogger;
import com.common.app.managers.interfaces.GraphMutationCallBack;
import com.common.app.managers.interfaces.GraphQueryCallBack;
import com.common.app.managers.types.PaymentType;
import com.common.app.model.CurrentUser;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.utils.CommonUtils;
import com.priletor.common.utils.ObjectUtil;
import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.GraphClient;
import com.shopify.buy3.HttpCachePolicy;
import com.shopify.buy3.QueryGraphCall;
import com.shopify.buy3.RetryHandler;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Nullable;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * Holds the static shop configuration and the request methods. The constructor and the request
 * methods are package-private, so callers outside this package can't create an instance or send
 * requests through it directly.
 */
public final class GraphClientManager {
    public static final String MERCHANT_ID = "merchant.estore.your.id";
    public static final String PUBLIC_KEY = "";
    /**
     * Read from app resources when the class is first loaded, so PrileTorApp.getAppContext() must
     * already return a context by then. changeShop can replace this value later.
     */
    public static String SHOP_DOMAIN = PrileTorApp.getAppContext().getResources().getString(R.string.shopify_store_url_value);
    /**
     * Loaded the same way as SHOP_DOMAIN, so the application context must already be available
     * when the class loads. The field is private, so changeShop is the only way to replace it
     * after loading.
     */
    private static String API_KEY = PrileTorApp.getAppContext().getResources().getString(R.string.shopify_store_front_key);
    /**
     * Generated once, when the class is loaded. It keeps the same value for every use within one
     * process and gets a new random value after the process restarts.
     */
    public static final String IDEMPOTENCY_KEY = UUID.randomUUID().toString();

    /**
     * Package-private, so instances can only be created by code in this package.
     */
    GraphClientManager() {
    }

    /**
     * Assigns both fields without checking them. Each request reads SHOP_DOMAIN and API_KEY only
     * when it builds its client, so calls already enqueued keep the old shop and every call made
     * afterwards goes to the new one.
     */
    public static void changeShop(String domain, String apiKey) {
        SHOP_DOMAIN = domain;
        API_KEY = apiKey;
    }
    /**
     * Builds a new client on every request, and both branches give it the same HTTP cache: 10 *
     * 1024 * 1024 = 10,485,760 bytes in the app's cache directory, with a default CACHE_FIRST
     * policy that expires after 10 minutes. A query that sets its own cachePolicy overrides this
     * default, and a query that sets none uses it.
     */
    private static GraphClient createGraphClient(String domain, String apiKey) {
        Context context = PrileTorApp.getAppContext();
        // The multi-language setting is read again on every client build, so a change to it
        // applies from the next request on.
        SettingIntegrationManager settingIntegrationManager = SettingIntegrationManager.newInstance();
        GraphClient graphClient;
        if (settingIntegrationManager.isSupportMultiLanguage()){
            // Multi-language branch: passes the language chosen by GraphClientLanguageMapper for
            // this context as the last argument to build.
            graphClient =  GraphClient.Companion.build(
                    context.getApplicationContext(),
                    domain,
                    apiKey,
                    builder -> {
                        //By default it will use shopify local cache so any response is previewsly fetch ,it will return from teh local cache
                        builder.httpCache(context.getCacheDir(), config -> {
                            //local cache size is we are allocating is 10 mb
                            config.setCacheMaxSizeBytes(10 * 1024 * 1024);
                            //Setting the local cache time out for 10 minutes
                            config.setDefaultCachePolicy(HttpCachePolicy.Default.CACHE_FIRST.expireAfter(10, TimeUnit.MINUTES));
                            // The SDK's configuration lambdas are Kotlin functions that return
                            // Unit, so the Java lambda has to return Unit.INSTANCE explicitly.
                            return Unit.INSTANCE;
                        });
                        return Unit.INSTANCE;
                    },
                    GraphClientLanguageMapper.getShopifyLanguage(context)
            );
        }
        else {
            // Same cache configuration as above, but no language argument is passed to build.
            graphClient =  GraphClient.Companion.build(
                    context.getApplicationContext(),
                    domain,
                    apiKey,
                    builder -> {
                        //By default it will use shopify local cache so any response is previewsly fetch ,it will return from teh local cache
                        builder.httpCache(context.getCacheDir(), config -> {
                            //local cache size is we are allocating is 10 mb
                            config.setCacheMaxSizeBytes(10 * 1024 * 1024);
                            //Setting the local cache time out for 10 minutes
                            config.setDefaultCachePolicy(HttpCachePolicy.Default.CACHE_FIRST.expireAfter(10, TimeUnit.MINUTES));
                            return Unit.INSTANCE;
                        });
                        return Unit.INSTANCE;
                    }
            );
        }
        return graphClient;
    }

    /**
     * Fetches shop-level data with NETWORK_FIRST, so the cache is used only if the network request
     * fails.
     */
    void getShop(GraphQueryCallBack callBack){
        QueryGraphCall call = createGraphClient(SHOP_DOMAIN, API_KEY)
                .queryGraph(ClientQuery.queryForShop())
                .cachePolicy(HttpCachePolicy.Default.NETWORK_FIRST);
        RetryHandler.Companion.build(1, TimeUnit.SECONDS,builder -> {
            builder.maxAttempts(5);
            return Unit.INSTANCE;
        });
        // enqueue returns at once, and the lambda runs later when the SDK has a result.
        // GraphCallResult has only the cases Success and Failure, so the else branch can cast to
        // Failure. The same unwrapping pattern is repeated in every method below.
        call.enqueue(result -> {
            if(result instanceof GraphCallResult.Success){
                callBack.onResponse(((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse());
            }else {
                callBack.onFailure(((GraphCallResult.Failure<Storefront.QueryRoot>) result).getError());
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Pages through collections. endCursor goes straight to ClientQuery.queryCollections, which
     * decides which page to load; this method does not check it. The getCollections overload
     * further down takes an ID list instead of a cursor.
     */
    void getCollections(String endCursor,GraphQueryCallBack callBack) {
        GraphClient client = createGraphClient(SHOP_DOMAIN,API_KEY);
        QueryGraphCall call=client.queryGraph(ClientQuery.queryCollections(endCursor))
                .cachePolicy(HttpCachePolicy.Default.NETWORK_FIRST);

        call.enqueue(result -> {
            if(result instanceof GraphCallResult.Success){
                callBack.onResponse(((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse());
            }else {
                callBack.onFailure(((GraphCallResult.Failure<Storefront.QueryRoot>) result).getError());
            }
            return Unit.INSTANCE;
        });

    }

    /**
     * Cursor-based overload for one ID, passed unchanged to ClientQuery.queryProducts. The
     * getProducts(List<ID>) overload below fetches by a list of IDs instead.
     */
    void getProducts(ID id,String endCursor,GraphQueryCallBack callBack) {
        QueryGraphCall call = createGraphClient(SHOP_DOMAIN,API_KEY)
                .queryGraph(ClientQuery.queryProducts(id,endCursor))
                .cachePolicy(HttpCachePolicy.Default.NETWORK_FIRST);

        call.enqueue(result -> {
            if(result instanceof GraphCallResult.Success){
                callBack.onResponse(((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse());
            }else {
                callBack.onFailure(((GraphCallResult.Failure<Storefront.QueryRoot>) result).getError());
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Same as getProducts(ID, String), except that the sort type is also forwarded so
     * ClientQuery.queryProductsWithSort can build the sorted query.
     */
    void getProductsWithSort(CommonUtils.CoollectionSortType type,ID id,String endCursor,GraphQueryCallBack callBack) {
        QueryGraphCall call = createGraphClient(SHOP_DOMAIN,API_KEY)
                .queryGraph(ClientQuery.queryProductsWithSort(type,id,endCursor))
                .cachePolicy(HttpCachePolicy.Default.NETWORK_FIRST);

        call.enqueue(result -> {
            if(result instanceof GraphCallResult.Success){
                callBack.onResponse(((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse());
            }else {
                callBack.onFailure(((GraphCallResult.Failure<Storefront.QueryRoot>) result).getError());
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * The caller supplies the customer token here, whereas the update mutations below read it from
     * CurrentUser. NETWORK_FIRST means new orders show up without waiting for the cache to expire.
     */
    void getCustomerOrders(String token,String endCursor,GraphQueryCallBack callBack) {
        QueryGraphCall call = createGraphClient(SHOP_DOMAIN,API_KEY)
                .queryGraph(ClientQuery.queryForCustomerOrders(token, endCursor))
                .cachePolicy(HttpCachePolicy.Default.NETWORK_FIRST);

        call.enqueue(result -> {
            if(result instanceof GraphCallResult.Success){
                callBack.onResponse(((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse());
            }else {
                callBack.onFailure(((GraphCallResult.Failure<Storefront.QueryRoot>) result).getError());
            }
            return Unit.INSTANCE;
        });
    }

    void login(String email,String pass,GraphMutationCallBack callBack) {

        // Email and password are wrapped in the SDK's token-creation input; on success, the access
        // token is found in the Mutation response that is handed to onResponse.
        Storefront.CustomerAccessTokenCreateInput customerAccessTokenCreateInput = new Storefront.CustomerAccessTokenCreateInput(email, pass);
        // Mutations are enqueued without a cache policy, so they go straight to mutateGraph.
        createGraphClient(SHOP_DOMAIN,API_KEY).mutateGraph(ClientMutation.mutationForLoginUser(customerAccessTokenCreateInput)).enqueue(result -> {
            if(result instanceof GraphCallResult.Success){
                callBack.onResponse(((GraphCallResult.Success<Storefront.Mutation>) result).getResponse());
            }else {
                callBack.onFailure(((GraphCallResult.Failure<Storefront.Mutation>) result).getError());
            }
            return Unit.INSTANCE;
        });
    }

    void register(String emailId, String password, String firstName, String lastName, @Nullable boolean acceptsMarketing, GraphMutationCallBack callBack) {
        // The create-customer operation comes from ClientQuery rather than ClientMutation, and
        // only the email, password and the two names are passed to it.
        Storefront.MutationQuery query = ClientQuery.mutationForCreateUser(emailId,
                password, firstName, lastName);
        createGraphClient(SHOP_DOMAIN,API_KEY).mutateGraph(query).enqueue(result -> {
            if(result instanceof GraphCallResult.Success){
                callBack.onResponse(((GraphCallResult.Success<Storefront.Mutation>) result).getResponse());
            }else {
                callBack.onFailure(((GraphCallResult.Failure<Storefront.Mutation>) result).getError());
            }
            return Unit.INSTANCE;
        });


    }

    /**
     * Requested NETWORK_FIRST, so a saved change shows at once; the cache is used only when the
     * network request fails.
     */
    void getUserDetails(String userToken,GraphQueryCallBack callBack) {
        createGraphClient(SHOP_DOMAIN,API_KEY).queryGraph(ClientQuery.queryUserDetails(userToken))
                .cachePolicy(HttpCachePolicy.Default.NETWORK_FIRST).enqueue(result -> {
            if(result instanceof GraphCallResult.Success){
                callBack.onResponse(((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse());
            }else {
                callBack.onFailure(((GraphCallResult.Failure<Storefront.QueryRoot>) result).getError());
            }
            return Unit.INSTANCE;
        });

    }

    /**
     * Also NETWORK_FIRST, so a newly added or changed address appears at once.
     */
    void getUserAddresses(String userToken,GraphQueryCallBack callBack) {
        createGraphClient(SHOP_DOMAIN,API_KEY).queryGraph(ClientQuery.queryUserAddresses(userToken))
                .cachePolicy(HttpCachePolicy.Default.NETWORK_FIRST).enqueue(result -> {
            if(result instanceof GraphCallResult.Success){
                callBack.onResponse(((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse());
            }else {
                callBack.onFailure(((GraphCallResult.Failure<Storefront.QueryRoot>) result).getError());
            }
            return Unit.INSTANCE;
        });

    }

    void updateUserDetails(String fName,String lName,String phone,GraphMutationCallBack callBack) {
        // The access token is read from CurrentUser at the moment of the call, not passed in, so
        // it belongs to whichever user is stored there when the method runs.
        Storefront.MutationQuery query = ClientMutation.mutationForUpdateUser(CurrentUser.getInstance().getAccessToken(), fName, lName, phone);
        createGraphClient(SHOP_DOMAIN,API_KEY).mutateGraph(query).enqueue(result -> {
            if(result instanceof GraphCallResult.Success){
                callBack.onResponse(((GraphCallResult.Success<Storefront.Mutation>) result).getResponse());
            }else {
                callBack.onFailure(((GraphCallResult.Failure<Storefront.Mutation>) result).getError());
            }
            return Unit.INSTANCE;
        });

    }

    void updateUserDefaultAddress(ID addressId,GraphMutationCallBack callBack) {

        // Uses ClientMutation.mutationForUpdateBillingAddress with the current user's token and
        // the chosen address ID.
        Storefront.MutationQuery query = ClientMutation.mutationForUpdateBillingAddress(CurrentUser.getInstance().getAccessToken(), addressId);
        createGraphClient(SHOP_DOMAIN,API_KEY).mutateGraph(query).enqueue(result -> {
            if(result instanceof GraphCallResult.Success){
                callBack.onResponse(((GraphCallResult.Success<Storefront.Mutation>) result).getResponse());
            }else {
                callBack.onFailure(((GraphCallResult.Failure<Storefront.Mutation>) result).getError());
            }
            return Unit.INSTANCE;
        });

    }

    void createUserAddress(String fName, String lName, String number, String company, String adr1, String adr2, String city, String state, String country, String zip,GraphMutationCallBack callBack) {

        // The ten address fields are forwarded in the same order they are received, together with
        // the current user's token.
        Storefront.MutationQuery query = ClientMutation.mutationForCreateAddress(CurrentUser.getInstance().getAccessToken(), fName, lName, number, company, adr1, adr2, city, state, country, zip);
        createGraphClient(SHOP_DOMAIN,API_KEY).mutateGraph(query).enqueue(result -> {
            if(result instanceof GraphCallResult.Success){
                callBack.onResponse(((GraphCallResult.Success<Storefront.Mutation>) result).getResponse());
            }else {
                callBack.onFailure(((GraphCallResult.Failure<Storefront.Mutation>) result).getError());
            }
            return Unit.INSTANCE;
        });

    }

    void updateUserAddress(String id, String fName, String lName, String number, String adr1, String adr2, String company, String city, String state, String country, String zip,GraphMutationCallBack callBack) {
        // The arguments are reordered when forwarded. This method receives adr1, adr2 before
        // company and country before zip, but the call passes company before adr1 and zip before
        // country. Keep this mapping in mind when changing either signature.
        Storefront.MutationQuery query = ClientMutation.mutationForUpdateAddress(CurrentUser.getInstance().getAccessToken(), id, fName, lName, number, company, adr1, adr2, city, state, zip, country);
        createGraphClient(SHOP_DOMAIN,API_KEY).mutateGraph(query).enqueue(result -> {
            if(result instanceof GraphCallResult.Success){
                callBack.onResponse(((GraphCallResult.Success<Storefront.Mutation>) result).getResponse());
            }else {
                callBack.onFailure(((GraphCallResult.Failure<Storefront.Mutation>) result).getError());
            }
            return Unit.INSTANCE;
        });
    }

    void createCheckout(GraphMutationCallBack callBack) {
        // The checkout is created with the email taken from CurrentUser when the method is called.
        Storefront.MutationQuery query = ClientMutation.mutationForCreateCheckout(CurrentUser.getInstance().getEmail());
        createGraphClient(SHOP_DOMAIN,API_KEY).mutateGraph(query).enqueue(result -> {
            if(result instanceof GraphCallResult.Success){
                callBack.onResponse(((GraphCallResult.Success<Storefront.Mutation>) result).getResponse());
            }else {
                callBack.onFailure(((GraphCallResult.Failure<Storefront.Mutation>) result).getError());
            }
            return Unit.INSTANCE;
        });
    }

    void updateCheckoutEmail(ID checkoutId, String emailId, GraphMutationCallBack callBack) {
        // The checkout ID is converted to a String with toString before it is handed to
        // ClientMutation.
        Storefront.MutationQuery query = ClientMutation
                .createUpdateCheckoutEmail(checkoutId.toString(), emailId);
        createGraphClient(SHOP_DOMAIN,API_KEY).mutateGraph(query).enqueue(result -> {
            if(result instanceof GraphCallResult.Success){
                callBack.onResponse(((GraphCallResult.Success<Storefront.Mutation>) result).getResponse());
            }else {
                callBack.onFailure(((GraphCallResult.Failure<Storefront.Mutation>) result).getError());
            }
            return Unit.INSTANCE;
        });
    }

    void updateCheckoutAddress(ID checkoutId, Storefront.MailingAddress shippingAddress, GraphMutationCallBack callBack) {
        // Only the street lines, first and last name, phone, zip, city, country and province are
        // copied out of the mailing address into the mutation.
        Storefront.MutationQuery query = ClientMutation
                .createUpdateCheckoutAddress(checkoutId.toString(),
                        shippingAddress.getAddress1(),shippingAddress.getAddress2(),
                        shippingAddress.getFirstName(), shippingAddress.getLastName(),
                        shippingAddress.getPhone(), shippingAddress.getZip(),
                        shippingAddress.getCity(), shippingAddress.getCountry(),
                        shippingAddress.getProvince()
                        );
        createGraphClient(SHOP_DOMAIN,API_KEY).mutateGraph(query).enqueue(result -> {
            if(result instanceof GraphCallResult.Success){
                callBack.onResponse(((GraphCallResult.Success<Storefront.Mutation>) result).getResponse());
            }else {
                callBack.onFailure(((GraphCallResult.Failure<Storefront.Mutation>) result).getError());
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Takes the checkout ID as a String, whereas updateCheckoutEmail and updateCheckoutAddress
     * take an ID and convert it themselves.
     */
    void applyDiscountCode(String checkouId, String discountCode,GraphMutationCallBack callBack) {
        Storefront.MutationQuery query = ClientMutation
                .mutationForApplyingDiscountCode(checkouId, discountCode);
        createGraphClient(SHOP_DOMAIN,API_KEY).mutateGraph(query).enqueue(result -> {
            if(result instanceof GraphCallResult.Success){
                callBack.onResponse(((GraphCallResult.Success<Storefront.Mutation>) result).getResponse());
            }else {
                callBack.onFailure(((GraphCallResult.Failure<Storefront.Mutation>) result).getError());
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Only the email is sent; the response comes back through the same callback pattern as the
     * other mutations.
     */
    void resetUserPassword(String email,GraphMutationCallBack callBack) {
        Storefront.MutationQuery query = ClientMutation
                .mutationForRecoverPassword(email);
        createGraphClient(SHOP_DOMAIN,API_KEY).mutateGraph(query).enqueue(result -> {
            if(result instanceof GraphCallResult.Success){
                callBack.onResponse(((GraphCallResult.Success<Storefront.Mutation>) result).getResponse());
            }else {
                callBack.onFailure(((GraphCallResult.Failure<Storefront.Mutation>) result).getError());
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Picks the order mutation according to the payment type. Only CARD_PAYMENT builds a query,
     * from the vault ID.
     */
    void placeOrder(String vaultId, PaymentType type,GraphMutationCallBack callBack) {
        Storefront.MutationQuery query = null;
        switch (type) {
            case CARD_PAYMENT:
                query = ClientMutation.createCreditCardOrder(vaultId);
                break;
            // For any other PaymentType the switch leaves query null, and that null is passed to
            // mutateGraph as it is.
            default:
                break;
        }

        createGraphClient(SHOP_DOMAIN,API_KEY).mutateGraph(query).enqueue(result -> {
            if(result instanceof GraphCallResult.Success){
                callBack.onResponse(((GraphCallResult.Success<Storefront.Mutation>) result).getResponse());
            }else {
                callBack.onFailure(((GraphCallResult.Failure<Storefront.Mutation>) result).getError());
            }
            return Unit.INSTANCE;
        });

    }

    void getCollections(List<ID> idList,GraphQueryCallBack callBack) {
        // checkAPILimit only logs; the request is still sent with the full list, however long it
        // is.
        checkAPILimit(idList,"getCollections");
        Storefront.QueryRootQuery query = ClientQuery.queryCollectionsProducts(idList);
        GraphClient client = createGraphClient(SHOP_DOMAIN,API_KEY);
        // Overrides the client's 10-minute default with CACHE_FIRST expiring after 5 minutes. A
        // repeat request within 5 minutes is answered from the cache, and after that it goes to
        // the network again.
        client.queryGraph(query)
                .cachePolicy(HttpCachePolicy.Default.CACHE_FIRST.expireAfter(5, TimeUnit.MINUTES))
                .enqueue(result -> {
                    if(result instanceof GraphCallResult.Success){
                        callBack.onResponse(((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse());
                    }else {
                        callBack.onFailure(((GraphCallResult.Failure<Storefront.QueryRoot>) result).getError());
                    }
                    return Unit.INSTANCE;
                });
    }

    void getCollectionsAsLight(List<ID> idList,GraphQueryCallBack callBack) {
        checkAPILimit(idList,"getCollectionsAsLight");
        Storefront.QueryRootQuery query = ClientQuery.queryCollectionsAsLight(idList);
        GraphClient client = createGraphClient(SHOP_DOMAIN,API_KEY);

        // No cache policy is set here, so the client default applies: CACHE_FIRST with a 10-minute
        // expiry.
        client.queryGraph(query).enqueue(result -> {
                    if(result instanceof GraphCallResult.Success){
                        callBack.onResponse(((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse());
                    }else {
                        callBack.onFailure(((GraphCallResult.Failure<Storefront.QueryRoot>) result).getError());
                    }
                    return Unit.INSTANCE;
                });
    }

    void getProducts(List<ID> idList,GraphQueryCallBack callBack) {
        checkAPILimit(idList,"getProducts");
        Storefront.QueryRootQuery query = ClientQuery.queryProducts(idList);
        GraphClient client = createGraphClient(SHOP_DOMAIN,API_KEY);
        // Uses the same 5-minute CACHE_FIRST policy as getCollections(List<ID>).
        client.queryGraph(query)
                .cachePolicy(HttpCachePolicy.Default.CACHE_FIRST.expireAfter(5, TimeUnit.MINUTES))
                .enqueue(result -> {
                    if(result instanceof GraphCallResult.Success){
                        callBack.onResponse(((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse());
                    }else {
                        callBack.onFailure(((GraphCallResult.Failure<Storefront.QueryRoot>) result).getError());
                    }
                    return Unit.INSTANCE;
                });
    }

    void getProduct(ID productId,GraphQueryCallBack callBack) {
        Storefront.QueryRootQuery query = ClientQuery.queryProduct(productId);
        // NETWORK_ONLY never reads from the cache, so each call fetches the product from the
        // server.
        createGraphClient(SHOP_DOMAIN,API_KEY).queryGraph(query)
                .cachePolicy(HttpCachePolicy.Default.NETWORK_ONLY)
                .enqueue(result -> {
                    if(result instanceof GraphCallResult.Success){
                        callBack.onResponse(((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse());
                    }else {
                        callBack.onFailure(((GraphCallResult.Failure<Storefront.QueryRoot>) result).getError());
                    }
                    return Unit.INSTANCE;
                });
    }

    void getProductForSizeChart(ID productId,GraphQueryCallBack callBack){
        Storefront.QueryRootQuery query = ClientQuery.queryProductForSizeChart(productId);
        // Also NETWORK_ONLY; only the query built by ClientQuery.queryProductForSizeChart differs
        // from getProduct.
        createGraphClient(SHOP_DOMAIN,API_KEY).queryGraph(query)
                .cachePolicy(HttpCachePolicy.Default.NETWORK_ONLY)
                .enqueue(result -> {
                    if(result instanceof GraphCallResult.Success){
                        callBack.onResponse(((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse());
                    }else {
                        callBack.onFailure(((GraphCallResult.Failure<Storefront.QueryRoot>) result).getError());
                    }
                    return Unit.INSTANCE;
                });
    }

    void getProductVariantForLatestCart(List<ID> productList,GraphQueryCallBack callBack) {
        // The cart's product IDs are checked against the 250 limit and then fetched with
        // NETWORK_ONLY, so the variants always come from the server and never from the cache.
        checkAPILimit(productList,"getProductVariantForLatestCart");
        Storefront.QueryRootQuery query = ClientQuery.queryProductsForLatestCart(productList);
        createGraphClient(SHOP_DOMAIN,API_KEY).queryGraph(query)
                .cachePolicy(HttpCachePolicy.Default.NETWORK_ONLY)
                .enqueue(result -> {
                    if(result instanceof GraphCallResult.Success){
                        callBack.onResponse(((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse());
                    }else {
                        callBack.onFailure(((GraphCallResult.Failure<Storefront.QueryRoot>) result).getError());
                    }
                    return Unit.INSTANCE;
                });
    }

    void searchProducts(String keyword,String cursor, GraphQueryCallBack callBack) {
        SettingIntegrationManager manager = SettingIntegrationManager.newInstance();
        // When the hide-sold-out setting is on, the keyword is lowercased and an availability
        // filter is appended. For example, "Red Shirt" becomes "red shirt AND
        // available_for_sale:true". In this branch a null keyword throws a NullPointerException at
        // toLowerCase; when the setting is off, the keyword is passed on unchanged.
        if (manager.isSupportHideSoldoutInSearch()){
            keyword = keyword.toLowerCase();
            keyword = keyword + " AND available_for_sale:true";
        }
        // Search results are never served from the cache, because the policy is NETWORK_ONLY.
        QueryGraphCall call = createGraphClient(SHOP_DOMAIN,API_KEY).queryGraph(ClientQuery.queryForSearchProduct(keyword,cursor))
                .cachePolicy(HttpCachePolicy.Default.NETWORK_ONLY);
        call.enqueue(result -> {
            if(result instanceof GraphCallResult.Success){
                callBack.onResponse(((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse());
            }else {
                callBack.onFailure(((GraphCallResult.Failure<Storefront.QueryRoot>) result).getError());
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Passes both ID lists to ClientQuery.multiquerytest. It does not call checkAPILimit and sets
     * no cache policy, so the client's default cache policy applies.
     */
    void multitest(List<ID> id,List<ID> pids,GraphQueryCallBack callBack) {
        Storefront.QueryRootQuery query = ClientQuery.multiquerytest(id,pids);
        GraphClient client = createGraphClient(SHOP_DOMAIN,API_KEY);
        client.queryGraph(query).enqueue(result -> {
            if(result instanceof GraphCallResult.Success){
                callBack.onResponse(((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse());
            }else {
                callBack.onFailure(((GraphCallResult.Failure<Storefront.QueryRoot>) result).getError());
            }
            return Unit.INSTANCE;
        });
    }

    void getCollectionProductForMenu(List<ID> idList,GraphQueryCallBack callBack){
        // Checked against the same limit as the other list methods, then queried with the client's
        // default cache policy.
        checkAPILimit(idList,"getCollectionProductForMenu");
        Storefront.QueryRootQuery query = ClientQuery.queryCollectionsProductsForMenu(idList);
        GraphClient client = createGraphClient(SHOP_DOMAIN,API_KEY);

        client.queryGraph(query).enqueue(result -> {
            if(result instanceof GraphCallResult.Success){
                callBack.onResponse(((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse());
            }else {
                callBack.onFailure(((GraphCallResult.Failure<Storefront.QueryRoot>) result).getError());
            }
            return Unit.INSTANCE;
        });
    }

    void fetchProductRecommendation(ID id,GraphQueryCallBack callBack){
        Storefront.QueryRootQuery query = ClientQuery.queryForProductRecommendation(id);
        // No cache policy is set, so a recommendation fetched within the last 10 minutes can be
        // returned from the cache.
        createGraphClient(SHOP_DOMAIN,API_KEY).queryGraph(query).enqueue(result -> {
            if(result instanceof GraphCallResult.Success){
                callBack.onResponse(((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse());
            }else {
                callBack.onFailure(((GraphCallResult.Failure<Storefront.QueryRoot>) result).getError());
            }
            return Unit.INSTANCE;
        });
    }

    void getProductAsLight(ID productId,GraphQueryCallBack callBack){
        Storefront.QueryRootQuery query = ClientQuery.queryProductAsLight(productId);
        // NETWORK_ONLY, like getProduct, but the query comes from ClientQuery.queryProductAsLight.
        createGraphClient(SHOP_DOMAIN,API_KEY).queryGraph(query)
                .cachePolicy(HttpCachePolicy.Default.NETWORK_ONLY)
                .enqueue(result -> {
                    if(result instanceof GraphCallResult.Success){
                        callBack.onResponse(((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse());
                    }else {
                        callBack.onFailure(((GraphCallResult.Failure<Storefront.QueryRoot>) result).getError());
                    }
                    return Unit.INSTANCE;
                });

    }

    /**
     * Logs an analytics event only when the list has more than 250 IDs; it never throws, trims the
     * list or blocks the request. For example, 251 IDs log the given method name with the size
     * 251, while 250 or fewer log nothing.
     */
    private void checkAPILimit(List<ID> idList,String fnname){
        if (ObjectUtil.isNotEmpty(idList) && idList.size()>250){

            FireBaseAnalyticsLogger.getInstance(PrileTorApp.getAppContext()).logApiDeprecation(fnname,idList.size());
        }
    }
}
