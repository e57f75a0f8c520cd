/*
 * Names the subdirectories used with SpiderHttpCache and reports when a cached entry was last
 * written, or last read for LRU caches, as epoch milliseconds in decimal text.
 */
package com.welratec.lib.common;

import android.content.Context;

import java.io.File;

public class SSHttpCacheHelper {
    private static final String TAG = SSHttpCacheHelper.class.getSimpleName();


    public static final String PROVINCE_DIR = "province";


    public static final String ADS_DIR = "ads";

    public static final String LIMIT_DIR = "limit";

    public static final String HOME_DIR = "home";


    public static final String FAVORITE_DIR = "favorite";


    public static final String CART_DIR = "cart";


    public static final String ORDER_DIR = "orders";

    public static final String VOUCHER_DIR = "vouchers";


    /**
     * Returns the same fixed key whatever the context.
     */
    public static String getNearyFilterKey(Context context) {
        return "getSearchConfiguration";
    }

    private static final String LQUERYTIME = "lQueryTime";

    /**
     * Fetches the pooled cache for dir; if this is the first request for that directory, it is
     * created with useLru off.
     */
    public static String getLQueryTime(Context context, String dir, String key) {
        SpiderHttpCache cache = SpiderHttpCache.getCache(context, dir, false);

        return getLQueryTime(context, cache, key);
    }

    public static String getLQueryTime(Context context, SpiderHttpCache cache, String key) {
        // Stays empty when the cache is null or the key's file does not exist; a file last
        // modified at 1000 ms yields "1000".
        String lqTime = "";
        if (cache != null) {
            File file = cache.getFile(key);
            if (file.exists()) {
                lqTime = file.lastModified() + "";
            }
        }

        return lqTime;
    }
}
