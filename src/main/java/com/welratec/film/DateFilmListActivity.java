/*
 * Lists films for choosing one to make a date. The film list comes from the "data" extra, or is
 * requested from the server when that extra is absent. Loads always go through a LOADDATA message
 * to mHandler, from intiData or the reload button. In select mode ("select" extra), a tap toggles
 * a single check and immediately returns the chosen film to the caller. Otherwise a tap opens the
 * cinema-purchase screen with the film and dateId. Every exit through finishActivity sets result
 * code 1 with a "filmData" extra.
 */
package com.welratec.film;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;

import com.welratec.film.adapter.DateFilmListAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.FilmInfo;
import com.welratec.film.entity.FilmList;
import com.welratec.film.util.ActivityController;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.ToastUtil;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * @Description: 约电影 影片选择
 */

@SuppressLint("UseSparseArrays")
public class DateFilmListActivity extends BaseActivity {
	public static final String TAG = "DateFilmListActivity";
	/**
	 * The message code that mHandler turns into a network load.
	 */
	private static final  int LOADDATA = 0x0C;
	@Bind(R.id.lv_date_film)
    ListView lv_film;

	private FilmList filmList;
	private List<FilmInfo> filmInfoList;

	private DateFilmListAdapter adapter;
	/**
	 * Maps each list position to its checked state; it holds one entry per film in filmInfoList.
	 */
	private SparseArray<Boolean> checkedMap = new SparseArray<Boolean>();// 记录点击状态
	private boolean isSelectFilm;
	private String dateId = "";
	/**
	 * -1 means no film is selected, so finishActivity returns a null film.
	 */
	private int selectIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_date_film_list);
		setDateTitle(getResources().getString(R.string.date_film_title), "", false);

		initView();
		intiData();
	}
	private void initView(){
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finishActivity();
			}
		});
		findViewById(R.id.ll_reload).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Message msg = new Message();
				msg.what = LOADDATA;
				mHandler.sendMessage(msg);
			}
		});
	}
	private void intiData() {
		filmList = (FilmList) getIntent().getSerializableExtra("data");
		isSelectFilm = getIntent().getBooleanExtra("select", false);
		dateId = getIntent().getStringExtra("dateId");
		// A missing extra triggers a server load instead.
		if (filmList != null) {
			filmInfoList = filmList.getFilmInfo();
			fillListView();
		} else {
			Message msg = new Message();
			msg.what = LOADDATA;
			mHandler.sendMessage(msg);
		}
	}

	private void fillListView() {
		// A null or empty list leaves the screen as it is and creates no adapter.
		if (filmInfoList != null && !filmInfoList.isEmpty()) {
			if (adapter == null) {
				// 设置listview check项
				for (int i = 0; i < filmInfoList.size(); i++) {
					checkedMap.put(i, false);
				}
				adapter = new DateFilmListAdapter(this, filmInfoList, true);
                adapter.setCheckedMap(checkedMap);
				lv_film.setAdapter(adapter);
				adapter.setOnItemClick(new DateFilmListAdapter.OnItemClick() {
					@Override
					public void setOnItemClick(ViewGroup parent, int position) {
						if (isSelectFilm) {
							/**
							 * 设置checkbox点击事件
							 */
							for (int i = 0; i < filmInfoList.size(); i++) {
								if (i == position) {
									if (checkedMap.get(position)) {
										checkedMap.put(i, false);
										selectIndex = -1;
									} else {
										checkedMap.put(i, true);
										selectIndex = i;
									}
								} else {
									checkedMap.put(i, false);
								}
							}
							adapter.setCheckedMap(checkedMap);
							adapter.setData(filmInfoList);
							adapter.notifyDataSetChanged();
							// The screen closes right after the tap, so the selection is returned
							// at once.
							finishActivity();
						} else {
							// In browse mode the film is taken from the adapter's current data,
							// and dateId is passed through unchanged, possibly null.
							ActivityController.startBuyCinemaActivity(DateFilmListActivity.this, adapter.getData().get(position),dateId);
						}
					}
				});
			} else {
				// A refill after the adapter exists clears all checks and the current selectIndex.
				checkedMap.clear();
				selectIndex = -1;
				for (int i = 0; i < filmInfoList.size(); i++) {
					checkedMap.put(i, false);
				}
				adapter.setCheckedMap(checkedMap);
				adapter.setData(filmInfoList);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Posting LOADDATA runs loadHotFilmData on the main thread after the current event finishes.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOADDATA:
				loadHotFilmData();
				break;
			default:
				break;
			}
		};
	};

	protected void loadHotFilmData() {
		if (DeviceInfo.isNetAvailable(DateFilmListActivity.this)) {
			MainApplication.getRequestUtil().getFilmInfo(DateFilmListActivity.this, "", "h", new FastJsonTextHttpRespons<FilmList>(FilmList.class) {

				@Override
				public void onSuccess(int statusCode, FilmList filmlist) {
					// A non-200 status or a result other than "0" shows the reload layout, while
					// an empty film list shows only a "no data" toast.
					if (HttpURLConnection.HTTP_OK == statusCode) {
						if ("0".equals(filmlist.getResult())) {
							List<FilmInfo> films = filmlist.getFilmInfo();
							if (null != films && !films.isEmpty()) {
								filmInfoList = films;
								fillListView();
							} else
								ToastUtil.showToast(DateFilmListActivity.this, getResources().getString(R.string.no_data), 2000);
						} else
							findViewById(R.id.reload_layout).setVisibility(View.VISIBLE);
					} else
						findViewById(R.id.reload_layout).setVisibility(View.VISIBLE);
				}
			});
		} else {
			findViewById(R.id.reload_layout).setVisibility(View.VISIBLE);
			ToastUtil.showToast(DateFilmListActivity.this, getResources().getString(R.string.no_net), 2000);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets the result and finishes before the default key handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishActivity();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void finishActivity() {
		Intent intent = new Intent();
		FilmInfo info = null;
		// The "filmData" key is always present in the result, but it holds null when nothing is
		// selected.
		if (selectIndex < 0) {
			intent.putExtra("filmData", info);
		} else {
			info = filmInfoList.get(selectIndex);
			intent.putExtra("filmData", info);
		}
		// Result code 1 is not RESULT_OK (-1), so the caller must check for 1.
		setResult(1, intent);
		finish();
	}

	@Override
	public String getPage() {
		return TAG;
	}
}
