/*
 * Caches film lists in film_info_table and searches them by name. Each public method is
 * synchronized on the instance, opens its own database handle through SqliteUtil, does one
 * operation and closes the handle in finally. Rows carry their list position and a type marker,
 * "h" from insertHotFilmInfo and "f" from insertFutureFilmInfo. Neither insert removes earlier
 * rows, so callers run clearData first to avoid duplicates. Every exception is logged and
 * swallowed, so callers never see a failure.
 */
package com.welratec.film.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welratec.film.entity.FilmInfo;
import com.welratec.film.util.StringUtil;
import com.welratec.lib.logger.SpiderLogger;

import java.util.ArrayList;
import java.util.List;

public class FilmInfoService {

	/**
	 * Opens a fresh database handle for each method call; nothing keeps a handle open between
	 * calls.
	 */
	private SqliteUtil dbOpenHelper;
	private static final String TABLE_FILM = "film_info_table";
	private static FilmInfoService filmInfoService = null;
	
	/**
	 * 单例对象
	 * 
	 * @param context
	 * @return
	 */
	public static synchronized FilmInfoService getInstance(Context context) {
		// Creates the instance on the first call and returns the same one afterwards; the static
		// synchronized method keeps two threads from each creating one.
		if (filmInfoService == null) {
			filmInfoService = new FilmInfoService(context);
		}
		return filmInfoService;
	}

	public FilmInfoService(Context context) {
		this.dbOpenHelper = new SqliteUtil(context);
	}
	
	public synchronized void insertHotFilmInfo(List<FilmInfo> hotfilm){
		 SQLiteDatabase db =  null;
		 try {
			 db = dbOpenHelper.getWritableDatabase();

			if (db.isOpen()) {
				// One ContentValues is reused for every row; each pass overwrites all ten keys, so
				// no value from one film carries over to the next.
				ContentValues cv = new ContentValues();
				// A null list throws NullPointerException here, which is logged by the catch
				// below, and nothing is inserted.
				int size =hotfilm.size();
				for(int i=0;i<size;i++){
					cv.put("filmId", hotfilm.get(i).getFilmId());
					cv.put("filmName",hotfilm.get(i).getFilmName());
					cv.put("sentence",hotfilm.get(i).getSentence());
					cv.put("ticketsCount",hotfilm.get(i).getTicketsCount());
					cv.put("picture",hotfilm.get(i).getPicture());
					cv.put("pictureforphone",hotfilm.get(i).getPictureforphone());
					cv.put("score",hotfilm.get(i).getScore());
					cv.put("openingDate",hotfilm.get(i).getOpeningDate());
					// Stores the zero-based list position as text, e.g. the third film gets "2".
					// SQLite column names ignore case, so "filmindex" fills the filmIndex column.
					cv.put("filmindex", String.valueOf(i));
					// "h" marks rows from the hot list so they can be told apart from "f" rows in
					// the same table.
					cv.put("filmType","h");
					db.insert(TABLE_FILM, null, cv);
				}
			}
		} catch (Exception e) {
			SpiderLogger.getLogger().e("FilmInfoService", e.toString());
		} finally {
			if (null != db) {
				db.close();
			}
		}		
	}
	
	public synchronized void insertFutureFilmInfo(List<FilmInfo> futurefilm) {
		if(futurefilm != null){
			SQLiteDatabase db =  null;
			 try {
				 db = dbOpenHelper.getWritableDatabase();

				if (db.isOpen()) { 
					ContentValues cv = new ContentValues();
					int size_f =futurefilm.size();
					String filmType = "f";
					// An empty list still opens and closes the database but inserts nothing.
					if(futurefilm != null && futurefilm.isEmpty() == false){
						for(int i=0;i<size_f;i++){
							// Unlike the hot insert, every value here goes through
							// StringUtil.formatString before it is stored.
							cv.put("filmId", StringUtil.formatString(futurefilm.get(i).getFilmId()));
							cv.put("filmName",StringUtil.formatString(futurefilm.get(i).getFilmName()));
							cv.put("sentence",StringUtil.formatString(futurefilm.get(i).getSentence()));
							cv.put("picture",StringUtil.formatString(futurefilm.get(i).getPicture()));
							cv.put("pictureforphone",StringUtil.formatString(futurefilm.get(i).getPictureforphone()));
							cv.put("ticketsCount",StringUtil.formatString(futurefilm.get(i).getTicketsCount()));
							cv.put("score",StringUtil.formatString(futurefilm.get(i).getScore()));
							cv.put("openingDate",StringUtil.formatString(futurefilm.get(i).getOpeningDate()));
							cv.put("filmindex", String.valueOf(i));
							cv.put("filmType",filmType); 
							db.insert(TABLE_FILM, null, cv);
						}
					}
				}
			} catch (Exception e) {
				SpiderLogger.getLogger().e("FilmInfoService", e.toString());
			} finally {
				if (null != db) {
					db.close();
				}
			}	
		}
	}
	
	/**
	 * 清空表数据
	 */ 
	public synchronized void clearData() {
		SQLiteDatabase db =  null;
		try {
			db = dbOpenHelper.getWritableDatabase();

			if (db.isOpen()) {
				// A null where clause deletes every row, both "h" and "f" films.
				db.delete(TABLE_FILM, null, null);
			}
		} catch (Exception e) {
			SpiderLogger.getLogger().e("FilmInfoService", e.toString());
		} finally {
			if (null != db) {
				db.close();
			}
		}
	}  
	
	/**
	 * 通过电影名称获取电影信息
	 * 
	 * @param filmName
	 * @return
	 */
	public synchronized List<FilmInfo> getFilmList(String filmName){
		List<FilmInfo> filmList = new ArrayList<FilmInfo>();
		SQLiteDatabase db =  null;
		try {
			db = dbOpenHelper.getReadableDatabase();

			if (db.isOpen()) {
				String query = "select * from film_info_table where filmName like ?";
				// The name is wrapped in % signs, so any film whose name contains it matches, e.g.
				// "Star" finds "Lone Star". A null name becomes the text "%null%" through string
				// concatenation.
				Cursor cursor = db.rawQuery(query, new String[] { "%" + filmName + "%" });
				while (cursor.moveToNext()) {
					FilmInfo filminfo = new FilmInfo();
						
					String film_id = cursor.getString(cursor.getColumnIndex("filmId"));
					String film_name = cursor.getString(cursor.getColumnIndex("filmName"));
					String sentence = cursor.getString(cursor.getColumnIndex("sentence"));
					String picture = cursor.getString(cursor.getColumnIndex("picture"));
					String pictureforphone = cursor.getString(cursor.getColumnIndex("pictureforphone")); 
					String ticketsCount = cursor.getString(cursor.getColumnIndex("ticketsCount"));
					String score = cursor.getString(cursor.getColumnIndex("score"));
					String openingDate = cursor.getString(cursor.getColumnIndex("openingDate"));
					// filmIndex comes back as the text written at insert time, e.g. "2".
					String filmIndex = cursor.getString(cursor.getColumnIndex("filmIndex"));
					String typeMsg = cursor.getString(cursor.getColumnIndex("filmType"));
					
					filminfo.setFilmId(film_id);
					filminfo.setFilmName(film_name);
					filminfo.setSentence(sentence);
					filminfo.setPicture(picture);
					filminfo.setPictureforphone(pictureforphone);
					filminfo.setTicketsCount(ticketsCount);
					filminfo.setScore(score);
					filminfo.setOpeningDate(openingDate);
					filminfo.setFilmIndex(filmIndex);
					filminfo.setFilmType(typeMsg);
					
					filmList.add(filminfo);
				}
				cursor.close();
			}
		} catch (Exception e) {
			SpiderLogger.getLogger().e("FilmInfoService", e.toString());
		} finally {
			if (null != db) {
				db.close();
			}
		}
		
		// Returns an empty list, never null, when nothing matches or an error was logged.
		return filmList;
	}

}
