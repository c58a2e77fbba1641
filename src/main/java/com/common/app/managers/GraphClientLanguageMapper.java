package com.common.app.managers;

import android.content.Context;

import java.util.Locale;

public class GraphClientLanguageMapper {
    /**
     * Chinese maps to zh_TW for the Hant script or Taiwan and Hong Kong, and to zh_CN otherwise. Other locales return the
     * bare language code.
     */
    public static String getShopifyLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String lang = locale.getLanguage();
        String country = locale.getCountry();
        String script = locale.getScript();

        if ("zh".equalsIgnoreCase(lang)) {
            return "hant".equalsIgnoreCase(script) || "TW".equalsIgnoreCase(country) || "HK".equalsIgnoreCase(country) ? "zh_TW" : "zh_CN";
        }
        return lang;
    }
}
