/*
 * Shows the order confirmation screen for a chosen screening and its seats, then locks those seats
 * on the server and hands the lock result to the payment screen. onCreate reads a ShowDetail and
 * other extras from the intent, builds the time and seat text, wires the views and requests the
 * cinema's insurance and snack options. onResume fetches the order activities each time the screen
 * comes back. Insurance and snack picks return through onActivityResult and are kept in fields
 * that lockSeat later sends with the lock request and adds to the total. The submit click checks
 * the phone number, blocks repeat taps for five seconds with a static flag, and then either asks
 * about a pending order or calls lockSeat directly.
 */
package com.welratec.film;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.easemob.chat.EMChatManager;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.entity.CinemaPackageInfo;
import com.welratec.film.entity.FilmTimeInfo;
import com.welratec.film.entity.InsureInfo;
import com.welratec.film.entity.OrderInfo;
import com.welratec.film.entity.PopcornInfo;
import com.welratec.film.entity.SeatLockInfo;
import com.welratec.film.entity.ShowDetail;
import com.welratec.film.entity.SpiderActivityInfo;
import com.welratec.film.entity.SpiderActivityList;
import com.welratec.film.sqlite.OrderInfoService;
import com.welratec.film.util.ActivityController;
import com.welratec.film.util.DateUtil;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.lib.logger.SpiderLogger;
import com.umeng.analytics.MobclickAgent;

import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Every view registered with setOnClickListener(this) below lands in the overridden onClick, so
 * the BaseActivity parent must itself act as a View.OnClickListener.
 */
public class OrderConfirmActivity extends BaseActivity {
	/**
	 * 转发的需要传递的数据
	 */
	private ShowDetail showDetail;
	/**
	 * Last activity list from getActivity; lockSeat reads the id at selectIndex from it, so it
	 * must be set whenever selectIndex is not -1.
	 */
	private SpiderActivityList activityList;
	/**
	 * Copied from showDetail in onCreate; it supplies the film and cinema names and ids and the
	 * per-seat fee price used in lockSeat.
	 */
	private FilmTimeInfo filmTimeInfo;
	/**
	 * 是否为转发的预定的信息
	 */
	private boolean isPrivateMessage;
	/**
	 * Holds one inflated row per activity, so child index i matches list index i and checkedMap
	 * key i.
	 */
	private LinearLayout bankLl;
	private Button submitBtn;
	/**
	 * Base ticket total from showDetail, without extras; lockSeat parses it with Float.valueOf, so
	 * it must hold numeric text.
	 */
	private String totalPrice = "";
	private EditText mobileET;
	/**
	 * Taken from the intent; sent with both the activity query and the seat lock.
	 */
	private String dateId = "";
	/**
	 * Checked state per activity row, keyed by child index of bankLl; fillActivityList sets every
	 * key to false when the rows are rebuilt.
	 */
	private HashMap<Integer, Boolean> checkedMap = new HashMap<Integer, Boolean>();
	/**
	 * Index of the chosen activity row, or -1 when none is chosen.
	 */
	private int selectIndex = -1;
	/**
	 * The three request codes are distinct, so onActivityResult can tell which screen answered.
	 */
	public static int REQUEST_INSURE_CODE = 1;
	public static int REQUEST_POPCORN_CODE = 2;
	/**
	 * True only when an activity was chosen at lock time; it is forwarded to the payment screen.
	 */
	private boolean isLimit = false;
	private String activityId = "";
	/**
	 * Regenerated on every lockSeat call and stored in showDetail when the lock succeeds.
	 */
	private String partnerOrderId;

	public static int REQUEST_CODE_TOPAY = 3;
	/**
	 * Set only when the package request returns HTTP 200 with result "0"; until then it stays null
	 * but is still passed as "data" to the insurance and snack screens.
	 */
	private CinemaPackageInfo cinemaPackageInfo;
	private InsureInfo insureInfos;
	private PopcornInfo popcornInfos;
	/**
	 * Sent back to the insurance screen so it can show the earlier choice; -1 means none.
	 */
	private int insureSelectIndex = -1;
	/**
	 * Same role as insureSelectIndex, for the snack screen.
	 */
	private int popcornSelectIndex = -1;
	/**
	 * Insurance cost for all seats; lockSeat adds it to totalPrice, and it returns to 0 when
	 * insurance is removed.
	 */
	private float insureMoney = 0;
	/**
	 * Snack package cost; lockSeat adds it to totalPrice, and it returns to 0 when the package is
	 * removed.
	 */
	private float popcornMoney = 0;
	/**
	 * Number of '|'-separated seats; the insurance price is multiplied by it.
	 */
	private int seatCount = 0;
	/**
	 * Pending order from the activity response; while it is non-null, submit shows updateDialog
	 * before any lock.
	 */
	private OrderInfo orderInfo;
	// 是否是从选座页面跳转过来的
	private boolean isFromHallSeat;
	/**
	 * When it is non-empty, submit is refused unless it equals the trimmed typed phone number.
	 */
	private String insureMobile;
	/**
	 * The insured person's id, name and birthday go into the lock request; all three are reset to
	 * "" when insurance is removed.
	 */
	private String insId = "";
	private String insName = "";
	private String exchange = "";
	private String coupon = "";
	private String insBirthday = "";
	/**
	 * Flag from the insurance screen; it is forwarded to the payment screen.
	 */
	private boolean isCheckInsure = false;
	/**
	 * Snack package id and count sent with the lock request; both are reset to "" when the package
	 * is removed.
	 */
	private String fpId = "";
	private String fpCount = "";
	private OrderInfoService orderInfoService;
	/** 是否可以点击 防止重复提交**/
	private static boolean canClick = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderconfirm_activity);
		setTitle(getResources().getString(R.string.confirm_order),
				R.color.eva_unselect, true);
		// The "data" extra must be a ShowDetail with a FilmTimeInfo and a form class, since all
		// three are dereferenced without null checks.
		dateId = getIntent().getStringExtra("dateId");
		exchange = getIntent().getStringExtra("exchange");
		coupon = getIntent().getStringExtra("coupon");
		ShowDetail temp = (ShowDetail) getIntent().getExtras().getSerializable(
				"data");
		showDetail = temp;
		isPrivateMessage = getIntent().getBooleanExtra("isPrivateMessage",
				false);
		filmTimeInfo = showDetail.getFilmTimeInfo();
		// True only when the form class string equals "HallSeatActivity" exactly.
		isFromHallSeat = showDetail.getFormClass().equals("HallSeatActivity");
		totalPrice = showDetail.getTotalPriceTv();
		// Forwarded bookings are registered with the application's date activity list.
		if (isPrivateMessage) {
			MainApplication.getInstances().addDateActivity(this);
		}
		// initData must run before initPage, because initPage shows showDetail.getChangCi(), which
		// initData sets.
		initData();
		initPage();
		getCinemaPackage();
		orderInfoService = OrderInfoService.getInstance(this);
	}

	/**
	 * 初始化影片相关信息
	 */
	private void initData() {
		// The show time arrives as "HHmm" and is reformatted, e.g. "1930" becomes "19:30"; if
		// parsing fails the raw string is kept and the trace printed.
		String mTime = showDetail.getShowTime();
		try {
			SimpleDateFormat sdf0 = new SimpleDateFormat("HH:mm");
			SimpleDateFormat sdf = new SimpleDateFormat("HHmm");
			Date date = sdf.parse(mTime);
			mTime = sdf0.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String timeStr = showDetail.getShowDate();
		// The line reads month-day, weekday, time and hall name, each separated by two spaces.
		StringBuffer cinemaChangci = new StringBuffer();// 日期 星期 时间 厅名
		cinemaChangci.append(DateUtil.dateToMonthDay(timeStr));
		cinemaChangci.append("  ")
				.append(DateUtil.dateToWeek(timeStr, "yyyy-MM-dd"))
				.append("  ").append(mTime).append("  ")
				.append(showDetail.getHallName());
		showDetail.setChangCi(cinemaChangci.toString());
		
		StringBuffer cinemaSeat = new StringBuffer();
		String seatInfo = showDetail.getSeats();
		// Seats come as "row:col|row:col"; the pipe is escaped because split takes a regex. For
		// "5:6|5:7" the count is 2 and the text is "2张   【 5排6座 5排7座 】".
		String[] seatPlan = seatInfo.split("\\|");
		seatCount = seatPlan.length;
		showDetail.setSeatCount(seatCount);
		cinemaSeat.append(seatCount).append("张"+"   【 ");
		// Each entry needs a ':', since indexOf returning -1 would make substring(0, -1) throw.
		for (String plan : seatPlan) {
			cinemaSeat
					.append(plan.substring(0, plan.indexOf(":")))
					.append("排")
					.append(plan.substring(plan.indexOf(":") + 1,
							plan.length())).append("座").append(" ");
		}
		// Drops the space after the last seat; split always yields at least one entry, so a
		// character is always there to remove.
		cinemaSeat.deleteCharAt(cinemaSeat.length() - 1);
		cinemaSeat.append(" 】");
		showDetail.setSeatInfo(cinemaSeat.toString());
		TextView cinemaSeatTv = (TextView) findViewById(R.id.orderconfirm_count_textview);
		
		cinemaSeatTv.setText(cinemaSeat.toString());
	}

	private void initPage() {
		TextView filmNameTv = (TextView) findViewById(R.id.orderconfirm_filmName_textview);
		filmNameTv.setText(filmTimeInfo.getFilmName());
		TextView cinemaNameTv = (TextView) findViewById(R.id.orderconfirm_yingyuan_textview);
		cinemaNameTv.setText(filmTimeInfo.getCinemaName());
		TextView totalPriceTv = (TextView) findViewById(R.id.orderconfirm_price_textview);
		// Shows only the base ticket total; the insurance and snack costs are added in lockSeat,
		// not here.
		totalPriceTv.setText("￥" + totalPrice);
		TextView cinemaChangciTv = (TextView) findViewById(R.id.orderconfirm_changci_textview);
		cinemaChangciTv.setText(showDetail.getChangCi());
		bankLl = (LinearLayout) findViewById(R.id.bankactivity_linearlayout);
		submitBtn = (Button) findViewById(R.id.orderconfirm_submit_button);
		mobileET = (EditText) findViewById(R.id.mobile_edittext);
		// Runs after mobileET and submitBtn are assigned, because setEditText uses both.
		setEditText();

		// All five listeners point at this activity, so each tap is dispatched by view id in
		// onClick.
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.insure_linearlayout).setOnClickListener(this);
		findViewById(R.id.cornpackage_linearlayout).setOnClickListener(this);
		findViewById(R.id.ll_go_home).setOnClickListener(this);
		submitBtn.setOnClickListener(this);
	}

	private void setEditText() {
		// The phone number falls back in order: bound phone, then the last order phone, then the
		// device's own number.
		String phoneNumber = SharedPreferencesUtil
				.getUserBindPhone(OrderConfirmActivity.this);
		if (TextUtils.isEmpty(phoneNumber)) {
			phoneNumber = SharedPreferencesUtil
					.getOrderPhoneNumber(OrderConfirmActivity.this);
		}
		if (StringUtil.isEmpty(phoneNumber)) {
			phoneNumber = DeviceInfo
					.getPhoneNum(OrderConfirmActivity.this
							.getApplicationContext());
		}
		mobileET.setText(phoneNumber);
		// Puts the cursor after the filled number; any failure is only logged.
		if (!TextUtils.isEmpty(phoneNumber)) {
			try {
				mobileET.setSelection(phoneNumber.length());
			} catch (Exception ex) {
				SpiderLogger.getLogger().e("OrderConfirmActivity",
						ex.toString());
			}
		}
		// The button starts clickable only when a number was found.
		if (StringUtil.isEmpty(phoneNumber)) {
			fillButton(submitBtn, R.color.submit_button_bg, R.color.white,
					false);
		} else {
			fillButton(submitBtn, R.color.eva_select, R.color.white, true);
		}
		mobileET.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				// Any edit with non-null text re-enables the button, even when the field ends up
				// empty; the empty and length checks are made again in onClick.
				if (arg0 != null) {
					fillButton(submitBtn, R.color.eva_select, R.color.white,
							true);
				} else {
					fillButton(submitBtn, R.color.submit_button_bg,
							R.color.white, false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				if (arg0 != null) {
					fillButton(submitBtn, R.color.eva_select, R.color.white,
							true);
				}
			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
	}

	private void fillButton(Button button, int bgCoclor, int titleColor,
			boolean isClick) {
		// The two colour arguments are resource ids resolved here, and isClick decides whether
		// taps reach onClick.
		button.setBackgroundColor(getResources().getColor(bgCoclor));
		button.setTextColor(getResources().getColor(titleColor));
		button.setClickable(isClick);
	}

	/**
	 * 获取套餐信息,保险信息和爆米花信息
	 */
	private void getCinemaPackage() {
		// The progress bar shown here is not closed in any of this request's callbacks.
		showProgressbar();
		// Captured as final so onFinish can log the elapsed time.
		final long startTime = System.currentTimeMillis();
		MainApplication
				.getRequestUtil()
				.getCinemaPackge(
						getApplicationContext(),
						showDetail.getFilmTimeInfo().getCinemaId(),
						new FastJsonTextHttpRespons<CinemaPackageInfo>(
								CinemaPackageInfo.class) {
							@Override
							public void onSuccess(int responseCode,
									CinemaPackageInfo object) {
								// Only HTTP 200 with result "0" stores the info and fills the
								// views; any other outcome leaves cinemaPackageInfo null.
								if (HttpURLConnection.HTTP_OK == responseCode && object != null) {
									if ("0".equals(object.getResult())) {
										cinemaPackageInfo = object;
										fillPackageInfo(object);
									}
								}
							}

							@Override
							public void onFailure(int responseCode,
									Throwable throwable) {
								// A failure is only logged, so the insurance and snack rows keep
								// their layout defaults.
								SpiderLogger.getLogger().i("getCinemaPackage",
										throwable.toString());
							}

							@Override
							public void onFinish() {
								long endTime = System.currentTimeMillis();
								SpiderLogger.getLogger().i(
										"getCinemaPackage",
										StringUtil.getConsumedTime(startTime,
												endTime));

							}
						});
	}

	/**
	 * 填充 保险和爆米花信息 指标true显示 套餐有的显示，没有的去除
	 * 
	 * @param object
	 */
	protected void fillPackageInfo(CinemaPackageInfo object) {
		boolean isInsFlag, isPcFlag;// 标志：0关闭；1开启
		// A flag counts as on only when it is exactly "1"; any other value counts as off.
		if (object.getInsFlag().equals("1")) {
			isInsFlag = true;
		} else {
			isInsFlag = false;
		}
		if (object.getPcFlag().equals("1")) {
			isPcFlag = true;
		} else {
			isPcFlag = false;
		}
		// With both flags on, the whole package block, both rows and the divider between them are
		// shown.
		if (isInsFlag && isPcFlag) {
			findViewById(R.id.totlepackage_linearlayout).setVisibility(
					View.VISIBLE);
			findViewById(R.id.insure_linearlayout).setVisibility(View.VISIBLE);
			findViewById(R.id.cornpackage_linearlayout).setVisibility(
					View.VISIBLE);
			findViewById(R.id.helpView3).setVisibility(View.VISIBLE);
			TextView popcorn = (TextView) findViewById(R.id.cornpackage_textview);
			popcorn.setText(object.getPopcorn().size() + "份套餐可选");
		}
		// The insurance row is clickable only while insurance is on; when it is off, the arrow is
		// hidden and a notice replaces the prompt.
		if (isInsFlag) {
			findViewById(R.id.insure_linearlayout).setClickable(true);
			((TextView) findViewById(R.id.insure_textview)).setText("怕被放鸽子？");
		} else {
			findViewById(R.id.insure_linearlayout).setClickable(false);
			findViewById(R.id.r_imageview).setVisibility(View.GONE);
			((TextView) findViewById(R.id.insure_textview)).setText("该影院暂不支持退票险");
		}
		// The snack row shows how many packages exist, e.g. a list of 3 gives "3份套餐可选", and it is
		// removed when snacks are off.
		if (isPcFlag) {
			findViewById(R.id.totlepackage_linearlayout).setVisibility(
					View.VISIBLE);
			findViewById(R.id.cornpackage_linearlayout).setVisibility(
					View.VISIBLE);
			TextView popcorn = (TextView) findViewById(R.id.cornpackage_textview);
			popcorn.setText(object.getPopcorn().size() + "份套餐可选");
		} else {
			findViewById(R.id.cornpackage_linearlayout).setVisibility(
					View.GONE);
		}
	}

	/**
	 * 获取活动信息。
	 */
	private void getActivity() {
		// Runs from onResume, so the activity list and the pending order are fetched again each
		// time the screen returns.
		showProgressbar();
		String cinemaId = showDetail.getFilmTimeInfo().getCinemaId();
		String seqNo = showDetail.getShowId();
		String filmId = showDetail.getFilmTimeInfo().getFilmId();
		// With no network the request is skipped and the progress bar closed at once.
		if (DeviceInfo.isNetAvailable(getApplicationContext())) {
			final long startTime = System.currentTimeMillis();
			MainApplication
					.getRequestUtil()
					.getOrderActivity(
							getApplicationContext(),
							cinemaId,
							filmId,
							seqNo,
							dateId,
							new FastJsonTextHttpRespons<SpiderActivityList>(
									SpiderActivityList.class) {
								@Override
								public void onSuccess(int responseCode,
										SpiderActivityList object) {
									if (HttpURLConnection.HTTP_OK == responseCode && object != null) {
										if ("0".equals(object.getResult())) {
											// Overwritten on every successful response, so a later
											// response without a pending order clears the prompt
											// in onClick.
											orderInfo = object.getOrderInfo();
											if (object.getActivityList() != null) {
												bankLl.setVisibility(View.VISIBLE);
												activityList = object;
												// The old choice may not exist in the new list, so
												// the selection is reset and the rows are removed
												// before refilling; otherwise rows would pile up
												// across resumes.
												selectIndex = -1;
												bankLl.removeAllViews();
												fillActivityList(object
														.getActivityList());
											} else {
												bankLl.setVisibility(View.GONE);
											}
										}
									}
								}

								@Override
								public void onFailure(int responseCode,
										Throwable throwable) {
									SpiderLogger.getLogger().i("getActivity",
											throwable.toString());
								}

								@Override
								public void onFinish() {
									// Closes the progress bar for success and failure alike.
									closeProgressbar();
									long endTime = System.currentTimeMillis();
									SpiderLogger.getLogger().i(
											"getActivity",
											StringUtil.getConsumedTime(
													startTime, endTime));
								}
							});
		} else {
			closeProgressbar();
		}
	}

	/**
	 * 填充活动显示信息
	 * 
	 * @param list
	 *            活动集合
	 */
	private void fillActivityList(List<SpiderActivityInfo> list) {
		// A null list leaves bankLl empty but visible.
		if (list != null) {
			LayoutInflater inflater = getLayoutInflater();
			for (int i = 0; i < list.size(); i++) {
				// Every row starts unchecked, which keeps the Boolean unboxing in the click
				// handler from meeting a missing key.
				checkedMap.put(i, false);
				final SpiderActivityInfo spiderActivityInfo = list.get(i);
				View convertView = inflater.inflate(R.layout.activity_item,
						null);
				final TextView activityName_tv = (TextView) convertView
						.findViewById(R.id.activityName_tv);
				activityName_tv.setText(spiderActivityInfo.getTitle());
				final TextView activityTime_tv = (TextView) convertView
						.findViewById(R.id.activityTime_tv);
				activityTime_tv.setText(spiderActivityInfo.getDescription());
				final ImageView checkBox = (ImageView) convertView
						.findViewById(R.id.check);
				// Rows whose valid flag is "1" get the youhui colour, no check mark and no click
				// listener, so they can never be selected.
				if (spiderActivityInfo.getValid().equals("1")) {
					activityName_tv.setTextColor(getResources().getColor(
							R.color.youhui_bg));
					activityTime_tv.setTextColor(getResources().getColor(
							R.color.youhui_bg));
					checkBox.setVisibility(View.GONE);
				} else {
					checkBox.setVisibility(View.VISIBLE);
					convertView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Walks every row: the tapped one toggles and all others are cleared,
							// so at most one is checked. Tapping row 1 gives selectIndex 1,
							// tapping it again gives -1, and tapping row 2 then clears row 1.
							int childSize = bankLl.getChildCount();
							for (int i = 0; i < childSize; i++) {
								// Each child must be a ViewGroup holding an R.id.check image,
								// which the inflated activity_item rows are.
								ViewGroup vg = (ViewGroup) bankLl
										.getChildAt(i);
								ImageView iv = (ImageView) vg
										.findViewById(R.id.check);
								if (view == vg) {
									if (checkedMap.get(i)) {
										selectIndex = -1;
										iv.setBackgroundResource(R.drawable.dot);
										checkedMap.put(i, false);
									} else {
										selectIndex = i;
										iv.setBackgroundResource(R.drawable.dot_press);
										checkedMap.put(i, true);
									}
								} else {
									checkedMap.put(i, false);
									iv.setBackgroundResource(R.drawable.dot);
								}
							}
						}
					});
				}
				// The last row hides its divider.
				if (i == list.size() - 1) {
					convertView.findViewById(R.id.helpview).setVisibility(
							View.GONE);
				}
				bankLl.addView(convertView);
			}
		}
	}

	@Override
	protected void onPause() {
		// Stores an order time of 0 whenever the screen leaves the foreground.
		SharedPreferencesUtil.saveOrderTime(this, 0);
		super.onPause();
	}

	@Override
	public void onClick(View view) {
		// The view id is logged before dispatch, including for ids with no matching case.
		SpiderLogger.getLogger().i("orderConfirmClick", view.getId() + "");
		switch (view.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.ll_go_home:
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.insure_linearlayout:
			MobclickAgent.onEvent(this, "_insurance");
			Intent insureIntent_tv = new Intent(this, InsureActivity.class);
			insureIntent_tv.putExtra("data", cinemaPackageInfo);
			insureIntent_tv.putExtra("seatcount", seatCount);
			// Passes the currently typed number, so the insurance screen can prefill it.
			insureIntent_tv.putExtra("mobile", mobileET.getText().toString());
			insureIntent_tv.putExtra("insureSelectIndex", insureSelectIndex);
			insureIntent_tv.putExtra("insureinfo", insureInfos);
			startActivityForResult(insureIntent_tv, REQUEST_INSURE_CODE);
			// Recomputed only when the result intent carries data. A cancelled pick keeps it.
			break;
		case R.id.cornpackage_linearlayout:
			MobclickAgent.onEvent(this, "_popcorm");
			Intent popcornIntent = new Intent(this, PopcornActivity.class);
			popcornIntent.putExtra("data", cinemaPackageInfo);
			popcornIntent.putExtra("popcornSelectIndex", popcornSelectIndex);
			popcornIntent.putExtra("popcornInfos", popcornInfos);
			startActivityForResult(popcornIntent, REQUEST_POPCORN_CODE);
			// Recomputed only when the result intent carries data.
			break;
		case R.id.orderconfirm_submit_button:
			MobclickAgent.onEvent(this, "_submit");
			// The checks run in order: empty, length not exactly 11 characters, then mismatch with
			// the insured mobile; only the length is checked, not the digits.
			if (StringUtil.isEmpty(mobileET.getText().toString())) {
				ToastUtil.showToast(this, "手机号不能为空", 2000);
			} else if (mobileET.getText().toString().length() != 11) {
				ToastUtil.showToast(this, "手机号长度有误", 2000);
			} else if (insureMobile != null
					&& !"".equals(insureMobile)
					&& !insureMobile.equals(mobileET.getText().toString()
							.trim())) {
				ToastUtil.showToast(this, "手机号与投保人填写的手机号不一致", 2000);
			} else {
				// The flag is static, so it is shared by every instance of this screen; it comes
				// back through the 5-second Handler post or through onResume.
				if(canClick == false){
					return;
				}
				
				canClick = false;
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						canClick = true;
					}
				}, 5000);
				
				// A pending order first asks whether to go on; lockSeat runs only from that
				// dialog's positive button.
				if (orderInfo != null) {// 如果有正在支付的订单提示
					updateDialog(StringUtil.formatString(orderInfo
							.getFilmName()));
				} else {
					lockSeat();
				}
			}
			break;
		}
	}

	/**
	 * 锁座
	 */
	private void lockSeat() {
		StringBuffer ticketPrice = new StringBuffer();
		// Builds one fee price per seat joined by "|", e.g. 2 seats at "35" give "35|35".
		int seatLen = showDetail.getSeats().split("\\|").length;
		for (int i = 0; i < seatLen; i++) {
			ticketPrice.append(filmTimeInfo.getFeePrice() + "|");
		}

		// The trailing "|" is removed; split always yields at least one entry, so this branch
		// always runs.
		if (seatLen != 0) {
			// 去掉末尾的多余部分"|"
			ticketPrice.delete(ticketPrice.length() - 1, ticketPrice.length());
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String fDate = sdf.format(curDate);
		Random r = new Random();
		// yyyyMMddHHmmss gives 14 characters and two random digits from 0 to 8 make 16;
		// substring(7) keeps the last 9: the second day digit, HHmmss and the two random digits.
		partnerOrderId = fDate + r.nextInt(9) + r.nextInt(9);
		partnerOrderId = partnerOrderId.substring(7);
		final String phoneNumber = mobileET.getText().toString();
		// A chosen activity supplies its id and sets isLimit; with no choice both are cleared, so
		// a value from an earlier lock does not carry over.
		if (selectIndex != -1) {
			activityId = activityList.getActivityList().get(selectIndex)
					.getId();
			isLimit = true;
		} else {
			activityId = "";
			isLimit = false;
		}
		if (DeviceInfo.isNetAvailable(this)) {
			// The loading layout is closed in onSuccess, onFailure and onFinish alike.
			loadingLayout();
			MainApplication.getRequestUtil().lockSeatList(
					getApplicationContext(),
					showDetail.getShowId(),
					filmTimeInfo.getCinemaId(),
					showDetail.getHallId(),
					filmTimeInfo.getFilmId(),
					phoneNumber,
					showDetail.getSeats(),
					ticketPrice,
					partnerOrderId,
					StringUtil.formatString(filmTimeInfo.getMerPrice()),
					activityId,
					insName,
					insBirthday,
					dateId,
					insId,
					fpId,
					fpCount,
					new FastJsonTextHttpRespons<SeatLockInfo>(SeatLockInfo.class) {
						// Set when the callback object is built, just before the request is sent.
						final long startTime = System.currentTimeMillis();

						@Override
						public void onSuccess(int responseCode,
								SeatLockInfo object) {
							closeLoadingLayout();
							// Result "0" means the lock succeeded; missing amount, discount or
							// paid amount strings default to "0.0" before going to the payment
							// screen.
							if (HttpURLConnection.HTTP_OK == responseCode && object != null) {
								if (object.getResult().equals("0")) {
									object.setMobile(phoneNumber);
									String amount = object.getAmount();
									if (TextUtils.isEmpty(amount))
										amount = "0.0";
									String discount = object.getDiscount();
									if (TextUtils.isEmpty(discount))
										discount = "0.0";
									String paidamount = object.getPaidamount();
									if (TextUtils.isEmpty(paidamount))
										paidamount = "0.0";

									showDetail.setCustomerId(phoneNumber);
									showDetail.setActivity("OrderConfirm");
									showDetail
											.setPartnerOrderId(partnerOrderId);
									// The total becomes base plus extras, e.g. "70" plus
									// insureMoney 6.0 plus popcornMoney 25.0 gives 101.0,
									// formatted by StringUtil.floatToString.
									showDetail
											.setTotalPriceTv(StringUtil
													.floatToString(String
															.valueOf(Float
																	.valueOf(totalPrice)
																	+ insureMoney
																	+ popcornMoney)));
									showDetail.setSeatLockInfo(object);
									Intent intent = new Intent();
									intent.putExtra("amount", amount);
									intent.putExtra("discount", discount);
									intent.putExtra("paidamount", paidamount);
									intent.setClass(OrderConfirmActivity.this,
											OrderPayActivity.class);
									intent.putExtra("coupon", coupon);
									intent.putExtra("exchange", exchange);
									intent.putExtra("data", showDetail);
									intent.putExtra("activityId", activityId);
									intent.putExtra("isCheckInsure",
											isCheckInsure);
									intent.putExtra("insureInfos", insureInfos);
									intent.putExtra("popcornInfos", popcornInfos);
									intent.putExtra("isLimit", isLimit);
									intent.putExtra("isPrivateMessage",
											isPrivateMessage);
									startActivityForResult(intent,
											REQUEST_CODE_TOPAY);
								} else if ("00".equals(object.getResult())) {
									alertDialog("", object.getMessage(), false,
											true);
								} else if ("008".equals(object.getResult())) {
									alertDialog("", object.getMessage(), true,
											false);
								} else if ("005".equals(object.getResult())) {
									alertDialog("", object.getMessage(), true,
											true);
								} else if ("1001".equals(object.getResult())) {
									// This code opens the phone binding prompt instead of a plain
									// message.
									bindPhoneDialog("参加该活动需绑定手机哟，30秒完成绑定！");
								} else if ("TL001".equals(object.getResult())) {// 重新登录
									// Clears the stored login, flags the exit, opens the login
									// screen and closes this one.
									exitState();
									MainApplication.userExit = true;
									ActivityController
											.startLoginActivity(OrderConfirmActivity.this);
									OrderConfirmActivity.this.finish();
								} else {
									alertDialog("", object.getMessage(), false,
											true);
								}
							}
						}

						@Override
						public void onFailure(int responseCode,
								Throwable throwable) {
							closeLoadingLayout();
							// A failure is only logged; the user gets no message.
							SpiderLogger.getLogger().i("lockSeatList",
									throwable.toString());
						}

						@Override
						public void onFinish() {
							closeLoadingLayout();
							long endTime = System.currentTimeMillis();
							SpiderLogger.getLogger().i(
									"lockSeatList",
									StringUtil.getConsumedTime(startTime,
											endTime));
						}
					});
		} else {
			ToastUtil.showToast(this, getString(R.string.no_net), 2000);
		}
		// Runs right after the request is sent, or after the offline toast, so the number is saved
		// before any response arrives.
		SharedPreferencesUtil.setOrderPhoneNumber(this, phoneNumber);
	}

	/**
	 * 退出状态
	 */
	private void exitState() {
		// Blanks the stored user info, bound phone, avatar address and chat user id.
		SharedPreferencesUtil.setUserInfo(OrderConfirmActivity.this, "", "", "", "");
		SharedPreferencesUtil.saveUserBindPhone(OrderConfirmActivity.this, "");
		SharedPreferencesUtil.saveUserHeadUrl(OrderConfirmActivity.this, "");
		SharedPreferencesUtil.saveImUserId(OrderConfirmActivity.this, "");
		// The chat service is logged out only when the stored chat login status is true.
		if (SharedPreferencesUtil
				.getImLoginStatus(OrderConfirmActivity.this)) {
			EMChatManager.getInstance().logout();
		}
		SharedPreferencesUtil.saveHXIMFriends(OrderConfirmActivity.this, "");
		SharedPreferencesUtil.saveImLoginStatus(OrderConfirmActivity.this, false);

		SharedPreferencesUtil.logout(OrderConfirmActivity.this);
		SharedPreferencesUtil.saveGetUserInfo(OrderConfirmActivity.this, false);

		// Both markers are set to 1 when the session ends.
		MainApplication.isHaveDi = 1;
		MainApplication.isHaveTong = 1;
		// 注销设置别名
		JPushInterface.setAlias(OrderConfirmActivity.this,
				DeviceInfo.getLocalMacAddress(OrderConfirmActivity.this), null);
		// Clears the application-wide apply map, so no entries from the ended session remain.
		MainApplication.getApplyMap().clear();
	}

	@Override
	public String getPage() {
		return "OrderConfirmActivity";
	}

	/**
	 * Each branch needs non-null data, and resultCode is never checked, so any returned intent
	 * counts.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_INSURE_CODE && data != null) {
			InsureInfo insureInfo = (InsureInfo) data
					.getSerializableExtra("insure");
			insureInfos = insureInfo;
			insureSelectIndex = data.getIntExtra("insureSelectIndex", -1);
			if (insureInfo != null) {
				isCheckInsure = data.getBooleanExtra("isCheckInsure", false);
				// Only a confirmed insured person overrides the mobile and insured fields; setText
				// on mobileET also fires its TextWatcher.
				if (isCheckInsure) {
					insureMobile = insureInfo.getMobile();
					insBirthday = insureInfo.getBorndate();
					insId = insureInfo.getId();
					insName = insureInfo.getName();
					mobileET.setText(insureMobile);
				}

				// The price string from StringUtil.getPonitNum(1, price) is parsed and multiplied
				// by seatCount, e.g. "2.5" with 3 seats gives 7.5.
				float insurePrice = Float.valueOf(StringUtil.getPonitNum(1,
						insureInfo.getPrice()))
						* seatCount;
				insureMoney = insurePrice;
				((TextView) findViewById(R.id.insure_textview))
						.setText(insureInfo.getName() + ","
								+ insureInfo.getTitle() + seatCount + "份,￥"
								+ StringUtil.floatToString(insurePrice + ""));
				((TextView) findViewById(R.id.insure_top_textview)).setText(
						insureInfo.getName() + "," + insureInfo.getTitle()
								+ seatCount + "份");
				((TextView) findViewById(R.id.insure_money_textview))
						.setText("￥"
								+ StringUtil.floatToString(insurePrice + ""));
				findViewById(R.id.insure_top_linearlayout).setVisibility(
						View.VISIBLE);
				findViewById(R.id.insure_money_linearlayout).setVisibility(
						View.VISIBLE);
				findViewById(R.id.help_view1).setVisibility(View.VISIBLE);
			} else {
				// Removing insurance zeroes its cost and blanks the insured fields, so the mobile
				// mismatch check no longer blocks submit.
				insureMoney = 0;
				insureMobile = "";
				insBirthday = "";
				insId = "";
				insName = "";
				findViewById(R.id.insure_top_linearlayout).setVisibility(
						View.GONE);
				findViewById(R.id.insure_money_linearlayout).setVisibility(
						View.GONE);
				findViewById(R.id.help_view1).setVisibility(View.GONE);
				findViewById(R.id.totlepackage_linearlayout).setVisibility(
						View.VISIBLE);
				findViewById(R.id.insure_linearlayout).setVisibility(
						View.VISIBLE);
				((TextView) findViewById(R.id.insure_textview)).setText("怕被放鸽子?");
			}
		}
		if (requestCode == REQUEST_POPCORN_CODE && data != null) {
			PopcornInfo popcornInfo = (PopcornInfo) data
					.getSerializableExtra("popcorn");
			popcornSelectIndex = data.getIntExtra("popcornSelectIndex", -1);
			popcornInfos = popcornInfo;
			if (popcornInfo != null) {
				fpId = popcornInfo.getId();
				fpCount = popcornInfo.getCount();
				// The package total is not multiplied by seatCount; the count shown comes from the
				// package itself.
				float popcorPrice = Float.valueOf(StringUtil.getPonitNum(1,
						popcornInfo.getTotlePrice()));
				popcornMoney = popcorPrice;
				((TextView) findViewById(R.id.cornpackage_textview))
						.setText(popcornInfo.getTitle() + popcornInfo.getCount()
								+ "份,￥"
								+ StringUtil.floatToString(popcorPrice + ""));
				((TextView) findViewById(R.id.cornpackage_top_textview))
						.setText(showDetail.getFilmTimeInfo().getCinemaName()
								+ popcornInfo.getTitle() + "*"
								+ popcornInfo.getCount() + "份");
				((TextView) findViewById(R.id.corn_money_textview))
						.setText("￥"
								+ StringUtil.floatToString(popcorPrice + ""));
				findViewById(R.id.corn_money_lay).setVisibility(View.VISIBLE);
				findViewById(R.id.cornpackage_top_linearlayout).setVisibility(
						View.VISIBLE);
				findViewById(R.id.help_view2).setVisibility(View.VISIBLE);
			} else {
				// Removing the package zeroes its cost and ids; the row text is rebuilt from
				// cinemaPackageInfo, so it must already be loaded.
				popcornMoney = 0;
				fpId = "";
				fpCount = "";
				findViewById(R.id.cornpackage_linearlayout).setVisibility(
						View.VISIBLE);
				((TextView) findViewById(R.id.cornpackage_textview))
						.setText(cinemaPackageInfo.getPopcorn().size()
								+ "份套餐可选");
				findViewById(R.id.corn_money_lay).setVisibility(View.GONE);
				findViewById(R.id.cornpackage_top_linearlayout).setVisibility(
						View.GONE);
				findViewById(R.id.help_view2).setVisibility(View.GONE);
				((TextView) findViewById(R.id.corn_money_textview)).setText("");
			}
		}
		if(requestCode == REQUEST_CODE_TOPAY && data != null){
			// When the payment screen reports "overtime" true, this screen closes as well.
			boolean isOver = data.getBooleanExtra("overtime",false);
			if(isOver){
				finish();
			}
		}
	}

	private void bindPhoneDialog(String content) {

		// "去绑定" opens the phone binding screen; the lock is not retried, and the user must submit
		// again afterwards.
		new AlertDialog.Builder(this, R.style.PauseDialog)
				.setTitle("绑定提示")
				.setMessage(content)
				.setPositiveButton("去绑定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(OrderConfirmActivity.this,
								BindingPhoneActivity.class);
						startActivity(intent);
						dialog.dismiss();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 *  锁座返回错误提示，isGoto为true时点击确定后关闭当前页面并返回结果
	 */
	protected void alertDialog(String title, String content,
			final boolean isGoto, final boolean isFinish) {
		// The dialog closes the screen only when isGoto is true, returning result 1 with the
		// isFinish extra to the caller.
		new AlertDialog.Builder(this).setMessage(content)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (isGoto) {
							Intent intent = new Intent();
							intent.putExtra("isFinish", isFinish);
							setResult(1,intent);
							finish();
						}
					}
				}).show();
	}

	protected void updateDialog(String sendMessage) {
		// The film name of the pending order is formatted into the string resource.
		String message = getString(R.string.go_dialog_message, sendMessage);
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.date_prompt)).setMessage(message)
				.setPositiveButton(getString(R.string.go_on_order),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Going on ignores the pending order and locks the seats anyway.
								lockSeat();
								dialog.dismiss();
							}
						})
				.setNegativeButton(getString(R.string.go_back_order),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Going back opens the pending order's details by its formatted
								// order id; no lock is attempted.
								if (orderInfo != null) {
									Intent intent = new Intent(
											OrderConfirmActivity.this,
											OrderDetailActivity.class);
									intent.putExtra("orderId",
											StringUtil.formatString(orderInfo
													.getOrderId()));
									startActivity(intent);
								}
								dialog.dismiss();
							}
						}).setCancelable(true).show();
	}

	/**
	 * 取消订单
	 * 
	 * @param posion
	 * @param bean
	 * @param headView
	 */
	private void cancelOrder(final int posion, OrderInfo bean,
			final View headView) {
		// Sends the formatted sequence, cinema and order ids. Result "0" shows the success toast;
		// any other result or a failure shows the fail toast.
		if (DeviceInfo.isNetAvailable(this)) {
			MainApplication.getRequestUtil().cancelOrder(
					this,
					StringUtil.formatString(bean.getSeqNo()),
					StringUtil.formatString(bean.getCinemaId()),
					StringUtil.formatString(bean.getOrderId()),
					new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {

						@Override
						public void onSuccess(int responseCode,
								BaseEntity object) {
							if (HttpURLConnection.HTTP_OK == responseCode) {
								if ("0".equals(object.getResult())) {
									ToastUtil
											.showToast(
													OrderConfirmActivity.this,
													OrderConfirmActivity.this
															.getResources()
															.getString(
																	R.string.order_cancel_success),
													2000);
								} else {
									ToastUtil
											.showToast(
													OrderConfirmActivity.this,
													OrderConfirmActivity.this
															.getResources()
															.getString(
																	R.string.order_cancel_fail),
													2000);
								}
							}
						}

						@Override
						public void onFailure(int responseCode,
								Throwable throwable) {
							ToastUtil.showToast(OrderConfirmActivity.this,
									OrderConfirmActivity.this.getResources()
											.getString(
													R.string.order_cancel_fail),
									2000);
						}
					});
		} else {
			ToastUtil.showToast(this, getResources()
					.getString(R.string.no_net), 2000);
		}
	}

	@Override
	protected void onResume() {
		// Resetting the static flag lets a screen that returns from elsewhere submit at once, and
		// refreshing the activities after that picks up a pending order or a new binding.
		canClick = true;
		getActivity();
		super.onResume();
	}
}
