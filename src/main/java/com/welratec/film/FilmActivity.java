/*
 * Shows the hot and upcoming film lists, hosting either a grid or a list fragment in
 * film_content_frame. onCreate takes the hot films from the launching intent, or from a network
 * request when the fromwap extra is set, and places a fragment only once that list is handled; it
 * then always calls getFitureFilm. Accepted responses go into hotFilms or soonFilms, which are
 * exposed through public getters, and are written to the local database on a background task.
 * getSwichFragment and switchFilmStyleContent together toggle between grid and list, with mContent
 * tracking the fragment currently shown.
 */
package com.welratec.film;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.FilmInfo;
import com.welratec.film.entity.FilmList;
import com.welratec.film.fragment.FilmGridFragment;
import com.welratec.film.fragment.FilmListFragment;
import com.welratec.film.sqlite.FilmInfoService;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * 电影页面
 * 
 */
public class FilmActivity extends BaseActivity {

	public static final String TAG = "FilmActivity";

	/**
	 * Fragment currently in film_content_frame; getSwichFragment picks the opposite style from its
	 * type, and switchFilmStyleContent updates it after each swap.
	 */
	private Fragment mContent;

	/**
	 * Created lazily and then reused, so toggling back and forth does not build new fragments each
	 * time.
	 */
	private Fragment listFragment, gridFragment;

	/**
	 * Set from the "fromwap" extra; when true the hot films are fetched instead of read from the
	 * intent, and back press also calls wapFinishActivity.
	 */
	private boolean fromwap;

	private FilmInfoService filmInfoDao;

	private List<FilmInfo> hotFilms, soonFilms;

	private String cityCode = "shanghai";
	private String cityName;
	private int switchId = R.id.hot_film_tv;

	public boolean isFromwap() {
		return fromwap;
	}

	public void setFromwap(boolean fromwap) {
		this.fromwap = fromwap;
	}

	public List<FilmInfo> getHotFilms() {
		return hotFilms;
	}

	public void setHotFilms(List<FilmInfo> hotFilms) {
		this.hotFilms = hotFilms;
	}

	public List<FilmInfo> getSoonFilms() {
		return soonFilms;
	}

	public void setSoonFilms(List<FilmInfo> soonFilms) {
		this.soonFilms = soonFilms;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setSwhitchId(int swhitchId) {
		this.switchId = swhitchId;
	}

	public int getSwhichId() {
		return this.switchId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.film_activity);

		// When coming from a web page the fragment is placed only after the hot request succeeds
		// or finishes, not here.
		fromwap = getIntent().getBooleanExtra("fromwap", false);
		if (fromwap) {// 查找热映电影
			getHotFilm();
		} else {
			// Read from the "hot" serializable extra; this is null if the caller did not supply
			// it.
			hotFilms = (List<FilmInfo>) getIntent().getSerializableExtra("hot");
			getFragment();
		}

		// saveFilmInfo reads this field whenever a response is stored.
		filmInfoDao = new FilmInfoService(FilmActivity.this);
		getFitureFilm();
	}

	/**
	 * Uses the grid style when the network is up and the list style otherwise, then replaces the
	 * frame content with mContent. A style's fragment is created and made current only the first
	 * time it is needed; on later calls mContent keeps its current value.
	 */
	private void getFragment() {
		if (DeviceInfo.isNetAvailable(FilmActivity.this)) {
			if (gridFragment == null) {
				gridFragment = new FilmGridFragment();
				mContent = gridFragment;
			}
		} else {
			if (listFragment == null) {
				listFragment = new FilmListFragment();
				mContent = listFragment;
			}
		}
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.film_content_frame, mContent).commit();
	}

	// 实现Fragment动态切换
	public void switchFilmStyleContent(Fragment fragment, boolean isremove) {
		// A null fragment, which getSwichFragment returns when mContent is neither style, leaves
		// the frame unchanged.
		if (fragment != null) {
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();

			// When isremove is false the old fragment stays in the container and the new one is
			// added alongside it.
			if (isremove) {
				transaction.remove(mContent);
			}
			transaction.add(R.id.film_content_frame, fragment);
			transaction.commit();
			// Recorded after commit so the next getSwichFragment call toggles from the newly shown
			// style.
			mContent = fragment;
		}
	}

	// 获菜单切换按钮对应的Fragment
	public Fragment getSwichFragment() {
		// Returns grid when the list is showing and list when the grid is showing; null when
		// nothing has been placed yet.
		Fragment fragment = null;
		if (mContent instanceof FilmListFragment) {
			if (gridFragment == null) {
				gridFragment = new FilmGridFragment();
			}
			fragment = gridFragment;
		} else if (mContent instanceof FilmGridFragment) {
			if (listFragment == null) {
				listFragment = new FilmListFragment();
			}
			fragment = listFragment;
		}

		return fragment;
	}

	/** 联网获取即将上映的电影 */
	public void getFitureFilm() {
		// Without network only a toast is shown and soonFilms keeps its previous value.
		if (DeviceInfo.isNetAvailable(FilmActivity.this)) {
			MainApplication.getRequestUtil().getFilmInfo(FilmActivity.this, "",
					"f", new FastJsonTextHttpRespons<FilmList>(FilmList.class) {

						@Override
						public void onSuccess(int statusCode, FilmList result) {
							// Data is taken only on HTTP 200 with a non-null body whose result
							// formats to "0" and a non-null film list; anything else, and any
							// failure, is ignored.
							if (HttpURLConnection.HTTP_OK == statusCode) {
								if (result != null
										&& "0".equals(StringUtil
												.formatString(result
														.getResult()))) {
									if (result.getFilmInfo() != null) {
										soonFilms = result.getFilmInfo();
										// Type 1 routes the save to the upcoming-films insert.
										saveFilmInfo(soonFilms, 1);
									}
								}
							}
						}

						@Override
						public void onFailure(int stateCode,
								Throwable throwable) {
						}

						@Override
						public void onFinish() {
						}
					});
		} else {
			ToastUtil.showToast(FilmActivity.this, getString(R.string.no_net),
					2000);
		}
	}

	/**
	 * 获取热映电影信息
	 */
	private void getHotFilm() {
		if (DeviceInfo.isNetAvailable(FilmActivity.this)) {
			MainApplication.getRequestUtil().getFilmInfo(FilmActivity.this, "",
					"h", new FastJsonTextHttpRespons<FilmList>(FilmList.class) {

						@Override
						public void onSuccess(int statusCode, FilmList result) {
							if (HttpURLConnection.HTTP_OK == statusCode) {
								if (result != null
										&& "0".equals(StringUtil
												.formatString(result
														.getResult()))) {
									if (result.getFilmInfo() != null) {
										hotFilms = result.getFilmInfo();
										// The fragment is placed only once the hot list is stored
										// in the field, then the list is saved with type 0.
										getFragment();
										saveFilmInfo(hotFilms, 0);
									}
								}
							}
						}

						@Override
						public void onFailure(int stateCode,
								Throwable throwable) {
						}

						@Override
						public void onFinish() {
							// Covers failed or rejected responses: if onSuccess placed no
							// fragment, one is placed now, with hotFilms possibly still null.
							if (mContent == null) {
								getFragment();
							}
						}
					});
		} else {
			ToastUtil.showToast(FilmActivity.this, getString(R.string.no_net),
					2000);
		}
	}

	/** 保存电影信息到数据库 */
	private void saveFilmInfo(final List<FilmInfo> filmlist, final int type) {
		// Null or empty lists are skipped, so nothing is written for empty results.
		if ((filmlist != null) && !filmlist.isEmpty()) {
			new AsyncTask<Void, String, String>() {

				@Override
				protected String doInBackground(Void... params) {
					// Type 0 writes hot films and any other value writes upcoming films; the
					// insert runs off the main thread and returns no result.
					if (type == 0) {
						filmInfoDao.insertHotFilmInfo(filmlist);
					} else {
						filmInfoDao.insertFutureFilmInfo(filmlist);
					}
					return null;
				}

			}.execute();
		}
	}

	@Override
	public String getPage() {
		return TAG;
	}

	@Override
	public void onBackPressed() {
		// Pages opened from a web view call wapFinishActivity before the normal back handling.
		if (fromwap) {
			wapFinishActivity(FilmActivity.this, fromwap);
		}
		super.onBackPressed();
	}
}
