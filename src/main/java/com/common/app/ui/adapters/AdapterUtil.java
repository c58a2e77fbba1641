/*
 * Static helpers that size adapter items. One gives an item view a fixed width equal to its share
 * of the device width. The others read float aspect ratios from dimension resources and pick one
 * by the portrait and quick-add flags passed in. CollectionItemAdapter computes its ratio once in
 * its constructor and then applies it to each image view it creates.
 */
package com.common.app.ui.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.common.app.R;
import com.priletor.common.utils.ScreenUtil;

public class AdapterUtil
{
    public static void setItemViewLayoutParam(Context context, View itemView, int numberOfColumnsPerPage)
    {
        int deviceWidth = ScreenUtil.getDeviceWidth(context);
        // Integer division drops the remainder, so 1080 px over 3 columns gives 360 and 1081 over
        // 2 gives 540; a column count of 0 throws ArithmeticException.
        int girdItemWidth = deviceWidth / numberOfColumnsPerPage;
        // Replaces the view's layout params with new ConstraintLayout params, so the view's parent
        // should be a ConstraintLayout; the height wraps the content.
        itemView.setLayoutParams(new ConstraintLayout.LayoutParams(girdItemWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT));
    }

    public static float getProductImageViewRatio(Context context)
    {
        // Gives the same value as the three-argument overload with both flags false.
        return ResourcesCompat.getFloat(context.getResources(), R.dimen.ratio_default_value);
    }

    public static float getProductImageViewRatio(Context context, boolean isSupportPortrait, boolean isSupportQuickAdd)
    {
        Resources resources = context.getResources();

        // All four ratios are read before the choice is made, so each must exist as a float
        // dimension resource even if it is never returned.
        float defaultRatioValue = ResourcesCompat.getFloat(resources, R.dimen.ratio_default_value);
        float portraitRatioValue = ResourcesCompat.getFloat(resources, R.dimen.ratio_portrait_value);
        float portraitQuickAddRatioValue = ResourcesCompat.getFloat(resources, R.dimen.ratio_portrait_quick_add_value);
        float defaultQuickAddRatioValue = ResourcesCompat.getFloat(resources, R.dimen.ratio_default_quick_add_value);

        float aspectRatio;

        // The four cases are portrait with quick-add (portrait quick-add ratio), portrait only
        // (portrait ratio), quick-add only (default quick-add ratio) and neither (default ratio).
        if (isSupportPortrait) {
            aspectRatio = portraitRatioValue;

            if (isSupportQuickAdd) {
                aspectRatio = portraitQuickAddRatioValue;
            }

        }
        else {
            aspectRatio = defaultRatioValue;

            if (isSupportQuickAdd) {
                aspectRatio = defaultQuickAddRatioValue;
            }
        }

        return aspectRatio;
    }

    public static float getProductImageViewRatioOnProductFragment(Context context, boolean isSupportPortrait)
    {
        Resources resources = context.getResources();

        float defaultRatioValue = ResourcesCompat.getFloat(resources, R.dimen.product_detail_slider_ratio);

        float portraitRatioValue = ResourcesCompat.getFloat(resources, R.dimen.product_detail_slider_portrait_ratio);

        // Uses the product-detail slider ratios, which are separate from the list ratios above;
        // there is no quick-add variant here.
        float aspectRatio = defaultRatioValue;

        if (isSupportPortrait) {
           aspectRatio = portraitRatioValue;
        }

        return aspectRatio;
    }
}
