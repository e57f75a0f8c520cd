// Stand-in for Baidu map's SDKInitializer: there is no map engine to start; the call only notes it was made.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
