/*
 * Shows an order confirmation screen for chosen seats, then locks the seats and leads the user to
 * payment. onCreate reads a BaseBean passed under "data", fills the film, showing, seat, price and
 * phone views, and, unless MainApplication.whitchsource is 1, loads a list of offers on a worker
 * thread. Submitting either sends a signed seat-lock request (when the bean came from
 * HallSeatActivity) or queries the status of an existing order. Worker threads store each reply in
 * one of three BasicHandler fields and post a code to the UI handler, which shows dialogs, renders
 * offers or starts OrderPayActivity or BankPayActivity. A selected offer in activityBean routes a
 * successful lock to an offer payment URL request instead of OrderPayActivity.
 */
package com.welratec.film;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welratec.film.core.BasicHandler;
import com.welratec.film.application.MainApplication;
import com.welratec.film.core.NetWorkTools;
import com.welratec.film.entity.BaseBean;
import com.welratec.film.entity.Constant;
import com.welratec.film.store.AppSetting;
import com.welratec.film.util.CityUtils;
import com.welratec.film.util.DateUtil;
import com.welratec.film.util.MD5Util;
import com.welratec.film.util.StringUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.util.EntityUtils;

/**
 * 模拟锁座
 */
@SuppressLint("ResourceAsColor")
public class SeatLockActivity extends SlidingBaseActivity {
	/** 活动列表layout */
	private LinearLayout activityLayout, youhuiLayout;

	/**
	 * The offer currently selected in the list, or null when none is selected. The list listener
	 * sets and clears it; getActivityId, submitOrder and case 111 read it.
	 */
	private BaseBean activityBean;
	/** 上一页面传递来的bean对象 */
	private BaseBean baseBean;

	/**
	 * basicHandler receives seat-lock and order-status replies, activityHandler the offer list,
	 * and payHandler the offer payment reply. Each is filled on a worker thread before its message
	 * is posted, and the UI handler then reads its map.
	 */
	private BasicHandler basicHandler, activityHandler, payHandler;

	protected Dialog msgDialog;

	/**
	 * Text of the total shown on screen and passed as "amount" to OrderPayActivity; initPage sets
	 * it once.
	 */
	private String totalPrice = "";

	/**
	 * orderId comes from a successful seat-lock reply. partnerOrderId is generated in submitOrder
	 * or taken from the bean in seatlockSubmit.
	 */
	private String orderId, partnerOrderId;

	/**
	 * Number of '|'-separated seat entries; unit prices are multiplied by it.
	 */
	private int seatCount = 0;

	/**
	 * True only when the bean's "formClass" equals "HallSeatActivity". It decides which bean keys
	 * initPage reads and what submitting does.
	 */
	private boolean isFromHallSeat;

	/**
	 * Parses the yyyy-MM-dd "begindate" and "enddate" values in the day helpers.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Runs on the main thread, so views and dialogs are touched only there while worker threads
	 * just post codes. Every code, even one with no case, reaches closeLoadingDialog at the end.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Reply to checkOrderStatus. Only the first "orderinfo" entry is used: status "2"
			// continues to payment, "1" and "0" show already-paid and expired dialogs, and any
			// other status shows nothing.
			case 112:
				BaseBean bean = ((List<BaseBean>) basicHandler.getMap().get(
						"orderinfo")).get(0);
				if (bean != null) {
					if ("2".equals(bean.getStr("orderStatus"))) {
						// The queued message is handled after this method returns, so the
						// paidamount and discount set below are already in the bean when case 111
						// reads it.
						handler.sendEmptyMessage(111);
						baseBean.set("Activity", "orderList");
						baseBean.set("paidamount", bean.getStr("paidamount"));
						baseBean.set("discount", bean.getStr("discount"));
					} else if ("1".equals(bean.getStr("orderStatus"))) {
						alertDialog("", "此订单已付款");
					} else if ("0".equals(bean.getStr("orderStatus"))) {
						alertDialog("", "此订单已失效");
					}
				} else {
					alertDialog("", "订单信息查询失败");
				}
				break;
			// Reached after a successful lock or an unpaid existing order. With an offer selected,
			// it requests the offer payment URL. Otherwise it packs the order ids, total and
			// trimmed phone into the bean and starts OrderPayActivity with it under "data".
			case 111:
				Intent intent = new Intent();
				if (activityBean != null) { // 如果是参加活动报名方式
					loadActivityPayURL();
				} else {
					// 传入：订单ID，合作方订单ID，价格，手机
					intent.setClass(SeatLockActivity.this,
							OrderPayActivity.class);
					baseBean.set("partnerOrderId", partnerOrderId);
					baseBean.set("orderId", orderId);
					baseBean.set("amount", totalPrice);
					baseBean.set("mobile", ((EditText) findViewById(R.id.seatlock_phone_edt))
							.getText().toString().trim());
					Bundle bundle = new Bundle();
					baseBean.set("Activity", "seatLock");
					bundle.putSerializable("data", baseBean);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				break;
			// Codes 117, 118 and 119 come from seat-lock results 6, 7 and 8 in submitOrder. Code
			// 222 covers failed requests and unlisted results.
			case 117:
				alertDialog("", getString(R.string.submit_order_error));
				break;
			case 118:
				alertDialog("", getString(R.string.union_cinema_busy));
				break;
			case 119:
				alertDialog("", getString(R.string.seatlock_error));
				break;
			case 222:
				alertDialog("", getString(R.string.submit_order_error));
				break;
			// Posted when the offer payment reply's "result" is not "0"; shows that reply's
			// message.
			case 233:
				String message = payHandler.getMap().getStr("message");
				alertDialog("", message);
				break;
			// Posted by loadData only when "activityList" is present. Each offer is inflated from
			// activity_item. Selectable rows get a click listener on both the radio and the row.
			// Other rows get recoloured text, a hidden radio, a visible help view and no listener.
			case 120:
				youhuiLayout.setVisibility(View.VISIBLE);
				List<BaseBean> activitys = ((List<BaseBean>) activityHandler
						.getMap().get("activityList"));
				if (activitys != null && !activitys.isEmpty()) {
					int count = activitys.size();
					int index = 0;
					activityLayout = (LinearLayout) findViewById(R.id.activity_list);
					LayoutInflater inflater = LayoutInflater
							.from(SeatLockActivity.this);
					ActivityItemOnclickListener listener = new ActivityItemOnclickListener();
					TextView title, description;
					RadioButton radio;
					LinearLayout acLayout;
					for (BaseBean b : activitys) {
						View view = inflater.inflate(R.layout.activity_item,
								null);
						title = ((TextView) view.findViewById(R.id.activityName_tv));
						title.setText(b.getStr("title"));
						// A substring test, so a "valid" of "0" or "10" both make the row
						// selectable.
						if (b.getStr("valid").contains("0")) {
							view.findViewById(R.id.activityhelp).setVisibility(
									View.GONE);
							description = ((TextView) view
									.findViewById(R.id.activityTime_tv));
							description.setText(b.getStr("description"));
							radio = (RadioButton) view.findViewById(R.id.at_btn);
							radio.setTag(b);
							radio.setOnClickListener(listener);
							acLayout = (LinearLayout) view
									.findViewById(R.id.ac_item_layout);
							// The bean is tagged on both views so the shared listener can recover
							// it from whichever one was clicked.
							acLayout.setTag(b);
							acLayout.setOnClickListener(listener);
						} else {
							title = (TextView) view
									.findViewById(R.id.activityTime_tv);
							title.setTextColor(getResources().getColor(R.color.youhui_bg));
							title = (TextView) view
									.findViewById(R.id.activityName_tv);
							title.setTextColor(getResources().getColor(R.color.youhui_bg));
							description = ((TextView) view
									.findViewById(R.id.activityTime_tv));
							description.setText(b.getStr("description"));
							radio = (RadioButton) view.findViewById(R.id.at_btn);
							radio.setVisibility(View.GONE);

							view.findViewById(R.id.activityhelp).setVisibility(
									View.VISIBLE);
						}
						// index is compared after the increment: with 3 offers the third row
						// reaches 3 == count and its separator line is hidden.
						index++;
						if (index == count) {
							view.findViewById(R.id.line_separ).setVisibility(
									View.GONE);
						}
						activityLayout.addView(view);
					}
				}
				break;
			// Seat-lock result 10; shows the lock reply's message.
			case 123:
				String mes = basicHandler.getMap().getStr("message");
				alertDialog("", mes);
				break;
			// Offer payment URL obtained; BankPayActivity receives payname, payurl and the partner
			// order id.
			case 121:
				String payURL = payHandler.getMap().getStr("payurl");
				Intent payIntent = new Intent();
				payIntent.setClass(SeatLockActivity.this, BankPayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("payname", payHandler.getMap().getStr(
						"payname"));
				bundle.putString("payurl", payURL);
				bundle.putString("parorderId", partnerOrderId);
				payIntent.putExtras(bundle);
				startActivity(payIntent);
				break;
			}
			closeLoadingDialog();
		};
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seatlock_activity);
		// onCreate expects extras holding a serialized BaseBean under "data".
		baseBean = (BaseBean) getIntent().getExtras().getSerializable("data");

		isFromHallSeat = baseBean.getStr("formClass").equals(
				"HallSeatActivity") ? true : false;
		// Separate handlers keep the offer, lock/status and payment replies from overwriting one
		// another's maps.
		basicHandler = new BasicHandler();
		activityHandler = new BasicHandler();
		payHandler = new BasicHandler();

		setTitle(getString(R.string.confirm_order));
		initPage();
		// When whitchsource is 1 no offers are requested, so activityBean stays null and
		// submission goes straight to OrderPayActivity.
		if (MainApplication.whitchsource != 1) {
			loadData();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initPage() {
		super.initTitleBar(this);
		youhuiLayout = (LinearLayout) findViewById(R.id.youhuiLayout);
		BitmapFactory.decodeResource(getResources(),
				R.drawable.bg_title_gear);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.delete).setOnClickListener(this);
		findViewById(R.id.hall_lock_submit_btn).setOnClickListener(this);

		((TextView) findViewById(R.id.seatlock_filmName_tv)).setText(baseBean
				.getStr("filmName"));
		((TextView) findViewById(R.id.seatlock_lanuage_tv)).setText(baseBean
				.getStr("language") + "/" + baseBean.getStr("edition"));
		((TextView) findViewById(R.id.seatlock_yingyuan_tv)).setText(baseBean
				.getStr("cinemaName"));

		if (isFromHallSeat) {

			// showTime arrives as HHmm, e.g. "1930" becomes "19:30". If parsing fails the raw
			// value is shown.
			String showTime = baseBean.getStr("showTime");

			try {
				showTime = new SimpleDateFormat("HH:mm")
						.format(new SimpleDateFormat("HHmm").parse(showTime));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			String showDate = baseBean.getStr("showDate");
			// Builds month-day, weekday, time and hall name, separated by two spaces.
			StringBuffer cinemaChangci = new StringBuffer();
			cinemaChangci.append(DateUtil.dateToMonthDay(showDate));
			cinemaChangci.append("  ").append(DateUtil.dateToWeek(showDate))
					.append("  ").append(showTime).append("  ")
					.append(baseBean.getStr("hallName"));
			((TextView) findViewById(R.id.seatlock_changci_tv))
					.setText(cinemaChangci.toString());
			StringBuffer countBuffer = new StringBuffer();
			// Each '|'-separated entry is row:column. For example, "5:7|5:8" is shown as "2张   (
			// 5排7座 5排8座 )"; deleteCharAt drops the space after the last seat before " )" is added.
			String[] seat = baseBean.getStr("seat").split("\\|");
			seatCount = seat.length;
			baseBean.set("seatCount", seatCount);
			countBuffer.append(seatCount).append("张   ( ");
			for (String s : seat) {
				// Each entry must contain ':'. Without it indexOf returns -1 and substring throws.
				countBuffer.append(s.substring(0, s.indexOf(":"))).append("排")
						.append(s.substring(s.indexOf(":") + 1, s.length()))
						.append("座").append(" ");
			}
			countBuffer.deleteCharAt(countBuffer.length() - 1);
			countBuffer.append(" )");
			((TextView) findViewById(R.id.seatlock_count_tv))
					.setText(countBuffer.toString());

			// Float arithmetic: a userPrice of "35" with 2 seats gives "70.0".
			float temp1 = Float.valueOf(baseBean.getStr("userPrice"));
			totalPrice = String.valueOf(temp1 * seatCount);
			((TextView) findViewById(R.id.seatlock_price_tv))
					.setText("￥" + totalPrice + "元");
			String phoneNumber;
			// The saved order phone is used unless whitchsource is 1. If the result is empty and
			// the SIM is ready, the line number is tried, which may itself be null or empty.
			if (MainApplication.whitchsource == 1) {
				phoneNumber = MainApplication.mobile;
			} else {
				phoneNumber = AppSetting
						.getOrderPhoneNumber(this);
			}
			if (StringUtils.isEmpty(phoneNumber)) {
				TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				if (telephonyManager.getSimState() == TelephonyManager
						.SIM_STATE_READY) {
					phoneNumber = telephonyManager.getLine1Number();
				}
			}
			((TextView) findViewById(R.id.seatlock_phone_edt))
					.setText(phoneNumber);
		} else {
			// This path shows an existing order: "seatinfo" as given, "showDate" with '|' replaced
			// by two spaces, "amount" as the total and the stored "mobile".
			String[] seat = baseBean.getStr("seatinfo").split("\\|");
			seatCount = seat.length;
			baseBean.set("seatCount", seatCount);
			((TextView) findViewById(R.id.seatlock_changci_tv))
					.setText(baseBean.getStr("showDate").replace("|", "  "));
			((TextView) findViewById(R.id.seatlock_count_tv)).setText(baseBean
					.getStr("seatinfo"));
			totalPrice = String.valueOf(baseBean.getStr("amount"));
			((TextView) findViewById(R.id.seatlock_price_tv)).setText("总价:"
					+ "￥" + totalPrice + "元");
			((TextView) findViewById(R.id.seatlock_phone_edt)).setText(baseBean
					.getStr("mobile"));
		}
	}

	/**
	 * Signs with the MD5 of cinemaId, filmId, showId, area code, "0", operator, key and secret
	 * concatenated in that order. The same values go into the query with type "0", and
	 * Constant.JSON follows the sign value directly.
	 */
	private void loadData() {
		String operator = MainApplication.getProvidersName();

		String cinemaId = baseBean.getStr("cinemaId");
		String filmId = baseBean.getStr("filmId");
		String seqNo = baseBean.getStr("showId");
		String code = CityUtils.getAreaCode();
		StringBuilder sb = new StringBuilder(cinemaId);
		sb.append(filmId);
		sb.append(seqNo);
		sb.append(code);
		sb.append("0");
		sb.append(operator);
		sb.append("YOUR_PARTNER_KEY");
		sb.append("YOUR_PARTNER_SECRET");

		StringBuilder url = new StringBuilder(
				getString(R.string.api_activity));
		url.append("?key=").append("YOUR_PARTNER_KEY");
		url.append("&cinemaId=").append(cinemaId);
		url.append("&userId=").append(AppSetting.getUserId(this));
		url.append("&sign=").append(MD5Util.getMD5Encoding(sb.toString()))
				.append(Constant.JSON);
		url.append("&type=").append("0");
		url.append("&filmId=").append(filmId);
		url.append("&seqNo=").append(seqNo);
		url.append("&cityCode=").append(code);
		url.append("&operator=").append(operator);
		final String url1 = url.toString();
		new Thread() {
			public void run() {
				// Nothing is posted unless the request state is NORMAL and the list is present, so
				// a failed offer load leaves the offer section untouched and shows no dialog.
				if (NetWorkTools.getInstance().requestToParse(url1,
						activityHandler) == NetWorkTools.ResponseState.NORMAL) {
					if (activityHandler.getMap().get("activityList") != null) {
						handler.sendEmptyMessage(120);
					}
				}
			}
		}.start();

	}

	/**
	 * Requires orderId from a successful lock. The signature covers paytype, orderId, key and
	 * secret. A reply with result "0" posts 121 and any other result posts 233; a request that is
	 * not NORMAL posts nothing.
	 */
	private void loadActivityPayURL() {
		String payType = activityBean.getStr("paytype");
		StringBuilder sb = new StringBuilder(payType);
		sb.append(orderId);
		sb.append("YOUR_PARTNER_KEY");
		sb.append("YOUR_PARTNER_SECRET");

		StringBuilder url = new StringBuilder(
				getString(R.string.api_activity_payUrl));
		url.append("?key=").append("YOUR_PARTNER_KEY");
		url.append("&orderid=").append(orderId);
		url.append("&paytype=").append(payType);
		url.append("&sign=").append(MD5Util.getMD5Encoding(sb.toString()))
				.append(Constant.JSON);
		final String url1 = url.toString();
		new Thread() {
			public void run() {
				if (NetWorkTools.getInstance().requestToParse(url1,
						payHandler) == NetWorkTools.ResponseState.NORMAL) {
					if (payHandler.getMap().get("result").equals("0")) {
						handler.sendEmptyMessage(121);
					} else {
						handler.sendEmptyMessage(233);
					}
				}
			}
		}.start();
	}

	/**
	 * Toggles offer selection. Clicking an unselected offer clears the previous bean's flag,
	 * unchecks every radio, checks this one and marks it "true". Clicking the selected offer
	 * unchecks it and nulls activityBean, so the order is submitted without an offer.
	 */
	private class ActivityItemOnclickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			BaseBean previous = activityBean;
			activityBean = (BaseBean) v.getTag();
			// v is either the radio or the row layout. View.findViewById returns the view itself
			// when its id matches, so both cases yield the row's radio.
			RadioButton radio = (RadioButton) v.findViewById(R.id.at_btn);
			String ar = activityBean.getStr("activityRadio");
			if (ar == null || "".equals(ar)) {
				if (previous != null && previous != activityBean) {
					previous.set("activityRadio", "");
				}
				selectSingleRadio(activityLayout);
				radio.setChecked(true);
				activityBean.set("activityRadio", "true");
			} else {
				radio.setChecked(false);
				activityBean.set("activityRadio", "");
				activityBean = null;
			}
		}

	}

	/**
	 * Recursively unchecks every RadioButton under the group. Each radio sits in its own inflated
	 * row, so checking one does not uncheck the others by itself.
	 */
	private void selectSingleRadio(ViewGroup viewGroup) {
		int count = viewGroup.getChildCount();

		for (int i = 0; i < count; i++) {
			View view = viewGroup.getChildAt(i);
			if (view instanceof RadioButton) {
				((RadioButton) view).setChecked(false);
			} else if (view instanceof ViewGroup) {
				selectSingleRadio((ViewGroup) view);
			}
		}
	}

	/**
	 * 该活动是否已正式开始
	 * 
	 * @param b
	 * @return
	 */
	private boolean isActivityBegin(BaseBean b) {
		// True once the current time reaches midnight of "begindate". A parse failure is logged
		// and gives false.
		try {
			Date begin = dateFormat.parse(b.getStr("begindate"));
			Date end = new Date();
			if (end.getTime() >= begin.getTime()) {
				return true;
			}
		} catch (ParseException e) {
			Log.e("spider error isActivityBegin ", e.getMessage());
		}
		return false;
	}

	/**
	 * 活动剩余天数
	 * 
	 * @param b
	 * @return
	 */
	private int getActitvityEndDay(BaseBean b) {
		// Whole days until midnight of "enddate"; integer division truncates, so 36 hours left
		// gives 1. A past end gives 0 or a negative value, and a parse failure gives 0.
		int day = 0;
		try {
			Date now = new Date();
			Date end = dateFormat.parse(b.getStr("enddate"));
			day = (int) ((end.getTime() - now.getTime()) / (24 * 60 * 60 * 1000));
		} catch (ParseException e) {
		}
		return day;
	}

	/**
	 * 距活动开始的天数
	 * 
	 * @param b
	 * @return
	 */
	private int getActitvityBeginDay(BaseBean b) {
		// Same day arithmetic against "begindate"; it gives 0 or a negative value once the offer
		// has started.
		int day = 0;
		try {
			Date begin = dateFormat.parse(b.getStr("begindate"));
			Date now = new Date();
			day = (int) ((begin.getTime() - now.getTime()) / (24 * 60 * 60 * 1000));
		} catch (ParseException e) {
		}
		return day;
	}

	/**
	 * Reports a locked order by GET with the partner order id, userPrice and feePrice totals
	 * multiplied by seatCount, status "2", phone, user, URL-encoded cinema and film names, and the
	 * count. The URL plus ";" is appended to the cached order info when the status is not 200 or
	 * the trimmed body compares at or below "0". For example, "0", "" and "-1" are cached, while
	 * "1" and "00" are not.
	 */
	private void sendOrderData() {

		StringBuffer buffer = new StringBuffer(
				"https://www.orders.example/spider.php?");
		buffer.append("partnerOrderId=").append(partnerOrderId)
				.append("&amount=").append(
						String.valueOf(Float.valueOf(baseBean
								.getStr("userPrice"))
								* seatCount));
		buffer.append("&feePrice=")
				.append(String.valueOf(Float.valueOf(baseBean
						.getStr("feePrice"))
						* seatCount));
		buffer.append("&orderStatus=").append("2").append("&mobile=")
				.append(((EditText) findViewById(R.id.seatlock_phone_edt))
						.getText().toString().trim());
		buffer.append("&username=").append(AppSetting.getUserName(this))
				.append("&cinemaName=")
				.append(URLEncoder.encode(baseBean.getStr("cinemaName")))
				.append("&cinemaId=").append(baseBean.getStr("cinemaId"));
		buffer.append("&filmName=")
				.append(URLEncoder.encode(baseBean.getStr("filmName")))
				.append("&filmId=").append(baseBean.getStr("filmId"))
				.append("&count=").append(seatCount);
		final String uri = buffer.toString();

		// Runs off the main thread. If an exception is thrown, it is printed and the URL is not
		// cached.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpResponse httpResponse = NetWorkTools.getInstance()
							.execute(uri);
					if (httpResponse != null
							&& httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						String data = EntityUtils.toString(
								httpResponse.getEntity()).trim();
						// 判断返回的结果
						if (data.compareTo("0") <= 0) {
							String unSubmitOrder = AppSetting
									.getOrderInfoCache(MainApplication
											.getInstances())
									+ uri
									+ ";";
							AppSetting.setOrderInfoCache(MainApplication
									.getInstances(), unSubmitOrder);
						}
					} else {
						String unSubmitOrder = AppSetting
								.getOrderInfoCache(MainApplication.getInstances())
								+ uri + ";";
						AppSetting.setOrderInfoCache(MainApplication
								.getInstances(), unSubmitOrder);
					}
				} catch (org.apache.http.ParseException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * The base class handles the click first. Delete clears the phone field, and submit starts
	 * seatlockSubmit.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.delete:
			((TextView) findViewById(R.id.seatlock_phone_edt)).setText("");
			break;
		case R.id.hall_lock_submit_btn:
			seatlockSubmit();
			break;
		}
	}

	/**
	 * 提交选座
	 */
	private void seatlockSubmit() {
		// Does nothing unless checkPhone passes. Coming from the hall screen it locks new seats;
		// otherwise it reuses the bean's partnerOrderId and checks that order's status.
		if (checkPhone()) {
			if (isFromHallSeat) {
				submitOrder();
			} else {
				partnerOrderId = baseBean.getStr("partnerOrderId");
				checkOrderStatus();
			}
		}
	}

	/**
	 * Opens the loading dialog and signs partnerOrderId, user name, key and secret. A NORMAL reply
	 * with result 0 posts 112, and anything else posts 222.
	 */
	private void checkOrderStatus() {
		loadingDialog();
		StringBuffer buffer = new StringBuffer();
		String userName = AppSetting.getUserName(this);
		buffer.append(partnerOrderId).append(userName).append("YOUR_PARTNER_KEY")
				.append("YOUR_PARTNER_SECRET");

		StringBuilder url = new StringBuilder(
				getString(R.string.api_qryOrderStatus));
		url.append("?key=").append("YOUR_PARTNER_KEY");
		url.append("&parorderId=").append(partnerOrderId);
		url.append("&username=").append(userName);
		url.append("&sign=").append(MD5Util.getMD5Encoding(buffer.toString()))
				.append(Constant.JSON);
		final String url1 = url.toString();

		new Thread() {
			@Override
			public void run() {
				if (NetWorkTools.getInstance().requestToParse(url1,
						basicHandler) == NetWorkTools.ResponseState.NORMAL
						&& basicHandler.getMap().getInt("result") == 0) {
					handler.sendEmptyMessage(112);
				} else {
					handler.sendEmptyMessage(222);
				}

			}

		}.start();
	}

	/**
	 * Accepts exactly 11 digits starting with 1 followed by 3, 5 or 8. For example, "13812345678"
	 * passes, while "14712345678" and "+8613812345678" fail. A valid number is stored under
	 * "number"; otherwise an error is set on the field.
	 */
	private boolean checkPhone() {
		boolean result = false;
		String number = ((EditText) findViewById(R.id.seatlock_phone_edt))
				.getText().toString().trim();
		//手机号的正则表达式
		String mather = "^1[358]\\d{9}$";
		if (number.matches(mather)) {
			baseBean.set("number", number);
			result = true;
		} else {
			((EditText) findViewById(R.id.seatlock_phone_edt))
					.setError(getString(R.string.input_right_phonenumber));
		}
		return result;
	}

	/**
	 * Returns the query fragment with its leading '&', or an empty string so the URL carries no
	 * activityId.
	 */
	private String getActivityId() {
		return activityBean != null ? "&activityId=" + activityBean.getStr("id")
				: "";
	}

	/**
	 * 提交订单
	 */
	private void submitOrder() {
		loadingDialog();
		try {
			// Repeats feePrice once per seat and joins with '|'; with 3 seats and a feePrice of
			// "2" this gives "2|2|2" after the trailing '|' is removed.
			StringBuffer freePrice = new StringBuffer("");
			String[] schedule = baseBean.getStr("seat").split("\\|");
			int length = schedule.length;
			for (int i = 0; i < length; i++) {
				freePrice.append(baseBean.getStr("feePrice")).append("|");
			}
			if (length != 0) {
				freePrice.delete(freePrice.length() - 1, freePrice.length());
			}

			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyyMMddHHmmss");
			Date date = new Date();
			Random random = new Random();
			// Builds a 14-character timestamp plus two random digits from 0 to 8. substring(7)
			// keeps the last 9 characters: the last digit of the day, HHmmss and the two random
			// digits.
			String str = formatter.format(date) + random.nextInt(9)
					+ random.nextInt(9);
			partnerOrderId = str.substring(7);
			final String phoneNumber = ((EditText) findViewById(R.id.seatlock_phone_edt))
					.getText().toString().trim();

			// 请求签名
			StringBuffer sb = new StringBuffer();
			// Signature order: showId, cinemaId, hallId, filmId, user name, phone, raw seat
			// string, fee string, partner order id, channel, "android", the optional offer id, key
			// and secret. The URL sends seat and fee URL-encoded, but the signature uses their raw
			// values.
			sb.append(baseBean.getStr("showId"))
					.append(baseBean.getStr("cinemaId"))
					.append(baseBean.getStr("hallId"))
					.append(baseBean.getStr("filmId"))
					.append(AppSetting.getUserName(this)).append(phoneNumber)
					.append(baseBean.getStr("seat")).append(freePrice)
					.append(partnerOrderId).append(Constant.getChannelID(this))
					.append("android");
			if (activityBean != null) {
				sb.append(activityBean.getStr("id"));
			}
			sb.append("YOUR_PARTNER_KEY").append("YOUR_PARTNER_SECRET");

			StringBuilder url = new StringBuilder(
					getString(R.string.api_seatlock));
			url.append("?key=").append("YOUR_PARTNER_KEY");
			url.append("&showId=").append(baseBean.getStr("showId"));
			url.append("&cinemaId=").append(baseBean.getStr("cinemaId"));
			url.append("&hallId=").append(baseBean.getStr("hallId"));
			url.append("&filmId=").append(baseBean.getStr("filmId"));
			url.append("&username=").append(AppSetting.getUserName(this));
			url.append("&mobile=").append(phoneNumber);
			url.append("&seatId=").append(
					URLEncoder.encode(baseBean.getStr("seat")));
			url.append("&feePrice=").append(
					URLEncoder.encode(freePrice.toString()));
			url.append("&parorderId=").append(partnerOrderId);
			url.append(getActivityId());
			url.append("&channelId=").append(Constant.getChannelID(this));
			url.append("&remark=").append("android");
			url.append("&sign=").append(MD5Util.getMD5Encoding(sb.toString()))
					.append(Constant.JSON);
			final String url1 = url.toString();

			new Thread(new Runnable() {
				@Override
				public void run() {
					/**
					 * 发起HTTP请求，获取锁座成功的订单ID
					 */
					if (NetWorkTools.getInstance().requestToParse(url1,
							basicHandler) == NetWorkTools.ResponseState.NORMAL) {
						// orderId is written on this worker thread before 111 is posted, so case
						// 111 and loadActivityPayURL see it. sendOrderData runs only after a
						// successful lock.
						int result = basicHandler.getMap().getInt("result");
						if (result == 0) {
							orderId = basicHandler.getMap().getStr("orderid");
							handler.sendEmptyMessage(111);
							sendOrderData();
						} else if (7 == result)
							handler.sendEmptyMessage(118); // 7:影院忙
						else if (8 == result)
							handler.sendEmptyMessage(119);
						else if (6 == result)
							handler.sendEmptyMessage(117);// 提交错误
						else if (10 == result)
							handler.sendEmptyMessage(123);
						else
							handler.sendEmptyMessage(222);
					} else {
						handler.sendEmptyMessage(222);
					}
				};
			}).start();

			// Saved as soon as the request thread starts, whatever the outcome, so initPage
			// prefills it next time when whitchsource is not 1.
			AppSetting
					.setOrderPhoneNumber(this, phoneNumber);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
