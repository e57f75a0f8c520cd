/*
 * Defines the app's SQLite file spider_film.db at schema version 32 and creates all of its tables.
 * Each service class builds its own instance to obtain database handles. Android calls onCreate
 * when the file is first created and onUpgrade when a stored file has a lower version. onUpgrade
 * drops all ten tables and rebuilds them, so any version bump discards all cached films, orders
 * and seats. Nearly every column is text, including counts, scores and indexes.
 */
package com.welratec.film.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqliteUtil extends SQLiteOpenHelper {
	private static final String DB_NAME = "spider_film.db";
	private static final String TABLE_VERSION = "t_version";

	public SqliteUtil(Context context) {
		// Raising this number makes the next open run onUpgrade, which wipes and recreates every
		// table.
		super(context, DB_NAME, null, 32);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists " + TABLE_VERSION
				+ " (ver_code varchar(20) not null ,ver_info"
				+ " text,ver_url varchar(255),ver_size varchar(16),ver_date varchar(30));");
		db.execSQL("create table if not exists t_word (word varchar(20),tag text);");

		db.execSQL("CREATE TABLE IF NOT EXISTS t_cinema (cinemaId "
				+ "VARCHAR(255) NOT NULL,citycode VARCHAR(255) NOT "
				+ "NULL,userId VARCHAR(255))");

		db.execSQL("create table if not exists apply_user_table(dateId varchar(255),loginUserId "
				+ "varchar(255),applyUserId varchar(255))");

		// 影院信息表
		db.execSQL("create table if not exists cinema_info_table(cinemaId varchar(255),cinemaName "
				+ "varchar(255),substation varchar(255),pFlag varchar(50)"
				+ ",bFlag varchar(50),subwayLines vharchar(255),business varchar(255)"
				+ ",distance double,cinemaIndex varchar(50),cinemaAdd varchar(255),"
				+ "threedGlasses varchar(255),park varchar(255),isMain varchar(50)"
				+ ",longitude varchar(255),latitude varchar(255))");

		// userId is the primary key, so the table holds at most one evaluation per user across all
		// films.
		db.execSQL("CREATE TABLE IF NOT EXISTS t_film_eva " 
				+ "(filmId VARCHAR(255) NOT NULL, userId VARCHAR(255) PRIMARY KEY NOT NULL "
				+ ",evaluate VARCHAR(10))");

		// filmIndex is text, so sorting by it is lexical, e.g. "10" sorts before "2".
		db.execSQL("create table if not exists film_info_table(filmId varchar(255),filmName "
				+ "varchar(255),sentence varchar(255),picture varchar(255)"
				+ ",pictureforphone varchar(255),ticketsCount "
				+ "varchar(255),score varchar(255),openingDate varchar(255)"
				+ ",filmIndex varchar(255),filmType varchar(255))");

		// The primary key on orderId is what makes a second insert of the same order fail.
		db.execSQL("create table if not exists order_info_table(orderId varchar(20) primary key, filmId "
				+ "varchar(20), filmName varchar(50), orderStatus "
				+ "varchar(20), amount varchar(20),"
				+ " coupon varchar(20), exchange varchar(20),"
				+ " iFlag varchar(20), pFlag varchar(20))");

		// 电影购票码信息表
		db.execSQL("create table if not exists ticket_code_table"
				+ "(confirmation varchar(255),mobile varchar(255)"
				+ ",filmName varchar(255),showDateInfo varchar(255),seatInfo "
				+ "varchar(255),cinemaName varchar(255)"
				+ ",cinemaAddress varchar(255),cinemaTraffic "
				+ "varchar(255),cinemaLongtitude varchar(255),cinemaLatitude "
				+ "varchar(255),transStatus varchar(10),filmPicture "
				+ "varchar(255),hallName varchar(255),showDate varchar(255)"
				+ ",showWeek varchar(255),showTime varchar(255))");
		
		//座位信息表
		db.execSQL("create table if not exists seat_info_table(seatInfoId VARCHAR(255),seatInfo "
				+ "VARCHAR(2000))");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// This drop list covers every table onCreate makes, so the onCreate call below rebuilds
		// the schema from empty with no old data kept.
		db.execSQL("drop table if exists [" + TABLE_VERSION + "]");
		db.execSQL("drop table if exists t_word");
		db.execSQL("drop table if exists t_cinema");
		db.execSQL("drop table if exists apply_user_table");
		db.execSQL("drop table if exists film_info_table");
		db.execSQL("drop table if exists cinema_info_table");
		db.execSQL("drop table if exists ticket_code_table");
		db.execSQL("drop table if exists t_film_eva");
		db.execSQL("drop table if exists seat_info_table");
		db.execSQL("drop table if exists order_info_table");
		onCreate(db);
	}

}
