/*
 * Shows the user's favorite cinemas for the selected city, nearest first from the saved location,
 * with an edit toggle and a retry layout for network errors. onCreate sets up the views and posts
 * a request message, and the handler then runs getData. getData fetches the list, parses it into
 * mCinemaInfos, and posts 111 to show the list or 222 to show the empty state. On 111, initData
 * works out each cinema's distance, sorts the shared list and gives it to a new adapter. Network
 * failures show the retry layout, and clicking it runs getData again.
 */
package com.welratec.film;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.welratec.film.adapter.MyFavoriteCinemaListAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.CinemaInfo;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.GeoUtil;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.lib.logger.SpiderLogger;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyFavoriteCinemaActivity extends BaseActivity {
	/**
	 * 获取页面的标签
	 */
	public static final String TAG = "MyFavoriteCinemaActivity";
	
	/**
	 * Message code that makes the handler call getData; 111 and 222 are the list and empty-state
	 * outcomes.
	 */
	private static final int REQUEST_DATA = 14;
	
	/***不存在网络，***/
	private View noNet_lay;
	
	@Bind(R.id.lv_fav_cinema)
	ListView lvFavCinema;
	@Bind(R.id.ll_datefiml_back)
	LinearLayout llDatefimlBack;
	@Bind(R.id.tv_submit)
	TextView tvSubmit;
	@Bind(R.id.no_fav_tv)
	TextView noFavTv;
	@Bind(R.id.ll_date)
	LinearLayout llDate;
	/**
	 * Toggled by the submit button; it changes the adapter's editFlag only when the list has
	 * entries.
	 */
	private boolean isEdit;
	
	private BaseActivity mBaActivity;
	/**
	 * Created in initView, appended to by getData and reordered by initData; the adapter and the
	 * item click listener both use this same list.
	 */
	private List<CinemaInfo> mCinemaInfos;
	private MyFavoriteCinemaListAdapter cinemaListAdapter;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Once isExit is true, messages are dropped, including ones posted by late network
			// responses.
			if (isExit)
				return;
			switch (msg.what) {
			
			case REQUEST_DATA:
				getData();
				break;
				// 获取成功
			case 111:
				if (mCinemaInfos == null) {
					mCinemaInfos = new ArrayList<CinemaInfo>();
				}
				// The edit button is enabled here, so it stays disabled until there is a list to
				// edit.
				tvSubmit.setEnabled(true);
				tvSubmit.setTextColor(getResources().getColor(R.color.edit));
				noFavTv.setVisibility(View.GONE);
				initData();
				break;
				
			case 222:
				lvFavCinema.setVisibility(View.GONE);
				tvSubmit.setEnabled(false);
				tvSubmit.setTextColor(getResources().getColor(R.color.yingmu));
				noFavTv.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.myfavorite_cinema_activity);
		initView();
		// initView must run first because it creates mCinemaInfos, which getData appends to.
		initDatas();
	}

	/**
	 * 加载数据
	 */
	private void initDatas() {
		Message msg = new Message();
		msg.what = REQUEST_DATA;
		// Posting the message instead of calling getData runs the request on a later turn of the
		// main looper, after onCreate returns.
		handler.sendMessage(msg);		
	}

	/**
	 * 加载控件
	 */
	private void initView() {
		mCinemaInfos = new ArrayList<CinemaInfo>();
		noNet_lay = findViewById(R.id.ll_reload);
		((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.my_favorite_theater));
		tvSubmit.setEnabled(false);
		tvSubmit.setTextColor(getResources().getColor(R.color.yingmu));
		llDatefimlBack.setOnClickListener(this);
		tvSubmit
				.setOnClickListener(this);
		
		/**
		 * 没有网络
		 */
		noNet_lay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retrying hides the error layout and shows the content area first; a failed
				// request shows the error layout again.
				noNet_lay.setVisibility(View.GONE);
				llDate.setVisibility(View.VISIBLE);
				getData();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_submit:
			// isEdit flips even when the list is empty; in that case only the toast shows, and the
			// button text and adapter stay as they were.
			isEdit = !isEdit;
			if (isEdit) {

				
				if (mCinemaInfos == null) {
					mCinemaInfos = new ArrayList<CinemaInfo>();
				}
				if (mCinemaInfos.size() > 0) {
					tvSubmit.setText(getString(R.string.finish));
					cinemaListAdapter.editFlag = true ;
					cinemaListAdapter.notifyDataSetChanged();
					
				}else{
					ToastUtil.showToast(this, getString(R.string.no_fav_cinema), 2000);
					
				}
			} else {

				
				
				if (mCinemaInfos.size() > 0) {
					tvSubmit.setText(getString(R.string.user_edit));
					cinemaListAdapter.editFlag = false ;
					cinemaListAdapter.notifyDataSetChanged();
					
				}else{
					ToastUtil.showToast(this, getString(R.string.no_fav_cinema), 2000);
				}
			}
			break;
		case R.id.ll_datefiml_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 获取数据
	 * 
	 */
	private void getData() {

		mBaActivity = (BaseActivity) getBaseActivity();
		// With no network the request is skipped and the retry layout shown. Otherwise: status 200
		// with a body parses the list, any other status posts 222, and a null body or onFailure
		// shows the retry layout.
		if (DeviceInfo.isNetAvailable(this)) {
			
			MainApplication.getRequestUtil().getMyCinemaList(this,
					new FastJsonTextHttpRespons<String>(String.class) {

						@Override
						public void onSuccess(int statusCode,
								String responseBody) {

							if (HttpURLConnection.HTTP_OK == statusCode) {
								
								if (responseBody != null){

								try {
									JSONObject jsonObject = new JSONObject(responseBody);
									// The response is keyed by city code. If that key or any
									// cinema field is missing, a JSONException ends parsing and is
									// logged. Cinemas added before the failure stay in the list
									// and are shown; with none, the empty state is shown.
									JSONArray jsonArray = jsonObject.getJSONArray(SharedPreferencesUtil.getSelectedCityCode(MyFavoriteCinemaActivity.this));
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject json = jsonArray.getJSONObject(i);
										CinemaInfo cinemaInfo = new CinemaInfo();
										cinemaInfo.setCinemaId(json.getString("cinemaId"));
										cinemaInfo.setCinemaName(json.getString("cinemaName"));
										cinemaInfo.setSubwayLines(json.getString("subwayLines"));
										cinemaInfo.setCinemaAdd(json.getString("cinemaAdd"));
										cinemaInfo.setLongitude(json.getString("longitude"));
										cinemaInfo.setLatitude(json.getString("latitude"));
										cinemaInfo.setCinemaTraffic(json.getString("cinemaTraffic"));
										cinemaInfo.setBusiness(json.getString("business"));
										cinemaInfo.setSubstation(json.getString("substation"));
										mCinemaInfos.add(cinemaInfo);
									}
									// initData does the display work later, when the handler
									// receives this message.
									handler.sendEmptyMessage(111);
									tvSubmit.setEnabled(true);
									noNet_lay.setVisibility(View.GONE);
									llDate.setVisibility(View.VISIBLE);
								}catch (Exception e) {
									SpiderLogger.getLogger().e(TAG,e.toString());
									handler.sendEmptyMessage(mCinemaInfos.isEmpty() ? 222 : 111);
								}
								
							}else{
								tvSubmit.setEnabled(false);
								handler.sendEmptyMessage(222);
							}
								
							} else {
								tvSubmit.setEnabled(false);
								// 数据请求失败
								//显示没有网络的状态
								noNet_lay.setVisibility(View.VISIBLE);
								llDate.setVisibility(View.GONE);
							}

						}

						@Override
						public void onFailure(int statusCode, Throwable error) {
							//显示没有网络的状态
							noNet_lay.setVisibility(View.VISIBLE);
							llDate.setVisibility(View.GONE);
						}
					});
		} else {
			noNet_lay.setVisibility(View.VISIBLE);
			llDate.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * 计算距离，并适配
	 */
	private void initData(){
		// A saved latitude of exactly 0.0, or Double.MIN_VALUE (which String.valueOf prints as
		// 4.9E-324), counts as no known location, and then no distances are computed.
		boolean locFlag = true;
		if (0.0 == SharedPreferencesUtil
				.getLocationLatitude(MyFavoriteCinemaActivity.this)
				|| "4.9E-324".equals(String.valueOf(SharedPreferencesUtil
						.getLocationLatitude(MyFavoriteCinemaActivity.this)))) {

			locFlag = false;
		}

		double longitude = SharedPreferencesUtil
				.getLocationLongitude(MyFavoriteCinemaActivity.this);
		double latitude = SharedPreferencesUtil
				.getLocationLatitude(MyFavoriteCinemaActivity.this);

		for (int i = 0; i < mCinemaInfos.size(); i++) {
			CinemaInfo bean = mCinemaInfos.get(i);
			// -1 marks an unknown distance: there is no saved location, or the cinema lacks a
			// coordinate.
			double distance = -1.0;
			if (locFlag && !TextUtils.isEmpty(bean.getLatitude())
					&& !TextUtils.isEmpty(bean.getLongitude())) {
				double dLat = Double.valueOf(bean.getLatitude());
				double dLong = Double.valueOf(bean.getLongitude());
				distance = GeoUtil.getDistance(latitude, longitude, dLat, dLong);
			}

			bean.setDistance(distance);
		}
		// Each cinema is compared with every one before it and swapped whenever an earlier one is
		// farther, which leaves the list nearest first, with -1 ahead of any non-negative
		// distance. Example with 5, 2, -1: i=1 gives 2, 5, -1; i=2 swaps at j=0 to give -1, 5, 2,
		// then at j=1 to give -1, 2, 5.
		for (int i = 1; i < mCinemaInfos.size(); i++) {
			for (int j = 0; j < i; j++) {
				if (mCinemaInfos.get(j).getDistance() > mCinemaInfos.get(i)
						.getDistance()) {
					GeoUtil.swap(mCinemaInfos, i, j);
				}
			}
		}
		// A new adapter is created each time the list is shown, and it is passed mCinemaInfos
		// itself.
		cinemaListAdapter = new MyFavoriteCinemaListAdapter(this,mCinemaInfos);
		cinemaListAdapter.setBaseActivity(mBaActivity);
		lvFavCinema.setAdapter(cinemaListAdapter);
		lvFavCinema.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The clicked position is an index into the sorted mCinemaInfos, and that cinema
				// goes to the detail screen under the key cinemainfo.
				CinemaInfo bean = mCinemaInfos.get(position);
				if (bean != null){
					Intent intent = new Intent();
					intent.setClass(MyFavoriteCinemaActivity.this, CinemaDetailActivity.class);
					intent.putExtra("cinemainfo", bean);
					startActivity(intent);
				}
				
			}
		});
	}

	@Override
	public String getPage() {
		return TAG;
	}
}
