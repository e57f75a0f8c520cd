/*
 * Keeps a local SQLite copy of a film list so it can be searched by name. getInstance hands out
 * one shared helper. saveFilms wipes the table and writes the list in one transaction, and
 * queryFilmsByName rebuilds the matching films from their stored JSON in saved order. Both are
 * synchronized on that instance, so a search through it waits for a running save.
 */
package com.welratec.film.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.fastjson.JSON;
import com.welratec.film.entity.FilmInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 正在热映影片的本地库，供按片名搜索
 *
 * Each save replaces the whole list, so the store always holds the films of the last load, in
 * their order. A film is kept whole as JSON beside its name.
 */
public class FilmDatabase extends SQLiteOpenHelper {
    private static final String DB_NAME = "film_search.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_FILM = "t_hot_film";

    private static FilmDatabase instance;

    public static synchronized FilmDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding on to an Activity.
            instance = new FilmDatabase(context.getApplicationContext());
        }
        return instance;
    }

    private FilmDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_FILM
                + " (position INTEGER PRIMARY KEY, filmId VARCHAR(255), filmName VARCHAR(255), film TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FILM);
        onCreate(db);
    }

    /**
     * 保存影片列表（替换原有的）
     */
    public synchronized void saveFilms(List<FilmInfo> films) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // If an insert throws, endTransaction runs without setTransactionSuccessful, so the
            // delete is rolled back too and the old list stays.
            db.delete(TABLE_FILM, null, null);
            for (int i = 0; i < films.size(); i++) {
                FilmInfo film = films.get(i);
                if (film == null) {
                    continue;
                }
                ContentValues values = new ContentValues();
                // Null entries are skipped but keep their index, so [a, null, b] is stored at
                // positions 0 and 2.
                values.put("position", i);
                values.put("filmId", film.getFilmId());
                values.put("filmName", film.getFilmName());
                values.put("film", JSON.toJSONString(film));
                db.insert(TABLE_FILM, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 按片名查找 <p>Films whose name contains the keyword, in saved order; an empty keyword gives all of
     * them.
     */
    public synchronized List<FilmInfo> queryFilmsByName(String keyword) {
        List<FilmInfo> films = new ArrayList<FilmInfo>();
        // A null or blank keyword gives the pattern "%%", which matches every row whose filmName
        // is not null.
        String key = keyword == null ? "" : keyword.trim();
        Cursor cursor = getReadableDatabase().query(TABLE_FILM, new String[]{"film"},
                "filmName LIKE ?", new String[]{"%" + key + "%"}, null, null, "position");
        try {
            while (cursor.moveToNext()) {
                // Rows whose JSON parses to null are left out, so the result can be shorter than
                // the matching rows.
                FilmInfo film = JSON.parseObject(cursor.getString(0), FilmInfo.class);
                if (film != null) {
                    films.add(film);
                }
            }
        } finally {
            cursor.close();
        }
        return films;
    }
}
