/*
 * Caches one of two cinema lists in a local table and searches it by keyword. insertCinemaInfo
 * replaces the rows of one list in a single transaction, getCinemaList reads matching rows back
 * into CinemaInfo objects, and clearData empties both lists. The boolean on insert and the "y"/"n"
 * string on search select the same list and must agree.
 */
package com.welratec.film.sqlite;

import android.content.ContentValues;
import android.content.Context;

import com.welratec.film.entity.CinemaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 影院列表的本地缓存（cinema_info_table），用于按关键字搜索影院。isMain为"y"的是影院页的列表，"n"的是购票选影院的列表
 */
public class CinemaInfoService extends BaseDbService {

	private static final String TAG = "CinemaInfoService";
	private static final String TABLE_CINEMA_INFO = "cinema_info_table";
	private static CinemaInfoService cinemaInfoService = null;

	public synchronized static CinemaInfoService getIntance(Context context) {
		if (cinemaInfoService == null) {
			cinemaInfoService = new CinemaInfoService(context.getApplicationContext());
		}
		return cinemaInfoService;
	}

	public CinemaInfoService(Context context) {
		super(context, TAG);
	}

	/**
	 * 保存影院列表，先清除同一列表（isMain相同）的旧数据
	 * 
	 * @param isMain
	 *            true为影院页的列表，false为购票选影院的列表
	 */
	public synchronized void insertCinemaInfo(List<CinemaInfo> cinemas, boolean isMain) {
		// A null list leaves the cache as it is, while an empty list still runs the delete and so
		// empties that list.
		if (cinemas == null) {
			return;
		}
		String mainFlag = isMain ? "y" : "n";
		write(db -> {
			// The delete and the inserts commit together. If anything throws, such as a null
			// element in cinemas, setTransactionSuccessful is skipped and endTransaction rolls
			// back, so the old rows stay; write then logs the exception.
			db.beginTransaction();
			try {
				db.delete(TABLE_CINEMA_INFO, "isMain=?", new String[] { mainFlag });
				for (CinemaInfo cinema : cinemas) {
					ContentValues cv = new ContentValues();
					cv.put("cinemaId", cinema.getCinemaId());
					cv.put("cinemaName", cinema.getCinemaName());
					cv.put("substation", cinema.getSubstation());
					cv.put("pFlag", cinema.getpFlag());
					cv.put("bFlag", cinema.getbFlag());
					cv.put("subwayLines", cinema.getSubwayLines());
					cv.put("business", cinema.getBusiness());
					cv.put("distance", cinema.getDistance());
					cv.put("cinemaIndex", cinema.getCinemaIndex());
					cv.put("cinemaAdd", cinema.getCinemaAdd());
					cv.put("threedGlasses", cinema.getThreedGlasses());
					cv.put("park", cinema.getPark());
					cv.put("isMain", mainFlag);
					cv.put("longitude", cinema.getLongitude());
					cv.put("latitude", cinema.getLatitude());
					db.insert(TABLE_CINEMA_INFO, null, cv);
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		});
	}

	/**
	 * 按关键字（影院名或地址中包含）搜索影院，按保存的顺序返回
	 * 
	 * @param isMain
	 *            "y"为影院页的列表，"n"为购票选影院的列表
	 * @return 搜索结果，没有时为空列表
	 */
	public synchronized List<CinemaInfo> getCinemaList(String keyword, String isMain) {
		// The same list is filled by the reader and passed as the fallback, so if reading fails
		// part way the caller gets the cinemas read so far rather than an empty list.
		List<CinemaInfo> cinemas = new ArrayList<CinemaInfo>();
		// The keyword is trimmed and wrapped for LIKE, so " abc " becomes %abc%. A null or blank
		// keyword gives %%, which matches every row with a non-null name or address. SQLite's LIKE
		// ignores case only for ASCII letters, and a % or _ in the keyword acts as a wildcard.
		String like = "%" + (keyword == null ? "" : keyword.trim()) + "%";
		return read(db -> db.rawQuery("select * from " + TABLE_CINEMA_INFO
				+ " where isMain=? and (cinemaName like ? or cinemaAdd like ?) order by rowid",
				new String[] { isMain, like, like }), cursor -> {
			while (cursor.moveToNext()) {
				CinemaInfo cinema = new CinemaInfo();
				cinema.setCinemaId(cursor.getString(cursor.getColumnIndex("cinemaId")));
				cinema.setCinemaName(cursor.getString(cursor.getColumnIndex("cinemaName")));
				cinema.setSubstation(cursor.getString(cursor.getColumnIndex("substation")));
				cinema.setpFlag(cursor.getString(cursor.getColumnIndex("pFlag")));
				cinema.setbFlag(cursor.getString(cursor.getColumnIndex("bFlag")));
				cinema.setSubwayLines(cursor.getString(cursor.getColumnIndex("subwayLines")));
				cinema.setBusiness(cursor.getString(cursor.getColumnIndex("business")));
				// distance is read as a double; every other column is read as a string.
				cinema.setDistance(cursor.getDouble(cursor.getColumnIndex("distance")));
				cinema.setCinemaIndex(cursor.getString(cursor.getColumnIndex("cinemaIndex")));
				cinema.setCinemaAdd(cursor.getString(cursor.getColumnIndex("cinemaAdd")));
				cinema.setThreedGlasses(cursor.getString(cursor.getColumnIndex("threedGlasses")));
				cinema.setPark(cursor.getString(cursor.getColumnIndex("park")));
				cinema.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
				cinema.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
				cinemas.add(cinema);
			}
			return cinemas;
		}, cinemas);
	}

	/**
	 * 清除所有缓存的影院
	 */
	public synchronized void clearData() {
		write(db -> db.delete(TABLE_CINEMA_INFO, null, null));
	}
}
