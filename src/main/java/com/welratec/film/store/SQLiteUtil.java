/*
 * Stores a single app-version record and tagged word entries in a local SQLite database, schema
 * version 3. Each insert method opens a writable database, deletes every row of its table and
 * inserts one row inside a transaction, then closes the database, so each table holds at most the
 * last value written. The read methods open a readable database, take only the first row, and
 * close both cursor and database in a finally block. The database field is reassigned on every
 * call rather than kept open between calls.
 */
package com.welratec.film.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welratec.film.entity.BaseBean;

//数据库存储、取
public class SQLiteUtil extends SQLiteOpenHelper{
	//数据库名
	private static final String DB_NAME = "spider_film_store.db";
	//表名
	private static final String TABLE_VERSION = "t_version";
	private static final String TABLE_WORD = "t_word";
	
	/**
	 * Reassigned and closed by every insert and read method below; it does not stay open between
	 * calls.
	 */
	private SQLiteDatabase database = null;
	
	//构造函数
	public SQLiteUtil(Context context) {
		// Raising this version number makes Android call onUpgrade on existing installs.
		super(context, DB_NAME, null, 3);
	}
	
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		//创建版本表
		db.execSQL("CREATE TABLE ["+TABLE_VERSION+"] ([ver_code] VARCHAR(20) NOT NULL,"
				+ "[ver_info] TEXT,[ver_url] VARCHAR(255),[ver_size] VARCHAR(16),"
				+ "[ver_date] VARCHAR(30));");
		//创建词汇表
		db.execSQL("CREATE TABLE [" + TABLE_WORD + "] ([word] VARCHAR(20),[tag] TEXT);");
		
		// These two tables use IF NOT EXISTS, unlike the two above, so they are not re-created if
		// already present.
		db.execSQL("CREATE TABLE IF NOT EXISTS t_cinema (cinemaId VARCHAR(255) NOT NULL,citycode VARCHAR(255) NOT NULL)");
		db.execSQL("CREATE TABLE IF NOT EXISTS t_film_eva (filmId VARCHAR(255) NOT NULL, evaluate VARCHAR(10))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every table is dropped whatever oldVersion and newVersion are, so all stored rows are
		// lost on upgrade before onCreate rebuilds an empty schema.
		db.execSQL("drop table if exists ["+TABLE_VERSION+"]");
		db.execSQL("drop table if exists " + TABLE_WORD);
				
		db.execSQL("drop table if exists t_cinema");
		db.execSQL("drop table if exists t_film_eva");
		onCreate(db);
	}
	
	/**
	 * 清空词汇表后插入词汇
	 * @param word
	 * @param tag
	 */
	public void insertWord(String word,String tag){
		database = this.getWritableDatabase();
		database.beginTransaction();
		// Removing all rows first leaves only the newest word, so getWord can match at most one
		// row.
		database.delete(TABLE_WORD, null, null);
		
		ContentValues values = new ContentValues();
		values.put("word", word);
		values.put("tag", tag);
		database.insert(TABLE_WORD, null, values);
		// Marking success before endTransaction commits the delete and insert together; without it
		// endTransaction would roll both back.
		database.setTransactionSuccessful();
		database.endTransaction();
		database.close();
	}
	
	public void insertVersion(BaseBean verBean) {
		database = this.getWritableDatabase();
		database.beginTransaction();
		// The old version row is wiped, so getVersionInfo always reads the latest record.
		database.delete(TABLE_VERSION, null, null);
		
		ContentValues values = new ContentValues();
		values.put("ver_code", verBean.getStr("version"));
		values.put("ver_info", verBean.getStr("versionDes"));
		values.put("ver_url", verBean.getStr("downUrl"));
		values.put("ver_size", verBean.getStr("size"));
		values.put("ver_date", verBean.getStr("date"));
		database.insert(TABLE_VERSION, null, values);
		database.setTransactionSuccessful();
		database.endTransaction();
		database.close();
	}
	
	/**
	 * 取出词汇
	 * 
	 * @param tag 词汇的标签
	 * @return 查不到时返回空字符串
	 */
	public String getWord(String tag){
		String word = "";
		database = this.getReadableDatabase();
		Cursor cursor = null;
		String[] columns = {"[word]","[tag]"};
		try{
			// The tag is bound as a parameter; no match or any exception leaves the empty-string
			// default as the result.
			cursor = database.query(TABLE_WORD, columns, "[tag]=?", new String[]{tag}, null, null, null);
			if(cursor.moveToNext()){
				//只取第一行, 无论查询到什么, 都是第一行
				word = cursor.getString(0);
			}
		}catch(Exception e){
			e.printStackTrace();
			return word;
		}finally{
			if(cursor != null){
				cursor.close();
			}
			database.close();
		}
		return word;
	}
	
	public BaseBean getVersionInfo() {
		database = this.getReadableDatabase();
		Cursor cursor = null;
		BaseBean versionBean = null;
		String[] columns = {"[ver_code]","[ver_info]","[ver_url]",
				"[ver_size]","[ver_date]"};
		try{
			cursor = database.query(TABLE_VERSION, columns, null, null, null, null, null);
			// The bean stays null when the table is empty, and null is also returned on an
			// exception.
			if(cursor.moveToNext()){
				versionBean = new BaseBean();
				versionBean.set("version", cursor.getString(0));
				versionBean.set("versionDes", cursor.getString(1));
				versionBean.set("downUrl", cursor.getString(2));
				versionBean.set("size", cursor.getString(3));
				versionBean.set("date", cursor.getString(4));
			}
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}finally{
			if(cursor != null){
				cursor.close();
			}
			database.close();
		}
		return versionBean;		
	}

}
