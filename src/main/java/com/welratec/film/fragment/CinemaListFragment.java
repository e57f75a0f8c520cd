/*
 * Shows the cinemas of the chosen city in a list that can be narrowed by at most one of three
 * filters: area, metro line or business district. onCreateView builds the views and calls
 * loadCinemaSelector, which gets the filter options from the network or from a SharedPreferences
 * copy. fillSelector turns those options into three popup windows and then calls getCinemaList,
 * which sends the current regionCode, lineCode and busiCode and hands the reply to fillCinema;
 * initCinameList and setAdapter then show it. Picking a filter clears the other two codes and
 * fetches again. The search box queries a local SQLite copy that saveFilmInfo writes, and
 * isFromSearch changes how a row tap is resolved.
 */
package com.welratec.film.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.welratec.film.CinemaDetailActivity;
import com.welratec.film.CityListActivity;
import com.welratec.film.MainActivity;
import com.welratec.film.NearByActivity;
import com.welratec.film.R;
import com.welratec.film.adapter.AreaLineAdapter;
import com.welratec.film.adapter.BusinessAdapter;
import com.welratec.film.adapter.CinemaListAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.AreaInfo;
import com.welratec.film.entity.BusinessInfo;
import com.welratec.film.entity.CinemaInfo;
import com.welratec.film.entity.CinemaList;
import com.welratec.film.entity.CinemaSeletorList;
import com.welratec.film.entity.LineInfo;
import com.welratec.film.sqlite.CinemaInfoService;
import com.welratec.film.sqlite.CinemaService;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.GeoUtil;
import com.welratec.film.util.JSONUtil;
import com.welratec.film.util.PingYinUtil;
import com.welratec.film.util.PixelUtil;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.film.view.BusinessSideBar;
import com.welratec.film.view.ClearEditText;
import com.welratec.lib.logger.SpiderLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the cinemas of the selected city, filterable by area, metro line and business district.
 */
public class CinemaListFragment extends BaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener,AbsListView.OnScrollListener,View.OnTouchListener{
	/**
	 * Root view given to onCreateView; every findViewById here goes through it, so it must be set
	 * before initView runs.
	 */
	private View v;
	private ListView cinemaLv;
	/** The cinema view by area. */
	private RelativeLayout areaRl;
	/** The cinema view by metro. */
	private RelativeLayout metroRl;
	/** The cinema view by business. */
	private RelativeLayout businessRl;
	private TextView businessTv;
	private TextView areaTv;
	private TextView metroTv;
	/**
	 * Last full result from getCinemaList. It is shown again when the search text is cleared, and
	 * search results point back into it through their cinema index.
	 */
	private List<CinemaInfo> allCinemaList;
	private CinemaListAdapter adapter;
	private TextView cityTv;
	private ImageView alexIv;
	private View footView;
	private TextView nearby_textView;
	/** The cinema view by no Search. */
	private LinearLayout cinemaNoSearchLl;
	/** The cinema view by Search. */
	private LinearLayout cinemaSearchLl;
	private ClearEditText clearEdit;
	/**
	 * Same value as CITY_ACTIVITY_CODE. onActivityResult tests it against the result code, not the
	 * request code, to spot a reply from the detail screen.
	 */
	public static final int REQUEST_DETAIL = 1;
	/**
	 * Set by fillSelector from whether the selector has any metro lines; it is passed to the list
	 * adapter and shows or hides the footer's help row.
	 */
	private boolean isHaveline = false;
	/**
	 * Last selector data applied; onClick checks it before opening any filter popup.
	 */
	private CinemaSeletorList cinemaSeletorList;
	/** The Constant CITY_ACTIVITY_CODE. */
	public static final int CITY_ACTIVITY_CODE = 1;
	private MainActivity mainActivity;
	/** key by first letter, value by business position in listview. */
	private HashMap<String, Integer> alphaIndexer = new HashMap<String, Integer>();
	/**
	 * Region codes, parallel to areaHanziNum: the same index gives the code sent as regionCode and
	 * the label shown in the popup.
	 */
	private String[] areaPinyin;
	private String[] areaHanziNum;
	/**
	 * The three filter codes; an empty string means no filter. Every filter pick sets one code and
	 * clears the other two, so at most one is non-empty after a pick.
	 */
	private String regionCode = "";
	private String lineCode = "";
	private String busiCode = "";
	/**
	 * Metro line names and codes, filled by initMetroPopWindows at matching indexes.
	 */
	private String[] lineArray;
	private String[] lineCodeArray;
	private PopupWindow areaPw,businessPw,metroPw;
	/**
	 * The list the cinema adapter actually shows. initCinameList clears and refills it, so the
	 * adapter keeps the same list object.
	 */
	private List<CinemaInfo> distanceList = new ArrayList<CinemaInfo>();
	/**
	 * Starting value only; changeCity replaces it with the stored selected city code.
	 */
	private String cinemaListCityCode = "shanghai";
	private CinemaInfoService cinemaInfoDao;
	private CinemaMarkChangeBroadcast markBroadcast;
	/**
	 * True while the list shows local search results; onItemClick then maps a row back to
	 * allCinemaList.
	 */
	private boolean isFromSearch;
	/**
	 * True while the pull-down gesture has slid the search bar into view.
	 */
	private boolean isVisible;
	/**
	 * Kept by onScroll; a pull-down gesture only reveals search when the first row is visible.
	 */
	private boolean isTop;
	private View noDataView;
	private LayoutInflater layoutInflater;
	private LinearLayout areaAllLl;
	/**
	 * scrollFlag lets startY be taken only from the first ACTION_MOVE of each gesture; ACTION_UP
	 * sets it back to true.
	 */
	private boolean scrollFlag = true;
	private float startY = 0;
	/**
	 * Only the first successful list reply of this fragment instance is written to
	 * SharedPreferences, so the offline fallback shows that list whatever filter is set now.
	 */
	private boolean isCached = false;

	public String getCinemaListCityCode() {
		return cinemaListCityCode;
	}
	public void setCinemaListCityCode(String cinemaListCityCode) {
		// Logs each new city code before storing it.
		SpiderLogger.getLogger().i("cinemaListCityCode", cinemaListCityCode);
		this.cinemaListCityCode = cinemaListCityCode;
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Casting here means the fragment only works inside MainActivity; any other host throws
		// ClassCastException.
		mainActivity = (MainActivity) activity;

	}
	@Override
	protected void onCreateView(View v) {
		this.v = v;
		mainActivity = (MainActivity) getActivity();
		// The inflater and the DAO are fetched before initView, because the popup builders and the
		// search code use them.
		layoutInflater = mainActivity.getLayoutInflater();
		cinemaInfoDao = CinemaInfoService.getIntance(mainActivity);
		initView();// 初始化view
		// Needs noDataView and the other views from initView, so it must run after it.
		loadCinemaSelector();// 初始化筛选
		registerReceiver();

	}

	@Override
	protected int getLayoutId() {
		return R.layout.cinema_list_fragment;
	}

	private void registerReceiver() {
		markBroadcast = new CinemaMarkChangeBroadcast();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.welratec.film.markcinmeachanged");
		// The receiver is unregistered in onDestroy; without that the activity would keep a
		// reference to this fragment.
		getActivity().registerReceiver(markBroadcast, filter);
	}

	private void initView() {

		cityTv = (TextView) v.findViewById(R.id.city_name_textview);
		cinemaLv = (ListView) v.findViewById(R.id.cinema_listview);
		areaRl = (RelativeLayout) v.findViewById(R.id.ll_area);
		metroRl = (RelativeLayout) v.findViewById(R.id.line_lay);
		businessRl = (RelativeLayout) v.findViewById(R.id.business_lay);
		businessTv = (TextView) v.findViewById(R.id.business_textview);
		areaTv = (TextView) v.findViewById(R.id.area_textview);
		metroTv = (TextView) v.findViewById(R.id.line_textview);
		alexIv = (ImageView) v.findViewById(R.id.alex_imageview);
		// Inflated without a parent and added as the list footer before any adapter is set.
		footView = getActivity().getLayoutInflater().inflate(
				R.layout.cinema_foot, null);
		nearby_textView = (TextView) v.findViewById(R.id.nearby);
		cinemaSearchLl = (LinearLayout) v.findViewById(R.id.cinema_search_lay);
		cinemaNoSearchLl = (LinearLayout) v
				.findViewById(R.id.cinema_no_search_lay);
		areaAllLl = (LinearLayout) v.findViewById(R.id.area_all_lay);
		// The area bar and the search box start disabled; setVisibile turns the search box on only
		// after the pull-down gesture.
		areaAllLl.setEnabled(false);
		clearEdit = (ClearEditText) v.findViewById(R.id.cinema_search_edittext);
		clearEdit.setEnabled(false);
		noDataView = v.findViewById(R.id.reload_linearlayout);
		cinemaLv.addFooterView(footView);
        
		
		
		
		cinemaLv.setOnItemClickListener(this);
		cinemaLv.setOnScrollListener(this);
		cinemaLv.setOnTouchListener(this);
		footView.setEnabled(false);
		
		// The nearby label slides down 30dp and fades in over one second. Message 13, posted 2
		// seconds later, slides it back and fades it out.
		ObjectAnimator.ofFloat(nearby_textView, "translationY",
				new float[] { PixelUtil.dp2px(30)}).setDuration(1000)
				.start();
		ObjectAnimator.ofFloat(nearby_textView, "Alpha",
				new float[] { 0f, 1f}).setDuration(1000)
				.start();
		handler.sendEmptyMessageDelayed(13, 2000);
        // Reads the stored city before the list is loaded, so the city label is filled at once.
        changeCity();
		setOnClickListener();
		setTextChange();
	}

	
	/**
	 * Loads the filter options. Online, it shows a progress bar and calls fillSelector on success.
	 * On failure, or with no network, it uses the last selector saved in SharedPreferences, and if
	 * none was saved nothing else is loaded.
	 */
	public void loadCinemaSelector() {
		if (DeviceInfo.isNetAvailable(getActivity())) {
			showProgressbar(v, mainActivity);
			MainApplication
					.getRequestUtil()
					.getCinemaSeletor(mainActivity, "", "",
							new FastJsonTextHttpRespons<CinemaSeletorList>(
									CinemaSeletorList.class) {

								public void onSuccess(int responseCode,
										CinemaSeletorList object) {
									if (object != null) {
										// A result of "0" counts as success; only then is the
										// reply saved as JSON for the offline path. Any other
										// result shows the reload view and clears isHaveline.
										if (object.getResult().equals("0")) {
											SharedPreferencesUtil
													.saveCinemaSelectorList(
															mainActivity,
															JSON.toJSONString(object));
											fillSelector(object);
										}else{
											isHaveline = false;
											noDataView.setVisibility(View.VISIBLE);
										}
									}
								}
								@Override
								public void onFailure(int responseCode, Throwable throwable) {
									SpiderLogger.getLogger().i("loadCinemaSelector",throwable.toString());
									// Falls back to the cached selector, which then fetches the
									// list as usual through fillSelector.
									CinemaSeletorList object = (CinemaSeletorList) JSONUtil.getJSONTOT(SharedPreferencesUtil.getCinemaSelectorList(mainActivity), CinemaSeletorList.class);
									if (object != null) {
										fillSelector(object);
									}
								}
								
								@Override
			                    public void onFinish() {
									// Runs after both success and failure and hides the progress
									// bar and the overlay view.
									closeProgressbar(v);
			                        v.findViewById(
			                                R.id.view).setVisibility(View.GONE);
			                    }

							});
		} else {
			closeProgressbar(v);
			v.findViewById(
	                R.id.view).setVisibility(View.GONE);
			CinemaSeletorList object = (CinemaSeletorList) JSONUtil.getJSONTOT(SharedPreferencesUtil.getCinemaSelectorList(mainActivity), CinemaSeletorList.class);
			if (object != null) {
				fillSelector(object);
			}
		}
	}

	/**
	 * Fetches cinemas for the current filter codes and passes them to fillCinema. It opens no
	 * progress bar of its own; onFinish closes the one loadCinemaSelector opened. With no network
	 * it shows the cached list instead.
	 */
	protected void getCinemaList() {
		if (DeviceInfo.isNetAvailable(getActivity())) {
			final long startTime = System.currentTimeMillis();
			MainApplication
					.getRequestUtil()
					.getCinemaList(
							mainActivity,
							regionCode,
							lineCode,
							busiCode,
							"",
							"",
							"",
							new FastJsonTextHttpRespons<CinemaList>(
									CinemaList.class) {

								public void onSuccess(int responseCode,
										CinemaList object) {
									if (object != null) {
										if (object.getResult().equals("0")) {
											if(!isCached){
												SharedPreferencesUtil.saveCinemaList(mainActivity, JSON.toJSONString(object));
												isCached = true;
											}
											// A fresh server list replaces any search result, so
											// row taps go back to using the shown list directly.
											isFromSearch = false;
											fillCinema(object);
										}
									}

								}
								@Override
								public void onFailure(int responseCode, Throwable throwable) {
									SpiderLogger.getLogger().i("getCinemaList",throwable.toString());
									CinemaList object = (CinemaList) JSONUtil.getJSONTOT(SharedPreferencesUtil.getCinemaList(mainActivity), CinemaList.class);
									if (object != null) {
										fillCinema(object);
									}
								}
								
								@Override
			                    public void onFinish() {
									closeProgressbar(v);
			                        // Logs how long the request took, measured from just before it
			                        // was sent.
			                        long endTime = System.currentTimeMillis();
			                        SpiderLogger.getLogger().i("getCinemaList",
									StringUtil.getConsumedTime(startTime, endTime));
			                    }
							});
		}else{
			closeProgressbar(v);
			CinemaList object = (CinemaList) JSONUtil.getJSONTOT(SharedPreferencesUtil.getCinemaList(mainActivity), CinemaList.class);
			if (object != null) {
				fillCinema(object);
			}
		}
	}

	/**
	 * Rebuilds the shown list from the given cinemas, which are either the full result or search
	 * hits. A null list leaves the screen unchanged.
	 */
	protected void initCinameList(List<CinemaInfo> cinemaInfo) {
		if (cinemaInfo != null) {
			
			distanceList.clear();
			setCinemaListDistance(cinemaInfo);
			if (isHaveline) {
				footView.findViewById(R.id.alex_help).setVisibility(
						View.VISIBLE);
			} else {
				footView.findViewById(R.id.alex_help).setVisibility(View.GONE);
			}
			setAdapter();
		}
	}

	/**
	 * Creates the adapter once, then only swaps its data. onResume and a city change set adapter
	 * to null so that a new one is built.
	 */
	public void setAdapter() {
		if (adapter == null) {
			adapter = new CinemaListAdapter(getActivity(), distanceList);
			adapter.setHaveLines(isHaveline);
			// The favourite flags are built from distanceList, the same list the adapter shows, so
			// both stay in the same order.
			adapter.setMyFavList(getMyFavList(distanceList));
			cinemaLv.setAdapter(adapter);
		} else {
			adapter.setList(distanceList);
			adapter.setHaveLines(isHaveline);
			adapter.setMyFavList(getMyFavList(distanceList));
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * Returns one flag per cinema, in list order. When the user is not logged in every flag is
	 * false. Otherwise each cinema is looked up by id and user id in the local favourites table.
	 */
	private List<Boolean> getMyFavList(List<CinemaInfo> list){
		CinemaService cinService = CinemaService.getInstance(getActivity());
		List<Boolean> lists = new ArrayList<Boolean>();
		for (CinemaInfo cinemaInfo : list) {
			if (SharedPreferencesUtil.isLogin(getActivity())) {
				if(cinService.find(cinemaInfo.getCinemaId(),SharedPreferencesUtil.getUserId(getActivity()))){
					lists.add(true);
				} else {
					lists.add(false);
				}
			}else{
				lists.add(false);
			}
		}
		return lists;
	}

	/**
	 *  Calculate the distance strategy
	 *  
	 */
	private void setCinemaListDistance(List<CinemaInfo> list) {
		// flag turns false when the stored latitude or longitude is 0.0, or when the longitude
		// equals 4.9E-324 (Double.MIN_VALUE); then every distance stays 0.0.
		boolean flag = true;
		if (0.0 == SharedPreferencesUtil.getLocationLatitude(getActivity()) 
				|| 0.0 == SharedPreferencesUtil.getLocationLongitude(getActivity()) 
				|| Double.parseDouble("4.9E-324") == SharedPreferencesUtil.getLocationLongitude(getActivity())) {
			flag = false;
		} 
		double longitude = SharedPreferencesUtil.getLocationLongitude(getActivity());
		double latitude = SharedPreferencesUtil.getLocationLatitude(getActivity());
		// Every cinema is added exactly once, keeping input order. Missing coordinates or a parse
		// failure leave its distance at 0.0. For example, a cinema with latitude "31.2" and an
		// empty longitude is added with distance 0.0. Nothing here sorts by distance.
		for (int i = 0; i < list.size(); i++) {
			CinemaInfo bean = list.get(i);
			double distance = 0.0;
			try {
			if (flag && !StringUtil.isEmpty(bean.getLatitude()) && !StringUtil.isEmpty(bean.getLongitude())) {
						double dLat = Double.valueOf(bean.getLatitude());
						double dLong = Double.valueOf(bean.getLongitude());
						distance = GeoUtil.getDistance(latitude, longitude, dLat, dLong);
						distanceList.add(bean);
			} else {
				distanceList.add(bean);
			}
			} catch (Exception e) {
				distanceList.add(bean);
			}
			bean.setDistance(distance);
		}
	}

	/**
	 * Saves the selector, rebuilds each popup that has data and then fetches the list. The metro
	 * button and its icon are shown only when lines exist.
	 */
	private void fillSelector(CinemaSeletorList object) {
		if (object != null) {
			noDataView.setVisibility(View.GONE);
			cinemaSeletorList = object;
			if (object.getRegionInfo() != null
					&& object.getRegionInfo().size() > 0) {
				initAreaPopWindows(object.getRegionInfo());
			}
			if (object.getLineInfo().size() != 0) {
				isHaveline = true;
				metroRl.setVisibility(View.VISIBLE);
				alexIv.setVisibility(View.VISIBLE);
				initMetroPopWindows(object.getLineInfo());
			} else {
				isHaveline = false;
				metroRl.setVisibility(View.GONE);
				alexIv.setVisibility(View.GONE);
			}
			if (object.getBusiInfo().size() > 0) {
				initBuniessPopWindows(object.getBusiInfo());
			}
			// The list fetch always follows the selector, so the filter popups are ready before
			// any cinemas appear.
			getCinemaList();
		}
	}
	/**
	 * Shows a non-empty reply, stores it as allCinemaList and copies it to SQLite for search. An
	 * empty list shows the no-data view. A null list also clears all three filter codes, so the
	 * next fetch has no filter.
	 */
	private void fillCinema(CinemaList object) {
		if (object != null) {
			if (object.getCinemaInfo() != null) {
				if (object.getCinemaInfo().size() > 0) {
					noDataView.setVisibility(View.GONE);
					cinemaNoSearchLl.setVisibility(View.VISIBLE);
					v.findViewById(R.id.cinemaparent).setVisibility(View.VISIBLE);
					allCinemaList = object.getCinemaInfo();
					initCinameList(object.getCinemaInfo());
					saveFilmInfo(object.getCinemaInfo());
				} else {
					ToastUtil.showToast(getActivity(), "暂无数据", 2000);
					alexIv.setVisibility(View.GONE);
					noDataView.setVisibility(View.VISIBLE);
				}
			} else {
				ToastUtil.showToast(getActivity(), "没数据", 2000);
				lineCode = regionCode = busiCode = "";
				alexIv.setVisibility(View.GONE);
				noDataView.setVisibility(View.VISIBLE);
			}
			// On the first visit ever, message 11 slides the search bar into view and message 12,
			// 2 seconds later, slides it back as a hint.
			if(SharedPreferencesUtil.isFirstCinema(mainActivity)){
				handler.sendEmptyMessageDelayed(11,0);
				SharedPreferencesUtil.setFirstCinemaFlag(mainActivity);
			}
		}
	}

	/**
	 * initialize business area.
	 * 
	 * 
	 */
	protected void initBuniessPopWindows(List<BusinessInfo> busiInfo) {
		if (busiInfo == null || busiInfo.size() == 0) {
			return;
		}

		businessTv.setText("商圈");
		View views = layoutInflater.inflate(
				R.layout.business_popwindow, null);
		View spaceView = views.findViewById(R.id.view_space);
		spaceView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				closePopupWindow(businessPw);
				businessRl.setSelected(false);
			}
		});
		final ListView listview = (ListView) views.findViewById(R.id.listview);
		View viewHead = layoutInflater.inflate(
				R.layout.business_head, null);
		viewHead.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				areaTv.setText("区域");
				metroTv.setText("地铁");
				businessTv.setText("商圈");
				closePopupWindow(businessPw);
				businessRl.setSelected(false);
				busiCode = "";
				lineCode = "";
				regionCode = "";
				getCinemaList();
			}
		});
		TextView textView = (TextView) viewHead.findViewById(R.id.head_tv);
		textView.setText(busiInfo.get(0).getBusiName());
		listview.addHeaderView(viewHead);
		BusinessSideBar sideBar = (BusinessSideBar) views
				.findViewById(R.id.myview);// 通过xml的方式添加自定义view
		sideBar.setOnTouchingLetterChangedListener(new BusinessSideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// A special sidebar label jumps to the very top. Any other letter jumps to its
				// first business, shifted by one for the header row.
				if (s.equals("全部")) {
					listview.setSelection(0);
				}
				if (alphaIndexer.get(s) != null) {
					int position = alphaIndexer.get(s);
					listview.setSelection(position + 1);
				}
			}
		});
		// After this removal the adapter positions match busiInfo indexes, which the click handler
		// and alphaIndexer rely on.
		busiInfo.remove(0);
		alphaIndexer.clear();
		
		// Stores the index of the first business whose code starts with a new first character. For
		// example, codes "a1", "a2", "b1" give {"a": 0, "b": 2}, and the sidebar then selects rows
		// 1 and 3.
		for (int i = 0; i < busiInfo.size(); i++) {
			String currentCityCode = busiInfo.get(i).getBusiCode()
					.substring(0, 1);
			String previewCityCode = "";
			if (i - 1 >= 0) {
				previewCityCode = busiInfo.get(i - 1).getBusiCode()
						.substring(0, 1);
			}
			if (!previewCityCode.equals(currentCityCode)) {
				alphaIndexer.put(busiInfo.get(i).getBusiCode().substring(0, 1),
						i);
			}
		}
		BusinessAdapter adapter = new BusinessAdapter(
				getActivity(), busiInfo);
		listview.setAdapter(adapter);
		adapter.setOnClickListener(new BusinessAdapter.OnClickListener() {
			@Override
			public void onClick(View v, int position) {
				String buniessName = busiInfo.get(position).getBusiName();
				// Text from "(" on is dropped only when "(" is not the first character, so
				// "Name(12)" shows as "Name".
				if (buniessName.indexOf("(") > 0) {
					buniessName = buniessName.substring(0,
							buniessName.indexOf("("));
				}
				areaTv.setText("区域");
				metroTv.setText("地铁");
				businessTv.setText(buniessName);
				businessRl.setSelected(false);
				busiCode = busiInfo.get(position).getBusiCode();
				lineCode = "";
				regionCode = "";
				closePopupWindow(businessPw);
				getCinemaList();
			}
		});
		businessPw = new PopupWindow(views,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * initialize metro area.
	 * 
	 * 
	 */
	protected void initMetroPopWindows(List<LineInfo> lineInfo) {
		if (lineInfo == null || lineInfo.size() == 0) {
			return;
		}
		int s = lineInfo.size();
		lineArray = new String[s];
		lineCodeArray = new String[s];
		for (int i = 0; i < s; i++) {
			lineArray[i] = lineInfo.get(i).getLineName();
			lineCodeArray[i] = lineInfo.get(i).getLineCode();
		}
		metroTv.setText("地铁");
		View views = layoutInflater.inflate(
				R.layout.default_popwindow_layout, null);
		View spaceView = views.findViewById(R.id.space_view);
		spaceView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				closePopupWindow(metroPw);
				metroRl.setSelected(false);
			}
		});
		ListView metrolistview = (ListView) views
				.findViewById(R.id.category_listview);
		metrolistview.setDividerHeight(0);
		metrolistview.setFocusable(false);
		metrolistview.setFocusableInTouchMode(true);
		final AreaLineAdapter metroAdapter = new AreaLineAdapter(getActivity(),
				R.layout.default_item, lineArray);
		if (metroAdapter.getCount() > 0) {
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
				if (str.indexOf("(") > 0) {
					str = str.substring(0, str.indexOf("("));
				}
				// Position 0 shows the default metro label, but lineCodeArray[0] is still sent as
				// lineCode.
				if (position == 0) {
					metroTv.setText("地铁");
				} else {
					metroTv.setText(str);
				}
				lineCode = lineCodeArray[position];
				regionCode = "";
				busiCode = "";
				getCinemaList();
			}

		});
		metroPw = new PopupWindow(views, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
	}

	/**
	 * initialize regionInfo.
	 * 
	 * 
	 */
	protected void initAreaPopWindows(List<AreaInfo> regionInfo) {
		if (regionInfo == null || regionInfo.size() == 0) {
			return;
		}
		closePopupWindow(areaPw);
		int s = regionInfo.size();
		areaHanziNum = new String[s];
		areaPinyin = new String[s];
		for (int i = 0; i < regionInfo.size(); i++) {
			AreaInfo regionBean = regionInfo.get(i);
			try {
				areaPinyin[i] = regionBean.getRegionCode();
				areaHanziNum[i] = regionBean.getRegionName();
			} catch (Exception exc) {
				// Only reached if the plain copy above throws; the code is then turned into its
				// spelling through PingYinUtil.
				areaPinyin[i] = PingYinUtil.converterToSpell(regionBean
						.getRegionCode());
				areaHanziNum[i] = regionBean.getRegionName();
			}
		}
		areaTv.setText("区域");
		View views = layoutInflater.inflate(
				R.layout.default_popwindow_layout, null);
		View spaceView = views.findViewById(R.id.space_view);
		spaceView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				closePopupWindow(areaPw);
				areaRl.setSelected(false);
			}
		});
		ListView areaLv = (ListView) views
				.findViewById(R.id.category_listview);
		areaLv.setDividerHeight(0);
		areaLv.setDivider(null);
		final AreaLineAdapter areasAdapter = new AreaLineAdapter(getActivity(),
				R.layout.default_item, areaHanziNum);
		if (areasAdapter.getCount() > 0) {
			areasAdapter.setSelectedtext(areaHanziNum[0]);
		}
		areaLv.setAdapter(areasAdapter);
		areasAdapter.setOnItemClickListener(new AreaLineAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				metroTv.setText("地铁");
				businessTv.setText("商圈");
				String Num = areaHanziNum[position];
				// The highlight moves to the tapped row even when the area is not selectable.
				areasAdapter.setSelectedtext(Num);
				areasAdapter.notifyDataSetChanged();
				// areas with a cinema count of "(0)" are not selectable
				if (Num.indexOf("(") == -1 || !Num.substring(Num.indexOf("("), Num.lastIndexOf(")") + 1)
						.equals("(0)")) {
					closePopupWindow(areaPw);
					areaRl.setSelected(false);
					String str = areaHanziNum[position];
					if (str.indexOf("(") > 0) {
						str = str.substring(0, str.indexOf("("));
					}
					// Position 0 restores the default area label, but its code is still sent as
					// regionCode.
					if (position == 0) {
						areaTv.setText("区域");
					} else {
						areaTv.setText(str);
					}
					regionCode = areaPinyin[position];
					lineCode = "";
					busiCode = "";
					getCinemaList();
				}
			}

		});
		areaPw = new PopupWindow(views, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
	}

	/**
	 * change city.
	 */
	public void changeCity() {
		setCinemaListCityCode(SharedPreferencesUtil
				.getSelectedCityCode(mainActivity));
		// cityTv can be null when this is called before initView has run.
		if (null != cityTv) {
			cityTv.setText(SharedPreferencesUtil.getSelectedCity(getActivity()));
		}
	}

	private void setOnClickListener() {
		cityTv.setOnClickListener(this);
		areaRl.setOnClickListener(this);
		metroRl.setOnClickListener(this);
		businessRl.setOnClickListener(this);
		v.findViewById(R.id.near_btn).setOnClickListener(this);
		// The city label, the three filter buttons, the nearby button and the reload view all go
		// to onClick.
		noDataView.setOnClickListener(this);
		noDataView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		SpiderLogger.getLogger().i("cinemaListClick", v.getId() + "");
		Intent intent = new Intent();
		// Each filter button toggles its own popup and closes the other two, so only one popup is
		// open at a time. A null or empty option list shows a toast instead.
		switch (v.getId()) {
		case R.id.ll_area:// 区域
			if (cinemaSeletorList == null) {
				ToastUtil.showToast(getActivity(), "没有数据", 2000);
			} else if (cinemaSeletorList.getRegionInfo() == null) {
				ToastUtil.showToast(getActivity(), "没有区域数据", 2000);
			} else if (cinemaSeletorList.getRegionInfo().size() == 0) {
				ToastUtil.showToast(getActivity(), "没有区域数据", 2000);
			} else {
				dealpopwindow(v, areaPw);
				metroRl.setSelected(false);
				businessRl.setSelected(false);
				closePopupWindow(metroPw);
				closePopupWindow(businessPw);
			}
			break;
		case R.id.line_lay:// 地铁线
			if (cinemaSeletorList == null) {
				ToastUtil.showToast(getActivity(), "没有数据", 2000);
			} else if (cinemaSeletorList.getLineInfo() == null) {
				ToastUtil.showToast(getActivity(), "没有地铁数据", 2000);
			} else if (cinemaSeletorList.getLineInfo().size() == 0) {
				ToastUtil.showToast(getActivity(), "没有地铁数据", 2000);
			} else {
				dealpopwindow(v, metroPw);
				areaRl.setSelected(false);
				closePopupWindow(areaPw);
				businessRl.setSelected(false);
				closePopupWindow(businessPw);
			}
			break;
		case R.id.business_lay:
			if (cinemaSeletorList == null) {
				ToastUtil.showToast(getActivity(), "没有数据", 2000);
			} else if (cinemaSeletorList.getBusiInfo() == null) {
				ToastUtil.showToast(getActivity(), "没有商圈数据", 2000);
			} else if (cinemaSeletorList.getBusiInfo().size() == 0) {
				ToastUtil.showToast(getActivity(), "没有商圈数据", 2000);
			} else {
				dealpopwindow(v, businessPw);
				areaRl.setSelected(false);
				closePopupWindow(areaPw);
				metroRl.setSelected(false);
				closePopupWindow(metroPw);
			}
			break;
		case R.id.reload_linearlayout:
			loadCinemaSelector();
			// Reloads the selector and, through it, the list.
			noDataView.setVisibility(View.GONE);
			break;
		case R.id.city_name_textview:// 选择城市
			intent.setClass(getActivity(), CityListActivity.class);
			startActivityForResult(intent, CITY_ACTIVITY_CODE);
			break;
		case R.id.near_btn:
			// Opens the nearby screen only when the stored latitude is neither 0.0 nor 4.9E-324;
			// otherwise the location dialog is shown.
			if(0.0 != SharedPreferencesUtil.getLocationLatitude(getActivity()) && Double.parseDouble("4.9E-324") != SharedPreferencesUtil.getLocationLatitude(getActivity())){
				intent.setClass(getActivity(), NearByActivity.class);
				startActivity(intent);
			} else {
				setLocationDialog();
			}
			break;
		default:
			SpiderLogger.getLogger().i("cinemaListClick", v.getId() + "");
			break;
		}

	}

	/**
	 * Searches the local SQLite copy. An empty result leaves the current list on screen and
	 * isFromSearch unchanged.
	 */
	private void showResult(String keyword) {
		SpiderLogger.getLogger().i("cinemaListSearchKey", keyword);
		List<CinemaInfo> cinemaInfo = cinemaInfoDao.getCinemaList(keyword,"y");
		if (!cinemaInfo.isEmpty()&& cinemaInfo != null) {
			initCinameList(cinemaInfo);
			isFromSearch = true;
		}
	}

	/**
	 * The insert runs on a background thread, so searches made right after a load may not find the
	 * newest cinemas yet.
	 */
	private void saveFilmInfo(final List<CinemaInfo> cinemalist) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				cinemaInfoDao.insertCinemaInfo(cinemalist,true);
			}
		}).start();

	}

	private void setTextChange() {
		clearEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit runs a search. Clearing the text restores allCinemaList and shows the
				// area bar again.
				if (s.length() > 0) {
					String keyword = String.valueOf(s).trim();
					showResult(keyword);
				}else if(s.length() <= 0){
					areaAllLl.setVisibility(View.VISIBLE);
					initCinameList(allCinemaList);
					isFromSearch = false;
				}
			}
		});
		clearEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				String keyword = "";
				// Searches on the IME search action or on the Enter key. Returning true consumes
				// the event in both cases, even when the text is empty.
				if ( actionId == EditorInfo.IME_ACTION_SEARCH){
					keyword = v.getText().toString();
				}else if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
					keyword = v.getText().toString();
				}
				if (!"".equals(keyword) && keyword != null) {
					showResult(keyword);
				}
				return true;
			}
		});
	}

	private void showPopWindow(View view, PopupWindow popupWindow) {
		 if (popupWindow != null) {
			  popupWindow.update();
			  // Shown just below the tapped button, shifted 10 pixels to the right.
			  popupWindow.showAsDropDown(view,10,0); 
		 }
	}

	private void closePopupWindow(PopupWindow popwindow) {
		if (popwindow != null) {
			popwindow.dismiss();
		}

	}

	/**
	 * Toggles the popup, and the button's selected state follows it, so the button shows as
	 * pressed while its popup is open.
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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == CITY_ACTIVITY_CODE && resultCode == Activity.RESULT_OK) {
			areaRl.setSelected(false);
			closePopupWindow(areaPw);
			businessRl.setSelected(false);
			closePopupWindow(businessPw);
			metroRl.setSelected(false);
			closePopupWindow(metroPw);
			// Work is done only when the chosen city really changed. The new code and name are
			// copied into MainActivity, and the adapter is dropped so the new city's list gets a
			// fresh one.
			if (!mainActivity.getCityCode().equals(
					SharedPreferencesUtil.getSelectedCityCode(mainActivity))) {
				changeCity();
				mainActivity.setCityCode(SharedPreferencesUtil
						.getSelectedCityCode(mainActivity));
				mainActivity.setCityName(SharedPreferencesUtil
						.getSelectedCity(mainActivity));
				busiCode = "";
				adapter = null;
				loadCinemaSelector();
			}

		}
		// The detail screen reports a favourite change in the "ismark" extra; the list is then
		// rebuilt so the favourite flags are read again.
		if(resultCode == REQUEST_DETAIL && data != null){
			boolean isMark = data.getBooleanExtra("ismark", false);
			if(isMark && allCinemaList != null && allCinemaList.size() > 0){
				refreshCinemaList();
			}
		}
	}

	/**
	 * The thread only posts message 0 with a 70 ms delay; the rebuild itself runs in handleMessage
	 * on the handler's thread.
	 */
	public void refreshCinemaList() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				handler.sendEmptyMessageDelayed(0, 70);
			}
		}).start();
	}

	/**
	 * jump cinema detail
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Any exception from the lookup or the launch is logged instead of crashing.
		if(adapter != null){
			try{
				CinemaInfo cinemaInfo = (CinemaInfo) adapter.getItem(position);
				Intent intent = new Intent();
				intent.setClass(getActivity(), CinemaDetailActivity.class);
				// A search hit is turned into its entry in allCinemaList through its cinema index
				// and opened without a request code, so no favourite refresh follows. A normal row
				// is opened with REQUEST_DETAIL.
				if (isFromSearch) {
					if (cinemaInfo != null) {
						CinemaInfo cinemaBean = allCinemaList
								.get(Integer.valueOf(cinemaInfo
										.getCinemaIndex()));
						intent.putExtra("cinemainfo", cinemaBean);
						startActivity(intent);
					}
				} else {
					if (cinemaInfo != null) {
						intent.putExtra("cinemainfo", cinemaInfo);
						startActivityForResult(intent, REQUEST_DETAIL);
					}
				}
			}catch(Exception e){
				SpiderLogger.getLogger().e("CinemaListFragment", e.toString());
			}
			
		}
		
	}

	/**
	 * Uses the looper of the thread that creates the fragment. Message 0 rebuilds the list, 11 and
	 * 12 show and hide the first-visit hint, and 13 takes the nearby label back.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				initCinameList(allCinemaList);
				break;
			case 11:// 显示操作提示
				viewMove(cinemaSearchLl, cinemaSearchLl.getHeight(),"translationY");
				viewMove(areaAllLl,-areaAllLl.getHeight(),"translationY");
				handler.sendEmptyMessageDelayed(12,2000);
				break;
			case 12:// 关闭操作提示
				viewMove(cinemaSearchLl,0,"translationY");
				viewMove(areaAllLl,0,"translationY");
				break;
			case 13:// 附近影院位置移动
				// Skips the animation when the activity is finishing, because this message is sent
				// 2 seconds after initView.
				if (!mainActivity.isFinishing()){
				ObjectAnimator.ofFloat(nearby_textView, "translationY",
						new float[] { 0f }).setDuration(1000)
						.start();
				ObjectAnimator.ofFloat(nearby_textView, "Alpha",
						new float[] { 1f, 0f}).setDuration(1000)
						.start();
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem == 0) {
			isTop = true;
		} else {
			isTop = false;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			float endY = event.getY();
			float deltaY = endY - startY;
			scrollFlag = true;
			if (isTop && !isVisible && deltaY>0) {
				viewMove(cinemaSearchLl,cinemaSearchLl.getHeight(),"translationY");
				viewMove(areaAllLl,-areaAllLl.getHeight(),"translationY");
				setVisibile(true);
				isVisible = true;
			} else {
				if (isVisible && deltaY<0) {
					viewMove(cinemaSearchLl,0,"translationY");
					viewMove(areaAllLl,0,"translationY");
					setVisibile(false);
					isVisible = false;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (scrollFlag) {
				startY = event.getY();
				scrollFlag = false;
			}
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * The search box and the three filter buttons are never enabled together.
	 */
	private void setVisibile(boolean visibile) {
		clearEdit.setEnabled(visibile);
		areaRl.setEnabled(!visibile);
		metroRl.setEnabled(!visibile);
		businessRl.setEnabled(!visibile);
	}
	/**
	 * Animates the property to the absolute value y over 300 ms, so passing 0 puts the view back
	 * in its place.
	 */
	private void viewMove(View view, int y,String propertyName) {
		ObjectAnimator.ofFloat(view, propertyName,
				new float[] { y }).setDuration(300)
				.start();
	}
	@Override
	public String getPage() {
		return "CinemaListFragment";
	}
	public class CinemaMarkChangeBroadcast extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent != null){
				// The broadcast uses the key "isMark", and a true value reloads the selector and
				// then the list.
				boolean isMark = intent.getBooleanExtra("isMark", false);
				if(isMark){
					loadCinemaSelector();
				}
			}
		}
		
	}
	@Override
	public void onResume() {
		// Each resume clears all filters, drops the adapter and reloads, so a filter does not
		// outlast leaving the screen.
		lineCode = regionCode = busiCode = "";
		adapter = null;
		loadCinemaSelector();
		super.onResume();
	}
	@Override
	public void onDestroy() {
		// Pairs with registerReceiver, called from onCreateView.
		getActivity().unregisterReceiver(markBroadcast);
		super.onDestroy();
	}
}
