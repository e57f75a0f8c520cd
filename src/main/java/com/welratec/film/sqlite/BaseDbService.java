/*
 * Subclasses pass lambdas for the statement and for reading the cursor. No exception leaves either
 * helper, so a caller cannot tell a failure from a normal result except through read's fallback.
 */
package com.welratec.film.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welratec.lib.logger.SpiderLogger;

/**
 * 本地库操作的共用部分：每次操作时打开库，出错时记日志，用后关闭游标和库
 */
abstract class BaseDbService {

	private final String tag;
	private final SqliteUtil dbOpenHelper;

	/** 在打开的库上做的一次写操作 */
	interface Write {
		void run(SQLiteDatabase db);
	}

	/** 在打开的库上做的一次查询 */
	interface Query {
		Cursor query(SQLiteDatabase db);
	}

	/** 从查询结果读出所要的值 */
	interface Read<T> {
		T read(Cursor cursor);
	}

	BaseDbService(Context context, String tag) {
		this.tag = tag;
		dbOpenHelper = new SqliteUtil(context);
	}

	/**
	 * 打开可写的库执行写操作
	 */
	protected void write(Write write) {
		SQLiteDatabase db = null;
		try {
			db = dbOpenHelper.getWritableDatabase();
			// An exception here is only logged; write returns normally and the caller never learns
			// that the write failed.
			write.run(db);
		} catch (Exception e) {
			SpiderLogger.getLogger().e(tag, e.toString());
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * 打开只读的库查询并读出结果
	 * 
	 * @param fallback
	 *            出错时的返回值
	 */
	protected <T> T read(Query query, Read<T> read, T fallback) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbOpenHelper.getReadableDatabase();
			cursor = query.query(db);
			// The value is computed before finally closes the cursor, so a Read must not keep the
			// cursor or anything backed by it.
			return read.read(cursor);
		} catch (Exception e) {
			SpiderLogger.getLogger().e(tag, e.toString());
			return fallback;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
	}
}
