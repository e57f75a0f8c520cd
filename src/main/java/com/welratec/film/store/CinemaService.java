/*
 * Stores followed cinemas as rows of cinemaId and citycode in the t_cinema table, opened through
 * SQLiteUtil. Each method opens its own database handle, runs one statement or query and closes
 * the handle before returning, so no connection is held between calls. The list methods reverse
 * what they read, so rows returned in insertion order come back newest first.
 */
package com.welratec.film.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 数据库操作：关注
 * */

public class CinemaService {

	private SQLiteUtil dbOpenHelper;

	public CinemaService(Context context) {
		this.dbOpenHelper = new SQLiteUtil(context);
	}
    
	public void clear() {
		// Removes all rows of the table inside one transaction.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		db.beginTransaction();
		db.delete("t_cinema", null, null);
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}
	
	public void save(String cinemaId,String citycode) {
		// This method does not check for an existing row with the same cinemaId; delete removes
		// every row with the given id.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		db.beginTransaction();
		db.execSQL("insert into t_cinema(cinemaId,citycode)values(?,?)",
				new Object[] { cinemaId,citycode });
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}
	

	public void delete(String id) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		db.beginTransaction();
		db.delete("t_cinema", "cinemaId=?", new String[] { id });
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}
	
	
	public Boolean find(String id) {
		// Returns true when at least one row has the id. Both branches commit, end the transaction
		// and close the cursor and database before returning.
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		db.beginTransaction();
		Cursor cursor = db.rawQuery("select * from t_cinema where cinemaId=?",
				new String[] { id });
		if (cursor.getCount() > 0){
			db.setTransactionSuccessful();
			db.endTransaction();
			cursor.close();
			db.close();
			return true;
		}else{
			db.setTransactionSuccessful();
			db.endTransaction();
			cursor.close();
			db.close();
			return false;
		}
	}
	
	

	/**
	 * 获取所有已关注影院id，最近关注的在前
	 * */
	public List<String> getMyfavCinemaList(){
		List<String> cinemas = new ArrayList<String>();
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		String sql = "select * from t_cinema";
		Cursor cur = db.rawQuery(sql, null);
		while (cur.moveToNext()) {
			cinemas.add(cur.getString(cur.getColumnIndex("cinemaId")));
		}
		cur.close();
		db.close();
		Collections.reverse(cinemas);
		return cinemas;
	}
	
	/**
	 * 根据citycode获取已关注影院id，最近关注的在前
	 * */
	public List<String> getMyfavCinemaListByCityCode(String citycode){
		List<String> cinemas = new ArrayList<String>();
		// Selects only cinemaId for the given city code, so rows saved under another city are left
		// out.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		String sql = "select cinemaId from t_cinema where citycode=?";
		Cursor cur = db.rawQuery(sql, new String[] { citycode });
		while (cur.moveToNext()) {
			cinemas.add(cur.getString(cur.getColumnIndex("cinemaId")));
		}
		cur.close();
		db.close();
		Collections.reverse(cinemas);
		return cinemas;
	}
	
	
	/**
	 * 获取已关注数量
	 * */
	public int getMyfavCinemaListSize(){
		// Counts every row, including any repeated cinemaId; the city variant below counts only
		// rows with a matching citycode.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		int recordSize = 0;
		String sql = "select * from t_cinema";
		Cursor cur = db.rawQuery(sql, null);
		recordSize = cur.getCount();
		cur.close();
		db.close();
		return recordSize;
	}
	
	/**
	 * 获取已关注数量
	 * 根据citycode
	 * */
	public int getMyfavCinemaListSizeByCityCode(String cityCode){
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		int recordSize = 0;
		String sql = "select * from t_cinema where citycode=? ";
		Cursor cur = db.rawQuery(sql, new String[] { cityCode });
		recordSize = cur.getCount();
		cur.close();
		db.close();
		return recordSize;
	}
}
