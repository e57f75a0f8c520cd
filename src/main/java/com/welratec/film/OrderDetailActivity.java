/*
 * Shows one ticket order. It takes the order from the launching intent or fetches it by id, then
 * fills prices, seats, status, ticket code, insurance and snack pickup codes into the layout.
 * initData decides which sections and buttons are visible from the order's status and flags, and
 * fillInsurance runs last in every status branch, so it has the final say over the extra-info
 * section. For unpaid orders a countdown runs from a 900000 ms window and writes the remaining
 * time to SharedPreferences on every tick, so a reopened screen resumes where it stopped. Paying
 * hands a ShowDetail to OrderPayActivity under request code 3; cancelling calls the server, then
 * broadcasts the change and closes the screen.
 */
package com.welratec.film;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.entity.FilmTimeInfo;
import com.welratec.film.entity.InsureInfo;
import com.welratec.film.entity.OrderInfo;
import com.welratec.film.entity.OrderList;
import com.welratec.film.entity.OrderSalesInfo;
import com.welratec.film.entity.OrderSalesList;
import com.welratec.film.entity.PopcornInfo;
import com.welratec.film.entity.SeatLockInfo;
import com.welratec.film.entity.ShowDetail;
import com.welratec.film.fragment.OrderListHistoryFragment;
import com.welratec.film.fragment.OrderListWaitFragment;
import com.welratec.film.util.DateUtil;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.DoubleUtil;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.film.view.SalesCodeLinearlayout;
import com.welratec.lib.logger.SpiderLogger;

import java.net.HttpURLConnection;
import java.util.List;

import org.apache.http.Header;

public class OrderDetailActivity extends BaseActivity {
	/**
	 * Milliseconds. When SharedPreferences holds a stored countdown (neither 0 nor -1), this is
	 * that remaining time; otherwise it is the difference between order time and system time,
	 * which startTimer treats as time already elapsed.
	 */
	private long time;
	private OrderInfo orderInfo;
	/**
	 * At most one countdown exists: startTimer only creates one while this is null, and stopTimer
	 * resets it.
	 */
	private OrderTimer orderTimer;
	private TextView orderTimeTv;
	/**
	 * Looked up by the same id as order_other_linearlayout, so showing or hiding either one
	 * changes the same section.
	 */
	private LinearLayout insurance_linearLayout;
	private TextView explain_textView;
	private TextView apply_textView;
	private TextView explain_two_textView;
	// 商品信息
	private TextView movie_textView;// 电影票
	private TextView goodsSell_textView;// 购买卖品
	private TextView insurance_textView;// 购买保险
	private TextView discount_textView;// 折扣金额
	private String moudle;
	private String orderId;
	private InsureInfo insureInfos;
	private PopcornInfo popcornInfos;
	/**
	 * Set once the countdown finishes, so that onResume does not start a new timer for an expired
	 * order.
	 */
	private boolean isFinish=false;
	private String fromClass;
	@Bind(R.id.ll_salescode_item)SalesCodeLinearlayout llSaleCode;
	@Bind(R.id.ll_salescode)LinearLayout ll_salescode;
	/**
	 * A non-empty value makes the pay button add isLimit to its intent; it is filled from the
	 * order once the order is known.
	 */
	private String activityId="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderdetail_activity);
		setTitle(getString(R.string.order_detail), R.color.eva_unselect, false);
		moudle = getIntent().getStringExtra("moudle");
		orderId = getIntent().getStringExtra("orderId");
		insureInfos = (InsureInfo) getIntent().getSerializableExtra("insureInfos");
		popcornInfos= (PopcornInfo) getIntent().getSerializableExtra("popcornInfos");
		fromClass=getIntent().getStringExtra("fromClass");
		initPage();
		// With a moudle extra the order is always fetched by id. Otherwise the serialized data
		// extra is used, and the server is asked only when that extra is missing. initPage runs
		// first because initData writes into the views it looks up.
		if (moudle != null) {
			getOrderStatus();
		} else {
			orderInfo = (OrderInfo) getIntent().getExtras().getSerializable("data");
			if (orderInfo == null) {
				getOrderStatus();
			} else {
				initData(orderInfo);
				activityId=orderInfo.getActivityId();
			}
		}
	}


	private void initPage() {
		findViewById(R.id.pay_order_button).setOnClickListener(this);
		findViewById(R.id.cancel_order_button).setOnClickListener(this);
		findViewById(R.id.ll_back).setOnClickListener(this);
		orderTimeTv = (TextView) findViewById(R.id.order_time);
		insurance_linearLayout = (LinearLayout) findViewById(R.id.order_other_linearlayout);
		explain_textView = (TextView) findViewById(R.id.caninsurance_textview);
		apply_textView = (TextView) findViewById(R.id.call_bx_but);
		explain_two_textView = (TextView) findViewById(R.id.ins_state_textview);
		apply_textView.setOnClickListener(this);
		movie_textView = (TextView) findViewById(R.id.order_movie);
		goodsSell_textView = (TextView) findViewById(R.id.order_maipin);
		insurance_textView = (TextView) findViewById(R.id.order_baoxian);
		discount_textView = (TextView) findViewById(R.id.order_youhui);
	}

	// 根据订单状态隐藏显示控件
	private void initData(OrderInfo orderInfo) {
		if (orderInfo != null) {
			// Pickup codes are requested only when pFlag is "1". The reply arrives later and may
			// fill the sales section after the rest of the page is already drawn.
			if("1".equals(orderInfo.getpFlag())){
				//获取卖品提货码
				if(DeviceInfo.isNetAvailable(this)){
					MainApplication.getRequestUtil().getOrderSalesData(this, orderId, new FastJsonTextHttpRespons<OrderSalesList>(OrderSalesList.class) {
						@Override
						public void onSuccess(int code, OrderSalesList salesList) {
							// The sales section stays hidden unless the reply is HTTP 200 with
							// result "0" and at least one code.
							if(code==HttpURLConnection.HTTP_OK&&"0".equals(salesList.getResult())){
								List<OrderSalesInfo> salesInfos=salesList.getSalesList();
								if(salesInfos.size()!=0){
									ll_salescode.setVisibility(View.VISIBLE);
									fillSalesData(salesInfos);
								}
							}
						}
						@Override
						public void onFailure(int code, Header[] headers, String responseStr, Throwable e) {
							super.onFailure(code, headers, responseStr, e);
						}
					});
				}else{
					toast(R.string.no_net);
				}
			}
			Button cancel_order = (Button) findViewById(R.id.cancel_order_button);
			Button pay_order = (Button) findViewById(R.id.pay_order_button);
			TextView ordernub = (TextView) findViewById(R.id.ordernub_textview);
			ordernub.setText(StringUtil.formatString(orderInfo.getOrderId()));
			TextView cinemaTv = (TextView) findViewById(R.id.order_cinema_textview);
			cinemaTv.setText(StringUtil.formatString(orderInfo.getCinemaName()));
			TextView filmNameTv = (TextView) findViewById(R.id.order_filmName_textview);
			filmNameTv.setText(StringUtil.formatString(orderInfo.getFilmName()));
			TextView timeTv = (TextView) findViewById(R.id.order_time_textview);
			try {
				// showDate separates its parts with |, which is shown as two spaces instead. A
				// null date throws here, which clears the field and logs.
				timeTv.setText(orderInfo.getShowDate().replace("|", "  "));
			} catch (Exception e) {
				timeTv.setText("");
				SpiderLogger.getLogger().e("OrderDetailActivity", e.toString());
			}

			TextView seatTv = (TextView) findViewById(R.id.order_seat_textview);

			String seatinfo = orderInfo.getSeatinfo();
			try {
				// A null seat string throws here and clears the field; otherwise each | becomes
				// two spaces, so "A1|A2" shows as "A1  A2 ".
				String[] seats = seatinfo.replace("|", ",").split(",");
				if (seats != null && seats.length > 0) {
					seatTv.setText(seatinfo.replace("|", "  ") + " ");
				}
			} catch (Exception e) {
				seatTv.setText("");
				SpiderLogger.getLogger().e("OrderDetailActivity", e.toString());
			}

			TextView moneyTv = (TextView) findViewById(R.id.ordermoney_textview);

			String status = orderInfo.getOrderStatus();
			String payStatus = orderInfo.getPaystatus();
			TextView stateTv = (TextView) findViewById(R.id.order_state_textview);

			stateTv.setTextColor(getResources().getColor(R.color.red));
			// 全部
			double amount = Double.parseDouble(StringUtil.formatString(orderInfo.getAmount()));
			double discount = TextUtils.isEmpty(StringUtil.formatString(orderInfo.getDiscount())) ? 0.0
					: Double.parseDouble(StringUtil.formatString(orderInfo.getDiscount()));
			// 卖品
			int pcount = 0;
			int icount = 0;
			double pprivce = 0.0;
			double iprivce = 0.0;
			// Snack count and unit price are read only when a count is present, so both stay zero
			// for orders without snacks. The insurance pair below follows the same rule, and an
			// empty insurance price counts as 0.0.
			if (!TextUtils.isEmpty(StringUtil.formatString(orderInfo.getPcount()))) {
				pcount = Integer.valueOf(StringUtil.formatString(orderInfo.getPcount()));
				pprivce = Double.valueOf(StringUtil.formatString(orderInfo.getPprice()));
			}
			String iCount = StringUtil.formatString(orderInfo.getIcount());
			String iPrivce = StringUtil.formatString(orderInfo.getIprice());
			// 保险
			if (!TextUtils.isEmpty(iCount)) {
				icount = DoubleUtil.strToInteger(iCount);
				iprivce = TextUtils.isEmpty(iPrivce) ? 0.0 : Double.valueOf(iPrivce);
			}
			// The ticket price is the total minus snacks and insurance. For example, amount 100.00
			// with 2 snacks at 15.00 and 1 insurance at 5.00 gives 100 - 30 - 5 = ￥65.00. The
			// payable line is amount minus discount, so a 10.00 discount shows ￥90.00.
			movie_textView.setText("￥"
					+ DoubleUtil.round(String.valueOf(amount - pcount * pprivce - icount * iprivce), "#0.00"));
			moneyTv.setText("￥" + DoubleUtil.round(String.valueOf(amount - discount), "#0.00"));

			// The snack row is made visible only with pFlag "1" and a non-zero count. With pFlag
			// "1" and a zero count, its layout visibility is left unchanged.
			if ("1".equals(StringUtil.formatString(orderInfo.getpFlag()))) {
				if (pcount != 0) {
					findViewById(R.id.order_maipin_lay).setVisibility(View.VISIBLE);
					goodsSell_textView.setText("￥"
							+ DoubleUtil.round(String.valueOf(Integer.valueOf(pcount) * pprivce), "#0.00"));
				}
			} else {
				findViewById(R.id.order_maipin_lay).setVisibility(View.GONE);
			}
			// 会员优惠
			String discounted = StringUtil.formatString(orderInfo.getDiscount());
			// 特惠优惠
			String paidamounted = StringUtil.formatString(orderInfo.getPaidamount());
			// The discount row is hidden in three cases: the member discount is empty; it is
			// "0.00" and the special amount is empty; or the special amount is "0.00". Because &&
			// binds tighter than ||, the last test applies on its own.
			if (TextUtils.isEmpty(discounted) || ("0.00".equals(discounted) && TextUtils.isEmpty(paidamounted))
					|| "0.00".equals(paidamounted)) {
				findViewById(R.id.order_youhui_lay).setVisibility(View.GONE);
			} else {
				try {
					// Otherwise both amounts are summed, so "10.00" and "5.00" show as -￥15.00. A
					// sum of zero, or a value that fails to parse, hides the row.
					float sale = 0.0f;
					if (!TextUtils.isEmpty(discounted)) {
						sale = Float.valueOf(discounted);
					}
					if (!TextUtils.isEmpty(paidamounted)) {
						sale += Float.valueOf(paidamounted);
					}
					if (0.0f != sale) {
						findViewById(R.id.order_youhui_lay).setVisibility(View.VISIBLE);
						discount_textView.setText("-￥" + DoubleUtil.round(String.valueOf(sale), "#0.00"));
					} else {
						findViewById(R.id.order_youhui_lay).setVisibility(View.GONE);
					}
				} catch (Exception e) {
					findViewById(R.id.order_youhui_lay).setVisibility(View.GONE);
				}
			}
			String orderTimes = orderInfo.getOrderTime();
			String systemTimes = orderInfo.getSystemTime();

			// A stored remaining time wins over the computed difference. The timer writes it on
			// each tick and resets it to -1 when the countdown ends or the order is cancelled.
			if (0 != SharedPreferencesUtil.getOrderTime(this) && -1 != SharedPreferencesUtil.getOrderTime(this)) {

				time = SharedPreferencesUtil.getOrderTime(this);
			} else {
				time = DateUtil.getTimeDifference(orderTimes, systemTimes);
			}
			// Each status string selects the label color and which of the tcode, order_other and
			// order_fail sections show; unknown statuses hide all three. Status "2" only matches
			// while time is under 900000; otherwise it falls to the last branch.
			if ("0".equals(status)) {
				stateTv.setTextColor(getResources().getColor(R.color.red));
				findViewById(R.id.tcode_linearlayout).setVisibility(View.GONE);
				findViewById(R.id.order_fail_linearlayout).setVisibility(View.GONE);
				findViewById(R.id.order_other_linearlayout).setVisibility(View.VISIBLE);
				stateTv.setText(StringUtil.formatString(orderInfo.getOrderStatusDesc()));
				fillInsurance(orderInfo);
			} else if ("5".equals(status)) {
				stateTv.setTextColor(getResources().getColor(R.color.green));
				findViewById(R.id.tcode_linearlayout).setVisibility(View.VISIBLE);
				findViewById(R.id.order_other_linearlayout).setVisibility(View.VISIBLE);
				findViewById(R.id.order_fail_linearlayout).setVisibility(View.GONE);
				setConfirmationIdTv(orderInfo);
				fillInsurance(orderInfo);
				// Adds a tag built from "barrage" and seqNo to the app-wide tag set, then
				// registers the whole set with JPush without an alias.
				MainApplication.getInstances().tagSet.add("barrage"+orderInfo.getSeqNo());
				JPushInterface.setAliasAndTags(this, null, MainApplication.getInstances().tagSet);
			} else if ("2".equals(status) && time < 900000) {
				// 待支付
				if ("y".equals(StringUtil.formatString(payStatus))) {
					// Status "2" with pay status "y": the sections are set as below and no
					// countdown is started.
					stateTv.setTextColor(getResources().getColor(R.color.red));
					findViewById(R.id.tcode_linearlayout).setVisibility(View.GONE);
					findViewById(R.id.order_fail_linearlayout).setVisibility(View.GONE);
					findViewById(R.id.order_other_linearlayout).setVisibility(View.VISIBLE);
					stateTv.setText("处理中");

					fillInsurance(orderInfo);
				} else {
					// Status "2" not yet paid: the order_fail section and the countdown label
					// show, and the timer starts.
					stateTv.setTextColor(getResources().getColor(R.color.red));
					findViewById(R.id.tcode_linearlayout).setVisibility(View.GONE);
					findViewById(R.id.order_fail_linearlayout).setVisibility(View.VISIBLE);
					findViewById(R.id.order_other_linearlayout).setVisibility(View.VISIBLE);
					fillInsurance(orderInfo);
					orderTimeTv.setVisibility(View.VISIBLE);
					// 显示倒数计时器
					startTimer();
				}
			} else if ("8".equals(status)) {
				stateTv.setTextColor(getResources().getColor(R.color.green));
				findViewById(R.id.tcode_linearlayout).setVisibility(View.VISIBLE);
				findViewById(R.id.order_other_linearlayout).setVisibility(View.VISIBLE);
				findViewById(R.id.order_fail_linearlayout).setVisibility(View.GONE);
				setConfirmationIdTv(orderInfo);

				fillInsurance(orderInfo);
			} else if ("4".equals(status)) {
				stateTv.setTextColor(getResources().getColor(R.color.green));
				findViewById(R.id.tcode_linearlayout).setVisibility(View.VISIBLE);
				findViewById(R.id.order_other_linearlayout).setVisibility(View.VISIBLE);
				findViewById(R.id.order_fail_linearlayout).setVisibility(View.GONE);
				setConfirmationIdTv(orderInfo);
				fillInsurance(orderInfo);
			} else if ("10".equals(status)) {
				stateTv.setTextColor(getResources().getColor(R.color.green));
				findViewById(R.id.tcode_linearlayout).setVisibility(View.VISIBLE);
				findViewById(R.id.order_other_linearlayout).setVisibility(View.VISIBLE);
				findViewById(R.id.order_fail_linearlayout).setVisibility(View.GONE);
				setConfirmationIdTv(orderInfo);
				fillInsurance(orderInfo);
			} else {
				// An unknown status, or status "2" once time reaches 900000, hides the three
				// sections; the label keeps the red color set above.
				findViewById(R.id.tcode_linearlayout).setVisibility(View.GONE);
				findViewById(R.id.order_other_linearlayout).setVisibility(View.GONE);
				findViewById(R.id.order_fail_linearlayout).setVisibility(View.GONE);
				fillInsurance(orderInfo);
			}
			// Runs after every branch, so the label finally shows the server's status description,
			// replacing any text a branch set.
			stateTv.setText(StringUtil.formatString(orderInfo.getOrderStatusDesc()));

			TextView mobileTv = (TextView) findViewById(R.id.order_ticketmobile_textview);
			mobileTv.setText(StringUtil.formatString(orderInfo.getMobile()));

			try {
				// The formatted order time is expected to be day and time joined by a comma. Any
				// failure is only logged, and both views keep their text.
				String[] orderTime = DateUtil.formatOrderTime(orderInfo.getOrderTime()).split(",");
				TextView orderDayTv = (TextView) findViewById(R.id.order_daytime_textview);
				orderDayTv.setText(orderTime[0]);
				TextView orderHTv = (TextView) findViewById(R.id.order_htime_textview);
				orderHTv.setText(orderTime[1]);
			} catch (Exception e) {
				SpiderLogger.getLogger().e("OrderDetatilActivity", e.toString());
			}

			ImageView filmImageView = (ImageView) findViewById(R.id.film_imageview);
			ImageLoader.getInstance().displayImage(orderInfo.getPicture(), filmImageView,
					DisplayImageOptionsUtil.getImageOptions());

			// Status "0" or "1" removes both the cancel and pay buttons; every other status leaves
			// them as laid out.
			if ("0".equals(StringUtil.formatString(orderInfo.getOrderStatus()))
					|| "1".equals(StringUtil.formatString(orderInfo.getOrderStatus()))) {
				cancel_order.setVisibility(View.GONE);
				pay_order.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Fills the insurance row and the order_other section, and the visibility set here overrides
	 * what initData set just before. An empty iFlag hides both. iFlag "1" shows the section, with
	 * text chosen by iStatus. Any other iFlag shows the row but hides the section.
	 */
	private void fillInsurance(OrderInfo bean) {
		if (bean != null) {
			// 是否下购买保险
			String iFlag = bean.getiFlag();
			if (TextUtils.isEmpty(iFlag)) {
				findViewById(R.id.order_other_linearlayout).setVisibility(View.GONE);
				findViewById(R.id.order_baoxian_lay).setVisibility(View.GONE);
			} else {
				findViewById(R.id.order_baoxian_lay).setVisibility(View.VISIBLE);
				// 保险状态
				String caninsuranceState = StringUtil.formatString(bean.getiStatus());

				String iName = StringUtil.formatString(bean.getiName());
				String ititle = StringUtil.formatString(bean.getItitle());
				Integer icount;
				Double iprice;
				try {
					icount = Integer.valueOf(StringUtil.formatString(bean.getIcount()));
					iprice = Double.valueOf(StringUtil.formatString(bean.getIprice()));
				} catch (Exception e) {
					icount = 0;
					iprice = 0.0;
				}
				// A count or price that fails to parse makes both zero. The product is not
				// rounded, so 2 at 5.0 shows ￥10.0, unlike the two-decimal prices above.
				insurance_textView.setText("￥" + icount * iprice.doubleValue());
				if (iFlag.equals("1")) {
					insurance_linearLayout.setVisibility(View.VISIBLE);
					// iStatus "0" is the only state that offers the apply button; "1" and "2" add
					// a second line, and "3" shows a single line.
					if ("0".equals(caninsuranceState)) {
						explain_textView.setText(getString(R.string.bx_cancall));
						apply_textView.setVisibility(View.VISIBLE);
						explain_two_textView.setVisibility(View.GONE);
					} else if ("1".equals(caninsuranceState)) {
						explain_textView.setText(getString(R.string.bx_calling));
						explain_two_textView.setText(getString(R.string.bx_calling_wait));
						apply_textView.setVisibility(View.GONE);
						explain_two_textView.setVisibility(View.VISIBLE);
					} else if ("2".equals(caninsuranceState)) {
						explain_textView.setText(getString(R.string.bx_success));
						explain_two_textView.setText(getString(R.string.bx_call_ok));
						apply_textView.setVisibility(View.GONE);
						explain_two_textView.setVisibility(View.VISIBLE);
					} else if ("3".equals(caninsuranceState)) {
						explain_textView.setText(getString(R.string.bx_call_no));
						apply_textView.setVisibility(View.GONE);
						explain_two_textView.setVisibility(View.GONE);
					} else {
						// Any other iStatus builds a one-line summary of name, title and count,
						// ending with the unrounded total.
						explain_textView.setText(iName + "  " + ititle +icount+"份，"+"￥"+(iprice * icount));
						explain_two_textView.setVisibility(View.GONE);
						apply_textView.setVisibility(View.GONE);
					}
				} else {
					insurance_linearLayout.setVisibility(View.GONE);
				}
			}
		}

	}

	private void fillSalesData(List<OrderSalesInfo> salesInfos){
		llSaleCode.setData(salesInfos);
	}

	/**
	 * Shows the confirmation code only when pay status is "y"; otherwise a fixed prompt string
	 * takes its place.
	 */
	private void setConfirmationIdTv(OrderInfo bean) {
		if (bean != null) {
			String payStatus = StringUtil.formatString(bean.getPaystatus());
			TextView ticketcodeTv = (TextView) findViewById(R.id.order_ticketcode_textview);
			if ("y".equals(payStatus)) {
				String num = StringUtil.formatString(bean.getConfirmationId());
				char[] array = num.toCharArray();
				StringBuilder builder = new StringBuilder();
				for (int j = 0; j < array.length; j++) {
					builder.append(array[j]);
					// A space follows every fourth character, so "1234567890" becomes "1234 5678
					// 90", and an 8-character code ends with a trailing space.
					if ((j + 1) % 4 == 0) {
						builder.append(" ");
					}
				}
				ticketcodeTv.setText(builder.toString());
			} else {
				ticketcodeTv.setText(getString(R.string.password_get_in));
			}
		}
	}

	/**
	 * Fetches this order by orderId and, on success, stores it in orderInfo and redraws it through
	 * initData. The progress bar closes in onFinish, or at once when there is no network, in which
	 * case nothing else is shown.
	 */
	private void getOrderStatus() {
		showProgressbar();
		if (DeviceInfo.isNetAvailable(getApplicationContext())) {
			final long startTime = System.currentTimeMillis();
			MainApplication.getRequestUtil().getUserOrderData(getApplicationContext(), orderId, "", "",
					new FastJsonTextHttpRespons<OrderList>(OrderList.class) {

				@Override
				public void onSuccess(int statusCode, OrderList object) {
					if (HttpURLConnection.HTTP_OK == statusCode && object != null) {
						if ("0".equals(object.getResult())) {
							// Only the first order in the reply is used, and a null or empty list
							// shows a dialog instead. Replies other than HTTP 200 with result "0"
							// change nothing.
							OrderInfo baseBean = (object.getOrderinfo() == null || object.getOrderinfo().isEmpty())
									? null : object.getOrderinfo().get(0);
							if (baseBean != null) {
								orderInfo = baseBean;
								initData(baseBean);
								activityId=baseBean.getActivityId();
							} else {
								alertDialog("", "暂无订单信息");
							}

						}
					}
				}

				@Override
				public void onFailure(int statusCode, Throwable throwable) {
					SpiderLogger.getLogger().i("getOrderStatus", throwable.toString());
				}

				@Override
				public void onFinish() {
					final long endTime = System.currentTimeMillis();
					SpiderLogger.getLogger().i("getOrderStatus", StringUtil.getConsumedTime(startTime, endTime));
					closeProgressbar();
				}
			});
		} else {
			closeProgressbar();
		}

	}

	/**
	 * Needs orderInfo to be loaded, since seqNo, cinema id and order id all come from it.
	 */
	private void cancelOrder() {
		showProgressbar();
		if (DeviceInfo.isNetAvailable(getApplicationContext())) {
			final long startTime = System.currentTimeMillis();
			MainApplication.getRequestUtil().cancelOrder(getApplicationContext(), orderInfo.getSeqNo(),
					orderInfo.getCinemaId(), orderInfo.getOrderId(),
					new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {

				@Override
				public void onSuccess(int statusCode, BaseEntity object) {
					if (object.getResult().equals("0")) {
						// On success, the stored countdown is reset to -1 so that initData
						// computes the time afresh next load. The screen then closes and the timer
						// stops. The static isUpdate flags are set on both order list fragments,
						// and two broadcasts announce the order change and the user-info change.
						SharedPreferencesUtil.saveOrderTime(OrderDetailActivity.this, -1);
						ToastUtil.showToast(OrderDetailActivity.this, "订单成功取消", 2000);
						finishActivity(false);
						stopTimer();
						OrderListWaitFragment.isUpdate = true;
						OrderListHistoryFragment.isUpdate = true;
						// 发送
						Intent intent = new Intent();
						intent.setAction("com.welratec.film.orderstatechange");
						sendBroadcast(intent);
						sendUserInfoChangeBrocast(true);
					} else {
						ToastUtil.showToast(OrderDetailActivity.this, "订单取消失败", 2000);
					}
				}

				@Override
				public void onFailure(int statusCode, Throwable throwable) {
					SpiderLogger.getLogger().i("cancelOrder", throwable.toString());
				}

				@Override
				public void onFinish() {
					final long endTime = System.currentTimeMillis();
					SpiderLogger.getLogger().i("cancelOrder", StringUtil.getConsumedTime(startTime, endTime));
					closeProgressbar();
				}

			});
		} else {
			closeProgressbar();
		}

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		SpiderLogger.getLogger().i("orderDetailClick", v.getId() + "");
		switch (v.getId()) {
		case R.id.ll_back:
			// When DeviceInfo reports no MainActivity, one is started before this screen finishes.
			if(!DeviceInfo.haveMainActivity(this)){
				Intent intent2 = new Intent(this,MainActivity.class);
                startActivity(intent2);
			}
			finish();
			break;
		case R.id.call_bx_but:
			// 申请购买保险
			applyInsurance(orderId);
			break;
		case R.id.cancel_order_button:
			// 取消订单
			orderCancelDialog();
			break;
		case R.id.pay_order_button:
			// 立即支付
			intent.setClass(this, OrderPayActivity.class);
			// getShowDetail returns null while orderInfo is not loaded, and that null is what goes
			// into the data extra.
			ShowDetail showDetail = getShowDetail(orderInfo);
			Bundle bundle = new Bundle();
			bundle.putSerializable("data", showDetail);
			intent.putExtras(bundle);
			intent.putExtra("insureInfos", insureInfos);
			intent.putExtra("popcornInfos", popcornInfos);
			// isLimit is added only for a non-empty activityId, while activityId itself is always
			// sent.
			if(!TextUtils.isEmpty(activityId)){
				intent.putExtra("isLimit",true);
			}
			intent.putExtra("activityId",activityId);
			// Request code 3 is the one matched in onActivityResult.
			startActivityForResult(intent, 3);
			break;
		}
	}

	/**
	 * Asks the server to apply insurance for the order. On HTTP 200 with result "0", the apply
	 * button disappears and the texts switch to the applying state. Any other result toasts the
	 * server message, and a null body or a failed request toasts a generic failure. Without
	 * network, only a toast is shown and no loading layout appears.
	 */
	private void applyInsurance(String orderId) {
		if (DeviceInfo.isNetAvailable(getApplicationContext())) {
			loadingLayout();
			MainApplication.getRequestUtil().applyInsurance(getApplicationContext(), orderId,
					new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {
				@Override
				public void onSuccess(int statusCode, BaseEntity object) {
					if (HttpURLConnection.HTTP_OK == statusCode) {
						if (object != null) {
							if ("0".equals(object.getResult())) {
								apply_textView.setVisibility(View.GONE);
								explain_textView.setText(getString(R.string.bx_calling));
								explain_two_textView.setText(getString(R.string.bx_calling_wait));
							} else {
								ToastUtil.showToast(getApplicationContext(), object.getMessage(), 2000);
							}
						} else {
							ToastUtil.showToast(getApplicationContext(), getString(R.string.bx_failed), 2000);
						}

					}
				}

				@Override
				public void onFailure(int statusCode, Throwable throwable) {
					ToastUtil.showToast(getApplicationContext(), getString(R.string.bx_failed), 2000);
				}

				@Override
				public void onFinish() {
					closeLoadingLayout();
				}
			});
		} else {
			ToastUtil.showToast(getApplicationContext(), getString(R.string.no_net), 2000);
		}

	}

	/**
	 * Confirms before cancelling; only the positive button calls cancelOrder.
	 */
	private void orderCancelDialog() {
		new AlertDialog.Builder(OrderDetailActivity.this)
		.setMessage(getResources().getString(R.string.order_cancel))
		.setNegativeButton("否", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setPositiveButton("是", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				cancelOrder();
			}
		}).create().show();
	}

	/**
	 * Packs what OrderPayActivity receives into a ShowDetail: seat summary, show time, cinema and
	 * film ids and names, seqNo as show id, order id and mobile, total amount, the order itself
	 * and the seat count. Returns null for a null order.
	 */
	private ShowDetail getShowDetail(OrderInfo orderInfo) {
		if (orderInfo == null) {
			return null;
		}
		ShowDetail showDetail = new ShowDetail();
		showDetail.setSeatInfo(StringUtil.formatString(getSeatInfo(orderInfo)));
		try {
			// Here each | becomes a single space, unlike the two spaces used on the detail page.
			showDetail.setChangCi(orderInfo.getShowDate().replace("|", " "));
		} catch (Exception e) {
			showDetail.setChangCi("");
			SpiderLogger.getLogger().e("OrderDetailActivity", e.toString());
		}
		FilmTimeInfo filmTimeInfo = new FilmTimeInfo();
		filmTimeInfo.setCinemaId(StringUtil.formatString(orderInfo.getCinemaId()));
		filmTimeInfo.setFilmId(StringUtil.formatString(orderInfo.getFilmId()));
		filmTimeInfo.setFilmName(StringUtil.formatString(orderInfo.getFilmName()));
		filmTimeInfo.setCinemaName(StringUtil.formatString(orderInfo.getCinemaName()));
		showDetail.setFilmTimeInfo(filmTimeInfo);
		showDetail.setShowId(StringUtil.formatString(orderInfo.getSeqNo()));
		showDetail.setActivity("orderpaydetail");
		SeatLockInfo seatLockInfo = new SeatLockInfo();
		seatLockInfo.setOrderId(StringUtil.formatString(orderInfo.getOrderId()));
		seatLockInfo.setMobile(StringUtil.formatString(orderInfo.getMobile()));
		showDetail.setSeatLockInfo(seatLockInfo);
		showDetail.setTotalPriceTv(StringUtil.formatString(orderInfo.getAmount()));
		showDetail.setOrderInfo(orderInfo);
		showDetail.setCustomerId(StringUtil.formatString(orderInfo.getMobile()));
		try {
			// split takes a regex, so | must be escaped; "A1|A2|A3" gives 3 seats, and a null seat
			// string gives 0.
			showDetail.setSeatCount(orderInfo.getSeatinfo().split("\\|").length);
		} catch (Exception e) {
			showDetail.setSeatCount(0);
			SpiderLogger.getLogger().e("OrderDetailActivity", e.toString());
		}
		return showDetail;
	}

	/**
	 * Builds the seat count plus the seats run together in brackets, so "A1|A2" becomes "2张   (
	 * A1A2 )". A null seat string or a null order gives an empty string.
	 */
	private String getSeatInfo(OrderInfo baseBean) {
		if (baseBean != null) {
			String seatInfo = "";
			try {
				String[] seat = baseBean.getSeatinfo().split("\\|");
				int seatCount = seat.length;
				StringBuffer countBuffer = new StringBuffer();
				countBuffer.append(seatCount).append("张").append("   ( ");
				for (String s : seat) {
					countBuffer.append(s);
				}
				countBuffer.append(" )");
				seatInfo = countBuffer.toString();
			} catch (Exception e) {
				seatInfo = "";
				SpiderLogger.getLogger().e("OrderDetailActivity", e.toString());
			}
			return seatInfo;
		}
		return "";
	}

	/**
	 * Shown when the countdown expires. Its only button cancels the order and closes the screen.
	 */
	private void showDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(R.string.order_overtime))
		.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			// 按钮事件
			@Override
			public void onClick(DialogInterface dialog, int which) {
				cancelOrder();
				dialog.dismiss();
				finishActivity(false);

			}
		});
		AlertDialog dialog = builder.create();
		// Neither back nor a touch outside closes the dialog, so its button is the only way on.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	@Override
	public void onBackPressed() {

		// Same MainActivity check as the back icon before closing.
		if (!DeviceInfo.haveMainActivity(this)) {
			Intent intent = new Intent(this,MainActivity.class);
            startActivity(intent);
		}
		finish();
		super.onBackPressed();
	}

	/**
	 * When MainActivity exists, the caller gets result code 1 with isFromOrderPayPage; otherwise
	 * MainActivity is started instead. Either way this screen finishes.
	 */
	private void finishActivity(boolean isFromOrderPay) {
		Intent intent = new Intent();
		if(DeviceInfo.haveMainActivity(this)){
			intent.putExtra("isFromOrderPayPage", isFromOrderPay);
			this.setResult(1, intent);
		}else{
		    intent.setClass(this,MainActivity.class);
		    startActivity(intent);
		}
		finish();
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from the pay screen that carries data closes this screen too, passing its
        // isFromOrderPayPage flag on.
        if (requestCode == 3 && data != null) {
		boolean isFromOrderPay = data.getBooleanExtra("isFromOrderPayPage", false);
		finishActivity(isFromOrderPay);
        }
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Counts down the payment window and stores the remaining milliseconds on each tick, so
	 * initData and startTimer can resume from them.
	 */
	class OrderTimer extends CountDownTimer {

		/**
		 * 
		 * @param millisInFuture
		 *            The number of millis in the future from the call to
		 *            {@link #start()} until the countdown is done and
		 *            {@link #onFinish()} is called.
		 * @param countDownInterval
		 *            The interval along the way to receive
		 *            {@link #onTick(long)} callbacks.
		 */
		public OrderTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);

		}

		@Override
		public void onFinish() {
			isFinish = true;
			// -1 marks the stored time as spent so the next load computes it afresh; the overtime
			// dialog follows.
			SharedPreferencesUtil.saveOrderTime(OrderDetailActivity.this, -1);
			orderTimeTv.setText("订单超时");
			showDialog();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Saves first, then shows the remaining time with the mm分ss秒 pattern.
			SharedPreferencesUtil.saveOrderTime(OrderDetailActivity.this, millisUntilFinished);
			orderTimeTv.setText(DateUtil.getTime(millisUntilFinished, "mm分ss秒"));
		}

	}

	/**
	 * Starts the single countdown if none is running. A stored remaining time is used as it is;
	 * otherwise time is taken as elapsed and subtracted from 900000 ms (15 minutes), so 300000
	 * elapsed leaves 600000. A result of exactly 0 starts the full 900000.
	 */
	private void startTimer() {
		// 判断是否存在计时器
		if (orderTimer == null) {
			long orderTime;

			if (0 != SharedPreferencesUtil.getOrderTime(this) && -1 != SharedPreferencesUtil.getOrderTime(this)) {
				// SharedPreferences存储的剩余时间
				orderTime = time;
			} else {
				// 15分钟的毫秒值900000
				orderTime = 900000 - time;
			}

			if (orderTime == 0) {
				orderTime = 900000;
			}
			// 结束时间
			long endTimel = -1;
			endTimel = orderTime;
			// 剩余时间有效时新建一个倒数计时器
			if (endTimel != -1) {
				orderTimer = new OrderTimer(orderTime, 1000);
				orderTimer.start();
			}
		}
	}

	/**
	 * Cancels the running countdown and clears the reference so startTimer can create a new one.
	 */
	private void stopTimer() {

		if (orderTimer != null) {
			orderTimer.cancel();
			orderTimer = null;
		}
	}

	@Override
	protected void onResume() {
		// On return, restarts the countdown for an unpaid status "2" order that has not expired.
		// startTimer does nothing while a timer exists, so this does not double the one initData
		// started.
		if (!isFinish && orderInfo != null && "2".equals(orderInfo.getOrderStatus())
				&& !"y".equals(StringUtil.formatString(orderInfo.getPaystatus()))) {
			startTimer();
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so it no longer writes SharedPreferences or updates views after the
		// screen is gone.
		stopTimer();
		super.onDestroy();
	}

	@Override
	public String getPage() {
		return "OrderDetailActivity";
	}
	   
    /**
     * Broadcasts the userchanged action with isModifyUserInfo set to the given flag.
     */
    private void sendUserInfoChangeBrocast(boolean isUserInfoChanged){
        Intent intent = new Intent("com.welratec.film.userchanged");
        intent.putExtra("isModifyUserInfo", isUserInfoChanged);
        sendBroadcast(intent);
    }
}
