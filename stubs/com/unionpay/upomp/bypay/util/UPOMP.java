// Stand-in for the old UnionPay (UPOMP) plugin's UPOMP: no plugin runs here, so no payment ever gives a
// result (getPayResult() is null: not paid).
package com.unionpay.upomp.bypay.util;

public class UPOMP {

    private static String payResult;

    public static void init() {
        payResult = null;
    }

    public static String getPayResult() {
        return payResult;
    }
}
