/*
 * Keeps seat data as one text value per seatInfoId in seat_info_table, using the same synchronized
 * open, operate, close pattern as the other services. seatInfoId is not a key, so inserting the
 * same id twice adds a second row rather than replacing the first. getSeatInfo returns "" when
 * nothing matches or an error is logged.
 */
package com.welratec.film.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welratec.lib.logger.SpiderLogger;

public class SeatService {
	private SqliteUtil dbOpenHelper;
	private static final String TABLE_SEAT = "seat_info_table";
	private static SeatService seatService = null;

	public static synchronized SeatService getInstance(Context context) {
		if (seatService == null) {
			seatService = new SeatService(context);
		}
		return seatService;
	}

	public SeatService(Context context) {
		this.dbOpenHelper = new SqliteUtil(context);
	}

	public synchronized void insertSeatInfo(String seatInfoId, String seatInfo) {
		SQLiteDatabase db = null;
		try {
			db = dbOpenHelper.getWritableDatabase();
			if (db.isOpen()) {
				ContentValues cv = new ContentValues();
				cv.put("seatInfoId", seatInfoId);
				cv.put("seatInfo", seatInfo);
				db.insert(TABLE_SEAT, null, cv);
			}
		} catch (Exception e) {
			SpiderLogger.getLogger().e("SeatService", e.toString());
		} finally {
			if (null != db) {
				db.close();
			}
		}
	}

	/**
	 * 
	 * @param seatInfoId
	 * @return
	 */
	public synchronized String getSeatInfo(String seatInfoId) {
		// Stays "" when no row matches or the query fails.
		String seatInfo = "";
		SQLiteDatabase db = null;
		try {
			db = dbOpenHelper.getReadableDatabase();

			if (db.isOpen()) {
				String query = "select * from seat_info_table where seatInfoId=? ";
				Cursor cursor = db.rawQuery(query, new String[] { seatInfoId });

				// Every matching row is read and the last one wins. There is no ORDER BY, so with
				// duplicate ids SQLite decides which row comes last.
				while (cursor.moveToNext()) {
					seatInfo = cursor.getString(cursor
							.getColumnIndex("seatInfo"));
				}

				cursor.close();
			}
		} catch (Exception e) {
			SpiderLogger.getLogger().e("SeatService", e.toString());
		} finally {
			if (null != db) {
				db.close();
			}
		}

		return seatInfo;
	}

	/**
	 * 清空表数据
	 */
	public synchronized void clearData() {
		SQLiteDatabase db = null;
		try {
			db = dbOpenHelper.getWritableDatabase();

			if (db.isOpen()) {
				// Deletes the stored seat data for every id.
				db.delete(TABLE_SEAT, null, null);
			}
		} catch (Exception e) {
			SpiderLogger.getLogger().e("SeatService", e.toString());
		} finally {
			if (null != db) {
				db.close();
			}
		}
	}
}
