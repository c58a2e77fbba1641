/*
 * Reads the mobile_remote_config map of a Firestore settings document into
 * SettingIntegrationRepository, and exposes the stored feature flags, limits and integration
 * settings to the rest of the app. setData is the only writer. It reads each key under
 * mobile_remote_config, puts in a fallback when a field is missing, and passes the result to the
 * repository. The getters that are not fixed constants read from that repository, never from the
 * snapshot. A document without the map resets the repository through setDefaultValues. Until
 * setData has run, readers see whatever the repository already holds.
 */
package com.common.app.repository;

import android.content.Context;
import android.widget.ImageView;

import com.common.app.PrileTorApp;
import com.common.app.R;
import com.common.app.repository.local.SettingDefaultConstant;
import com.common.app.repository.local.SettingIntegrationRepository;
import com.common.app.repository.model.ConnectedReviewApp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldPath;
import com.google.gson.Gson;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;

public class SettingIntegrationManager extends AbsManager {

    /**
     * Keys of nested maps inside mobile_remote_config. Each one groups the constants that follow
     * it, for example MINIMUM_ORDER_PRICE is read from inside INTEGRATION_MINIMUM_ORDER and
     * SUPPORT_STYLE_FILTER from inside INTEGRATION_STYLE_FILTER.
     */
    static final String INTEGRATION_GOOGLE_ANALYTICS = "integration_google_analytics";
    static final String INTEGRATION_MINIMUM_ORDER = "integration_minimum_order";
    static final String INTEGRATION_STYLE_FILTER = "integration_stylefilter";
    static final String INTEGRATION_REVIEW = "integration_review";

    /**
     * Top-level map that holds every setting this class reads. Whether it is present decides
     * between parsing the document and falling back to setDefaultValues.
     */
    static final String MOBILE_REMOTE_CONFIG = "mobile_remote_config";
    static final String FORCED_ICON_WHITE_MODE = "forced_icon_white_mode";
    static final String IMAGE_SCALE_FILLED = "image_scale_filled";
    static final String SUPPORT_MULTI_PAGE = "support_multi_page";
    static final String SUPPORT_MULTI_LANGUAGE = "support_multi_language";
    static final String SUPPORT_PORTRAIT = "support_portrait";
    static final String SUPPORT_ORDER_NOTE = "support_order_note";
    static final String SUPPORT_QUICK_ADD = "support_quick_add";
    static final String SUPPORT_DISCOUNT_CODE = "support_discount_code";
    static final String DISCOUNT_CODE_HINT = "discount_code_hint";
    static final String SUPPORT_RELATED_PRODUCTS = "support_related_product";
    static final String SUPPORT_NOTIFICATION_CENTER = "support_notification_center";
    static final String NOTIFICATION_RECENT_DAYS = "notification_recent_days";
    static final String SUPPORT_STYLE_FILTER = "support_style_filter";
    static final String STYLE_FILTER_API_KEY = "style_filter_api_key";
    static final String STYLE_FILTER_URL = "style_filter_url";

    /**
     * Flat keys read directly under mobile_remote_config. CUSTOM_SIGNUP_FIELD is the exception: it
     * names a nested map holding SUPPORT_CUSTOM_SIGNUP, CUSTOM_SIGNUP_URL and CUSTOM_SIGNUP_CSS.
     */
    static final String SUPPORT_KIWI_SIZE_CHART = "support_kiwi_size_chart";
    static final String SUPPORT_WE_ARE_OPEN = "support_we_are_open";
    static final String SUPPORT_HIDE_SOLDOUT_IN_SEARCH = "support_hide_soldout";
    static final String SUPPORT_PREORDER = "support_preorder";
    static final String SUPPORT_FORCED_LOGIN = "support_forced_login";
    static final String SUPPORT_CUSTOM_SIGNUP = "support_custom_signup";
    static final String CUSTOM_SIGNUP_FIELD = "custom_signup";
    static final String CUSTOM_SIGNUP_URL = "custom_singup_url";
    static final String CUSTOM_SIGNUP_CSS = "custom_signup_css";
    static final String SUPPORT_B2B_PRICE = "support_b2b_price";
    static final String SUPPORT_LIGHT_IMAGE_MODE = "support_light_image_mode";

    /**
     * Keys inside the integration_minimum_order map. The title and subtitle are only read when the
     * price is positive.
     */
    static final String MINIMUM_ORDER_PRICE = "minimum_order_price";
    static final String MINIMUM_ORDER_TITLE = "minimum_order_title";
    static final String MINIMUM_ORDER_SUBTITLE = "minimum_order_subtitle";

    /**
     * Keys shared by integration maps. APP_CONNECTED is read in both the analytics map and the
     * review map. The other three are read only in the review map.
     */
    static final String APP_CONNECTED = "connected";
    static final String APP_NAME = "app_name";
    static final String APP_KEY = "app_key";
    static final String APP_STORE_HASH = "store_hash";

    /**
     * Application context taken from PrileTorApp when the manager is constructed. It backs the
     * repository and supplies the store URL string resource for the review app entry.
     */
    private Context mAppContext = PrileTorApp.getAppContext();
    private SettingIntegrationRepository mRepository = SettingIntegrationRepository.newInstance(mAppContext);


    public static SettingIntegrationManager newInstance() {
        return new SettingIntegrationManager();
    }

    /**
     * Private, so instances come only from newInstance. Each call builds a separate manager with
     * its own repository instance.
     */
    private SettingIntegrationManager() {
    }

    /**
     * Writes the defaults in one chained call, which works because each repository setter returns
     * the repository. Only setData calls it, and only when the document lacks
     * mobile_remote_config. The notification center defaults to true here, matching its fallback
     * in setData. B2B price and light image mode use SettingDefaultConstant values, and the other
     * flags are false.
     */
    private void setDefaultValues() {
        mRepository.setIconWhiteMode(false)
                .setImageScaleFilled(false)
                .setSupportMultiPage(false)
                .setSupportMultiLanguage(false)
                .setSupportPortrait(false)
                .setSupportOrderNote(false)
                .setSupportQuickAdd(false)
                .setSupportDiscountCode(false)
                .setMinimumOrderPrice(SettingDefaultConstant.MININUM_ORDER_PRICE)
                .setMinimumOrderTitle(SettingDefaultConstant.MINIMUM_ORDER_TITLE)
                .setMinimumOrderSubTitle(SettingDefaultConstant.MINIMUM_ORDER_SUBTITLE)
                .setDiscountCodeHint(null)
                .setGoogleAnalyticsTrackingId(null)
                .setConnectedReviewAppString(null)
                .setSupportRelatedProducts(false)
                .setSupportNotificationCenter(true)
                .setNotificationRecentDays(SettingDefaultConstant.NOTIFICATION_RECENT_DAYS)
                .setSupportStyleFilter(false)
                .setSupportKiwiSizeChart(false)
                .setSupportWeAreOpen(false)
                .setSupportHideSoldoutInSearch(false)
                .setSupportPreOrder(false)
                .setSupportForcedLogin(false)
                .setSupportCustomSignup(false)
                .setCustomSingupUrl("")
                .setCustomSingupCss("")
                .setSupportB2bPrice(SettingDefaultConstant.IS_SUPPORT_B2B_PRICE)
                .setSupportLightImageMode(SettingDefaultConstant.IS_SUPPORT_LIGHT_IMAGE_MODE)
                ;
    }

    /**
     * Copies one snapshot into the repository, key by key. The order of steps matters only where a
     * value gates later reads: the discount flag gates the hint, the price gates the titles, and
     * the style filter flag gates its credentials.
     */
    @Override
    public void setData(final DocumentSnapshot documentSnapshot) {
        // A null or non-existent snapshot returns before any write, so all stored values stay as
        // they were instead of being reset to defaults.
        if (documentSnapshot == null) {
            return;
        }
        if (!documentSnapshot.exists()) {
            return;
        }

        // not contains mobile remote coinfig.  set default values at once
        if (!documentSnapshot.contains(MOBILE_REMOTE_CONFIG)) {
            setDefaultValues();
            return;
        }
        // Each flag follows the same pattern. Get mobile_remote_config.<key> as a Boolean, which
        // Firestore returns as null when the field is missing. Then replace null with a fallback
        // before storing, because unboxing null into the repository setter would throw.
        Boolean iconWhiteMode =
                documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, FORCED_ICON_WHITE_MODE), Boolean.class);
        iconWhiteMode = ObjectUtil.isNull(iconWhiteMode) ? false : iconWhiteMode;
        mRepository.setIconWhiteMode(iconWhiteMode);

        Boolean imageScaleFilled =
                documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, IMAGE_SCALE_FILLED), Boolean.class);
        imageScaleFilled = ObjectUtil.isNull(imageScaleFilled) ? false : imageScaleFilled;
        mRepository.setImageScaleFilled(imageScaleFilled);

        Boolean isSupportMultiPage =
                documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, SUPPORT_MULTI_PAGE), Boolean.class);
        isSupportMultiPage = ObjectUtil.isNull(isSupportMultiPage) ? false : isSupportMultiPage;
        mRepository.setSupportMultiPage(isSupportMultiPage);

        Boolean isSupportMultiLanguage =
                documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, SUPPORT_MULTI_LANGUAGE), Boolean.class);
        isSupportMultiLanguage = ObjectUtil.isNull(isSupportMultiLanguage) ? false : isSupportMultiLanguage;
        mRepository.setSupportMultiLanguage(isSupportMultiLanguage);

        Boolean isSupportPortrait =
                documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, SUPPORT_PORTRAIT), Boolean.class);
        isSupportPortrait = ObjectUtil.isNull(isSupportPortrait) ? false : isSupportPortrait;
        mRepository.setSupportPortrait(isSupportPortrait);

        Boolean isSupportOrderNote =
                documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, SUPPORT_ORDER_NOTE), Boolean.class);
        isSupportOrderNote = ObjectUtil.isNull(isSupportOrderNote) ? false : isSupportOrderNote;
        mRepository.setSupportOrderNote(isSupportOrderNote);

        Boolean isSupportQuickAdd =
                documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, SUPPORT_QUICK_ADD), Boolean.class);
        isSupportQuickAdd = ObjectUtil.isNull(isSupportQuickAdd) ? false : isSupportQuickAdd;
        mRepository.setSupportQuickAdd(isSupportQuickAdd);

        Boolean isSupportDiscountCode =
                documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, SUPPORT_DISCOUNT_CODE), Boolean.class);
        isSupportDiscountCode = ObjectUtil.isNull(isSupportDiscountCode) ? false : isSupportDiscountCode;
        mRepository.setSupportDiscountCode(isSupportDiscountCode);

        // The hint is read only when discount codes are enabled. Otherwise null is stored,
        // clearing any hint written from an earlier document.
        String discountCodeHint = null;
        if (isSupportDiscountCode) {
            discountCodeHint = documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, DISCOUNT_CODE_HINT), String.class);
        }

        mRepository.setDiscountCodeHint(discountCodeHint);

        Boolean isSupportNotificationCenter =
                documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, SUPPORT_NOTIFICATION_CENTER), Boolean.class);
        // Unlike most flags, a missing notification center value falls back to true.
        isSupportNotificationCenter = ObjectUtil.isNull(isSupportNotificationCenter) ? true : isSupportNotificationCenter;
        mRepository.setSupportNotificationCenter(isSupportNotificationCenter);

        // Read as Integer so a missing field arrives as null and can be replaced by the
        // SettingDefaultConstant value.
        Integer notificationRecentDays =
                documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, NOTIFICATION_RECENT_DAYS), Integer.class);
        notificationRecentDays = ObjectUtil.isNull(notificationRecentDays) ? SettingDefaultConstant.NOTIFICATION_RECENT_DAYS : notificationRecentDays;
        mRepository.setNotificationRecentDays(notificationRecentDays);

        // Three-level path mobile_remote_config.integration_minimum_order.minimum_order_price. If
        // either the map or the field is missing, the result is null and the default constant is
        // used.
        Integer minimumOrderPrice =
                documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, INTEGRATION_MINIMUM_ORDER, MINIMUM_ORDER_PRICE), Integer.class);

        minimumOrderPrice = ObjectUtil.isNull(minimumOrderPrice) ? SettingDefaultConstant.MININUM_ORDER_PRICE : minimumOrderPrice;
        mRepository.setMinimumOrderPrice(minimumOrderPrice);

        String minimumOrderTitle = "";
        String minimumOrderSubTitle = "";
        // The titles are fetched only for a positive price. For a price of 0 or less, both are
        // stored as empty strings. For a price such as 5000, both are read from the same nested
        // map, and no fallback is applied, so a missing title is stored as null.
        if (minimumOrderPrice > 0) {
            minimumOrderTitle = documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, INTEGRATION_MINIMUM_ORDER, MINIMUM_ORDER_TITLE), String.class);
            minimumOrderSubTitle = documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, INTEGRATION_MINIMUM_ORDER, MINIMUM_ORDER_SUBTITLE), String.class);
        }
        mRepository.setMinimumOrderTitle(minimumOrderTitle);
        mRepository.setMinimumOrderSubTitle(minimumOrderSubTitle);

        Boolean isSupportStyleFilter =
                documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, INTEGRATION_STYLE_FILTER, SUPPORT_STYLE_FILTER), Boolean.class);
        isSupportStyleFilter = ObjectUtil.isNull(isSupportStyleFilter) ? false : isSupportStyleFilter;
        mRepository.setSupportStyleFilter(isSupportStyleFilter);

        // The key and URL are read only when the style filter flag is true. Otherwise both are
        // stored as null.
        String styleFilterApiKey = null;
        String styleFilterUrl = null;
        if (isSupportStyleFilter) {
            styleFilterApiKey =
                    documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, INTEGRATION_STYLE_FILTER, STYLE_FILTER_API_KEY), String.class);
            styleFilterUrl =
                    documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, INTEGRATION_STYLE_FILTER, STYLE_FILTER_URL), String.class);
        }
        mRepository.setStyleFilterApiKey(styleFilterApiKey);
        mRepository.setStyleFilterUrl(styleFilterUrl);

        Boolean isConnectedGoogleAnalytics =
                documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, INTEGRATION_GOOGLE_ANALYTICS, APP_CONNECTED), Boolean.class);
        // A tracking id is stored only when connected is present and true. A missing or false
        // value stores null, which makes isSupportGoogleAnalytics report false.
        if (ObjectUtil.isNotNull(isConnectedGoogleAnalytics) && isConnectedGoogleAnalytics) {
            String trackingId =
                    documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, INTEGRATION_GOOGLE_ANALYTICS, "tracking_id"), String.class);
            mRepository.setGoogleAnalyticsTrackingId(trackingId);
        } else {
            // google analytics is not connected or does not have google analytics property.
            mRepository.setGoogleAnalyticsTrackingId(null);
        }

        // Whether the review map exists, not its connected flag, decides if an entry is stored.
        // The four fields are copied into a ConnectedReviewApp together with the store URL from
        // string resources. The object is serialized to JSON with Gson and saved as one string,
        // which getConnectedReviewApp parses back. A missing connected field becomes false.
        if (documentSnapshot.contains(FieldPath.of(MOBILE_REMOTE_CONFIG, INTEGRATION_REVIEW))) {
            String reviewAppName = documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, INTEGRATION_REVIEW, APP_NAME), String.class);
            String reviewAppKey = documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, INTEGRATION_REVIEW, APP_KEY), String.class);
            Boolean reviewAppConnected = documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, INTEGRATION_REVIEW, APP_CONNECTED), Boolean.class);
            String reviewStoreHash = documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, INTEGRATION_REVIEW, APP_STORE_HASH), String.class);

            ConnectedReviewApp connectedReviewApp = new ConnectedReviewApp();
            connectedReviewApp.setName(reviewAppName);
            connectedReviewApp.setApiKey(reviewAppKey);
            connectedReviewApp.setShopUrl(mAppContext.getString(R.string.shopify_store_url_value));
            connectedReviewApp.setShopHash(reviewStoreHash);
            connectedReviewApp.setConnected(reviewAppConnected==null?false:reviewAppConnected);

            String connectedReviewAppString = new Gson().toJson(connectedReviewApp);
            mRepository.setConnectedReviewAppString(connectedReviewAppString);
        } else {
            // key does not exist.
            mRepository.setConnectedReviewAppString(null);
        }

        // The remaining flat flags use the same null-to-false fallback as the flags above.
        Boolean isSupportRelatedProducts =
                documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, SUPPORT_RELATED_PRODUCTS), Boolean.class);
        isSupportRelatedProducts = ObjectUtil.isNull(isSupportRelatedProducts) ? false : isSupportRelatedProducts;
        mRepository.setSupportRelatedProducts(isSupportRelatedProducts);

        Boolean isSupportKiwiSizeChart =
                documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, SUPPORT_KIWI_SIZE_CHART), Boolean.class);
        isSupportKiwiSizeChart = ObjectUtil.isNull(isSupportKiwiSizeChart) ? false : isSupportKiwiSizeChart;
        mRepository.setSupportKiwiSizeChart(isSupportKiwiSizeChart);

        Boolean isSupportWeAreOpen =
                documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, SUPPORT_WE_ARE_OPEN), Boolean.class);
        isSupportWeAreOpen = ObjectUtil.isNull(isSupportWeAreOpen) ? false : isSupportWeAreOpen;
        mRepository.setSupportWeAreOpen(isSupportWeAreOpen);

        Boolean isSupportHideSoldoutInSearch =
                documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, SUPPORT_HIDE_SOLDOUT_IN_SEARCH), Boolean.class);
        isSupportHideSoldoutInSearch = ObjectUtil.isNull(isSupportHideSoldoutInSearch) ? false : isSupportHideSoldoutInSearch;
        mRepository.setSupportHideSoldoutInSearch(isSupportHideSoldoutInSearch);

        Boolean isSupportPreOrder =
                documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, SUPPORT_PREORDER), Boolean.class);
        isSupportPreOrder = ObjectUtil.isNull(isSupportPreOrder) ? false : isSupportPreOrder;
        mRepository.setSupportPreOrder(isSupportPreOrder);

        Boolean isSupportForcedLogin =
                documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, SUPPORT_FORCED_LOGIN), Boolean.class);
        isSupportForcedLogin = ObjectUtil.isNull(isSupportForcedLogin) ? false : isSupportForcedLogin;
        mRepository.setSupportForcedLogin(isSupportForcedLogin);

        // The custom signup values are written only when the custom_signup map exists. If it is
        // absent, the stored flag, URL and CSS keep what they held before. Inside the map, missing
        // entries fall back to false and empty strings.
        if (documentSnapshot.contains(FieldPath.of(MOBILE_REMOTE_CONFIG, CUSTOM_SIGNUP_FIELD))) {
            Boolean isSupportCustomSignup =
                    documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, CUSTOM_SIGNUP_FIELD, SUPPORT_CUSTOM_SIGNUP), Boolean.class);
            String customSignupUrl =
                    documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, CUSTOM_SIGNUP_FIELD, CUSTOM_SIGNUP_URL), String.class);
            String customSignupCss =
                    documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, CUSTOM_SIGNUP_FIELD, CUSTOM_SIGNUP_CSS), String.class);

            isSupportCustomSignup = ObjectUtil.isNull(isSupportCustomSignup) ? false : isSupportCustomSignup;
            customSignupUrl = ObjectUtil.isNull(customSignupUrl) ? "" : customSignupUrl;
            customSignupCss = ObjectUtil.isNull(customSignupCss) ? "" : customSignupCss;

            mRepository.setSupportCustomSignup(isSupportCustomSignup);
            mRepository.setCustomSingupUrl(customSignupUrl);
            mRepository.setCustomSingupCss(customSignupCss);
        }

        // B2B price and light image mode fall back to the same SettingDefaultConstant values that
        // setDefaultValues uses, rather than to false.
        Boolean isSupportB2bPrice =
                documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, SUPPORT_B2B_PRICE), Boolean.class);
        isSupportB2bPrice = ObjectUtil.isNull(isSupportB2bPrice) ? SettingDefaultConstant.IS_SUPPORT_B2B_PRICE : isSupportB2bPrice;
        mRepository.setSupportB2bPrice(isSupportB2bPrice);

        Boolean isSupportLightImageMode =
                documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, SUPPORT_LIGHT_IMAGE_MODE), Boolean.class);
        isSupportLightImageMode = ObjectUtil.isNull(isSupportLightImageMode) ? SettingDefaultConstant.IS_SUPPORT_LIGHT_IMAGE_MODE : isSupportLightImageMode;
        mRepository.setSupportLightImageMode(isSupportLightImageMode);
    }

    /**
     * Fixed result that does not depend on the document or the repository.
     */
    public boolean isFixedLangauge() {
        return false;
    }

    /**
     * The getters from here on either return the repository value stored by setData or a fixed
     * constant. They do not touch Firestore.
     */
    public boolean isSupportPortrait() {
        return mRepository.isSupportPortrait();
    }

    public boolean isSupportMultiPage() {
        return mRepository.isSupportMultiPage();
    }

    public boolean isSupportMultiLanguage() {
        return mRepository.isSupportMultiLanguage();
    }

    public boolean isSupportFacebookAppIntegration() {
        return false;
    }

    public boolean isSupportRelatedProducts() {
        return mRepository.isSupportRelatedProducts();
    }

    public boolean isSupportCartReminderIntegration() {
        return true;
    }

    public String getIntercomAPIKey() {
        return "YOUR_INTERCOM_API_KEY";
    }

    public String getIntercomClientId() {
        return "YOUR_INTERCOM_CLIENT_ID";
    }


    public boolean shouldShowIntercomInMainAlways() {
        return false;
    }

    public boolean shouldShowIntercomInMain() {
        return false;
    }

    public boolean isSupportSorting() {
        return true;
    }

    public boolean isSupportQuickAdd() {
        return mRepository.isSupportQuickAdd();
    }

    public boolean isSupportWishList() {
        return true;
    }

    public boolean isSupportDiscountCode() {
        return false;
    }

    public boolean isSupportIntercom() {
        return false;
    }


    /**
     * Derived from the stored tracking id rather than from a stored flag. setData stores an id
     * only when the analytics map is connected, so an id that ObjectUtil.isEmpty rejects means
     * unsupported.
     */
    public boolean isSupportGoogleAnalytics() {
        return !ObjectUtil.isEmpty(mRepository.getGoogleAnalyticsTrackingId());
    }

    public boolean isSupportOrderNote() {
        return mRepository.isSupportOrderNote();
    }

    public boolean isSupportNotificationCenter() {
        return mRepository.isSupportNotificationCenter();
    }

    public int getNotificationRecentDays() {
        return mRepository.getNotificationRecentDays();
    }

    public String getGoogleAnalyticsTrackingId() {
        return mRepository.getGoogleAnalyticsTrackingId();
    }

    /**
     * Returns false when no review entry is stored or when the stored string fails to parse.
     * Otherwise it returns the connected value that setData copied in.
     */
    public boolean isReviewAppConnected() {
        ConnectedReviewApp connectedReviewApp = getConnectedReviewApp();
        if (ObjectUtil.isNull(connectedReviewApp)) {
            return false;
        }
        return connectedReviewApp.isConnected();
    }

    /**
     * Rebuilds the review app from the JSON string that setData stored, using a new Gson each
     * call. Empty storage yields null. A string Gson cannot parse is logged and also yields null,
     * so callers must handle null.
     */
    public ConnectedReviewApp getConnectedReviewApp() {
        String connectedReviewApp = mRepository.getConnectedReviewAppString();
        if (ObjectUtil.isEmpty(connectedReviewApp)) {
            return null;
        }
        try {
            return new Gson().fromJson(connectedReviewApp, ConnectedReviewApp.class);
        } catch (Exception e) {
            // parsing error.
            NLogger.e(e);
            return null;
        }
    }

    /**
     * Null when discount codes were disabled in the last parsed document, because setData then
     * stores no hint.
     */
    public String getDiscountCodeHint() {
        return mRepository.getDiscountCodeHint();
    }


    public boolean isSupportB2bPrice() {
        return mRepository.isSupportB2bPrice();
    }

    public boolean isSupportLightImageMode() {

        // Logs the flag on every call and reads it from the repository a second time for the
        // return value.
        NLogger.i("light image " + mRepository.isSupportLightImageMode());
        return mRepository.isSupportLightImageMode();
    }

    public boolean isWhiteIconMode() {
        return mRepository.isIconWhiteMode();
    }

    /**
     * Maps the stored image_scale_filled flag to a scale type. True gives CENTER_CROP, which fills
     * the view and crops any overflow. False gives FIT_CENTER, which shows the whole image inside
     * the view.
     */
    public ImageView.ScaleType getImageScaleType() {
        if (mRepository.isImageScaleFilled()) {
            return ImageView.ScaleType.CENTER_CROP;
        } else {
            return ImageView.ScaleType.FIT_CENTER;
        }
    }

    public boolean isSupportAppKillInBackground() {
        return false;
    }

    public boolean isSupportStyleFilter() {
        return mRepository.isSupportStyleFilter();
    }

    /**
     * setData stores null for this key and the URL below whenever the style filter flag it read
     * was off.
     */
    public String getStyleFilterApiKey() {
        return mRepository.getStyleFilterApiKey();
    }

    public String getStyleFilterUrl() {
        return mRepository.getStyleFilterUrl();
    }

    public boolean isSupportKiwiSizeChart() {
        return mRepository.isSupportKiwiSizeChart();
    }

    public boolean isSupportWeAreOpen() {
        return mRepository.isSupportWeAreOpen();
    }

    public boolean isSupportHideSoldoutInSearch() {
        return mRepository.isSupportHideSoldoutInSearch();
    }

    public boolean isSupportPreOder() {
        return mRepository.isSupportPreOrder();
    }

    public boolean isSupportForcedLogin() {
        return mRepository.isSupportForcedLogin();
    }

    public boolean isSupportCustomSignup() {
        return mRepository.isSupportCustomSignup();
    }

    /**
     * Empty string when the custom_signup map gave no URL. It keeps its earlier value when the map
     * was absent altogether.
     */
    public String getCustomSignupUrl() {
        return mRepository.getCustomSingupUrl();
    }

    public String getCustomSignupCss() {
        return mRepository.getCustomSingupCss();
    }

    /**
     * A value of 0 or less means setData stored empty strings for the alert title and description
     * below.
     */
    public int getMinimumOrderPrice() {
        return mRepository.getMinimumOrderPrice();
    }

    public String getMinimumOrderAlertTitle() {
        return mRepository.getMinimumOrderTitle();
    }

    public String getMinimumOrderAlertDescription() {
        return mRepository.getMinimumOrderSubTitle();
    }
}
