/*
 * Stores strings, or objects serialized with fastjson, as one file per key in a directory under an
 * HTTP folder in the app cache, with an optional named subdirectory. Instances are pooled per
 * resolved path in a static map, so callers share one object per directory. Each file is named by
 * Md5Util.getMd5 of the key, written through EncryptOutputStream and read back through
 * EncryptInputStream. After every string put, the inner CacheManager totals the directory's file
 * sizes and, above the limit, deletes the file with the oldest modified time; with useLru on,
 * reads refresh that time so recently read entries survive longer.
 */
package com.welratec.lib.common;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welratec.lib.io.EncryptInputStream;
import com.welratec.lib.io.EncryptOutputStream;
import com.welratec.lib.logger.SpiderLogger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 网络请求缓存类
 */

public class SpiderHttpCache {

    private final static String TAG = SpiderHttpCache.class.getSimpleName();

    /**
     * Keyed by the full directory path from getCacheDir, so two dir names share an instance only
     * if they resolve to the same path.
     */
    private static HashMap<String, SpiderHttpCache> cacheMap = new HashMap<String, SpiderHttpCache>();

    private static String CACHE_DIR = "HTTP";
    private Context context;
    private String cacheDir;
    private boolean useLru;
    private CacheManager manager;

    public static SpiderHttpCache getCache(Context context) {
        return getCache(context, null, false);
    }

    /**
     * useLru is applied only when the instance is first created; a later call for the same
     * directory returns the pooled instance with its original setting.
     */
    public static SpiderHttpCache getCache(Context context, String dir,
                                           boolean useLru) {
        String cacheDir = getCacheDir(context, dir);
        SpiderHttpCache cache = cacheMap.get(cacheDir);
        if (cache == null) {
            cache = new SpiderHttpCache(context, cacheDir);
            cache.useLru = useLru;
            cacheMap.put(cacheDir, cache);
        }
        return cache;
    }

    private SpiderHttpCache(Context context, String dir) {
        this.context = context;
        cacheDir = dir;
        // A maxSize of -1 makes checkDirOverSize fall back to DEFAULT_SIZE.
        this.manager = new CacheManager(-1, -1, cacheDir);
        initCacheDir();
    }

    private void initCacheDir() {
        if (!TextUtils.isEmpty(cacheDir)) {
            File dir = new File(cacheDir);
            dir.mkdirs();
        }
    }

    /**
     * Yields <external or internal cache>/HTTP, plus /<dir> when dir is given, so dir "orders"
     * gives .../HTTP/orders; if finding the base path throws, null is returned and dir is not
     * appended.
     */
    private static String getCacheDir(Context context, String dir) {
        String path = null;
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    && !Environment.isExternalStorageRemovable()
                    && context.getExternalCacheDir() != null) {
                path = context.getExternalCacheDir().getPath() + File.separator
                        + CACHE_DIR;
            } else {
                path = context.getCacheDir().getPath() + File.separator
                        + CACHE_DIR;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(dir) && !TextUtils.isEmpty(path)) {
            path += File.separator + dir;
        }

        return path;
    }

    private class CacheManager {
        /**
         * 2 * 1048576 = 2,097,152 bytes, a 2 MiB limit.
         */
        private long DEFAULT_SIZE = 2 * 1048576;
        private long maxSize;
        private String cacheDir;
        private long timeControl;

        public CacheManager(long maxSize, long timeControl, String cacheDir) {
            this.maxSize = maxSize;
            this.timeControl = timeControl;
            this.cacheDir = cacheDir;
        }

        public void modifyFileTime(File file) {
            long time = System.currentTimeMillis();
            if (file != null && file.exists()) {
                file.setLastModified(time);
            }
        }

        /**
         * Only plain files are considered, sorted oldest modified first, and only the oldest is
         * deleted, so one call removes at most a single entry.
         */
        public void removeLruFile() {
            File file = new File(this.cacheDir);
            if (!file.exists()) {
                file.mkdirs();
            }

            File[] files = file.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    File f = new File(dir, filename);
                    if (f.isFile()) {
                        return true;
                    }
                    return false;
                }
            });

            List<File> fileList = Arrays.asList(files);
            Collections.sort(fileList, new Comparator<File>() {
                @Override
                public int compare(File lhs, File rhs) {
                    // The long difference is reduced to its sign rather than cast to int, which
                    // could overflow and flip the order for timestamps far apart.
                    long diff = lhs.lastModified() - rhs.lastModified();
                    return diff < 0 ? -1 : (diff > 0 ? 1 : 0);
                }
            });

            // With a single file the directory is left untouched, even if that file alone exceeds
            // the limit.
            if (fileList.size() > 1) {
                File lruFile = fileList.get(0);
                lruFile.delete();
            }
        }

        /**
         * Counts only files directly in this directory; subdirectories, such as the per-dir caches
         * below the root HTTP folder, are not added.
         */
        public boolean checkDirOverSize() {
            File dir = new File(this.cacheDir);

            this.maxSize = (this.maxSize != -1) ? this.maxSize : DEFAULT_SIZE;

            if (!dir.exists()) {
                return false;
            }
            long size = 0;
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.isFile()) {
                        size += f.length();
                    }
                }
            }
            return size > this.maxSize;
        }
    }

    private String getMd5Key(String key) {
        return Md5Util.getMd5(key);
    }

    /**
     * Recreates the directory if clearAll removed it, but does not create the file itself, so the
     * returned File may not exist yet.
     */
    public File getFile(String key) {
        String k = getMd5Key(key);

        File d = new File(cacheDir);
        if (!d.exists()) {
            d.mkdirs();
        }
        return new File(cacheDir, k);
    }

    /**
     * Overwrites any previous value for the key; write errors are printed and swallowed.
     */
    public void put(String key, String cache) {
        File file = getFile(key);
        BufferedWriter writer = null;
        try {
            EncryptOutputStream fos = new EncryptOutputStream(file);
            writer = new BufferedWriter(new OutputStreamWriter(fos));
            writer.write(cache);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The size check runs after the write, and eviction removes at most one file per put, so
        // the directory can stay above the limit across several puts.
        if (this.manager.checkDirOverSize()) {
            this.manager.removeLruFile();
        }
    }

    public void put(String key, Object obj) {

        try {
            // A serialization error is logged and nothing is stored.
            String jsonStr = JSONObject.toJSONString(obj);
            put(key, jsonStr);

        } catch (Exception e) {
            SpiderLogger.getLogger().e(TAG, e.getMessage());
        }
    }

    public String get(String key) {
        String content = null;
        try {
            File file = getFile(key);
            // Errors inside readFromFile come back as an empty string rather than reaching this
            // catch; this catch handles other failures and also deletes the entry.
            content = readFromFile(file);
        } catch (Exception e) {
            SpiderLogger.getLogger().e(TAG, e.getMessage());
            remove(key);
        }

        return content;
    }

    public Object get(String key, Type type) {
        Object object = null;
        try {
            String content = get(key);
            // Empty content, as returned for an entry that cannot be read, gives null without
            // parsing; a parse failure deletes the entry so it is not parsed again.
            if (!TextUtils.isEmpty(content)) {
                object = JSON.parseObject(content, type);
            }
        } catch (Exception e) {
            SpiderLogger.getLogger().e(TAG, e.getMessage());
            remove(key);
        }
        return object;
    }

    public <T> T get(String key, Class<T> clazz) {
        T object = null;
        try {
            // Unlike the Type overload, content is parsed without an emptiness check, and a
            // failure is only logged, leaving the entry in place and returning null.
            object = JSON.parseObject(get(key), clazz);
        } catch (Exception e) {
            SpiderLogger.getLogger().e(TAG, e.getMessage());
        }

        return object;
    }

    public void remove(String key) {
        File file = getFile(key);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Removes this cache's own directory; getFile recreates it on the next access.
     */
    public void clearAll() {
        File filedir = new File(cacheDir);
        if (filedir.exists()) {
            // a non-empty directory can only be removed after its contents
            deleteFile(cacheDir);
        }
    }

    /**
     * Deletes the root HTTP folder with every subdirectory cache; pooled instances stay in
     * cacheMap and recreate their directories through getFile.
     */
    public static void clearAll(Context context) {
        String cacheDir = getCacheDir(context, null);
        deleteFile(cacheDir);
    }

    /**
     * Recurses depth first, so each child is deleted before File.delete is called on its parent.
     */
    public static void deleteFile(String fullPath) {
        File f_tmp = new File(fullPath);
        if (f_tmp.exists()) {
            if (f_tmp.isDirectory()) {
                File[] files = f_tmp.listFiles();
                for (File file : files) {
                    deleteFile(file.getAbsolutePath());
                }
            }
            f_tmp.delete();
        }
    }

    /**
     * Lines are joined without separators, so a value written with line breaks comes back on one
     * line.
     */
    private String readFromFile(File file) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader reader = null;
        if (file != null) {
            try {
                EncryptInputStream fs = new EncryptInputStream(file);
                reader = new BufferedReader(new InputStreamReader(fs));
                String line = "";
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }

                // Refreshing the modified time after a successful read makes the entry the newest,
                // so removeLruFile evicts the least recently used file rather than the least
                // recently written.
                if (useLru) {
                    manager.modifyFileTime(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing the builder keeps a partly read file from being returned; the caller
                // gets an empty string instead.
                stringBuilder.setLength(0);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        SpiderLogger.getLogger().e(TAG, e.getMessage());
                    }
                }
            }
        }
        return stringBuilder.toString();

    }
}
