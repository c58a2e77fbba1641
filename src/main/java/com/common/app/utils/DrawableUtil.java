/*
 * Loads a drawable by resource id through AppCompatResources, which also resolves vector drawables
 * on older platforms.
 */
package com.common.app.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public class DrawableUtil {
    public static Drawable drawable(Context context, int resourceId) {
        return AppCompatResources.getDrawable(context, resourceId);
    }
}
