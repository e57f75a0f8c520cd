package com.welratec.film.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welratec.lib.logger.SpiderLogger;

/**
 * 数据库操作：约会报名人是否已查看过（apply_user_table，每行为约会id、登录用户id、报名用户id）
 */
public class ApplyUserService {

	private static final String TAG = "ApplyUserService";
	private static final String TABLE_APPLY_USER = "apply_user_table";
	private static ApplyUserService applyUserService = null;
	private SqliteUtil dbOpenHelper;

	public synchronized static ApplyUserService getInstance(Context context) {
		if (applyUserService == null) {
			applyUserService = new ApplyUserService(context.getApplicationContext());
		}
		return applyUserService;
	}

	public ApplyUserService(Context context) {
		dbOpenHelper = new SqliteUtil(context);
	}

	/**
	 * 记录登录用户已查看过该报名人
	 */
	public synchronized void insertApplyUser(String dateId, String loginUserId, String applyUserId) {
		SQLiteDatabase db = null;
		try {
			db = dbOpenHelper.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("dateId", dateId);
			cv.put("loginUserId", loginUserId);
			cv.put("applyUserId", applyUserId);
			db.insert(TABLE_APPLY_USER, null, cv);
		} catch (Exception e) {
			SpiderLogger.getLogger().e(TAG, e.toString());
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * 本地是否有登录用户在该约会下的报名记录
	 */
	public synchronized boolean isHaveApplyUser(String dateId, String loginUserId) {
		return count("dateId=? and loginUserId=?", new String[] { dateId, loginUserId }) > 0;
	}

	/**
	 * 该报名人是否还没有被登录用户查看过
	 */
	public synchronized boolean isNewApplyUser(String dateId, String loginUserId, String applyUserId) {
		return count("dateId=? and loginUserId=? and applyUserId=?", new String[] { dateId, loginUserId,
				applyUserId }) == 0;
	}

	private int count(String selection, String[] args) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		int count = 0;
		try {
			db = dbOpenHelper.getReadableDatabase();
			cursor = db.query(TABLE_APPLY_USER, new String[] { "dateId" }, selection, args, null, null, null);
			count = cursor.getCount();
		} catch (Exception e) {
			SpiderLogger.getLogger().e(TAG, e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return count;
	}
}
