/*
 * Sends e-commerce events to a Google Analytics tracker when the store's settings enable it.
 * getInstance stores the application context and reruns initAnalytics on every call. That re-reads
 * the enable flag, but the GoogleAnalytics object and the tracker are created only once, in static
 * fields, so the first tracking id read stays in use. Each public event method returns early
 * unless isAvailable, fills a fresh string map with optional fields and hands it to log. log adds
 * the platform and sends one event hit whose category is the app's label.
 */
package com.common.app.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.common.app.repository.SettingIntegrationManager;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.priletor.common.utils.ObjectUtil;

import java.math.BigDecimal;
import java.util.HashMap;

public class GoogleAnalyticsLogger {

    private static GoogleAnalytics customerAnalytics;
    /**
     * Built from the first tracking id seen while tracking is enabled; later getInstance calls
     * never replace it.
     */
    private static Tracker customerTracker;

    private boolean isTrackingEnabled;
    private String mTrackingId;

    private static GoogleAnalyticsLogger mInstance;
    private Context mContext;

    private GoogleAnalyticsLogger() {
        // Tracking stays off until initAnalytics reads the settings.
        isTrackingEnabled = false;
        mTrackingId = "";
    }

    public static GoogleAnalyticsLogger getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new GoogleAnalyticsLogger();
        }
        mInstance.mContext = context.getApplicationContext();
        mInstance.initAnalytics();
        return mInstance;
    }

    private void initAnalytics() {
        if (customerAnalytics == null) {
            customerAnalytics = GoogleAnalytics.getInstance(mContext);
        }
        SettingIntegrationManager settings = SettingIntegrationManager.newInstance();
        // The flag is refreshed on every getInstance call, so turning the setting off stops events
        // even though the static tracker remains.
        isTrackingEnabled = settings.isSupportGoogleAnalytics();
        if (isTrackingEnabled) {
            mTrackingId = settings.getGoogleAnalyticsTrackingId();
            if (customerTracker == null) {
                customerTracker = customerAnalytics.newTracker(mTrackingId);
            }
        }
    }

    /**
     * Guards every event method, because log uses customerTracker without a null check of its own.
     */
    public boolean isAvailable() {
        return isTrackingEnabled && customerTracker != null;
    }

    /**
     * When labelRes is 0 the manifest label is a literal held in nonLocalizedLabel; otherwise the
     * label is looked up as a string resource.
     */
    private String getAppName(Context context) {
        int labelRes;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        labelRes = applicationInfo.labelRes;

        String appName;
        if (labelRes == 0) {
            appName = applicationInfo.nonLocalizedLabel.toString();
        } else {
            appName = context.getString(labelRes);
        }

        return appName;
    }

    private void log(String action, HashMap<String, String> params) {
        // A null or empty map is replaced, so addSignUpEvent and addLogInEvent can pass null; a
        // non-empty map is changed in place by the platform entry.
        if (ObjectUtil.isEmpty(params)) {
            params = new HashMap<>();
        }
        params.put("platform", "android");

        // Category is the app name and action is the event name; setAll copies every map entry
        // onto the hit as extra parameters.
        customerTracker.send((new HitBuilders.EventBuilder())
                .setCategory(getAppName(mContext))
                .setAction(action)
                .setAll(params).build());
    }

    /**
     * @param categoryId   전자제품, 생활용품 등의 상위 아이템
     * @param categoryName 삼성, LG, 애플 등의 하위 아이템
     */
    public void addItemListViewEvent(String categoryId, String categoryName) {
        if (!isAvailable()) {
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        data.put("item_id", categoryId);
        data.put("item_name", categoryName);
        log("view_item_list", data);
    }

    public void addItemViewEvent(String productId, String productTitle,
                                               String priceCurrencyCode, BigDecimal price, int quantity) {
        if (!isAvailable()) {
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        data.put("item_id", productId);
        data.put("item_name", productTitle);

        // Optional fields go in only when usable: a null price, an empty currency or a quantity of
        // 0 or less is left out. Price is sent as the string of its double, e.g. 19.90 becomes
        // "19.9".
        if (price != null) {
            data.put("price", String.valueOf(price.doubleValue()));
        }

        if (ObjectUtil.isNotEmpty(priceCurrencyCode)) {
            data.put("currency", priceCurrencyCode);
        }

        if (quantity > 0) {
            data.put("quantity", String.valueOf(quantity));
        }

        log("view_item", data);
    }

    public void addItemToCartEvent(String productId, String productTitle,
                                                 String priceCurrencyCode, BigDecimal priceAmount, int quantity) {
        if (!isAvailable()) {
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        data.put("item_id", productId);
        data.put("item_name", productTitle);

        if (priceAmount != null) {
            data.put("price", String.valueOf(priceAmount.doubleValue()));
        }

        if (ObjectUtil.isNotEmpty(priceCurrencyCode)) {
            data.put("currency", priceCurrencyCode);
        }

        if (quantity > 0) {
            data.put("quantity", String.valueOf(quantity));
        }

        log("add_to_cart", data);
    }

    /**
     * @param itemName     아이템 명
     * @param itemId       아이템 아이디
     * @param currencyCode 통화 코드
     * @param value        가격
     */
    public void addItemToWishListEvent(String itemId, String itemName, String currencyCode, BigDecimal value) {
        if (!isAvailable()) {
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        data.put("item_id", itemId);
        data.put("item_name", itemName);

        if (ObjectUtil.isNotEmpty(currencyCode)) {
            data.put("currency", currencyCode);
        }

        if (value != null) {
            data.put("price", String.valueOf(value.doubleValue()));
        }

        log("add_to_wishlist", data);
    }

    public void addBeginCheckoutEvent(String priceCurrencyCode, double priceAmount) {
        if (!isAvailable()) {
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        if (ObjectUtil.isNotEmpty(priceCurrencyCode)) {
            data.put("currency", priceCurrencyCode);
        }
        // Checkout and purchase send the amount under value rather than price, and only when it is
        // positive.
        if (priceAmount > 0) {
            data.put("value", String.valueOf(priceAmount));
        }
        log("begin_checkout", data);
    }

    public void addPurchaseEvent(String priceCurrencyCode, double priceAmount) {
        if (!isAvailable()) {
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        if (ObjectUtil.isNotEmpty(priceCurrencyCode)) {
            data.put("currency", priceCurrencyCode);
        }
        if (priceAmount > 0) {
            data.put("value", String.valueOf(priceAmount));
        }
        log("purchase", data);
    }

    public void addSignUpEvent() {
        if (!isAvailable()) {
            return;
        }
        log("sign_up", null);
    }

    public void addLogInEvent() {
        if (!isAvailable()) {
            return;
        }
        log("login", null);
    }
}
