/*
 * Shows the showtimes one cinema has for one film on a chosen date, with a row of date tabs, a
 * favourite toggle and a map shortcut. onCreate reads a BaseBean from the intent extras and fills
 * the header, then getData parses a response on a background thread and posts codes to the
 * main-thread handler: 118 builds the date tabs and 116 fills the list on first load, and 117
 * replaces the list after a tab is tapped. Tapping a showtime converts it to a FilmTimeInfo and
 * opens the seat screen. markCinema changes the favourite on the server, and the handler updates
 * the local CinemaService store only when the reply reports success.
 */
package com.welratec.film;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView.OnHeaderClickListener;
import com.welratec.film.adapter.CinemaDetailAdapter;
import com.welratec.film.core.BasicHandler;
import com.welratec.film.application.MainApplication;
import com.welratec.film.core.NetWorkTools;
import com.welratec.film.core.NetWorkTools.ResponseState;
import com.welratec.film.entity.BaseBean;
import com.welratec.film.entity.Constant;
import com.welratec.film.entity.FilmTimeInfo;
import com.welratec.film.entity.SpiderActivityInfo;
import com.welratec.film.store.AppSetting;
import com.welratec.film.store.CinemaService;
import com.welratec.film.util.CityUtils;
import com.welratec.film.util.DateUtil;
import com.welratec.film.util.MD5Util;
import com.welratec.film.util.StringUtils;
import com.welratec.film.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 影片场次
 */
public class FilmTimeActivity extends SlidingBaseActivity implements
		OnScrollListener, OnItemClickListener, OnHeaderClickListener {

	/**
	 * Created by fillListView on the first load that returns showtimes; it stays null until then,
	 * which case 227 checks before clearing.
	 */
	private CinemaDetailAdapter cinemaDetailAdapter;
	// 声明观影时间List
	private List<BaseBean> showInfoData = new ArrayList<BaseBean>();
	private String[] showDateArray;// 播出日期
	private List<BaseBean> showData = new ArrayList<BaseBean>();
	/**
	 * Sent with each request and copied into the bean passed to the seat screen; a tapped date tab
	 * replaces it with that tab's tag.
	 */
	private String selectDate;// 用来标记选择的是哪天日期
	private String dayText = "";// 日期
	/**
	 * Points at the parse result of the latest getData call; the handler drops messages that carry
	 * any other BasicHandler.
	 */
	private BasicHandler filmtimeHandler;
	private BaseBean baseBean;
	private List<String> showDateList;
	private String duration;
	private LayoutInflater inflater;
	private String date[];

	private ImageView mapimageview;
	private ImageView filmImg;
	private LinearLayout linearLayout, descriptionLayout;
	private ListView cinemalistview, dateListView;
	private ImageView favimageview;
	private boolean isShow;
	private int index;
	private String hitFilmId;// 点击的影片id
	private CinemaService cinService;
	private String cinemaId;
	private boolean isFromFilm;// 是否从影片进来
	private TextView desTextView;

	private ImageView favImageview;
	/**
	 * Local favourite state; only case 115 flips it, after the server confirms, so a failed
	 * request leaves the icon unchanged.
	 */
	private boolean isFav;
	/**
	 * "1" adds the favourite and "0" removes it; the request thread and case 115 both read it to
	 * decide between save and delete.
	 */
	private String flag;
	private String userId = "";
	private String username = "";
	private BasicHandler markHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sticky_listview_activity3);
		showDateList = new ArrayList<String>();
		filmtimeHandler = new BasicHandler();
		inflater = getLayoutInflater();
		linearLayout = (LinearLayout) findViewById(R.id.parentliear);
		cinemalistview = (ListView) findViewById(R.id.cinemadetailistview);
		// The caller must put a serializable BaseBean under "data"; if the intent has no extras
		// bundle, this line throws.
		baseBean = (BaseBean) getIntent().getExtras().getSerializable("data");
		cinemaId = baseBean.getStr("cinemaId");
		// Any value other than the empty string means the screen was opened from a film page, so
		// the title shows the cinema rather than the film.
		isFromFilm = !baseBean.getStr("fromFilmInfo").equals("");
		if (isFromFilm) {
			setTitle(baseBean.getStr("cinemaName"));
		} else {
			setTitle(baseBean.getStr("filmName"));
		}
		selectDate = baseBean.getStr("showDate");
		duration = baseBean.getStr("duration");
		dayText = DateUtil.showDateFormat(selectDate);
		initPage();
		hitFilmId = baseBean.getStr("filmId");
		// Index 0 marks a first load, so a successful response both builds the date tabs and
		// creates the adapter.
		getData(selectDate, hitFilmId, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 初始化数据
	 */
	private void initPage() {

		setVisibilityList(View.VISIBLE);
		super.initTitleBar(this);
		findViewById(R.id.cinemadetail_map_btn).setOnClickListener(this);
		findViewById(R.id.map_linearLayout).setOnClickListener(this);
		// 是否已前 收藏(联动)
		favImageview = (ImageView) findViewById(R.id.cinemadetail_collect_iv);
		favImageview.setOnClickListener(this);
		// The stored favourite is only looked up for a logged-in user; otherwise cinService stays
		// null until the star is tapped after logging in.
		if (AppSetting.isLogin(this)) {
			cinService = new CinemaService(this);
			userId = AppSetting.getUserId(this);
			username = AppSetting.getUserName(this);
			if (cinService.find(cinemaId)) {
				isFav = true;
				favImageview.setImageResource(R.drawable.cinema_collect_red);
			}
		}
		((TextView) findViewById(R.id.cinemadetail_name_tv)).setText(baseBean
				.getStr("cinemaName"));
		((TextView) findViewById(R.id.cinemadetail_business_tv))
				.setText(baseBean.getStr("business"));
		((TextView) findViewById(R.id.cinemadetail_address_tv))
				.setText(baseBean.getStr("cinemaAdd"));
		// Pull-to-refresh repeats the first-load request for the current date, which rebuilds both
		// the tabs and the adapter.
		super.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				getData(selectDate, hitFilmId, 0);
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.cinemadetail_map_btn:
			startMap();
			break;

		case R.id.cinemadetail_collect_iv:// 收藏
			if (AppSetting.isLogin(this)) {
				if (!isFav) {
					// 本地收藏
					if (cinService == null) {
						cinService = new CinemaService(this);
						userId = AppSetting.getUserId(this);
						username = AppSetting.getUserName(this);
					}
					// Adding is refused locally once the store holds 10 or more cinemas; removing
					// has no such check.
					if (cinService.getMyfavCinemaListSize() >= 10) {
						Toast.makeText(this, "最多收藏10家电影院！",
								Toast.LENGTH_SHORT).show();
						return;
					}
					// Set before markCinema because the worker thread reads this field when it
					// builds the URL and the sign.
					flag = "1";
					// 网络
					markCinema();

				} else {
					flag = "0";
					markCinema();

				}

			} else {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			}
			break;

		case R.id.map_linearLayout:
			startMap();

		default:
			break;
		}
	}

	/**
	 * Opening needs both coordinates and enabled GPS; otherwise it shows a toast or offers the
	 * location settings and returns without launching, and an exception from Utils.startMap also
	 * ends in a toast.
	 */
	private void startMap() {
		if (StringUtils.isEmpty(baseBean.getStr("longitude"))
				|| StringUtils.isEmpty(baseBean.getStr("latitude"))) {
			Toast.makeText(this, "暂无该影院的地理位置信息", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		if (!NetWorkTools.isGPSEnabled(this)) {// 判断GPS是否正常启动
			new AlertDialog.Builder(this)
					.setMessage("需要GPS服务,是否现在开启?")
					.setPositiveButton("是",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {// 返回开启GPS导航设置界面
									dialog.dismiss();
									MainApplication.getInstances()
											.startLocationSettingAct();
								}
							})
					.setNegativeButton("否",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).show();
			return;
		}
		String cinemaAdd = baseBean.getStr("cinemaAdd");
		String cinemaName = baseBean.getStr("cinemaName");
		String longitude = baseBean.getStr("longitude");// 经度
		String latitude = baseBean.getStr("latitude");// 纬度
		try {
			Utils.startMap(this, cinemaAdd, cinemaName, longitude, latitude);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "无法打开地图", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 
	 * @param date
	 *            日期
	 * @param filmId
	 *            影片ID
	 * @param index
	 *            索引
	 */
	private void getData(final String date, final String filmId,
			final int index) {
		loadingDialog();
		// The sign is the MD5 of cinemaId, filmId, date, channel id, key and secret joined with no
		// separators; changing the order or any value gives a different sign.
		StringBuffer sb = new StringBuffer();
		sb.append(baseBean.getStr("cinemaId")).append(filmId).append(date)
				.append(Constant.getChannelID(this)).append("YOUR_APP_KEY")
				.append("YOUR_APP_SECRET");
		String url = getString(R.string.api_filmTime) + "?key=YOUR_APP_KEY"
				+ "&cinemaId=" + baseBean.getStr("cinemaId") + "&filmId="
				+ filmId + "&showDate=" + date + "&channelId="
				+ Constant.getChannelID(this) + "&sign="
				+ MD5Util.getMD5Encoding(sb.toString()) + Constant.JSON;
		// Each call gets a new BasicHandler and stores it in filmtimeHandler before the thread
		// starts, so a slower earlier reply posts its own older object and the handler ignores it.
		final BasicHandler timeHandler = new BasicHandler();
		filmtimeHandler = timeHandler;
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (NetWorkTools.getInstance().requestToParse(url,
						timeHandler) == ResponseState.NORMAL) {
					// A parsed reply without "showInfo" is reported as no showtimes (227); any
					// state other than NORMAL is reported as a failed request (228).
					if (timeHandler.getMap().get("showInfo") != null) {
						if (index == 0) {
							// Both messages come from one thread to one Handler and are handled in
							// the order sent, so the tabs are built before the list fills.
							handler.obtainMessage(118, timeHandler).sendToTarget();
							handler.obtainMessage(116, timeHandler).sendToTarget();
						} else {
							handler.obtainMessage(117, timeHandler).sendToTarget();
						}
					} else {
						handler.obtainMessage(227, timeHandler).sendToTarget();
					}
				} else {
					handler.obtainMessage(228, timeHandler).sendToTarget();
				}
			}
		}).start();
	}

	/**
	 * 标记电影院
	 */
	private void markCinema() {
		// A new markHandler on each call; the reply posts 115 only when the parsed "result" is
		// "0", and any other value or a failed request posts 226.
		markHandler = new BasicHandler();
		new Thread() {
			@Override
			public void run() {
				String url = getString(R.string.api_bookmarkCinema)
						+ "?userId=" + userId + "&username=" + username
						+ "&cinemaId=" + cinemaId + "&flag=" + flag + "&sign="
						+ MD5Util.getMD5Encoding(userId + cinemaId + flag
								+ "YOUR_APP_KEY" + "YOUR_APP_SECRET") + Constant.JSON;
				ResponseState responseState = NetWorkTools.getInstance()
						.requestToParse(url, markHandler);
				if (responseState == ResponseState.NORMAL) {
					if ("0".equals(markHandler.getMap().get("result"))) {
						// sendEmptyMessage leaves obj null, so these messages pass the staleness
						// check that applies to showtime replies.
						handler.sendEmptyMessage(115);
					} else {
						handler.sendEmptyMessage(226);
					}
				} else {
					handler.sendEmptyMessage(226);
				}
			}
		}.start();
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (isExit)
				return;
			// A non-null obj that is not the current filmtimeHandler belongs to a superseded
			// showtime request and is dropped.
			if (msg.obj != null && msg.obj != filmtimeHandler)
				return;
			switch (msg.what) {
			case 115:
				// The state flips here rather than in onClick, so the icon and the local store
				// change only after the server accepts the change.
				isFav = !isFav;
				Toast toast = new Toast(FilmTimeActivity.this);
				View view = getLayoutInflater().inflate(
						R.layout.toast_singleline_msg, null);
				if (flag.equals("1")) {
					favImageview
							.setImageResource(R.drawable.cinema_collect_red);
					((TextView) view.findViewById(R.id.msg_textview))
							.setText("影院收藏已成功！");
					// An add saves the id with the current area code; a removal deletes by cinema
					// id alone.
					cinService.save(cinemaId, CityUtils.getAreaCode());
				} else {
					favImageview
							.setImageResource(R.drawable.cinema_collect_grey_selector);
					((TextView) view.findViewById(R.id.msg_textview))
							.setText("取消收藏已成功！");
					cinService.delete(cinemaId);
				}
				// Sets the application-wide isMark flag after any successful add or remove.
				MainApplication.isMark = true;
				toast.setView(view);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				break;
			case 116:
				// First-load path: fillListView builds a new adapter and item listener from the
				// list the parser stored under "showInfo".
				showInfoData = (List<BaseBean>) filmtimeHandler.getMap().get(
						"showInfo");
				if (showInfoData != null && !showInfoData.isEmpty()) {
					fillListView(showInfoData);
					closeLoadingDialog();
					break;
				}
				return;

			case 117:
				showInfoData = (List<BaseBean>) filmtimeHandler.getMap().get(
						"showInfo");
				if (showInfoData != null && !showInfoData.isEmpty()) {
					// 刷新ListView
					cinemaDetailAdapter.setList(toFilmTimeInfos(showInfoData));
					cinemaDetailAdapter.notifyDataSetChanged();
					closeLoadingDialog();
					break;
				}
				break;
			// 日期添加图标
			case 118:
				// Example: with showDateArray "b,a" and selectDate "x", sorting gives [a, b] and
				// the list becomes [x, a, b]. If selectDate is among the sorted entries, it is
				// not added twice. Sorting compares strings, not parsed dates.
				String string = filmtimeHandler.getMap().getStr("showDateArray");
				String[] strArray = string.split(",");
				Arrays.sort(strArray);
				List<String> datelist = new ArrayList<String>();
				for (int i = 0; i < strArray.length; i++) {
					if (i == 0) {
						datelist.add(0, selectDate);
					}
					if (!selectDate.equals(strArray[i])) {
						datelist.add(strArray[i]);
					}
				}
				// split returns at least one element, so index 0 always holds the date the request
				// was made for, and the first tab starts out selected.
				selectDate = datelist.get(0);
				for (int i = 0; i < datelist.size(); i++) {
				}
				addViews(linearLayout, datelist);
				break;
			case 226:
				Toast.makeText(FilmTimeActivity.this, "操作失败！",
						Toast.LENGTH_SHORT).show();
				break;
			case 227:
				closeLoadingDialog();

				// When a date has no showtimes, both the raw list and the adapter's list are
				// cleared, so rows of the previous date can no longer be tapped.
				if (cinemaDetailAdapter != null
						&& cinemaDetailAdapter.getCount() > 0
						&& showInfoData.size() > 0) {
					showInfoData.clear();
					cinemaDetailAdapter.getList().clear();
					cinemaDetailAdapter.notifyDataSetChanged();
				}
				Toast.makeText(FilmTimeActivity.this,
						"暂未可观看的场次,请重新选择影院或者观看时间", Toast.LENGTH_SHORT)
						.show();
				break;

			case 228:
				closeLoadingDialog();
				openRefreshDialog();
				break;
			default:
				break;
			}
			// Runs for every case that ends with break; the early return in case 116 skips it.
			closeLoadingDialog();
		}
	};

	@Override
	public void onHeaderClick(StickyListHeadersListView l, View header,
			int itemPosition, long headerId, boolean currentlySticky) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	/**
	 * 销毁
	 */
	protected void onDestroy() {
		showInfoData = null;
		showDateList = null;
		super.onDestroy();
	}

	/**
	 * 填充listview
	 * 
	 * @param list
	 */
	private void fillListView(List<BaseBean> list) {
		// Rebuilt on each first load; the listener below reads showInfoData by raw position,
		// relying on the adapter list being converted from it in the same order.
		cinemaDetailAdapter = new CinemaDetailAdapter(this, toFilmTimeInfos(list), cinemalistview);
		cinemalistview.setDividerHeight(0);
		cinemalistview.setDivider(getResources()
				.getDrawable(R.drawable.line3));
		cinemalistview.setAdapter(cinemaDetailAdapter);

		cinemalistview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				BaseBean baseBean = showInfoData.get(position);
				if (baseBean != null) {
					// Setting showDate here makes the converted FilmTimeInfo carry the selected
					// tab date, since toFilmTimeInfos copies showDate from the bean; duration
					// comes from the field either way.
					baseBean.set("duration", duration);
					baseBean.set("showDate", selectDate);
					baseBean.set("showTime", baseBean.getStr("showTime"));
					Intent intent = new Intent(FilmTimeActivity.this,
							HallSeatActivity.class);
					Bundle bundle = new Bundle();
					// Wrapping one bean in singletonList reuses the list converter; get(0) is its
					// only result.
					bundle.putSerializable("data", toFilmTimeInfos(Collections.singletonList(baseBean)).get(0));
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * 场次数据（BaseBean）转为CinemaDetailAdapter显示的FilmTimeInfo，时长取本影片的
	 */
	private List<FilmTimeInfo> toFilmTimeInfos(List<BaseBean> list) {
		// Builds one FilmTimeInfo per bean in input order; duration always comes from this
		// screen's field rather than from the bean.
		List<FilmTimeInfo> infos = new ArrayList<FilmTimeInfo>();
		for (BaseBean bean : list) {
			FilmTimeInfo info = new FilmTimeInfo();
			info.setShowId(bean.getStr("showId"));
			info.setCinemaId(bean.getStr("cinemaId"));
			info.setCinemaName(bean.getStr("cinemaName"));
			info.setFilmId(bean.getStr("filmId"));
			info.setFilmName(bean.getStr("filmName"));
			info.setHallId(bean.getStr("hallId"));
			info.setHallName(bean.getStr("hallName"));
			info.setShowDate(bean.getStr("showDate"));
			info.setShowTime(bean.getStr("showTime"));
			info.setDuration(duration);
			info.setLanguage(bean.getStr("language"));
			info.setEdition(bean.getStr("edition"));
			info.setStaPrice(bean.getStr("staPrice"));
			info.setUserPrice(bean.getStr("userPrice"));
			// A missing "lowprice" key becomes null, so a missing price can be told apart from
			// whatever getStr returns for an absent key.
			info.setLowprice(bean.containsKey("lowprice") ? bean.getStr("lowprice") : null);
			info.setSFlag(bean.getStr("sFlag"));
			info.setCoupon(bean.getStr("coupon"));
			info.setExchange(bean.getStr("exchange"));
			List<SpiderActivityInfo> activities = new ArrayList<SpiderActivityInfo>();
			// Activities are read only when the value is a List, and each element must be a
			// BaseBean; any other value leaves an empty activity list.
			if (bean.get("activityInfo") instanceof List) {
				for (Object o : (List<?>) bean.get("activityInfo")) {
					SpiderActivityInfo activity = new SpiderActivityInfo();
					activity.setId(((BaseBean) o).getStr("id"));
					activity.setTitle(((BaseBean) o).getStr("title"));
					activities.add(activity);
				}
			}
			info.setActivityInfo(activities);
			infos.add(info);
		}
		return infos;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Shifts the position down by one and clamps it to the last index; for example, with 2
		// showtimes, position 3 becomes 2 and then 1.
		if (showInfoData.size() != 0) {
			position--;
			position = position > showInfoData.size() - 1 ? showInfoData.size() - 1
					: position;
			BaseBean baseBean = showInfoData.get(position);
			if (baseBean != null) {
				baseBean.set("duration", duration);
				baseBean.set("showDate", selectDate);
				baseBean.set("showTime", baseBean.getStr("showTime"));
				Intent intent = new Intent(this, HallSeatActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", toFilmTimeInfos(Collections.singletonList(baseBean)).get(0));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}

	/**
	 * 装填时间坑位
	 * 
	 * @param linearLayout
	 * @param showDatelist
	 */
	public void addViews(final LinearLayout linearLayout,
			List<String> showDatelist) {
		// Null or empty input returns before removeAllViews, so any existing tabs stay.
		if (showDatelist == null || showDatelist.size() == 0) {
			return;
		}
		linearLayout.removeAllViews();
		// Formatted entries line up by index with showDatelist; each must hold two comma-separated
		// parts for the two labels, while the tag keeps the raw date that is sent with requests.
		List<String> list = DateUtil.formatlist(showDatelist);
		for (int i = 0; i < list.size(); i++) {
			View views = inflater.inflate(
					R.layout.cinema_sticky_listview_header_item, null);
			View imageView = views.findViewById(R.id.blowline);
			views.setTag(showDatelist.get(i));
			// Only the first tab starts with the underline and red text, which matches the date
			// the list was first loaded for.
			if (i != 0) {
				imageView.setVisibility(View.GONE);
			}
			TextView textView1 = (TextView) views.findViewById(R.id.formattext);
			TextView textView2 = (TextView) views.findViewById(R.id.datetext);
			if (showDatelist.size() == 0) {
				textView1.setText("");
				textView2.setText("");
			} else {
				String[] strings = list.get(i).split(",");
				textView1.setText(strings[0]);
				textView2.setText(strings[1]);
			}
			if (i == 0) {
				textView1.setTextColor(getResources().getColor(
						R.color.press_red));
				textView2.setTextColor(getResources().getColor(
						R.color.press_red));
			} else {
				textView1.setTextColor(getResources().getColor(
						R.color.dark_gray));
				textView2.setTextColor(getResources().getColor(
						R.color.dark_gray));
			}
			views.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Walks every tab assuming the item layout nests two groups, the inner one
					// holding the two TextViews and the outer one holding the underline as its
					// second child; changing that layout breaks these casts.
					int childCount = linearLayout.getChildCount();
					for (int j = 0; j < childCount; j++) {
						ViewGroup parentview = (ViewGroup) linearLayout
								.getChildAt(j);
						ViewGroup childview = (ViewGroup) parentview
								.getChildAt(0);
						ViewGroup sonview = (ViewGroup) childview.getChildAt(0);
						if (v == parentview) {
							((TextView) sonview.getChildAt(0))
									.setTextColor(getResources().getColor(
											R.color.press_red));
							((TextView) sonview.getChildAt(1))
									.setTextColor(getResources().getColor(
											R.color.press_red));
							childview.getChildAt(1)
									.setVisibility(View.VISIBLE);
						} else {

							((TextView) sonview.getChildAt(0))
									.setTextColor(getResources().getColor(
											R.color.dark_gray));
							((TextView) sonview.getChildAt(1))
									.setTextColor(getResources().getColor(
											R.color.dark_gray));
							childview.getChildAt(1)
									.setVisibility(View.GONE);
						}
					}
					selectDate = (String) v.getTag();
					// Index 1 sends the reply down the 117 path, which refreshes the list in place
					// and leaves the tabs as they are.
					getData(selectDate, hitFilmId, 1);
				}
			});
			linearLayout.addView(views);
		}
	}

}
