/*
 * Builds the home screen from one home-page response: a pager of up to five hot films over a
 * blurred poster background, an auto-scrolling banner pager, a dating card and a recommended
 * cinema list. loadHomeData fetches the data, caches it as JSON in shared preferences and hands it
 * to filldata. When the request fails or there is no network, the cached JSON is used instead, and
 * filldata then calls the init method for each section. initView must run after initPage because
 * it sizes the views that initPage looks up. The film buttons slide through Handler messages 1 and
 * 2, and isMove records which state they are in. A single-thread scheduled executor advances the
 * banner every five seconds; onStop shuts it down and onStart recreates it.
 */
package com.welratec.film.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.CinemaDetailActivity;
import com.welratec.film.CityListActivity;
import com.welratec.film.FilmActivity;
import com.welratec.film.FriendShipActivity;
import com.welratec.film.LoginActivity;
import com.welratec.film.MainActivity;
import com.welratec.film.NearByActivity;
import com.welratec.film.NewFilmInfoActivity;
import com.welratec.film.NewTicketCodeActivity;
import com.welratec.film.R;
import com.welratec.film.adapter.BannerPagerAdapter;
import com.welratec.film.adapter.HomeCinemaListAdapter;
import com.welratec.film.adapter.HomeFilmPagerAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.DatingWallInfo;
import com.welratec.film.entity.FilmInfo;
import com.welratec.film.entity.FirstPageBanner;
import com.welratec.film.entity.FirstPageCinema;
import com.welratec.film.entity.FirstPageCinemaList;
import com.welratec.film.entity.FirstPageDetail;
import com.welratec.film.listener.ViewPagerOnTouchListener;
import com.welratec.film.sqlite.FilmInfoService;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.FastBlur;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.JSONUtil;
import com.welratec.film.util.PingYinUtil;
import com.welratec.film.util.PixelUtil;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.view.RoundImageView;
import com.welratec.lib.logger.SpiderLogger;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Implements the film pager adapter's item-click and image-load callbacks so the adapter can
 * report taps and the first loaded poster back here.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, HomeFilmPagerAdapter.OnItemClickListene, HomeFilmPagerAdapter.onImageLoadComplete {

    private ViewPager filmViewPager; // viewpager
    private ViewPager bannerPager; // 广告viewpager
    private HomeFilmPagerAdapter filmPagerAdapter = null; // filmAdapter
    private HomeCinemaListAdapter cinemaListAdapter = null; // cinemaAdapter
    private BannerPagerAdapter bannerAdapter = null; // 广告adapter
    private View contentView;
    MainActivity mainActivity;
    private List<FilmInfo> hotFilms; // 首页所有影片信息
    private List<FilmInfo> hotFilmList; // 正在热映电影list

    private TextView ticket_textView, naer_textView, nowFilm_textView; // 热映/附近影院
    private TextView cityTv;
    private TextView cinemaType;
    private ListView cinemaLv;
    /** 约会信息 **/
    private TextView dateName, dateAge, dateFilm, dateApplycontent, dateType;
    private RelativeLayout dateSex_relativeLayout;
    private ImageView dateLevel;
    private RoundImageView dateHead;
    private FrameLayout background_frameLayout; // 背景色FrameLayout
    private DatingWallInfo datingInfo; // 首页约会信息
    private List<FirstPageBanner> advertisement; // 首页广告Banner ;
    private FirstPageCinemaList cinemaList; // 推荐影院
    protected int pageIndex = 0; // viewpager页码
    private View noDataView; // 没有首页信息显示界面
    /**
     * Comma-joined cinema ids, rebuilt in initCinemaList and saved to shared preferences.
     */
    private String cinemaIds;
    private FilmInfoService filmInfoDao; // 影片信息

    private String homeCityCode = ""; // 首页定位城市code

    /**
     * Returns the code last stored by changeCity or onActivityResult; it starts as an empty
     * string.
     */
    public String getHomeCityCode() {
        return homeCityCode;
    }

    /**
     * Logs each new code before storing it.
     */
    public void setHomeCityCode(String homeCityCode) {
        SpiderLogger.getLogger().i("homeCityCode", homeCityCode);
        this.homeCityCode = homeCityCode;
    }

    // 缓存用于模糊
    @SuppressLint("UseSparseArrays")
    private SparseArray<Bitmap> blurSparse = new SparseArray<Bitmap>();

    private ScheduledExecutorService executor; // 定时执行（Banner滚动）

    /**
     * Request code passed to startActivityForResult for the city list and matched again in
     * onActivityResult.
     */
    public static final int CITY_ACTIVITY_CODE = 1;

    /**
     * Film pager geometry in pixels, computed in initView: width and height are one poster's size,
     * height_button is the side of each square button, and width_viewPager is the pager's width.
     */
    private int height, width, height_button, width_viewPager;

    private final int space_button = 20; // 热映与周围电影图片间隔。
    private final int space_button_viewPager = 35; // 热映与周围viewPager间隔

    /**
     * Distance the now-showing button slides right on message 2, derived in initView from the
     * pager and poster widths.
     */
    private int space_nowMove;

    /**
     * Smallest scale the page transformer gives a side page; pages 0.286 or more away from the
     * center stay at this size.
     */
    private static final float MIN_SCALE = 0.714f;

    /**
     * Animates one translation property, named by xOy such as translationX, to y over 300 ms; with
     * a single float value ObjectAnimator takes the start value from the view's current state.
     */
    private void ViewMove(View view, int y, String xOy) {
        ObjectAnimator.ofFloat(view, xOy, new float[] { y }).setDuration(300).start();
    }

    private int banner_height; // 广告条高度

    private boolean isMove = false; // 热门电影是否移动

    /**
     * Created without a Looper, so it is bound to the thread that constructs the fragment;
     * ScrollTask relies on this to change the banner page on the UI thread. Message 1 returns the
     * three buttons to zero offset and message 2 moves them apart, and each message updates isMove
     * to match.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 1:
                /** 将热门电影移动位置 **/
                ViewMove(naer_textView, 0, "translationY");
                ViewMove(ticket_textView, 0, "translationY");
                ViewMove(nowFilm_textView, 0, "translationX");
                isMove = false;
                break;
            case 2:
                // Example: with height_button 200 the near button moves down 100 px, the ticket
                // button moves up 100 px, and the now-showing button moves right by space_nowMove.
                ViewMove(naer_textView, height_button / 2, "translationY");
                ViewMove(ticket_textView, -height_button / 2, "translationY");
                ViewMove(nowFilm_textView, space_nowMove, "translationX");
                isMove = true;

                break;
            }
        };
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means this fragment can only be attached to MainActivity; any other host throws
        // ClassCastException here.
        this.mainActivity = (MainActivity) activity;
    }

    @Override
    protected void onCreateView(View view) {
        // contentView must be set first because initPage and initView find every view through it.
        contentView = view;
        filmInfoDao = FilmInfoService.getInstance(getActivity());
        initPage();
        initView();
        MainApplication.isFinishLoading = false;
        // When the located city differs from the selected one, loading waits for the dialog; each
        // of its buttons and its cancel path call loadHomeData.
        if (!mainActivity.isSameCity()) {// 当前城市与定位城市不符合时,弹出切换城市对话框
            String selectedName = SharedPreferencesUtil.getLocationCity(getActivity());
            showPointDialog(getString(R.string.home_location_city, selectedName));
        } else {
            loadHomeData(); // 加载首页数据
        }
    }

    /**
     * 根据手机屏幕的大小设置组件的排列
     */
    private void initView() {
        /** now_viewPager距离屏幕左边的空隙位置 **/
        width = (int) ((float) DeviceInfo.getScreentWidth(getActivity()) / 2.4);
        // Poster width is the screen width divided by 2.4 and height keeps a 7:10 ratio; three
        // buttons with two 20 px gaps share that height. Example: a 1080 px screen gives width
        // 450, height 642 (642.86 truncated) and height_button (642 - 40) / 3 = 200.
        height = (int) (width * 10.0F / 7.0);
        height_button = (int) ((float) (height - space_button * 2) / 3f);
        // Before layout getWidth is usually 0, so three fallbacks follow: an unspecified measure,
        // a global layout listener, and finally a fixed 350 converted by PixelUtil.
        width_viewPager = filmViewPager.getWidth();
        if (width_viewPager == 0) {
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            filmViewPager.measure(w, h);
            width_viewPager = filmViewPager.getMeasuredWidth();
        }
        if (width_viewPager == 0) {
            // The listener only refreshes width_viewPager for later readers such as initFilmPager;
            // space_nowMove and the padding below use the value known at this point, and the
            // listener stays registered.
            filmViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    width_viewPager = filmViewPager.getMeasuredWidth();
                }
            });
        }
        if (width_viewPager == 0) {
            width_viewPager = PixelUtil.px2px(350, getActivity());
        }
        // Example: with width_viewPager 1000, width 450 and height_button 200 this is 275 - 100 +
        // 200 + 450 + 35 = 860.
        space_nowMove = (width_viewPager - width) / 2 - height_button / 2 + height_button + width + space_button_viewPager;

        /** 默认热映按钮顶头 **/
        FrameLayout.LayoutParams viewPageParams = (FrameLayout.LayoutParams) filmViewPager.getLayoutParams();
        viewPageParams.height = height;
        // The pager starts to the right of the button column: one button width plus the 35 px gap.
        viewPageParams.leftMargin = height_button + space_button_viewPager;// 距离热映左边的间距
        filmViewPager.setLayoutParams(viewPageParams);
        // Right padding equal to the leftover width leaves room for the next poster to show at the
        // edge.
        filmViewPager.setPadding(0, 0, width_viewPager - width, 0);

        /** 根据影片长宽计算按钮长宽 **/
        FrameLayout.LayoutParams upComingParams = (FrameLayout.LayoutParams) naer_textView.getLayoutParams();
        // All three buttons are squares of side height_button, so together with the two gaps they
        // span one poster's height.
        upComingParams.width = height_button;
        upComingParams.height = height_button;
        naer_textView.setLayoutParams(upComingParams);

        FrameLayout.LayoutParams nowParams = (FrameLayout.LayoutParams) nowFilm_textView.getLayoutParams();
        nowParams.width = height_button;
        nowParams.height = height_button;
        nowFilm_textView.setLayoutParams(nowParams);

        FrameLayout.LayoutParams codeParams = (FrameLayout.LayoutParams) ticket_textView.getLayoutParams();
        codeParams.width = height_button;
        codeParams.height = height_button;
        ticket_textView.setLayoutParams(codeParams);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Looks up the views and sizes the banner; changeCity runs right after cityTv is found because
     * it writes the city name into that view.
     */
    private void initPage() {
        hotFilms = new ArrayList<FilmInfo>();
        cityTv = (TextView) contentView.findViewById(R.id.city_name_textview);
        changeCity();
        nowFilm_textView = (TextView) contentView.findViewById(R.id.now_tv); // 热映
        naer_textView = (TextView) contentView.findViewById(R.id.near_tv); // 附近影院
        ticket_textView = (TextView) contentView.findViewById(R.id.ticket_tv);
        filmViewPager = (ViewPager) contentView.findViewById(R.id.now_film_viewpager); // 影片信息
        background_frameLayout = (FrameLayout) contentView.findViewById(R.id.home_all_lay); // 背景色

        dateName = (TextView) contentView.findViewById(R.id.home_date_name);
        dateAge = (TextView) contentView.findViewById(R.id.home_date_age);
        dateFilm = (TextView) contentView.findViewById(R.id.home_date_film);
        dateApplycontent = (TextView) contentView.findViewById(R.id.home_date_applycontent);
        dateType = (TextView) contentView.findViewById(R.id.home_date_type);
        dateSex_relativeLayout = (RelativeLayout) contentView.findViewById(R.id.home_date_sex);
        dateLevel = (ImageView) contentView.findViewById(R.id.home_date_level);
        dateHead = (RoundImageView) contentView.findViewById(R.id.home_date_head);

        // Banner height is (screen width - 30) / 3.9, e.g. a 1080 px screen gives 269; the
        // fallback only applies when this truncates to 0.
        banner_height = (int) ((float) (DeviceInfo.getScreentWidth(getActivity()) - 30) / 3.9);
        if (banner_height == 0) {
            banner_height = PixelUtil.px2dp(115, getActivity());
        }
        bannerPager = (ViewPager) contentView.findViewById(R.id.home_banner_viewpager);
        LinearLayout.LayoutParams bannerPageParams = (LinearLayout.LayoutParams) bannerPager.getLayoutParams();
        bannerPageParams.height = banner_height;
        bannerPager.setLayoutParams(bannerPageParams);

        cinemaType = (TextView) contentView.findViewById(R.id.cinema_type_textview);
        cinemaLv = (ListView) contentView.findViewById(R.id.cinema_listview);

        noDataView = contentView.findViewById(R.id.home_reload_layout);

        setOnClickListener();
    }

    /**
     * Routes the city label, the three buttons, the reload view, the dating card and the logo to
     * onClick.
     */
    private void setOnClickListener() {
        cityTv.setOnClickListener(this);
        nowFilm_textView.setOnClickListener(this);
        naer_textView.setOnClickListener(this);
        ticket_textView.setOnClickListener(this);
        noDataView.setOnClickListener(this);
        contentView.findViewById(R.id.ll_date).setOnClickListener(this);
        contentView.findViewById(R.id.logo_main).setOnClickListener(this);
    }

    /**
     * 加载首页数据
     */
    public void loadHomeData() {
        // Without a network the cached response is used directly; filldata then shows the reload
        // view if no cache parses.
        if (DeviceInfo.isNetAvailable(getActivity())) {
            showProgressbar(contentView, mainActivity);
            MainApplication.getRequestUtil().getHomeData(getActivity(), new FastJsonTextHttpRespons<FirstPageDetail>(FirstPageDetail.class) {

                @Override
                public void onSuccess(int responseCode, FirstPageDetail t) {
                    // A response counts only with HTTP 200, a parsed body and result "0"; any
                    // other outcome hides the scroll view and shows the reload view.
                    if (HttpURLConnection.HTTP_OK == responseCode && t != null) {
                        if ("0".equals(t.getResult())) {
                            // The whole response is cached as JSON before display so onFailure and
                            // the offline branch can rebuild the page from it.
                            SharedPreferencesUtil.saveFirstPageList(mainActivity, JSON.toJSONString(t));
                            filldata(t);
                        } else {
                            closeProgressbar(contentView);
                            contentView.findViewById(R.id.scrollview).setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        closeProgressbar(contentView);
                        contentView.findViewById(R.id.scrollview).setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(int responseCode, Throwable throwable) {
                    // On failure the last cached response is shown if one parses; otherwise the
                    // screen stays as it was and onFinish only closes the progress bar.
                    FirstPageDetail t = JSONUtil.getJSONTOT(SharedPreferencesUtil.getFirstPageList(mainActivity), FirstPageDetail.class);
                    if (t != null) {
                        filldata(t);
                    }
                    SpiderLogger.getLogger().i("loadHomeData", throwable.toString());
                }

                @Override
                public void onFinish() {
                    closeProgressbar(contentView);
                }
            });
        } else {
            closeProgressbar(contentView);
            FirstPageDetail t = JSONUtil.getJSONTOT(SharedPreferencesUtil.getFirstPageList(mainActivity), FirstPageDetail.class);
            filldata(t);
        }
    }

    /**
     * Stores the four sections in fields and renders them; a null detail hides the content and
     * shows the reload view instead.
     */
    private void filldata(FirstPageDetail t) {
        if (t != null) {
            noDataView.setVisibility(View.GONE);
            hotFilms = t.getHotFilms();
            datingInfo = t.getDatingInfo();
            advertisement = t.getAdvertisement();
            cinemaList = t.getRecentCinemas();
            try {
                if (hotFilms != null && !hotFilms.isEmpty()) {
                    SharedPreferencesUtil.saveAllFilmInfo(getActivity(), JSON.toJSONString(hotFilms));
                    // If the buttons were left in the moved state, message 1 resets them; the
                    // uptime of 5 ms given here is already past, so the message is handled without
                    // a delay.
                    if (isMove) {
                        handler.sendEmptyMessageAtTime(1, 5);
                    }
                } else if (isMove) {
                    handler.sendEmptyMessageAtTime(1, 5);
                }
                // The table is cleared on this thread before saveFilmInfo starts its insert
                // thread, so the insert only runs after the clear.
                filmInfoDao.clearData();
                saveFilmInfo(hotFilms);
                // An exception in any init step is caught below, which skips the remaining steps
                // and leaves the scroll view's visibility unchanged.
                initFilmPager(hotFilms);
                initDate(datingInfo);
                initBannerPager(advertisement);
                initCinemaList(cinemaList);
                contentView.findViewById(R.id.scrollview).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            closeProgressbar(contentView);
            contentView.findViewById(R.id.scrollview).setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the cinema header and list only when a list object is present; the header text depends
     * on whether the user is logged in.
     */
    protected void initCinemaList(final FirstPageCinemaList cinemaList) {
        if (cinemaList != null) {
            contentView.findViewById(R.id.cinema_split).setVisibility(View.VISIBLE);
            cinemaType.setVisibility(View.VISIBLE);
            cinemaLv.setVisibility(View.VISIBLE);
            String type = cinemaList.getType();
            type = StringUtil.formatString(type);
            if (SharedPreferencesUtil.isLogin(mainActivity)) {
                cinemaType.setText(getString(R.string.always_cinema));
            } else {
                cinemaType.setText(getString(R.string.recommend_cinema));
            }
            List<FirstPageCinema> cinemas = cinemaList.getCinemas();
            if (cinemas != null && !cinemas.isEmpty()) {
                // Builds a comma-separated id list that skips empty ids, e.g. ids 12, empty and 34
                // give "12,34"; if every id is empty, null is passed to saveCinemaIds.
                cinemaIds = null;
                for (FirstPageCinema firstPageCinema : cinemas) {
                    if (!TextUtils.isEmpty(firstPageCinema.getCinemaId())) {
                        if (TextUtils.isEmpty(cinemaIds)) {
                            cinemaIds = firstPageCinema.getCinemaId();
                            continue;
                        }
                        cinemaIds += "," + firstPageCinema.getCinemaId();
                    }
                }
                SharedPreferencesUtil.saveCinemaIds(getActivity(), cinemaIds);
                // The adapter is created once and refilled on later loads, so the ListView keeps
                // the same adapter.
                if (cinemaListAdapter == null) {
                    cinemaListAdapter = new HomeCinemaListAdapter(getActivity(), cinemas);
                    cinemaLv.setAdapter(cinemaListAdapter);
                } else {
                    cinemaListAdapter.clear();
                    cinemaListAdapter.setData(cinemas);
                    cinemaListAdapter.notifyDataSetChanged();
                }
            }
        } else {
            contentView.findViewById(R.id.cinema_split).setVisibility(View.GONE);
            cinemaType.setVisibility(View.GONE);
            cinemaLv.setVisibility(View.GONE);
        }
        // The click reads the cinema from the list passed to this call, so positions must line up
        // with the list the adapter was given.
        cinemaLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CinemaDetailActivity.class);
                intent.putExtra("cinemaid", cinemaList.getCinemas().get(position).getCinemaId());
                startActivity(intent);
                MainActivity.isHome = false;
            }
        });
    }

    /**
     * Does nothing for a null or empty list, so the previous banners and executor stay as they
     * were in that case.
     */
    protected void initBannerPager(List<FirstPageBanner> advertisement) {
        if (advertisement != null && !advertisement.isEmpty()) {
            if (bannerAdapter == null) {
                bannerAdapter = new BannerPagerAdapter(getActivity(), advertisement);
                bannerPager.setAdapter(bannerAdapter);
            } else {
                // The old page views are removed from the pager and the adapter before the new
                // banners are set.
                removeAllViews();
                bannerAdapter.setBanners(advertisement);
                bannerAdapter.notifyDataSetChanged();
            }
            // Keeping every banner page alive avoids rebuilding page views while the pager
            // auto-scrolls.
            bannerPager.setOffscreenPageLimit(advertisement.size());
            bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    bannerAdapter.setIndex(position);
                    if (position == 0) {

                    } else if (position == bannerAdapter.getCount() - 1) {

                    }
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                    // When a scroll settles on the last page the pager jumps without animation to
                    // page 1, and on page 0 it jumps to page count - 2. Example: with 5 pages,
                    // settling on 4 jumps to 1 and settling on 0 jumps to 3.
                    if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
                        if (bannerPager.getCurrentItem() == bannerAdapter.getCount() - 1) {
                            bannerPager.setCurrentItem(1, false);
                        }
                        if (bannerPager.getCurrentItem() == 0) {
                            bannerPager.setCurrentItem(bannerAdapter.getCount() - 2, false);
                        }
                    }
                }
            });
            // Margin and right padding scale with the screen width; e.g. a 1080 px screen gives a
            // 22 px margin and 67 px padding, so part of the next banner shows.
            int pagemargin = DeviceInfo.getScreentWidth(getActivity()) / 48;
            int pagepadding = DeviceInfo.getScreentWidth(getActivity()) / 16;
            bannerPager.setPadding(0, 0, pagepadding, 0);
            bannerPager.setPageMargin(pagemargin);

            // A new touch listener is made on each load; ScrollTask asks it whether to skip a
            // tick.
            touchListener = new ViewPagerOnTouchListener();

            bannerPager.setOnTouchListener(touchListener);

            // The executor is started only once here; after that onStart recreates it and onStop
            // shuts it down.
            if (executor == null) {
                executor = Executors.newSingleThreadScheduledExecutor();
                // The first scroll comes after 1 s, and later scrolls every 5 s.
                executor.scheduleAtFixedRate(new ScrollTask(), 1, 5, TimeUnit.SECONDS);
            }
        }
    }

    private ViewPagerOnTouchListener touchListener;

    /**
     * Clears the banner pager's child views and the adapter's views; the null checks allow a call
     * before any banner has loaded.
     */
    public void removeAllViews() {
        if (bannerPager != null) {
            bannerPager.removeAllViews();
        }
        if (bannerAdapter != null) {
            bannerAdapter.clearViews();
        }
    }

    @Override
    public void onStop() {
        // shutdownNow cancels future ticks and interrupts a running ScrollTask, so the banner
        // stops moving while the fragment is stopped.
        if (executor != null) {
            executor.shutdownNow();
        }
        super.onStop();
    }

    @Override
    public void onStart() {
        // Restarts scrolling only if banners were loaded before; a shut-down executor cannot
        // accept new tasks, so a fresh one is created each time.
        if (executor != null) {
            if (!executor.isShutdown()) {
                executor.shutdownNow();
            }
            executor = Executors.newSingleThreadScheduledExecutor();
            executor.scheduleAtFixedRate(new ScrollTask(), 1000, 5000, TimeUnit.MILLISECONDS);
        }
        super.onStart();
    }

    /**
     * Runs on the executor thread every 5 s. It skips the tick while the touch listener reports
     * waiting; otherwise it posts the page change to handler so the ViewPager is changed on the UI
     * thread.
     */
    class ScrollTask implements Runnable {
        @Override
        public void run() {
            if (touchListener.isWaitting())
                return;
            handler.post(new Runnable() {
                public void run() {
                    // Advances one page, or stays put on the last page; the idle-state listener
                    // then wraps the last page back to 1.
                    bannerPager.setCurrentItem(bannerPager.getCurrentItem() == bannerAdapter.getCount() - 1 ? bannerPager.getCurrentItem() : (bannerPager.getCurrentItem() + 1));

                }
            });
        }
    }

    /**
     * Hides the dating card when there is no info; otherwise each field passes through
     * StringUtil.formatString before display.
     */
    protected void initDate(DatingWallInfo datingInfo) {
        if (datingInfo == null) {
            contentView.findViewById(R.id.ll_date).setVisibility(View.GONE);
        } else {
            contentView.findViewById(R.id.ll_date).setVisibility(View.VISIBLE);
            dateName.setText(StringUtil.formatString(datingInfo.getNickname()));
            String age = StringUtil.formatString(datingInfo.getAge());
            // An empty age is shown as the secret string.
            dateAge.setText(TextUtils.isEmpty(age) ? getString(R.string.secret) : age);
            String film = StringUtil.formatString(datingInfo.getFilmName());
            if (!TextUtils.isEmpty(film)) {
                contentView.findViewById(R.id.home_date_film_rt).setVisibility(View.VISIBLE);
                dateFilm.setText(getString(R.string.with_him) + film);
            } else {
                contentView.findViewById(R.id.home_date_film_rt).setVisibility(View.GONE);
            }
            dateApplycontent.setText(StringUtil.formatString(datingInfo.getDateNote()));

            /** 约会下面显示的状态 **/
            String status = StringUtil.formatString(datingInfo.getDateFlag());
            // dateFlag "0", "1" and "2" choose the bought, her-buy and you-buy colour and label;
            // any other non-empty value shows the tag with its previous text and colour.
            if (TextUtils.isEmpty(status)) {
                dateType.setVisibility(View.GONE);
            } else {
                dateType.setVisibility(View.VISIBLE);
                if ("0".equals(status)) {
                    dateType.setBackgroundColor(getResources().getColor(R.color.ticket_color_buyed));
                    dateType.setText(getString(R.string.have_buy));
                } else if ("1".equals(status)) {
                    dateType.setBackgroundColor(getResources().getColor(R.color.ticket_color_herbuy));
                    dateType.setText(getString(R.string.i_buy));
                } else if ("2".equals(status)) {
                    dateType.setBackgroundColor(getResources().getColor(R.color.ticket_color_unbuy));
                    dateType.setText(getString(R.string.you_buy));
                }
            }

            /** 性别显示 **/
            String sex = StringUtil.formatString(datingInfo.getSex());
            // An empty sex value is treated as male; values other than m and f leave the
            // background unchanged.
            if (TextUtils.isEmpty(sex) || "m".equals(sex)) {
                dateSex_relativeLayout.setBackgroundResource(R.drawable.bg_man);
            } else if ("f".equals(sex)) {
                dateSex_relativeLayout.setBackgroundResource(R.drawable.bg_woman);
            }

            /** 影人标志 **/
            String isFamous = StringUtil.formatString(datingInfo.getFamous());
            // Only "1" shows the star; other non-empty values leave the level icon as it was.
            if (TextUtils.isEmpty(isFamous) || "0".equals(isFamous)) {
                dateLevel.setVisibility(View.GONE);
            } else if ("1".equals(isFamous)) {
                dateLevel.setVisibility(View.VISIBLE);
                dateLevel.setBackgroundResource(R.drawable.star_g);
            }

            String headUrl = StringUtil.formatString(datingInfo.getHead());
            // A missing avatar URL gets a placeholder background; otherwise ImageLoader fills the
            // image asynchronously.
            if (TextUtils.isEmpty(headUrl)) {
                dateHead.setBackgroundResource(R.drawable.nopicture);
            } else {
                ImageLoader.getInstance().displayImage(headUrl, dateHead, DisplayImageOptionsUtil.getImageOptions());
            }
        }
    }

    /**
     * Blurs the first size posters ahead of time on a background thread and stores each at its
     * page index in blurSparse; a failed load stores null at that index, so onPageSelected loads
     * that page itself.
     */
    private void setBitmap(final int size, final List<FilmInfo> filmList) {
        new AsyncTask<Void, Integer, Integer>() {
            // Shared across loop passes; each pass overwrites it before storing the result.
            Bitmap bitmap;

            @Override
            protected Integer doInBackground(Void... arg0) {
                for (int i = 0; i < size; i++) {
                    String picture_url = filmList.get(i).getPicture();
                    try {
                        bitmap = ImageLoader.getInstance().loadImageSync(picture_url);
                        bitmap = FastBlur.doBlur(bitmap, 45, false);
                        // blurSparse is also read and written on the UI thread in onPageSelected,
                        // so every access locks it.
                        synchronized (blurSparse) {
                            blurSparse.put(i, bitmap);
                        }
                    } catch (Exception e) {
                        synchronized (blurSparse) {
                            blurSparse.put(i, null);
                        }
                    }
                }
                return null;
            }
        }.execute();
    }

    /**
     * Builds the film pager from at most the first five films and ties the blurred background and
     * button animation to page changes; a null list leaves the pager as it was.
     */
    private void initFilmPager(final List<FilmInfo> hotFilm) {
        if (hotFilm != null) {
            /** 压缩图片，让影片间间隔相等，计算出左右剩余间隔距离 **/
            if (width_viewPager - width < 0) {
                filmViewPager.setPadding(0, 0, PixelUtil.px2px(137 + 5, getActivity()), 0);
            } else {
                filmViewPager.setPadding(0, 0, width_viewPager - width, 0);
            }
            // A negative page margin pulls neighbouring posters 10 units closer together.
            filmViewPager.setPageMargin(-PixelUtil.px2px(10, getActivity()));
            // Resetting the field makes the check below create a fresh adapter on every call.
            filmPagerAdapter = null;
            hotFilmList = new ArrayList<FilmInfo>();
            // With more than five films the first five are copied into a new list; otherwise
            // hotFilmList refers to the given list itself.
            if (hotFilm.size() > 5) {
                for (int i = 0; i < 5; i++) {
                    hotFilmList.add(i, hotFilm.get(i));
                }
            } else {
                hotFilmList = hotFilm;
            }

            final int size = hotFilmList.size();
            // Blurring starts before the adapter is set; a page selected before its blur is cached
            // loads its own.
            setBitmap(size, hotFilmList);
            filmViewPager.setOffscreenPageLimit(3);
            if (filmPagerAdapter == null) {
                filmPagerAdapter = new HomeFilmPagerAdapter(getActivity(), hotFilmList);
                filmPagerAdapter.setOnImageLoadComplete(this);
                filmViewPager.setAdapter(filmPagerAdapter);
            } else {
                filmPagerAdapter.clear();
                filmPagerAdapter.setData(hotFilmList);
                filmPagerAdapter.notifyDataSetChanged();
            }

            // With one film the first page is already the last, so the buttons move at once
            // instead of waiting for a page change.
            if (1 == size) {
                handler.sendEmptyMessage(2);
            }
            filmViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(final int position) {
                    Bitmap bitmap;
                    synchronized (blurSparse) {
                        bitmap = blurSparse.get(position);
                    }
                    // A cached blur is used when present; otherwise a one-off task loads and blurs
                    // the poster, caches it, and falls back to the plain home colour when the
                    // result is null.
                    if (bitmap != null) {
                        background_frameLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
                    } else {
                        final String picture_url = hotFilmList.get(position).getPicture();
                        new AsyncTask<String, Integer, Bitmap>() {
                            protected Bitmap doInBackground(String... arg0) {
                                Bitmap bitmap = ImageLoader.getInstance().loadImageSync(picture_url);
                                bitmap = FastBlur.doBlur(bitmap, 40, false);
                                return bitmap;
                            };

                            @Override
                            protected void onPostExecute(Bitmap result) {
                                super.onPostExecute(result);
                                if (result != null) {
                                    synchronized (blurSparse) {
                                        blurSparse.put(position, result);
                                    }
                                    background_frameLayout.setBackgroundDrawable(new BitmapDrawable(result));
                                } else {
                                    synchronized (blurSparse) {
                                        blurSparse.put(position, null);
                                    }
                                    background_frameLayout.setBackgroundColor(getResources().getColor(R.color.home_bg));
                                }
                            }
                        }.execute();
                    }
                    // Reaching the last film slides the buttons into their moved state.
                    if (position == hotFilmList.size() - 1) {
                        handler.sendEmptyMessage(2);
                    }

                    // Moving back from the last page restores the buttons; e.g. with five films,
                    // going from page 4 to 3 sends message 1, while going from 3 to 2 sends
                    // nothing.
                    if (pageIndex - position >= 1) {
                        if (pageIndex == hotFilmList.size() - 1) {
                            handler.sendEmptyMessage(1);
                        }
                    }
                    // pageIndex is updated last because the check above compares against the
                    // previous page.
                    pageIndex = position;
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                ;
            });

            filmViewPager.setPageTransformer(true, new ViewPager.PageTransformer() {

                @Override
                public void transformPage(View page, float position) {
                    // 随滑动距离缩小页面，最小缩至MIN_SCALE
                    float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                    // Example: offset 0.2 gives scale 0.8, and offset 0.5 gives 0.714 because 0.5
                    // is below MIN_SCALE.
                    page.setScaleX(scaleFactor);

                    page.setScaleY(scaleFactor);
                }
            });
            // Registered after the adapter is created so that taps reach itemOmClickListen.
            filmPagerAdapter.setOnItemClick(this);
        }
    }

    /**
     * 首页各按钮的点击事件
     */
    @Override
    public void onClick(View view) {
        // One intent is reused. Each case that opens a screen other than the city list also clears
        // MainActivity.isHome after launching it.
        Intent intent = new Intent();
        SpiderLogger.getLogger().i("homeClick", view.getId() + "");
        switch (view.getId()) {
        case R.id.city_name_textview:
            intent.setClass(getActivity(), CityListActivity.class);
            startActivityForResult(intent, CITY_ACTIVITY_CODE);
            break;
        case R.id.logo_main:
            mainActivity.goDataFilm();
            break;
        case R.id.ll_date:

            // The card only opens once dating info has loaded; the entry is passed along with
            // whether it belongs to the current user.
            if (datingInfo != null) {
                intent.setClass(getActivity(), FriendShipActivity.class);
                intent.putExtra("data", datingInfo);
                intent.putExtra("user_whitch", getUserWhitch(datingInfo));
                startActivity(intent);
                MainActivity.isHome = false;
            }
            break;
        case R.id.home_reload_layout:
            noDataView.setVisibility(View.GONE);
            loadHomeData();
            break;
        case R.id.near_tv: // 附近影院
            // 若定位信息有误，则弹出定位无效对话框。
            if (0l != SharedPreferencesUtil.getLocationLatitude(getActivity()) && Double.parseDouble("4.9E-324") != SharedPreferencesUtil.getLocationLatitude(getActivity())) {
                intent.setClass(getActivity(), NearByActivity.class);
                startActivity(intent);
                MainActivity.isHome = false;
            } else {
                setLocationDialog();
            }
            break;
        case R.id.now_tv: // 所有正热映影片
            intent.setClass(getActivity(), FilmActivity.class);
            // Passes the full hot film list, not the five-film subset in the pager; the cast
            // throws unless the list object is Serializable.
            intent.putExtra("hot", (Serializable) hotFilms);
            startActivity(intent);
            MainActivity.isHome = false;
            break;
        case R.id.ticket_tv:// 观影准备
            // Ticket codes need a logged-in user; otherwise the login screen opens instead.
            if (SharedPreferencesUtil.isLogin(getActivity())) {
                intent.setClass(getActivity(), NewTicketCodeActivity.class);
                startActivity(intent);
                MainActivity.isHome = false;
                getActivity().overridePendingTransition(R.anim.ticketcode_open_in, R.anim.ticketcode_open_out);
            } else {
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
                MainActivity.isHome = false;
            }
            break;
        default:
            SpiderLogger.getLogger().i("homeClick", view.getId() + "");
            break;
        }
    }

    /** 约会信息属于当前用户时返回0，否则返回1 **/
    private int getUserWhitch(DatingWallInfo wallInfo) {
        // Compares the user id kept in shared preferences with the entry's owner; the stored id is
        // the receiver of equals, so a saved id is expected here.
        String userId = SharedPreferencesUtil.getUserId(getActivity());
        return userId.equals(wallInfo.getUserId()) ? 0 : 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /***
     * 首页正热映影片点击事件
     */
    @Override
    public void itemOmClickListen(int position) {
        // The position comes from the film adapter and indexes hotFilmList, the list of at most
        // five films shown, not hotFilms.
        if (hotFilmList != null && hotFilmList.get(position) != null) {
            Intent intent = new Intent(getActivity(), NewFilmInfoActivity.class);
            intent.putExtra("data", hotFilmList.get(position));
            intent.putExtra("type", "h");
            startActivity(intent);
            MainActivity.isHome = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case CITY_ACTIVITY_CODE:
            // Reloads only when the chosen code differs from MainActivity's current one, after
            // updating the label, this fragment's code, and MainActivity's code and name.
            if (resultCode == Activity.RESULT_OK) {
                String cityCode = SharedPreferencesUtil.getSelectedCityCode(mainActivity);
                if (!mainActivity.getCityCode().equals(cityCode)) {
                    String cityName = SharedPreferencesUtil.getSelectedCity(mainActivity);
                    changeCity();
                    setHomeCityCode(cityCode);
                    mainActivity.setCityCode(cityCode);
                    mainActivity.setCityName(cityName);
                    loadHomeData();
                }
            }
        default:
            break;
        }

    }

    /**
     * Reads the selected city from shared preferences; the label keeps its old text when the name
     * is empty, but the code is stored in every case.
     */
    public void changeCity() {
        String cityName = SharedPreferencesUtil.getSelectedCity(mainActivity);
        String cityCode = SharedPreferencesUtil.getSelectedCityCode(mainActivity);
        if (!TextUtils.isEmpty(cityName)) {
            cityTv.setText(cityName);
        }
        setHomeCityCode(cityCode);
    }

    /** 切换城市选择弹窗 **/
    @SuppressLint("InflateParams")
    private void showPointDialog(String text) {
        // The dialog is shown before its content view is set, and the message view is then found
        // through the dialog.
        View dialogLayout = getActivity().getLayoutInflater().inflate(R.layout.msg_choose_dialog, null);
        final Dialog msgDialog = new Dialog(getActivity(), R.style.dialog);
        msgDialog.setCanceledOnTouchOutside(true);
        msgDialog.show();
        msgDialog.setContentView(dialogLayout);

        TextView textView = ((TextView) msgDialog.findViewById(R.id.msg_textview));
        textView.setText(text);
        ((Button) dialogLayout.findViewById(R.id.cancel)).setText("取消");
        ((Button) dialogLayout.findViewById(R.id.sure)).setText("切换");

        // The back key dismisses the dialog and loads the home data; returning false still lets
        // the dialog handle the key as well.
        msgDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    msgDialog.dismiss();
                    loadHomeData();
                }
                return false;
            };
        });
        msgDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                loadHomeData();
            }
        });
        msgDialog.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Switching makes the located city the selected one, and its code is whatever
                // PingYinUtil.converterToSpell returns for the city name, stored both in
                // preferences and in MainActivity.
                String locCity = SharedPreferencesUtil.getLocationCity(mainActivity);
                SharedPreferencesUtil.setSelectedCity(mainActivity, locCity);
                SharedPreferencesUtil.setSelectedCityCode(mainActivity, PingYinUtil.converterToSpell(locCity));
                changeCity();
                mainActivity.setCityCode(PingYinUtil.converterToSpell(locCity));
                mainActivity.setCityName(locCity);
                msgDialog.dismiss();
                loadHomeData();
            }

        });
        msgDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                msgDialog.dismiss();
                loadHomeData();
            }
        });
    }

    @Override
    public String getPage() {
        return "HomeFragment";
    }

    /**
     * Inserts the films on a new thread so the database write stays off the UI thread; a null or
     * empty list skips the insert, and errors are only logged.
     */
    private void saveFilmInfo(final List<FilmInfo> hotfilmlist) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (hotfilmlist != null && !hotfilmlist.isEmpty()) {
                        filmInfoDao.insertHotFilmInfo(hotfilmlist);
                    }
                } catch (Exception e) {
                    SpiderLogger.getLogger().e("HomeFragment", e.toString());
                }
            }
        }).start();
    }

    /**
     * Called by the film adapter with a loaded poster. The bitmap is blurred with radius 40 on the
     * calling thread and set as the background, and the adapter is then told the first image has
     * finished. A null bitmap changes nothing.
     */
    @Override
    public void onImageLoadComplete(Bitmap bitmap) {
        if (bitmap != null) {
            final Drawable drawable = new BitmapDrawable(FastBlur.doBlur(bitmap, 40, false));
            background_frameLayout.setBackgroundDrawable(drawable);
            if (filmPagerAdapter != null) {
                filmPagerAdapter.setFirstImageLoadFinish(true);
            }
        }
    }
}
