// Stand-in for the old UnionPay (UPOMP) plugin's Utils: only the caller's package name is kept.
package com.unionpay.upomp.bypay.util;

public class Utils {

    private static String packageName;

    public static void setPackageName(String name) {
        packageName = name;
    }
}
