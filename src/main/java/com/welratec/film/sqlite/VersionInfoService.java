/*
 * Keeps two tables that each hold at most one row: t_version for the stored app version details
 * and t_word for one word with its tag. Each insert method deletes its table's rows and writes one
 * new row inside a transaction, so a reader sees either the old contents or the new ones. Each
 * getter reads only the first row its query returns. As in the ticket store, every method takes a
 * fresh handle from SqliteUtil, logs errors instead of throwing, and closes the handle in finally;
 * unlike it, these methods are not synchronized.
 */
package com.welratec.film.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welratec.film.entity.ApkVersion;
import com.welratec.lib.logger.SpiderLogger;

/**
 * The type Version info service.
 */
public class VersionInfoService {
    private static final String TABLE_VERSION = "t_version";
    private static final String TABLE_WORD = "t_word";
    private SqliteUtil sqliteUtil;
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static VersionInfoService versionInfoService = null;

    /**
     * Gets instance.
     *
     * @param mContext the context
     * @return the instance
     */
    public synchronized static VersionInfoService getInstance(Context mContext) {
        // The lock on the class keeps concurrent first calls from creating two instances; later
        // context arguments are ignored.
        if (versionInfoService == null) {
            versionInfoService = new VersionInfoService(mContext);
        }
        return versionInfoService;
    }

    /**
     * Instantiates a new Version info service.
     *
     * @param mContext the context
     */
    public VersionInfoService(Context mContext) {
        // Each instance builds its own helper from the given context.
        sqliteUtil = new SqliteUtil(mContext);
    }

    /**
     * Insert word.
     *
     * @param wordString the word string
     * @param tag        the tag
     */
    public void insertWord(String wordString, String tag) {
        SQLiteDatabase db = null;
        try {
            db = sqliteUtil.getWritableDatabase();
            if (db.isOpen()) {
                // setTransactionSuccessful followed by endTransaction commits the delete and
                // insert together; if the insert is rejected and returns -1, the commit still
                // happens and leaves the table empty.
                db.beginTransaction();
                // Clears every stored word whatever its tag, so saving under tag B removes the
                // word saved under tag A.
                db.delete(TABLE_WORD, null, null);
                ContentValues cv = new ContentValues();
                cv.put("word", wordString);
                cv.put("tag", tag);
                db.insert(TABLE_WORD, null, cv);
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        } catch (Exception e) {
            SpiderLogger.getLogger().e("exception", e.toString());
            if (db != null) {
                db.close();
            }
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 保存版本信息
     *
     * @param verBean 版本信息
     */
    public void insertVersion(ApkVersion verBean) {
        SQLiteDatabase db = null;
        try {
            db = sqliteUtil.getWritableDatabase();
            if (db.isOpen()) {
                db.beginTransaction();
                // Same replace-in-one-transaction pattern as insertWord: the table ends with just
                // this version row.
                db.delete(TABLE_VERSION, null, null);
                ContentValues values = new ContentValues();
                values.put("ver_code", verBean.getVersion());
                values.put("ver_info", verBean.getVersionDes());
                values.put("ver_url", verBean.getDownUrl());
                values.put("ver_size", verBean.getSize());
                values.put("ver_date", verBean.getDate());
                db.insert(TABLE_VERSION, null, values);
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        } catch (Exception e) {
            SpiderLogger.getLogger().e("exception", e.toString());
            if (db != null) {
                db.close();
            }
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 获取相应tag的词语
     *
     * @param tag 标签
     * @return 未获取到将会返回空字符串
     */
    public String getWord(String tag) {
        SQLiteDatabase db = null;
        // Stays empty when the handle is not open, no row carries the tag, or the query throws.
        String ver = "";
        try {
            // Brackets quote the column names; the word is column 0 of each result row.
            String[] columns = {"[word]", "[tag]"};
            db = sqliteUtil.getReadableDatabase();
            if (!db.isOpen()) {
                return ver;
            }
            // The tag is passed as a bound argument rather than concatenated into the SQL.
            Cursor cursor = db.query(TABLE_WORD, columns, "[tag]=?", new String[]{tag}, null,
                    null, null);
            // Reads only the first match; insertWord leaves at most one row anyway.
            if (cursor.moveToNext()) {
                ver = cursor.getString(0);
            }
            cursor.close();
        } catch (Exception e) {
            SpiderLogger.getLogger().e("VersionInfoService", e.toString());
            if (db != null) {
                db.close();
            }
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return ver;
    }

    /**
     * 获取版本信息
     *
     * @return 未获取到将会返回null
     */
    public ApkVersion getVersionInfo() {
        SQLiteDatabase db = null;
        // Stays null when the handle is not open, the table is empty, or the query throws, so
        // callers must check for null.
        ApkVersion apkVersion = null;
        try {
            // This order fixes the getString indices below: 0 code, 1 description, 2 URL, 3 size,
            // 4 date. Reordering the array means changing those indices.
            String[] columns = {"[ver_code]", "[ver_info]", "[ver_url]", "[ver_size]", "[ver_date]"};
            db = sqliteUtil.getReadableDatabase();
            if (!db.isOpen()) {
                return apkVersion;
            }
            // No selection, so this returns whatever row the table holds; insertVersion keeps at
            // most one.
            Cursor cursor = db.query(TABLE_VERSION, columns, null, null, null,
                    null, null);
            if (cursor.moveToNext()) {
                apkVersion = new ApkVersion();
                apkVersion.setVersion(cursor.getString(0));
                apkVersion.setVersionDes(cursor.getString(1));
                apkVersion.setDownUrl(cursor.getString(2));
                apkVersion.setSize(cursor.getString(3));
                apkVersion.setDate(cursor.getString(4));
            }
            cursor.close();
        } catch (Exception e) {
            SpiderLogger.getLogger().e("VersionInfoService", e.toString());
            if (db != null) {
                db.close();
            }
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return apkVersion;
    }


}
