/*
 * Lets the user pick a birth date and returns it with the derived age and star sign. onCreate
 * reads an incoming birthday string and splits it into year, month and day text held in fields.
 * initPage then shows the age and sign and seeds the date picker, and each picker change
 * recomputes all three values. Leaving through the back icon or the back key puts the current age,
 * sign and birthday into a result intent and finishes.
 */
package com.welratec.film;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welratec.film.util.DateUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.lib.logger.SpiderLogger;

/**
 * @category 年龄选择页面
 */
public class AgeChooseActivity extends BaseActivity {

	public static final String TAG = "AgeChooseActivity";

	@Bind(R.id.tv_age2)
	TextView tvAge2;

	@Bind(R.id.constellation_help)
	TextView tvConstellatio;

	@Bind(R.id.datepicker)
	DatePicker datePicker;

	/**
	 * 用户选择的日期，星座，年龄
	 */
	private String mYear = "1990";
	private String mMonth = "1";
	private String mDay = "1";

	private String mBirthday;
	private String mAge;
	private String mStar;

	/**
	 * Passed to setResult as the result code in finishActivity.
	 */
	private static int REQUEST_USERINFO = 1;

	/**
	 * Intent extra keys: USER_BIRTHDAY is read from the incoming intent, and the other three name
	 * the extras put into the result.
	 */
	public static String USER_AGE = "mAge";
	public static String USER_STAR = "mStar";
	public static String USER_BIRTHDAY = "userBirthday";
	public static String USER_MBIRTHDAY = "mBirthday";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agechoose_activity);
		setDateTitle(getString(R.string.agechoose_title), "", false);
		initAge();
		initPage();
	}

	private void initAge() {

		mBirthday = getIntent().getStringExtra(USER_BIRTHDAY);

		// No birthday given: fall back to 1 January 1990, which matches the defaults already held
		// in mYear, mMonth and mDay.
		if (TextUtils.isEmpty(mBirthday)) {
			mAge = String.valueOf(DateUtil.getAge(1990));
			mBirthday = "1990-" + String.valueOf(1) + "-" + String.valueOf(1);

		} else {
			try {
				// Expects hyphen-separated year-month-day text, e.g. "1985-03-07" gives year
				// "1985", month "03" and day "07". The age is derived from the year alone. A
				// missing part or a non-numeric year throws, and the catch handles it.
				mAge = String.valueOf(DateUtil.getAge(Integer.valueOf(mBirthday.split("-")[0])));
				mYear = mBirthday.split("-")[0];
				mMonth = mBirthday.split("-")[1];
				// Strips one leading zero from a two-digit month, so "03" becomes "3". The day
				// keeps its leading zero, which Integer.valueOf accepts later.
				if (2 == mMonth.length() && "0".equals(mMonth.substring(0, 1))) {
					mMonth = mMonth.substring(1);
				}
				mDay = mBirthday.split("-")[2];

			} catch (Exception e) {
				mYear = "1990";
				mMonth = "1";
				mDay = "1";
				mAge = String.valueOf(DateUtil.getAge(1990));
				SpiderLogger.getLogger().e(TAG, e.toString());
			}

		}
	}

	private void initPage() {
		// Reformats the birthday through DateUtil.getTypeDate, using the same yyyy-MM-dd pattern
		// for input and output.
		mBirthday = DateUtil.getTypeDate(mBirthday, "yyyy-MM-dd", "yyyy-MM-dd");

		// The star text is comma-separated and only its first part is displayed. The whole string
		// is what the result carries as USER_STAR.
		mStar = DateUtil.getStar(Integer.valueOf(mMonth), Integer.valueOf(mDay));

		String[] starAndId = StringUtil.strToArray(mStar, ",");

		tvAge2.setText(mAge);
		tvConstellatio.setText(starAndId[0]);

		// Caps the picker at the current time, so no future birth date can be chosen.
		datePicker.setMaxDate(System.currentTimeMillis());

		// DatePicker months are zero-based, hence minus one here and plus one in the listener;
		// e.g. stored month "3" opens the picker on index 2.
		datePicker.init(Integer.valueOf(mYear), Integer.valueOf(mMonth) - 1, Integer.valueOf(mDay), new DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// Rebuilds age, birthday and star from the picked date, so finishActivity returns
				// the last picked state.
				mAge = String.valueOf(DateUtil.getAge(year));
				mBirthday = year + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth);

				mBirthday = DateUtil.getTypeDate(mBirthday, "yyyy-MM-dd", "yyyy-MM-dd");

				mStar = DateUtil.getStar(monthOfYear + 1, dayOfMonth);

				String[] starAndId = StringUtil.strToArray(mStar, ",");

				tvAge2.setText(mAge);
				tvConstellatio.setText(starAndId[0]);
			}
		});
	}

	private void finishActivity() {
		Intent intent = new Intent();
		intent.putExtra(USER_AGE, mAge);
		intent.putExtra(USER_STAR, mStar);
		intent.putExtra(USER_MBIRTHDAY, mBirthday);

		// The result code is REQUEST_USERINFO (1), so the caller must check for 1 rather than
		// RESULT_OK.
		setResult(REQUEST_USERINFO, intent);

		finish();
	}

	@OnClick(R.id.iv_back)
	void click(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finishActivity();
				break;
		}

	}

	/**
	 * 重写键盘事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The result is set and finish called before super handles the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishActivity();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public String getPage() {
		return TAG;
	}
}
