/*
 * Broadcast receiver for a cancelled payment. It acts only on intents carrying the "sdkremind"
 * extra: it logs that value, shows the pay-cancel toast, then reports cancellation with type 5 to
 * the PayManager's current callback.
 */
package com.welratec.lib.pay.ccb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welratec.lib.SpiderResources;
import com.welratec.lib.common.ToastUtil2;
import com.welratec.lib.log.Logger;
import com.welratec.lib.pay.PayManager;

public class CCBCancelPayReceiver extends BroadcastReceiver {

    private static final String TAG = CCBCancelPayReceiver.class.getSimpleName();

    private static final String REMIND_KEY = "sdkremind";

    @Override
    public void onReceive(Context context, Intent intent) {

        // Intents without the extra end here, so no toast or cancel callback fires.
        if (intent == null || !intent.hasExtra(REMIND_KEY)) {
            return;
        }

        String sdkRemind = intent.getStringExtra(REMIND_KEY);

        String TMETHOD = "[" + TAG + " - onReceive] ";
        Logger.getInstance().info(TAG, TMETHOD + "sdkRemind: " + sdkRemind);

        // 2 * 1000 is passed as the toast's display time.
        ToastUtil2.show(context, SpiderResources.string.pay_cancel, 2 * 1000);
        PayManager.getInstance().getCallback().onCancel(5);
    }
}
