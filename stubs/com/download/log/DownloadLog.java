// Stand-in for the Alipay SDK's download log (com.download.log.DownloadLog): writes to android.util.Log.
package com.download.log;

import android.util.Log;

public class DownloadLog {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
