/*
 * Shows the user's orders as a paged list. getOrderData requests a page; fillListView puts the
 * first order of page one into its own header view and the rest into the adapter; the scroll
 * listener asks for the next page once the list is idle at its bottom. For a status 2 unpaid
 * header order, fillHeadData starts a countdown that saves its remaining time on every tick, so
 * onResume and onActivityResult can restart it from the saved value. Cancelling an order, a result
 * from the detail or pay screen, or the static isUpdate flag clears the list through
 * clearListViewData and reloads from page one.
 */
package com.welratec.film;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.easemob.chat.EMChatManager;
import com.welratec.film.adapter.OrderListAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.entity.FilmTimeInfo;
import com.welratec.film.entity.InsureInfo;
import com.welratec.film.entity.OrderInfo;
import com.welratec.film.entity.OrderList;
import com.welratec.film.entity.PopcornInfo;
import com.welratec.film.entity.SeatLockInfo;
import com.welratec.film.entity.ShowDetail;
import com.welratec.film.util.ActivityController;
import com.welratec.film.util.DateUtil;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.lib.logger.SpiderLogger;

import java.net.HttpURLConnection;
import java.util.List;

@SuppressLint("InflateParams")
public class OrderListActivity extends BaseActivity {

	@Bind(R.id.lv_order)
	ListView lvOrder;
	@Bind({ R.id.ll_progressbar })
	LinearLayout llLoading;
	/**
	 * Header row built from the first order of page one. It is kept so clearListViewData can
	 * remove it and the expiry dialog can pass it to cancelOrder.
	 */
	private View head_view;
	private View loadMore_view;
	private OrderListAdapter mOrderListAdapter;
	public static final String TAG = "OrderListActivity";

	/**
	 * Both values are set by onScroll and count header and footer rows; when they are equal, the
	 * last row is on screen.
	 */
	private int mLastItem; // 最后一条可见数据的位置
	private int mTotalCount = 0; // 总共多少条数据
	/**
	 * Advanced only after a non-empty page arrives and reset to 1 by clearListViewData; after
	 * pages 1 and 2 have loaded it is 3.
	 */
	private int mCurrentPage = 1;// 默认页号
	private String mPageSize = "10";// 默认页尺寸
	private String mActivityId = "";// 活动id
	/**
	 * Public and static, so it can be set from outside; when onResume finds it true, it clears the
	 * list and reloads from page one.
	 */
	public static boolean isUpdate = false; // 如果改变则重新加载数据
    /**
     * Static, so shared by every instance. The pay button sets it false, and nothing in this class
     * sets it back to true.
     */
    public static boolean isShowTimeOver=true;//是否显示倒计时结束的对话框
	/**
	 * Used for the detail screen; onActivityResult also reloads for request code 3, which the pay
	 * button uses.
	 */
	private static int REQUSET_CODE = 1;// 从当前页面跳转出去所用到的请求码

	private CountDownTimer mCountDownTimer;// 计时器
	private TextView tvOrderTime;// 显示剩余时间的textview
	/**
	 * Blocks the scroll listener from starting a second page request while one is in flight; both
	 * request callbacks clear it.
	 */
	private boolean isLoad = false;// 判断是否正在加载
	/**
	 * Differs from isfinish below only by case. This one marks that the countdown reached zero,
	 * and it stops onResume from restarting the timer.
	 */
	private boolean isFinish = false;// 判断计时是否完成
	/**
	 * Set when a page comes back empty or with fewer than 10 orders; it stops further paging until
	 * clearListViewData resets it.
	 */
	private boolean isfinish;// 判断是否已经全部加载完毕
	/**
	 * Set before opening the detail screen, so onPause stops the timer and onResume skips
	 * restarting it.
	 */
	private boolean isToDetail = false;// 判断是否跳转到订单详情页面
	private boolean isPause = false;// 判断页面是否暂停过
	/**
	 * Set once a countdown has been started for the header; onResume restarts the timer only when
	 * this is true.
	 */
	private boolean isStartTime = false;// 判断是否开启计时器
	private String mOrderState;// 全局变量保存orderstate参数，在计时器中判断是否在继续计时订单
	/**
	 * Read from result intents. It keeps its last value when a result has no intent, and while
	 * true onActivityResult skips startTimer.
	 */
	private boolean isFromOrderPay;// 是否从订单支付来到当前页面
	private View llReload;
	/**
	 * Header order saved by fillHeadData; the expiry dialog cancels this order.
	 */
	private OrderInfo data;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderlist_activity);
		setTitle(getString(R.string.my_order), R.color.eva_unselect, false);
		// initPage must run before initData, because the page request's callbacks use llReload and
		// the footer view set up there.
		initPage();
		initData();
	}

	private void initData() {
		// Cleared before the first load so a flag already pending does not make the first onResume
		// clear and reload again.
		isUpdate = false;
		getOrderData(true);
	}

	private void initPage() {

		// Inflated once and reused: the scroll listener adds it as a footer while a page loads,
		// and every response path of getOrderData removes it.
		loadMore_view = LayoutInflater.from(this).inflate(R.layout.load_more, null);
		llReload = findViewById(R.id.ll_reload);
		// 监听listvew中的滚动状态
		lvOrder.setOnScrollListener(new OrderListOnScrollListener());
		// listview中的点击事件
		lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Header and footer rows return null here, so this listener ignores them; the
				// header has its own click handler set in fillHeadData.
				OrderInfo orderInfo = (OrderInfo) parent.getItemAtPosition(position);

				if (orderInfo != null) {
					isToDetail = true;
					ActivityController.startOrderDetailActivity(OrderListActivity.this, orderInfo, REQUSET_CODE);
				}
			}
		});
		// title 返回id的监听事件
		findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		llReload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Swaps the reload view for the spinner and retries with init true; mCurrentPage
				// is unchanged, so the same page is requested again.
				llReload.setVisibility(View.GONE);
				llLoading.setVisibility(View.VISIBLE);
				getOrderData(true);
			}
		});
	}

	/**
	 * 加载订单. 分页加载和重新加载
	 *
	 * @param init
	 *            是否重新加载
	 */
	private void getOrderData(boolean init) {
		// 判断网络是否可用
		if (DeviceInfo.isNetAvailable(this)) {
			// Set before the request, so further bottom hits are ignored until a callback clears
			// it.
			isLoad = true;
			if (init) {
				// 如果是重新加载，出现进度条
				showProgressbar();
			}
			// 网络请求获取订单
			MainApplication.getRequestUtil().getUserOrderData(this, "",
					String.valueOf(mCurrentPage), mPageSize,new FastJsonTextHttpRespons<OrderList>(OrderList.class) {
						@Override
						public void onSuccess(int responseCode, OrderList orderList) {
							isLoad = false;
							// Removed on every response, paged or not; removeFooterView has no
							// effect when the footer is not attached.
							lvOrder.removeFooterView(loadMore_view);// 消除加载更多布局
							if (HttpURLConnection.HTTP_OK == responseCode) {
								if ("0".equals(orderList.getResult())) {
									// 返回码为0时判断订单信息是否为空
									if (orderList.getOrderinfo() != null) {
										lvOrder.setVisibility(View.VISIBLE);
										List<OrderInfo> tempdata = orderList
												.getOrderinfo();
										// Paging example: a page of 10 advances mCurrentPage and
										// keeps loading enabled; a page of 7 also advances it but
										// sets isfinish; an empty page sets isfinish without
										// advancing. The literal 10 matches mPageSize only while
										// that stays "10".
										if(tempdata != null && !tempdata.isEmpty()) {
											mCurrentPage++;
											if (tempdata.size() < 10) {
												isfinish = true;
											}
											fillListView(tempdata);
										}else{
											isfinish=true;
										}
									} else {
										toast(getResources().getString(R.string.no_order_message));
									}
								} else if (orderList.getResult().equals("TL001")) {
									// 登录失效当前页面再次跳转到登录界面重新登录
									exitState();
									// TL001 branch: exitState has already wiped stored user data.
									// Next the application flag is set and the login screen
									// opened, then this activity finishes.
									MainApplication.userExit = true;
									ActivityController.startLoginActivity(OrderListActivity.this);
									OrderListActivity.this.finish();
								} else {
									// Any other result code replaces the spinner with the reload
									// view so the user can retry.
									llReload.setVisibility(View.VISIBLE);
									llLoading.setVisibility(View.GONE);
								}
								// Reached only for HTTP 200; other response codes leave the
								// progress state as it is.
								closeProgressbar();
							}
						}

						@Override
						public void onFailure(int responseCode, Throwable throwable) {
                            // On failure the footer is dropped and the reload view is shown
                            // instead of the spinner.
                            closeProgressbar();
							isLoad = false;
							lvOrder.removeFooterView(loadMore_view);
							llReload.setVisibility(View.VISIBLE);
							llLoading.setVisibility(View.GONE);

						}

					});
		} else {
			// Without network no request is made and isLoad is never set, so scrolling to the
			// bottom again retries.
			lvOrder.removeFooterView(loadMore_view);
			toast(getResources().getString(R.string.no_net));
		}
	}

    /**
     * Wipes stored user data and sessions. The chat login status is read before saveImLoginStatus
     * sets it false; swapping those steps would skip the chat logout.
     */
    private void exitState() {
        SharedPreferencesUtil.setUserInfo(this, "", "", "", "");
        SharedPreferencesUtil.saveUserBindPhone(this, "");
        SharedPreferencesUtil.saveUserHeadUrl(this, "");
        SharedPreferencesUtil.saveImUserId(this, "");
        if (SharedPreferencesUtil.getImLoginStatus(this)) {
            EMChatManager.getInstance().logout();
        }
        SharedPreferencesUtil.saveHXIMFriends(this, "");
        SharedPreferencesUtil.saveImLoginStatus(this, false);
        SharedPreferencesUtil.logout(this);
        SharedPreferencesUtil.saveGetUserInfo(this, false);
        MainApplication.isHaveDi = 1;
        MainApplication.isHaveTong = 1;
        JPushInterface.setAlias(this, DeviceInfo.getLocalMacAddress(this), null);
        MainApplication.getApplyMap().clear();
    }

	/**
	 * 填充订单数据列表以及分页加载数据
	 *
	 * @param list
	 *            订单数据集合
	 */
	private void fillListView(List<OrderInfo> list) {
		// First-page path: item 0 becomes the header and is removed from the response's list, so
		// the adapter holds only the rest. For example, a first page of 10 gives one header and 9
		// adapter rows.
		if (mOrderListAdapter == null) {
			head_view = getLayoutInflater().inflate(R.layout.orderlist_item, null);
			// 填充网络获取到的数据到listview中，并将最新消息显示在头布局中
			fillHeadData(list, head_view);
			lvOrder.addHeaderView(head_view);
			list.remove(0);
			mOrderListAdapter = new OrderListAdapter(this, list);
			// The footer is attached only around setAdapter and is removed right away, so the
			// first page shows no loading row.
			lvOrder.addFooterView(loadMore_view);
			lvOrder.setAdapter(mOrderListAdapter);
			lvOrder.removeFooterView(loadMore_view);
		} else {
			// Later pages are appended to the adapter; the header keeps the first order of page
			// one.
			mOrderListAdapter.addItems(list);
			mOrderListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 这个方法填充头布局上的数据，分别得到订单支付状态的对应ui设置
	 *
	 * @param list
	 *            填充的数据集合
	 * @param convertView
	 *            需要被填充的视图
	 */
	public void fillHeadData(List<OrderInfo> list, final View convertView) {

		TextView filmName_textView = (TextView) convertView
				.findViewById(R.id.order_item_filmname_tv);
		TextView cinemaName_textView = (TextView) convertView
				.findViewById(R.id.order_item_cinema_tv);
		TextView changCi_textView = (TextView) convertView
				.findViewById(R.id.changci_time_tv);
		// Kept in a field because the countdown's onTick writes to it after this method returns.
		tvOrderTime = (TextView) convertView.findViewById(R.id.over_time);
		TextView orderState_textView = (TextView) convertView
				.findViewById(R.id.order_state);
		LinearLayout background_linearLayout = (LinearLayout) convertView
				.findViewById(R.id.orderlayout);
		LinearLayout orderButton_linearLayout = (LinearLayout) convertView
				.findViewById(R.id.order_button);
		ImageView safe_image = (ImageView) convertView
				.findViewById(R.id.safe_image);
		Button cancelOrder_button = (Button) convertView
				.findViewById(R.id.cancel_order_btn);
		Button payOrder_button = (Button) convertView
				.findViewById(R.id.pay_order_btn);

		// Only the first order is shown here. The click handlers below capture it, and data is
		// overwritten on each header rebuild.
		final OrderInfo baseBean = list.get(0);
		data=baseBean;
		// 点击取消订单dialog
		cancelOrder_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				orderCancelDialog(baseBean, 0, convertView);
			}
		});
		// 点击支付产生的效果
		payOrder_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only status 2 opens the pay screen; for any other status this button does
				// nothing.
				String status = baseBean.getOrderStatus();
				mActivityId = baseBean.getActivityId();
				Intent intent = new Intent();
				if ("2".equals(status)) {
					isToDetail = false;
					intent.setClass(OrderListActivity.this,
							OrderPayActivity.class);
					ShowDetail showDetail = getShowDetail(baseBean);
					Bundle bundle = new Bundle();
					bundle.putSerializable("data", showDetail);
					// 跳转到支付页面时不显示倒计时结束的对话框
					isShowTimeOver=false;
					intent.putExtras(bundle);
					intent.putExtra("insureInfos", getInsureInfo(baseBean));
					intent.putExtra("popcornInfos", getPopcornInfo(baseBean));
					intent.putExtra("isOrderList", true);
					// isLimit is put as true whenever the activity id is non-empty. An empty or
					// null id becomes "", and isLimit is not put at all.
					if (!TextUtils.isEmpty(mActivityId)) {
						intent.putExtra("isLimit", mActivityId == null ? false
								: true);
					} else {
						mActivityId = "";
					}
					intent.putExtra("activityId", mActivityId);
					// Request code 3 is the second value onActivityResult accepts for a reload.
					startActivityForResult(intent, 3);
				}
			}
		});
		// convertView的点击事件，跳转到订单详情页面
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both branches below open the detail screen with the same extras; the order also
				// travels as the Serializable "data" extra.
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", baseBean);
				intent.putExtras(bundle);
				String status = baseBean.getOrderStatus();
				if ("2".equals(status)) {
					isToDetail = true;
					intent.setClass(OrderListActivity.this,
							OrderDetailActivity.class);
					intent.putExtra("orderId", baseBean.getOrderId());
					intent.putExtra("insureInfos", getInsureInfo(baseBean));
					intent.putExtra("popcornInfos", getPopcornInfo(baseBean));
					startActivityForResult(intent, REQUSET_CODE);
				} else {
					isToDetail = true;
					intent.setClass(OrderListActivity.this,
							OrderDetailActivity.class);
					intent.putExtra("orderId", baseBean.getOrderId());
					intent.putExtra("insureInfos", getInsureInfo(baseBean));
					intent.putExtra("popcornInfos", getPopcornInfo(baseBean));
					startActivityForResult(intent, REQUSET_CODE);
				}
			}

		});

		if (baseBean != null) {
			filmName_textView.setText(StringUtil.formatString(baseBean.getFilmName()));
			cinemaName_textView.setText(StringUtil.formatString(baseBean
					.getCinemaName()));
			changCi_textView.setText(StringUtil.formatString(baseBean
					.getShowDate()).replace("|", "  "));
			// The same flag value "1" makes getInsureInfo return an object.
			if ("1".equals(StringUtil.formatString(baseBean.getiFlag()))) {
				safe_image.setVisibility(View.VISIBLE);
			} else {
				safe_image.setVisibility(View.GONE);
			}
			orderState_textView.setText(StringUtil.formatString(baseBean
					.getOrderStatusDesc()));
			String orderStatus = StringUtil.formatString(baseBean
					.getOrderStatus());
			String payStatus = StringUtil.formatString(baseBean.getPaystatus());
			mOrderState = orderStatus;
			// Only status 2 with a pay status other than "y" shows the buttons and starts the
			// countdown. Every other status hides both and only picks the background and text
			// color; for example, status 5 uses the success color and status 8 the error color.
			if ("0".equals(orderStatus)) {
				background_linearLayout
						.setBackgroundResource(R.drawable.order_bg_success);
				orderState_textView.setTextColor(getResources().getColor(
						R.color.order_error_color));
				orderButton_linearLayout.setVisibility(View.GONE);
				tvOrderTime.setVisibility(View.GONE);
			} else if ("5".equals(orderStatus)) {
				background_linearLayout
						.setBackgroundResource(R.drawable.order_bg_success);
				orderState_textView.setTextColor(getResources().getColor(
						R.color.order_success_color));
				orderButton_linearLayout.setVisibility(View.GONE);
				tvOrderTime.setVisibility(View.GONE);
			} else if ("2".equals(orderStatus)) {
				if ("y".equals(payStatus)) {
					// Overrides the server's status description with a fixed label.
					orderState_textView.setText("处理中");
					background_linearLayout
							.setBackgroundResource(R.drawable.order_bg_success);
					orderState_textView.setTextColor(getResources().getColor(
							R.color.order_error_color));
					orderButton_linearLayout.setVisibility(View.GONE);
					tvOrderTime.setVisibility(View.GONE);
				} else {
					background_linearLayout
							.setBackgroundResource(R.drawable.user_orderlist);
					orderState_textView.setTextColor(getResources().getColor(
							R.color.order_error_color));
					orderButton_linearLayout.setVisibility(View.VISIBLE);
					tvOrderTime.setVisibility(View.VISIBLE);
					// startTimer treats this value as milliseconds. isStartTime lets onResume
					// restart the timer later.
					long time = DateUtil.getTime(baseBean.getOrderTime(),
							baseBean.getSystemTime());
					isStartTime = true;
					startTimer(time);
				}
			} else if ("10".equals(orderStatus)) {
				background_linearLayout
						.setBackgroundResource(R.drawable.order_bg_success);
				orderState_textView.setTextColor(getResources().getColor(
						R.color.order_success_color));
				orderButton_linearLayout.setVisibility(View.GONE);
				tvOrderTime.setVisibility(View.GONE);
			} else if ("8".equals(orderStatus)) {
				background_linearLayout
						.setBackgroundResource(R.drawable.order_bg_success);
				orderState_textView.setTextColor(getResources().getColor(
						R.color.order_error_color));
				orderButton_linearLayout.setVisibility(View.GONE);
				tvOrderTime.setVisibility(View.GONE);
			} else if ("4".equals(orderStatus)) {
				background_linearLayout
						.setBackgroundResource(R.drawable.order_bg_success);
				orderState_textView.setTextColor(getResources().getColor(
						R.color.order_success_color));
				orderButton_linearLayout.setVisibility(View.GONE);
				tvOrderTime.setVisibility(View.GONE);
			} else {
				background_linearLayout
						.setBackgroundResource(R.drawable.order_bg_success);
				orderState_textView.setTextColor(getResources().getColor(
						R.color.order_error_color));
				orderButton_linearLayout.setVisibility(View.GONE);
				tvOrderTime.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 获取需要传递到支付界面的信息
	 *
	 * @param baseBean
	 *            订单信息
	 * @return 支付界面所需的场次信息
	 */
	private ShowDetail getShowDetail(OrderInfo baseBean) {
		ShowDetail showDetail = new ShowDetail();
		showDetail.setSeatInfo(getSeatInfo(baseBean));
		// Bars become one space here, while the header shows them as two spaces.
		showDetail.setChangCi(baseBean.getShowDate().replace("|", " "));
		FilmTimeInfo filmTimeInfo = new FilmTimeInfo();
		filmTimeInfo.setCinemaId(baseBean.getCinemaId());
		filmTimeInfo.setFilmId(baseBean.getFilmId());
		filmTimeInfo.setFilmName(baseBean.getFilmName());
		filmTimeInfo.setCinemaName(baseBean.getCinemaName());
		showDetail.setFilmTimeInfo(filmTimeInfo);
		showDetail.setShowId(baseBean.getSeqNo());
		showDetail.setActivity("orderpaydetail");
		SeatLockInfo seatLockInfo = new SeatLockInfo();
		seatLockInfo.setOrderId(baseBean.getOrderId());
		seatLockInfo.setMobile(baseBean.getMobile());
		showDetail.setSeatLockInfo(seatLockInfo);
		String totle = baseBean.getAmount();
		showDetail.setCustomerId(baseBean.getMobile());
		showDetail.setTotalPriceTv(StringUtil.floatToString(totle));
		showDetail.setOrderInfo(baseBean);
		// split takes a regex, so the bar must be escaped; a bare | would split between every
		// character. For example, "A|B" gives a seat count of 2.
		showDetail.setSeatCount(baseBean.getSeatinfo().split("\\|").length);
		return showDetail;
	}

	/**
	 * For example, "A|B" gives "2张   ( AB )"; the seats are joined with no separator.
	 */
	private String getSeatInfo(OrderInfo baseBean) {
		String[] seat = baseBean.getSeatinfo().split("\\|");
		int seatCount = seat.length;
		StringBuffer countBuffer = new StringBuffer();
		countBuffer.append(seatCount).append("张   ( ");
		for (String string : seat) {
			countBuffer.append(string);
		}
		countBuffer.append(" )");
		return countBuffer.toString();
	}

	/**
	 * Returns null unless iFlag is "1"; both callers still put that null into their intent extras.
	 */
	public InsureInfo getInsureInfo(OrderInfo orderInfo) {
		InsureInfo insureInfoOld = null;

		if (orderInfo.getiFlag().equals("1")) {
			insureInfoOld = new InsureInfo();
			insureInfoOld.setName(orderInfo.getiName());
			insureInfoOld.setPrice(orderInfo.getIprice());
			insureInfoOld.setTitle(orderInfo.getItitle());

		}
		return insureInfoOld;
	}

	/**
	 * Returns null unless pFlag is "1", the same way getInsureInfo does.
	 */
	public PopcornInfo getPopcornInfo(OrderInfo orderInfo) {
		PopcornInfo popcornInfoOld = null;

		if (orderInfo.getpFlag().equals("1")) {
			popcornInfoOld = new PopcornInfo();
			popcornInfoOld.setTitle(orderInfo.getPtitle());
			popcornInfoOld.setTotlePrice(orderInfo.getPprice());
			popcornInfoOld.setCount(orderInfo.getPcount());
		}
		return popcornInfoOld;
	}

	private void orderCancelDialog(final OrderInfo orderInfo, final int posion,
			final View headView) {

		// Only the positive button cancels the order. Touching outside does not close the dialog,
		// but Back still does, since the dialog stays cancelable.
		Dialog dialog = new AlertDialog.Builder(this)
				.setMessage(getResources().getString(R.string.order_cancel))
				.setNegativeButton("否", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setPositiveButton("是", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						cancelOrder(posion, orderInfo, headView);
					}
				}).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 开启订单倒计时
	 *
	 * @param time
	 *            剩余时间，为0时使用保存的剩余时间
	 */
	public void startTimer(final long time) {
		// Does nothing while a timer exists, so a restart needs stopTimer first.
		if (mCountDownTimer == null) {
			// Example: startTimer(0) with 90000 saved counts down from 90000 ms, and with 0 saved
			// it stays 0. A saved -1, left by expiry or onDestroy, gives -1, and the timer is
			// built but not started below.
			long residueTime = time == 0 ? (SharedPreferencesUtil
					.getOrderTime(OrderListActivity.this) == 0 ? time
					: SharedPreferencesUtil.getOrderTime(OrderListActivity.this))
					: time;
			mCountDownTimer = new CountDownTimer(residueTime, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
						// Each tick saves the remaining milliseconds, so a later startTimer(0)
						// resumes from them.
						SharedPreferencesUtil.saveOrderTime(OrderListActivity.this, millisUntilFinished);
						tvOrderTime.setText(DateUtil.getTime(
								millisUntilFinished, "mm分ss秒"));
				}

				@Override
				public void onFinish() {
						tvOrderTime.setText("倒计时完成");
						// -1 marks expiry and keeps startTimer(0) from starting another countdown.
						SharedPreferencesUtil.saveOrderTime(
								OrderListActivity.this, -1);
						isFinish = true;
						Dialog dialog = new AlertDialog.Builder(
								OrderListActivity.this)
								.setMessage(
										getResources().getString(
												R.string.order_overtime))
								.setNegativeButton(
										"确定",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
												// Cancels the order saved in data; on success the
												// list is cleared and reloaded.
												cancelOrder(0, data,
														head_view);
											}
										}).create();
                        if (isShowTimeOver){//是否需要显示倒计时结束的对话框
                            // Failures of show are logged instead of thrown.
                            try {
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                            }catch (Exception e){
                                SpiderLogger
                                        .getLogger().e(TAG,e.toString());
                            }
                        }
					}
			};
			// A timer that is built but not started still fills mCountDownTimer, so later
			// startTimer calls do nothing until stopTimer clears it.
			if (mOrderState != null && "2".equals(mOrderState)
					&& residueTime != -1) {
				mCountDownTimer.start();
			}
		}
	}

	/**
	 * 取消订单
	 *
	 * @param posion
	 *            订单位置
	 * @param bean
	 *            要取消的订单
	 * @param headView
	 *            头布局
	 */
	private void cancelOrder(final int posion, final OrderInfo bean,
			final View headView) {

		// 调取取消订单接口
		if (DeviceInfo.isNetAvailable(this)) {
			MainApplication.getRequestUtil().cancelOrder(this, StringUtil
							.formatString(bean.getSeqNo()),
					StringUtil.formatString(bean.getCinemaId()), StringUtil.formatString(bean.getOrderId()),
					new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {
						@Override
						public void onSuccess(int responseCode, BaseEntity object) {
							// 判断是否请求数据成功
							if (HttpURLConnection.HTTP_OK == responseCode) {
								// 订单取消成功，清空列表并重新加载订单
								if ("0".equals(object.getResult())) {
									ToastUtil
											.showToast(
													OrderListActivity.this,
													getResources()
															.getString(
																	R.string.order_cancel_success),
													2000);
									// Stopping the timer and dropping the adapter before
									// getOrderData makes the reload rebuild the header from page
									// one.
									clearListViewData();
									bean.setOrderStatus("0");
									// Tells other screens listening for
									// com.welratec.film.userchanged that user data changed.
									sendUserInfoChangeBrocast(true);
									getOrderData(true);
								} else {
									ToastUtil
											.showToast(
													OrderListActivity.this,
													getResources()
															.getString(
																	R.string.order_cancel_fail),
													2000);
								}
							}
						}

						// 取消订单失败
						@Override
						public void onFailure(int responseCode, Throwable throwable) {
							// Request failures only show the failure toast and leave the list
							// unchanged.
							ToastUtil.showToast(OrderListActivity.this,
									getResources().getString(
											R.string.order_cancel_fail), 2000);
						}
					});
		} else {
			ToastUtil.showToast(this, getResources()
					.getString(R.string.no_net), 2000);
		}
	}

	/**
	 * 清空listview中的数据
	 */
	private void clearListViewData() {
		// Must run first, so the next header's startTimer call finds no timer and is not ignored.
		stopTimer();
		isfinish = false;
		// Paging resets only when an adapter existed; with none, mCurrentPage keeps its value.
		if (mOrderListAdapter != null) {
			mOrderListAdapter.getData().clear();
			mOrderListAdapter = null;
			mCurrentPage = 1;
			mPageSize = "10";
			// Removing the header lets fillListView add a fresh one. The ListView keeps its old
			// adapter until fillListView sets the new one.
			lvOrder.removeHeaderView(head_view);
		}
	}

	private void stopTimer() {
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
			// Nulling the field after cancel is what lets startTimer build a new timer.
			mCountDownTimer = null;
		}
	}

	@Override
	protected void onDestroy() {
		stopTimer();
		// Saving -1 keeps a later startTimer(0), which reads the saved value, from resuming this
		// countdown.
		SharedPreferencesUtil.saveOrderTime(OrderListActivity.this, -1);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		isPause = true;
		// When leaving for any screen other than order detail, the timer keeps running.
		if (isToDetail) {
			stopTimer();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		// startTimer(0) resumes from the saved time only when mCountDownTimer is null; a timer
		// that kept running through the pause is left as it is.
		if (!isToDetail && isPause && !isFinish && isStartTime) {
			startTimer(0);
		}
		// Cleared after the check, so each trip to the detail screen affects only one pause and
		// resume pair.
		isToDetail = false;
		isPause = false;
		if (isUpdate) {
			isUpdate = false;
			clearListViewData();
			getOrderData(true);
		}
		super.onResume();
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without an intent skips the reload and leaves isFromOrderPay at its previous
        // value.
        if (data != null) {
            isFromOrderPay = data.getBooleanExtra("isFromOrderPayPage", false);
            if(requestCode == REQUSET_CODE || requestCode == 3) {
                clearListViewData();
                getOrderData(true);
            }
        }
        // Runs before onResume. After a reload, clearListViewData has nulled the timer, so it is
        // rebuilt here from the saved time if mOrderState is still 2 and the saved value is not
        // -1; the new header's own startTimer call then does nothing.
        if (!isFromOrderPay)
            startTimer(0);

        super.onActivityResult(requestCode, resultCode, data);
    }

	/**
	 * Loads the next page when the list is idle with its last row visible. Example: first visible
	 * 5 with 6 rows shown and 11 rows in total gives mLastItem 11, which equals mTotalCount, so a
	 * load starts unless isfinish or isLoad is set.
	 */
	private class OrderListOnScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (mLastItem == mTotalCount && scrollState == SCROLL_STATE_IDLE) {
				if (!isfinish && !isLoad) {
					lvOrder.addFooterView(loadMore_view);
					getOrderData(false);
					// Keeps the list positioned at the former last row while the footer shows.
					lvOrder.setSelection(mLastItem);
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			mLastItem = firstVisibleItem + visibleItemCount;
			mTotalCount = totalItemCount;
		}
	}

	@Override
	public String getPage() {
		return TAG;
	}

    private void sendUserInfoChangeBrocast(boolean isUserInfoChanged) {
        // Broadcasts the flag under the isModifyUserInfo extra.
        Intent intent = new Intent("com.welratec.film.userchanged");
        intent.putExtra("isModifyUserInfo", isUserInfoChanged);
        sendBroadcast(intent);
    }

}
