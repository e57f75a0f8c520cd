package com.welratec.film.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welratec.lib.logger.SpiderLogger;

/**
 * 数据库操作：用户对影片的评价（t_film_eva，userId为主键，每个用户只保留最近一次评价）
 */
public class FilmEvaService {

	private static final String TAG = "FilmEvaService";
	private static final String TABLE_FILM_EVA = "t_film_eva";
	private static FilmEvaService filmEvaService = null;
	private SqliteUtil dbOpenHelper;

	public synchronized static FilmEvaService getInstance(Context context) {
		if (filmEvaService == null) {
			filmEvaService = new FilmEvaService(context.getApplicationContext());
		}
		return filmEvaService;
	}

	public FilmEvaService(Context context) {
		dbOpenHelper = new SqliteUtil(context);
	}

	/**
	 * 保存评价，该用户已有的评价被替换
	 * 
	 * @param evaluate
	 *            "goodEva"或"badEva"
	 */
	public synchronized void save(String filmId, String userId, String evaluate) {
		SQLiteDatabase db = null;
		try {
			db = dbOpenHelper.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("filmId", filmId);
			cv.put("userId", userId);
			cv.put("evaluate", evaluate);
			db.insertWithOnConflict(TABLE_FILM_EVA, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
		} catch (Exception e) {
			SpiderLogger.getLogger().e(TAG, e.toString());
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	public synchronized void delete(String filmId, String userId) {
		SQLiteDatabase db = null;
		try {
			db = dbOpenHelper.getWritableDatabase();
			db.delete(TABLE_FILM_EVA, "filmId=? and userId=?", new String[] { filmId, userId });
		} catch (Exception e) {
			SpiderLogger.getLogger().e(TAG, e.toString());
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * 该用户对影片的评价，没有时为""
	 */
	public synchronized String find(String filmId, String userId) {
		String evaluate = "";
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbOpenHelper.getReadableDatabase();
			cursor = db.query(TABLE_FILM_EVA, new String[] { "evaluate" }, "filmId=? and userId=?",
					new String[] { filmId, userId }, null, null, null);
			if (cursor.moveToFirst()) {
				evaluate = cursor.getString(0);
			}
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
		return evaluate == null ? "" : evaluate;
	}
}
