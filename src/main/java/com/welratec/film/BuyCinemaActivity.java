/*
 * Lists the cinemas showing one film and lets the user narrow them by show date, district, metro
 * line or business area, or by a keyword search against a local cinema store. onCreate reads the
 * film and flags from the intent, wires the views in initView, then calls loadCinemaSelector. That
 * call fetches the filter options, builds the four drop-down popups and ends by calling
 * getCinemaData, which fetches cinemas for the current regionCode, lineCode, busiCode and showDate
 * and hands them to initCinameList. Each popup pick sets one location code, clears the other two
 * and fetches again, so at most one location filter is sent at a time. Touch and scroll callbacks
 * slide the search bar and filter bar, and tapping a row opens CinemaDetailActivity with the
 * chosen cinema and the dates up to the selected one.
 */
package com.welratec.film;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratec.film.adapter.AreaLineAdapter;
import com.welratec.film.adapter.BusinessAdapter;
import com.welratec.film.adapter.BuyTicketAdpter;
import com.welratec.film.adapter.DayAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.AreaInfo;
import com.welratec.film.entity.BusinessInfo;
import com.welratec.film.entity.CinemaInfo;
import com.welratec.film.entity.CinemaList;
import com.welratec.film.entity.CinemaSeletorList;
import com.welratec.film.entity.LineInfo;
import com.welratec.film.sqlite.CinemaInfoService;
import com.welratec.film.util.DateUtil;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.GeoUtil;
import com.welratec.film.util.PingYinUtil;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.film.view.BusinessSideBar;
import com.welratec.film.view.ClearEditText;
import com.welratec.lib.logger.SpiderLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The class handles the cinema list's taps, scrolls and touches. initView also passes it as the
 * click listener for the filter bars and buttons, and onClick dispatches those clicks by view id.
 */
public class BuyCinemaActivity extends BaseActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener, View.OnTouchListener {
	// 商圈编码首字母索引
	private HashMap<String, Integer> alphaIndexer = new HashMap<String, Integer>();
	private BuyTicketAdpter adapter;
	/**
	 * The three location filters sent to getCinemaList; an empty string means no filter. Every
	 * popup handler sets at most one of them and clears the other two.
	 */
	private String regionCode = "";
	private String lineCode = "";
	private String busiCode = "";
	/**
	 * Parallel arrays built by initMetroPopWindows: lineArray[i] is the label shown and
	 * lineCodeArray[i] is the code sent for the same line.
	 */
	private String[] lineArray;
	private String[] lineCodeArray;
	private LayoutInflater layoutInflater;
	// 标记传送过来的值
	private String filmId;
	private String filmName;
	/**
	 * Date value sent with both requests; taken from the first sorted entry on the first load and
	 * from the date popup afterwards.
	 */
	private String showDate = "";
	/**
	 * Date values from the earliest up to the selected one, in sorted order; passed to
	 * CinemaDetailActivity.
	 */
	private List<String> dateList = new ArrayList<String>();
	/**
	 * True until the first ACTION_MOVE of a gesture records startY; ACTION_UP sets it back so the
	 * next gesture records a fresh start.
	 */
	private boolean scrollFlag = true;
	private CinemaInfoService cinemaInfoDao;
	/**
	 * Last non-empty server result; it is redrawn when the search box is cleared and when
	 * refreshCinemaList fires.
	 */
	private List<CinemaInfo> cinemaInfo;
	private TextView dateTv, areaTv, metroTv, businessTv;
	private RelativeLayout dateRl, areaRl, metroRl, businessRl;
	private ListView cinemaLv;
	private LinearLayout areaAllLl;
	private PopupWindow datePw, areaPw, metroPw, businessPw;
	private ClearEditText clearEdit;
	private LinearLayout cinemaSearchLl;
	private float startY = 0;
	/**
	 * isVisible is true while the search bar is slid into view; isTop is true while the first list
	 * row is visible.
	 */
	private boolean isVisible;
	private boolean isTop;
	/**
	 * True while the search box holds text; read by onItemClick.
	 */
	private boolean isSearch = false;
	/**
	 * Parallel arrays built by initAreaPopWindows: the display name and the region code for the
	 * same position.
	 */
	private String[] areaHanziNum;
	private String[] areaPinyin;
	private View noDataView;
	private List<CinemaInfo> searchInfo;
	private String dateId = "";
	/**
	 * Date entries sorted ascending; positions in the date popup index directly into this array.
	 */
	private String[] showArray;
	/**
	 * When true, back navigation asks for confirmation through showDateDialog instead of finishing
	 * at once.
	 */
	private boolean isdating;
	private boolean isPrivateMessage;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);									
		setContentView(R.layout.buycinema_activity);
		cinemaInfoDao = CinemaInfoService.getIntance(this);
		layoutInflater = getLayoutInflater();
		filmId = getIntent().getStringExtra("filmId");
		filmName = getIntent().getStringExtra("filmName");
		dateId = getIntent().getStringExtra("dateId");
		isdating = getIntent().getBooleanExtra("isdating", false);
		isPrivateMessage = getIntent().getBooleanExtra("isPrivateMessage", false);
		// The activity is handed to MainApplication.addDateActivity only when the intent flags it
		// as coming from a private message.
		if (isPrivateMessage) {
			MainApplication.getInstances().addDateActivity(this);
		}
		initView();
		// An empty date with isClickItem false lets the selector response choose the default show
		// date and build the date popup.
		loadCinemaSelector("",false);
	}
	
	/**
	 * Requests cinemas for the current filters. When the network is unavailable, it shows the
	 * reload view and sends no request. onFinish closes the progress bar on success and on
	 * failure.
	 */
	private void getCinemaData() {
		showProgressbar();

		if(!DeviceInfo.isNetAvailable(getApplicationContext())){
			closeProgressbar();
			noDataView.setVisibility(View.VISIBLE);
			return;
		}
		
		final long startTime = System.currentTimeMillis();
		MainApplication.getRequestUtil().getCinemaList(getApplicationContext(), regionCode, lineCode, busiCode, "",
				filmId, showDate, new FastJsonTextHttpRespons<CinemaList>(CinemaList.class) {

					@Override
					public void onSuccess(int responseCode, CinemaList resultBean) {

						// Only a result code of "0" is handled; any other code leaves the list as
						// it was.
						if ( resultBean != null&& resultBean.getResult().equals("0")) {

							if (resultBean.getCinemaInfo() != null) {
								
								// A non-empty list is stored, rendered and copied to the local
								// store in the background, where showResult later searches it. An
								// empty list only shows a toast and keeps the filters.
								if(resultBean.getCinemaInfo().size()>0){
									cinemaInfo = resultBean.getCinemaInfo();
									// 显示UI
									findViewById(R.id.cinema_linearlayout).setVisibility(View.VISIBLE);
									// 把searcrVeiw显示出来
									findViewById(R.id.cinemaparent).setVisibility(View.VISIBLE);
									// 加载影院列表
									initCinameList(resultBean.getCinemaInfo());
									saveFilmInfo(resultBean.getCinemaInfo());
								}else{
									ToastUtil.showToast(getApplicationContext(), "暂无数据，请稍后重试", 2000);
								}
								
							} 
							else {
								// A missing cinema list clears all four filters, including
								// showDate, so the next fetch is unfiltered.
								ToastUtil.showToast(getApplicationContext(), "暂无数据，请稍后重试", 2000);

								lineCode = "";
								regionCode = "";
								busiCode = "";
								showDate = "";

							}
						}
						

					}

					@Override
					public void onFailure(int responseCode, Throwable throwable) {
						// Failure shows the reload view; tapping it calls loadCinemaSelector again
						// through onClick.
						SpiderLogger.getLogger().i("getCinemaData", throwable.toString());
						noDataView.setVisibility(View.VISIBLE);
					}

					@Override
					public void onFinish() {
						closeProgressbar();						
						long endTime = System.currentTimeMillis();
						SpiderLogger.getLogger().i("getCinemaData", StringUtil.getConsumedTime(startTime, endTime));
					}
				});

	}

	// 列表影院
	protected void initCinameList(List<CinemaInfo> cinemaInfo) {

		// distanceList is cleared first because setCinemaListDistance appends to it; without this,
		// rows from the previous result would remain.
		distanceList.clear();
		setCinemaListDistance(cinemaInfo);
		if (adapter == null) {
			// The adapter is created once around distanceList. Later calls hand it the same list
			// again and notify it of the change.
			adapter = new BuyTicketAdpter(getApplicationContext(), distanceList);
			cinemaLv.setAdapter(adapter);
		} else {
			adapter.setCinemaBeans(distanceList);
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Fetches the filter options for the film on the given date. With isClickItem false, the
	 * response also sets showDate and builds the date popup; the date popup passes true so the
	 * user's date is kept. A "0" result ends in getCinemaData, which closes the progress bar; any
	 * other result closes it here.
	 */
	public void loadCinemaSelector(String showDtae, final boolean isClickItem) {
		showProgressbar();
		
		if(!DeviceInfo.isNetAvailable(getApplicationContext())){
			closeProgressbar();
			noDataView.setVisibility(View.VISIBLE);
			return;
		}
		
		final long startTime = System.currentTimeMillis();
		MainApplication.getRequestUtil().getCinemaSeletor(getApplicationContext(), filmId, showDtae,
				new FastJsonTextHttpRespons<CinemaSeletorList>(CinemaSeletorList.class) {

					@Override
					public void onSuccess(int responseCode, CinemaSeletorList resultBean) {

						if (resultBean != null) {
							if ("0".equals(resultBean.getResult())) {
								// 暂无数据gone
								noDataView.setVisibility(View.GONE);
								// 区域列表
								if (resultBean.getRegionInfo() != null && resultBean.getRegionInfo().size() > 0) {
									initAreaPopWindows(resultBean.getRegionInfo());
								}
								// Only the first load, when isClickItem is false, takes the date
								// from the response; a date chosen in the popup is left alone.
								if (!isClickItem) {
									// Any parse error while reading the dates is logged and
									// skipped, and the metro and business popups are still built.
									try {
										if(!TextUtils.isEmpty(resultBean.getShowDateDes())){
											showArray = resultBean.getShowDateDes().split(";");
											// showDate, dateList and the date label all use the
											// first entry after the ascending sort. Each entry is
											// split as "value,label", so "a,x;b,y" gives value "a"
											// and label "x".
											Arrays.sort(showArray);// 增序
											showDate = showArray[0].split(",")[0];
											dateList.add(showArray[0].split(",")[0]);
											dateTv.setText(Arrays.asList(showArray).get(0).split(",")[1]);
											initDayPopWindows(Arrays.asList(showArray), true);
										}else if(!TextUtils.isEmpty(resultBean.getShowDates())){
											// In this fallback the entries are bare values
											// separated by commas. DateUtil.formatlist supplies
											// the list whose entries are read as "value,label", so
											// the label is taken from index 1.
											showArray = resultBean.getShowDates().split(",");
											Arrays.sort(showArray);// 增序
											showDate = showArray[0];
											dateList.add(showArray[0]);
											List<String> datetemp = DateUtil.formatlist(Arrays.asList(showArray));
											dateTv.setText(datetemp.get(0).split(",")[1]);
											initDayPopWindows(datetemp, false);
										}
										
									} catch (Exception e) {
										SpiderLogger.getLogger().e("BuyCinemaActivity", e.toString());
									}
								}
								// 线路列表
								if (resultBean.getLineInfo() == null || resultBean.getLineInfo().size() == 0) {
									metroRl.setVisibility(View.GONE);
								} else {
									metroRl.setVisibility(View.VISIBLE);
									initMetroPopWindows(resultBean.getLineInfo());
								}
								// 商圈列表
								if (resultBean.getBusiInfo() != null && resultBean.getBusiInfo().size() > 0) {
									businessRl.setVisibility(View.VISIBLE);
									initBuniessPopWindows(resultBean.getBusiInfo());
								} else {
									businessRl.setVisibility(View.GONE);
								}
								getCinemaData();
							} else {
								closeProgressbar();
								noDataView.setVisibility(View.VISIBLE);
							}
						}

					}

					@Override
					public void onFailure(int responseCode, Throwable throwable) {
						closeProgressbar();
						noDataView.setVisibility(View.VISIBLE);
						SpiderLogger.getLogger().i("loadCinemaSelector", throwable.toString());
					}

					@Override
					public void onFinish() {
						long endTime = System.currentTimeMillis();
						SpiderLogger.getLogger().i("loadCinemaSelector", StringUtil.getConsumedTime(startTime, endTime));
					}
				});
	}

	/**
	 * Builds the date popup from "value,label" entries and shows their labels. isInterTime is true
	 * when showArray entries carry "value,label" and false when they are bare values, which
	 * decides how a tapped position becomes showDate.
	 */
	protected void initDayPopWindows(final List<String> list , final boolean isInterTime) {

		if (list == null || list.size() == 0)
			return;
		View views = getLayoutInflater().inflate(R.layout.default_popwindow_layout, null);
		ListView daylistview = (ListView) views.findViewById(R.id.category_listview);
		daylistview.setDividerHeight(0);
		daylistview.setFocusable(false);
		daylistview.setFocusableInTouchMode(true);
		views.findViewById(R.id.space_view).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (datePw != null) {

					if (dateRl.isSelected()) {
						dateRl.setSelected(false);
					}
					closePopupWindow(datePw);
				}
			}
		});
		final DayAdapter adapter = new DayAdapter(list, this, R.layout.default_item);
		
		// The first entry is highlighted, matching the default showDate chosen from showArray[0].
		String[] dayTime = list.get(0).split(",");
		adapter.setSelectedtext(dayTime[1]);
		
		daylistview.setAdapter(adapter);
		adapter.setmOnItemClickListener(new DayAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				closePopupWindow(datePw);
				areaTv.setText("区域");
				metroTv.setText("地铁");
				businessTv.setText("商圈");
				dateRl.setSelected(false);
				dateTv.setText(list.get(position).split(",")[1]);
				adapter.setSelectedtext(list.get(position).split(",")[1]);
				adapter.notifyDataSetChanged();
				// The popup position indexes showArray, so the list must be in the same order as
				// showArray. Example: showArray ["a,x","b,y","c,z"]; tapping position 1 sets
				// showDate "b" and dateList ["a","b"].
				if(isInterTime){
					showDate = showArray[position].split(",")[0];
				}else{
					showDate = showArray[position];
				}
				dateList.clear();
				for (int i = 0; i <= position; i++) {
					if(isInterTime){
						dateList.add(showArray[i].split(",")[0]);
					}else{
						dateList.add(showArray[i]);
					}
				}
				// The location filters are cleared because the area, metro and business options
				// are reloaded for the new date.
				lineCode = "";
				regionCode = "";
				busiCode = "";
				// 在此处调用场次选择
				loadCinemaSelector(!TextUtils.isEmpty(showDate) ? showDate : "", true);
				getCinemaData();
			}
		});

		datePw = new PopupWindow(views, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * The first business entry is treated as the "all" row: its name labels the header view, and
	 * it is removed from busiInfo before the index and adapter are built. The caller's list is
	 * changed by that removal.
	 */
	protected void initBuniessPopWindows(final List<BusinessInfo> busiInfo) {
		if (busiInfo == null || busiInfo.size() == 0)
			return;
		businessTv.setText("商圈");
		View views = layoutInflater.inflate(R.layout.business_popwindow, null);
		final ListView listview = (ListView) views.findViewById(R.id.listview);
		View viewHead = layoutInflater.inflate(R.layout.business_head, null);
		// The header row clears all three location filters and fetches cinemas again.
		viewHead.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				areaTv.setText("区域");
				metroTv.setText("地铁");
				businessTv.setText("商圈");
				if (businessPw != null) {
					closePopupWindow(businessPw);
				}
				businessRl.setSelected(false);

				busiCode = "";
				lineCode = "";
				regionCode = "";
				getCinemaData();
			}
		});
		TextView textView = (TextView) viewHead.findViewById(R.id.head_tv);
		textView.setText(busiInfo.get(0).getBusiName());
		listview.addHeaderView(viewHead);
		BusinessSideBar sideBar = (BusinessSideBar) views.findViewById(R.id.myview);
		// "全部" jumps to the top. Any other letter found in alphaIndexer jumps to its index plus
		// one, because the header view occupies list position 0.
		sideBar.setOnTouchingLetterChangedListener(new BusinessSideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				if (s.equals("全部")) {
					listview.setSelection(0);
				}

				if (alphaIndexer.get(s) != null) {
					int position = alphaIndexer.get(s);
					listview.setSelection(position + 1);
				}
			}
		});
		busiInfo.remove(0);
		alphaIndexer.clear();
		// 从第二个开始
		for (int i = 0; i < busiInfo.size(); i++) {
			String currentCityCode = busiInfo.get(i).getBusiCode().substring(0, 1);
			String previewCityCode;
			if ((i - 1) >= 0) {
				previewCityCode = busiInfo.get(i - 1).getBusiCode().substring(0, 1);
			} else {
				previewCityCode = "";
			}
			if (!previewCityCode.equals(currentCityCode)) {
				alphaIndexer.put(busiInfo.get(i).getBusiCode().substring(0, 1), i);
			}
		}
		views.findViewById(R.id.view_space).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (businessPw != null) {
					closePopupWindow(businessPw);
					businessRl.setSelected(false);
				}
			}
		});
		BusinessAdapter adapter = new BusinessAdapter(getApplicationContext(), busiInfo);
		listview.setAdapter(adapter);
		adapter.setOnClickListener(new BusinessAdapter.OnClickListener() {

			@Override
			public void onClick(View v, int position) {
				// Adapter positions index busiInfo after the header removal. A name such as "X(5)"
				// shows as "X"; a "(" at index 0 is not trimmed.
				String buniessName = busiInfo.get(position).getBusiName();
				if (buniessName.indexOf("(") > 0) {
					buniessName = buniessName.substring(0, buniessName.indexOf("("));
				}
				areaTv.setText("区域");
				metroTv.setText("地铁");
				businessTv.setText(buniessName);
				businessRl.setSelected(false);

				busiCode = busiInfo.get(position).getBusiCode();
				lineCode = "";
				regionCode = "";
				closePopupWindow(businessPw);
				getCinemaData();
			}
		});
		businessPw = new PopupWindow(views, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Copies the line names and codes into the parallel arrays and highlights the first entry.
	 * Picking position 0 resets the bar label to "地铁" but still sends lineCodeArray[0] as the line
	 * code.
	 */
	protected void initMetroPopWindows(List<LineInfo> lineInfo) {
		if (lineInfo == null || lineInfo.size() == 0)
			return;
		int s = lineInfo.size();
		lineArray = new String[s];
		lineCodeArray = new String[s];
		for (int i = 0; i < s; i++) {
			lineArray[i] = lineInfo.get(i).getLineName();
			lineCodeArray[i] = lineInfo.get(i).getLineCode();
		}
		metroTv.setText("地铁");
		View views = layoutInflater.inflate(R.layout.default_popwindow_layout, null);
		ListView metrolistview = (ListView) views.findViewById(R.id.category_listview);
		metrolistview.setDividerHeight(0);
		metrolistview.setFocusable(false);
		metrolistview.setFocusableInTouchMode(true);
		views.findViewById(R.id.space_view).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (metroPw != null) {
					closePopupWindow(metroPw);
					metroRl.setSelected(false);
				}
			}
		});
		final AreaLineAdapter metroAdapter = new AreaLineAdapter(getApplicationContext(), R.layout.default_item, lineArray);
		if(metroAdapter.getCount() > 0){
			metroAdapter.setSelectedtext(lineArray[0]);
		}
		metrolistview.setAdapter(metroAdapter);
		metroAdapter.setOnItemClickListener(new AreaLineAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				closePopupWindow(metroPw);
				areaTv.setText("区域");
				metroRl.setSelected(false);
				businessTv.setText("商圈");

				String str = lineArray[position];
				metroAdapter.setSelectedtext(str);
				metroAdapter.notifyDataSetChanged();
				// The text from the first "(" onward is dropped from the bar label only; the
				// highlighted text in the popup keeps the full name.
				if (str.indexOf("(") > 0) {

					str = str.substring(0, str.indexOf("("));
				}
				if (position == 0) {
					metroTv.setText("地铁");
				} else {
					metroTv.setText(str);
				}
				lineCode = lineCodeArray[position];
				regionCode = "";
				busiCode = "";
				getCinemaData();
				
			}
		});

		metroPw = new PopupWindow(views, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Any open area popup is dismissed before its reference is replaced, so the old window is not
	 * left on screen.
	 */
	protected void initAreaPopWindows(List<AreaInfo> regionInfo) {
		if (regionInfo == null || regionInfo.size() == 0)
			return;
		closePopupWindow(areaPw);
		int s = regionInfo.size();
		areaHanziNum = new String[s];
		areaPinyin = new String[s];
		for (int i = 0; i < regionInfo.size(); i++) {
			AreaInfo regionBean = regionInfo.get(i);
			// If either getter throws, the code is read again through
			// PingYinUtil.converterToSpell.
			try {
				areaPinyin[i] = regionBean.getRegionCode();
				areaHanziNum[i] = regionBean.getRegionName();
			} catch (Exception e) {
				areaPinyin[i] = PingYinUtil.converterToSpell(regionBean.getRegionCode());
				areaHanziNum[i] = regionBean.getRegionName();
			}
		}
		areaTv.setText("区域");
		View views = layoutInflater.inflate(R.layout.default_popwindow_layout, null);
		ListView areaLv = (ListView) views.findViewById(R.id.category_listview);
		areaLv.setDividerHeight(0);
		areaLv.setDivider(null);
		views.findViewById(R.id.space_view).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (areaPw != null) {
					closePopupWindow(areaPw);
					areaRl.setSelected(false);
				}
			}
		});
		final AreaLineAdapter areasAdapter = new AreaLineAdapter(getApplicationContext(), R.layout.default_item,
				areaHanziNum);
		if(areasAdapter.getCount() > 0){
			areasAdapter.setSelectedtext(areaHanziNum[0]);
		}
		areaLv.setAdapter(areasAdapter);
		areasAdapter.setOnItemClickListener(new AreaLineAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				metroTv.setText("地铁");

				businessTv.setText("商圈");
				String Num = areaHanziNum[position];
				areasAdapter.setSelectedtext(Num);
				areasAdapter.notifyDataSetChanged();
				// 影院数为(0)的区域不可选
				if (Num.indexOf("(") < 0 || !Num.substring(Num.indexOf("("), Num.lastIndexOf(")") + 1).equals("(0)")) {

					closePopupWindow(areaPw);
					areaRl.setSelected(false);
					String str = areaHanziNum[position];
					if (str.indexOf("(") > 0) {
						str = str.substring(0, str.indexOf("("));
					}

					// Position 0 resets the label to "区域" but still sends areaPinyin[0] as the
					// region code.
					if (position == 0) {
						areaTv.setText("区域");
					} else {
						areaTv.setText(str);
					}

					regionCode = areaPinyin[position];
					lineCode = "";
					busiCode = "";
					getCinemaData();
				}
			}
		});
		areaPw = new PopupWindow(views, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	/*
	 * 初始化视图
	 */
	@SuppressLint("NewApi")
	private void initView() {

		setTitle(filmName, R.color.eva_select, true);
		
		dateRl = (RelativeLayout) findViewById(R.id.day_lay);
		areaRl = (RelativeLayout) findViewById(R.id.ll_area);
		metroRl = (RelativeLayout) findViewById(R.id.line_lay);
		businessRl = (RelativeLayout) findViewById(R.id.business_lay);
		businessTv = (TextView) findViewById(R.id.business_textview);
		dateTv = (TextView) findViewById(R.id.day_textview);
		areaTv = (TextView) findViewById(R.id.area_textview);
		metroTv = (TextView) findViewById(R.id.line_textview);
		cinemaLv = (ListView) findViewById(R.id.cinema_listview);
		cinemaSearchLl = (LinearLayout) findViewById(R.id.cinema_search_lay);
		// The search bar starts disabled; setVisibile enables the search text field only while the
		// bar is slid into view.
		cinemaSearchLl.setEnabled(false);
		areaAllLl = (LinearLayout) findViewById(R.id.area_all_lay);
		clearEdit = (ClearEditText) findViewById(R.id.cinema_search_edittext);
		noDataView = (LinearLayout) findViewById(R.id.reload_linearlayout);
		cinemaLv.setOnScrollListener(this);
		cinemaLv.setOnTouchListener(this);
		cinemaLv.setOnItemClickListener(this);
		dateRl.setOnClickListener(this);
		areaRl.setOnClickListener(this);
		metroRl.setOnClickListener(this);
		businessRl.setOnClickListener(this);
		noDataView.setOnClickListener(this);
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.ll_go_home).setOnClickListener(this);
		setTextChange();

	}

	/**
	 * Typing searches on every change. Clearing the text shows the filter bar again and redraws
	 * the last server result.
	 */
	private void setTextChange() {
		// 搜索
		clearEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					if (s.length() > 0) {

						isSearch = true;
						String keyword = String.valueOf(s).trim();
						showResult(keyword);

					} else if (s.length() <= 0) {
						isSearch = false;
						areaAllLl.setVisibility(View.VISIBLE);
						initCinameList(cinemaInfo);
					}
				} catch (Exception e) {
					SpiderLogger.getLogger().e("BuyCinemaActivity", e.toString());
				}
			}
		});
		// The IME search action or the Enter key runs showResult with the untrimmed text. The
		// method returns true for any action, so the event is always consumed.
		clearEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				String keyword = "";
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {

					keyword = v.getText().toString();

				} else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

					keyword = v.getText().toString();
				}
				if (!"".equals(keyword) && keyword != null) {
					showResult(keyword);
				}
				return true;
			}
		});
	}

	/**
	 * The rows actually shown. The adapter holds this list, and onItemClick reads the tapped
	 * cinema from it.
	 */
	private List<CinemaInfo> distanceList = new ArrayList<>();
	/**
	 * Message 0 redraws cinemaInfo. It is sent by refreshCinemaList from a worker thread, so the
	 * redraw runs on the thread that created this handler.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				initCinameList(cinemaInfo);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 计算距离
	 * 
	 * @param list
	 */
	private void setCinemaListDistance(List<CinemaInfo> list) {
		// Appends every cinema in list to distanceList exactly once, in input order, and sets each
		// one's distance. Distance is calculated only when a stored location exists: a latitude of
		// 0.0 or 4.9E-324, or a longitude of 0.0, leaves every distance at 0.
		if (list != null) {
			boolean flag = true;
			if (0.0 == SharedPreferencesUtil.getLocationLatitude(getApplicationContext())
					|| 0.0 == SharedPreferencesUtil.getLocationLongitude(getApplicationContext())
					|| Double.parseDouble("4.9E-324") == SharedPreferencesUtil
							.getLocationLatitude(getApplicationContext())) {
				flag = false;
			}
			double longitude = SharedPreferencesUtil.getLocationLongitude(getApplicationContext());
			double latitude = SharedPreferencesUtil.getLocationLatitude(getApplicationContext());
			try {
				for (int i = 0; i < list.size(); i++) {
					double distance;
					CinemaInfo bean = list.get(i);
					distance = 0;
					// If a cinema's coordinates fail to parse, it is still added to distanceList
					// and gets distance 0.
					try {
						if (flag) {

							if (!StringUtil.isEmpty(bean.getLatitude()) && !StringUtil.isEmpty(bean.getLongitude())) {
								double dLat = Double.valueOf(bean.getLatitude());
								double dLong = Double.valueOf(bean.getLongitude());
								// The parse and the distance calculation come before the add, so a
								// throw there still reaches the catch, which adds the cinema
								// instead.
								distance = GeoUtil.getDistance(latitude, longitude, dLat, dLong);
								distanceList.add(bean);
							} else {
								distanceList.add(bean);
								
							}

						} else {
							distanceList.add(bean);
						}
					} catch (Exception e) {
						distanceList.add(bean);
					}
					// The distance is written onto the bean itself, so the same objects held in
					// cinemaInfo carry it too.
					bean.setDistance(distance);
				}
				
			} catch (Exception e) {
				SpiderLogger.getLogger().e("BuyCinemaActivity", e.toString());
			}

		}
	}



	/**
	 * Searches the local store filled by saveFilmInfo. A null or empty result leaves the displayed
	 * list unchanged, though searchInfo still takes the result.
	 */
	private void showResult(String keyword) {
		List<CinemaInfo> cinemaInfo = cinemaInfoDao.getCinemaList(keyword, "n");

		searchInfo = cinemaInfo;
		if (cinemaInfo != null && !cinemaInfo.isEmpty()) {
			initCinameList(cinemaInfo);
		}
	}

	/**
	 * Each filter bar toggles its own popup through dealpopwindow and then closes and deselects
	 * the other three, so at most one popup is open.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.day_lay:
			dealpopwindow(v, datePw);
			metroRl.setSelected(false);
			areaRl.setSelected(false);
			closePopupWindow(areaPw);
			closePopupWindow(metroPw);
			businessRl.setSelected(false);
			closePopupWindow(businessPw);
			break;
		case R.id.ll_area:
			dealpopwindow(v, areaPw);
			dateRl.setSelected(false);
			metroRl.setSelected(false);
			businessRl.setSelected(false);
			closePopupWindow(metroPw);
			closePopupWindow(businessPw);
			closePopupWindow(datePw);
			break;
		case R.id.line_lay:
			dealpopwindow(v, metroPw);
			areaRl.setSelected(false);
			closePopupWindow(areaPw);
			dateRl.setSelected(false);
			businessRl.setSelected(false);
			closePopupWindow(businessPw);
			closePopupWindow(datePw);
			break;
		case R.id.business_lay:
			dealpopwindow(v, businessPw);
			areaRl.setSelected(false);
			closePopupWindow(areaPw);
			dateRl.setSelected(false);
			metroRl.setSelected(false);
			closePopupWindow(metroPw);
			closePopupWindow(datePw);
			break;
		case R.id.reload_linearlayout:
			noDataView.setVisibility(View.GONE);
			// The reload view repeats the full first load, including choosing the default date.
			loadCinemaSelector("",false);
			break;
		case R.id.ll_back:
			// When isdating is set, leaving must be confirmed in showDateDialog.
			if(!isdating){
				finish();
			}else{
				showDateDialog();
			}
			break;
		case R.id.ll_go_home:
			Intent intent = new Intent(BuyCinemaActivity.this, MainActivity.class);
			startActivity(intent);
			finish();			
			break;
		}

	}
	
	/**
	 * The negative button only dismisses the dialog; the positive button also finishes the
	 * activity.
	 */
	private void showDateDialog() {
		new AlertDialog.Builder(this)
		.setTitle(getResources().getString(R.string.date_prompt))
		.setMessage(getResources().getString(R.string.date_cancel_string))
		.setNegativeButton(getResources().getString(R.string.date_no), 
				new DialogInterface.OnClickListener() {

					@SuppressWarnings("deprecation")
					@Override
					public void onClick(DialogInterface dialog, int which) {
										
						dialog.dismiss();					
					}
				})
		.setPositiveButton(getResources().getString(R.string.date_yes), new DialogInterface.OnClickListener() {

					@SuppressWarnings("deprecation")
					@Override
					public void onClick(DialogInterface dialog, int which) {
										
						dialog.dismiss();
						finish();					
					}
				})
		.create()
		.show();
	}

	/**
	 * 保存影院信息
	 */
	private void saveFilmInfo(final List<CinemaInfo> cinemalist) {
		// The insert runs on a new thread so the database write stays off the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				cinemaInfoDao.insertCinemaInfo(cinemalist, false);
			}
		}).start();

	}

	private void showPopWindow(View view, PopupWindow popupWindow) {
		if (popupWindow != null) {
			popupWindow.update();
			// The popup drops below the tapped bar, offset 10 pixels to the right.
			popupWindow.showAsDropDown(view, 10, 0);
		}

	}

	private void closePopupWindow(PopupWindow popwindow) {
		if (popwindow != null) {
			popwindow.dismiss();
		}
	}
	/**
	 * Toggles the popup and keeps the bar's selected state matching it. When the popup is null,
	 * nothing is shown but the bar is still marked selected.
	 */
	private void dealpopwindow(View belowtheView, PopupWindow popupwindow) {

		if (popupwindow != null && popupwindow.isShowing()) {

			closePopupWindow(popupwindow);
			belowtheView.setSelected(false);
		} else {

			showPopWindow(belowtheView, popupwindow);
			belowtheView.setSelected(true);
		}
	}

	@Override
	public String getPage() {
		return "BuyCinemaActivity";
	}

	// 根据列表滑动方向移动搜索栏和筛选栏
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The first ACTION_MOVE of a gesture records startY, and ACTION_UP compares it with the
		// release point. Example: startY 100 and endY 150 give deltaY 50, which exceeds 20, so at
		// the top of the list the bars slide into view. A deltaY below -20 slides them back.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			float endY = event.getY();
			float deltaY = endY - startY;
			scrollFlag = true;

			if (isTop && !isVisible && deltaY > 20) {

				// The search bar moves down by its own height and the filter bar moves up by its
				// own height.
				viewMove(cinemaSearchLl, cinemaSearchLl.getHeight(), "translationY");
				viewMove(areaAllLl, -areaAllLl.getHeight(), "translationY");
				setVisibile(true);
				isVisible = true;
			} else if (isVisible && deltaY < -20) {
				viewMove(cinemaSearchLl, 0, "translationY");
				viewMove(areaAllLl, 0, "translationY");
				setVisibile(false);
				isVisible = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (scrollFlag) {
				startY = event.getY();
				scrollFlag = false;
			}
			break;
		}
		// Returning false lets the ListView handle the touch and keep scrolling.
		return false;
	}

	private void setVisibile(boolean visibile) {

		// The search text field is enabled exactly when the four filter bars are disabled.
		clearEdit.setEnabled(visibile);

		dateRl.setEnabled(!visibile);
		areaRl.setEnabled(!visibile);
		metroRl.setEnabled(!visibile);
		businessRl.setEnabled(!visibile);
	}

	private void viewMove(View view, int y, String xOy) {

		// Animates the property to the absolute value y over 300 ms, so 0 returns the view to its
		// laid-out position.
		ObjectAnimator.ofFloat(view, xOy, y).setDuration(300).start();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// isTop gates the slide-in in onTouch, which only happens while the first row is visible.
		if (firstVisibleItem == 0) {
			isTop = true;
		} else {
			isTop = false;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// CinemaDetailActivity reports through resultCode 1 and the "ismark" extra. The request
		// code is not checked.
		if (resultCode == 1 && data != null) {
			boolean isMark = data.getBooleanExtra("ismark", false);
			if (isMark) {
				if (cinemaInfo != null && cinemaInfo.size() > 0) {
					refreshCinemaList();
				}
			}
		}

	}

	// 刷新影院列表
	public void refreshCinemaList() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The 70 ms delayed message hands the redraw to handler instead of touching views
				// from this worker thread.
				handler.sendEmptyMessageDelayed(0, 70);
			}
		}).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			// When isdating is false, the activity finishes and the key also falls through to the
			// default handling. When it is true, the dialog is shown and the key is consumed.
			if(!isdating){
				finish();
			}else{
				showDateDialog();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Passes the date, film, chosen cinema and dateList to CinemaDetailActivity. Request code
		// 1 lets onActivityResult refresh the list.
		Intent intent = new Intent(BuyCinemaActivity.this, CinemaDetailActivity.class);
		intent.putExtra("showdate", showDate);
		intent.putExtra("filmId", filmId);
		intent.putExtra("filmName", filmName);
		intent.putExtra("dateId", dateId);
		intent.putExtra("isdating", isdating);
		// The tapped row is taken from distanceList, which holds the rows in the order the list
		// was shown.
		if (isSearch) {
			if (!distanceList.isEmpty()) {
				intent.putExtra("cinemainfo", distanceList.get(position));
			}

		} else {
			intent.putExtra("cinemainfo", distanceList.get(position));
		}

		// dateList is created as an ArrayList, so this cast holds.
		intent.putExtra("dateList", (ArrayList<String>)dateList);
		intent.putExtra("intype", 1);
		intent.putExtra("isPrivateMessage", isPrivateMessage);
		startActivityForResult(intent, 1);
	}
}
