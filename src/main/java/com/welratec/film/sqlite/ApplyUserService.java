/*
 * Records which applicants of a date the logged-in user has seen, and answers lookups against that
 * table through BaseDbService. A failed read counts as 0 rows, so isHaveApplyUser then answers
 * false and isNewApplyUser answers true.
 */
package com.welratec.film.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * 数据库操作：约会报名人是否已查看过（apply_user_table，每行为约会id、登录用户id、报名用户id）
 */
public class ApplyUserService extends BaseDbService {

	private static final String TAG = "ApplyUserService";
	private static final String TABLE_APPLY_USER = "apply_user_table";
	private static ApplyUserService applyUserService = null;

	/**
	 * Keeps the application context rather than the caller's, so the single instance does not hold
	 * an activity. This lock is the class, separate from the instance lock on the other methods.
	 */
	public synchronized static ApplyUserService getInstance(Context context) {
		if (applyUserService == null) {
			applyUserService = new ApplyUserService(context.getApplicationContext());
		}
		return applyUserService;
	}

	public ApplyUserService(Context context) {
		super(context, TAG);
	}

	/**
	 * 记录登录用户已查看过该报名人
	 */
	public synchronized void insertApplyUser(String dateId, String loginUserId, String applyUserId) {
		// No existence check is made, so seeing the same applicant twice can add a second row; the
		// counting queries below give the same answers either way.
		write(db -> {
			ContentValues cv = new ContentValues();
			cv.put("dateId", dateId);
			cv.put("loginUserId", loginUserId);
			cv.put("applyUserId", applyUserId);
			db.insert(TABLE_APPLY_USER, null, cv);
		});
	}

	/**
	 * 本地是否有登录用户在该约会下的报名记录
	 */
	public synchronized boolean isHaveApplyUser(String dateId, String loginUserId) {
		return count("dateId=? and loginUserId=?", new String[] { dateId, loginUserId }) > 0;
	}

	/**
	 * 该报名人是否还没有被登录用户查看过
	 */
	public synchronized boolean isNewApplyUser(String dateId, String loginUserId, String applyUserId) {
		return count("dateId=? and loginUserId=? and applyUserId=?", new String[] { dateId, loginUserId,
				applyUserId }) == 0;
	}

	private int count(String selection, String[] args) {
		// Selecting one column is enough, because only the row count is read.
		return read(db -> db.query(TABLE_APPLY_USER, new String[] { "dateId" }, selection, args, null, null, null),
				Cursor::getCount, 0);
	}
}
