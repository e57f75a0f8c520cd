/*
 * Shows the outcome of a film-ticket order after payment: it takes an order id from the launching
 * intent, fetches that order from the server and lays out status text, amounts and follow-up
 * buttons according to the order status and pay status. onCreate binds views in initPage, then
 * getOrderStatus sends the request whose success callback feeds initData and saveTicketCodeInfo,
 * while getAdvertisement fills an ad pager on its own. For an unpaid order a CountDownTimer writes
 * the remaining payment time into SharedPreferences every second; onResume restarts it and onPause
 * stops it once a button has navigated away. Clicks lead to the detail, ticket code, colour egg,
 * repay, send/IM and home screens, and the back key is swallowed.
 */
package com.welratec.film;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.welratec.film.adapter.AdverPagerAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.AdverEntity;
import com.welratec.film.entity.AdverList;
import com.welratec.film.entity.FilmTimeInfo;
import com.welratec.film.entity.InsureInfo;
import com.welratec.film.entity.OrderInfo;
import com.welratec.film.entity.OrderList;
import com.welratec.film.entity.PopcornInfo;
import com.welratec.film.entity.SeatLockInfo;
import com.welratec.film.entity.ShowDetail;
import com.welratec.film.entity.TicketCode;
import com.welratec.film.sqlite.TicketCodeService;
import com.welratec.film.util.DateUtil;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.lib.logger.SpiderLogger;
import com.umeng.analytics.MobclickAgent;

import java.net.HttpURLConnection;
import java.text.DecimalFormat;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 类描述:支付完成页面
 * 
 */
public class OrderPayDetailActivity extends BaseActivity {
	/**
	 * orderId comes from the "orderId" intent extra; colourEgg is copied from the fetched order
	 * and handed to ColourEggActivity.
	 */
	private String orderId, colourEgg;
	/**
	 * Null until the first successful fetch; the detail and repay click paths read it.
	 */
	private OrderInfo orderInfo;
	/**
	 * isStartTime turns true only when initData starts an unpaid countdown, so onResume knows to
	 * restart it; isThisPage is cleared by buttons that leave the page so onPause stops the timer
	 * only then; isSuccess, when true, means the unpaid branch skips the countdown.
	 */
	private boolean isStartTime = false,// 是否开始计时
			isThisPage = true,// 是否在当前页面
			isFromOrderList = false,// 是否从订单列表页面跳转而来
			isSuccess;
	/**
	 * Stores the ticket code record built from each fetched order.
	 */
	private TicketCodeService ticketCodeDao;

	private Button noticeBtn;
	/**
	 * orderPay shows amount minus discount; orderCount shows the struck-through original amount
	 * and orderQdis the discount.
	 */
	private TextView notice1Tv, notice2Tv, orderPay, orderCount, orderQdis;

	/**
	 * Both rows stay hidden unless the order is an "mcnspay" order with a positive discount.
	 */
	private LinearLayout lay_count, lay_qpdiscount;
	/**
	 * Hidden when the pay button is shown for an unpaid order.
	 */
	private View viewSpace;
	
	private RelativeLayout noticeRl;
	private ViewPager adver_pager;
	/**
	 * Created lazily on the first ad response and reused afterwards.
	 */
	private AdverPagerAdapter pagerAdapter;

	/**
	 * Extras are read before initPage and getOrderStatus because the request uses orderId; the
	 * order fetch and the ad fetch then run independently.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_pay_detail_activity);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("订单");
		findViewById(R.id.head_line).setBackgroundColor(
				getResources().getColor(R.color.eva_unselect));

		orderId = getIntent().getStringExtra("orderId");
		// start() sets only orderId, so launches through it get false for both flags.
		isSuccess = getIntent().getBooleanExtra("isSuccess", false);
		isFromOrderList = getIntent().getBooleanExtra("isFromOrderList", false);
		ticketCodeDao = TicketCodeService.getInstance(this);
		initPage();
		getOrderStatus();
		getAdvertisement();
	}

	/**
	 * 初始化界面显示
	 */
	private void initPage() {
		// Binds views and click listeners; nothing here depends on order data.
		noticeBtn = (Button) findViewById(R.id.notice_button);
		notice1Tv = (TextView) findViewById(R.id.notice1_textview);
		notice2Tv = (TextView) findViewById(R.id.notice2_textview);
		orderPay = (TextView) findViewById(R.id.order_money_tv);
		this.lay_count = (LinearLayout) this.findViewById(R.id.lay_count);
		this.lay_qpdiscount = (LinearLayout) this
				.findViewById(R.id.lay_qpdiscount);
		this.orderCount = (TextView) this.findViewById(R.id.order_count);
		this.orderQdis = (TextView) this.findViewById(R.id.order_qpdiscount);
		this.adver_pager = (ViewPager) this.findViewById(R.id.adver_pager);
		this.viewSpace = (View) this.findViewById(R.id.space);
		
		
		// Grey and orange font tags are turned into coloured spans by Html.fromHtml.
		String htmlNotice1 = "<font color='#a0a0a0'>订单成功后</font>"
				+ "<font color= '#f09148'>15分钟内</font>"
				+ "<font color= '#a0a0a0'>将收到取票短信。在</font>"
				+ "<font color= '#f09148'>取票码页面</font>"
				+ "<font color= '#a0a0a0'>中也将显示您本次订单的</font>"
				+ "<font color= '#f09148'>取票码</font>";
		notice1Tv.setText(Html.fromHtml(htmlNotice1));

		String htmlNotice2 = "<font color='#a0a0a0'>请凭取票码在位于影院的</font>"
				+ "<font color='#f09148'>自助取票机取票</font>"
				+ "<font color='#a0a0a0'>（包括影票及卖品券，卖品券有效期截至观影当日）</font>";
		notice2Tv.setText(Html.fromHtml(htmlNotice2));
		
		noticeRl = (RelativeLayout) findViewById(R.id.notice_relativelayout);
		// 使用软件绘制，使虚线能够显示
		findViewById(R.id.line).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// Every clickable view routes to onClick, which switches on the view id.
		findViewById(R.id.go_button).setOnClickListener(this);
		noticeBtn.setOnClickListener(this);
		findViewById(R.id.detail_layout).setOnClickListener(this);
		// Kept disabled until initData has run, so the detail click only happens once orderInfo
		// has been set.
		findViewById(R.id.detail_layout).setEnabled(false);
		findViewById(R.id.go_pay_button).setOnClickListener(this);
		findViewById(R.id.go_send_btn).setOnClickListener(this);
		findViewById(R.id.go_home).setOnClickListener(this);
	}

	/**
	 * 获取订单信息
	 */
	private void getOrderStatus() {
		// The progress bar is closed either in onFinish or right away when the network is
		// unavailable, in which case no request is sent and the page keeps its empty fields.
		showProgressbar();
		if (DeviceInfo.isNetAvailable(getApplicationContext())) {
			// Captured so onFinish can log the elapsed request time.
			final long startTime = System.currentTimeMillis();
			MainApplication
					.getRequestUtil()
					.getUserOrderData(
							getApplicationContext(),
							orderId,
							"",
							"",
							new FastJsonTextHttpRespons<OrderList>(
									OrderList.class) {
								@Override
								public void onSuccess(int statusCode,
										com.welratec.film.entity.OrderList bean) {
									// Only result "0" is handled, and only the first order in the
									// list is used; any other result leaves the page as it was.
									if (bean.getResult().equals("0")) {
										OrderInfo baseBean = bean.getOrderinfo()
												.get(0);
										if (baseBean != null) {
											orderInfo = baseBean;
											colourEgg = baseBean.getColourEgg();
											// The view is filled before the ticket code record is
											// queued for saving.
											initData(baseBean);
											saveTicketCodeInfo(orderInfo);
										} else {
											alertDialog("", "暂无订单信息");
										}
									}
								}

								// Failures are only logged; the progress bar still closes in
								// onFinish.
								@Override
								public void onFailure(int statusCode,
										Throwable error) {
									SpiderLogger.getLogger().i(
											"getOrderStatus",
											error.toString());
								}

								@Override
								public void onFinish() {
									long endTime = System.currentTimeMillis();
									SpiderLogger
											.getLogger()
											.i("getOrderStatus",
													StringUtil.getConsumedTime(
															startTime, endTime));
									closeProgressbar();
								}
							});
		} else {
			closeProgressbar();
		}
	}

	/**
	 * Last order status code seen by initData; startTimer only starts the countdown when it is
	 * "2".
	 */
	private String orderState;// 存储订单状态

	/**
	 * 显示界面数据
	 * 
	 * @param bean
	 */
	protected void initData(OrderInfo bean) {
		// Branches on the order status: "0" is a failed or closed order, "5" a ticket-issued
		// order, "2" either paid-but-issuing (pay status "y") or unpaid; any other code only fills
		// the number and amount below.
		if (bean != null) {
			String orderStateTemp = StringUtil.formatString(bean
					.getOrderStatus());// 订单状态
			String payStatus = StringUtil.formatString(bean.getPaystatus());// 支付状态
			orderState = orderStateTemp;

			// 订单状态
			TextView resultTv = (TextView) findViewById(R.id.result_tv);
			resultTv.setText(StringUtil
					.formatString(bean.getOrderStatusDesc()));
			// Failed order: red status, no ticket-code button or pay button, and the saved
			// countdown is cleared with the -1 marker.
			if ("0".equals(orderStateTemp)) {
				resultTv.setTextColor(getResources().getColor(R.color.red));
				noticeBtn.setVisibility(View.GONE);
				findViewById(R.id.succcess_relativelayout).setVisibility(
						View.VISIBLE);
				// 支付按钮
				findViewById(R.id.go_pay_button).setVisibility(View.GONE);
				// 清除倒计时
				SharedPreferencesUtil.saveOrderTime(this, -1l);
			} else if ("5".equals(orderStateTemp)) {
				// Issued order: clears the stored ticket-code state, broadcasts it, tags the JPush
				// device with "barrage" plus the show sequence number, and stores the recent
				// cinema and the order as JSON.
				SharedPreferencesUtil.saveTicketCodeState(this, false);
				sendTicketCodeState(false);
				// 设置标签，弹幕使用
				Set<String> tagSet = new LinkedHashSet<String>();
				tagSet.add("barrage");
				tagSet.add(StringUtil.formatString(bean.getSeqNo()));
				// 调用JPush API设置标签
				JPushInterface.setTags(this, tagSet, null);
				SharedPreferencesUtil.setRecentCinemaid(this,
						bean.getCinemaId());
				SharedPreferencesUtil.saveOrderInfo(this, JSON
						.toJSONString(bean));
				resultTv.setTextColor(getResources().getColor(R.color.green));
				// 支付按钮
				findViewById(R.id.go_pay_button).setVisibility(View.GONE);
				noticeBtn.setVisibility(View.VISIBLE);
				noticeRl.setVisibility(View.VISIBLE);
				// When a send or IM purchase flag is set, the success block is swapped for the
				// send and home buttons.
				if (SharedPreferencesUtil.getSendBuyState(this)
						|| SharedPreferencesUtil.getImBuyState(this)) {
					findViewById(R.id.succcess_relativelayout).setVisibility(
							View.GONE);
					findViewById(R.id.go_send_btn).setVisibility(View.VISIBLE);
					findViewById(R.id.go_home).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.succcess_relativelayout).setVisibility(
							View.VISIBLE);
				}
				SharedPreferencesUtil.saveOrderTime(this, -1l);
				// A negative DateUtil.getTime result for order time against system time replaces
				// the status text with the ticket-issuing message.
				if (DateUtil.getTime(
						StringUtil.formatString(bean.getOrderTime()),
						StringUtil.formatString(bean.getSystemTime())) < 0) {
					resultTv.setText("出票中，请1分钟后查看取票码...");
				}
				sendMaincast();
			} else if ("2".equals(orderStateTemp)) {
				// Paid but not yet issued: same layout as the issued case, without the broadcast
				// or JPush tags, and the issuing message is always shown.
				if ("y".equals(payStatus)) {
					SharedPreferencesUtil.setRecentCinemaid(this,
							bean.getCinemaId());
					SharedPreferencesUtil.saveOrderInfo(this, JSON
							.toJSONString(bean));
					resultTv.setTextColor(getResources().getColor(
							R.color.green));
					// 支付按钮
					findViewById(R.id.go_pay_button).setVisibility(View.GONE);
					noticeBtn.setVisibility(View.VISIBLE);
					noticeRl.setVisibility(View.VISIBLE);
					if (SharedPreferencesUtil.getSendBuyState(this)
							|| SharedPreferencesUtil.getImBuyState(this)) {
						findViewById(R.id.succcess_relativelayout)
								.setVisibility(View.GONE);
						findViewById(R.id.go_send_btn).setVisibility(
								View.VISIBLE);
						findViewById(R.id.go_home).setVisibility(View.VISIBLE);
					} else {
						findViewById(R.id.succcess_relativelayout)
								.setVisibility(View.VISIBLE);
					}
					SharedPreferencesUtil.saveOrderTime(this, -1l);
					resultTv.setText("出票中，请1分钟后查看取票码...");
				} else {
					// Unpaid: red status, pay button visible and the spacer removed.
					noticeBtn.setVisibility(View.GONE);
					resultTv.setTextColor(getResources().getColor(R.color.red));

					findViewById(R.id.go_pay_button).setVisibility(
							View.VISIBLE);
					viewSpace.setVisibility(View.GONE);
					findViewById(R.id.succcess_relativelayout).setVisibility(
							View.VISIBLE);
					
					// Coming from a successful payment, the countdown is cleared and a user-info
					// refresh is broadcast instead of starting a timer.
					if(isSuccess){
						SharedPreferencesUtil.saveOrderTime(this, -1l);
						//如果从支付成功页面跳转过来，需要刷新用户信息
						sendUserInfoChangeBrocast(true);
					}else{
						// The remaining time from DateUtil.getTime is used directly as the timer
						// length in milliseconds.
						long orderTime = DateUtil.getTime(
								StringUtil.formatString(bean.getOrderTime()),
								StringUtil.formatString(bean.getSystemTime()));
						isStartTime = true;
						startTimer(orderTime);
					}
				}
			}

			// 订单编号
			TextView noTv = (TextView) findViewById(R.id.order_num_tv);
			noTv.setText(StringUtil.formatString(bean.getOrderId()));
			// 订单金额
			double amount = 0, discount = 0;
			if (!TextUtils.isEmpty(StringUtil.formatString(bean.getAmount()))) {
				amount = Double.valueOf(StringUtil.formatString(bean.getAmount()));
			}
			if (!TextUtils.isEmpty(StringUtil.formatString(bean.getDiscount()))) {
				discount = Double.valueOf(StringUtil.formatString(bean.getDiscount()));
				// The discount is always subtracted from the total, but the breakdown rows only
				// appear for mcnspay; e.g. amount 40, discount 5 gives struck "￥40.0", "-￥5.00"
				// and a total of "￥35.0".
				if (bean.getPaytype().equals("mcnspay")
						&& Double.compare(discount, Double.valueOf("0.00")) > 0) {
					lay_count.setVisibility(View.VISIBLE);
					lay_qpdiscount.setVisibility(View.VISIBLE);
					String mCount = "￥" + String.valueOf(amount);
					SpannableStringBuilder ssbCount = new SpannableStringBuilder(
							mCount);
					ssbCount.setSpan(new StrikethroughSpan(), 0, mCount.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					orderCount.setText(ssbCount);

					DecimalFormat dft = new DecimalFormat("0.00");
					orderQdis.setText("-￥"
							+ String.valueOf(dft.format(discount)).toString());
				}
			}
			orderPay.setText("￥" + (amount - discount));
			
			// Detail click becomes possible only after the data has been shown.
			findViewById(R.id.detail_layout).setEnabled(true);
		}
	}

	/**
	 * 发送取票码状态广播
	 * 
	 * @param isOpen
	 */
	private void sendTicketCodeState(boolean isOpen) {
		// Receivers of this action get the ticket-code state as a boolean extra.
		Intent intent = new Intent("com.welratec.film.ticketcode_state");
		intent.putExtra("ticketcodestate", isOpen);
		sendBroadcast(intent);
	}

	/**
	 * Null whenever no countdown is running; stopTimer resets it so the next startTimer builds a
	 * fresh timer.
	 */
	private CountDownTimer countDownTimer;// 倒计时

	/**
	 * 设置倒计时
	 * 
	 * @param time
	 */
	public void startTimer(long time) {
		// Only one timer exists at a time, so calls made while one is running are ignored. A time
		// of 0, passed by onResume, is replaced by the saved remaining milliseconds; e.g. leaving
		// with 810000 saved restarts an 810 s countdown.
		if (countDownTimer == null) {
			if (time == 0 && SharedPreferencesUtil.getOrderTime(this) != 0) {
				time = SharedPreferencesUtil.getOrderTime(this);
			}
			// Ticks every 1000 ms and saves the remaining milliseconds; on finish the saved value
			// becomes -1.
			countDownTimer = new CountDownTimer(time, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					SharedPreferencesUtil.saveOrderTime(
							OrderPayDetailActivity.this, millisUntilFinished);
				}
				@Override
				public void onFinish() {
					SharedPreferencesUtil.saveOrderTime(
							OrderPayDetailActivity.this, -1l);
				}
			};
			// The timer is built regardless, but started only for status "2" and a time other than
			// the -1 marker.
			if (orderState != null && orderState.equals("2") && time != -1) {
				countDownTimer.start();
			}
		}
	}

	/**
	 * 停止倒计时
	 */
	private void stopTimer() {
		// Cancels and drops the timer, so onResume can create a new one from the saved time.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	@Override
	public void onClick(View v) {
		// Every click logs the view id before dispatching.
		SpiderLogger.getLogger().i("orderPayDetailClick", v.getId() + "");
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.go_home: // 返回首页
			MobclickAgent.onEvent(this, "backToHome");
			isThisPage = false;
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
			// Starts the home screen before calling the application's exit with false.
			MainApplication.getInstances().exit(false);
			break;
		case R.id.detail_layout:
			// 订单详情
			MobclickAgent.onEvent(this, "orderDetail");
			isThisPage = false;
			intent.setClass(this, OrderDetailActivity.class);
			Bundle bundles = new Bundle();
			// The order, insurance and snack info travel with the intent; request code 1 makes
			// onActivityResult refetch the order.
			bundles.putSerializable("data", orderInfo);
			intent.putExtras(bundles);
			intent.putExtra("orderId", orderId);
			intent.putExtra("insureInfos", getInsureInfo(orderInfo));
			intent.putExtra("popcornInfos", getPopcornInfo(orderInfo));
			startActivityForResult(intent, 1);
			break;
		case R.id.notice_button:
			MobclickAgent.onEvent(this, "checkTicketCode");
			intent.setClass(this, NewTicketCodeActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.ticketcode_open_in,
					R.anim.ticketcode_open_out);
			break;
		case R.id.go_button:// 去彩蛋页面
			MobclickAgent.onEvent(this, "ColourEgg");
			ColourEggActivity.start(this, colourEgg);
			break;
		case R.id.go_pay_button: // 去支付
			isThisPage = false;
			// The static isTwice flag is set on OrderPayActivity before it starts; activityId
			// becomes an empty string when missing, and a non-empty one also adds isLimit.
			OrderPayActivity.isTwice = true;
			intent.setClass(this, OrderPayActivity.class);
			ShowDetail mBean = getShowDetail();
			Bundle bundle = new Bundle();
			bundle.putSerializable("data", mBean);
			intent.putExtras(bundle);
			String activityId = orderInfo.getActivityId();
			if (!TextUtils.isEmpty(activityId)) {
				intent.putExtra("isLimit", true);
			} else {
				activityId = "";
			}
			intent.putExtra("activityId", activityId);
			intent.putExtra("insureInfos", getInsureInfo(orderInfo));
			intent.putExtra("popcornInfos", getPopcornInfo(orderInfo));
			intent.putExtra("finish", 99);
			// Request code 3 triggers a refetch on return; the application's finish is then called
			// with this activity.
			startActivityForResult(intent, 3);
			MainApplication.getInstances().finish(this);
			break;
		case R.id.go_send_btn:
			// The send purchase flag is checked before the IM flag; with neither set the click
			// does nothing.
			if (SharedPreferencesUtil.getSendBuyState(this)) {
				intent.setClass(this, SendDateActivity.class);
				SendDateActivity.isFinish = true;
				startActivity(intent);
			} else if (SharedPreferencesUtil.getImBuyState(this)) {
				sendBroadImcast();
				MainApplication.getInstances().removeAllDateAct();
				finish();
			}
			break;
		default:
			break;
		}
	}

	// 发送IM订单信息广播
	private void sendBroadImcast() {
		Intent intent = new Intent("com.welratec.film.im.orderinfo");
		this.sendBroadcast(intent);
	}

	// 发送首页动画广播
	private void sendMaincast() {
		Intent intent = new Intent("com.welratec.film.main.animation");
		this.sendBroadcast(intent);
	}

	/**
	 * 获取影片信息，跳转订单需要
	 * 
	 * @return ShowDetail
	 */
	private ShowDetail getShowDetail() {
		// Repackages the order into the ShowDetail that the payment screen reads, with show date
		// "|" separators turned into spaces.
		ShowDetail mDetail = new ShowDetail();
		mDetail.setSeatInfo(getSeatInfo(orderInfo));
		mDetail.setChangCi(orderInfo.getShowDate().replace("|", " "));
		FilmTimeInfo filmTimeInfo = new FilmTimeInfo();
		filmTimeInfo.setCinemaId(orderInfo.getCinemaId());
		filmTimeInfo.setFilmId(orderInfo.getFilmId());
		filmTimeInfo.setFilmName(orderInfo.getFilmName());
		filmTimeInfo.setCinemaName(orderInfo.getCinemaName());
		mDetail.setFilmTimeInfo(filmTimeInfo);
		mDetail.setShowId(orderInfo.getSeqNo());
		mDetail.setActivity("orderpaydetail");
		SeatLockInfo mSeatLockInfo = new SeatLockInfo();
		mSeatLockInfo.setOrderId(orderInfo.getOrderId());
		mSeatLockInfo.setMobile(orderInfo.getMobile());
		mDetail.setSeatLockInfo(mSeatLockInfo);
		String totle = orderInfo.getAmount();
		mDetail.setTotalPriceTv(StringUtil.floatToString(totle));
		mDetail.setOrderInfo(orderInfo);
		// Seat count is the number of "|"-separated pieces, e.g. two seats joined by one "|" give
		// 2.
		mDetail.setSeatCount(orderInfo.getSeatinfo().split("\\|").length);
		return mDetail;
	}

	/**
	 * 拼接座位数量及座位信息
	 * 
	 * @param bean
	 */
	private String getSeatInfo(OrderInfo bean) {
		// Builds the count followed by the seats joined with no separator, e.g. "A|B" becomes "2张
		// ( AB )".
		String[] seats = bean.getSeatinfo().split("\\|");
		int counts = seats.length;
		StringBuffer sb = new StringBuffer();
		sb.append(counts).append("张   ( ");
		for (String ste : seats) {
			sb.append(ste);
		}
		sb.append(" )");
		return sb.toString();
	}

	/**
	 * 保险
	 * 
	 * @param orderInfo
	 * @return
	 */
	public InsureInfo getInsureInfo(OrderInfo orderInfo) {
		// Returns null unless the insurance flag is "1", so the extra is then null.
		InsureInfo insureInfo = null;
		if (orderInfo.getiFlag().equals("1")) {
			insureInfo = new InsureInfo();
			insureInfo.setName(orderInfo.getiName());
			insureInfo.setPrice(orderInfo.getIprice());
			insureInfo.setTitle(orderInfo.getItitle());
		}
		return insureInfo;
	}

	/**
	 * 卖品
	 * 
	 * @param orderInfo
	 * @return
	 */
	public PopcornInfo getPopcornInfo(OrderInfo orderInfo) {
		// Returns null unless the snack flag is "1".
		PopcornInfo popcornInfo = null;
		if (orderInfo.getpFlag().equals("1")) {
			popcornInfo = new PopcornInfo();
			popcornInfo.setTitle(orderInfo.getPtitle());
			popcornInfo.setTotlePrice(orderInfo.getPprice());
			popcornInfo.setCount(orderInfo.getPcount());
		}
		return popcornInfo;
	}

	/**
	 * 保存取票码数据
	 * 
	 * @param orderInfo
	 */
	private void saveTicketCodeInfo(final OrderInfo orderInfo) {
		// Each field goes through StringUtil.formatString before being copied into the record.
		if (orderInfo != null) {
			final TicketCode ticketCode = new TicketCode();
			ticketCode.setConfirmation(StringUtil.formatString(orderInfo
					.getConfirmationId()));
			ticketCode.setMobile(StringUtil
					.formatString(orderInfo.getMobile()));
			ticketCode.setFilmName(StringUtil.formatString(orderInfo
					.getFilmName()));
			ticketCode.setShowDateInfo(StringUtil.formatString(orderInfo
					.getShowDate()));
			ticketCode.setSeatInfo(StringUtil.formatString(orderInfo
					.getSeatinfo()));
			ticketCode.setCinemaName(StringUtil.formatString(orderInfo
					.getCinemaName()));
			ticketCode.setCinemaAddress(StringUtil.formatString(orderInfo
					.getCinemaAddress()));
			ticketCode.setCinemaTraffic(StringUtil.formatString(orderInfo
					.getCinemaTraffic()));
			ticketCode.setCinemaLongtitude(StringUtil.formatString(orderInfo
					.getCinemaLongtitude()));
			ticketCode.setCinemaLatitude(StringUtil.formatString(orderInfo
					.getCinemaLatitude()));
			// The database insert is posted to this thread's looper with a 5 ms delay rather than
			// run inside the response callback.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					ticketCodeDao.insertTicketCodeInfo(ticketCode);
				}
			}, 5);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Detail (1) and payment (3) results carrying data refetch the order; a result code of 9
		// additionally returns 66 to the caller and closes this page.
		if((requestCode == 3 || requestCode == 1) &&  data != null){
			getOrderStatus();
		}
		if (resultCode == 9) {
			Intent intent = new Intent();
			setResult(66, intent);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		// Restarts the countdown only when initData started one; startTimer(0) picks up the saved
		// remaining time.
		if (isStartTime) {
			startTimer(0);
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		// The timer keeps running through pauses caused by the ticket-code or colour-egg screens,
		// and stops only after a button has cleared isThisPage.
		if (isThisPage == false) {
			stopTimer();
		}
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed with a toast, so the page can only be left through its buttons.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ToastUtil.showToast(this, "此页面不支持返回操作", 2000);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public String getPage() {
		return "OrderPayDetailActivity";
	}
	
	/**
	 * 发送用户信息改变的广播
	 * @param isUserInfoChanged
	 */
	private void sendUserInfoChangeBrocast(boolean isUserInfoChanged) {
		// Receivers read whether user info changed from the "isModifyUserInfo" extra.
		Intent intent = new Intent("com.welratec.film.userchanged");
		intent.putExtra("isModifyUserInfo", isUserInfoChanged);
		sendBroadcast(intent);
	}
	
	/**
	 * 跳转至该界面
	 * @param context	
	 * @param ordeid	订单编号
	 */
	public static void start(Context context, String ordeid) {
		// Puts only the order id, so isSuccess and isFromOrderList read false in onCreate.
		Intent intent = new Intent();
		intent.setClass(context, OrderPayDetailActivity.class);
		intent.putExtra("orderId", ordeid);
		context.startActivity(intent);
	}
	
	
	/**
	 * 获取广告数据
	 */
	private void getAdvertisement() {
		// Runs without a progress bar, and nothing happens when offline or on failure.
		if (DeviceInfo.isNetAvailable(this)) {
			MainApplication
			.getRequestUtil()
			.getAdvertisement(this,
					new FastJsonTextHttpRespons<AdverList>(AdverList.class) {
				@Override
				public void onSuccess(int statusCode, AdverList object) {
					// Ads are shown only for HTTP 200, a non-null body and result "0".
					if(HttpURLConnection.HTTP_OK == statusCode && null != object && "0".equals(object.getResult())){
						fillAdver(object.getAdList());
					}
				}
				@Override
				public void onFailure(int statusCode, Throwable error) {
				}
				@Override
				public void onFinish() {
				}
			});
		}
	}
	
	/**
	 * 填充广告内容
	 * @param advers
	 */
	private void fillAdver(List<AdverEntity> advers) {
		// A null list is ignored; the first list creates the adapter and later lists replace its
		// content.
		if(null != advers){
			if(null == pagerAdapter){
				pagerAdapter = new AdverPagerAdapter(this, advers);
				this.adver_pager.setAdapter(pagerAdapter);
			}else{
				pagerAdapter.setAdList(advers);
			}
		}
	}
}
