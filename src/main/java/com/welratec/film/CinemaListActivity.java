/*
 * Shows the cinemas of the selected city as a list sorted by distance from the stored location,
 * with three dropdown filters (default or favorites, region, subway line) and a city picker. Each
 * filter choice rewrites the query fields regionCode, linecode and favorite and calls getData.
 * That runs a worker thread which parses the response into a BasicHandler and posts a numbered
 * message to handler, and the handler redraws the list and popups on the main thread. Region and
 * line lists arrive through their own handlers and build the area and metro popups; the default
 * popup is built when the first cinema list arrives. Pull-to-refresh asks the server which cinemas
 * were added or removed and merges them into data.
 */
package com.welratec.film;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welratec.film.adapter.AreasAdapter;
import com.welratec.film.adapter.DefaultAdapter;
import com.welratec.film.adapter.DialogOtherAdapter;
import com.welratec.film.adapter.MetroAdapter;
import com.welratec.film.core.BasicHandler;
import com.welratec.film.application.MainApplication;
import com.welratec.film.core.NetWorkTools;
import com.welratec.film.entity.Area;
import com.welratec.film.entity.BaseBean;
import com.welratec.film.entity.Constant;
import com.welratec.film.store.AppSetting;
import com.welratec.film.store.CinemaService;
import com.welratec.film.util.CityUtils;
import com.welratec.film.util.ClosePopWindowListener;
import com.welratec.film.util.MD5Util;
import com.welratec.film.util.StringUtils;
import com.welratec.film.util.Utils;
import com.welratec.film.view.AreaPopupWindow;
import com.welratec.film.view.PullRefreshLayout;

import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Besides the pull callbacks, it answers closedPopWindow from the base class and routes filter-tab
 * clicks through onClick, which the base class also uses for its own views.
 */
public class CinemaListActivity extends SlidingBaseActivity implements PullRefreshLayout.OnPullListener,
		PullRefreshLayout.OnPullStateListener, ClosePopWindowListener {
	// 接口签名用的key和密钥
	private static final String API_KEY = "YOUR_API_KEY";
	/**
	 * Both constants are appended last to every sign input before MD5; the secret appears only in
	 * that hashed input, while API_KEY is also sent as a query parameter by some requests.
	 */
	private static final String API_SECRET = "YOUR_API_SECRET";

	private PullRefreshLayout mPullLayout;
	private View mProgress;
	private View mActionImage;
	private Animation mRotateUpAnimation;
	private Animation mRotateDownAnimation;
	private Animation progressAnimation;
	private TextView mActionText;
	private TextView mMsgText;
	/**
	 * True from onSnapToTop until dataLoaded; while set, the pull callbacks leave the arrow and
	 * text alone so the spinner is not replaced mid-load.
	 */
	private boolean mInLoading = false;
	/**
	 * These two codes drive the pull-to-refresh cycle; every other message code below is a numeric
	 * literal posted by the worker threads.
	 */
	private static final int MSG_LOADING = 1;
	private static final int MSG_LOADED = 2;

	/**
	 * Shared by getData, getChangeCinemaData and getFavFilmData, so each response overwrites the
	 * map that the next handler case reads.
	 */
	private BasicHandler basicHandler;
	/**
	 * Receives only region-list responses, which the handler reads under the key regionInfo.
	 */
	private BasicHandler basicHandlerTwo;
	/**
	 * Receives only subway-line responses, read under the key lineInfo.
	 */
	private BasicHandler citysubmayHandler;
	private LinearLayout cinemaLayout;
	private TextView cityTextView;
	private TextView areatext;
	private TextView defaultext;
	private TextView linetext;
	/**
	 * Current cinema beans from the last full list response; case 113 and initCinameList reorder
	 * and edit this same list in place.
	 */
	private List<BaseBean> data;
	private List<BaseBean> addCinemaList;
	/**
	 * Rebuilt by setCinemaListDistance on each redraw; holds cinemas drawn without a distance
	 * because either they or the stored location lack coordinates.
	 */
	private List<BaseBean> noDataList;
	private String deteteCinema;
	private String city;
	private RelativeLayout defaultl;
	private RelativeLayout area;
	private ListView listView;
	private Dialog dialog;
	private DefaultAdapter defaultAdapter;
	private DialogOtherAdapter dialogAdapter;
	private AreasAdapter areasAdapter;
	private MetroAdapter metroAdapter;
	private AreaPopupWindow cityareaPupWindow;
	private LayoutInflater layoutInflater;
	private LinearLayout tabCinemaLayout;
	private PopupWindow defaultpopupWindow;
	private RelativeLayout metroline;
	private PopupWindow areapopWindow;
	private PopupWindow metropopWindow;
	/**
	 * Label of the last default-popup choice with its count removed, restored by the reload panel.
	 */
	private String defaultselect = null;
	private ListView defaultlistview;
	private ListView arealistview;
	private ListView metrolistview;
	/**
	 * Empty string means all regions; it is sent in the cinema query and also mixed into its sign.
	 */
	private String regionCode = "";
	/**
	 * True while a full cinema fetch is running; onResume refetches missing lists only when this
	 * is false.
	 */
	private boolean isloading = true;
	private List<BaseBean> lineData;
	/**
	 * Parallel to linecodearray by index, so a tapped position in the metro popup picks both the
	 * label and the code; index 0 is the all-lines entry.
	 */
	private String[] lineArray;
	private String[] linecodearray;
	private String linecode = "";

	/**
	 * Empty for all cinemas, a single id when one favorite exists, otherwise comma-joined ids with
	 * a trailing comma.
	 */
	private String favorite = "";
	/**
	 * Region labels ending in a count in parentheses; element 0 supplies the count shown in the
	 * default label. townsPinyin holds the matching region codes by index.
	 */
	private String[] townsHanziNum;
	private String[] townsPinyin;
	/**
	 * Two labels for the default popup: index 0 is the default choice with the region count, index
	 * 1 the favorites choice with the favorites count.
	 */
	String[] defaultArray = new String[2];
	private List<BaseBean> regionData;
	private String areaselect;
	private String lineselect;
	/**
	 * Becomes false when favorites are chosen with none stored for the city; region, line and
	 * reload choices then only show a toast until the default choice sets it back.
	 */
	private boolean isMyFav = true;
	private String selectString;
	CinemaService cinemaService;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cinema_list_activity);
		super.setClosePopWindowListener(this);
		super.setIsfromCinemaList(true);
		layoutInflater = getLayoutInflater();

		defaultl = (RelativeLayout) findViewById(R.id.defaultl);
		defaultl.setOnClickListener(this);
		area = (RelativeLayout) findViewById(R.id.area);
		area.setOnClickListener(this);
		metroline = (RelativeLayout) findViewById(R.id.metro);
		metroline.setOnClickListener(this);
		// The three fetches below run on separate threads, so their messages can arrive in any
		// order; case 111 builds the default popup and case 114 or 228 the metro popup.
		cinemaService = new CinemaService(this);
		initPager();
		getData(0);
		getRegionData();
		getCitySubway(0);
	}

	/**
	 * Created while the activity is constructed, so messages are handled on the main thread, where
	 * views may be touched.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// isExit comes from the base class; while it is set every message is dropped. getData
			// clears it before each fetch.
			if (isExit) {
				return;
			}
			switch (msg.what) {
			case MSG_LOADING:
				// The change fetch runs on its own thread, and MSG_LOADED is scheduled 2000 ms
				// later whatever the outcome, so the spinner always hides after two seconds.
				getChangeCinemaData();
				sendEmptyMessageDelayed(MSG_LOADED, 2000);
				break;
			case MSG_LOADED:
				dataLoaded();
				break;
			case 111:// 影院列表
				// Initial or filter-driven list: shows the list panel again in case the reload
				// panel was visible, then redraws.
				data = (List<BaseBean>) basicHandler.getMap().get("cinemaInfo");
				findViewById(R.id.refreshLayout).setVisibility(View.VISIBLE);
				findViewById(R.id.reload_relativelayout).setVisibility(View.GONE);
				initCinameList(data);
				String townshanCount;
				// Takes the text between the first parentheses of the first region label, so a
				// label ending in "(12)" yields "(12)"; before region data arrives the count is
				// "(0)".
				if (townsHanziNum != null) {
					townshanCount = "("
							+ townsHanziNum[0].substring(
									townsHanziNum[0].indexOf("(") + 1,
									townsHanziNum[0].indexOf(")")) + ")";
				} else {
					townshanCount = "(0)";
				}
				// The stored favorites count is only read for a logged-in user; otherwise the
				// favorites label shows zero.
				int getMyfavCinemaListSizeByCityCode = 0;
				if(AppSetting.isLogin(CinemaListActivity.this)){
					getMyfavCinemaListSizeByCityCode=cinemaService
							.getMyfavCinemaListSizeByCityCode(CityUtils
									.getAreaCode());
				}
				defaultArray[0] = "默认" + townshanCount;
				defaultArray[1] = "我的收藏("
						+ getMyfavCinemaListSizeByCityCode + ")";
				// The popup is created only on the first call; later calls leave the existing
				// adapter and its labels as they were.
				initdefalutPopWindows(defaultArray);
				isloading = false;
				closeLoadingDialog();
				break;
			case 112: // 区域列表
				regionData = (List<BaseBean>) basicHandlerTwo.getMap().get(
						"regionInfo");
				initareaPopWindows(regionData);
				break;

			case 113 :
				// Comma-separated ids of cinemas to drop; each id removes the first matching bean,
				// and the break leaves the for-each loop right after the removal so the iterator
				// is not used on the changed list.
				deteteCinema = basicHandler.getMap().getStr("deCinemaId");
				if(!deteteCinema.equals("")){
					String[] delString=deteteCinema.split(",");
					for(int k=0; k<delString.length;k++){
						String id=delString[k];
						for(BaseBean bean: data){
							if(id.equals(bean.getStr("cinemaId"))){
								data.remove(bean);
								break;
							}
						}
					}
				}
				  // New cinemas are inserted at the front, but initCinameList sorts again by
				  // distance, so their final position depends on distance and favorites.
				  addCinemaList = (List<BaseBean>) basicHandler.getMap().get("addCinemaList");
				if(addCinemaList!=null){
					data.addAll(0, addCinemaList);
				}
				// The list is redrawn only when something was added or removed.
				if(addCinemaList!=null || !deteteCinema.equals("")){
					initCinameList(data);
				}
			break;
				
			
			case 114: // 线路列表
				lineData = (List<BaseBean>) citysubmayHandler.getMap().get(
						"lineInfo");
				initMetroPopWindow(lineData);

				break;

			case 115:// 切换城市后的影院列表
				// City-change path: updates the labels of the existing default adapter instead of
				// building a popup, so defaultAdapter must already exist from an earlier case 111.
				data = (List<BaseBean>) basicHandler.getMap().get("cinemaInfo");
				initCinameList(data);
				String townshanCount1;
				if (townsHanziNum != null) {
					townshanCount1 = "("
							+ townsHanziNum[0].substring(
									townsHanziNum[0].indexOf("(") + 1,
									townsHanziNum[0].indexOf(")")) + ")";
				} else {
					townshanCount1 = "(0)";
				}
				int getMyfavCinemaListSizeByCityCode1 = 0;
				if(AppSetting.isLogin(CinemaListActivity.this)){
					getMyfavCinemaListSizeByCityCode1=cinemaService
							.getMyfavCinemaListSizeByCityCode(CityUtils
									.getAreaCode());
				}
				defaultArray[0] = "默认" + townshanCount1;
				defaultArray[1] = "我的收藏("
						+ getMyfavCinemaListSizeByCityCode1 + ")";
				defaultAdapter.setData(defaultArray);
				defaultext.setText("默认");
				defaultAdapter.setSelectedtext(defaultArray[0]);
				defaultAdapter.notifyDataSetChanged();
				closeLoadingDialog();

				break;
			case 116: // 城市线路数据
				lineData = (List<BaseBean>) citysubmayHandler.getMap().get(
						"lineInfo");
				// Rebuilds the two parallel arrays in place of the existing metro adapter's data;
				// index 0 is read below, so at least one line must be present.
				lineArray = new String[lineData.size()];
				linecodearray = new String[lineData.size()];
				for (int i = 0; i < lineData.size(); i++) {
					lineArray[i] = lineData.get(i).getStr("lineName");
					linecodearray[i] = lineData.get(i).getStr("lineCode");
				}
				metroAdapter.setData(lineArray);
				linetext.setText("地铁");
				metroAdapter.setSelectedtext(lineArray[0]);
				metroAdapter.notifyDataSetChanged();
				// linecode初始是"" 默认就是全部
				break;
			// The response parsed but had no cinemaInfo key, so the reload panel replaces the
			// list.
			case 222:// 暂无数据
				Toast.makeText(CinemaListActivity.this, "暂无数据",
						Toast.LENGTH_SHORT).show();
				isloading = false;
				closeLoadingDialog();
				reloadMsg();
				break;
			// The request itself failed; the base class shows its refresh dialog.
			case 223:// 刷新失败
				isloading = false;
				closeLoadingDialog();
				openRefreshDialog();
				break;
			case 224:
				Toast.makeText(CinemaListActivity.this, "刷新失败！",
						Toast.LENGTH_SHORT).show();
				break;
			case 227:// 线路无数据

				// A one-entry placeholder keeps lineArray[0] valid and leaves linecode empty when
				// that entry is chosen.
				lineArray = new String[1];
				linecodearray = new String[1];
				lineArray[0] = "全部(0)";
				linecodearray[0] = "";
				metroAdapter.setData(lineArray);
				linetext.setText("地铁");
				metroAdapter.setSelectedtext(lineArray[0]);
				metroAdapter.notifyDataSetChanged();
				break;
			case 228: // 线路无数据
				// lineData may still be null here, in which case initMetroPopWindow builds the
				// same one-entry placeholder.
				initMetroPopWindow(lineData);
				break;
			default:
				break;

			}
		}
	};

	private void initPager() {
		// The three handlers must exist before onCreate starts the fetches, since the worker
		// threads parse into them.
		basicHandler = new BasicHandler();
		basicHandlerTwo = new BasicHandler();
		citysubmayHandler = new BasicHandler();
		findViewById(R.id.list).setOnClickListener(this);
		cinemaLayout = (LinearLayout) findViewById(R.id.cinema_list);

		tabCinemaLayout = (LinearLayout) findViewById(R.id.tab_cinema_layout);
		areatext = (TextView) findViewById(R.id.areatext);
		defaultext = (TextView) findViewById(R.id.defaulttext);
		linetext = (TextView) findViewById(R.id.metrotext);
		initButtomBar(this);

		findViewById(R.id.shanghai_layout).setOnClickListener(this);

		// With no stored area a named default area is created, so city is never null for the later
		// equals check in onRestart.
		if (CityUtils.getArea() == null) {
			city = "上海";
			Area a = new Area();
			a.setAreaName(city);
			CityUtils.setArea(a);
		} else {
			city = CityUtils.getArea().getAreaName();
		}

		cityTextView = (TextView) findViewById(R.id.city_name);
		cityTextView.setText(city);

		cityareaPupWindow = new AreaPopupWindow(this);
		// The city popup is filled only if a city list is already stored; the click listener is
		// attached either way.
		if (CityUtils.getCitys() != null)
			cityareaPupWindow.initPopupWindow(CityUtils.getCitys());

		cityareaPupWindow.setOnItemClickListener(new CityPupOnItemClickListener());

		// Pull from the base class refresh control re-runs all three fetches with the current
		// filters.
		super.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh() {

				getData(0);
				getRegionData();
				getCitySubway(0);
			}
		});

		super.setOnReloadMesgListener(new OnReloadMesgListener() {

			@Override
			public void reloadMesg() {
				reloadMsg();

			}
		}
		);
		initRefreshLayout();
	}

	@Override
	protected void onRestart() {
		// Refetches only when the stored city name differs from the one shown, which happens when
		// another screen changed the city.
		Area area = CityUtils.getArea();
		if (area != null) {
			cityTextView.setText(area.getAreaName());
			if (area.getAreaName() != null) {

				if (!city.equals(area.getAreaName())) {
					city = area.getAreaName();

					getData(0);
					getRegionData();
					getCitySubway(0);
				}

			}
		}
		super.onRestart();
		super.setUserViewText();

	}

	@Override
	protected void onResume() {

		super.onResume();

		// Marks the cinema tab as the current one and disables it so tapping it does nothing.
		tabCinemaLayout.setEnabled(false);
		tabCinemaLayout.setPressed(true);
		tabCinemaLayout
				.setBackgroundDrawable(getResources().getDrawable(R.drawable.title_button_black_press));
		TextView tabTextView = (TextView) findViewById(R.id.tab_cinema_textview);
		tabTextView.setTextColor(getResources().getColor(R.color.press_red));
	// Refetches everything only when no cinema fetch is running and any of the three lists is
	// still missing.
	if(!isloading){
		if(data==null||regionData==null||lineData==null){
			
			getData(0);
			getRegionData();
			getCitySubway(0);	
		}
	}	
	// When MainApplication.isMark is set the favorites count is read again; any exception, such as
	// defaultAdapter still being null, is ignored so resume is not interrupted.
	boolean isMark=MainApplication.isMark;
	try{
		if(isMark){
			isMyFav=true;
			String townshanCount1;
			if (townsHanziNum != null) {
				townshanCount1 = "("
						+ townsHanziNum[0].substring(
								townsHanziNum[0].indexOf("(") + 1,
								townsHanziNum[0].indexOf(")")) + ")";
			} else {
				townshanCount1 = "(0)";
			}
			int getMyfavCinemaListSizeByCityCode = 0;
			if(AppSetting.isLogin(CinemaListActivity.this)){
				getMyfavCinemaListSizeByCityCode=cinemaService
						.getMyfavCinemaListSizeByCityCode(CityUtils
								.getAreaCode());
			}
			defaultArray[0] = "默认" + townshanCount1;
			defaultArray[1] = "我的收藏("
					+ getMyfavCinemaListSizeByCityCode + ")";
			defaultAdapter.setData(defaultArray);
			defaultext.setText("默认");
			defaultAdapter.setSelectedtext(defaultArray[0]);
			defaultAdapter.notifyDataSetChanged();
		}
	}catch(Exception e){
		
	}

	}

	private void reloadMsg() {
		// Swaps the list for the reload panel; its click handler restores the saved labels, clears
		// the favorites filter and refetches all three lists.
		findViewById(R.id.refreshLayout).setVisibility(View.GONE);
		findViewById(R.id.reload_relativelayout).setVisibility(View.VISIBLE);
		findViewById(R.id.reload_layout).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (isMyFav) {
							favorite = "";
							if (defaultselect != null) {
								defaultext.setText(defaultselect);
							} else {
								defaultext.setText("默认");

							}
							if (areaselect != null) {
								areatext.setText(areaselect);
							}
							if(defaultAdapter!=null){
								defaultAdapter.setSelectedtext("默认");
							}
							if (lineselect != null) {
								linetext.setText(lineselect);
							}
							findViewById(R.id.refreshLayout).setVisibility(
									View.VISIBLE);
							findViewById(R.id.reload_relativelayout)
									.setVisibility(View.GONE);
							getData(0);
							getRegionData();
							getCitySubway(0);
						} else {
							Toast.makeText(CinemaListActivity.this, "您在该城市没有收藏影院,请重新选择",
									2000).show();
						}
					}
				});

	};

	/**
	 * 初始化影院列表
	 * 
	 * @param list
	 */
	private void initCinameList(List<BaseBean> list) {
		// Old rows are cleared first because every redraw inflates a full new set of rows.
		cinemaLayout.removeAllViewsInLayout();
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		NumberFormat nf = NumberFormat.getInstance();
		// One fraction digit, so 1234.5 m prints as 1.2km.
		nf.setMaximumFractionDigits(1);
		// 得到添加距离后的集合
		List<BaseBean> sortList = setCinemaListDistance(list);

		// 遍历所有的影城 给出距离按升序排序
		for (int i = 1; i < sortList.size(); i++) {
			for (int j = 0; j < i; j++) {
				if ((Double.parseDouble(sortList.get(j).getStr("distance")) > Double
						.parseDouble(sortList.get(i).getStr("distance")))) {
					Utils.swap(sortList, i, j);
				}
			}
		}

		// 显示我的收藏影院和最近观看的影院
		if (AppSetting.isLogin(CinemaListActivity.this)) {
			CinemaService cinService = new CinemaService(CinemaListActivity.this);
			List<String> favCinemaIdList = cinService.getMyfavCinemaList();
			int listSize = favCinemaIdList.size();
			int showSize = listSize > 3 ? 3 : listSize;
			List<BaseBean> addCinemaList = new ArrayList<BaseBean>();
			// Only the first three stored favorite ids are searched; an id missing from this
			// city's list adds nothing.
			for (int i = 0; i < showSize; i++) {
				for (BaseBean cinemaBean : sortList) {
					if (favCinemaIdList.get(i).equals(
							cinemaBean.getStr("cinemaId"))) {
						addCinemaList.add(cinemaBean);
						break;
					}
				}
			}
			String recentCinemaid = AppSetting
					.getRecentCinemaid(CinemaListActivity.this);
			if (!"".equals(recentCinemaid)) {
				for (BaseBean cinemaBean : sortList) {
					if (recentCinemaid.equals(cinemaBean.getStr("cinemaId"))) {
						if (!addCinemaList.contains(cinemaBean)) {
							addCinemaList.add(cinemaBean);
						}
						break;
					}
				}
			}
			if (addCinemaList.size() > 0) {
				// Removing before inserting at index 0 keeps each chosen cinema from appearing
				// twice.
				sortList.removeAll(addCinemaList);
				sortList.addAll(0, addCinemaList);
			}
		}

		// 影院列表
		for (int k = 0; k < sortList.size(); k++) {
			final BaseBean cinemaBean = sortList.get(k);
			/**
			 * 距离为0.0的跳过, 100km以上不显示距离
			 */
			if ("0.0".equals(cinemaBean.getStr("distance"))) {
				continue;
			}
			try {
				View view = layoutInflater.inflate(R.layout.cinemalist_item,
						null);
				// Distances are treated as meters; above 100 km the distance view keeps its layout
				// text.
				double dis = Double.parseDouble(cinemaBean
						.getStr("distance")) / 1000;
				if (!(dis > 100)) {
					String distance = nf.format(Double
							.parseDouble(cinemaBean.getStr("distance")) / 1000)
							+ "km";

					TextView dis_tv = (TextView) view
							.findViewById(R.id.cinema_item_dis_tv);
					dis_tv.setText(distance);
				}

				TextView name_tv = (TextView) view
						.findViewById(R.id.cinema_item_name_tv);
				name_tv.setText(cinemaBean.getStr("cinemaName"));

				TextView bussiness_tv = (TextView) view
						.findViewById(R.id.cinema_item_bussiness_tv);
				bussiness_tv.setText(cinemaBean.getStr("business"));

				TextView substation_tv = (TextView) view
						.findViewById(R.id.cinema_item_substation_tv);
				substation_tv.setText(cinemaBean.getStr("substation"));
				String subwayLines = cinemaBean.getStr("subwayLines");
				// The line suffix is added only when the bean names subway lines.
				if (!"".equals(subwayLines)) {
					TextView subway_tv = (TextView) view
							.findViewById(R.id.cinema_item_subway_tv);
					subway_tv.setText(subwayLines + "号线");
				}

				// The bean travels in the view tag, so the click handler reads it back and passes
				// it as a Serializable extra to CinemaDetailActivity.
				view.setTag(cinemaBean);
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						BaseBean cinema = (BaseBean) v.getTag();
						if (cinema == null)
							return;
						Intent intent = new Intent();
						intent.setClass(CinemaListActivity.this,
								CinemaDetailActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("data", cinema);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				cinemaLayout.addView(view);
			} catch (Exception e) {
			}
		}
		// 无经纬度的影院，不显示距离
		for (int k = 0; k < noDataList.size(); k++) {
			final BaseBean cinemaBean = noDataList.get(k);
			View view = layoutInflater
					.inflate(R.layout.cinemalist_item, null);
			View distancetv = view.findViewById(R.id.cinema_item_dis_tv);
			// INVISIBLE rather than GONE keeps these rows laid out like the rows that do show a
			// distance.
			distancetv.setVisibility(View.INVISIBLE);
			TextView name_tv = (TextView) view
					.findViewById(R.id.cinema_item_name_tv);
			name_tv.setText(cinemaBean.getStr("cinemaName"));

			TextView bussiness_tv = (TextView) view
					.findViewById(R.id.cinema_item_bussiness_tv);
			bussiness_tv.setText(cinemaBean.getStr("business"));

			TextView substation_tv = (TextView) view
					.findViewById(R.id.cinema_item_substation_tv);
			substation_tv.setText(cinemaBean.getStr("substation"));

			String subwayLines = cinemaBean.getStr("subwayLines");
			if (!"".equals(subwayLines)) {
				TextView subway_tv = (TextView) view
						.findViewById(R.id.cinema_item_subway_tv);
				subway_tv.setText(subwayLines + "号线");
			}

			view.setTag(cinemaBean);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					BaseBean cinema = (BaseBean) v.getTag();
					if (cinema == null)
						return;
					Intent intent = new Intent();
					intent.setClass(CinemaListActivity.this,
							CinemaDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("data", cinema);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			cinemaLayout.addView(view);
		}

	}

	/**
	 * 添加距离
	 * 
	 * @param list
	 */
	private List<BaseBean> setCinemaListDistance(List<BaseBean> list) {
		double longitude = 0;
		double latitude = 0;
		boolean flag = true;
		// Location is usable only when both stored coordinates are nonzero; a zero in either sends
		// every cinema to noDataList.
		if (0.0 != AppSetting.getLocationLatitude(this)
				&& 0.0 != AppSetting.getLocationLongitude(this)) {
			flag = true;
		} else {
			flag = false;
		}
		longitude = AppSetting.getLocationLongitude(this);
		latitude = AppSetting.getLocationLatitude(this);
		// Recreated on every call, so initCinameList must call this method before reading
		// noDataList.
		noDataList = new ArrayList<BaseBean>();
		for (int i = 0; i < list.size(); i++) {
			BaseBean cinemaBean = list.get(i);
			double distance = 0;
			try {
				if (flag
						&& (!StringUtils.isEmpty(cinemaBean.getStr("latitude")) && !StringUtils
								.isEmpty(cinemaBean.getStr("longitude")))) {
					// Coordinates come as strings; a parse failure drops to the catch and leaves
					// the distance at 0.
					double dLat = Double.valueOf(cinemaBean.getStr("latitude"));
					double dLong = Double.valueOf(cinemaBean
							.getStr("longitude"));
					distance = Utils.getDistance(latitude, longitude, dLat,
							dLong);
				} else {
					noDataList.add(cinemaBean);
				}
			} catch (Exception nfe) {
				distance = 0;
			}
			// Every bean gets a distance entry written, including those in noDataList, where it
			// stays 0.
			cinemaBean.set("distance", distance);
		}
		return list;
	}

	/**
	 * 获取网络数据
	 */

	private void getData(final int whitch) {
		// The sign is MD5 of cityCode, regionCode, linecode and favorite joined in that order,
		// then the key and secret; the empty appends add nothing. With cityCode "21", regionCode
		// "5" and both others empty, the signed text starts "215".
		String cityCode = CityUtils.getAreaCode();
		isExit = false;

		isloading = true;
		// The loading dialog opened here is closed by message 111, 115, 222 or 223.
		loadingDialog();

		StringBuffer buffer = new StringBuffer();
		buffer.append("").append(cityCode).append(regionCode).append("")
				.append("").append("").append("").append(linecode)
				.append(favorite).append(API_KEY)
				.append(API_SECRET);
		final String url = getString(R.string.api_cinemaList) + "?key="
				+ API_KEY + "&cityCode=" + cityCode
				+ "&regionCode=" + regionCode + "&lineCode="
				+ linecode + "&favorite=" + favorite + "&sign="
				+ MD5Util.getMD5Encoding(buffer.toString()) + Constant.JSON;

		new Thread() {
			public void run() {
				try {
					NetWorkTools.ResponseState responseState = NetWorkTools
							.getInstance().requestToParse(url, basicHandler);
					if (responseState == NetWorkTools.ResponseState.NORMAL) {
						if (basicHandler.getMap().get("cinemaInfo") == null) {
							handler.sendEmptyMessage(222);
						} else {
							// whitch selects the reply: 0 sends 111 for the first load or a filter
							// change, any other value sends 115 for a city change.
							if (whitch == 0) {
								handler.sendEmptyMessage(111);
							} else {
								handler.sendEmptyMessage(115);
							}
						}
					} else {
						handler.sendEmptyMessage(223);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();

	}
	private void getChangeCinemaData() {
		// Returning on an empty list also keeps deleteCharAt from running on an empty builder.
		if (data == null || data.isEmpty()) {
			return;
		}
		StringBuilder cinemaIds= new StringBuilder();
		// Ids are joined with "|" and the last separator removed, so ids 7 and 9 become "7|9".
		for(BaseBean baseBean : data){
			cinemaIds.append(baseBean.get("cinemaId")).append("|");
		}
		cinemaIds.deleteCharAt(cinemaIds.length()-1);
		String cinemaId = cinemaIds.toString();
		
		String cityCode = CityUtils.getAreaCode();
		StringBuffer buffer = new StringBuffer();
		// The raw id string is signed, while the query carries its URL-encoded form, so the server
		// must decode before checking the sign.
		buffer.append(cinemaId)
				.append(cityCode).append(regionCode).append(linecode)
				.append(API_KEY)
				.append(API_SECRET);
		final String url = getString(R.string.api_getChangeCinema) + "?key="
				+ API_KEY + "&cityCode=" + cityCode
				+ "&regionCode=" + regionCode + "&cinemaId=" + URLEncoder.encode(cinemaId) + "&sign="
				+ MD5Util.getMD5Encoding(buffer.toString()) + Constant.JSON + "&lineCode=" + linecode;

		new Thread() {
			public void run() {
				try {
					NetWorkTools.ResponseState responseState = NetWorkTools
							.getInstance().requestToParse(url, basicHandler);
					if (responseState == NetWorkTools.ResponseState.NORMAL) {
						// Only a result of "0" posts 113; other results end silently.
						if(basicHandler.getMap().get("result").equals("0")){
							handler.sendEmptyMessage(113);					
						}
					} else {
						handler.sendEmptyMessage(224);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();

	}

	private void getRegionData() {
		String cityCode = CityUtils.getAreaCode();
		StringBuffer buffer = new StringBuffer();
		// Signed over the city code plus key and secret; no message is posted when the request
		// fails or has no regionInfo.
		buffer.append(cityCode).append(API_KEY)
				.append(API_SECRET);
		final String url = getString(R.string.api_regionList) + "?key="
				+ API_KEY + "&cityCode=" + cityCode
				+ "&sign=" + MD5Util.getMD5Encoding(buffer.toString())
				+ Constant.JSON;

		new Thread() {
			public void run() {
				NetWorkTools.ResponseState responseState = NetWorkTools
						.getInstance().requestToParse(url, basicHandlerTwo);
				if (responseState == NetWorkTools.ResponseState.NORMAL) {
					if (basicHandlerTwo.getMap().get("regionInfo") != null) {

						handler.sendEmptyMessage(112);
					}
				}
			};
		}.start();
	}

	/**
	 * whitch 0 builds the metro popup through 114 or 228; 1 updates the existing metro adapter
	 * through 116 or 227.
	 */
	private void getCitySubway(final int whitch) {// 地铁
		String cityCode = CityUtils.getAreaCode();
		StringBuffer buffer = new StringBuffer();
		buffer.append(cityCode).append(API_KEY)
				.append(API_SECRET);
		// regionCode is sent in the query but not included in the signed text.
		final String url = getString(R.string.api_citysubway)
				+ "?&cityCode=" + cityCode + "&sign="
				+ MD5Util.getMD5Encoding(buffer.toString()) + Constant.JSON
				+ "&regionCode=" + regionCode;
		new Thread() {
			public void run() {
				NetWorkTools.ResponseState responseState = NetWorkTools
						.getInstance().requestToParse(url, citysubmayHandler);
				if (responseState == NetWorkTools.ResponseState.NORMAL
						&& citysubmayHandler.getMap().get("lineInfo") != null) {
					if (whitch == 0) {
						handler.sendEmptyMessage(114);
					} else {
						handler.sendEmptyMessage(116);
					}
				} else {
					if (whitch == 1) {// 线路数据为空
						handler.sendEmptyMessage(227);
					} else {
						handler.sendEmptyMessage(228);
					}
				}
			};
		}.start();
	}

	private void getFavFilmData() {

		new Thread() {
			public void run() {
				String userId = AppSetting.getUserId(CinemaListActivity.this);
				// The URL is built on the worker thread, signed over the user id plus key and
				// secret.
				final String url = getString(R.string.api_getMyCinemaList)
						+ "?userId=" + userId + "&sign="
						+ MD5Util.getMD5Encoding(userId
								+ API_KEY + API_SECRET) + Constant.JSON;
				NetWorkTools.ResponseState responseState = NetWorkTools
						.getInstance().requestToParse(url, basicHandler);
				if (responseState == NetWorkTools.ResponseState.NORMAL) {
					if (basicHandler.getMap().get("cinemaList") != null) {
						handler.sendEmptyMessage(111);
					} else {
						handler.sendEmptyMessage(222);
					}
				} else {
					handler.sendEmptyMessage(223);
				}
			};
		}.start();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Opening one filter tab deselects the other two and closes their popups, so at most one
		// filter popup is open.
		switch (v.getId()) {

		case R.id.defaultl:
			dealpopwindow(v, defaultpopupWindow, R.id.defaultl);
			area.setSelected(false);
			metroline.setSelected(false);
			closePopupWindow(areapopWindow);
			closePopupWindow(metropopWindow);
			break;
		case R.id.area:
			dealpopwindow(v, areapopWindow, R.id.area);
			defaultl.setSelected(false);
			metroline.setSelected(false);
			closePopupWindow(metropopWindow);
			closePopupWindow(defaultpopupWindow);
			break;
		case R.id.metro:
			dealpopwindow(v, metropopWindow, R.id.metro);
			defaultl.setSelected(false);
			area.setSelected(false);
			closePopupWindow(areapopWindow);
			closePopupWindow(defaultpopupWindow);
			break;
		case R.id.shanghai_layout:
			// The city selector opens the city popup anchored to the tapped view.
			cityareaPupWindow
					.showPopupWindow(v);
			break;
		default:
			break;
		}

	}

	/**
	 * 初始化数据
	 */
	private void initDialogData() {

		dialogAdapter = new DialogOtherAdapter(this, townsHanziNum);

		for (int i = 0; i < townsHanziNum.length; i++) {
			String Num = townsHanziNum[i];

			if (Num.substring(Num.indexOf("("), Num.lastIndexOf(")"))
					.equals("(0)")) {
				dialogAdapter.setDisableItem(i);
			}
		}
		dialogAdapter.setSelectedPosition(0);
		listView.setAdapter(dialogAdapter);
	}

	@Override
	protected void onDestroy() {
		// The lists are dropped so late worker replies find no old data when destruction is under
		// way.
		data = null;
		noDataList = null;
		regionData = null;
		townsHanziNum = null;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeat count 0 acts only on the first back event of a held key; the event is consumed
		// after popups close and the app exits.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			closePopupWindow(defaultpopupWindow);
			closePopupWindow(areapopWindow);
			closePopupWindow(metropopWindow);
			area.setSelected(false);
			metroline.setSelected(false);
			defaultl.setSelected(false);
			MainApplication.getInstances().exit(this);
			return true;
		}

		return false;
	}

	/**
	 * initRefreshLayout
	 */
	private void initRefreshLayout() {
		// The rotate animations flip the arrow when the pull crosses the release point;
		// progressAnimation spins the loading indicator.
		mRotateUpAnimation = AnimationUtils
				.loadAnimation(this, R.anim.rotate_up);
		mRotateDownAnimation = AnimationUtils.loadAnimation(this,
				R.anim.rotate_down);
		progressAnimation = AnimationUtils.loadAnimation(this,
				R.anim.loading_progress);
		mPullLayout = (PullRefreshLayout) findViewById(R.id.pull_container);
		mPullLayout.setOnActionPullListener(this);
		mPullLayout.setOnPullStateChangeListener(this);

		mProgress = findViewById(android.R.id.progress);
		mActionImage = findViewById(android.R.id.icon);
		mActionText = (TextView) findViewById(R.id.refresh_action);
		mMsgText = (TextView) findViewById(R.id.refresh_msg);
		mMsgText.setText(getResources().getString(R.string.refresh_not_update));
		mActionText.setText(getResources().getString(R.string.refresh_pull_down));
	}

	private void dataLoaded() {
		// Runs only after onSnapToTop started a load, so a stray MSG_LOADED does nothing.
		if (!mInLoading)
			return;

		mInLoading = false;
		mPullLayout.setEnableStopInActionView(false);
		mPullLayout.hideActionView(); // hide actionview imidiatly
		mActionImage.setVisibility(View.VISIBLE);
		mProgress.clearAnimation();
		mProgress.setVisibility(View.GONE);
		// If the user is still pulling when loading ends, the release prompt and up arrow return
		// at once.
		if (mPullLayout.isPullOut()) {
			mActionText.setText(R.string.refresh_pull_refresh);
			mActionImage.clearAnimation();
			mActionImage.startAnimation(mRotateUpAnimation);
		} else {
			mActionText.setText(R.string.refresh_pull_down);
		}
	}

	@Override
	public void onPullOut() {
		if (!mInLoading) {
			mActionText.setText(R.string.refresh_pull_refresh);
			mActionImage.clearAnimation();
			mActionImage.startAnimation(mRotateUpAnimation);
		}
	}

	@Override
	public void onPullIn() {
		if (!mInLoading) {
			mActionText.setText(R.string.refresh_pull_down);
			mActionImage.clearAnimation();
			mActionImage.startAnimation(mRotateDownAnimation);
		}
	}

	@Override
	public void onSnapToTop() {
		if (!mInLoading) {
			// Setting mInLoading first keeps repeated snaps from starting a second load until
			// dataLoaded clears it.
			mInLoading = true;
			mPullLayout.setEnableStopInActionView(true);
			mActionImage.clearAnimation();
			mActionImage.setVisibility(View.GONE);
			mProgress.setVisibility(View.VISIBLE);
			mProgress.clearAnimation();
			mProgress.startAnimation(progressAnimation);
			mActionText.setText(R.string.refresh_pull_loading);
			handler.sendEmptyMessage(MSG_LOADING);
		}
	}

	@Override
	public void onShow() {

	}

	@Override
	public void onHide() {

	}

	public void initdefalutPopWindows(final String[] data) {
		// The popup and adapter are created once; data is the two-entry defaultArray.
		if (defaultpopupWindow == null) {
			LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = factory.inflate(R.layout.default_popwindow_layout2,
					null);
			defaultlistview = (ListView) view
					.findViewById(R.id.category_lv);
			defaultlistview.setDividerHeight(0);
			defaultlistview.setFocusable(false);
			defaultlistview.setFocusableInTouchMode(true);
			defaultAdapter = new DefaultAdapter(this,
					R.layout.default_item, data);
			if (defaultAdapter.getCount() > 0) {
				defaultAdapter.setSelectedtext(data[0]);

			}
			defaultlistview.setAdapter(defaultAdapter);
			defaultpopupWindow = new PopupWindow(view,
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

			defaultAdapter.setOnItemClickListener(new DefaultAdapter.OnItemClickListener() {

				@Override
				public void onItemClick(View view, int position) {
					// Any default or favorites choice resets the region and line filters to their
					// first entries. The region filter is reset only once areasAdapter exists;
					// metroAdapter must exist already.
					if (areasAdapter != null) {
						areatext.setText("全部地区");
						areasAdapter.setData(townsHanziNum);
						areasAdapter.setSelectedtext(townsHanziNum[0]);
						areasAdapter.notifyDataSetChanged();
					}
					linetext.setText("地铁");
					metroAdapter.setData(lineArray);
					metroAdapter.setSelectedtext(lineArray[0]);
					metroAdapter.notifyDataSetChanged();
					closePopupWindow(defaultpopupWindow);
					// Labels are cut at the first "(", so "默认(12)" becomes "默认" for the header and
					// the filter check.
					selectString=data[position];
					defaultl.setSelected(false);
					String str = data[position];
					defaultAdapter.setSelectedtext(str);
					if (str.indexOf("(") != 0) {
						str = str.substring(0, str.indexOf("("));
					}
					defaultselect = str;
					defaultext.setText(str);
					regionCode = "";
					linecode = "";
					if (str.equals("默认")) {
						favorite = "";
						isMyFav = true;
						getData(0);
					} else {

						if (AppSetting.isLogin(CinemaListActivity.this)) {
							int size = cinemaService
									.getMyfavCinemaListSizeByCityCode(CityUtils
											.getAreaCode());
							if (size > 0) {
								List<String> fav = cinemaService
										.getMyfavCinemaListByCityCode(CityUtils
												.getAreaCode());
								// One stored favorite is sent as a bare id; two or more, such as
								// ids 3 and 8, become "3,8,".
								if (size != 1) {
									StringBuilder stringBuilder = new StringBuilder();
									for (int i = 0; i < fav.size(); i++) {
										stringBuilder.append(fav.get(i))
												.append(",");
									}
									favorite = stringBuilder.toString();
								} else {
									favorite = fav.get(0);
								}

								getData(0);
							} else {
								// With no favorites in this city the list is emptied and isMyFav
								// cleared, which blocks later region and line fetches.
								cinemaLayout.removeAllViews();
								favorite = "";
								isMyFav = false;
								Toast.makeText(CinemaListActivity.this,
										"您在该城市没有收藏影院,请重新选择", 2000).show();
							}

						} else {
							// A logged-out user is sent to login and the header falls back to the
							// default choice.
							defaultAdapter.setSelectedtext(data[0]);
							defaultext.setText("默认");
							Intent intent = new Intent(
									CinemaListActivity.this,
									LoginActivity.class);
							startActivity(intent);
						}

					}

				}
			});
		}
	}

	protected void initareaPopWindows(List<BaseBean> data) {
		// 处理区域数据
		closePopupWindow(areapopWindow);
		closePopupWindow(metropopWindow);
		closePopupWindow(defaultpopupWindow);
		int s = data.size();
		townsHanziNum = new String[s];
		townsPinyin = new String[s];
		for (int i = 0; i < data.size(); i++) {
			BaseBean regionBean = data.get(i);
			townsPinyin[i] = regionBean.getStr("regionCode");
			townsHanziNum[i] = regionBean.getStr("regionName");
		}
		areatext.setText("全部区域");
		LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = factory.inflate(R.layout.default_popwindow_layout, null);
		arealistview = (ListView) view.findViewById(R.id.category_lv);
		arealistview.setDividerHeight(0);
		arealistview.setFocusable(false);
		arealistview.setFocusableInTouchMode(true);
		areasAdapter = new AreasAdapter(this, R.layout.default_item,
				townsHanziNum);
		if (areasAdapter.getCount() > 0) {
			areasAdapter.setSelectedtext(townsHanziNum[0]);

		}
		arealistview.setAdapter(areasAdapter);

		areapopWindow = new PopupWindow(view, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);

		areasAdapter.setOnItemClickListener(new AreasAdapter.OnItemClickListener() {

			List<String> list0 = new ArrayList<String>();

			@Override
			public void onItemClick(View view, int position) {
				linetext.setText("地铁");
				metroAdapter.setData(lineArray);
				metroAdapter.setSelectedtext(lineArray[0]);
				metroAdapter.notifyDataSetChanged();
				linecode = "";

				list0 = new ArrayList<String>();
				String Num = townsHanziNum[position];
				// Entries with no parentheses or with a count other than "(0)" are selectable;
				// tapping "浦东(0)" does nothing and leaves the popup open.
				if (Num.indexOf("(") == -1 || !Num.substring(Num.indexOf("("), Num.lastIndexOf(")") + 1)
						.equals("(0)")) {
					closePopupWindow(areapopWindow);
					area.setSelected(false);
					String str = townsHanziNum[position];
					if (str.indexOf("(") > 0) {
						str = str.substring(0, str.indexOf("("));
					}
					areatext.setText(str);
					areaselect=str;
					areasAdapter.setSelectedtext(townsHanziNum[position]);
					// The region code comes from townsPinyin at the same position as the tapped
					// label.
					regionCode = townsPinyin[position];
					if (isMyFav) {
						// A region change reloads both the cinemas and, through whitch 1, the
						// lines for that region.
						getData(0);
						getCitySubway(1);
					} else {
						Toast.makeText(CinemaListActivity.this,
								"您在该城市没有收藏影院,请重新选择", 2000).show();
					}

				}

			}
		});
	}

	public void initMetroPopWindow(List<BaseBean> data) {
		closePopupWindow(areapopWindow);
		closePopupWindow(metropopWindow);
		closePopupWindow(defaultpopupWindow);
		// Without line data a single all-lines entry with an empty code is used, so position 0
		// always exists.
		if (data == null) {
			lineArray = new String[1];
			linecodearray = new String[1];
			lineArray[0] = "全部(0)";
			linecodearray[0] = "";
		} else {
			int s = data.size();
			lineArray = new String[s];
			linecodearray = new String[s];
			for (int i = 0; i < s; i++) {
				lineArray[i] = data.get(i).getStr("lineName");
				linecodearray[i] = data.get(i).getStr("lineCode");
			}
		}

		linetext.setText("地铁");
		LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = factory.inflate(R.layout.default_popwindow_layout, null);
		metrolistview = (ListView) view.findViewById(R.id.category_lv);
		metrolistview.setDividerHeight(0);
		metrolistview.setFocusable(false);
		metrolistview.setFocusableInTouchMode(true);
		metroAdapter = new MetroAdapter(this, R.layout.default_item, lineArray);
		if (metroAdapter.getCount() > 0) {
			metroAdapter.setSelectedtext(lineArray[0]);
		}
		metrolistview.setAdapter(metroAdapter);

		metropopWindow = new PopupWindow(view, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);

		metroAdapter.setOnItemClickListener(new MetroAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				closePopupWindow(metropopWindow);
				metroAdapter.setSelectedtext(lineArray[position]);
				metroline.setSelected(false);
				String str = lineArray[position];
				if (str.indexOf("(") > 0) {
					str = str.substring(0, str.indexOf("("));
				}
				// Position 0 is the all-lines entry, so the header shows the generic line title
				// instead of the entry's name.
				if (position == 0) {
					linetext.setText("地铁");
					lineselect = "地铁";
				} else {
					linetext.setText(str);
					lineselect = str;
				}

				// The code comes from the parallel array, so the all-lines entry sends an empty
				// lineCode.
				linecode = linecodearray[position];
				if (isMyFav) {
					getData(0);
				} else {
					Toast.makeText(CinemaListActivity.this, "您在该城市没有收藏影院,请重新选择",
							2000).show();
				}
			}
		});
	}

	/**
	 * 显示popwindow
	 * 
	 * @param v
	 * @param popupWindow
	 */
	private void showPopWindow(View v, PopupWindow popupWindow) {
		if (null != popupWindow) {
			// update is called before showAsDropDown; the popup appears 10 px right of the tab's
			// lower-left corner.
			popupWindow.update();
			popupWindow.showAsDropDown(v, 10, 0);
		}
	}

	/**
	 * 关闭popwindow
	 * 
	 * @param popwindow
	 * 
	 */
	private void closePopupWindow(PopupWindow popwindow) {
		if (null != popwindow) {
			popwindow.dismiss();
		}
	}

	/**
	 * 处理show和close popwindow
	 * 
	 * @param v
	 * @param popupwindow
	 * @param rid
	 */
	private void dealpopwindow(View v, PopupWindow popupwindow, int rid) {
		// A second tap on an open tab closes its popup; only the three filter tab ids can open
		// one.
		if (popupwindow != null && popupwindow.isShowing()) {
			closePopupWindow(popupwindow);
			v.setSelected(false);
		} else {
			switch (rid) {
			case R.id.defaultl:
			case R.id.area:
			case R.id.metro:
				showPopWindow(v, popupwindow);
				v.setSelected(true);
				break;
			default:
				break;
			}
		}

	}

	@Override
	public void closedPopWindow() {
		// Called by the base class through setClosePopWindowListener to clear all tab highlights
		// and popups at once.
		defaultl.setSelected(false);
		metroline.setSelected(false);
		area.setSelected(false);
		closePopupWindow(defaultpopupWindow);
		closePopupWindow(areapopWindow);
		closePopupWindow(metropopWindow);

	}

	private class CityPupOnItemClickListener implements
			AreaPopupWindow.PupOnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Area cityarea = ((AreaPopupWindow.AreaAdapter) parent.getAdapter())
					.getItem(position);
			// Compares references, so choosing the Area object that is already stored changes
			// nothing.
			if (cityarea != CityUtils.getArea()) {
				CityUtils.setArea(cityarea);
				AppSetting.setSelectedCity(CinemaListActivity.this,
						cityarea.getAreaName());
				AppSetting.setSelectedCityCode(CinemaListActivity.this, cityarea.getAreaCode());
				cityTextView.setText(cityarea.getAreaName());
				city = cityarea.getAreaName();
				// The list and every filter are cleared before refetching, so the new city starts
				// from its full cinema list.
				cinemaLayout.removeAllViews();
				regionCode = "";
				cityareaPupWindow.setSelectedArea(city);
				cityareaPupWindow.adapter.notifyDataSetChanged();
				closePopupWindow(defaultpopupWindow);
				closePopupWindow(areapopWindow);
				closePopupWindow(metropopWindow);
				area.setSelected(false);
				metroline.setSelected(false);
				defaultl.setSelected(false);
				linecode = "";
				favorite = "";

				// whitch 1 updates the default labels through 115 and the metro adapter through
				// 116 or 227; getRegionData rebuilds the area popup.
				getData(1);
				getRegionData();
				getCitySubway(1);
			}

		}
	}
}
