/*
 * Stores and reads ticket confirmation records in the SQLite table ticket_code_table, usually
 * through the shared instance from getInstance. Each method takes a fresh handle from the helper,
 * does one operation, and closes that handle before returning, so no connection is held between
 * calls. The operation is either inserting one row, deleting all rows, or reading every row into
 * TicketCode objects. All three methods are synchronized on the instance, so calls through the
 * same instance run one at a time. Errors are logged through SpiderLogger and never rethrown, so a
 * failed write is silent and a failed read returns whatever rows were collected.
 */
package com.welratec.film.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welratec.film.entity.TicketCode;
import com.welratec.lib.logger.SpiderLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证码存储类.
 *
 */
public class TicketCodeService {
    /**
     * Used by the insert, delete and select alike; the column names written and read in the
     * methods below must match this table's columns.
     */
    private static final String TABLE_TICKET_CODE = "ticket_code_table";

    /**
     * Created on the first getInstance call and never reset in this class.
     */
    private static TicketCodeService ticketCodeService = null;

    /**
     * Each method asks this for a new writable or readable handle per call and closes it at the
     * end.
     */
    private SqliteUtil dbOpenHelper;

    /**
     * Class-level lock so two threads arriving together cannot both see null and build two
     * instances; later calls return the first instance and ignore their context.
     */
    public synchronized static TicketCodeService getInstance(Context context) {
        if (ticketCodeService == null) {
            ticketCodeService = new TicketCodeService(context);
        }
        return ticketCodeService;
    }

    public TicketCodeService(Context context) {
        dbOpenHelper = new SqliteUtil(context);
    }


    /**
     * 添加验证码信息.
     *
     * @param ticketCode 验证码信息
     */
    public synchronized void insertTicketCodeInfo(TicketCode ticketCode) {
        // Declared outside the try so the catch and finally blocks can close it; it stays null if
        // opening throws, and the null checks then skip closing.
        SQLiteDatabase db = null;
        try {
            db = dbOpenHelper.getWritableDatabase();
            // When the handle is not open nothing is written and the call returns without any
            // error.
            if (db.isOpen()) {
                ContentValues cv = new ContentValues();
                // Each column gets the matching getter value; a null getter result is stored as
                // SQL NULL.
                cv.put("confirmation", ticketCode.getConfirmation());
                cv.put("mobile", ticketCode.getMobile());
                cv.put("filmName", ticketCode.getFilmName());
                cv.put("showDateInfo", ticketCode.getShowDateInfo());
                cv.put("seatInfo", ticketCode.getSeatInfo());
                cv.put("cinemaName", ticketCode.getCinemaName());
                cv.put("cinemaAddress", ticketCode.getCinemaAddress());
                cv.put("cinemaTraffic", ticketCode.getCinemaTraffic());
                cv.put("cinemaLongtitude", ticketCode.getCinemaLongtitude());
                cv.put("cinemaLatitude", ticketCode.getCinemaLatitude());
                cv.put("transStatus", ticketCode.getTransStatus());
                cv.put("filmPicture", ticketCode.getFilmPicture());
                cv.put("hallName", ticketCode.getHallName());
                cv.put("showDate", ticketCode.getShowDate());
                cv.put("showWeek", ticketCode.getShowWeek());
                cv.put("showTime", ticketCode.getShowTime());
                // The returned row id, or -1 on failure, is ignored. Nothing here checks for an
                // existing row with the same confirmation, so inserting one ticket twice adds two
                // rows as far as this method goes.
                db.insert(TABLE_TICKET_CODE, null, cv);
            }

        } catch (Exception exception) {
            SpiderLogger.getLogger().e("TicketCodeService", exception.toString());
            if (db != null) {
                db.close();
            }
        } finally {
            // Runs whether the insert finished or threw, so the handle is released on both paths.
            if (db != null) {
                db.close();
            }
        }
    }
    public synchronized void clearData() {
        SQLiteDatabase db = null;
        try {
            db = dbOpenHelper.getWritableDatabase();
            if (db.isOpen()) {
               // A null where clause and null arguments match every row, so this empties the
               // table.
               db.delete(TABLE_TICKET_CODE,null,null);
            }

        } catch (Exception exception) {
            SpiderLogger.getLogger().e("TicketCodeService", exception.toString());
            if (db != null) {
                db.close();
            }
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 查询验证码信息.
     *
     * @return 验证码信息列表
     */
    public synchronized List<TicketCode> getTicketCodeInfo() {
        // Created before the try so the caller always gets a list: empty when the table has no
        // rows, the handle is not open, or opening fails.
        List<TicketCode> listTicketCode = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor;
        try {
            db = dbOpenHelper.getReadableDatabase();
            if (db.isOpen()) {
                // Selects every column of every row with no ORDER BY, so the list follows the
                // table's storage order.
                cursor = db.rawQuery("select * from " + TABLE_TICKET_CODE, null);
                // The cursor starts before the first row, so the first call moves to row 0; an
                // empty result skips the loop.
                while (cursor.moveToNext()) {
                    TicketCode ticketCode = new TicketCode();
                    // Columns are looked up by name, so their position in the table does not
                    // matter; getColumnIndex returns -1 for a name the table lacks.
                    String confirmation = cursor.getString(cursor.getColumnIndex("confirmation"));
                    String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
                    String filmName = cursor.getString(cursor.getColumnIndex("filmName"));
                    String showDateInfo = cursor.getString(cursor.getColumnIndex("showDateInfo"));
                    String seatInfo = cursor.getString(cursor.getColumnIndex("seatInfo"));
                    String cinemaName = cursor.getString(cursor.getColumnIndex("cinemaName"));
                    String cinemaAddress = cursor.getString(cursor.getColumnIndex("cinemaAddress"));
                    String cinemaTraffic = cursor.getString(cursor.getColumnIndex("cinemaTraffic"));
                    String cinemaLongtitude = cursor.getString(cursor.getColumnIndex("cinemaLongtitude"));
                    String cinemaLatitude = cursor.getString(cursor.getColumnIndex("cinemaLatitude"));
                    String transStatus = cursor.getString(cursor.getColumnIndex("transStatus"));
                    String filmPicture = cursor.getString(cursor.getColumnIndex("filmPicture"));
                    String hallName = cursor.getString(cursor.getColumnIndex("hallName"));
                    String showDate = cursor.getString(cursor.getColumnIndex("showDate"));
                    String showWeek = cursor.getString(cursor.getColumnIndex("showWeek"));
                    String showTime = cursor.getString(cursor.getColumnIndex("showTime"));
                    ticketCode.setConfirmation(confirmation);
                    ticketCode.setMobile(mobile);
                    ticketCode.setFilmName(filmName);
                    ticketCode.setShowDateInfo(showDateInfo);
                    ticketCode.setSeatInfo(seatInfo);
                    ticketCode.setCinemaName(cinemaName);
                    ticketCode.setCinemaAddress(cinemaAddress);
                    ticketCode.setCinemaTraffic(cinemaTraffic);
                    ticketCode.setCinemaLongtitude(cinemaLongtitude);
                    ticketCode.setCinemaLatitude(cinemaLatitude);
                    ticketCode.setTransStatus(transStatus);
                    ticketCode.setFilmPicture(filmPicture);
                    ticketCode.setHallName(hallName);
                    ticketCode.setShowDate(showDate);
                    ticketCode.setShowWeek(showWeek);
                    ticketCode.setShowTime(showTime);
                    listTicketCode.add(ticketCode);
                }
                cursor.close();
            }
        } catch (Exception exception) {
            SpiderLogger.getLogger().e("TicketCodeService", exception.toString());
            if (db != null) {
                db.close();
            }
        } finally {
            if (db != null) {
                db.close();
            }
        }
        // If an exception stops the loop partway, the rows already added are still returned.
        return listTicketCode;
    }

}
