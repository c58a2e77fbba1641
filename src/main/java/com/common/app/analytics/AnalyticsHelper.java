/*
 * Static helpers that gather product, variant, currency and cart-total data from the data managers
 * and forward it to the Firebase logger and, when the integration setting allows it, to the Google
 * Analytics logger. The view, cart and wishlist events first pass isEventLoggable, which needs
 * analytics support and non-null arguments. Begin-checkout, sign-up and login go only to Google
 * Analytics and return early when it is disabled. Purchase always reaches Firebase and reaches
 * Google Analytics only when enabled. The remaining methods forward their arguments straight to
 * Firebase with no check. The data-gathering methods catch and log any exception so that it never
 * reaches the caller.
 */
package com.common.app.analytics;

import android.content.Context;

import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.model.CollectionModel;
import com.common.app.model.ProductModel;
import com.common.app.repository.CartManager;
import com.common.app.repository.SettingIntegrationManager;
import com.priletor.common.model.Modelable;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;

import java.math.BigDecimal;

public class AnalyticsHelper {

    // events are logged only when analytics is enabled and none of the given objects is null
    private static boolean isEventLoggable(Object... objects) {
        // The analytics-support flag is checked first. After that, one null argument, such as a
        // null variant passed to logAddItemToCartEvent, is enough to return false.
        return (DataManagerHelper.getInstance().isAnalyticsSupported() && !ObjectUtil.isAnyNull(objects));
    }

    public static void logViewModelEvent(Context context, Modelable model) {
        if (!isEventLoggable(model)) return;

        FireBaseAnalyticsLogger logger = FireBaseAnalyticsLogger.getInstance(context);
        try {
            // Only ProductModel and CollectionModel produce events; any other Modelable passes the
            // check and logs nothing.
            if (model instanceof ProductModel) {
                // the current route is a product view
                ProductModel productModel = (ProductModel) model;

                // A null ID would throw here; the catch below logs it, and no event is sent.
                String productID = productModel.getID().toString();
                String productTitle = productModel.getTitle();
                String shopCurrency = DataManager.getInstance().getShopCurrency();
                BigDecimal price = productModel.getPrice();

                // The Firebase event is always sent first. The Google Analytics copy adds a fixed
                // quantity of 1.
                logger.addItemViewEvent(productID, productTitle, shopCurrency, price);
                if(SettingIntegrationManager.newInstance().isSupportGoogleAnalytics()) {
                    GoogleAnalyticsLogger.getInstance(context).addItemViewEvent(productID, productTitle, shopCurrency, price, 1);
                }

            } else {
                if (model instanceof CollectionModel) {
                    // the current route is a product list view
                    CollectionModel collectionModel = (CollectionModel) model;
                    String collectionID = collectionModel.getID().toString();
                    String collectionName = collectionModel.getTitle();
                    logger.addItemListViewEvent(collectionID, collectionName);

                    if(SettingIntegrationManager.newInstance().isSupportGoogleAnalytics()) {
                        GoogleAnalyticsLogger.getInstance(context).addItemListViewEvent(collectionID, collectionName);
                    }
                }
            }
        } catch (Exception e) {
            NLogger.e(e);
        }
    }

    public static void logAddItemToCartEvent(Context context, ProductModel productModel, ProductModel.ProductVariantModel productVariant, int quantity) {
        if (!isEventLoggable(productModel, productVariant))
            return;

        try {
            // Product data comes from the model, but the price comes from the variant, so the
            // event carries the variant's price.
            String productID = productModel.getID().toString();
            String productTitle = productModel.getTitle();
            String variantID = productVariant.getID().toString();
            String variantTitle = productVariant.getTitle();
            BigDecimal price = productVariant.getPrice();
            String currency = DataManager.getInstance().getShopCurrency();

            // logging Firebase event
            FireBaseAnalyticsLogger.getInstance(context).addItemToCartEvent(productID, productTitle, currency, price, quantity, variantID, variantTitle);

            if(SettingIntegrationManager.newInstance().isSupportGoogleAnalytics()) {
                // logging Google Analytics event
                GoogleAnalyticsLogger.getInstance(context).addItemToCartEvent(variantID, variantTitle, currency, price, quantity);
            }

        } catch (Exception e) {
            NLogger.e(e);
        }

    }

    /**
     * Reuses the add-to-cart events for quantity changes. Product id and title come from the
     * variant itself, since no product model is passed in.
     */
    public static void logChangeItemOnCartEvent(Context context, ProductModel.ProductVariantModel productVariant, int quantity) {
        if (!isEventLoggable(productVariant))
            return;
        try {
            String currency = DataManager.getInstance().getShopCurrency();
            String productID = productVariant.getProductID();
            String productTitle = productVariant.getProductTitle();
            String variantID = productVariant.getID().toString();
            String variantTitle = productVariant.getTitle();
            BigDecimal price = productVariant.getPrice();

            // logging Firebase event
            FireBaseAnalyticsLogger.getInstance(context).addItemToCartEvent(productID, productTitle, currency, price, quantity, variantID, variantTitle);

            if(SettingIntegrationManager.newInstance().isSupportGoogleAnalytics()) {
                // logging Google Analytics event
                GoogleAnalyticsLogger.getInstance(context).addItemToCartEvent(variantID, variantTitle, currency, price, quantity);
            }

        } catch (Exception e) {
            NLogger.e(e);
        }
    }

    public static void logAddItemToWishListEvent(Context context, ProductModel productModel) {
        if (!isEventLoggable(productModel)) return;
        try {
            String productID = productModel.getID().toString();
            String productTitle = productModel.getTitle();
            BigDecimal price = productModel.getPrice();
            String shopCurrency = DataManager.getInstance().getShopCurrency();
            FireBaseAnalyticsLogger.getInstance(context).addItemToWishListEvent(productID, productTitle, shopCurrency, price);

            if(SettingIntegrationManager.newInstance().isSupportGoogleAnalytics()) {
                GoogleAnalyticsLogger.getInstance(context).addItemToWishListEvent(productID, productTitle, shopCurrency, price);
            }
        } catch (Exception e) {
            NLogger.e(e);
        }
    }

    /**
     * Sent only to Google Analytics, so the call returns at once when that integration is off.
     */
    public static void logBeginCheckout(Context context) {
        if(!SettingIntegrationManager.newInstance().isSupportGoogleAnalytics()) {
            return;
        }
        try {
            String shopCurrency = DataManager.getInstance().getShopCurrency();
            // The total is the cart manager's current total, read when this method runs.
            double totalPrice = CartManager.newInstance().getTotalPrice();
            GoogleAnalyticsLogger.getInstance(context).addBeginCheckoutEvent(shopCurrency, totalPrice);
        } catch (Exception e) {
            NLogger.e(e);
        }
    }

    /**
     * No isEventLoggable check here, so the Firebase event is sent whatever isAnalyticsSupported
     * returns.
     */
    public static void logPurchase(Context context) {
        try {
            String shopCurrency = DataManager.getInstance().getShopCurrency();
            double totalPrice = CartManager.newInstance().getTotalPrice();
            FireBaseAnalyticsLogger.getInstance(context).addPurchaseEvent(shopCurrency, totalPrice);

            if(SettingIntegrationManager.newInstance().isSupportGoogleAnalytics()) {
                GoogleAnalyticsLogger.getInstance(context).addPurchaseEvent(shopCurrency, totalPrice);
            }
        } catch (Exception e) {
            NLogger.e(e);
        }
    }

    /**
     * Unlike the data-gathering methods, this one and logLogIn have no catch, so a logger
     * exception reaches the caller.
     */
    public static void logSignUp(Context context) {
        if(!SettingIntegrationManager.newInstance().isSupportGoogleAnalytics()) {
            return;
        }
        GoogleAnalyticsLogger.getInstance(context).addSignUpEvent();
    }

    public static void logLogIn(Context context) {
        if(!SettingIntegrationManager.newInstance().isSupportGoogleAnalytics()) {
            return;
        }
        GoogleAnalyticsLogger.getInstance(context).addLogInEvent();
    }

    /**
     * This and the methods below pass their arguments to Firebase unchanged, without the
     * analytics-support check and without catching exceptions.
     */
    public static void logStyleFilterLoadEvent(Context context, boolean success, long duration) {
        FireBaseAnalyticsLogger.getInstance(context).logStyleFilterLoadEvent(success, duration);
    }

    public static void logShowFailedWebClientDialog(Context context, String errorCode) {
        FireBaseAnalyticsLogger.getInstance(context).addShowFailedWebClientDialogEvent(errorCode);
    }

    public static void logCheckingCommitVisibleIsCalledBeforePageFinished(Context context, boolean isCalled) {
        FireBaseAnalyticsLogger.getInstance(context).addCheckingCommitVisibleIsCalledBeforePageFinishedEvent(isCalled);
    }

    public static void logViewItemReviews(Context context, String productTitle) {
        FireBaseAnalyticsLogger.getInstance(context).addViewItemReview(productTitle);
    }

    public static void logWriteReview(Context context, String productTitle, int rating) {
        FireBaseAnalyticsLogger.getInstance(context).addWriteReviewEvent(productTitle, rating);
    }

    public static void logOpenDeepLink(Context context, String title, String productId, String openType) {
        FireBaseAnalyticsLogger.getInstance(context).addOpenDeepLinkEvent(title, productId, openType);
    }

    public static void logViewNotification(Context context) {
        FireBaseAnalyticsLogger.getInstance(context).addViewNotificationEvent();
    }

    public static void logClickNotification(Context context, String title, String type, String targetId, String targetType) {
        FireBaseAnalyticsLogger.getInstance(context).addClickNotificationEvent(title, type, targetId, targetType);
    }

}
