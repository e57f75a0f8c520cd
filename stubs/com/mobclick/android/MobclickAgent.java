// Stand-in for the old Umeng analytics' com.mobclick.android.MobclickAgent: session and error reports
// are no-ops.
package com.mobclick.android;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onError(Context context) {
    }
}
