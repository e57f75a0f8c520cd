/*
 * Static helpers for reading asset files, finding the app's cache and crash directories, turning
 * gallery or file URIs into filesystem paths, checking paths and clearing the HTTP cache. Asset
 * readers decode UTF-8 and close their stream in a finally block. Failures are logged or printed
 * and become null, empty or partly filled results rather than thrown exceptions. getCachePath
 * feeds createCrashDir, and clearCache hands off to SpiderHttpCache.
 */
package com.welratec.lib.common;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.welratec.lib.logger.SpiderLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Properties;

public class FileUtil {

    private static final String TAG = "FileUtil";


    /**
     * Lines are appended with no separator, so an asset holding "a" and "b" on two lines returns
     * "ab"; an empty asset gives "" while any open or read error gives null.
     */
    public static String getFromAssets(Context context, String fileName) {

        String Result = "";
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().getAssets().open(fileName);
            InputStreamReader inputReader = new InputStreamReader(inputStream, "UTF-8");

            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";

            while ((line = bufReader.readLine()) != null) {
                Result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    SpiderLogger.getLogger().e(TAG, e.getMessage());
                }
            }
        }

        return Result;
    }

    public static final String CRASH_DIR = "/crash";

    public static final String SCHEME_CONTENT = "content";

    public static final String SCHEME_FILE = "file";

    public static boolean canWriteExternalStorage() {
        // External storage counts only when it is mounted and built in; removable media such as an
        // SD card is treated as not writable.
        return (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && !Environment.isExternalStorageRemovable());
    }

    public static String getCachePath(Context context) {
        String basepath;
        // getExternalCacheDir can still return null after the storage check passes, so the
        // internal cache directory is the fallback.
        if (canWriteExternalStorage() && context.getExternalCacheDir() != null) {
            basepath = context.getExternalCacheDir().getPath();
        } else {
            basepath = context.getCacheDir().getPath();
        }

        return basepath;
    }

    public static File createCrashDir(Context context) {
        String basepath = getCachePath(context);
        // Gives <cache path>/crash, creating it when absent; the File is returned either way.
        File crashDir = new File(basepath, CRASH_DIR);
        if (!crashDir.exists())
            crashDir.mkdirs();
        return crashDir;
    }

    /**
     * 根据data路径获取文件的完整路径
     */
    public static String getAbsoluteFilePath(Activity context, Uri uri) {
        String imagePath = "";
        String scheme;
        if (null != uri) {
            scheme = uri.getScheme();
            // content URIs are looked up through MediaStore's DATA column, and managedQuery ties
            // the cursor to the Activity's lifecycle.
            if (SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = context.managedQuery(uri, filePathColumn, null,
                        null, null);
                if (cursor != null) {
                    int column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    // Only the first row is read; an empty result leaves imagePath as the empty
                    // string.
                    if (cursor.getCount() > 0 && cursor.moveToFirst()) {

                        imagePath = cursor.getString(column_index);
                    }
                }
            } else if (SCHEME_FILE.equalsIgnoreCase(scheme)) {
                // file URIs go through java.net.URI so that escaped characters are decoded into a
                // real path.
                try {
                    File file = new File(new URI(uri.toString()));
                    imagePath = file.getAbsolutePath();
                } catch (URISyntaxException e) {
                    SpiderLogger.getLogger().e(TAG, e.getMessage());
                }
            }

        }

        // A null URI, any other scheme or a failed lookup all return an empty string, never null.
        return imagePath;
    }

    /**
     * 获取文件的格式，如txt,jpg...
     */
    public static String getFileFormat(String filePath) {
        String res = null;
        if (!TextUtils.isEmpty(filePath)) {
            // The suffix keeps its dot, so "/sdcard/a.jpg" gives ".jpg"; no dot, or null or empty
            // input, gives null.
            int pos = filePath.lastIndexOf(".");
            if (pos != -1) {
                res = filePath.substring(pos);
            }
        }
        return res;
    }

    public static boolean isFileExists(String filePath) {
        boolean isExists = false;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            isExists = file.exists();
        }

        return isExists;
    }

    /**
     * The returned Properties is never null; if opening or parsing fails, the error is logged and
     * whatever was loaded so far, possibly nothing, is returned.
     */
    public static Properties loadPropetiesFromAssets(Context context, String fileName) {
        Properties properties = new OrderedProperties();
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().getAssets().open(fileName);
            InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8");
            properties.load(reader);
        } catch (Exception e) {
            SpiderLogger.getLogger().e("loadPropetiesFromAssets", e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    SpiderLogger.getLogger().e("loadPropetiesFromAssets", e.getMessage());
                }
            }
        }

        return properties;
    }

    public static void clearCache(Context context) {
        // Deletes the whole HTTP cache root, including every subdirectory cache.
        SpiderHttpCache.clearAll(context);
    }
}
