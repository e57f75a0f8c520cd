/*
 * Records an evaluation string per film in the t_film_eva table; each method opens and closes its
 * own handle from SQLiteUtil.
 */
package com.welratec.film.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库操作：影片评价
 * */

public class FilmEvaService {

	private SQLiteUtil dbOpenHelper;

	public FilmEvaService(Context context) {
		this.dbOpenHelper = new SQLiteUtil(context);
	}

	
	public void save(String filmid,String evaluate) {
		// Plain insert with no check for an existing row for the same film.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		db.beginTransaction();
		db.execSQL("insert into t_film_eva(filmId,evaluate)values(?,?)",
				new Object[] { filmid,evaluate });
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}
	

	public void delete(String filmid) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		db.beginTransaction();
		// Deletes every row for that film.
		db.delete("t_film_eva", "filmId=?", new String[] { filmid });
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}

	
	public String find(String filmid) {
		// Walks every matching row and keeps the evaluate value of the last one; returns "" when
		// the film has no row.
		String evaluate = "";
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from t_film_eva where filmId=?",
				new String[] { filmid });
		while (cursor.moveToNext()) {
			evaluate = cursor.getString(cursor.getColumnIndex("evaluate"));
		}
		cursor.close();
		db.close();
		return evaluate;
	}

}
