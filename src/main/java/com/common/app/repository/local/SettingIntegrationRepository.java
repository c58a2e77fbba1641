/*
 * Caches per-store feature switches and integration values in a private preferences file. Each
 * getter returns the stored value, or a default from SettingDefaultConstant or null when the key
 * was never written. Each setter writes through the shared editor with apply and returns this, so
 * calls chain, as in newInstance(context).setSupportPortrait(true).setSupportOrderNote(false).
 * Every instance opens the same named file, so a value set through one instance is seen through
 * any other.
 */
package com.common.app.repository.local;

import android.content.Context;

public class SettingIntegrationRepository extends SharedPreferenceRepository {
    /**
     * Name of the preferences file; changing it opens a new, empty file and every getter falls
     * back to its default.
     */
    private static final String REPO_NAME = "mobile_remote_config";
    /**
     * These strings are the stored key names; renaming one orphans its old value and the getter
     * returns its default again.
     */
    static final String KEY_IMAGE_SCALE_FILLED = "KEY_IMAGE_SCALE_FILLED";
    static final String KEY_SUPPORT_PORTRAIT = "KEY_SUPPORT_PORTRAIT";
    static final String KEY_SUPPORT_MULTI_LANGUAGE = "KEY_SUPPORT_MULTI_LANGUAGE";
    static final String KEY_SUPPORT_MULTI_PAGE = "KEY_SUPPORT_MULTI_PAGE";
    static final String KEY_SUPPORT_ORDER_NOTE = "KEY_SUPPORT_ORDER_NOTE";
    static final String KEY_SUPPORT_QUICK_ADD = "KEY_SUPPORT_QUICK_ADD";
    static final String KEY_SUPPORT_DISCOUNT_CODE = "KEY_SUPPORT_DISCOUNT_CODE";
    static final String KEY_SUPPORT_STYLE_FILTER = "KEY_SUPPORT_STYLE_FILTER";
    /**
     * Has no default constant; getDiscountCodeHint returns null until a hint is stored.
     */
    static final String KEY_DISCOUNT_CODE_HINT = "KEY_DISCOUNT_CODE_HINT";
    static final String KEY_SUPPORT_RELATED_PRODUCTS = "KEY_SUPPORT_RELATED_PRODUCTS";
    static final String KEY_SUPPORT_WE_ARE_OPEN = "KEY_SUPPORT_WE_ARE_OPEN";

    /**
     * Stored and returned as given; nothing here checks its format.
     */
    static final String KEY_GA_TRACKING_ID = "KEY_GA_TRACKING_ID";
    static final String KEY_INTEGRATION_REVIEW = "KEY_INTEGRATION_REVIEW";

    /**
     * Stored with putInt; reading this key after a different type was stored under it makes getInt
     * throw ClassCastException.
     */
    static final String KEY_MINIMUM_ORDER_PRICE = "KEY_MINIMUM_ORDER_PRICE";
    static final String KEY_MINIMUM_ORDER_TITLE = "KEY_MINIMUM_ORDER_TITLE";
    static final String KEY_MINIMUM_ORDER_SUBTITLE = "KEY_MINIMUM_ORDER_SUBTITLE";

    // Notification
    static final String KEY_SUPPORT_NOTIFICATION_CENTER = "KEY_SUPPORT_NOTIFICATION_CENTER";
    static final String KEY_NOTIFICATION_RECENT_DAYS = "KEY_NOTIFICATION_RECENT_DAYS";

    // Style Filter
    static final String KEY_STYLE_FILTER_URL = "KEY_STYLE_FILTER_URL";
    /**
     * Like the style filter URL, this has no default and reads null until set.
     */
    static final String KEY_STYLE_FILTER_API_KEY = "KEY_STYLE_FILTER_API_KEY";
    static final String KEY_SUPPORT_KIWI_SIZE_CHART = "KEY_SUPPORT_KIWI_SIZE_CHART";
    static final String KEY_SUPPORT_HIDE_SOLDOUT_IN_SEARCH = "KEY_SUPPORT_HIDE_SOLDOUT_IN_SEARCH";

    // Pre order
    static final String KEY_SUPPORT_PREORDER = "KEY_SUPPORT_PREORDER";

    // SIGNUP
    static final String KEY_SUPPORT_FORCED_LOGIN = "KEY_SUPPORT_FORCED_LOGIN";
    static final String KEY_SUPPORT_CUSTOM_SIGNUP = "KEY_SUPPORT_CUSTOM_SIGNUP";
    static final String KEY_CUSTOM_SIGNUP_URL = "KEY_CUSTOM_SIGNUP_URL";
    static final String KEY_CUSTOM_SIGNUP_CSS = "KEY_CUSTOM_SIGNUP_CSS";

    // B2B
    static final String KEY_SUPPORT_B2B_PRICE = "KEY_SUPPORT_B2B_PRICE";

    // Light image mode
    static final String KEY_LIGHT_IMAGE_MODE = "KEY_LIGHT_IMAGE_MODE";

    static final String KEY_ICON_WHITE_MODE = "KEY_ICON_WHITE_MODE";

    public static SettingIntegrationRepository newInstance(Context context) {
        return new SettingIntegrationRepository(context);
    }

    /**
     * Private, so instances are made only through newInstance.
     */
    private SettingIntegrationRepository(Context context) {
        super(context, REPO_NAME);
    }

    public boolean isIconWhiteMode() {
        // Reads false from IS_ICON_WHITE_MODE when the key has never been stored.
        return mSharedPreference.getBoolean(KEY_ICON_WHITE_MODE, SettingDefaultConstant.IS_ICON_WHITE_MODE);
    }

    public SettingIntegrationRepository setIconWhiteMode(boolean isWhiteMode) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // getter called right after sees the new value.
        mEditor.putBoolean(KEY_ICON_WHITE_MODE, isWhiteMode).apply();
        return this;
    }

    public boolean isImageScaleFilled() {
        // Falls back to IS_IMAGE_SCALE_FILLED, which is false.
        return mSharedPreference.getBoolean(KEY_IMAGE_SCALE_FILLED, SettingDefaultConstant.IS_IMAGE_SCALE_FILLED);
    }

    public SettingIntegrationRepository setImageScaleFilled(boolean isImageScaleFilled) {
        mEditor.putBoolean(KEY_IMAGE_SCALE_FILLED, isImageScaleFilled).apply();
        return this;
    }

    public boolean isSupportMultiPage() {
        // Both multi-page and multi-language default to false until stored.
        return mSharedPreference.getBoolean(KEY_SUPPORT_MULTI_PAGE, SettingDefaultConstant.IS_SUPPORT_MULTI_PAGE);
    }

    public SettingIntegrationRepository setSupportMultiPage(boolean isSupportMultiPage) {
        mEditor.putBoolean(KEY_SUPPORT_MULTI_PAGE, isSupportMultiPage).apply();
        return this;
    }

    public boolean isSupportMultiLanguage() {
        return mSharedPreference.getBoolean(KEY_SUPPORT_MULTI_LANGUAGE, SettingDefaultConstant.IS_SUPPORT_MULTI_LANGUAGE);
    }

    public SettingIntegrationRepository setSupportMultiLanguage(boolean isSupportMultiLanguage) {
        mEditor.putBoolean(KEY_SUPPORT_MULTI_LANGUAGE, isSupportMultiLanguage).apply();
        return this;
    }

    public boolean isSupportPortrait() {
        // Falls back to IS_SUPPORT_PORTRAIT, false unless stored.
        return mSharedPreference.getBoolean(KEY_SUPPORT_PORTRAIT, SettingDefaultConstant.IS_SUPPORT_PORTRAIT);
    }

    public SettingIntegrationRepository setSupportPortrait(boolean isSupportPortrait) {
        mEditor.putBoolean(KEY_SUPPORT_PORTRAIT, isSupportPortrait).apply();
        return this;
    }

    public boolean isSupportOrderNote() {
        // Falls back to IS_SUPPORT_ORDER_NOTE, false unless stored.
        return mSharedPreference.getBoolean(KEY_SUPPORT_ORDER_NOTE, SettingDefaultConstant.IS_SUPPORT_ORDER_NOTE);
    }

    public SettingIntegrationRepository setSupportOrderNote(boolean isSupportOrderNote) {
        mEditor.putBoolean(KEY_SUPPORT_ORDER_NOTE, isSupportOrderNote).apply();
        return this;
    }

    /**
     * Its setter, setSupportQuickAdd, is placed after the discount code methods below.
     */
    public boolean isSupportQuickAdd() {
        return mSharedPreference.getBoolean(KEY_SUPPORT_QUICK_ADD, SettingDefaultConstant.IS_SUPPORT_QUICK_ADD);
    }

    public boolean isSupportDiscountCode() {
        // Falls back to IS_SUPPORT_DISCOUNT_CODE, false unless stored.
        return mSharedPreference.getBoolean(KEY_SUPPORT_DISCOUNT_CODE, SettingDefaultConstant.IS_SUPPORT_DISCOUNT_CODE);
    }

    public SettingIntegrationRepository setSupportDiscountCode(boolean isSupportDiscountCode) {
        mEditor.putBoolean(KEY_SUPPORT_DISCOUNT_CODE, isSupportDiscountCode).apply();
        return this;
    }

    public String getDiscountCodeHint() {
        // Returns null when no hint is stored, so callers need their own fallback text.
        return mSharedPreference.getString(KEY_DISCOUNT_CODE_HINT, null);
    }

    public SettingIntegrationRepository setDiscountCodeHint( String discountHint) {
        // Passing null removes the key, so getDiscountCodeHint returns null again.
        mEditor.putString(KEY_DISCOUNT_CODE_HINT, discountHint).apply();
        return this;
    }

    public SettingIntegrationRepository setSupportQuickAdd(boolean isSupportQuickAdd) {
        mEditor.putBoolean(KEY_SUPPORT_QUICK_ADD, isSupportQuickAdd).apply();
        return this;
    }

    //=============================================================================================
    //=====================================Google Analytics========================================
    //=============================================================================================

    public String getGoogleAnalyticsTrackingId() {
        // Null until an id is stored; passing null to the setter clears it again.
        return mSharedPreference.getString(KEY_GA_TRACKING_ID, null);
    }

    public SettingIntegrationRepository setGoogleAnalyticsTrackingId(String gaTrackingId) {
        mEditor.putString(KEY_GA_TRACKING_ID, gaTrackingId).apply();
        return this;
    }

    //=============================================================================================
    //======================================== REVIEW =============================================
    //=============================================================================================

    public String getConnectedReviewAppString() {
        // Returned as the raw stored string; any parsing of it is left to the caller.
        return mSharedPreference.getString(KEY_INTEGRATION_REVIEW, null);
    }

    public SettingIntegrationRepository setConnectedReviewAppString(String value) {
        mEditor.putString(KEY_INTEGRATION_REVIEW, value).apply();
        return this;
    }

    //=============================================================================================
    // ===================================== Minimum Order =====================================
    //=============================================================================================

    public int getMinimumOrderPrice() {
        // Returns 0 from MININUM_ORDER_PRICE when unset; getInt throws ClassCastException if a
        // non-int was stored under this key.
        return mSharedPreference.getInt(KEY_MINIMUM_ORDER_PRICE, SettingDefaultConstant.MININUM_ORDER_PRICE);
    }

    public SettingIntegrationRepository setMinimumOrderPrice(int price) {
        // The price is stored as given, with no range check.
        mEditor.putInt(KEY_MINIMUM_ORDER_PRICE, price).apply();
        return this;
    }

    public String getMinimumOrderTitle() {
        // Unset returns the resource string resolved when SettingDefaultConstant was loaded.
        return mSharedPreference.getString(KEY_MINIMUM_ORDER_TITLE, SettingDefaultConstant.MINIMUM_ORDER_TITLE);
    }

    public SettingIntegrationRepository setMinimumOrderTitle(String title) {
        // Storing null removes the key, so the getter then returns the resource default rather
        // than null.
        mEditor.putString(KEY_MINIMUM_ORDER_TITLE, title).apply();
        return this;
    }

    public String getMinimumOrderSubTitle() {
        // Falls back to the resource subtitle in the same way as the title.
        return mSharedPreference.getString(KEY_MINIMUM_ORDER_SUBTITLE, SettingDefaultConstant.MINIMUM_ORDER_SUBTITLE);
    }

    public SettingIntegrationRepository setMinimumOrderSubTitle(String subtitle) {
        mEditor.putString(KEY_MINIMUM_ORDER_SUBTITLE, subtitle).apply();
        return this;
    }

    //=============================================================================================
    // ===================================== Related Products =====================================
    //=============================================================================================

    public boolean isSupportRelatedProducts() {
        // Falls back to IS_SUPPORT_RELATED_PRODUCTS, false unless stored.
        return mSharedPreference.getBoolean(KEY_SUPPORT_RELATED_PRODUCTS, SettingDefaultConstant.IS_SUPPORT_RELATED_PRODUCTS);
    }

    public SettingIntegrationRepository setSupportRelatedProducts(boolean isIncludeRelatedProducts) {
        mEditor.putBoolean(KEY_SUPPORT_RELATED_PRODUCTS, isIncludeRelatedProducts).apply();
        return this;
    }

    //=============================================================================================
    // ===================================== Notification =====================================
    //=============================================================================================

    public boolean isSupportNotificationCenter() {
        // The only flag whose default is true, so a fresh install reports the notification center
        // as on.
        return mSharedPreference.getBoolean(KEY_SUPPORT_NOTIFICATION_CENTER, SettingDefaultConstant.IS_SUPPORT_NOTIFICATION_CENTER);
    }

    public SettingIntegrationRepository setSupportNotificationCenter(boolean supportNotificationCenter) {
        mEditor.putBoolean(KEY_SUPPORT_NOTIFICATION_CENTER, supportNotificationCenter).apply();
        return this;
    }

    public int getNotificationRecentDays() {
        // Returns 14 from NOTIFICATION_RECENT_DAYS when unset.
        return mSharedPreference.getInt(KEY_NOTIFICATION_RECENT_DAYS, SettingDefaultConstant.NOTIFICATION_RECENT_DAYS);
    }

    public SettingIntegrationRepository setNotificationRecentDays(int recentDays) {
        // Stored as given, so 0 or a negative count is kept unchanged.
        mEditor.putInt(KEY_NOTIFICATION_RECENT_DAYS, recentDays).apply();
        return this;
    }

    //=============================================================================================
    // ===================================== Style Filter integration repository  ==================
    //=============================================================================================

    public boolean isSupportStyleFilter() {
        // Falls back to IS_SUPPORT_STYLE_FILTER, false unless stored.
        return mSharedPreference.getBoolean(KEY_SUPPORT_STYLE_FILTER, SettingDefaultConstant.IS_SUPPORT_STYLE_FILTER);
    }

    public SettingIntegrationRepository setSupportStyleFilter(boolean isSupport) {
        mEditor.putBoolean(KEY_SUPPORT_STYLE_FILTER, isSupport).apply();
        return this;
    }


    public String getStyleFilterApiKey() {
        // Null until set; callers must handle a missing key.
        return mSharedPreference.getString(KEY_STYLE_FILTER_API_KEY, null);
    }

    public SettingIntegrationRepository setStyleFilterApiKey(String apiKey) {
        mEditor.putString(KEY_STYLE_FILTER_API_KEY, apiKey).apply();
        return this;
    }

    public String getStyleFilterUrl() {
        // Null until set, like the API key.
        return mSharedPreference.getString(KEY_STYLE_FILTER_URL, null);
    }

    public SettingIntegrationRepository setStyleFilterUrl(String styleFilterUrl) {
        mEditor.putString(KEY_STYLE_FILTER_URL, styleFilterUrl).apply();
        return this;
    }

    //=============================================================================================
    // ===================================== Kiwi Size Chart ===================================
    //=============================================================================================

    public boolean isSupportKiwiSizeChart() {
        // Falls back to IS_SUPPORT_KIWI_SIZE_CHART, false unless stored.
        return mSharedPreference.getBoolean(KEY_SUPPORT_KIWI_SIZE_CHART, SettingDefaultConstant.IS_SUPPORT_KIWI_SIZE_CHART);
    }

    public SettingIntegrationRepository setSupportKiwiSizeChart(boolean isSupport) {
        mEditor.putBoolean(KEY_SUPPORT_KIWI_SIZE_CHART, isSupport).apply();
        return this;
    }

    //=============================================================================================
    // ===================================== We are open =======================================
    //=============================================================================================

    public boolean isSupportWeAreOpen() {
        // Falls back to IS_SUPPORT_WE_ARE_OPEN, false unless stored.
        return mSharedPreference.getBoolean(KEY_SUPPORT_WE_ARE_OPEN, SettingDefaultConstant.IS_SUPPORT_WE_ARE_OPEN);
    }

    public SettingIntegrationRepository setSupportWeAreOpen(boolean isSupport) {
        mEditor.putBoolean(KEY_SUPPORT_WE_ARE_OPEN, isSupport).apply();
        return this;
    }

    //=============================================================================================
    // ===================================== Hide Soldout in search results ====================
    //=============================================================================================

    public boolean isSupportHideSoldoutInSearch() {
        // The default constant is spelled IS_SUPOORT_HIDE_SOLDOUT_IN_SEARCH; it is false.
        return mSharedPreference.getBoolean(KEY_SUPPORT_HIDE_SOLDOUT_IN_SEARCH, SettingDefaultConstant.IS_SUPOORT_HIDE_SOLDOUT_IN_SEARCH);
    }

    public SettingIntegrationRepository setSupportHideSoldoutInSearch(boolean isSupport) {
        mEditor.putBoolean(KEY_SUPPORT_HIDE_SOLDOUT_IN_SEARCH, isSupport).apply();
        return this;
    }

    //=============================================================================================
    // ===================================== Pre order ===================================
    //=============================================================================================

    public boolean isSupportPreOrder() {
        // Falls back to IS_SUPPORT_PREORDER, false unless stored.
        return mSharedPreference.getBoolean(KEY_SUPPORT_PREORDER, SettingDefaultConstant.IS_SUPPORT_PREORDER);
    }

    public SettingIntegrationRepository setSupportPreOrder(boolean isSupport) {
        mEditor.putBoolean(KEY_SUPPORT_PREORDER, isSupport).apply();
        return this;
    }

    //=============================================================================================
    // ===================================== SIGN UP ===================================
    //=============================================================================================
    public boolean isSupportForcedLogin() {
        // Falls back to IS_SUPPORT_FORCED_LOGIN, false unless stored.
        return mSharedPreference.getBoolean(KEY_SUPPORT_FORCED_LOGIN, SettingDefaultConstant.IS_SUPPORT_FORCED_LOGIN);
    }

    public SettingIntegrationRepository setSupportForcedLogin(boolean isSupport) {
        mEditor.putBoolean(KEY_SUPPORT_FORCED_LOGIN, isSupport).apply();
        return this;
    }

    //-- custom sign up

    public boolean isSupportCustomSignup() {
        // Falls back to IS_SUPPORT_CUSTOM_SIGNUP, false unless stored.
        return mSharedPreference.getBoolean(KEY_SUPPORT_CUSTOM_SIGNUP, SettingDefaultConstant.IS_SUPPORT_CUSTOM_SIGNUP);
    }

    public SettingIntegrationRepository setSupportCustomSignup(boolean isSupport) {
        mEditor.putBoolean(KEY_SUPPORT_CUSTOM_SIGNUP, isSupport).apply();
        return this;
    }

    public String getCustomSingupUrl() {
        // Returns "" when unset, never null, since the default constant is an empty string.
        return mSharedPreference.getString(KEY_CUSTOM_SIGNUP_URL, SettingDefaultConstant.CUSTOM_SIGNUP_URL);
    }

    public SettingIntegrationRepository setCustomSingupUrl(String url) {
        // Storing null removes the key, so getCustomSingupUrl returns "" again.
        mEditor.putString(KEY_CUSTOM_SIGNUP_URL, url).apply();
        return this;
    }

    public String getCustomSingupCss() {
        // Like the URL, returns "" when unset.
        return mSharedPreference.getString(KEY_CUSTOM_SIGNUP_CSS, SettingDefaultConstant.CUSTOM_SIGNUP_CSS);
    }

    public SettingIntegrationRepository setCustomSingupCss(String css) {
        mEditor.putString(KEY_CUSTOM_SIGNUP_CSS, css).apply();
        return this;
    }

    //=============================================================================================
    // ===================================== B2B ===============================================
    //=============================================================================================

    public boolean isSupportB2bPrice() {
        // The default is read from a non-final static at call time, so reassigning
        // IS_SUPPORT_B2B_PRICE changes the result for an unset key.
        return mSharedPreference.getBoolean(KEY_SUPPORT_B2B_PRICE, SettingDefaultConstant.IS_SUPPORT_B2B_PRICE);
    }

    public SettingIntegrationRepository setSupportB2bPrice(boolean isSupport) {
        mEditor.putBoolean(KEY_SUPPORT_B2B_PRICE, isSupport).apply();
        return this;
    }

    public boolean isSupportLightImageMode() {
        // Default also comes from a non-final static, IS_SUPPORT_LIGHT_IMAGE_MODE.
        return mSharedPreference.getBoolean(KEY_LIGHT_IMAGE_MODE, SettingDefaultConstant.IS_SUPPORT_LIGHT_IMAGE_MODE);
    }

    public SettingIntegrationRepository setSupportLightImageMode(boolean isSupport) {
        mEditor.putBoolean(KEY_LIGHT_IMAGE_MODE, isSupport).apply();
        return this;
    }

}
