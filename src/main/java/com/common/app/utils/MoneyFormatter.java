/*
 * Turns double amounts into money strings. It picks a locale currency format, a fixed "K"-prefixed
 * pattern or the shop's currency symbol, using flags read from DataManagerHelper on every call.
 */
package com.common.app.utils;

import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class MoneyFormatter {

    /**
     * The checks run in order. The custom-symbol flag wins, then the fully custom format applies
     * outside admin mode, and otherwise the shop symbol is prefixed to the default locale's
     * "#,##0.00" output.
     */
    public static String getFormattedMoneyValue(double value) {
        DataManagerHelper dataManagerHelper = DataManagerHelper.getInstance();
        if (dataManagerHelper.isSupportCustomCurrencySymbol()) {
            Locale locale = new Locale(dataManagerHelper.getCusomCurrencyLocalContry(), dataManagerHelper.getCusomCurrencyLocalContry());
            String s = NumberFormat.getCurrencyInstance(locale).format(value);
            return s.replace("Rp", "Rp "); // add space between Rp and count
        }

        if (dataManagerHelper.fullyCustomPriceFormat() && !dataManagerHelper.isAdminMode()) {
            // Fixed US symbols make 1234.5 print as "K1,234.50" whatever the device locale is.
            DecimalFormatSymbols custom = new DecimalFormatSymbols(Locale.US);
            custom.setDecimalSeparator('.');
            custom.setGroupingSeparator(',');

            return "K" + new DecimalFormat("#,##0.00", custom).format(value);
        }

        return DataManager.getInstance().getShopCurrencySymbol() + new DecimalFormat("#,##0.00").format(value);
    }

    /**
     * Always shows two decimals with a comma for grouping and a dot for decimals. For example, 0.5
     * gives "0.50" and -1234 gives "-1,234.00".
     */
    public static String getFormattedMoneyValueWithNoCurrencySymbol(double value) {
        DecimalFormatSymbols custom = new DecimalFormatSymbols(Locale.US);
        custom.setDecimalSeparator('.');
        custom.setGroupingSeparator(',');

        return new DecimalFormat("#,##0.00", custom).format(value);
    }

    public static double roundUpWithTwoDecimal(double amount) {
        BigDecimal bd = BigDecimal.valueOf(amount);
        bd = bd.setScale(2, BigDecimal.ROUND_DOWN);
        return Double.parseDouble(bd.toString());
    }
}
