/*
 * String constants naming analytics events, their parameter keys and fixed values, shared
 * package-privately by the analytics classes in this package. Several action names match the
 * standard ecommerce event names used by Firebase and Google Analytics, such as view_item,
 * add_to_cart and purchase.
 */
package com.common.app.analytics;

public class AnalyticConstants {
    // Log event key/value constants
    static final String ACTION_VIEW_ITEM = "view_item";
    static final String ACTION_VIEW_ITEM_LIST = "view_item_list";
    static final String ACTION_LOGIN = "login";
    static final String ACTION_PURCHASE = "purchase";
    static final String ACTION_BEGIN_CHECKOUT = "begin_checkout";
    static final String ACTION_SIGNUP = "sign_up";
    static final String ACTION_ADD_TO_CART = "add_to_cart";
    static final String ACTION_ADD_TO_WISHLIST = "add_to_wishlist";

    /**
     * Event names for style-filter loads, one for success and one for failure.
     */
    static final String STYLE_FILTER_LOAD_SUCCESS = "stylefilter_load_success";
    static final String STYLE_FILTER_LOAD_FAIL = "stylefilter_load_fail";

    // /////////////////////////////////////////////////////////////
    // default params keys
    // /////////////////////////////////////////////////////////////
    static final String SHOP_ID_KEY = "shop_url";
    /**
     * Default parameter keys; SHOP_ID_KEY above is sent under the key "shop_url".
     */
    static final String USER_TYPE_KEY = "user_type";
    static final String CATEGORY_ID_KEY = "category_id";
    static final String PLATFORM_KEY = "platform";

    // default property key/values
    static final String PLATFORM_VALUE = "android";
    /**
     * Fixed values: PLATFORM_VALUE is always "android".
     */
    static final String PAID_USER_VALUE = "paid";

    // /////////////////////////////////////////////////////////////
    // default event keys
    // /////////////////////////////////////////////////////////////
    static final String ITEM_ID = "item_id";
    /**
     * Per-event parameter keys for item, price, quantity, variant and currency data.
     */
    static final String ITEM_NAME = "item_name";
    static final String VALUE = "value";
    static final String PRICE = "price";
    static final String QUANTITY = "quantity";
    static final String VARIANT_ID_KEY = "variant_id";
    static final String VARIANT_TITLE_KEY = "variant_title";
    static final String CURRENCY = "currency";

}
