/*
 * Centres a Baidu map on a cinema and places the location marker there. start packs the cinema's
 * name, address and coordinates into the Intent and replaces empty values. onCreate reads those
 * extras, and initPage defaults any missing coordinate to "0", moves the map there at zoom 14 and
 * starts a location client that polls every second. Each fix that reaches MyLocationListenner puts
 * the marker on the cinema's coordinates, taking only the accuracy radius from the fix. The first
 * fix also animates the map to that point. The lifecycle overrides forward pause, resume and
 * destroy to the MapView and stop the location client.
 */
package com.welratec.film;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.welratec.film.entity.CinemaInfo;

public class CinemaMapActivity extends BaseActivity {

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    // 地理位置相关
    private LocationClient mLocClient;

    public MyLocationListenner myListener = new MyLocationListenner();

    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Cleared by the first fix so the map animates to the cinema only once.
     */
    private boolean isFirstLoc = true;

    private TextView titleTextView;
    private LinearLayout backLinearLayout;
    private String cinemaName;
    private String cinemaAdd;
    private String cinemaLatitude;
    /**
     * Holds the "cinemaLongitude" extra; initPage overwrites both coordinate fields with their
     * defaulted text, which the location listener later parses.
     */
    private String cinemaLongtitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 在使用SDK各组件之前初始化
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.cinema_map_lay);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        cinemaName = getIntent().getStringExtra("cinemaName");
        cinemaAdd = getIntent().getStringExtra("cinemaAdd");
        cinemaLatitude = getIntent().getStringExtra("cinemaLatitude");
        cinemaLongtitude = getIntent().getStringExtra("cinemaLongitude");
        titleTextView = (TextView) findViewById(R.id.tv_title);
        backLinearLayout = (LinearLayout) findViewById(R.id.ll_back);
        // The go-home control is hidden on this screen, leaving only the back control in the
        // header.
        findViewById(R.id.ll_go_home).setVisibility(View.GONE);

        // 获取地图控件引用
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        // 普通地图 ,mBaiduMap是地图控制器对象
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        
        initPage(cinemaLongtitude, cinemaLatitude);
        
        backLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CinemaMapActivity.this.finish();
            }
        });
    }
   

    private void initPage(String cinemaLongtitude, String cinemaLatitude) {
        // The title is replaced only for a non-null, non-empty name; otherwise the layout's own
        // text stays.
        if (!"".equals(cinemaName) && cinemaName != null) {
            titleTextView.setText(cinemaName);
        }
        // Null or empty coordinates become "0", so a cinema without a latitude maps to LatLng(0,
        // longitude); any other non-numeric text makes Double.valueOf throw NumberFormatException.
        String latitudeText = TextUtils.isEmpty(cinemaLatitude) ? "0" : cinemaLatitude;
        String longitudeText = TextUtils.isEmpty(cinemaLongtitude) ? "0" : cinemaLongtitude;
        // Writing the defaulted text back lets the listener parse the same values rather than the
        // raw extras, which may be null.
        this.cinemaLatitude = latitudeText;
        this.cinemaLongtitude = longitudeText;
        LatLng point = new LatLng(Double.valueOf(latitudeText),
                Double.valueOf(longitudeText));
        MapStatus mMapStatus = new MapStatus.Builder().target(point).zoom(14.0f).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        // 改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // The marker sits at the cinema's coordinates rather than the fix's own; only
            // getRadius comes from the location, and the direction is fixed at 100 degrees.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(Double.valueOf(cinemaLatitude))
                    .longitude(Double.valueOf(cinemaLongtitude)).build();
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix pans the map, with animation, to the cinema; later fixes just
            // refresh the marker data.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(Double.valueOf(cinemaLatitude),
                        Double.valueOf(cinemaLongtitude));
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(u);
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    protected void onPause() {
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
        mMapView.onResume();
        super.onResume();
    }

    /**
     * The location client is stopped first so no further fixes arrive while the map layer is
     * disabled and the MapView torn down.
     */
    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // MapView的生命周期与Activity同步，当activity销毁时需调用MapView.onDestroy()
        mMapView.onDestroy();
        // With mMapView null, any fix delivered after destruction hits the listener's early
        // return.
        mMapView = null;
        super.onDestroy();
    }
    
	@Override
	public String getPage() {
		return "CinemaMapActivity";
	}

	/**
	 * Nothing is started when cinemaInfo is null. An empty name or address is sent as "", and an
	 * empty longitude or latitude as "0.0". A null coordinate fails the "".equals test, goes out
	 * as null, and initPage later turns it into "0".
	 */
	public static void start(Context context,CinemaInfo cinemaInfo){
		Intent intent = new Intent(context, CinemaMapActivity.class);
		if(cinemaInfo != null){
			if(!TextUtils.isEmpty(cinemaInfo.getCinemaName())){
	            intent.putExtra("cinemaName", cinemaInfo.getCinemaName());
	        }
	        else {
	            intent.putExtra("cinemaName", "");
	        }
	        if (!"".equals(cinemaInfo.getLongitude())) {
	            intent.putExtra("cinemaLongitude", cinemaInfo.getLongitude());
	        }
	        else {
	            intent.putExtra("cinemaLongitude","0.0");
	        }
	        if (!"".equals(cinemaInfo.getLatitude())) {
	            intent.putExtra("cinemaLatitude", cinemaInfo.getLatitude());
	        } else {
	            intent.putExtra("cinemaLatitude","0.0");
	        }
	        if (!TextUtils.isEmpty(cinemaInfo.getCinemaAdd())){
	            intent.putExtra("cinemaAdd", cinemaInfo.getCinemaAdd());
	        } else {
	            intent.putExtra("cinemaAdd", "");
	        }
	        context.startActivity(intent);
		}
	}
}
