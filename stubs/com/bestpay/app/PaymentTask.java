// Stand-in for BestPay's PaymentTask: there is no BestPay here, so nothing is paid. pay() opens the
// stand-in payment screen PaymentTask.CancelActivity for a result; it returns at once with
// RESULT_CANCELED and the extra result = "取消支付" (the user cancelled).
package com.bestpay.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentTask {

    public static final int REQUEST_CODE_PAY = 1000;

    private final Activity activity;

    public PaymentTask(Activity activity) {
        this.activity = activity;
    }

    public void pay(String orderInfo) {
        Intent intent = new Intent(activity, CancelActivity.class);
        intent.putExtra("order", orderInfo);
        activity.startActivityForResult(intent, REQUEST_CODE_PAY);
    }

    /** The stand-in payment screen: answers "cancelled" and closes. */
    public static class CancelActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent data = new Intent();
            data.putExtra("result", "取消支付");
            setResult(RESULT_CANCELED, data);
            finish();
        }
    }
}
