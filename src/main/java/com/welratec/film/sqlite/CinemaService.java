/*
 * Stores favourite cinemas, one row per save, and answers membership and count queries through
 * BaseDbService. save has no duplicate check, so saving the same cinema twice adds two rows and
 * raises getMyfavCinemaListSize by two. A failed count reads as 0, so find then answers false.
 */
package com.welratec.film.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * 数据库操作：用户收藏的影院（t_cinema，每行为影院id、城市代码、用户id）
 */
public class CinemaService extends BaseDbService {

	private static final String TAG = "CinemaService";
	private static final String TABLE_CINEMA = "t_cinema";
	private static CinemaService cinemaService = null;

	public synchronized static CinemaService getInstance(Context context) {
		if (cinemaService == null) {
			cinemaService = new CinemaService(context.getApplicationContext());
		}
		return cinemaService;
	}

	public CinemaService(Context context) {
		super(context, TAG);
	}

	/**
	 * 收藏影院
	 */
	public synchronized void save(String cinemaId, String cityCode, String userId) {
		write(db -> {
			ContentValues cv = new ContentValues();
			cv.put("cinemaId", cinemaId);
			// A null city code is stored as an empty string; the other two values go in as given.
			cv.put("citycode", cityCode == null ? "" : cityCode);
			cv.put("userId", userId);
			db.insert(TABLE_CINEMA, null, cv);
		});
	}

	/**
	 * 取消收藏：删除该影院的所有记录
	 */
	public synchronized void delete(String cinemaId) {
		// Matches on cinemaId alone, so the cinema is removed from every user's favourites, not
		// just the current user's.
		write(db -> db.delete(TABLE_CINEMA, "cinemaId=?", new String[] { cinemaId }));
	}

	/**
	 * 清除该用户的所有收藏
	 */
	public synchronized void clear(String userId) {
		write(db -> db.delete(TABLE_CINEMA, "userId=?", new String[] { userId }));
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
		return read(db -> db.query(TABLE_CINEMA, new String[] { "cinemaId" }, selection, args, null, null, null),
				Cursor::getCount, 0);
	}
}
