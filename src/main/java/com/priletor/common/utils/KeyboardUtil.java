package com.priletor.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard and tells whether it is shown.
 */
public final class KeyboardUtil {

    /**
     * The keyboard counts as shown when it covers more than this share of the window height, so
     * the status and navigation bars alone do not count.
     */
    private static final float KEYBOARD_MIN_HEIGHT_RATIO = 0.15f;

    private KeyboardUtil() {
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Compares the visible part of the window with the window height: the keyboard takes the
     * difference.
     */
    public static boolean isSoftInputVisible(Activity activity) {
        View rootView = activity.getWindow().getDecorView().getRootView();
        Rect visibleFrame = new Rect();
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        int rootHeight = rootView.getHeight();
        int hiddenHeight = rootHeight - visibleFrame.bottom;
        return hiddenHeight > rootHeight * KEYBOARD_MIN_HEIGHT_RATIO;
    }
}
