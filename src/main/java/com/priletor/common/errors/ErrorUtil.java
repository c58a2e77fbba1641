package com.priletor.common.errors;

import android.content.Context;

import com.common.app.R;

/**
 * Error messages shown to the user, by error code. Code 100 is the generic error; any other code
 * gives the generic message with the code appended. init must run first, in Application.onCreate.
 */
public final class ErrorUtil {

    public static final int ERROR_GENERIC = 100;

    private static Context mContext;

    private ErrorUtil() {
    }

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static String getErrorString(int code) {
        String message = mContext.getString(R.string.error_default);
        if (code == ERROR_GENERIC) {
            return message;
        }
        return message + " (" + code + ")";
    }
}
