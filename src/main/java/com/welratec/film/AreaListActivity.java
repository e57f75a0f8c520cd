/*
 * Lists regions fetched from the server and returns the tapped one as an AreaInfo extra. onCreate
 * posts a message to the activity's own handler, and handling that message sends the request. A
 * response with HTTP 200 and result "0" fills the list after its first entry is dropped. Tapping a
 * row or going back finishes with result code 2 and the current areaInfo, which is null if nothing
 * was tapped.
 */
package com.welratec.film;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.welratec.film.adapter.AreaListAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.AreaInfo;
import com.welratec.film.entity.AreaList;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.ToastUtil;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * @category 区域选择更多页面
 */
public class AreaListActivity extends BaseActivity {
	public static final String TAG = "AreaListActivity";

	/**
	 * Used as the result code in finishActivity; REQUEST_AREA is only the handler's message id.
	 */
	private static final int REQUEST_AREACODE = 2;

	@Bind(R.id.area_listview)
	ListView lv_area;

	private AreaListAdapter mAreaListAdapter;

	private static final int REQUEST_AREA = 13;

	private AreaInfo areaInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.arealist_activity);
		setDateTitle(getResources().getString(R.string.date_area_title), "", false);
		initView();
		initData();
	}

	private void initView() {
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishActivity();
			}
		});

		lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads from the adapter's own list, which already lacks the server's first entry,
				// so positions match the rows shown.
				areaInfo = (AreaInfo) mAreaListAdapter.getList().get(position);
				finishActivity();
			}
		});
	}

	private void initData() {
		// Posting instead of calling getRegionData directly defers the request until after
		// onCreate returns.
		Message msg = new Message();
		msg.what = REQUEST_AREA;
		mhandler.sendMessage(msg);
	}

	private void getRegionData() {
		if (DeviceInfo.isNetAvailable(this)) {
			MainApplication.getRequestUtil().getRegionData(this, "", "", new FastJsonTextHttpRespons<AreaList>(AreaList.class) {
				@Override
				public void onSuccess(int responseCode, AreaList areaList) {
					if (HttpURLConnection.HTTP_OK == responseCode) {
						// Only result "0" is handled; other result values and non-200 codes do
						// nothing here.
						if ("0".equals(areaList.getResult())) {
							if (!areaList.getRegionInfo().isEmpty()) {
								fillListView(areaList.getRegionInfo());
							} else {
								ToastUtil.showToast(AreaListActivity.this, R.string.no_data, 2000);
							}

						}
					}
				}
			});
		} else {
			ToastUtil.showToast(AreaListActivity.this, R.string.no_net, 2000);
		}
	}

	private void fillListView(List<AreaInfo> list) {
		if (!list.isEmpty()) {
			// Removes the first region from the passed list itself before the adapter gets it;
			// e.g. 5 entries from the server show as 4 rows.
			list.remove(0);
			mAreaListAdapter = new AreaListAdapter(list, AreaListActivity.this);
			lv_area.setAdapter(mAreaListAdapter);
		}
	}

	/**
	 * Built in a field initializer with the no-argument constructor, so it uses the looper of the
	 * thread creating the activity, and handleMessage runs there.
	 */
	private Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REQUEST_AREA:
				getRegionData();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 重写键盘事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishActivity();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void finishActivity() {
		Intent intent = new Intent();
		// The extra key is the literal "areaInfo", and putExtra needs AreaInfo to be Serializable
		// or Parcelable.
		intent.putExtra("areaInfo", areaInfo);
		setResult(REQUEST_AREACODE, intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		areaInfo = null;
		super.onDestroy();
	}

	@Override
	public String getPage() {
		return TAG;
	}
}
