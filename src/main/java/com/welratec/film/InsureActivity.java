/*
 * Collects a buyer's choice of refund-protection insurance type, plus a name, birth date and
 * mobile number, and returns the result to the calling screen. Launch extras supply the package
 * info, a prior mobile number, a prior selected type index, the seat count and any previously
 * chosen InsureInfo. initView fills the form from these and builds one selectable row per
 * insurance type. Row taps, the date picker and the text watcher update shared fields
 * (selectIndex, checkedMap, mYear/mMonth/mDay, name, mobile), which finishActivity later reads.
 * Every exit, whether confirm, back or the cancel dialog, goes through finishActivity, which sets
 * the result and closes the screen.
 */
package com.welratec.film;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratec.film.entity.CinemaPackageInfo;
import com.welratec.film.entity.InsureInfo;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 退票无忧险
 */
public class InsureActivity extends BaseActivity implements TextWatcher {
	private LinearLayout insureLl;// 险种
	private RelativeLayout insureRl;
	private PopupWindow insurePW;// 退票无忧险说明
	private Button submitBtn;// 确定按钮

	private EditText nameET;
	private EditText mobileET;
	private String name;
	private String mobile;
	private String borndate;// 出生日期
	/**
	 * Shown as the multiplier beside each type's price; it stays 0 when the extra is absent.
	 */
	private int seatCount = 0;// 选座数量
	private CinemaPackageInfo cinemaPackageInfo;
	private InsureInfo insureInfos;
	private TextView dateTv;
	/**
	 * Index into cinemaPackageInfo.getITypes(); -1 means no type is chosen, and
	 * finishActivity("1") reads the list at this index.
	 */
	private int selectIndex = -1;// 选中的保险项目
	/**
	 * Keyed by row position; true marks the row whose dot is pressed, and row clicks read it to
	 * decide whether a tap selects or deselects.
	 */
	private HashMap<Integer, Boolean> checkedMap = new HashMap<Integer, Boolean>();// 保险项目的map

	/**
	 * Passed to setResult as the result code on every exit, not used as a request code.
	 */
	private static int REQUEST_INSURE_CODE = 1;// 返回的CODE
	/**
	 * initDate stores mMonth 1-based, but the picker callback stores it 0-based, so its meaning
	 * depends on which one set it last.
	 */
	private int mYear, mMonth, mDay;// 日期
	/**
	 * Becomes true only through the confirm button or the keep-insurance dialog choice, and is
	 * returned to the caller as isCheckInsure.
	 */
	private boolean isCheckInsure = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.insure);
		cinemaPackageInfo = (CinemaPackageInfo) getIntent().getSerializableExtra("data");
		mobile = getIntent().getStringExtra("mobile");
		selectIndex = getIntent().getIntExtra("insureSelectIndex", -1);
		seatCount = getIntent().getIntExtra("seatcount", 0);
		insureInfos = (InsureInfo) getIntent().getSerializableExtra("insureinfo");
		setTitle("退票无忧险", R.color.eva_unselect, false);
		initView();
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		initDate();// 初始化日期
		// The claim-count line is only written when package info was passed in.
		if (cinemaPackageInfo != null) {
			TextView countTv = (TextView) findViewById(R.id.count_textview);
			countTv.setText("蜘蛛网已经处理了" + StringUtil.formatString(cinemaPackageInfo.getITotal()) + "次理赔,累计金额"
					+ StringUtil.formatString(cinemaPackageInfo.getINumber()) + "元");
		}
		submitBtn = (Button) findViewById(R.id.confirm_button);
		submitBtn.setOnClickListener(this);
		nameET = (EditText) findViewById(R.id.name_edittext);
		nameET.addTextChangedListener(this);
		mobileET = (EditText) findViewById(R.id.mobile_edittext);
		mobileET.addTextChangedListener(this);
		dateTv = (TextView) findViewById(R.id.borndate_textview);
		insureLl = (LinearLayout) findViewById(R.id.insure_linearlayout);
		insureRl = (RelativeLayout) findViewById(R.id.insure_relativelayout);
		// The confirm button starts greyed out and unclickable; afterTextChanged or an existing
		// InsureInfo turns it back on.
		fillButton(submitBtn, R.color.submit_button_bg, R.color.white, false);
		// 电话号码不为空的时候显示电话号码，否则不显示
		if (!StringUtil.isEmpty(mobile)) {
			mobileET.setText(mobile);
		}

		// 已有退票无忧保险数据时回填姓名、出生日期、手机号码，并启用确定按钮
		if (insureInfos != null) {
			nameET.setText(insureInfos.getName());
			dateTv.setText(insureInfos.getBorndate());
			mobileET.setText(insureInfos.getMobile());
			fillButton(submitBtn, R.color.eva_select, R.color.white, true);
		}

		dateTv.setOnClickListener(this);
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.date_imageview).setOnClickListener(this);
		insureRl.setOnClickListener(this);
		insureLl.setOnClickListener(this);
		// Rows are built last, so checkedMap is seeded from the selectIndex read in onCreate.
		fillLitsLay();// 填充线性布局控件

	}

	/**
	 * 填充线性布局控件
	 */
	private void fillLitsLay() {
		LayoutInflater inflater = getLayoutInflater();
		List<InsureInfo> list = cinemaPackageInfo.getITypes();
		// Each type gets one inflated row showing its title with the description, and its price
		// times the seat count; for example, a price of 30 with 2 seats reads "￥30*2".
		for (int i = 0; i < list.size(); i++) {
			View view = inflater.inflate(R.layout.insure_item, null);
			RelativeLayout check_lay = (RelativeLayout) view.findViewById(R.id.check_lay);
			ImageView checkBox = (ImageView) view.findViewById(R.id.check);
			TextView contentTv = (TextView) view.findViewById(R.id.content_tv);
			contentTv.setText(list.get(i).getTitle() + "(" + list.get(i).getDescription() + ")");
			TextView countTv = (TextView) view.findViewById(R.id.count_tv);
			countTv.setText("￥" + list.get(i).getPrice() + "*" + seatCount);
			// Only the last row hides its help_view.
			if (i == list.size() - 1) {
				View help_View = (View) view.findViewById(R.id.help_view);
				help_View.setVisibility(View.GONE);
			}
			// A selection passed in by the caller pre-presses that row's dot; every other row, or
			// every row when none was passed, starts unchecked in both the map and the image.
			if (selectIndex != -1) {
				if (selectIndex == i) {
					checkBox.setBackgroundResource(R.drawable.dot_press);
					checkedMap.put(selectIndex, true);
				} else {
					checkedMap.put(i, false);
					checkBox.setBackgroundResource(R.drawable.dot);
				}
			} else {
				checkedMap.put(i, false);
				checkBox.setBackgroundResource(R.drawable.dot);
			}
			// The tag holds the row position, but the handler finds the tapped row by comparing
			// the clicked view with each row's check_lay.
			check_lay.setTag(i);
			check_lay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int position = (Integer) v.getTag();
					int count = insureLl.getChildCount();
					// Walks every row: the tapped one toggles, so a second tap on a pressed row
					// clears selectIndex to -1, and all other rows are forced unchecked, leaving
					// at most one true entry in checkedMap.
					for (int i = 0; i < count; i++) {
						ViewGroup viewgroup = (ViewGroup) insureLl.getChildAt(i);
						ViewGroup vg = (ViewGroup) viewgroup.getChildAt(0);
						RelativeLayout check = (RelativeLayout) viewgroup.findViewById(R.id.check_lay);
						ImageView box = (ImageView) viewgroup.findViewById(R.id.check);
						if (v == check) {
							if (checkedMap.get(i)) {
								selectIndex = -1;
								box.setBackgroundResource(R.drawable.dot);
								checkedMap.put(i, false);
							} else {
								selectIndex = i;

								box.setBackgroundResource(R.drawable.dot_press);
								checkedMap.put(i, true);
							}
						} else {
							checkedMap.put(i, false);
							// Other rows are reset through the first child of their first child
							// rather than through R.id.check, so this relies on the child order in
							// insure_item.
							vg.getChildAt(0).setBackgroundResource(R.drawable.dot);
						}
					}
				}
			});
			insureLl.addView(view);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:// 返回到订单界面
			// With no earlier insurance record, back leaves at once with no insure result; with
			// one, the user is asked whether to cancel it.
			if (insureInfos == null) {
				finishActivity("0");
			} else {
				alertDialog("是否取消保险？");
			}
			break;
		case R.id.insure_relativelayout:// 退票无忧险说明
			showPopWindow();
			break;
		case R.id.borndate_textview:// 日期
		case R.id.date_imageview:// 日期
			showDialog(DATE_DIALOG_ID);
			break;
		// Checks run in the order name, birth date, mobile, type; the first failure shows a toast
		// and keeps the screen open.
		case R.id.confirm_button:// 确定按钮
			// isNull returns true when the text has a non-whitespace character, so the negation
			// catches blank input.
			if (!isNull(nameET.getText().toString().trim())) {
				ToastUtil.showToast(InsureActivity.this, "请填写姓名", 2000);
				return;
			}
			borndate = dateTv.getText().toString();
			if (!isNull(borndate)) {
				ToastUtil.showToast(this, "请选择出生年月日", 2000);
				return;
			}
			mobile = mobileET.getText().toString();
			// Counts raw characters, so any 11-character string passes, including one with spaces.
			if (mobile.length() != 11) {
				ToastUtil.showToast(this, "请输入11位的手机号", 2000);
				return;
			}
			if (selectIndex == -1) {
				ToastUtil.showToast(this, "请选择退票险类型", 2000);
				return;
			}
			isCheckInsure = true;
			finishActivity("1");
			break;
		// Both popup close controls dismiss the window and drop it, so the next showPopWindow
		// rebuilds it.
		case R.id.back_pop:// 隐藏pop
			if (insurePW != null) {
				insurePW.dismiss();
				insurePW = null;
			}
			break;
		case R.id.image_view:// 隐藏pop
			if (insurePW != null) {
				insurePW.dismiss();
				insurePW = null;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 显示保险说明pop
	 */
	private void showPopWindow() {
		// The popup is built lazily and reused until a close control nulls it; its text turns each
		// "<br>" in the package content into a line break.
		if (insurePW == null) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.insure_explain_win, null);
			insurePW = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
			insurePW.setBackgroundDrawable(new BitmapDrawable());
			insurePW.setAnimationStyle(R.style.pop_insure_an);
			view.findViewById(R.id.image_view).setOnClickListener(this);
			view.findViewById(R.id.back_pop).setOnClickListener(this);
			TextView textTv = (TextView) view.findViewById(R.id.text);
			String content = cinemaPackageInfo.getIContent().replace("<br>", "\n");
			textTv.setText(content);
			TextView countTv = (TextView) view.findViewById(R.id.count_tv);
			String numeber = cinemaPackageInfo.getINumber();
			String total = cinemaPackageInfo.getITotal();
			countTv.setText("蜘蛛网已经处理了" + total + "次理赔,累计金额" + numeber + "元");
		}
		insurePW.showAtLocation(insureLl, Gravity.CENTER, 0, 0);
	}

	/**
	 * "0" returns a null insure extra. Any other value copies the current mobile, name and birth
	 * date onto the type at selectIndex; for example, selectIndex 1 fills the second list entry.
	 * name is the value last captured by afterTextChanged and is not read again here.
	 */
	private void finishActivity(String changed) {
		InsureInfo ins = null;
		if (!changed.equals("0")) {
			ins = cinemaPackageInfo.getITypes().get(selectIndex);
			ins.setMobile(mobile);
			ins.setName(name);
			ins.setBorndate(borndate);
		}
		Intent in = new Intent();
		in.putExtra("insure", ins);
		in.putExtra("isCheckInsure", isCheckInsure);
		in.putExtra("insureSelectIndex", selectIndex);
		setResult(REQUEST_INSURE_CODE, in);
		finish();
	}

	/**
	 * Sets the colors from resource ids and sets clickability in the same call, so the look and
	 * the click state always change together.
	 */
	private void fillButton(Button button, int bgCoclor, int titleColor, boolean isClick) {
		button.setBackgroundColor(getResources().getColor(bgCoclor));
		button.setTextColor(getResources().getColor(titleColor));
		button.setClickable(isClick);
	}

	// ==========================生日事件
	static final int DATE_DIALOG_ID = 1;

	/**
	 * Under Android's managed dialogs this runs once per id on the first showDialog, and
	 * onPrepareDialog runs before every display.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		case DATE_DIALOG_ID:
			DatePickerDialog dpDialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
			DatePicker dPicker = dpDialog.getDatePicker();
			SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			try {
				// Caps the picker at the date built from the current fields; if parsing fails,
				// only the stack trace is printed and no cap is set.
				dPicker.setMaxDate(sDateFormat.parse(mYear + "-" + mMonth + "-" + mDay).getTime());
			} catch (ParseException e) {
				e.printStackTrace();
			}

			dialog = dpDialog;
			break;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, final Dialog dialog) {
		switch (id) {
		case DATE_DIALOG_ID:
			((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
			break;
		}
	}

	private void updateDisplay() {
		// Adds one to the 0-based month from the picker; for example, 5 March 1990 arrives as
		// monthOfYear 2 and shows as "1990-3-5".
		dateTv.setText(new StringBuilder().append(mYear).append("-").append(mMonth + 1).append("-").append(mDay));

	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();
		}
	};

	/**
	 * Seeds the date fields with today, taking the month as Calendar.MONTH plus one; for example,
	 * March gives 3.
	 */
	private void initDate() {
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH) + 1;
		mDay = c.get(Calendar.DAY_OF_MONTH);
		System.out.println(mYear + mMonth + mDay);
	}

	@Override
	public String getPage() {
		return "InsureActivity";
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {

		// Runs after edits to either field and enables confirm only when both name and mobile
		// contain a non-whitespace character; a name made only of spaces keeps it disabled.
		name = nameET.getText().toString();
		mobile = mobileET.getText().toString();
		if (isNull(name) && isNull(mobile)) {
			fillButton(submitBtn, R.color.eva_select, R.color.white, true);
		} else {
			fillButton(submitBtn, R.color.submit_button_bg, R.color.white, false);
		}
	}

	/**
	 * 提醒用户是否取消保险
	 * 
	 * @param message
	 */
	protected void alertDialog(String message) {
		// The positive "否" button keeps the insurance: it needs a chosen type, refreshes birth
		// date and mobile from the views, and returns with "1" without running the confirm checks
		// again. The negative "是" button clears the selection and returns with "0".
		new AlertDialog.Builder(this).setMessage(message).setPositiveButton("否", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (selectIndex == -1) {
					ToastUtil.showToast(InsureActivity.this, "请选择退票险类型", 2000);
					return;
				}
				borndate = dateTv.getText().toString();
				mobile = mobileET.getText().toString();
				isCheckInsure = true;
				finishActivity("1");
			}
		}).setNegativeButton("是", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				selectIndex = -1;
				finishActivity("0");
			}
		}).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Hardware back follows the same rule as the on-screen back control and consumes the
		// event, so the default finish does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (insureInfos == null) {
				finishActivity("0");
			} else {
				alertDialog("是否取消保险？");
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 判断去掉空白后是否有字符
	 * 
	 * @param str
	 * @return boolean
	 */
	private boolean isNull(String str) {
		// Strips all whitespace before testing, so "  " gives false and " a " gives true; a null
		// argument throws before any check.
		String s = new String(str.replaceAll("\\s*", ""));
		if (s != null && !s.equals("")) {
			return true;// 有字符串
		} else {
			return false;// 无字符串
		}
	}

}
