/*
 * Stores orders in order_info_table and reads one back by its orderId, using the same synchronized
 * open, operate, close pattern as the other services. orderId is the table's primary key.
 * Inserting an existing orderId makes SQLiteDatabase.insert return -1 without throwing, so the
 * duplicate is dropped with nothing logged. getOderInfo tells callers three cases apart: a filled
 * OrderInfo, an empty OrderInfo when the database is not open, and null when any error occurs.
 */
package com.welratec.film.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welratec.film.entity.OrderInfo;
import com.welratec.lib.logger.SpiderLogger;

public class OrderInfoService {

	private SqliteUtil dbOpenHelper;
	private static final String TABLE_FILM = "order_info_table";
	private static OrderInfoService orderInfoService = null;

	/**
	 * One shared instance per process. Its database methods are synchronized on it.
	 */
	public static synchronized OrderInfoService getInstance(Context context) {
		if (orderInfoService == null) {
			orderInfoService = new OrderInfoService(context);
		}
		return orderInfoService;
	}

	public OrderInfoService(Context context) {
		this.dbOpenHelper = new SqliteUtil(context);
	}
	
	/**
	 * 插入订单信息
	 * 
	 * @param orderInfo
	 */
	public synchronized void insertOrderInfo(OrderInfo orderInfo) {
		SQLiteDatabase db = null;
		try {
			db = dbOpenHelper.getWritableDatabase();
			if (db.isOpen()) {
				// All nine fields are written as given; a null getter result is stored as SQL
				// NULL.
				ContentValues cv = new ContentValues();
				cv.put("orderId", orderInfo.getOrderId());
				cv.put("orderStatus", orderInfo.getOrderStatus());
				cv.put("filmName", orderInfo.getFilmName());
				cv.put("filmId", orderInfo.getFilmId());
				cv.put("amount", orderInfo.getAmount());
				cv.put("coupon", orderInfo.getCoupon());
				cv.put("exchange", orderInfo.getExchange());
				cv.put("iFlag", orderInfo.getiFlag());
				cv.put("pFlag", orderInfo.getpFlag());
				db.insert(TABLE_FILM, null, cv);
			}
		} catch (Exception e) {
			SpiderLogger.getLogger().e("OrderInfoService", e.toString());
		} finally {
			if (null != db) {
				db.close();
			}
		}
	}
	
	/**
	 * 通过订单号获取订单信息
	 * 
	 * @param orderId
	 * @return
	 */
	 public synchronized OrderInfo getOderInfo(String orderId) {
		// Created before the query, so when the database is not open the caller gets this empty
		// object rather than null.
		OrderInfo orderInfo = new OrderInfo();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbOpenHelper.getReadableDatabase();
			if (db.isOpen()) {
				String query = "select * from order_info_table where orderId = ?";
				cursor = db.rawQuery(query, new String[] { orderId });
				// With no matching row, moveToFirst returns false and the following getString
				// throws. The catch then returns null, so an unknown orderId yields null.
				cursor.moveToFirst();
				String filmId = cursor.getString(cursor
						.getColumnIndex("filmId"));
				String filmName = cursor.getString(cursor
						.getColumnIndex("filmName"));
				String orderid = cursor.getString(cursor
						.getColumnIndex("orderId"));
				String orderStatus = cursor.getString(cursor
						.getColumnIndex("orderStatus"));
				String amount = cursor.getString(cursor
						.getColumnIndex("amount"));
				String coupon = cursor.getString(cursor
						.getColumnIndex("coupon"));
				String exchange = cursor.getString(cursor
						.getColumnIndex("exchange"));
				String pFlag = cursor.getString(cursor.getColumnIndex("pFlag"));
				String iFlag = cursor.getString(cursor.getColumnIndex("iFlag"));

				orderInfo.setFilmId(filmId);
				orderInfo.setFilmName(filmName);
				orderInfo.setOrderId(orderid);
				orderInfo.setOrderStatus(orderStatus);
				orderInfo.setAmount(amount);
				orderInfo.setCoupon(coupon);
				orderInfo.setExchange(exchange);
				orderInfo.setpFlag(pFlag);
				orderInfo.setiFlag(iFlag);
				
				cursor.close();
			}
		} catch (Exception e) {
			SpiderLogger.getLogger().e("orderInfoService", e.toString());
			// finally still runs after this return, closing the cursor and the database.
			return null;
		} finally {
			if (null != cursor) {
				// Closes the cursor on the error path, where the close inside the try was never
				// reached.
				cursor.close();
			}
			if (null != db) {
				db.close();
			}
		}

		return orderInfo;
	}
	
	/**
	 * 清空表数据
	 * 
	 */
	public synchronized void clearData() {
		SQLiteDatabase db = null;
		try {
			db = dbOpenHelper.getWritableDatabase();

			if (db.isOpen()) {
				// Deletes every stored order.
				db.delete(TABLE_FILM, null, null);
			}
		} catch (Exception e) {
			SpiderLogger.getLogger().e("orderInfoService", e.toString());
		} finally {
			if (null != db) {
				db.close();
			}
		}
	}
}
