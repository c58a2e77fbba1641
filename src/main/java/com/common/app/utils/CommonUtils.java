package com.common.app.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.common.app.PrileTorApp;
import com.common.app.R;
import com.common.app.managers.DataManagerHelper;
import com.common.app.model.ProductModel;
import com.common.app.model.SingleProductModel;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;

/**
 * Shop colours and icons from the design settings, sold-out rules, input checks and small view
 * helpers shared by the screens.
 */
public class CommonUtils {
    private static final float OPTION_TEXT_SIZE_SP = 12f;

    /**
     * Product order on a collection screen. The constants after collectionDefault follow the
     * entries of R.array.sort_options one to one, because the dialog position indexes this enum.
     */
    public enum CoollectionSortType {
        collectionDefault,
        name,
        reverseName,
        lowToHigh,
        highToLow,
        newToOld,
        oldToNew
    }

    public static int getButtonColor() {
        return DataManagerHelper.getInstance().getButtonAppColor();
    }

    public static int getPrimaryColor() {
        return DataManagerHelper.getInstance().getAppColor(true);
    }

    public static int getAccentColor() {
        return DataManagerHelper.getInstance().getAppColor(false);
    }

    /**
     * The cart icon chosen in the design settings ("cart", otherwise the default "bag"), mutable
     * so a caller can tint it.
     */
    public static Drawable getCartIcon() {
        String iconName = DataManagerHelper.getInstance().getCartIconName();
        int iconRes = "cart".equals(iconName) ? R.drawable.ic_shopping_cart_24dp : R.drawable.ic_shopping_bag_24dp;
        return ContextCompat.getDrawable(PrileTorApp.getAppContext(), iconRes).mutate();
    }

    public static String getLogoImage() {
        return DataManagerHelper.getInstance().getShopLogoUrl();
    }

    /**
     * A stable 64-bit id for a string key, for RecyclerView stable ids.
     */
    public static long getUniqueId(String key) {
        long hash = 1125899906842597L;
        for (int i = 0; i < key.length(); i++) {
            hash = 31 * hash + key.charAt(i);
        }
        return hash;
    }

    public static boolean isEmailValid(String email) {
        return isNotEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isNotEmpty(String text) {
        return ObjectUtil.isNotEmpty(text);
    }

    /**
     * A product is sold out when Shopify no longer sells it, i.e. none of its variants is
     * available for sale.
     */
    public static Boolean isSoldOut(ProductModel product) {
        return !product.isAvailableForSale();
    }

    public static boolean isSoldOut(SingleProductModel product) {
        for (SingleProductModel.ProductVariantModel variant : product.getVariants()) {
            if (variant.isAvailableForSale()) {
                return false;
            }
        }
        return true;
    }

    /**
     * One "Option: Value" line of a cart item.
     */
    public static View createItemOptionView(String text, Context context) {
        return createOptionView(text, context, ContextCompat.getColor(context, R.color.grey_500));
    }

    /**
     * One "Option: Value" line of a cart item that can no longer be bought, in red like its
     * title.
     */
    public static View createUnAvailableItemOptionView(String text, Context context) {
        return createOptionView(text, context, Color.RED);
    }

    private static View createOptionView(String text, Context context, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, OPTION_TEXT_SIZE_SP);
        return textView;
    }

    public static long startShopifyAPiCall() {
        return System.currentTimeMillis();
    }

    public static void measureShopifyApiResponseTime(long startTime, String apiName) {
        NLogger.d("Shopify api " + apiName + " took " + (System.currentTimeMillis() - startTime) + " ms");
    }
}
