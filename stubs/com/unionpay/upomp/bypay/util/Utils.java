// Stand-in for the old UnionPay (UPOMP) plugin's Utils: the caller's package name is not needed.
package com.unionpay.upomp.bypay.util;

public class Utils {

    public static void setPackageName(String name) {
    }
}
