package com.welratec.film.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welratec.lib.logger.SpiderLogger;

/**
 * 数据库操作：用户收藏的影院（t_cinema，每行为影院id、城市代码、用户id）
 */
public class CinemaService {

	private static final String TAG = "CinemaService";
	private static final String TABLE_CINEMA = "t_cinema";
	private static CinemaService cinemaService = null;
	private SqliteUtil dbOpenHelper;

	public synchronized static CinemaService getInstance(Context context) {
		if (cinemaService == null) {
			cinemaService = new CinemaService(context.getApplicationContext());
		}
		return cinemaService;
	}

	public CinemaService(Context context) {
		dbOpenHelper = new SqliteUtil(context);
	}

	/**
	 * 收藏影院
	 */
	public synchronized void save(String cinemaId, String cityCode, String userId) {
		SQLiteDatabase db = null;
		try {
			db = dbOpenHelper.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("cinemaId", cinemaId);
			cv.put("citycode", cityCode == null ? "" : cityCode);
			cv.put("userId", userId);
			db.insert(TABLE_CINEMA, null, cv);
		} catch (Exception e) {
			SpiderLogger.getLogger().e(TAG, e.toString());
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * 取消收藏：删除该影院的所有记录
	 */
	public synchronized void delete(String cinemaId) {
		SQLiteDatabase db = null;
		try {
			db = dbOpenHelper.getWritableDatabase();
			db.delete(TABLE_CINEMA, "cinemaId=?", new String[] { cinemaId });
		} catch (Exception e) {
			SpiderLogger.getLogger().e(TAG, e.toString());
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * 清除该用户的所有收藏
	 */
	public synchronized void clear(String userId) {
		SQLiteDatabase db = null;
		try {
			db = dbOpenHelper.getWritableDatabase();
			db.delete(TABLE_CINEMA, "userId=?", new String[] { userId });
		} catch (Exception e) {
			SpiderLogger.getLogger().e(TAG, e.toString());
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * 该用户是否收藏了该影院
	 */
	public synchronized boolean find(String cinemaId, String userId) {
		return count("cinemaId=? and userId=?", new String[] { cinemaId, userId }) > 0;
	}

	/**
	 * 该用户收藏的影院数量
	 */
	public synchronized int getMyfavCinemaListSize(String userId) {
		return count("userId=?", new String[] { userId });
	}

	private int count(String selection, String[] args) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		int count = 0;
		try {
			db = dbOpenHelper.getReadableDatabase();
			cursor = db.query(TABLE_CINEMA, new String[] { "cinemaId" }, selection, args, null, null, null);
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
