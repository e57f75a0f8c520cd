/*
 * Shows the seat map for one screening, lets the user pick seats, and passes the picks to the
 * order confirmation screen after a server-side lock check. The screening arrives as a serialized
 * extra or, when that is missing, is fetched by seqNo. setHeardInfo copies its cinema, hall, date
 * and show ids into fields that every later request reads, so it must run before any seat or
 * schedule fetch. Seats load in two steps: the hall layout, cached per day in a local store keyed
 * by cinema id plus hall id, and then the unavailable seats for the show, after which SeatLayout
 * draws the map and reports picks back through the handler. A sliding drawer lists other dates and
 * screenings; picking one swaps showInfo, clears the selection and reloads seats.
 */
package com.welratec.film;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMChatManager;
import com.welratec.film.adapter.CinemaDetailAdapter;
import com.welratec.film.adapter.SeatAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.entity.FilmTimeInfo;
import com.welratec.film.entity.FilmTimeList;
import com.welratec.film.entity.Seat;
import com.welratec.film.entity.SeatInfo;
import com.welratec.film.entity.SeatList;
import com.welratec.film.entity.Seats;
import com.welratec.film.entity.ShowDetail;
import com.welratec.film.sqlite.SeatService;
import com.welratec.film.util.ActivityController;
import com.welratec.film.util.DateUtil;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.JSONUtil;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.film.view.MultiDirectionSlidingDrawer;
import com.welratec.film.view.SeatLayout;
import com.welratec.lib.logger.SpiderLogger;
import com.umeng.analytics.MobclickAgent;

import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 功能：影院座次详情页
 */
public class HallSeatActivity extends BaseActivity {

	/** 当前需要选座的影厅、场次、电影信息对象 */
	private FilmTimeInfo showInfo;
	/** 日期 */
	private LinearLayout dateLl;
	/** 日期横向滚动条 */
	private HorizontalScrollView horizontalScrollView;
	/**
	 * Local store for hall layouts, written and read as JSON strings keyed by cinemaId + hallId.
	 */
	private SeatService seatService;
	/**
	 * Screenings currently shown in the drawer list. The item click handler indexes into it by
	 * list position, so it must hold the same list the adapter shows.
	 */
	private List<FilmTimeInfo> showInfos;
	/** 场次日期 */
	private String showDate = "";
	/** 是否约影 */
	private boolean isdating;
	/** 约影key */
	private String dateId = "";
	/** 影厅名称 */
	private String hallName;
	/** 确认 */
	private LinearLayout confirmBtn;
	/**
	 * Drawer holding the date strip and the screening list; opening it refetches screenings for
	 * showDate.
	 */
	private MultiDirectionSlidingDrawer changeDrawer;
	/** 计算屏幕宽度用 */
	private int screenWidth;
	/** 场次时间 */
	private String showTime;
	/** 影厅Id */
	private String hallId;
	/** 影院Id */
	private String cinemaId;
	/**
	 * Screening id sent with the unavailable-seat request and the lock check; set by initData.
	 */
	private String showId;
	private ListView cinemaLv;
	private SeatAdapter adapter;
	/** 已选座位列表 */
	private GridView seatGridView;
	/**
	 * Created on the first fill and reused after that; a date click empties it with setList(null)
	 * while the new list loads.
	 */
	private CinemaDetailAdapter cinemaDetailAdapter;
	private ProgressBar progressBar;
	private Dialog wrongDialog;
	/**
	 * Schedule for this cinema and film, taken from the "filmtime" extra or from getTimeList.
	 * While it is null the drawer cannot be opened by click.
	 */
	private FilmTimeList filmTimeList;
	/**
	 * Request code for the order confirmation screen; onActivityResult acts only on results that
	 * carry it.
	 */
	public static final int RESQUESTCODE = 1;
	/** 总共的行和列 */
	private int maxrowNum, maxcolumn;
	/** 影厅的所有座位 */
	private List<Seat> rows;
	/** 不可售状态的座位 */
	private List<Seats> unavailSeats;
	private TextView totalPriceTv;
	/** 座位总价 */
	private float total;
	private TextView changeBtn;
	private View showTimeContent;
	/**
	 * Per-seat price string from the current screening; showSelectedSeatInfo parses it with
	 * Float.valueOf each time the total is recomputed.
	 */
	private String userPrice;
	private boolean isFromNearPage;
	/**
	 * Key that getData uses to load the screening when none was passed in.
	 */
	private String seqNo;
	/**
	 * Most seats one purchase may hold, read from the unavailable-seat reply. It stays 0 when that
	 * value is missing or unparsable, and lockSeat refuses any selection larger than it.
	 */
	private int limitSelect = 0;
	/**
	 * 是否来自约影私信列表页
	 */
	private boolean isPrivateMessage;
	/**
	 * Draws the seat map and posts the current selection to handler with MES_SELECT.
	 */
	private SeatLayout seatLayout;
	/**
	 * Message code SeatLayout uses when it sends the selection list to handler.
	 */
	protected final int MES_SELECT = 9;
	/**
	 * Seat ids reported by SeatLayout. lockSeat splits each one on "_" and needs at least two
	 * parts. The whole list is replaced on every MES_SELECT message.
	 */
	private ArrayList<String> selectedSeats = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hall_seat_activity);
		isdating = getIntent().getBooleanExtra("isdating", false);
		isPrivateMessage = getIntent().getBooleanExtra("isPrivateMessage",
				false);
		dateId = getIntent().getStringExtra("dateId");
		// When "data" is null the else branch below loads the screening by seqNo instead.
		showInfo = (FilmTimeInfo) getIntent().getSerializableExtra("data");
		filmTimeList = (FilmTimeList) getIntent().getSerializableExtra("filmtime");
		isFromNearPage = getIntent().getBooleanExtra("isFromNearPage", false);
		// Only pages opened from the private message list join the application's date-activity
		// list.
		if (isPrivateMessage) {
			MainApplication.getInstances().addDateActivity(this);
		}
		seatService = SeatService.getInstance(this);
		/** 约影活动直接跳过该页面，做该处理方便以后需求变化，很容易解决 */
		if (showInfo != null) {
			/** 设置电影名 */
			setTitle(showInfo.getFilmName(), R.color.eva_unselect, true);
			/** 设置头部标签信息 */
			setHeardInfo(showInfo, false);
			// setHeardInfo above has already filled cinemaId, hallId and showId, which getTimeList
			// and getSeatData read.
			showDate = showInfo.getShowDate();
			initView();
			// The schedule is fetched only when the caller did not pass one; initView has already
			// drawn any schedule that was passed.
			if(filmTimeList == null){
				// 获取同一影院当天电影场次信息
				getTimeList();
			}
			// 获取影厅座位信息
			getSeatData();
		} else {
			// initView runs before the fetch so the views that getData's callback fills already
			// exist. With showInfo null, getData sets the title and hall name instead.
			initView();
			seqNo = getIntent().getStringExtra("seqNo");
			getData(seqNo);
		}
	}
	
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Records that the activity came back from the stopped state; onResume reads this to
		// decide whether to reload seats.
		isReStart = true;
	}
	
	
	/**
	 * Requests the current film's screenings at the current cinema for showDate. Only a reply with
	 * result "0" and at least one screening replaces filmTimeList and rebuilds the drawer.
	 * Failures are only logged, and onFinish logs the elapsed time.
	 */
	private void getTimeList(){
		final long startTime = System.currentTimeMillis();
		MainApplication.getRequestUtil().getFilmShowTime(
				getApplicationContext(), cinemaId, showInfo.getFilmId(),
				showDate,
				new FastJsonTextHttpRespons<FilmTimeList>(FilmTimeList.class) {
					@Override
					public void onSuccess(int responseCode,
							FilmTimeList object) {
						if (object.getResult().equals("0")
								&& object.getShowInfo() != null
								&& object.getShowInfo().size() > 0) {
							filmTimeList = object;
							// 初始化场次日期和电影列表
							try {
								// A malformed schedule throws while the date strip is built; the
								// exception is logged so the page keeps running.
								initTimeView(isFromNearPage);
							} catch (Exception e) {
								SpiderLogger.getLogger().e("HallSeatActivity", e.toString());
							}
						}
					}
	
					@Override
					public void onFailure(int responseCode, Throwable throwable) {
						SpiderLogger.getLogger().i("getTimeList",throwable.toString());
					}
	
					@Override
					public void onFinish() {
						long endTime = System.currentTimeMillis();
						SpiderLogger.getLogger().i("getTimeList",StringUtil.getConsumedTime(startTime, endTime));
					}
				});
	}

	private void getData(String seqNo) {
		if (DeviceInfo.isNetAvailable(this)) {
			MainApplication
					.getRequestUtil()
					.getData(this, seqNo,
							new FastJsonTextHttpRespons<FilmTimeInfo>(FilmTimeInfo.class) {
								@Override
								public void onSuccess(int responseCode,
										FilmTimeInfo object) {
									// Only result "0" is used; any other reply leaves the page
									// without a screening and without seats.
									if (object != null
											&& "0".equals(object.getResult())) {
										if (object != null) {
											showInfo = object;
											setTitle(StringUtil.formatString(showInfo.getFilmName()),
													R.color.eva_unselect, true);
											((TextView)HallSeatActivity.this.findViewById(R.id.hall_name)).setText(StringUtil.formatString(
													showInfo.getCinemaName()) + StringUtil.formatString(showInfo.getHallName()) + "银幕");
											setHeardInfo(object, false);
											// Seats are requested only after setHeardInfo has set
											// the ids the request needs.
											getSeatData();
										}
									}
								}
							});
		} else {
			// Without a network the user sees a two-second toast and nothing is requested.
			ToastUtil.showToast(this, getString(R.string.no_net), 2000);
		}
	}

	/**
	 * Reads the layout from the first seat-info entry: grid size and seat rows. A result other
	 * than "0", missing info, or an empty row list shows the error dialog that closes the page.
	 * Otherwise the unavailable seats are fetched next, and that step draws the map.
	 */
	private void setSeatInfo(SeatList object) {
		rows = null;
		if ("0".equals(object.getResult()) && object.getSeatInfo() != null) {
			// A non-numeric size throws NumberFormatException here. On the cache path getSeatData
			// catches it and refetches from the network.
			maxrowNum = Integer.valueOf(object.getSeatInfo().get(0).getMaxrowNum());
			maxcolumn = Integer.valueOf(object.getSeatInfo().get(0).getMaxcolumn());
			rows = object.getSeatInfo().get(0).getRow();
		}

		if (rows == null || rows.size() == 0) {
			wrongDialog(true);
			// The spinner is closed here because the unavailable-seat request, whose onFinish
			// would close it, is not made.
			closeProgressbar();
		} else {
			getUnavailSeatData();
		}
	}

	/**
	 * 获取影厅座位信息
	 */
	private void getSeatData() {
		// The spinner opened here is closed by setSeatInfo, by getseatInfo's failure or null
		// paths, or by getUnavailSeatData's onFinish.
		if (DeviceInfo.isNetAvailable(getApplicationContext())) {
			showProgressbar();
			final long startTime = System.currentTimeMillis();
			// Today's date as yyyy-MM-dd. The cache is used only when this equals the date saved
			// after the last network fetch, so a cached layout lasts at most until the day
			// changes.
			SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
			Date date1 = new Date();
			final String time_now = StringUtil.formatString(format1
					.format(date1));
			if (time_now.equals(SharedPreferencesUtil.getTime(this))) {
				SeatList seatList;
				try {
					// The cache key is cinemaId and hallId joined with no separator; getseatInfo
					// stores under the same join taken from the reply.
					seatList = JSONUtil.getJSONTOT(seatService.getSeatInfo(cinemaId + hallId), SeatList.class);
					if (seatList != null) {
						setSeatInfo(seatList);
					} else {
						getseatInfo(startTime, time_now);
					}
				} catch (Exception e) {
					// Any read or parse failure falls back to a network fetch.
					getseatInfo(startTime, time_now);
					SpiderLogger.getLogger().e("HallSeatActivity", e.toString());
				}
			} else {
				getseatInfo(startTime, time_now);
			}
		} else {
			ToastUtil.showToast(this, getString(R.string.no_net), 2000);
		}
	}

	/**
	 * 删除本地缓存，从网络获取座位信息
	 * @param startTime
	 * @param time_now
	 */
	private void getseatInfo(final long startTime, final String time_now) {
		// The local store is cleared before each network fetch. A failure to clear is logged and
		// the fetch still runs.
		try {
			seatService.clearData();
		} catch (Exception e) {
			SpiderLogger.getLogger().e("HallSeatActivity", e.toString());
		}
		MainApplication
				.getRequestUtil()
				.getSeatData(getApplicationContext(), cinemaId, hallId, showDate,
						new FastJsonTextHttpRespons<SeatList>(SeatList.class) {
							@Override
							public void onSuccess(int responseCode,
									final SeatList object) {
								if (object != null) {
									if ("0".equals(object.getResult()) && object.getSeatInfo() != null) {
										// The cache-key ids come from the reply and shadow the
										// fields of the same name.
										final String cinemaId = StringUtil.formatString(object.getSeatInfo().get(0).getCinemaId());
										final String hallId = StringUtil.formatString(object.getSeatInfo().get(0).getHallId());
										// 把座位信息缓存入数据库
										new Thread(new Runnable() {
											@Override
											public void run() {
												try {
													seatService.insertSeatInfo(cinemaId + hallId, JSON.toJSONString(object));
													SharedPreferencesUtil.saveTime(HallSeatActivity.this, time_now);
												} catch (Exception e) {
													SpiderLogger.getLogger().e("HallSeatActivity", e.toString());
												}
											}
										}).start();
									}
									// Runs for every non-null reply, including error results, so
									// setSeatInfo decides between drawing and the error dialog.
									setSeatInfo(object);
								} else {
									// A null reply closes the spinner without showing any dialog.
									closeProgressbar();
								}
							}

							@Override
							public void onFailure(int responseCode,
									Throwable throwable) {
								closeProgressbar();
								SpiderLogger.getLogger().i("getSeatData", throwable.toString());
								// A request failure shows a busy-system message rather than the
								// error dialog, so the page stays open.
								msgDialog("影院售票系统繁忙！", "请稍侯再试，或选择其它影院。");
							}

							@Override
							public void onFinish() {
								long endTime = System.currentTimeMillis();
								SpiderLogger.getLogger().i("getSeatData",StringUtil.getConsumedTime(startTime, endTime));
							}
						});
	}

	/**
	 * 获得已经被占用座位的信息
	 */
	protected void getUnavailSeatData() {
		if (DeviceInfo.isNetAvailable(getApplicationContext())) {
			final long startTime = System.currentTimeMillis();
			MainApplication
					.getRequestUtil()
					.getUnavailSeatData(getApplicationContext(), showId,
							new FastJsonTextHttpRespons<SeatList>(SeatList.class) {
								@Override
								public void onSuccess(int responseCode,
										SeatList object) {
									if (object != null) {
										if (object.getResult().equals("0")) {
											if (object.getSeatInfo() != null) {
												// Only the first seat-info entry's seat list is
												// used.
												unavailSeats = object.getSeatInfo().get(0).getSeat();
												// 没有不可售座位时使用空列表
												if (unavailSeats == null) {
													unavailSeats = new ArrayList<Seats>();
												}
												// 每人最多能买多少张票
												try {
													// Any failure to parse the limit sets it to 0, which
													// makes lockSeat refuse every selection.
													limitSelect = Integer.valueOf(object.getSeatInfo().get(0).getLmSeatNum());
												} catch (Exception e) {
													limitSelect = 0;
												}
												// 开始作图
												seatLayout.update(rows, unavailSeats, maxrowNum, maxcolumn, hallName, handler);
											} else {
												wrongDialog(true);
											}
										} else {
											// A non-"0" result or missing seat info shows the
											// error dialog with back set to true, which closes the
											// page on confirm.
											wrongDialog(true);
										}
									}
								}

								@Override
								public void onFailure(int responseCode,
										Throwable throwable) {
									wrongDialog(true);
									SpiderLogger.getLogger().i("getUnavailSeatData", throwable.toString());
								}

								@Override
								public void onFinish() {
									// Closes the spinner that getSeatData opened, whatever the
									// outcome.
									closeProgressbar();
									long endTime = System.currentTimeMillis();
									SpiderLogger.getLogger().i("getUnavailSeatData",StringUtil.getConsumedTime(startTime, endTime));
								}
							});
		} else {
			// Without a network the spinner is closed and nothing else happens.
			closeProgressbar();
		}
	}

	/**
	 * 接收选座控件传回的已选座位
	 */
	private Handler handler = new Handler() {
		// The handler is created while the activity is constructed, so it uses the UI thread's
		// looper and may touch views directly.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MES_SELECT:
				// The list object sent by SeatLayout becomes selectedSeats itself, so clearing
				// selectedSeats later acts on that same list.
				selectedSeats = (ArrayList<String>) msg.obj;
				showSelectedSeatInfo();
				break;
			default:
				break;
			}
		}
	};

	@SuppressLint("ResourceAsColor")
	private void showSelectedSeatInfo() {
		// Updates the chosen-seat grid, hint views, confirm button and total from selectedSeats;
		// an empty or null list restores the no-selection state.
		if (selectedSeats != null && selectedSeats.size() != 0) {
			if (adapter == null) {
				// The adapter is built on the first non-empty selection and reused after that.
				adapter = new SeatAdapter(this, selectedSeats);
				seatGridView.setAdapter(adapter);
			} else {
				adapter.setList(selectedSeats);
				adapter.notifyDataSetChanged();
			}
			findViewById(R.id.no_choose_text).setVisibility(View.GONE);
			findViewById(R.id.most_seat).setVisibility(View.GONE);
			confirmBtn.setClickable(true);
			// The total is the seat count times the unit price; for example 2 seats at "35.5"
			// gives 71.0, shown as "￥71.0".
			total = 0;
			try {
				int num = selectedSeats.size();
				// A null or non-numeric userPrice throws here. The empty catch then leaves total
				// at 0 and the price text unchanged.
				float price = Float.valueOf(userPrice);
				total = num * price;
				totalPriceTv.setText("￥" + String.valueOf(total));
			} catch (Exception e) {
			}
		} else {
			if (adapter != null) {
				selectedSeats.clear();
				adapter.notifyDataSetChanged();
			}
			// With nothing picked the confirm button is disabled and both hints come back.
			confirmBtn.setClickable(false);
			totalPriceTv.setText("￥" + 0);
			findViewById(R.id.no_choose_text).setVisibility(View.VISIBLE);
			findViewById(R.id.most_seat).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.comfirm_textview))
					.setTextColor(getResources().getColor(R.color.white));
		}
	}

	/**
	 * 设置头部标签信息
	 */
	private void setHeardInfo(FilmTimeInfo baseBean,
			boolean isChange) {
		// Fills the header line and the screening fields from baseBean; a null bean changes
		// nothing.
		if (baseBean != null) {
			// 场次“影厅+影院”拼接
			String timeExtra = "";
			String cinemaName = baseBean.getCinemaName();
			if (!"".equals(baseBean.getCinemaName())) {
				timeExtra = timeExtra + "," + cinemaName;
			}
			// initData copies the ids that every later seat and schedule request reads.
			initData(baseBean);
			showTime = baseBean.getShowTime();
			String timeFormat = showTime;
			try {
				SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
				// Rewrites HHmm as HH:mm, for example "1930" becomes "19:30". If parsing fails the
				// raw string is shown.
				timeFormat = dateFormat.format(new SimpleDateFormat("HHmm").parse(timeFormat));
			} catch (ParseException e) {
				SpiderLogger.getLogger().e("HallSeatActivity", e.toString());
			}
			String film_date_day = baseBean.getShowDateDes();
			String todayString = "";
			try {
				todayString = StringUtil.formatString(baseBean.getShowDate());
				// A dash-separated date with three or more parts keeps only the second and third,
				// so "a-b-c" becomes "b/c". With fewer parts every dash becomes a slash.
				if (!TextUtils.isEmpty(todayString) && todayString.contains("-")) {
					String[] date = todayString.split("-");
					if (date.length > 2) {
						todayString = date[1] + "/" + date[2];
					} else {
						todayString = todayString.replace("-", "/");
					}
				}
			} catch (Exception e) {
				todayString = "";
				SpiderLogger.getLogger().e("HallSeatActivity", e.toString());
			}
			((TextView) findViewById(R.id.filminfo_textview)).setText(
					StringUtil.formatString(film_date_day)
							+ "  "
							+ todayString
							+ "  "
							+ timeFormat
							+ "  "
							+ baseBean.getLanguage()
							+ "/ "
							+ baseBean.getEdition());
			// The price used for totals follows the screening now shown.
			userPrice = baseBean.getUserPrice();
		}
	}

	/**
	 * Copies the ids of the given screening into the fields that requests and the order detail
	 * read.
	 */
	private void initData(FilmTimeInfo baseBean) {
		cinemaId = baseBean.getCinemaId();
		hallName = baseBean.getHallName();
		hallId = baseBean.getHallId();
		showDate = baseBean.getShowDate();
		showId = baseBean.getShowId();
	}

	/**
	 * 初始化界面控件
	 */
	private void initView() {
		// Screen width in pixels, used by the date strip's scroll arithmetic in addViews.
		screenWidth = DeviceInfo.getScreentWidth(this);
		changeDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
		changeBtn = (TextView) findViewById(R.id.change_button);
		showTimeContent = changeDrawer.getContent();
		horizontalScrollView = (HorizontalScrollView) showTimeContent.findViewById(R.id.horn_scrollview);
		cinemaLv = (ListView) showTimeContent.findViewById(R.id.cinemadetailistview);
		progressBar = (ProgressBar) showTimeContent.findViewById(R.id.progressBar);
		confirmBtn = (LinearLayout) findViewById(R.id.hall_seat_submit_button);
		confirmBtn.setClickable(false);
		totalPriceTv = (TextView) findViewById(R.id.total_price_textview);
		totalPriceTv.setText("￥" + 0);
		if (showInfo != null) {
			((TextView) findViewById(R.id.hall_name)).setText(showInfo.getCinemaName() + showInfo.getHallName() + "银幕");
		}
		dateLl = (LinearLayout) showTimeContent.findViewById(R.id.ll_date_view);
		seatLayout = (SeatLayout) findViewById(R.id.seatLayout);
		LinearLayout.LayoutParams seatLParams = (LinearLayout.LayoutParams) seatLayout.getLayoutParams();
		// Converts 10 dp margins to pixels; at a density of 3.0 each margin is 30 px.
		seatLParams.leftMargin = (int) (10 * getResources().getDisplayMetrics().density);
		seatLParams.rightMargin = (int) (10 * getResources().getDisplayMetrics().density);
		seatLParams.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
		seatLayout.setLayoutParams(seatLParams);
		seatGridView = (GridView) findViewById(R.id.seat_girdview);
		// Opening the drawer logs an analytics event and reloads screenings for the current date;
		// closing it only restores the button label.
		changeDrawer.setOnDrawerOpenListener(new MultiDirectionSlidingDrawer.OnDrawerOpenListener() {
			@Override
			public void onDrawerOpened() {
				MobclickAgent.onEvent(HallSeatActivity.this, "_changesession");
				getFilmShowTime(showDate);
				changeBtn.setText("不换场次");
			}
		});
		changeDrawer.setOnDrawerCloseListener(new MultiDirectionSlidingDrawer.OnDrawerCloseListener() {
			@Override
			public void onDrawerClosed() {
				changeBtn.setText("更换场次");
			}
		});

		confirmBtn.setOnClickListener(this);
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.ll_go_home).setOnClickListener(this);
		// Draws the date strip from any schedule that was passed in. With none, the drawer stays
		// unclickable until getTimeList succeeds.
		initTimeView(isFromNearPage);
	}

	/**
	 * 获得影院电影日程
	 */
	protected void getFilmShowTime(String date) {
		// Fetches the current film's screenings at the current cinema for the given date and lists
		// them in the drawer. The spinner shows during the request and onFinish hides it.
		final long startTime = System.currentTimeMillis();
		progressBar.setVisibility(View.VISIBLE);
		MainApplication.getRequestUtil().getFilmShowTime(getApplicationContext(), cinemaId,
				showInfo.getFilmId(), date,
				new FastJsonTextHttpRespons<FilmTimeList>(FilmTimeList.class) {
					@Override
					public void onSuccess(int responseCode,
							FilmTimeList object) {
						// Needs HTTP 200, a non-null body and result "0"; other replies leave the
						// list as it was (empty after a date click).
						if (HttpURLConnection.HTTP_OK == responseCode && object != null
								&& object.getResult().equals("0")) {
							showInfos = object.getShowInfo();
							fillListView(object.getShowInfo());
						}
					}

					@Override
					public void onFailure(int responseCode, Throwable throwable) {
						SpiderLogger.getLogger().i("getFilmShowTime", throwable.toString());
					}

					@Override
					public void onFinish() {
						progressBar.setVisibility(View.GONE);
						long endTime = System.currentTimeMillis();
						SpiderLogger.getLogger().i("getFilmShowTime", StringUtil.getConsumedTime(startTime, endTime));
					}
				});
	}

	/**
	 * 初始化场次日期和电影列表
	 */
	private void initTimeView(boolean isFromNearPage) {
		// 未获取到
		if (filmTimeList == null) {
			// Without a schedule the drawer cannot be opened by click.
			changeDrawer.setClickable(false);
		} else {
			// 有日期描述的拿日期描述，没有的拿有货日期
			String showDateArray = filmTimeList.getShowDateDes();
			List<String> list = new ArrayList<String>();
			boolean isLocationdate = false;
			// With no date descriptions, the comma-separated showDateArray is used and
			// isLocationdate makes addViews format the entries through DateUtil.formatlist.
			// Otherwise the entries are ';'-separated and used as they are.
			if (TextUtils.isEmpty(showDateArray)) {
				// 本地数据
				isLocationdate = true;
				String[] dateArray = filmTimeList.getShowDateArray().split(",");
				// Entries are sorted as strings; for zero-padded year-first dates that is date
				// order.
				Arrays.sort(dateArray);
				if (isFromNearPage) {
					for (int i = 0; i < dateArray.length; i++) {
						list.add(dateArray[i]);
					}

				} else {
					for (String date1 : dateArray) {
						list.add(date1);
					}
				}

			} else {
				String[] dateArray = showDateArray.split(";");
				Arrays.sort(dateArray);
				if (isFromNearPage) {
					for (int i = 0; i < dateArray.length; i++) {
						list.add(dateArray[i]);
					}
				} else {
					for (String date1 : dateArray) {
						list.add(date1);
					}
				}
			}
			// 日期列表
			addViews(dateLl, list, isLocationdate);
			// 电影列表
			fillListView(filmTimeList.getShowInfo());
		}
	}

	private void fillListView(List<FilmTimeInfo> list) {
		if (cinemaDetailAdapter == null) {
			cinemaDetailAdapter = new CinemaDetailAdapter(this, list, cinemaLv);
			cinemaLv.setAdapter(cinemaDetailAdapter);
		} else {
			cinemaDetailAdapter.setList(list);
			cinemaDetailAdapter.notifyDataSetChanged();
			// Scrolls back to the top so a new date's list starts at its first screening.
			cinemaLv.setSelection(0);
		}

		// Stored in the field because the click listener reads showInfos at click time, not when
		// the listener was set.
		showInfos = list;
		cinemaLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The picked screening becomes showInfo; its ids replace the current ones through
				// setHeardInfo before the seats are reloaded.
				FilmTimeInfo bean = showInfos.get(position);
				if (bean != null) {
					showInfo = bean;
					// 关闭抽屉
					changeDrawer.close();
					// 设置头部标签信息
					setHeardInfo(bean, true);
					// 清空选座
					selectedSeats.clear();
					if (adapter != null) {
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
					}
					// 界面控件状态还原
					findViewById(R.id.no_choose_text).setVisibility(View.VISIBLE);
					findViewById(R.id.most_seat).setVisibility(View.VISIBLE);
					confirmBtn.setClickable(false);
					totalPriceTv.setText("￥" + 0);
					((TextView) findViewById(R.id.hall_name)).setText(
							bean.getCinemaName() + bean.getHallName() + "银幕");
					// Loads the layout and unavailable seats for the newly picked hall and
					// screening.
					getSeatData();
				}
			}
		});
	}

	/**
	 * 初始化场次日期
	 * @param linearLayout
	 * @param showDatelist
	 * @param isLocationdate
	 */
	public void addViews(LinearLayout linearLayout, List<String> showDatelist,
			boolean isLocationdate) {
		// Replaces every date item in linearLayout with one item per entry. A null or empty list
		// leaves the strip untouched.
		if (showDatelist != null && showDatelist.size() != 0) {
			linearLayout.removeAllViews();
			List<String> formatList = null;
			if (isLocationdate) {
				// Entries from showDateArray go through DateUtil.formatlist for display; the raw
				// entries are still used for the tags.
				formatList = DateUtil.formatlist(showDatelist);
			} else {
				formatList = showDatelist;
			}
			LayoutInflater inflater = getLayoutInflater();
			View views;
			for (int i = 0; i < formatList.size(); i++) {
				views = inflater.inflate(R.layout.item_film_date, null);
				TextView textView1 = (TextView) views.findViewById(R.id.formattext);
				TextView textView2 = (TextView) views.findViewById(R.id.datetext);
				String showDates = "";
				if (isLocationdate) {
					views.setTag(showDatelist.get(i));
					showDates = showDatelist.get(i);
				} else {
					try {
						// Entries here have the form "date,label". The part before the first comma
						// becomes the tag and is compared with showDate below.
						views.setTag(showDatelist.get(i).split(",")[0]);
						showDates = showDatelist.get(i).split(",")[0];
					} catch (Exception e) {
						views.setTag("");
					}
				}
				// The position is stored under a second tag key so the click handler can work out
				// scrolling without searching.
				views.setTag(R.layout.item_film_date, i);
				if (showDatelist.size() == 0) {
					textView1.setText("");
					textView2.setText("");
				} else {
					try {
						// The label is the part after the first comma. The day text is the second
						// dash part for formatted local entries and the third for described ones;
						// any missing part blanks both texts.
						String[] parts = formatList.get(i).split(",");
						String[] date = parts[0].split("-");
						textView1.setText(parts[1]);
						if (isLocationdate) {
							textView2.setText(date[1]);
						} else {
							textView2.setText(date[2]);
						}
					} catch (Exception e) {
						textView1.setText("");
						textView2.setText("");
						SpiderLogger.getLogger().e("CinemaDetailActivity", e.toString());
					}
				}

				// An item with no date is highlighted only when it is first. Otherwise the item
				// whose date equals showDate is highlighted.
				if (("").equals(showDates)) {
					if (i == 0) {
						textView1.setTextColor(getResources().getColor(R.color.white));
						textView2.setTextColor(getResources().getColor(R.color.white));
						views.setBackgroundResource(R.drawable.movdet_menu_press);
					} else {
						textView1.setTextColor(getResources().getColor(R.color.round_gray));
						textView2.setTextColor(getResources().getColor(R.color.round_gray));
					}
				} else {
					if (StringUtil.formatString(showDates).equals(showDate)) {
						textView1.setTextColor(getResources().getColor(R.color.white));
						textView2.setTextColor(getResources().getColor(R.color.white));
						views.setBackgroundResource(R.drawable.movdet_menu_press);
					} else {
						textView1.setTextColor(getResources().getColor(R.color.round_gray));
						textView2.setTextColor(getResources().getColor(R.color.round_gray));
					}
				}

				views.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						int index = (Integer) v.getTag(R.layout.item_film_date);
						// Scrolls one item left when the tapped item is partly off the left edge.
						// For example, width 100, index 3 and scrollX 350 give x1 = 50, which is
						// under 100, so the strip scrolls to 250.
						if ((index + 1) * v.getWidth() - horizontalScrollView.getScrollX() < screenWidth) {
							int x1 = (index + 1) * v.getWidth() - horizontalScrollView.getScrollX();
							if (x1 < v.getWidth()) {
								horizontalScrollView.smoothScrollTo(-(x1 - v.getWidth() * index), 0);
							}
						}
						// Scrolls one item right when the tapped item overhangs the right edge.
						// For example, screen 1080, width 100, index 12 and scrollX 150 give 1150,
						// over 1080; x2 = 70 is under 100, so the strip scrolls to 250.
						if ((index + 1) * v.getWidth() - horizontalScrollView.getScrollX() > screenWidth) {
							int x2 = (index + 1) * v.getWidth() - screenWidth - horizontalScrollView.getScrollX();
							if (x2 < v.getWidth()) {
								horizontalScrollView.smoothScrollTo(horizontalScrollView.getScrollX() + v.getWidth(), 0);
							}
						}
						// Recolours every item. This assumes item_film_date nests two ViewGroups
						// before its two TextViews; changing that layout breaks these casts.
						int childCount = linearLayout.getChildCount();
						ViewGroup parentview;
						ViewGroup sonview;
						for (int i = 0; i < childCount; i++) {
							parentview = (ViewGroup) linearLayout.getChildAt(i);
							sonview = (ViewGroup) parentview.getChildAt(0);
							sonview = (ViewGroup) sonview.getChildAt(0);
							if (v == parentview) {
								((TextView) sonview.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
								((TextView) sonview.getChildAt(1)).setTextColor(getResources().getColor(R.color.white));
								parentview.setBackgroundResource(R.drawable.movdet_menu_press);
							} else {
								((TextView) sonview.getChildAt(0)).setTextColor(getResources().getColor(R.color.light_gray));
								((TextView) sonview.getChildAt(1)).setTextColor(getResources().getColor(R.color.light_gray));
								parentview.setBackgroundColor(Color.TRANSPARENT);
							}
						}
						// 这个getTag不是成对的时候有可能有问题
						String pickedDate = (String) v.getTag();
						// Empties the screening list at once so the previous date's screenings are
						// not shown while the new ones load.
						if (cinemaDetailAdapter != null) {
							cinemaDetailAdapter.setList(null);
							cinemaDetailAdapter.notifyDataSetChanged();
						}
						// The tag holds the raw date string, which becomes the date sent to the
						// schedule request.
						getFilmShowTime(pickedDate);
					}
				});
				linearLayout.addView(views);
			}
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finishActivity();
			break;
		case R.id.hall_seat_submit_button:
			// The confirm button is made clickable only while seats are selected.
			lockSeat();
			break;
		case R.id.ll_go_home:
			// Logs an analytics event, opens the main screen and closes this one.
			MobclickAgent.onEvent(this, "_seathome");
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

	public void onBackPressed() {
		// finishActivity finishes this page (starting MainActivity first if needed) before the
		// default back handling runs.
		finishActivity();
		super.onBackPressed();
	}

	protected void onResumeFragments() {
		super.onResumeFragments();
	}

	private void finishActivity(){
		// When DeviceInfo.haveMainActivity reports false, MainActivity is started so finishing
		// does not leave the user with no screen.
		if (!DeviceInfo.haveMainActivity(this)) {
			startActivity(new Intent(this, MainActivity.class));
		}
		finish();
	}

	/**
	 * 锁座
	 */
	private void lockSeat() {
		// Nothing happens without a selection, since the confirm button is also disabled then.
		if (selectedSeats == null || selectedSeats.size() == 0) {
			return;
		}
		if (!SharedPreferencesUtil.isLogin(this)) {
			// 如果未登录，首先执行登录
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			// Setting refreshSeat to false means that, once login succeeds, the next onResume
			// keeps the picks instead of reloading; onResume then sets it back to true.
			refreshSeat = false;
		} else {
			// 尺寸、影院、厅号、日期、场次、座位信息
			if (selectedSeats.size() > limitSelect) {
				// A selection larger than limitSelect is refused; when limitSelect is 0 every
				// selection is.
				ToastUtil.showToast(this, "最多只能购买" + limitSelect + "张", 2000);
			} else {
				// 约影至少要选两个座位
				if (isdating && selectedSeats.size() < 2 && selectedSeats.size() > 0) {
					// A dating order needs at least two seats.
					ToastUtil.showToast(this, "约影环节，必须最少选择2个座位哦!", 2000);
					return;
				}
				final Intent intent = new Intent(this, OrderConfirmActivity.class);
				Bundle bundle = new Bundle();
				StringBuffer buffer = new StringBuffer();
				// 构造座位
				for (String seat : selectedSeats) {
					try {
						// Each id "a_b" becomes "a:b|"; for example "3_5" and "3_6" build
						// "3:5|3:6|". An id without "_" aborts with a toast.
						String[] objs = seat.split("_");
						buffer.append(objs[0]).append(":").append(objs[1]).append("|");
					} catch (Exception e) {
						ToastUtil.showToast(this, "影院连接失败，请重新选座", 2000);
						return;
					}
				}

				ShowDetail showDetail = new ShowDetail();
				// Drops the trailing "|", giving "3:5|3:6". The buffer is never empty here because
				// at least one seat was appended.
				showDetail.setSeats(buffer.substring(0, buffer.length() - 1));
				showDetail.setHallId(hallId);
				showDetail.setHallName(hallName);
				showDetail.setShowDate(showDate);
				showDetail.setShowTime(showTime);
				showDetail.setShowId(showId);
				showDetail.setFormClass("HallSeatActivity");
				showDetail.setTotalPriceTv(String.valueOf(total));
				showDetail.setFilmTimeInfo(showInfo);
				// 锁座
				lockSeatBeforeJudge(buffer, intent);
				// The extras are added to the same Intent object after lockSeatBeforeJudge has
				// started its request; the success callback launches that object.
				bundle.putSerializable("data", showDetail);
				intent.putExtras(bundle);
				intent.putExtra("isdating", isdating);
				intent.putExtra("dateId", dateId);
				intent.putExtra("coupon", showInfo.getCoupon());
				intent.putExtra("exchange", showInfo.getExchange());
				intent.putExtra("isPrivateMessage", isPrivateMessage);
			}
		}
	}

	/**
	 * 锁座
	 * @param pairs
	 * @param intent
	 */
	private void lockSeatBeforeJudge(StringBuffer pairs, final Intent intent) {
		// Asks the server whether the seats can be locked before the order screen opens. The
		// spinner is closed in onFinish, or at once when there is no network.
		showProgressbar();
		if (DeviceInfo.isNetAvailable(getApplicationContext())) {
			final long startTime = System.currentTimeMillis();
			MainApplication.getRequestUtil().getLockSeatJudge(getApplicationContext(), showId, pairs,
					new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {
				@Override
				public void onSuccess(int responseCode, BaseEntity object) {
					if (HttpURLConnection.HTTP_OK == responseCode && object != null) {
						if ("0".equals(object.getResult())) {
							// Result "0" opens the order confirmation screen; its reply is handled
							// in onActivityResult.
							startActivityForResult(intent, RESQUESTCODE);
						} else if ("27".equals(object.getResult())) {
							// Result "27" shows the server's own message and stays on this page.
							Toast.makeText(HallSeatActivity.this, object.getMessage(), Toast.LENGTH_SHORT).show();
						} else if (object.getResult().equals("TL001")) {
							// Result "TL001" clears the local session, opens login and closes this
							// page.
							exitState();
							MainApplication.userExit = true;
							ActivityController.startLoginActivity(HallSeatActivity.this);
							HallSeatActivity.this.finish();
						} else {
							// Any other result shows the error dialog without closing the page.
							wrongDialog(false);
						}
					}
				}

				@Override
				public void onFailure(int responseCode, Throwable throwable) {
					wrongDialog(false);
					SpiderLogger.getLogger().i("lockSeatBeforeJudge", throwable.toString());
				}

				@Override
				public void onFinish() {
					closeProgressbar();
					long endTime = System.currentTimeMillis();
					SpiderLogger.getLogger().i("lockSeatBeforeJudge", StringUtil.getConsumedTime(startTime, endTime));
				}
			});
		} else {
			closeProgressbar();
		}
	}

	/**
	 * Clears stored user and chat data, logs out of chat if a chat login is recorded, and resets
	 * the application flags and map used after logout.
	 */
	private void exitState() {
		SharedPreferencesUtil.setUserInfo(this, "", "", "", "");
		SharedPreferencesUtil.saveUserBindPhone(this, "");
		SharedPreferencesUtil.saveUserHeadUrl(this, "");
		// 保存登录成功后的IM用户名
		SharedPreferencesUtil.saveImUserId(this, "");

		if (SharedPreferencesUtil.getImLoginStatus(this)) {
			EMChatManager.getInstance().logout();
		}
		// 保存已经注册过的有影人
		SharedPreferencesUtil.saveHXIMFriends(this, "");

		// 保存是否登录IM
		SharedPreferencesUtil.saveImLoginStatus(this, false);
		// 清除IMUserName，UserHead
		SharedPreferencesUtil.logout(this);
		// 保存IM聊天用户头像和昵称
		SharedPreferencesUtil.saveGetUserInfo(this, false);
		
		MainApplication.isHaveDi = 1;
		MainApplication.isHaveTong = 1;
		// Resets the push alias to the device's MAC address.
		JPushInterface.setAlias(HallSeatActivity.this, DeviceInfo.getLocalMacAddress(HallSeatActivity.this), null);
		MainApplication.getApplyMap().clear();
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results without data, or with another request code, are ignored.
		if (requestCode == RESQUESTCODE && data != null) {
			boolean isFonish = data.getBooleanExtra("isFinish", false);
			// The order screen sets "isFinish" to ask this page to close; otherwise the selection
			// is reset and seats are reloaded.
			if (isFonish) {
				// 订单页要求关闭时结束本页，否则重置选座并刷新座位
				finish();
			} else {
				findViewById(R.id.no_choose_text).setVisibility(View.VISIBLE);
				findViewById(R.id.most_seat).setVisibility(View.VISIBLE);
				confirmBtn.setClickable(false);
				totalPriceTv.setText("￥" + 0);
				// Reloads the layout and unavailable seats; the selection list is emptied right
				// after the request starts.
				getSeatData();
				selectedSeats.clear();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public String getPage() {
		return "HallSeatActivity";
	}

	/** 是否刷新标识 */
	private boolean refreshSeat = true;
	/** 是否重新启动标识 */
	private boolean isReStart = false;

	@Override
	protected void onResume() {
		MobclickAgent.onPageStart("HallSeat");
		MobclickAgent.onResume(this);
		super.onResume();
		// After a restart, seats reload unless the return came from the login screen with the user
		// now logged in. That one skipped reload resets refreshSeat so later resumes reload again.
		if (isReStart && (refreshSeat || !SharedPreferencesUtil.isLogin(this))) {
			findViewById(R.id.no_choose_text).setVisibility(View.VISIBLE);
			findViewById(R.id.most_seat).setVisibility(View.VISIBLE);
			confirmBtn.setClickable(false);
			totalPriceTv.setText("￥" + 0);
			if (adapter != null) {
				adapter.getList().clear();
				adapter.notifyDataSetChanged();
			}
			getSeatData();
		} else {
			refreshSeat = true;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HallSeat");
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After removal, wrongDialog shows nothing, because it shows a dialog only while this
		// activity is listed.
		MainApplication.getInstances().activitiesList.remove(this);
	}

	/**
	 * 抛出异常弹窗
	 */
	private void wrongDialog(final boolean back) {
		// Shows the error dialog only while the activity is in the application's activity list.
		if (MainApplication.getInstances().activitiesList.contains(this)) {
			// The dialog is built once and then reused. Its listener keeps the back value from the
			// first call, so later calls get that first choice of closing the page or staying.
			if (wrongDialog == null) {
				if (this == null) {
					return;
				}
				wrongDialog = new AlertDialog.Builder(this,
						R.style.PauseDialog).setTitle(
						getString(R.string.hall_seat_wrong)).setNegativeButton(
						getString(R.string.sure),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// With back true, confirming also finishes the page.
								if (back) {
									wrongDialog.cancel();
									finish();
								} else {
									wrongDialog.cancel();
								}
							}
						}).create();
				wrongDialog.show();
			} else if (!wrongDialog.isShowing()) {
				wrongDialog.show();
			}
		}
	}
}
