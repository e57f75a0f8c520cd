/*
 * Lets the user pick a city, either from a fetched list or from the device location. getCityList
 * requests the data and splits it through JSONUtil.getCityList into hot cities and all cities.
 * Only on a non-empty response does it build the letter index, fill the list and start locating.
 * The list shows a header row for the located city, then the hot cities, then all cities, so list
 * positions are offset by one for the header and by the hot-city count. A chosen city is written
 * to SharedPreferences, returned with RESULT_OK, and the screen finishes. Leaving by the back
 * control stores a false selection state instead.
 */
package com.welratec.film;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.welratec.film.adapter.CityListAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.CityInfo;
import com.welratec.film.entity.CityInfoList;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.JSONUtil;
import com.welratec.film.util.PingYinUtil;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.view.LettersSideBar;
import com.welratec.lib.logger.SpiderLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 选择城市
 */
public class CityListActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Compared with the response flag; only a match shows the letter side bar and lets
	 * fillListView build the letter index.
	 */
	private final static String CITY_INFO_FLAG = "y";
    private View headView;
    private ListView cityListView;
    private CityListAdapter adapter;
    private LettersSideBar letterSideBar;
    /** 热门城市 */
    private List<CityInfo> hotCityList;
    /**所有城市*/
    private List<CityInfo> otherCityList;
    /** 总的城市列表，包括 热门城市 及所有城市 二级结构 */
    private List<Map<String, List<CityInfo>>> cityList;
    /**
     * Values are indexes in the combined hot-then-all list, before the one-row header offset that
     * the side-bar listener adds.
     */
    private HashMap<String, Integer> alphaIndexer;// 存放存在的汉语拼音首字母和与之对应的列表位置
    /**
     * Only the slots where a new letter starts get a value; every other slot stays null.
     */
    private String[] sections;// 存放存在的汉语拼音首字母
    private boolean isShowCityLab = false;

    private LinearLayout locLoading;// 定位加载
    /**当前城市名称*/
    private TextView cityNameText;

    private LayoutInflater inflater;

    /**
     * Static, so it is shared by every instance of this screen; setPosition replaces it on each
     * call and onDestroy clears it.
     */
    public static LocationClient mLocationClient = null;
    public MyLocationListenner locationListener;
    /**是否定位成功*/
    private boolean isLoc;
    /**
     * Starts true so header taps are ignored until the first location callback; if the city
     * request fails, locating never starts and header taps stay ignored.
     */
    private boolean isLocing = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.citylist_activity);
        initView();
        getCityList();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        findViewById(R.id.ll_back).setOnClickListener(this);

        setTitle(getString(R.string.choose_city), R.color.item_color2, false);

        inflater = getLayoutInflater();
        // The header is inflated without a parent and added before any adapter is set, so it
        // becomes list position 0.
        headView = inflater.inflate(R.layout.citylist_head, null);
        headView.setOnClickListener(this);
        locLoading = ((LinearLayout) headView.findViewById(R.id.pointloading));
        ImageView imageview = (ImageView) headView.findViewById(R.id.load_progressBar);
        cityNameText = ((TextView) headView.findViewById(R.id.cityname_text));

        Animation translate = AnimationUtils.loadAnimation(this, R.anim.loading_progress);
        imageview.startAnimation(translate);

        letterSideBar = (LettersSideBar) findViewById(R.id.myview);
        letterSideBar.setOnTouchingLetterChangedListener(new LetterListViewListener());
        cityListView = (ListView) findViewById(R.id.city_listview);
        cityListView.addHeaderView(headView);
    }

    /**
     * 获取城市列表
     */
    public void getCityList() {
        // Captured here so onFinish can log how long the request took.
        long startTime = System.currentTimeMillis();
        showProgressbar();
        MainApplication.getRequestUtil().getCityData(CityListActivity.this,
                new FastJsonTextHttpRespons<CityInfoList>(CityInfoList.class) {

                    @Override
                    public void onFailure(int responseCode, Throwable throwable) {
                        // A failed request is only logged; the list stays empty and locating is
                        // never started.
                        SpiderLogger.getLogger().i("getCityList", throwable.toString());
                    }

                    @Override
                    public void onSuccess(int responseCode, CityInfoList cityInfoList) {
                        if (null != cityInfoList) {
                            cityList = cityInfoList.getCityInfo();
                            if (cityList != null && cityList.size() != 0) {
                                // Collect every key of every map in the response;
                                // JSONUtil.getCityList uses them to build the map that is read
                                // below under "hotcity" and "allcity".
                                List<String> keysList = new ArrayList<String>();
                                for (int i = 0; i < cityList.size(); i++) {
                                    Map<String, List<CityInfo>> firstMap = cityList.get(i);
                                    Set<String> keysSet = firstMap.keySet();
                                    Iterator<String> keyIt = keysSet.iterator();
                                    while (keyIt.hasNext()) {
                                        keysList.add(keyIt.next());
                                    }
                                }
                                // 存取热门城市及全部城市
                                HashMap<String, List<CityInfo>> cityMap = JSONUtil.getCityList(cityList,
                                        keysList);
                                hotCityList = cityMap.get("hotcity");
                                // A missing hot-city group becomes an empty list so fillListView
                                // can take its size, while a missing "allcity" group stays null.
                                if (null == hotCityList) {
                                    hotCityList = new ArrayList<CityInfo>();
                                    
                                }
                                otherCityList = cityMap.get("allcity");
                                
                                if(cityInfoList.getFlag().equals(CITY_INFO_FLAG)){
                                	 letterSideBar.setVisibility(View.VISIBLE);
                                	 isShowCityLab = true;
                                }else{
                                	letterSideBar.setVisibility(View.GONE);
                                	isShowCityLab = false;
                                }
                                // Locating starts only after the lists exist, because the location
                                // callback matches the found city against otherCityList.
                                setPosition();
                                fillListView();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        closeProgressbar();
                        long endTime = System.currentTimeMillis();
                        SpiderLogger.getLogger().i("getCityList",
                                StringUtil.getConsumedTime(startTime, endTime));
                    }
                });
    }

    /**
     * 定位当前位置
     */
    protected void setPosition() {
        mLocationClient = new LocationClient(getApplicationContext());
        locationListener = new MyLocationListenner();
        mLocationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        
        // The listener needs the address lookup for getCity. It stops the client after its first
        // callback, so each call here yields one result despite the 500 ms scan span.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(500);
        option.setIsNeedAddress(true);
        
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * 填充ListView
     */
    private void fillListView() {
    	// Final so the click handler below can use it to split positions between the two lists.
    	final int hotCitySize = hotCityList.size();
    	alphaIndexer = new HashMap<String, Integer>();
        // The index is built only when the side bar is shown and the all-city list exists;
        // otherwise alphaIndexer stays empty and letter taps find nothing.
        if(isShowCityLab && otherCityList != null){
    		final int otherCitySize = otherCityList.size();
        	final int size = hotCitySize+otherCitySize;
        	sections = new String[size];
        	// Indexes below hotCitySize are skipped. For the rest, a letter is recorded wherever
        	// the first character of the city code differs from the previous city's. Example: with
        	// 3 hot cities and codes "aba", "anq", "bj", index 3 gets "A" because the previous
        	// code is " ", index 4 is skipped, and index 5 gets "B", giving A→3 and B→5.
        	for (int i = 0; i < size; i++) {
    			if (i >= hotCitySize) {
    				// 得到字母表里面的字母
    				CityInfo baseBean = (CityInfo)otherCityList.get(i-hotCitySize);
    				String currentCityCode = baseBean.getCityCode().substring(0, 1);
    				// 上一个城市的首字母
    				String previousCityCode = " ";
    				if (i-hotCitySize - 1 >= 0) {
    					previousCityCode = otherCityList.get(i-hotCitySize - 1).getCityCode().substring(0, 1);
    				}
    				
    				// Codes are expected to be grouped by first letter; if a letter reappears
    				// later, put overwrites it with the later start.
    				if (!previousCityCode.equals(currentCityCode)) {
    					// 字母不同，说明是新字母的开始，新的选项卡
    					
    					sections[i] = currentCityCode.toUpperCase();
    					alphaIndexer.put(currentCityCode.toUpperCase(), i);
    				}
    			}
        	}
        }
        adapter = new CityListAdapter(CityListActivity.this, hotCityList,
                otherCityList,isShowCityLab);
        cityListView.setAdapter(adapter);
        // Scroll back to the header whenever the list is refilled.
        cityListView.setSelection(0);
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header row, which onClick handles through headView's listener.
                // Positions 1 to hotCitySize map to hotCityList[position - 1] and later ones to
                // otherCityList[position - hotCitySize - 1]; with 3 hot cities, position 3 is the
                // last hot city and position 4 the first of all cities.
                if (position != 0) {
                    CityInfo area = null;
                    if (position <= hotCitySize) {
                        area = hotCityList.get(position - 1);
                    } else {
                        area = otherCityList.get(position-hotCitySize - 1);
                    }
                    SpiderLogger.getLogger().i("selectedCity", area.getCityName());

                    // The choice is stored as both name and code, and the select-city state is set
                    // to true before finishing.
                    SharedPreferencesUtil.setSelectedCity(CityListActivity.this,
                            area.getCityName());
                    SharedPreferencesUtil.setSelectedCityCode(CityListActivity.this,
                            area.getCityCode());

                    Intent intent = new Intent(CityListActivity.this, MainActivity.class);
                    intent.putExtra("area", area);
                    // The chosen CityInfo travels as "area".
                    setResult(RESULT_OK, intent);

                    SharedPreferencesUtil.saveSelectCityState(CityListActivity.this, true);
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        SpiderLogger.getLogger().i("cityListClick", v.getId()+"");
        if (v.getId() == R.id.ll_back) {
            // Leaving by back stores a false select-city state and sets no result.
            SharedPreferencesUtil.saveSelectCityState(CityListActivity.this, false);
            finish();
        } else if (v == headView) {

            // After a failed attempt, a header tap starts a new one and shows the spinner again.
            // After a successful one, the tap returns the displayed city.
            if (!isLocing) {
                if (!isLoc) {
                    isLocing = true;
                    setPosition();
                    locLoading.setVisibility(View.VISIBLE);
                    cityNameText.setVisibility(View.GONE);
                } else {
                    // 返回当前定位城市并退出
                    String cityname = cityNameText.getText().toString();
                    // Everything from the first 市 onward is dropped. The city code is then derived
                    // from the trimmed name by PingYinUtil.converterToSpell, and unlike a list
                    // pick no "area" extra is attached.
                    if (cityname.contains("市")) {// 去掉城市名称中的‘市’
                        cityname = cityname.substring(0, cityname.indexOf("市"));
                    }
                    SharedPreferencesUtil.setSelectedCity(this, cityname);
                    SharedPreferencesUtil.setSelectedCityCode(this,
                            PingYinUtil.converterToSpell(cityname));
                    Intent intent = new Intent(CityListActivity.this, MainActivity.class);
                    setResult(RESULT_OK, intent);
                    SharedPreferencesUtil.saveSelectCityState(this, true);
                    finish();
                }
            }
        }
    }

    /**
     * 城市列表滑动监听
     * 
     */
    private class LetterListViewListener implements LettersSideBar.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            // The two fixed labels jump to the header. A letter found in alphaIndexer jumps to its
            // index plus one to skip the header, so B at index 5 selects row 6.
            if (s.equals("当前") || s.equals("热门")) {
                cityListView.setSelection(0);
            }
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                cityListView.setSelection(position + 1);
            }
        }
    }

    /**
     * 获取当前定位地址
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix only resets the stored coordinates to "0.0"; isLoc and the header views
            // are left as they were.
            if (location == null) {
                SharedPreferencesUtil.setLocationLatitude(CityListActivity.this,"0.0");
                SharedPreferencesUtil.setLocationLongitude(CityListActivity.this,"0.0");
            }else{
            	// Any non-null fix stores its coordinates, but only a network-type fix goes on to
            	// resolve the city; any other type shows the failure text.
            	SharedPreferencesUtil.setLocationLatitude(CityListActivity.this,String.valueOf(location.getLatitude()));
            	SharedPreferencesUtil.setLocationLongitude(CityListActivity.this,String.valueOf(location.getLongitude()));
            	if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
            		String localCity = location.getCity();
            		SpiderLogger.getLogger().i("localCity", localCity);
            		if(localCity == null || localCity.equals("")){
            			
                		isLoc = false;
                		locLoading.setVisibility(View.GONE);
                		cityNameText.setVisibility(View.VISIBLE);
                		cityNameText.setText(getString(R.string.loc_failed));                       
                    }else{
                    	isLoc = true;
                    	boolean isSign = false;
                    	String city = localCity;
                    	// The name is trimmed at 市 only for matching; city keeps the full name for
                    	// display and storage.
                    	if(localCity.contains("市")){// 以市结尾
                    		localCity = localCity.substring(0, localCity.indexOf("市"));
                    	}
                    	// A match is a trimmed name equal to StringUtil.formatString of any
                    	// all-city name; with otherCityList null nothing can match.
                    	if (otherCityList != null) {
                    		for(CityInfo cityItem : otherCityList){
                    			if(localCity.equals(StringUtil.formatString(cityItem.getCityName()))){
                    				isSign = true;
                    				break;
                    			}
                    		}
                    	}
                    	// A matched city is stored through StringUtil.formatCity. An unmatched one
                    	// is replaced by 上海 in storage and shown as 上海市, so the header tap then
                    	// returns 上海.
                    	if(isSign){
                    		SharedPreferencesUtil.setLocationCity(CityListActivity.this, StringUtil.formatCity(city));
                    	}else{
                    		SharedPreferencesUtil.setLocationCity(CityListActivity.this, "上海");
                    		city = "上海市";
                    	}
                    	
                    	locLoading.setVisibility(View.GONE);
                        cityNameText.setVisibility(View.VISIBLE);
                        cityNameText.setText(city);
                    }
                }else{
                	isLoc = false;
                	locLoading.setVisibility(View.GONE);
                	cityNameText.setVisibility(View.VISIBLE);
                	cityNameText.setText(getString(R.string.loc_failed));
                }
            }
            // Every callback, null or not, ends the attempt and stops the client, so header taps
            // work again afterwards.
            isLocing = false;
            if (mLocationClient != null) {
                mLocationClient.stop();
            }
        }
    }
    
	@Override
	protected void onDestroy() {
		// The listener is unregistered and the static field cleared, so no client from this screen
		// outlives it.
		if (mLocationClient != null) {
			mLocationClient.unRegisterLocationListener(locationListener);
			mLocationClient.stop();
			mLocationClient = null;
		}
		super.onDestroy();
	}

	@Override
	public String getPage() {
		return "CityListActivity";
	}
}
