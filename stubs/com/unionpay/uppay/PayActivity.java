// Stand-in for the UnionPay plugin's payment screen (com.unionpay.uppay.PayActivity): there is no UnionPay
// here, so nothing is paid. The screen returns at once to its caller with the extra
// pay_result = "cancel" (result RESULT_OK), as when the user leaves the payment.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    public static final String EXTRA_PAY_RESULT = "pay_result";
    public static final String PAY_RESULT_CANCEL = "cancel";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra(EXTRA_PAY_RESULT, PAY_RESULT_CANCEL);
        setResult(RESULT_OK, data);
        finish();
    }
}
