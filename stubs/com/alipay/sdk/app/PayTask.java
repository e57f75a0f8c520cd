// Stand-in for the Alipay SDK's PayTask: there is no Alipay here, so no payment is made. pay() answers at
// once, as Alipay does when the user leaves the payment, with the result string
// "resultStatus={6001};memo={...};result={}" (6001: the user cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public static final String RESULT_CANCELLED = "resultStatus={6001};memo={用户中途取消};result={}";

    public PayTask(Activity activity) {
    }

    /** Not paid: the order string is not sent anywhere. */
    public String pay(String orderInfo) {
        return RESULT_CANCELLED;
    }
}
