package com.priletor.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Checks for and opens other apps.
 */
public final class AppUtil {

    private AppUtil() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the app's Play Store page, so a missing app can be installed.
     */
    public static void openApp(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName)));
    }

    /**
     * Returns a fb:// link that opens the web link inside the Facebook app (packageName) when it
     * is installed, otherwise the web link itself.
     */
    public static String getFacebookLinkUrl(Context context, String packageName, String link) {
        if (isAppInstalled(context, packageName)) {
            return "fb://facewebmodal/f?href=" + link;
        }
        return link;
    }
}
