/*
 * Sends shop analytics events to Firebase Analytics and, when the store's settings enable the
 * Facebook app integration, sends a subset of them to the Facebook app events logger as well.
 * Callers get the shared instance through getInstance, which binds both loggers to the application
 * context on every call, so no event method should run before getInstance has. Most events carry
 * the same shop_url and platform parameters. Product, variant and category ids pass through
 * getShopifyProductIDFromGraphQLID, so reports hold the short trailing id rather than the encoded
 * form. Only the cart-removal overload that takes a variant model checks the analytics-support
 * flag and nulls before logging.
 */
package com.common.app.analytics;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.managers.GraphClientManager;
import com.common.app.model.ProductModel;
import com.common.app.repository.CartManager;
import com.common.app.repository.SettingIntegrationManager;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;

import java.math.BigDecimal;
import java.util.Currency;

public class FireBaseAnalyticsLogger {

    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Stays null unless the Facebook integration setting was on during some getInstance call;
     * every Facebook send below re-checks that setting before touching this logger.
     */
    private AppEventsLogger mFacebookAnalytics;

    private static FireBaseAnalyticsLogger mInstance;
    private Context mContext;
    /**
     * Content type sent with every Facebook event that carries one; nothing here reassigns it.
     */
    private String contentType = "product";

    private FireBaseAnalyticsLogger() {

    }

    /**
     * Lazily creates the single instance, then reinitialises it on every call, so a call made
     * after the Facebook setting is switched on picks up a Facebook logger.
     */
    public static FireBaseAnalyticsLogger getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new FireBaseAnalyticsLogger();
        }
        mInstance.initAnalytics(context);
        return mInstance;
    }

    private void initAnalytics(Context viewContext) {
        // The singleton keeps the application context rather than the caller's context, so it does
        // not hold on to an activity.
        mContext = viewContext.getApplicationContext();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);

        if (SettingIntegrationManager.newInstance().isSupportFacebookAppIntegration()) {
            mFacebookAnalytics = AppEventsLogger.newLogger(mContext);
        }

    }

    /**
     * Logging goes ahead only when DataManagerHelper reports analytics as supported and
     * ObjectUtil.isAnyNull rejects none of the given values.
     */
    private boolean isEnableLogEvent(Object... values) {
        return DataManagerHelper.getInstance().isAnalyticsSupported()
                && !ObjectUtil.isAnyNull(values);
    }

    /**
     * 장바구니 아이템 삭제시, 분석용 이벤트
     *
     * @param productTitle
     * @param productId
     * @param productVariantModel
     */
    public void logRemoveItemOnCartEvent(String productTitle, String productId, ProductModel.ProductVariantModel productVariantModel, int quantity) {
        // Skips the event when analytics is unsupported or the title, id or variant model is null,
        // so the variant calls below never run on a null model.
        if (!isEnableLogEvent(productTitle, productId, productVariantModel)) {
            return;
        }
        try {
            // Unpacks the variant's price, id and title and delegates to the BigDecimal overload;
            // any exception on that path, such as a null variant id reaching toString, goes to
            // NLogger instead of the caller.
            logRemoveItemOnCartEvent(productTitle, productId, productVariantModel.getPrice(), quantity, productVariantModel.getID().toString(), productVariantModel.getTitle());
        } catch (Exception e) {
            NLogger.e(e);
        }
    }


    /**
     * @param productId    제품 아이디
     * @param productTitle 제품이름
     */
    public void addItemViewEvent(String productId, String productTitle, String priceCurrencyCode, BigDecimal price) {
        // The same short id is used for both the Firebase item_id and the Facebook content id.
        String productShopifyID = getShopifyProductIDFromGraphQLID(productId);
        Bundle bundle = new Bundle();
        // shop_url and platform go on each storefront event so reports from different shops and
        // platforms can be separated.
        bundle.putString("shop_url", GraphClientManager.SHOP_DOMAIN);
        bundle.putString("platform", "android");
        bundle.putString("item_id", productShopifyID);
        bundle.putString("item_name", productTitle);
        bundle.putString("currency", priceCurrencyCode); //통화 코드
        // price must be non-null here; doubleValue turns, for example, 19.90 into 19.9 for the
        // bundle.
        bundle.putDouble("price", price.doubleValue());
        mFirebaseAnalytics.logEvent("view_item", bundle);
        if (SettingIntegrationManager.newInstance().isSupportFacebookAppIntegration()) {
            Bundle facebookBundle = new Bundle();
            facebookBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
            facebookBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productShopifyID);
            facebookBundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, priceCurrencyCode);

            // The price is passed as Facebook's value to sum, so viewed-content events are
            // totalled by price as well as counted.
            mFacebookAnalytics.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, price.doubleValue(),
                    facebookBundle);
        }

    }

    public void addItemListViewEvent(String categoryId, String categoryName) {
        // Category ids run through the same conversion as product ids, which works on any encoded
        // id whose decoded URI ends in the id.
        String categoryShopifyId = getShopifyProductIDFromGraphQLID(categoryId);
        Bundle bundle = new Bundle();
        bundle.putString("shop_url", GraphClientManager.SHOP_DOMAIN);
        bundle.putString("platform", "android");
        bundle.putString("item_category", categoryName);
        bundle.putString("category_id", categoryShopifyId);
        mFirebaseAnalytics.logEvent("view_item_list", bundle);
    }

    public void logSearchEvent(String productTitle) {

        Bundle bundle = new Bundle();
        bundle.putString("shop_url", GraphClientManager.SHOP_DOMAIN);
        bundle.putString("platform", "android");
        bundle.putString("search_term", productTitle);
        mFirebaseAnalytics.logEvent("search", bundle);
        // Search is sent to Facebook with the fixed content type and the raw search term, and with
        // no value.
        if (SettingIntegrationManager.newInstance().isSupportFacebookAppIntegration()) {
            Bundle facebookBundle = new Bundle();
            facebookBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
            facebookBundle.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, productTitle);
            mFacebookAnalytics.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, facebookBundle);
        }

    }

    /**
     * Package-private, so only classes in this package can log add-to-cart; both the product id
     * and the variant id are shortened before sending.
     */
    void addItemToCartEvent(String productId, String productTitle, String priceCurrencyCode,
                            BigDecimal amount, int quantity, String productVariantId,
                            String productVariantTitle) {
        String productShopifyID = getShopifyProductIDFromGraphQLID(productId);
        String productVariantShopifyID = getShopifyProductIDFromGraphQLID(productVariantId);

        Bundle bundle = new Bundle();
        bundle.putString("shop_url", GraphClientManager.SHOP_DOMAIN);
        bundle.putString("platform", "android");
        bundle.putString("item_id", productShopifyID);
        bundle.putString("item_name", productTitle);
        bundle.putString("currency", priceCurrencyCode); //통화 코드
        bundle.putDouble("price", amount.doubleValue());
        bundle.putInt("quantity", quantity); //구매하고자 하는 수량
        bundle.putString("variant_id", productVariantShopifyID);
        bundle.putString("variant_title", productVariantTitle);
        mFirebaseAnalytics.logEvent("add_to_cart", bundle);

        if (SettingIntegrationManager.newInstance().isSupportFacebookAppIntegration()) {
            Bundle facebookBundle = new Bundle();
            facebookBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
            facebookBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productShopifyID);
            facebookBundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, priceCurrencyCode);
            mFacebookAnalytics.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, amount.doubleValue(), facebookBundle);
        }

    }

    /**
     * 장바구니 아이템 삭제시, 분석용 이벤트
     *
     * @param productTitle
     * @param productId
     * @param itemPrice
     * @param quantity
     */
    public void logRemoveItemOnCartEvent(String productTitle, String productId, BigDecimal itemPrice, int quantity, String variantId, String variantName) {

        // Currency comes from the shop setting in DataManager, not from the caller. This overload
        // applies no analytics-support or null check of its own, so itemPrice must be non-null for
        // doubleValue, and it logs only to Firebase.
        String priceCurrencyCode = DataManager.getInstance().getShopCurrency();
        String productShopifyID = getShopifyProductIDFromGraphQLID(productId);
        String productVariantShopifyID = getShopifyProductIDFromGraphQLID(variantId);
        Bundle bundle = new Bundle();
        bundle.putString("shop_url", GraphClientManager.SHOP_DOMAIN);
        bundle.putString("platform", "android");
        bundle.putString("item_id", productShopifyID);
        bundle.putString("item_name", productTitle);
        bundle.putString("currency", priceCurrencyCode); //통화 코드
        bundle.putDouble("price", itemPrice.doubleValue());
        bundle.putInt("quantity", quantity); //구매하고자 하는 수량
        bundle.putString("variant_id", productVariantShopifyID);
        bundle.putString("variant_title", variantName);


        mFirebaseAnalytics.logEvent("remove_from_cart", bundle);
    }

    public void addPurchaseEvent(String priceCurrencyCode, double priceAmount) {
        Bundle bundle = new Bundle();
        bundle.putString("shop_url", GraphClientManager.SHOP_DOMAIN);
        bundle.putString("platform", "android");
        // Currency and price are optional here: an empty code or an amount of zero or less leaves
        // that key out, e.g. ("", 0) sends only shop_url and platform.
        if (ObjectUtil.isNotEmpty(priceCurrencyCode)) {
            bundle.putString("currency", priceCurrencyCode); //통화 코드
        }
        if (priceAmount > 0) {
            bundle.putDouble("price", priceAmount);
        }

        mFirebaseAnalytics.logEvent("purchase", bundle);
        // Tags the Firebase user with user_type=paid on every purchase event.
        mFirebaseAnalytics.setUserProperty("user_type", "paid");
        if (SettingIntegrationManager.newInstance().isSupportFacebookAppIntegration()) {
            // Facebook's purchase value comes from the cart manager's total price rather than
            // priceAmount. The currency is resolved with Currency.getInstance from the same code,
            // and that call expects an ISO 4217 code.
            double totalPrice = CartManager.newInstance().getTotalPrice();
            mFacebookAnalytics.logPurchase(BigDecimal.valueOf(totalPrice), Currency.getInstance(priceCurrencyCode));

        }


    }

    public String getShopifyProductIDFromGraphQLID(String graphQLId) {
        byte[] decodedBytes;
        String productShopifyID = graphQLId;
        try {
            decodedBytes = Base64.decode(graphQLId, Base64.DEFAULT);
            Uri uri = Uri.parse(new String(decodedBytes));
            // getLastPathSegment returns null when the decoded URI has no path segments, and that
            // null is then returned.
            productShopifyID = uri.getLastPathSegment();
        } catch (Exception e) {
            // not a Base64 GraphQL ID; keep the original value
        }

        return productShopifyID;
    }


    /**
     * @param itemId       아이템 아이디
     * @param itemName     아이템 명
     * @param currencyCode 통화 코드
     * @param value        가격
     */
    public void addItemToWishListEvent(String itemId, String itemName, String currencyCode, BigDecimal value) {

        // Wishlist events have the same shape as view-item events, and Facebook's
        // added-to-wishlist event is valued by price.
        String productShopifyID = getShopifyProductIDFromGraphQLID(itemId);
        Bundle bundle = new Bundle();
        bundle.putString("shop_url", GraphClientManager.SHOP_DOMAIN);
        bundle.putString("platform", "android");
        bundle.putString("item_id", productShopifyID);
        bundle.putString("item_name", itemName);
        bundle.putString("currency", currencyCode); //통화 코드
        bundle.putDouble("price", value.doubleValue());
        mFirebaseAnalytics.logEvent("add_to_wishlist", bundle);
        if (SettingIntegrationManager.newInstance().isSupportFacebookAppIntegration()) {
            Bundle facebookBundle = new Bundle();
            facebookBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
            facebookBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productShopifyID);
            facebookBundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currencyCode);
            mFacebookAnalytics.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, value.doubleValue(), facebookBundle);
        }

    }

    /**
     * Logs a limit_monitoring event with the function name and the count passed in as a string,
     * e.g. ("fetch", 300) sends action_value "300".
     */
    public void logApiDeprecation(String functionName, int ids) {
        Bundle bundle = new Bundle();
        bundle.putString("shop_url", GraphClientManager.SHOP_DOMAIN);
        bundle.putString("action_type", functionName);

        bundle.putString("action_value", String.valueOf(ids));

        mFirebaseAnalytics.logEvent("limit_monitoring", bundle);
        NLogger.i("WOW - api input 이 250개 넘었어요");
    }

    public void logStyleFilterLoadEvent(boolean isSuccess, long loadingTime) {
        NLogger.i(isSuccess + ": " + loadingTime);
        Bundle bundle = new Bundle();
        bundle.putString("shop_url", GraphClientManager.SHOP_DOMAIN);
        // The event name also serves as the parameter key for the load time, e.g. (true, 1200)
        // sends stylefilter_load_success with stylefilter_load_success="1200".
        String eventName = (isSuccess ? "stylefilter_load_success" : "stylefilter_load_fail");
        bundle.putString(eventName, String.valueOf(loadingTime));
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }

    public void addViewItemReview(String item_name) {
        Bundle bundle = new Bundle();
        bundle.putString("shop_url", GraphClientManager.SHOP_DOMAIN);
        bundle.putString("item_name", item_name);
        bundle.putString("platform", "android");
        mFirebaseAnalytics.logEvent("view_item_review", bundle);
    }

    public void addWriteReviewEvent(String item_name, int review_rating) {
        Bundle bundle = new Bundle();
        bundle.putString("shop_url", GraphClientManager.SHOP_DOMAIN);
        bundle.putString("item_name", item_name);
        bundle.putString("platform", "android");
        bundle.putInt("review_rating", review_rating);
        mFirebaseAnalytics.logEvent("write_a_review", bundle);
    }

    public void addOpenDeepLinkEvent(String itemName, String openId, String openType) {
        Bundle bundle = new Bundle();
        bundle.putString("shop_url", GraphClientManager.SHOP_DOMAIN);
        bundle.putString("platform", "android");
        bundle.putString("item_name", itemName);
        // openType is written under both content_type and open_type.
        bundle.putString("content_type", openType);
        bundle.putString("open_id", openId);
        bundle.putString("open_type", openType);
        mFirebaseAnalytics.logEvent("open_deeplinking", bundle);
    }

    public void addViewNotificationEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("shop_url", GraphClientManager.SHOP_DOMAIN);
        bundle.putString("platform", "android");
        mFirebaseAnalytics.logEvent("view_notification", bundle);
    }

    public void addClickNotificationEvent(String itemName, String contentType, String targetId, String targetType) {
        Bundle bundle = new Bundle();
        bundle.putString("shop_url", GraphClientManager.SHOP_DOMAIN);
        bundle.putString("platform", "android");
        bundle.putString("item_name", itemName);
        bundle.putString("content_type", contentType);
        bundle.putString("target_id", targetId);
        bundle.putString("target_type", targetType);
        mFirebaseAnalytics.logEvent("click_notification", bundle);
    }

    public void addShowFailedWebClientDialogEvent(String errorCode) {
        Bundle bundle = new Bundle();
        // Unlike the storefront events, this event and the next carry neither shop_url nor
        // platform.
        bundle.putString("error_code", errorCode);
        mFirebaseAnalytics.logEvent("show_failed_webclient_dialog", bundle);

    }

    public void addCheckingCommitVisibleIsCalledBeforePageFinishedEvent(boolean isCalled) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_called", isCalled);
        mFirebaseAnalytics.logEvent("is_committ_visible_called", bundle);
    }
}
