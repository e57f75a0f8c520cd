/*
 * Stores the private messages of a date application in a local table, keyed by the application and
 * the logged-in user. open() fetches the writable database from SqliteUtil and creates
 * date_message_table the first time on each instance. saveMessage inserts a message unless an
 * identical one is already there, and queryMessages returns the stored ones in time order. Every
 * null string goes through nonNull before it reaches SQL, so saving and querying agree on what
 * matches. Each call opens and closes the database itself, and errors are logged instead of
 * thrown.
 */
package com.welratec.film.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welratec.film.entity.MsgInfo;
import com.welratec.film.sqlite.SqliteUtil;
import com.welratec.lib.logger.SpiderLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 约会私信的本地存储（date_message_table），按约会申请和当前登录用户保存
 */
public class MessageRepository {

	private static final String TAG = "MessageRepository";
	private static final String TABLE_MESSAGE = "date_message_table";
	private static MessageRepository messageRepository = null;
	private SqliteUtil dbOpenHelper;
	/**
	 * Set once CREATE TABLE IF NOT EXISTS has run on this instance; the table stays in the file,
	 * so later opens skip the statement.
	 */
	private boolean tableReady;

	public synchronized static MessageRepository getInstance(Context context) {
		if (messageRepository == null) {
			messageRepository = new MessageRepository(context.getApplicationContext());
		}
		return messageRepository;
	}

	public MessageRepository(Context context) {
		dbOpenHelper = new SqliteUtil(context);
	}

	private SQLiteDatabase open() {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		if (!tableReady) {
			db.execSQL("create table if not exists " + TABLE_MESSAGE + "(msgId varchar(255),dateId varchar(255)"
					+ ",dateApplyId varchar(255),userId varchar(255),sendCustomerId varchar(255)"
					+ ",receiverCustomerId varchar(255),msg text,time varchar(50))");
			tableReady = true;
		}
		return db;
	}

	/**
	 * 保存一条私信，已保存过的（同一消息id、时间、内容）不重复保存
	 * 
	 * @param userId
	 *            当前登录用户
	 */
	public synchronized void saveMessage(MsgInfo msgInfo, String dateId, String dateApplyId, String userId) {
		if (msgInfo == null) {
			return;
		}
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = open();
			// The duplicate check compares five columns, so a message with the same id but a
			// different time or text is stored as a new row.
			cursor = db.query(TABLE_MESSAGE, new String[] { "msgId" },
					"dateApplyId=? and userId=? and msgId=? and time=? and msg=?",
					new String[] { nonNull(dateApplyId), nonNull(userId), nonNull(msgInfo.getId()),
							nonNull(msgInfo.getTime()), nonNull(msgInfo.getMsg()) }, null, null, null);
			if (cursor.getCount() == 0) {
				ContentValues cv = new ContentValues();
				cv.put("msgId", nonNull(msgInfo.getId()));
				cv.put("dateId", nonNull(dateId));
				cv.put("dateApplyId", nonNull(dateApplyId));
				cv.put("userId", nonNull(userId));
				cv.put("sendCustomerId", nonNull(msgInfo.getSendCustomerId()));
				cv.put("receiverCustomerId", nonNull(msgInfo.getReceiverCustomerId()));
				cv.put("msg", nonNull(msgInfo.getMsg()));
				cv.put("time", nonNull(msgInfo.getTime()));
				db.insert(TABLE_MESSAGE, null, cv);
			}
		} catch (Exception e) {
			SpiderLogger.getLogger().e(TAG, e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				// The database is closed after each call, so the next call opens it again through
				// the helper.
				db.close();
			}
		}
	}

	/**
	 * 某个约会申请下当前用户的私信，按时间从早到晚
	 * 
	 * @return 私信列表，读取失败时为null
	 */
	public synchronized List<MsgInfo> queryMessages(String dateApplyId, String userId) {
		List<MsgInfo> messages = new ArrayList<MsgInfo>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = open();
			cursor = db.query(TABLE_MESSAGE, null, "dateApplyId=? and userId=?",
					new String[] { nonNull(dateApplyId), nonNull(userId) }, null, null, "time, rowid");
			while (cursor.moveToNext()) {
				MsgInfo msgInfo = new MsgInfo();
				// Only the message fields are filled; dateId, dateApplyId and userId are read by
				// the query but not copied into MsgInfo.
				msgInfo.setId(cursor.getString(cursor.getColumnIndex("msgId")));
				msgInfo.setSendCustomerId(cursor.getString(cursor.getColumnIndex("sendCustomerId")));
				msgInfo.setReceiverCustomerId(cursor.getString(cursor.getColumnIndex("receiverCustomerId")));
				msgInfo.setMsg(cursor.getString(cursor.getColumnIndex("msg")));
				msgInfo.setTime(cursor.getString(cursor.getColumnIndex("time")));
				messages.add(msgInfo);
			}
		} catch (Exception e) {
			SpiderLogger.getLogger().e(TAG, e.toString());
			// A failure gives null, not a partial list, so callers must check for null as well as
			// for an empty list; finally still closes the cursor and database.
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return messages;
	}

	/**
	 * Maps null to "" for both selection arguments and stored values.
	 */
	private static String nonNull(String value) {
		return value == null ? "" : value;
	}
}
