/*
 * Stores each user's rating of a film in the t_film_eva table through BaseDbService's write and
 * read helpers. Every public method is synchronized on the instance, so saves, deletes and lookups
 * on a shared instance do not interleave. save upserts by conflict replacement, delete removes by
 * film and user, and find returns the stored rating or "".
 */
package com.welratec.film.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库操作：用户对影片的评价（t_film_eva，userId为主键，每个用户只保留最近一次评价）
 */
public class FilmEvaService extends BaseDbService {

	private static final String TAG = "FilmEvaService";
	private static final String TABLE_FILM_EVA = "t_film_eva";
	private static FilmEvaService filmEvaService = null;

	/**
	 * Keeps the application context rather than the caller's, so the cached instance does not hold
	 * an Activity alive.
	 */
	public synchronized static FilmEvaService getInstance(Context context) {
		if (filmEvaService == null) {
			filmEvaService = new FilmEvaService(context.getApplicationContext());
		}
		return filmEvaService;
	}

	public FilmEvaService(Context context) {
		super(context, TAG);
	}

	/**
	 * 保存评价，该用户已有的评价被替换
	 * 
	 * @param evaluate
	 *            "goodEva"或"badEva"
	 */
	public synchronized void save(String filmId, String userId, String evaluate) {
		write(db -> {
			ContentValues cv = new ContentValues();
			cv.put("filmId", filmId);
			cv.put("userId", userId);
			cv.put("evaluate", evaluate);
			// If this row conflicts on a unique or primary key, SQLite deletes the old row and
			// inserts this one, so a second save replaces the first.
			db.insertWithOnConflict(TABLE_FILM_EVA, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
		});
	}

	public synchronized void delete(String filmId, String userId) {
		write(db -> db.delete(TABLE_FILM_EVA, "filmId=? and userId=?", new String[] { filmId, userId }));
	}

	/**
	 * 该用户对影片的评价，没有时为""
	 */
	public synchronized String find(String filmId, String userId) {
		String evaluate = read(db -> db.query(TABLE_FILM_EVA, new String[] { "evaluate" }, "filmId=? and userId=?",
				new String[] { filmId, userId }, null, null, null),
				cursor -> cursor.moveToFirst() ? cursor.getString(0) : "", "");
		// Cursor.getString gives null for a NULL column, and that case is also turned into "".
		return evaluate == null ? "" : evaluate;
	}
}
