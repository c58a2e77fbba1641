/*
 * Handles the broadcast by logging it and clearing the data held by the DataManagerHelper
 * singleton; the receiver keeps no state of its own.
 */
package com.common.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.common.app.managers.DataManagerHelper;
import com.priletor.common.utils.NLogger;

public class LocaleChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NLogger.e("on received");
        DataManagerHelper.getInstance().clearDataDataManager();
    }
}
