/*
 * Shows one cinema's films as a swipeable poster pager, with a date bar and discounted showtimes
 * for the selected film. Startup picks the cinema: the given cinemaId, or else the first
 * recommended cinema for filmId and cityCode. getCinemaDetail loads that cinema's films, and
 * fillCinema builds the pager and selects the starting film. selectFilm, which onPageSelected also
 * calls, stores filmId and loads that film's dates and showtimes. Every request reads cinemaId and
 * filmId, so they must be set before getFilmShowTime runs; missing data ends in showNoShow's
 * placeholder.
 */
package com.welratec.film;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welratec.film.adapter.FilmGalleryAdapter;
import com.welratec.film.adapter.HuiShowListAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.FilmCommendCinemaList;
import com.welratec.film.entity.FilmTimeInfo;
import com.welratec.film.entity.FilmTimeList;
import com.welratec.film.entity.HitMoviesInfo;
import com.welratec.film.entity.HitMoviesList;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 惠选：一家影院的影片画廊、放映日期和优惠场次。
 * Extras: "cinemaId"（为空时按 "filmId" 和 "cityCode" 取推荐影院）、"filmId"（默认选中的影片）、
 * "cityCode"、"isPrivateMessage"、"dateId"、"isdating"。
 */
public class HuiXunActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    public static final String TAG = "HuiXunActivity";

    LinearLayout llDateView;
    HorizontalScrollView hornScrollview;
    ViewPager vpFilm;
    TextView tvShowList;
    LinearLayout llDatefimlBack;
    TextView tvFilename;
    TextView tvFilmScore;
    ListView ahlvCinemaDetail;
    View grayLayout;
    LinearLayout llCinemaInfo;
    ProgressBar progressBar;
    LinearLayout llHuiXuan;
    TextView cinemaAlerts;
    FrameLayout flFilmpager;

    /**
     * Set from the extra or from the recommendation reply; every later request reads it.
     */
    private String cinemaId;
    /**
     * Holds the film to preselect at first, then tracks the film currently shown in the pager.
     */
    private String filmId;
    private String cityCode;
    /**
     * Films of the current cinema; pager positions index into this list.
     */
    private List<HitMoviesInfo> hitmovies = new ArrayList<HitMoviesInfo>();
    private FilmGalleryAdapter gAdapter;
    private HuiShowListAdapter showListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huixun_activity);
        cinemaId = getIntent().getStringExtra("cinemaId");
        filmId = getIntent().getStringExtra("filmId");
        cityCode = getIntent().getStringExtra("cityCode");
        tvTitle.setText("惠选");
        llDatefimlBack.setOnClickListener(this);
        grayLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // If neither id is given, nothing is requested.
        if (!TextUtils.isEmpty(cinemaId)) {
            getCinemaDetail();
        } else if (!TextUtils.isEmpty(filmId)) {
            getRecommendCinema();
        }
    }

    /**
     * 没有指定影院时取该影片的推荐影院
     */
    private void getRecommendCinema() {
        if (!DeviceInfo.isNetAvailable(this)) {
            ToastUtil.showToast(this, R.string.no_net, 2000);
            return;
        }
        showProgressbar();
        MainApplication.getRequestUtil().getScreenRecommend(this, cityCode, filmId,
                new FastJsonTextHttpRespons<FilmCommendCinemaList>(FilmCommendCinemaList.class) {

                    @Override
                    public void onSuccess(int statusCode, FilmCommendCinemaList object) {
                        if (object != null && object.getCinemas() != null && !object.getCinemas().isEmpty()) {
                            // Only the first recommended cinema is used; its detail load then
                            // follows the same flow as a direct cinemaId.
                            cinemaId = object.getCinemas().get(0).getCinemaId();
                            getCinemaDetail();
                        } else {
                            showNoShow();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Throwable e) {
                        showNoShow();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressbar();
                    }
                });
    }

    /**
     * 影院信息和影片
     */
    private void getCinemaDetail() {
        if (!DeviceInfo.isNetAvailable(this)) {
            ToastUtil.showToast(this, R.string.no_net, 2000);
            return;
        }
        showProgressbar();
        MainApplication.getRequestUtil().getCinemaDetail(this, cinemaId, "",
                new FastJsonTextHttpRespons<HitMoviesList>(HitMoviesList.class) {

                    @Override
                    public void onSuccess(int statusCode, HitMoviesList object) {
                        // A null parse result shows the no-network message rather than the
                        // placeholder.
                        if (object != null) {
                            fillCinema(object);
                        } else {
                            ToastUtil.showToast(HuiXunActivity.this, R.string.no_net, 2000);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Throwable e) {
                        showNoShow();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressbar();
                    }
                });
    }

    private void fillCinema(HitMoviesList object) {
        cinemaAlerts.setText(StringUtil.formatString(object.getCinemaName()) + "  "
                + StringUtil.formatString(object.getCinemaAdd()));
        // With no films the pager is hidden and the showtime area shows the placeholder, so no
        // film gets selected.
        if (object.getHitMovies() == null || object.getHitMovies().isEmpty()) {
            flFilmpager.setVisibility(View.GONE);
            showNoShow();
            return;
        }
        hitmovies = object.getHitMovies();
        // 默认选中传入的影片，没有时选第一部
        int index = 0;
        // The loop has no break, so if several entries match, the last one wins; if none match,
        // including when filmId is null, index stays 0.
        for (int i = 0; i < hitmovies.size(); i++) {
            if (StringUtil.formatString(hitmovies.get(i).getFilmId()).equals(filmId)) {
                index = i;
            }
        }
        gAdapter = new FilmGalleryAdapter(this, hitmovies, (ImageView) findViewById(R.id.iv_film_bg),
                new SparseArray<Bitmap>());
        // Tapping a poster moves the pager, which then fires onPageSelected to load that film.
        gAdapter.setListener(new FilmGalleryAdapter.ImgOnClickListener() {
            @Override
            public void onClick(int position) {
                vpFilm.setCurrentItem(position);
            }
        });
        // 所有页都保留，切换时按位置更新选中的海报
        vpFilm.setOffscreenPageLimit(hitmovies.size());
        vpFilm.setAdapter(gAdapter);
        // The page listener is attached only after the starting page is set, so this
        // setCurrentItem does not fire onPageSelected; the explicit selectFilm call below loads
        // the first film's showtimes once.
        vpFilm.setCurrentItem(index);
        vpFilm.setOnPageChangeListener(this);
        selectFilm(index);
    }

    /**
     * 选中影片：显示片名、评分并取场次
     */
    private void selectFilm(int position) {
        // Position must lie within hitmovies; the pager only reports positions of pages its
        // adapter built from this list.
        HitMoviesInfo film = hitmovies.get(position);
        filmId = film.getFilmId();
        tvFilename.setText(film.getFilmName());
        tvFilmScore.setText(StringUtil.formatString(film.getScore()));
        // The empty date asks for the default day, and true rebuilds the date bar for the new
        // film.
        getFilmShowTime("", true);
    }

    /**
     * 影片放映日期和场次
     *
     * @param date      日期，空时取最近一天
     * @param fillDates 是否重新填充日期
     */
    private void getFilmShowTime(String date, final boolean fillDates) {
        // Uses the inline progress bar rather than the full-screen one, and does no network check
        // of its own.
        progressBar.setVisibility(View.VISIBLE);
        MainApplication.getRequestUtil().getFilmShowTime(this, cinemaId, filmId, date,
                new FastJsonTextHttpRespons<FilmTimeList>(FilmTimeList.class) {

                    @Override
                    public void onSuccess(int statusCode, FilmTimeList object) {
                        // Success needs RESULT_SUCCESS and a non-empty date list; a reply with
                        // showtimes but no dates still shows the placeholder.
                        if (object != null && RESULT_SUCCESS.equals(object.getResult())
                                && !TextUtils.isEmpty(object.getShowDateArray())) {
                            // Date taps pass false, so the bar and its highlight stay as they are.
                            if (fillDates) {
                                fillDates(object.getShowDateArray());
                            }
                            fillShowList(object.getShowInfo());
                        } else {
                            showNoShow();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Throwable e) {
                        showNoShow();
                    }

                    @Override
                    public void onFinish() {
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 日期条，点击切换日期
     */
    private void fillDates(String showDateArray) {
        // Old date views are removed first, so switching films does not stack a second bar.
        llDateView.removeAllViews();
        String[] dates = showDateArray.split(",");
        // Sorting follows string order, so entries come out chronological only if they share one
        // fixed-width format; for example "c,a,b" becomes a, b, c.
        Arrays.sort(dates);
        for (int i = 0; i < dates.length; i++) {
            final String date = dates[i];
            TextView dateView = new TextView(this);
            dateView.setText(date);
            dateView.setGravity(Gravity.CENTER);
            dateView.setPadding(20, 10, 20, 10);
            // The first sorted date starts highlighted.
            dateView.setSelected(i == 0);
            dateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares each child with v, so only the tapped view ends up highlighted.
                    for (int j = 0; j < llDateView.getChildCount(); j++) {
                        llDateView.getChildAt(j).setSelected(llDateView.getChildAt(j) == v);
                    }
                    // Each listener captures its own date, so each view requests its own day.
                    getFilmShowTime(date, false);
                }
            });
            llDateView.addView(dateView);
        }
        // Scrolls the bar back to its start after a rebuild.
        hornScrollview.scrollTo(0, 0);
    }

    private void fillShowList(List<FilmTimeInfo> showInfo) {
        if (showInfo == null || showInfo.isEmpty()) {
            showNoShow();
            return;
        }
        tvShowList.setVisibility(View.GONE);
        ahlvCinemaDetail.setVisibility(View.VISIBLE);
        // The adapter is created once and then fed new lists, so the ListView keeps the same
        // adapter across films and dates.
        if (showListAdapter == null) {
            showListAdapter = new HuiShowListAdapter(this, showInfo, ahlvCinemaDetail);
            ahlvCinemaDetail.setAdapter(showListAdapter);
        } else {
            showListAdapter.setFilmTimes(showInfo);
            showListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 无场次提示
     */
    private void showNoShow() {
        // Hides the list instead of emptying the adapter, so the next successful load only needs
        // to show it again.
        tvShowList.setVisibility(View.VISIBLE);
        tvShowList.setText("暂无优惠场次");
        ahlvCinemaDetail.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Moves the poster highlight before loading the new film's showtimes.
        gAdapter.updateImgBg(position);
        selectFilm(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_datefiml_back:
                finish();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected String getPage() {
        return TAG;
    }
}
