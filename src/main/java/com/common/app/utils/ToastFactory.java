/*
 * Shows StyleableToast messages in four looks: neutral (button colour, centred), success, warn and
 * error, plus a neutral variant with an explicit short length. Each String method returns on empty
 * input. It also shows nothing unless the context is an Activity, because it needs runOnUiThread
 * so callers on any thread can use it. The int overloads resolve a string resource and hand it to
 * the matching String method.
 */
package com.common.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.common.app.R;
import com.priletor.common.utils.ObjectUtil;
import com.muddzdev.styleabletoast.StyleableToast;

public class ToastFactory {

    /**
     * Non-Activity contexts, such as the application context, produce no toast.
     */
    public static void show(Context context, String text) {
        if (ObjectUtil.isAnyEmpty(context, text)) {
            return;
        }
        // runOnUiThread runs the builder at once on the UI thread and posts it there from any
        // other thread.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(() ->
                    new StyleableToast.Builder(context)
                            .text(text)
                            .textColor(Color.WHITE)
                            .gravity(Gravity.CENTER)
                            .cornerRadius(30)
                            .backgroundColor(CommonUtils.getButtonColor())
                            .show()
            );
        }
    }

    /**
     * The null check comes before getString, which would throw on a null context. Empty resolved
     * text is then dropped by the String overload.
     */
    public static void show(Context context, int text) {
        if (context == null) {
            return;
        }
        show(context, context.getString(text));
    }

    /**
     * No gravity is set here, so the library's default position applies, unlike show.
     */
    public static void success(Context context, String text) {
        if (ObjectUtil.isAnyEmpty(context, text)) {
            return;
        }
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(() ->
                    new StyleableToast.Builder(context)
                            .text(text)
                            .textColor(ContextCompat.getColor(context, R.color.grey_300))
                            .cornerRadius(30)
                            .backgroundColor(ContextCompat.getColor(context, R.color.green_600))
                            .show()
            );
        }
    }

    public static void success(Context context, int text) {
        if (context == null) {
            return;
        }
        ToastFactory.success(context, context.getString(text));
    }

    /**
     * Uses light text on a deep-orange background with no gravity set.
     */
    public static void warn(Context context, String text) {
        if (ObjectUtil.isAnyEmpty(context, text)) {
            return;
        }
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(() ->
                    new StyleableToast.Builder(context)
                            .text(text)
                            .textColor(ContextCompat.getColor(context, R.color.primary_color_light))
                            .backgroundColor(ContextCompat.getColor(context, R.color.deep_orange_300))
                            .cornerRadius(30)
                            .show()
            );
        }
    }

    /**
     * There is no null check before getString here, so the context must be non-null.
     */
    public static void warn(Context context, int text) {
        warn(context, context.getString(text));
    }

    /**
     * Error reverses the usual contrast: deep-orange text on a light-grey background.
     */
    public static void error(Context context, String text) {
        if (ObjectUtil.isAnyEmpty(context, text)) {
            return;
        }
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(() ->
                    new StyleableToast.Builder(context)
                            .text(text)
                            .textColor(ContextCompat.getColor(context, R.color.deep_orange_600))
                            .cornerRadius(30)
                            .backgroundColor(ContextCompat.getColor(context, R.color.grey_300))
                            .show()
            );
        }
    }

    public static void error(Context context, int text) {
        if (context == null) {
            return;
        }
        ToastFactory.error(context, context.getString(text));
    }

    /**
     * The same look as show, but with Toast.LENGTH_SHORT set explicitly on the builder.
     */
    public static void showquick(Context context, String text) {
        if (ObjectUtil.isAnyEmpty(context, text)) {
            return;
        }
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(() ->
                    new StyleableToast.Builder(context)
                            .text(text)
                            .textColor(Color.WHITE)
                            .gravity(Gravity.CENTER)
                            .cornerRadius(30)
                            .length(Toast.LENGTH_SHORT)
                            .backgroundColor(CommonUtils.getButtonColor())
                            .show()
            );
        }
    }
}
