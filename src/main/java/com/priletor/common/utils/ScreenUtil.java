package com.priletor.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen size and unit conversions.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * Returns the display metrics of the context's resources (size in pixels and density).
     */
    public static DisplayMetrics initDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getDeviceWidth(Context context) {
        return initDisplayMetrics(context).widthPixels;
    }

    public static int convertDpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                initDisplayMetrics(context)));
    }
}
