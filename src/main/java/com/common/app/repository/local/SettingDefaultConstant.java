/*
 * Holds the fallback values that SettingIntegrationRepository returns when a key has never been
 * stored. Most are feature flags that default to off; the notification center defaults to on with
 * a 14-day window.
 */
package com.common.app.repository.local;

import com.common.app.PrileTorApp;
import com.common.app.R;

public class SettingDefaultConstant {
    public static final boolean IS_IMAGE_SCALE_FILLED = false;
    public static final boolean IS_SUPPORT_PORTRAIT = false;
    public static final boolean IS_SUPPORT_RELATED_PRODUCTS = false;

    public static final boolean IS_SUPPORT_ORDER_NOTE = false;
    public static final boolean IS_SUPPORT_QUICK_ADD = false;
    public static final boolean IS_SUPPORT_DISCOUNT_CODE = false;
    /**
     * A minimum of 0 is returned by getMinimumOrderPrice when no value is stored.
     */
    public static final int MININUM_ORDER_PRICE = 0;
    /**
     * These two strings are read from app resources once, when the class is first loaded, so the
     * application context must already exist at that point and the resolved text stays fixed for
     * the process.
     */
    public static final String MINIMUM_ORDER_TITLE = PrileTorApp.getAppContext().getResources().getString(R.string.lbl_minimum_order_title);
    public static final String MINIMUM_ORDER_SUBTITLE = PrileTorApp.getAppContext().getResources().getString(R.string.lbl_minimum_order_subtitle);

    public static final boolean IS_SUPPORT_STYLE_FILTER = false;
    public static final boolean IS_SUPPORT_KIWI_SIZE_CHART = false;
    public static final boolean IS_SUPPORT_WE_ARE_OPEN = false;
    public static final boolean IS_SUPOORT_HIDE_SOLDOUT_IN_SEARCH = false;

    public static final boolean IS_SUPPORT_PREORDER = false;

    // Notification
    public static final boolean IS_SUPPORT_NOTIFICATION_CENTER = true;
    /**
     * Default for getNotificationRecentDays, counted in days.
     */
    public static final int NOTIFICATION_RECENT_DAYS = 14;

    // Signup
    public static final boolean IS_SUPPORT_FORCED_LOGIN = false;
    public static final boolean IS_SUPPORT_CUSTOM_SIGNUP = false;
    /**
     * Empty strings rather than null, so the custom signup getters return "" when nothing is
     * stored.
     */
    public static final String CUSTOM_SIGNUP_URL = "";
    public static final String CUSTOM_SIGNUP_CSS = "";

    /**
     * Not final, so code can reassign this and the light image default below, changing what the
     * matching getters return for unset keys.
     */
    public static boolean IS_SUPPORT_B2B_PRICE = false;

    public static boolean IS_SUPPORT_LIGHT_IMAGE_MODE = false;

    public static final boolean IS_SUPPORT_MULTI_PAGE = false;
    public static final boolean IS_SUPPORT_MULTI_LANGUAGE = false;
    public static final boolean IS_ICON_WHITE_MODE = false;
}
