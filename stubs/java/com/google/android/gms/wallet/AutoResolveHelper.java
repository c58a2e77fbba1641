/*
 * Stand-in for com.google.android.gms.wallet (Google Pay): the result code and status of a failed
 * payment request. Google Pay is not available in this build, so the status says so.
 */
package com.google.android.gms.wallet;

import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Reads the outcome of a Google Pay request.
 */
public final class AutoResolveHelper {

    /** Activity result code of a failed request (beside RESULT_OK -1 and RESULT_CANCELED 0). */
    public static final int RESULT_ERROR = 1;

    private AutoResolveHelper() {
    }

    public static Status getStatusFromIntent(Intent data) {
        return new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Pay is not available");
    }
}
