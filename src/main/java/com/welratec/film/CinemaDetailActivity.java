/*
 * Runs the cinema detail screen: a header with name, score, notice, address, traffic, facility
 * rows and hall signs; a gallery of the films now showing, with blurred backdrops; a strip of show
 * dates; and a list of showtimes that opens seat selection. onCreate reads the intent, fills the
 * header from a passed CinemaInfo or just an id, then getCinemaDetail fetches the cinema's film
 * list and branches on inType. Entry from a cinema builds the gallery and loads the first film's
 * times. Entry from a film hides the gallery and loads that film's times. getFilmShowTime is the
 * shared fetch for page changes, date taps, pull to refresh and returning from seat selection, and
 * filmId, selectDate and isRefresh are the state these paths share. The favourite toggle goes
 * doFav, then markCinema, then reqMarkCinemaSuc, which updates the local store and broadcasts the
 * change.
 */
package com.welratec.film;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.adapter.CinemaDetailAdapter;
import com.welratec.film.adapter.FilmGalleryAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.application.MainConstants;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.entity.CinemaInfo;
import com.welratec.film.entity.CinemaSignEntity;
import com.welratec.film.entity.FilmInfo;
import com.welratec.film.entity.FilmTimeInfo;
import com.welratec.film.entity.FilmTimeList;
import com.welratec.film.entity.HitMoviesInfo;
import com.welratec.film.entity.HitMoviesList;
import com.welratec.film.sqlite.CinemaService;
import com.welratec.film.util.DateUtil;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastBlur;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.PixelUtil;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.film.view.AutoHeightListView;
import com.welratec.film.view.IamgeTextLinearLayout;
import com.welratec.film.view.ListScrollView;
import com.welratec.film.view.MyPopWindow;
import com.welratec.lib.logger.SpiderLogger;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 影院详情
 */
public class CinemaDetailActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, PtrHandler, MainConstants, ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private static final String TAG = "CinemaDetailActivity";

    @SuppressLint("UseSparseArrays")
    private SparseArray<Bitmap> blurSparse = new SparseArray<>();

    /**
     * True while the address and facility rows are collapsed. PostThread sets it when it shortens
     * the rows, and switchInfraView reads it to decide whether a tap on the arrow expands or
     * collapses.
     */
    private boolean bflag = false;

    /**
     * 影院详情页面传入类型
     */
    private static final int CINEMA_IN = 0;
    private static final int FILM_IN = 1;
    /**
     * Chooses between the two flows. It decides which update runs after the cinema fetch, whether
     * the title shows the film name, which date in the strip is highlighted, and whether the
     * favourite icon is drawn.
     */
    private int inType; // 1 电影图片进入，0直接进入

    private Context context;
    private LayoutInflater inflater;
    private List<HitMoviesInfo> hitmovies = new ArrayList<>(); // 电影集合
    private List<FilmTimeInfo> showList; // 场次信息
    private FilmTimeList filmTimeList; // 场次时间集合
    private FilmInfo filmInfo;
    private FilmGalleryAdapter gAdapter = null;
    private CinemaDetailAdapter cinemaDetailAdapter;
    private CinemaService cinService;
    private List<String> dateList = new ArrayList<>();
    /**
     * filmId is the film whose showtimes getFilmShowTime requests. On cinema entry it follows the
     * gallery page; on film entry it comes from the intent. cinemaId comes from the passed
     * CinemaInfo or, when that is absent, from the "cinemaid" extra.
     */
    private String filmId, showId, cinemaId;
    private CinemaInfo cinemaInfo;
    /**
     * Preselected date for film entry, defaulting to today in onCreate. Date cells whose tag
     * equals it are highlighted.
     */
    private String showDate;
    /**
     * Date currently chosen in the strip. It starts as today and is replaced by the tag of a
     * tapped cell. Pull to refresh and the return from seat selection reload times for it.
     */
    private String selectDate;
    @Bind(R.id.tv_cinema_name)
    TextView tvCinemaName;//影院名
    @Bind(R.id.tv_cinema_detail_score)
    TextView tvCinemaDetailScore;// 影院评分
    @SuppressWarnings("DeprecatedIsStillUsed")
    @Deprecated
    @Bind(R.id.iv_cinemadetail_collect)
    ImageView ivCinemadetailCollect;// 影院收藏标识
    @Bind(R.id.iv_cinema_detail_map)
    ImageView ivCinemaDetailMap;//定位标识
    @Bind(R.id.ll_cinema_name)
    LinearLayout llCinemaName; //影院名条目
    @Bind(R.id.tv_cinema_icon_imax)
    TextView tvCinemaIconImax;//IMAX
    @Bind(R.id.tv_cinema_icon_4k)
    TextView tvCinemaIcon4k;//4K
    @Bind(R.id.tv_cinema_icon_reald)
    TextView tvCinemaIconReald;//Reald
    @Bind(R.id.tv_cinema_icon_3d)
    TextView tvCinemaIcon3d;//3D
    @Bind(R.id.ll_cinema_special)
    LinearLayout llCinemaSpecial;// 特殊标识

    @Bind(R.id.itll_cinema_address)
    IamgeTextLinearLayout itllCinemaAddress;//影院地址条目
    @Bind(R.id.itll_cinema_line)
    IamgeTextLinearLayout itllCinemaLine; // 影院交通条目
    @Bind(R.id.itll_cinema_trd)
    IamgeTextLinearLayout itllCinemaTrd; // 3D眼镜
    @Bind(R.id.itll_cinema_park)
    IamgeTextLinearLayout itllCinemaPark; //影院停车场条目
    @Bind(R.id.itll_cinema_food)
    IamgeTextLinearLayout itllCinemaFood; //影片小吃
    @Bind(R.id.itll_cinema_shop)
    IamgeTextLinearLayout itllCinemaShop; //影城商场

    @Bind(R.id.ll_threeg)
    LinearLayout llThreeg; // 影城设施特色
    @Bind(R.id.iv_arrows_icon)
    ImageView ivArrowsIcon; // 影城地址展开按钮

    @Bind(R.id.rl_cinema)
    RelativeLayout rlCinema;//影院基本信息rl
    @Bind(R.id.tv_cinema_location)
    TextView tvCinemaLocation; // 影院地址
    @Bind(R.id.ll_announcement)
    LinearLayout llAnnouncement;//影院公告条目
    @Bind(R.id.tv_cinema_announcement)
    TextView tvCinemaAnnouncement; //影院公告

    @Bind(R.id.iv_film_bg)
    ImageView ivFilmBg; //影片模糊图片
    @Bind(R.id.vp_film)
    ViewPager vpFilm; // 影片ViewPage
    @Bind(R.id.iv_bottom)
    ImageView ivBottom; // 底栏图片
    @Bind(R.id.fl_filmpager)
    FrameLayout flFilmpager; // 电影条目
    @Bind(R.id.tv_filename)
    TextView tvFilename; // 影片名
    @Bind(R.id.tv_film_score)
    TextView tvFilmScore; // 影片评分
    @Bind(R.id.ll_film_introduce)
    LinearLayout llFilmIntroduce; // 影片介绍

    @Bind(R.id.ll_film_gallary)
    LinearLayout llFilmGallary; // 电影画廊

    @Bind(R.id.ll_date_view)
    LinearLayout llDateView; // 日期滚动Layout;
    @Bind(R.id.horn_scrollview)
    HorizontalScrollView hornScrollview;

    @Bind(R.id.ahlv_cinema_detail)
    AutoHeightListView ahlvCinemaDetail;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;//影院详情加载进度条
    @Bind(R.id.tv_footer)
    TextView tvFooter;//加载更多详情页面底栏
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty; // 缺省图
    @Bind(R.id.lsv_pull_to_frefresh)
    ListScrollView lsvPullToFrefresh;
    @Bind(R.id.pcfl_store_house)
    PtrClassicFrameLayout pcflStoreHouse;
    /**
     * Smallest scale of a gallery page. With 0.874, a page one full step away from the centre is
     * drawn at 87.4% of its size.
     */
    private static float MIN_SCALE = 0.874f;//viewpager缩放比例
    /**
     * True while a pull-to-refresh fetch is running. fillShowList clears it when a list arrives;
     * the fetch's onFinish clears it otherwise. In both cases the pull header is closed.
     */
    private boolean isRefresh;
    private HashMap<String, Integer> whichHash = new HashMap<>();//手动选择的时间记录
    private static final String COLLECT = "1";
    private static final String UNCOLLECT = "0";
    @Bind(R.id.iv_progressbar)
    ImageView ivProgressbar;
    @Bind(R.id.rl_progressbar)
    RelativeLayout rlProgressbar;
    private boolean isPrivateMessage;
    public static final int REFRESH_POPUI = 0;
    /**
     * 跟blurr有关的
     **/
    private Bitmap screenBitmap;
    private Drawable drawable;
    public static final String SER_TYPE = "SER_TYPE";
    public static final String SER_KEY = "0154925";
    private String flag;
    /**
     * Whether this user has collected the cinema. setHead sets it from the local store, and
     * reqMarkCinemaSuc flips it after each successful server change.
     */
    private boolean isFav = false;
    /**
     * True when the intent carried no CinemaInfo, so the header must be built from the detail
     * response instead.
     */
    private boolean isPush = false;
    /**
     * Set after a successful collect or uncollect. finishActivity returns it to the caller as
     * "ismark".
     */
    private boolean isMarkCinema = false;
    private String dateId = "";
    private boolean isdating;
    private String userId = "";
    private static int RESQUESTCODE = 1;
    private String filmName;
    private boolean fromwap;
    private MyPopWindow myPopWindow;

    /**
     * Screen width in pixels. It sizes the gallery's right padding and decides when the date strip
     * needs scrolling.
     */
    private int screenWidth;
    /**
     * Line count of the traffic row as measured by PostThread, so switchInfraView can restore the
     * full height on expand.
     */
    private int subwayLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any view field is touched by the init methods below.
        setContentView(R.layout.cinema_detail_activity);
        context = this;
        inflater = getLayoutInflater();
        screenWidth = DeviceInfo.getScreentWidth(this);

        cinService = CinemaService.getInstance(this); // 我的收藏

        userId = SharedPreferencesUtil.getUserId(getApplicationContext());
        Intent intent = getIntent();

        // Order matters: initIntentExtra sets inType and cinemaInfo, which initHeadView and
        // setHead read.
        initIntentExtra(intent);
        initHeadView(intent);
        initListener();

        String curDate = DateUtil.getCurrStrDate();
        // Film entry may pass its own show date; otherwise it defaults to today. selectDate always
        // starts at today, whichever way the screen was entered.
        if (StringUtil.isEmpty(showDate)) {
            showDate = curDate;
        }
        selectDate = curDate;
        getCinemaDetail(selectDate);
    }

    /**
     * 初始化从上一页传过来的Intent数据
     *
     * @param intent intent
     */
    private void initIntentExtra(Intent intent) {
        // Without an "intype" extra the screen behaves as entered directly from a cinema.
        inType = intent.getIntExtra("intype", CINEMA_IN);
        fromwap = intent.getBooleanExtra("fromwap", false);
        cinemaInfo = (CinemaInfo) intent.getExtras().getSerializable("cinemainfo"); // 影院信息
        // Only film entry carries the dating, film and show-date extras. The film name replaces
        // the page title, and setHead then leaves that title alone.
        if (inType == FILM_IN) { // 如果从电影进入
            dateId = intent.getStringExtra("dateId");
            isdating = intent.getBooleanExtra("isdating", false);
            filmId = intent.getStringExtra("filmId"); // 电影id
            filmName = intent.getStringExtra("filmName"); // 电影名
            showDate = intent.getStringExtra("showdate"); // 上映时间
            isPrivateMessage = intent.getBooleanExtra("isPrivateMessage", false);
            dateList = (List<String>) intent.getExtras().getSerializable("dateList");
            setTitle(filmName, R.color.eva_unselect, true); // 设置电影名

            if (isPrivateMessage) { // 从私信电影图文界面进入，将自己加入私信影院列表
                MainApplication.getInstances().addDateActivity(this);
            }
        }
    }

    /**
     * 初始化顶栏数据
     *
     * @param intent intent
     */
    private void initHeadView(Intent intent) {
        // Two ways in: a full CinemaInfo fills the header immediately; a bare id leaves the header
        // empty until getCinemaDetail's response, with isPush marking that case.
        if (cinemaInfo != null) {
            cinemaId = cinemaInfo.getCinemaId();
            setHead(cinemaInfo);
            tvTitle.setText("影院详情");
            tvCinemaLocation.setText(cinemaInfo.getCinemaAdd());
            isPush = false;
        } else {
            cinemaId = intent.getStringExtra("cinemaid"); // 影院id
            isPush = true;
        }
    }

    /**
     * 初始化响应事件
     */
    private void initListener() {
        ahlvCinemaDetail.setOnItemClickListener(this);
        pcflStoreHouse.setPtrHandler(this);
    }

    /**
     * 获取影院详情
     *
     * @param date 日期
     */
    private void getCinemaDetail(String date) {
        // The progress view shows before the network check. It is closed either right away when
        // offline or in onFinish once the request ends.
        showProgressbar();
        if (DeviceInfo.isNetAvailable(getApplicationContext())) {
            final long startTime = System.currentTimeMillis();
            MainApplication.getRequestUtil().getCinemaDetail(getApplicationContext(), cinemaId, date, new FastJsonTextHttpRespons<HitMoviesList>(HitMoviesList.class) {

                @Override
                public void onSuccess(int responseCode, HitMoviesList object) {
                    if (object != null) {
                        // With no CinemaInfo passed in, one is built from the response and the
                        // header is drawn now, before branching on inType.
                        if (isPush) {
                            cinemaInfo = new CinemaInfo();
                            cinemaInfo.transferFromHitMoviesList(object);
                            setHead(cinemaInfo);
                        }
                        // A null parsed body gets the no-network toast. Otherwise the entry type
                        // picks the update path.
                        if (inType == CINEMA_IN) {
                            updateCinemaInInfo(object);
                        } else if (inType == FILM_IN) {
                            updateFilmInInfo(object);
                        }
                    } else {
                        ToastUtil.showToast(context, R.string.no_net, 2000);
                    }
                }

                @Override
                public void onFailure(int responseCode, Throwable throwable) {
                    SpiderLogger.getLogger().i(TAG, throwable.toString());
                    ToastUtil.showToast(context, "场次无数据", 2000);
                }

                @Override
                public void onFinish() {
                    closeProgressbar();
                    long endTime = System.currentTimeMillis();
                    SpiderLogger.getLogger().i(TAG, StringUtil.getConsumedTime(startTime, endTime));
                }
            });
        } else {
            closeProgressbar();
        }
    }

    /**
     * 电影图片进入影院详情界面的数据处理
     *
     * @param object 影院影片关联信息
     */
    private void updateFilmInInfo(HitMoviesList object) {
        // Copies the response into cinemaInfo. In this branch the gallery stays hidden, since the
        // film was already chosen before this screen opened.
        cinemaInfo.transferFromHitMoviesList(object);
        llFilmGallary.setVisibility(View.GONE); // 隐藏电影模块
        String show = "";
        // Looks for the entry matching filmId and takes the first of its comma-separated dates. If
        // that differs from showDate, showDate wins, so a match always ends as showDate. For
        // example, "A,B" with showDate "B" gives "B". A parse error also falls back to showDate.
        // With no match the date stays empty and the server picks the day.
        if (object.getHitMovies() != null) {
            for (HitMoviesInfo it : object.getHitMovies()) {
                if (filmId.equals(StringUtil.formatString(it.getFilmId()))) {
                    try {
                        show = it.getShowDate().split(",")[0];
                        if (!show.equals(showDate)) {
                            show = showDate;
                        }
                    } catch (Exception e) {
                        show = showDate;
                        SpiderLogger.getLogger().e(TAG, e.toString());
                    }
                }
            }
        }
        // Index 0 asks the fetch to build the date strip as well as the times.
        getFilmShowTime(show, 0);
    }

    /**
     * 影院图片进入的初始化影院详情数据
     *
     * @param object 影院影片关联信息
     */
    private void updateCinemaInInfo(HitMoviesList object) {
        // The header is redrawn with the merged response data, then the gallery is filled from the
        // returned film list.
        cinemaInfo.transferFromHitMoviesList(object);
        setHead(cinemaInfo); // 顶栏信息
        if (object.getHitMovies() != null) { // 影片集合
            hitmovies = object.getHitMovies();
            // An empty film list hides the gallery and shows the placeholder. Otherwise the first
            // film drives the header and its times are loaded with an empty date.
            if ((hitmovies == null) || (hitmovies.size() == 0)) { // 如果当前影院无影片，则隐藏电影板块并显示缺省图
                llFilmGallary.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            } else {
                filmInfo = hitmovies.get(0); //取第一个影片交给头部
                filmId = filmInfo.getFilmId();
                setFilmInfo(0);
                llFilmGallary.setVisibility(View.VISIBLE);
                fillGllery(); // 填充影院详情影片画廊轮播栏
                getFilmShowTime("", 0); // 获得当前影片上映时间
            }
        }
    }

    /**
     * 填充影院详情影片画廊轮播栏
     */
    protected void fillGllery() {
        // Right padding shrinks each page so later posters peek in. When the pager spans the
        // screen, a page is dp2px(76)+34 px wide. The offscreen limit equals the film count so
        // every page stays attached and can be rescaled by child index.
        vpFilm.setPadding(0, 0, screenWidth - PixelUtil.dp2px(76) - 34, 0);
        vpFilm.setOffscreenPageLimit(hitmovies.size());
        vpFilm.setPageMargin(10);

        int size = hitmovies.size();
        // Blurring starts before the adapter is made, and the same sparse array is handed to the
        // adapter, so both see backdrops as they finish.
        setBitmap(size, hitmovies); // 生成背景模糊图
        gAdapter = new FilmGalleryAdapter(this, hitmovies, ivFilmBg, blurSparse);
        vpFilm.setAdapter(gAdapter);
        gAdapter.setListener(new FilmGalleryAdapter.ImgOnClickListener() {
            @Override
            public void onClick(int pos) {
                vpFilm.setCurrentItem(pos);
            }
        });

        // The transformer only runs as pages move, so the delayed runnable gives the pages beside
        // the current one their shrunken look on first display.
        vpFilm.setPageTransformer(false, this);
        vpFilm.setOnPageChangeListener(this);
        vpFilm.postDelayed(repaintVpChildRun, 5);
    }

    // 重绘画廊中非当前页的缩放效果
    private Runnable repaintVpChildRun = new Runnable() {
        @Override
        public void run() {
            int size = hitmovies.size();
            if (size == 0)
                return;
            // Applies the transformer's resting look to every child but the first: minimum scale
            // and the same shift transformPage uses for a page on the right. For example, a
            // 300×400 page gives vertMargin 25.2 and horzMargin 18.9, so translationX is −18.9 +
            // 12.6 = −6.3.
            int pageWidth = vpFilm.getMeasuredWidth() - vpFilm.getPaddingRight();
            int pageHeight = vpFilm.getMeasuredHeight();
            float min_scale = MIN_SCALE;
            float vertMargin = pageHeight * (1 - min_scale) / 2;
            float horzMargin = pageWidth * (1 - min_scale) / 2;
            for (int i = 1; i < size; i++) {
                if (vpFilm != null && vpFilm.getChildAt(i) != null) {
                    vpFilm.getChildAt(i).setTranslationX(-horzMargin + vertMargin / 2);
                    vpFilm.getChildAt(i).setAlpha(1F);
                    vpFilm.getChildAt(i).setScaleX(min_scale);
                    vpFilm.getChildAt(i).setScaleY(min_scale);
                }
            }
        }
    };

    /**
     * 获取影片放映时间
     *
     * @param date  : 日期
     * @param index : 用来标识是否需要填充日期
     *              为0的时候需要填充，为1的时候不填充
     */
    protected void getFilmShowTime(String date, final int index) {
        // Requests the showtimes for cinemaId and filmId on date, where an empty date leaves the
        // day to the server. index 0 rebuilds the date strip; index 1 keeps it, as for date taps
        // and pulls.
        final long startTime = System.currentTimeMillis();
        progressBar.setVisibility(View.VISIBLE);
        MainApplication.getRequestUtil().getFilmShowTime(getApplicationContext(), cinemaId,
                filmId, date, new FastJsonTextHttpRespons<FilmTimeList>(FilmTimeList.class) {

                    @Override
                    public void onSuccess(int responseCode, FilmTimeList object) {
                        // Only result "0" is handled. An empty date array clears the visible list
                        // with a toast. Any other result leaves the screen as it was.
                        if ("0".equals(object.getResult())) {
                            if (!TextUtils.isEmpty(object.getShowDateArray())) { // 影院详情的影片上映场次
                                fillFilmShowTime(object, index);
                            } else {  // 显示无数据
                                clearAdapter("场次无数据");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int responseCode, Throwable throwable) {
                        clearAdapter("场次无数据");
                        SpiderLogger.getLogger().i(TAG, throwable.toString());
                    }

                    @Override
                    public void onFinish() {
                        progressBar.setVisibility(View.GONE);
                        // A pull that brought no list still closes its header.
                        if (isRefresh) {
                            isRefresh = false;
                            pcflStoreHouse.refreshComplete();
                        }
                        long endTime = System.currentTimeMillis();
                        SpiderLogger.getLogger().i(TAG, StringUtil.getConsumedTime(startTime, endTime));
                    }
                });

    }

    /**
     * 填充影院详情的日期和场次
     *
     * @param object 上映时间
     * @param index  : 用来标识是否需要填充日期
     */
    private void fillFilmShowTime(FilmTimeList object, int index) {
        // Kept so a tapped showtime can hand the whole FilmTimeList to seat selection.
        filmTimeList = object;
        if (index == 0) { //如果是为0的时候需要填充日期
            String showDateDes = object.getShowDateDes();
            String showDateArray = object.getShowDateArray();
            boolean isLocation = true;
            String[] dateArray;
            // Two date formats arrive. Without a description, showDateArray is a comma list that
            // DateUtil formats (isLocation true). With one, showDateDes is a semicolon list of
            // "date,label" entries used as given. Both are sorted as strings before the strip is
            // built.
            if (TextUtils.isEmpty(showDateDes)) { // 无日期描述时使用showDateArray
                dateArray = showDateArray.split(","); // 日期列表
                Arrays.sort(dateArray);
            } else { // 有日期描述时使用showDateDes
                dateArray = showDateDes.split(";");
                Arrays.sort(dateArray);
                isLocation = false;
            }
            addFilmDateViews(llDateView, Arrays.asList(dateArray), isLocation); // 影院详情的动态日期
        }
        //根据日期填充电影场次信息
        if (object.getShowInfo() != null) {
            fillShowList(object.getShowInfo());
        }
    }

    /**
     * 根据日期填充影院详情的影片场次信息
     *
     * @param showInfo 场次集合
     */
    protected void fillShowList(List<FilmTimeInfo> showInfo) {
        // The adapter is created once and reused afterwards, so later fetches only swap its list.
        if (cinemaDetailAdapter == null) {
            cinemaDetailAdapter = new CinemaDetailAdapter(this, showInfo, ahlvCinemaDetail);
            ahlvCinemaDetail.setAdapter(cinemaDetailAdapter);
        } else {
            cinemaDetailAdapter.setList(showInfo);
            cinemaDetailAdapter.notifyDataSetChanged();
        }
        // A pull that brought a list ends here, with its toast; one that brought none ends in onFinish.
        if (isRefresh) {
            pcflStoreHouse.refreshComplete();
            isRefresh = false;
            ToastUtil.showToast(context, R.string.refresh_success, 2000);
        }
        // showList must stay the list the adapter shows, because onItemClick indexes it by row
        // position.
        showList = showInfo;
    }

    /**
     * 影院详情的动态日期
     *
     * @param llParent     父布局
     * @param showDatelist 上映时间
     * @param isLocation   是否当地
     */
    protected void addFilmDateViews(LinearLayout llParent, List<String> showDatelist,
                                    boolean isLocation) {
        // An empty input returns before removeAllViews, so the previous strip stays on screen.
        if ((showDatelist == null) || showDatelist.isEmpty()) {
            return;
        }
        llParent.removeAllViews();
        List<String> formatList;
        if (isLocation) {
            formatList = DateUtil.formatlist(showDatelist); // 将日期格式化
        } else {
            formatList = showDatelist;
        }
        if ((formatList == null) || formatList.isEmpty()) {
            return;
        }

        // Raw and formatted lists are both passed. The raw entry becomes the cell's tag and the
        // date sent to the server; the formatted entry supplies the displayed text.
        for (int i = 0; i < formatList.size(); i++) {
            addSingleFilmDateView(llParent, showDatelist, isLocation, formatList, i);
        }
    }

    /**
     * 添加单个电影日期view
     *
     * @param llParent     父布局
     * @param showDatelist 上映时间list
     * @param isLocation   是否当地
     * @param formatList   格式化上映时间
     * @param i            列数
     */
    private void addSingleFilmDateView(LinearLayout llParent, List<String> showDatelist, boolean
            isLocation, List<String> formatList, int i) {
        // Inflated with no parent and added to llParent at the end, one cell per date.
        View views = inflater.inflate(R.layout.item_film_date, null);
        TextView tv1 = (TextView) views.findViewById(R.id.formattext);
        TextView tv2 = (TextView) views.findViewById(R.id.datetext);

        String showDates = "";
        // The plain tag is the date string that a tap turns into selectDate. For description
        // entries it is the part before the first comma, so "X,label" tags as "X". A failed split
        // tags an empty string.
        if (isLocation) {
            views.setTag(showDatelist.get(i)); // 设置tag
            showDates = showDatelist.get(i);
        } else {
            String dateTag;
            try {
                dateTag = showDatelist.get(i).split(",")[0]; // 设置tag
                views.setTag(dateTag);
                showDates = showDatelist.get(i).split(",")[0];
            } catch (Exception e) {
                dateTag = "";
                views.setTag(dateTag);
                e.printStackTrace();
            }
        }
        // The cell's position is stored under a separate key, which the click listener uses to
        // compute scroll offsets.
        views.setTag(R.layout.item_film_date, i);
        // 设置日期信息
        setSingleFDVTxt(showDatelist, isLocation, formatList, i, tv1, tv2);

        // Film entry highlights the cell whose date equals showDate. Cinema entry highlights the
        // first cell, the lowest date after sorting.
        if (inType == FILM_IN) {
            if (StringUtil.formatString(showDates).equals(showDate)) {
                setFilmDateTxtColor(tv1, tv2, R.color.nav_tv_red);
                views.setBackgroundResource(R.drawable.bottom_redline_lay);
            } else {
                setFilmDateTxtColor(tv1, tv2, R.color.color_3333);
            }
        } else {
            if (i == 0) {
                setFilmDateTxtColor(tv1, tv2, R.color.nav_tv_red);
                views.setBackgroundResource(R.drawable.bottom_redline_lay);
            } else {
                setFilmDateTxtColor(tv1, tv2, R.color.color_3333);
            }
        }
        // All cells share the parent, so one tap can restyle every sibling.
        views.setOnClickListener(new OnItemFilmDateClickListener(llParent));
        llParent.addView(views);
        llParent.getChildAt(0);
    }

    /**
     * 设置日期信息
     *
     * @param showDatelist 上映信息
     * @param isLocation   是否当地
     * @param formatList   格式化日期
     * @param i            列数
     * @param tv1          周几
     * @param tv2          几号
     */
    private void setSingleFDVTxt(List<String> showDatelist, boolean isLocation, List<String>
            formatList, int i, TextView tv1, TextView tv2) {
        if ((showDatelist == null) || showDatelist.isEmpty()) {
            tv1.setText("");
            tv2.setText("");
        } else {
            try {
                // Expects "date,label" with a dash-separated date. A located entry shows date[1]
                // plus the day suffix. A description entry shows month and day, and
                // Integer.valueOf drops a leading zero, so month "05" with day "07" shows as 5 and
                // 07. A missing label or field throws and is only logged, leaving the text views
                // as inflated.
                String[] parts = formatList.get(i).split(",");
                String[] date = parts[0].split("-");
                if (!StringUtil.isEmpty(parts[1])) {
                    tv1.setText(parts[1]);
                }
                if (isLocation) {
                    tv2.setText(date[1] + "日");
                } else {
                    tv2.setText(Integer.valueOf(date[1]) + "月" + date[2] + "日");
                }
            } catch (Exception e) {
                SpiderLogger.getLogger().e(TAG, e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * 动态设置日期的颜色
     *
     * @param tv1     周几
     * @param tv2     几号
     * @param colorId 日期颜色
     */
    private void setFilmDateTxtColor(TextView tv1, TextView tv2, int colorId) {
        tv1.setTextColor(getResources().getColor(colorId));
        tv2.setTextColor(getResources().getColor(colorId));
    }

    /**
     * 清空影院详情影片列表 避免数据混乱
     *
     * @param message 提示信息
     */
    private void clearAdapter(String message) {
        // Empties the adapter's own list in place and redraws, so times for another film or date
        // do not stay visible after a failure.
        Toast.makeText(this, message, 2000).show();
        if ((cinemaDetailAdapter != null) && (cinemaDetailAdapter.getList() != null)) {
            cinemaDetailAdapter.getList().clear();
            cinemaDetailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置影片信息
     */
    protected void setFilmInfo(int position) {
        tvFilename.setText(filmInfo.getFilmName());

        // Splits the score at the dot for two text sizes: "8.5" becomes "8." in 18dp and "5" in
        // 14dp. "8" becomes "8." and "0". For "8." the split yields one part, so reading parts[1]
        // throws after large_score is set, giving "8." and "0".
        String score = filmInfo.getScore();
        String large_score = "1";
        String small_score = "0";
        if (score.contains(".")) {
            try {
                String[] parts = score.split("\\.");
                if (parts != null && parts.length != 0) {
                    large_score = parts[0] + ".";
                    small_score = parts[1];
                }

            } catch (Exception e) {
                SpiderLogger.getLogger().e("HomeFilm", e.toString());
            }
        } else {
            large_score = score + ".";
            small_score = "0";
        }
        SpannableStringBuilder ssb = getSSB(18, 14, large_score, small_score);
        tvFilmScore.setText(ssb.append("分"));
    }

    @NonNull
    private SpannableStringBuilder getSSB(int startSize, int endSize, String large_score, String
            small_score) {
        // Sizes are in dp because the span's second argument is true. Both spans are inclusive at
        // their ends, so the suffix appended by the callers extends the second span and takes the
        // smaller size.
        SpannableStringBuilder ssb = new SpannableStringBuilder(large_score + small_score);
        ssb.setSpan(new AbsoluteSizeSpan(startSize, true), 0,
                large_score.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(endSize, true), large_score.length(),
                small_score.length() + large_score.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ssb;
    }

    /**
     * 设置影院详情顶栏数据
     *
     * @param cinemaInfo 影院详情数据
     */
    protected void setHead(CinemaInfo cinemaInfo) {
        if (cinemaInfo != null) {
            // Film entry keeps the film name set as its title, so the cinema title is written only
            // for cinema entry.
            if (inType != FILM_IN) {
                tvTitle.setText("影院详情"); // 影院详情
            }
            tvCinemaName.setText(cinemaInfo.getCinemaName()); //影院名
        }
        if (cinemaInfo.getAnnouncement() != null && !cinemaInfo.getAnnouncement().equals("")) { // 设置影院公告
            llAnnouncement.setVisibility(View.VISIBLE);
            tvCinemaAnnouncement.setText("温馨提示 : " + cinemaInfo.getAnnouncement());
        } else {
            llAnnouncement.setVisibility(View.GONE);
        }

        // On cinema entry the favourite icon is first reset, then replaced below when the local
        // store holds this cinema for the user, so redraws from onResume reflect a newly logged-in
        // user.
        setCinemaScore(cinemaInfo); // 设置影院评分
        // 非电影进入时先显示收藏标志
        if (inType != FILM_IN) {
            ivShareOrGo.setBackgroundResource(R.drawable.nav_collected);
        }
        // 设置影院地址
        tvCinemaLocation.setText(StringUtil.formatString(cinemaInfo.getCinemaAdd()));
        setTrafficLines(cinemaInfo);//设置地铁线

        // Posted so it runs after the address row is laid out, when its line count is known.
        PostThread postThread = new PostThread(); // 影院详情地址列表展开方法
        itllCinemaAddress.post(postThread);

        setInfrastructureInfo(cinemaInfo);// 设置影院设施特色

        // The favourite lookup only runs when logged in. isFav can become true here but is never
        // reset to false by this method.
        if (SharedPreferencesUtil.isLogin(this)) { //查询是否已经收藏
            if (cinService.find(cinemaId, userId)) {
                isFav = true;
                if (inType != FILM_IN) { // 如果不是电影进入影院详情
                    ivShareOrGo.setBackgroundResource(R.drawable.nav_uncollect);
                }
            }
        }

        setCinemaDimension(cinemaInfo); // 设置影院特殊标识
    }

    /**
     * 设置影院设施
     *
     * @param cinemaInfo 影院详情
     */
    private void setInfrastructureInfo(CinemaInfo cinemaInfo) {
        // Each facility row is hidden when its text is empty and shown with its icon and text
        // otherwise.
        if (TextUtils.isEmpty(cinemaInfo.getThreedGlasses())) { // 3D眼镜设施
            itllCinemaTrd.setVisibility(View.GONE);
        } else {
            showSingleInfraView(itllCinemaTrd, R.drawable.threed, cinemaInfo.getThreedGlasses());
        }
        if (TextUtils.isEmpty(cinemaInfo.getPark())) { // 有停车位设施
            itllCinemaPark.setVisibility(View.GONE);
        } else {
            showSingleInfraView(itllCinemaPark, R.drawable.park, cinemaInfo.getPark());
        }
        if (TextUtils.isEmpty(cinemaInfo.getEat())) { // 影院小吃设施
            itllCinemaFood.setVisibility(View.GONE);
        } else {
            showSingleInfraView(itllCinemaFood, R.drawable.food, cinemaInfo.getEat());
        }
        if (TextUtils.isEmpty(cinemaInfo.getShop())) { // 影院商城设施
            itllCinemaShop.setVisibility(View.GONE);
        } else {
            showSingleInfraView(itllCinemaShop, R.drawable.shopping, cinemaInfo.getShop());
        }
    }

    /**
     * 展示单个设施
     *
     * @param itllView 设施view
     * @param resId    设施图标资源
     * @param cotent   内容
     */
    private void showSingleInfraView(IamgeTextLinearLayout itllView, int resId, String cotent) {
        itllView.setVisibility(View.VISIBLE);
        itllView.setImage(resId);
        itllView.setText(StringUtil.formatString(cotent));
    }

    /**
     * 设置电影院特殊标识（4D、3D）
     *
     * @param cinemaInfo 影院详情数据
     */
    private void setCinemaDimension(CinemaInfo cinemaInfo) {
        // No signs hides the whole row. Only type codes "4d" and "3d" are handled, and "4d" is
        // shown in the 4k view; other codes are ignored. Views are only ever made visible here,
        // never hidden again.
        if ((cinemaInfo.getCinemaSign() == null) || (cinemaInfo.getCinemaSign().size() == 0)) {
            llCinemaSpecial.setVisibility(View.GONE);
        } else {
            llCinemaSpecial.setVisibility(View.VISIBLE);
            for (int i = 0; i < cinemaInfo.getCinemaSign().size(); i++) {
                CinemaSignEntity signEntity = cinemaInfo.getCinemaSign().get(i);
                String type = signEntity.getTypeCode();
                if (type.equals("4d")) {
                    tvCinemaIcon4k.setVisibility(View.VISIBLE);
                    tvCinemaIcon4k.setText(signEntity.getTypeName());
                }

                if (type.equals("3d")) {
                    tvCinemaIcon3d.setVisibility(View.VISIBLE);
                    tvCinemaIcon3d.setText(signEntity.getTypeName());
                }
            }
        }
    }

    /**
     * 设置影院地铁线路
     *
     * @param cinemaInfo 影院详情数据
     */
    private void setTrafficLines(CinemaInfo cinemaInfo) {
        // The row hides only when both values are null. If either exists it shows: subway lines
        // and traffic are joined with the metro string when both are non-empty, one alone is shown
        // as is, and two empty strings show the no-traffic text.
        if ((cinemaInfo.getSubwayLines() == null) && (cinemaInfo.getCinemaTraffic() == null)) {
            itllCinemaLine.setVisibility(View.GONE);
        } else {
            String subwayLines; // 影院交通路线
            itllCinemaLine.setVisibility(View.VISIBLE);
            itllCinemaLine.setImage(R.drawable.tag_metro);
            if (!TextUtils.isEmpty(cinemaInfo.getSubwayLines())) {
                if (!TextUtils.isEmpty(cinemaInfo.getCinemaTraffic())) {
                    subwayLines = cinemaInfo.getSubwayLines() + getString(R.string.num_metro) +
                            cinemaInfo.getCinemaTraffic();
                    itllCinemaLine.setText(subwayLines);
                } else {
                    itllCinemaLine.setText(StringUtil.formatString(cinemaInfo.getSubwayLines()));
                }
            } else {
                if (!TextUtils.isEmpty(cinemaInfo.getCinemaTraffic())) {
                    itllCinemaLine.setText(StringUtil.formatString(cinemaInfo.getCinemaTraffic()));
                } else {
                    itllCinemaLine.setText(getString(R.string.no_traffic));
                }
            }

        }
    }

    /**
     * 设置影院评分
     *
     * @param cinemaInfo 影院详情数据
     */
    private void setCinemaScore(CinemaInfo cinemaInfo) {
        // Same split as setFilmInfo: "4.2" shows "4." large and "2" small. A null score leaves the
        // previous text in place.
        if (cinemaInfo.getCinemaScore() != null) {
            String score = cinemaInfo.getCinemaScore();
            String large_score = "1";
            String small_score = "0";
            if (score.contains(".")) {
                try {
                    String[] parts = score.split("\\.");
                    if (parts != null && parts.length != 0) {
                        large_score = parts[0] + ".";
                        small_score = parts[1];
                    }
                } catch (Exception e) {
                    SpiderLogger.getLogger().e("HomeFilm", e.toString());
                }
            } else {
                large_score = score + ".";
                small_score = "0";
            }
            SpannableStringBuilder ssb = getSSB(18, 14, large_score, small_score);
            tvCinemaDetailScore.setText(ssb.append("分"));
        }
    }

    /**
     * 设置影院详情的模糊图片
     *
     * @param size     模型数
     * @param filmList : 影片数据
     */
    private void setBitmap(final int size, final List<HitMoviesInfo> filmList) {

        new AsyncTask<Void, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                // Loads each poster synchronously on the background thread and blurs it with
                // radius 30. A failure stores null at that position so onPageSelected retries it
                // later.
                for (int position = 0; position < size; position++) {
                    String picture = filmList.get(position).getPictureforphone();
                    try {
                        ImageLoader imageLoader = ImageLoader.getInstance();
                        final Bitmap bitmap = FastBlur.doBlur(imageLoader.loadImageSync(picture), 30, false);
                        blurSparse.put(position, bitmap);
                    } catch (Exception e) {
                        blurSparse.put(position, null);
                    }
                }
                return null;
            }
        }.execute();
    }

    /**
     * After one second, show times for selectDate are reloaded with index 1, unless a refresh is
     * already under way. Then the header just closes.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pcflStoreHouse.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The one-second delay gives the header time to show before the fetch. Index 1
                // keeps the date strip and only reloads times for selectDate.
                if (!isRefresh) {
                    isRefresh = true;
                    getFilmShowTime(selectDate, 1);
                } else {
                    isRefresh = false;
                    pcflStoreHouse.refreshComplete();
                }
            }
        }, 1000);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when the scroll view can no longer scroll up, checked against
        // lsvPullToFrefresh rather than the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, lsvPullToFrefresh, header);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    /**
     * 点击事件处理
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        SpiderLogger.getLogger().i("cinemaDetailClick", v.getId() + "");
        switch (v.getId()) {
            case R.id.rl_cinema: // 影院专区
                CinemaSpecificActivity.start(this, cinemaInfo);
                MobclickAgent.onEvent(context, "_cinemadetail");
                break;
            case R.id.iv_cinemadetail_collect:  // 收藏点击
                doFav();
                MobclickAgent.onEvent(context, "_cinemacollect");
                break;
            case R.id.iv_arrows_icon: // 影院地址列表箭头
                switchInfraView();
                break;
            case R.id.tv_cinema_location:  // 影院定位
                CinemaMapActivity.start(this, cinemaInfo);
                break;
            case R.id.tv_cinema_announcement: // 影院公告
                // The blurred screenshot is taken once, in the background. The popup is built at
                // once with whatever screenBitmap holds, and the task passes its result to the
                // popup when done.
                if (screenBitmap == null) {
                    new TakeScreenShotTask().execute("");
                }
                myPopWindow = new MyPopWindow(this, cinemaInfo.getCinemaName(), cinemaInfo
                        .getAnnouncement(), screenBitmap);
                View view = this.getLayoutInflater().inflate(R.layout.cinema_detail_activity, null);
                myPopWindow.showPopupWindow(view);
                break;
            case R.id.ll_film_introduce: // 影片详情
                NewFilmInfoActivity.start(this, filmInfo);
                MobclickAgent.onEvent(context, "_cinemacollect");
                break;

            case R.id.ll_back:  // 返回
                finishActivity();
                break;
            case R.id.ll_go_home: //回到首页
                // The home shortcut acts only on film entry; on cinema entry the tap does nothing.
                if (inType == FILM_IN) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_share_or_go: // 收藏
                doFav();
                break;
            default:
                break;
        }
    }

    /**
     * 图片切换监听事件
     *
     * @param position 位置
     */
    @Override
    public void onPageSelected(final int position) {
        // Uses the cached blur when present. Otherwise it blurs the page's picture on a background
        // task and caches the result for later visits.
        Bitmap bitmap = blurSparse.get(position);
        if (bitmap != null) {
            ivFilmBg.setImageBitmap(bitmap);
        } else {
            final String picture_url = hitmovies.get(position).getPicture();
            new AsyncTask<String, Integer, Bitmap>() {
                @Override
                protected Bitmap doInBackground(String... params) {
                    ImageLoader imageLoader = ImageLoader.getInstance();
                    return FastBlur.doBlur(imageLoader.loadImageSync(picture_url), 30, false);
                }

                @Override
                protected void onPostExecute(Bitmap result) {
                    super.onPostExecute(result);
                    if (result != null) {
                        blurSparse.put(position, result);
                        ivFilmBg.setImageBitmap(result);
                    } else {
                        blurSparse.put(position, null);
                    }
                }
            }.execute();
        }
        gAdapter.updateImgBg(position);
        // The selected film becomes the one whose times are fetched. The fetch is posted 5 ms
        // later with an empty date and index 0, so the strip is rebuilt for the new film.
        filmInfo = hitmovies.get(position);
        filmId = filmInfo.getFilmId();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getFilmShowTime("", 0);
            }
        }, 5);
        setFilmInfo(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 电影画廊页面切换缩放效果
     *
     * @param page     view
     * @param position position
     */
    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();
        // Scale is 1 at the centre and shrinks with distance, never below MIN_SCALE, reached at a
        // distance of 0.126. For position 0.05 on a 300×400 page, the scale is 0.95, vertMargin
        // 10, horzMargin 7.5, and translationX −7.5 + 5 = −2.5. Pages on the left get the mirrored
        // shift.
        float min_scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float vertMargin = pageHeight * (1 - min_scale) / 2;
        float horzMargin = pageWidth * (1 - min_scale) / 2;
        if (position < 0) {
            page.setTranslationX(horzMargin - vertMargin / 2);
        } else {
            page.setTranslationX(-horzMargin + vertMargin / 2);
        }
        if (0 == position) {
            page.setAlpha(1);
        } else {
            page.setAlpha(1);
        }
        // Scale the page down (between MIN_SCALE and 1)
        page.setScaleX(min_scale);
        page.setScaleY(min_scale);
    }

    /**
     * 影院设施展开列表
     */
    private void switchInfraView() {
        // When collapsed, expanding restores the traffic row to its measured line count and makes
        // every row visible. When expanded, collapsing re-runs PostThread and marks the rows
        // collapsed.
        if (bflag) {
            bflag = false;
            itllCinemaLine.setMaxLines(subwayLine);
            itllCinemaAddress.setVisibility(View.VISIBLE);
            itllCinemaLine.setVisibility(View.VISIBLE);
            itllCinemaTrd.setVisibility(View.VISIBLE);
            itllCinemaPark.setVisibility(View.VISIBLE);
            itllCinemaFood.setVisibility(View.VISIBLE);
            itllCinemaShop.setVisibility(View.VISIBLE);
            ivArrowsIcon.setImageResource(R.drawable.up_arrows);
        } else {
            bflag = true;
            PostThread postThread = new PostThread();
            itllCinemaAddress.post(postThread);
            ivArrowsIcon.setImageResource(R.drawable.down_arrows);
        }
    }

    /**
     * 点击收藏
     */
    private void doFav() {
        // Not logged in opens the login screen. Collecting is refused at the 10-cinema limit. If
        // the local store already has this cinema, flag becomes UNCOLLECT and no request is sent.
        // An already collected cinema sends an uncollect request.
        if (SharedPreferencesUtil.isLogin(getApplicationContext())) {
            if (!isFav) {
                // Collecting is refused once 10 cinemas are already stored locally for this user.
                if (cinService.getMyfavCinemaListSize(SharedPreferencesUtil.getUserId
                        (this)) >= 10) {
                    ToastUtil.showToast(context, "最多收藏10家电影院！", 2000);
                } else {
                    flag = COLLECT;
                    if (!cinService.find(cinemaId, SharedPreferencesUtil.getUserId(this))) {
                        markCinema();
                    } else {
                        flag = UNCOLLECT;
                    }
                }
            } else {
                flag = UNCOLLECT;
                markCinema();
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 标记收藏 1为标记，0为取消标记
     */
    private void markCinema() {
        // Sends the current flag, "1" to collect or "0" to uncollect. Local state changes only
        // when the server answers "0"; failures and other results change nothing and show nothing.
        if (DeviceInfo.isNetAvailable(getApplicationContext())) {
            MainApplication.getRequestUtil().collectCinema(getApplicationContext(), cinemaId,
                    flag, new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {

                        @Override
                        public void onSuccess(int responseCode, BaseEntity object) {
                            if ("0".equals(object.getResult())) {
                                reqMarkCinemaSuc();
                            }
                        }

                        @Override
                        public void onFailure(int responseCode, Throwable throwable) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        } else {
            ToastUtil.showToast(context, "无网络连接", 2000);
        }
    }

    /**
     * 标记收藏去请求成功
     */
    private void reqMarkCinemaSuc() {
        // Flips isFav, then applies the flag: collecting stores the cinema with the selected city
        // code if it is not stored yet, and uncollecting deletes it. Both paths update the icon,
        // broadcast with true and show a centred single-line toast.
        isFav = !isFav;
        Toast toast = new Toast(this);
        View view = getLayoutInflater().inflate(R.layout.toast_singleline_msg, null);
        if (flag.equals(COLLECT)) {
            ivShareOrGo.setBackgroundResource(R.drawable.nav_uncollect);
            ((TextView) view.findViewById(R.id.msg_textview)).setText("影院收藏成功！");
            sendCinmeaMarkChangeBrocast(true);
            // 未收藏，点击收藏
            if (!cinService.find(cinemaId, userId)) {
                cinService.save(cinemaId,
                        SharedPreferencesUtil.getSelectedCityCode(this), userId);
                isMarkCinema = true;
            }
        } else {
            ivShareOrGo.setBackgroundResource(R.drawable.nav_collected);
            ((TextView) view.findViewById(R.id.msg_textview)).setText("取消收藏成功！");
            cinService.delete(cinemaId);
            isMarkCinema = true;
            sendCinmeaMarkChangeBrocast(true);
        }
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 发送收藏状态改变广播
     *
     * @param isMark 是否标记
     */
    private void sendCinmeaMarkChangeBrocast(boolean isMark) {
        // Other components can learn of the change by listening for this action; isMark carries
        // true from both paths that call this.
        Intent intent = new Intent("com.welratec.film.markcinmeachanged");
        intent.putExtra("isMark", isMark);
        sendBroadcast(intent);
    }

    /**
     * 标题
     *
     * @return TAG
     */
    @Override
    public String getPage() {
        return "CinemaDetailActivity";
    }

    /**
     * item点击事件
     *
     * @param parent   adapter
     * @param view     当前view
     * @param position position
     * @param id       id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes showList, the list fillShowList last handed to the adapter.
        // Seat selection receives the showtime, the whole time list, the cinema and the dating
        // extras, and is started for a result.
        FilmTimeInfo bean = showList.get(position);
        if (bean != null) { // 进入选座界面
            Intent intent = new Intent(this, HallSeatActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", bean);
            intent.putExtras(bundle);
            intent.putExtra("filmtime", filmTimeList);
            intent.putExtra("cinemainfo", cinemaInfo);
            intent.putExtra("dateId", dateId);
            intent.putExtra("isdating", isdating);
            intent.putExtra("isPrivateMessage", isPrivateMessage);
            startActivityForResult(intent, RESQUESTCODE);
        }
    }

    /**
     * 影院地址展开
     */
    public class PostThread implements Runnable {

        @Override
        public void run() {
            // Collapses long info. An address of 3 or more lines is clamped to 3 and all other
            // rows are hidden. Otherwise, if address plus traffic reach 2 lines, traffic gets the
            // remaining lines and the facility rows are hidden. For example, address 1 and traffic
            // 2 gives traffic 2 lines. The traffic count is always recorded so switchInfraView can
            // expand it later.
            int line_name = itllCinemaAddress.getLineCount();
            int line_subway = itllCinemaLine.getLineCount();
            subwayLine = line_subway;
            if (line_name >= 3) {
                itllCinemaAddress.setMaxLines(3);
                itllCinemaLine.setVisibility(View.GONE);
                itllCinemaTrd.setVisibility(View.GONE);
                itllCinemaPark.setVisibility(View.GONE);
                itllCinemaFood.setVisibility(View.GONE);
                itllCinemaShop.setVisibility(View.GONE);
                bflag = true;
            } else if (line_name + line_subway >= 2) {
                itllCinemaLine.setMaxLines(3 - line_name);
                itllCinemaTrd.setVisibility(View.GONE);
                itllCinemaPark.setVisibility(View.GONE);
                itllCinemaFood.setVisibility(View.GONE);
                itllCinemaShop.setVisibility(View.GONE);
                bflag = true;
            }
        }
    }

    /**
     * 结束影院详情界面
     */
    private void finishActivity() {
        // Three exits: a web-origin visit uses the web finish path. When the main screen exists,
        // ismark is returned with result code 1. Otherwise the main screen is started before this
        // one finishes.
        if (fromwap) {
            wapFinishActivity(this, true);
        } else {
            Intent intent = new Intent();
            if (DeviceInfo.haveMainActivity(this)) {
                intent.putExtra("ismark", isMarkCinema);
                setResult(1, intent);
            } else {
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * 返回事件处理
     */
    @Override
    public void onBackPressed() {
        finishActivity();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the user id and redrawing the header refreshes the favourite state after
        // returning from login.
        userId = SharedPreferencesUtil.getUserId(getApplicationContext()); // 登录后返回时用新登录的用户
        if (cinemaInfo != null) {
            setHead(cinemaInfo);
        }
        MobclickAgent.onPageStart("CinemaDetail");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("CinemaDetail");
        MobclickAgent.onPause(this);
    }

    /**
     * 返回事件处理
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any data back from seat selection reloads times for selectDate with index 0, rebuilding
        // the strip.
        if (requestCode == RESQUESTCODE) {
            if (data != null) {
                getFilmShowTime(selectDate, 0);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取当前屏幕的模糊截图
     *
     * @param activity CinemaDetailActivity
     */
    private static Bitmap takeScreenShot(Activity activity) {
        // View是你需要截图的View
        View view = activity.getWindow().getDecorView();
        // Captures the whole window from the drawing cache, copies it before the cache is
        // released, and returns a blur of radius 20.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();

        // 截图的宽和高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, width, height);
        view.destroyDrawingCache();
        return FastBlur.doBlur(b, 20, false);
    }

    class TakeScreenShotTask extends AsyncTask<String, Void, Bitmap> {

        /**
         * Runs the blurred capture off the main thread and keeps it in screenBitmap so later
         * notice taps reuse it. onPostExecute hands the same bitmap to the popup created by that
         * tap.
         */
        @Override
        protected Bitmap doInBackground(String... params) {
            // 获取模糊截图
            screenBitmap = screenShotBlur(CinemaDetailActivity.this);
            return screenBitmap;
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(Bitmap result) {
            // 将模糊截图设置给弹窗
            myPopWindow.setRefresh(result);
        }
    }

    private void blur(Bitmap bmp, ImageView user_background) {

        float radius = 10;

        float scaleFactor = 2;

        Bitmap overlay = Bitmap.createBitmap(user_background.getWidth() / 3, user_background.getHeight() / 3, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(overlay);

        canvas.translate(-user_background.getLeft() / scaleFactor, -user_background.getTop() / scaleFactor);

        canvas.scale(scaleFactor, scaleFactor);

        Paint paint = new Paint();

        paint.setFlags(Paint.FILTER_BITMAP_FLAG);

        canvas.drawBitmap(bmp, 0, 0, paint);

        overlay = FastBlur.doBlur(overlay, (int) radius, true);

        user_background.setImageBitmap(overlay);
        user_background.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * 根据所有子项计算ListView的高度
     *
     * @param listView listview占位
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Measures each item with unspecified size and sums heights plus one divider between each
        // pair. For example, three 50 px items with a 1 px divider give 152 px.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目

            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    class OnItemFilmDateClickListener implements View.OnClickListener {

        private LinearLayout llParent;

        public OnItemFilmDateClickListener(LinearLayout llParent) {
            this.llParent = llParent;
        }

        @Override
        public void onClick(View v) {
            // Keeps the tapped cell in view by its index and width. If the cell's right edge is
            // within one cell width of the left edge, the strip scrolls back. For example, width
            // 100, index 2 and scroll 250 give edge 50, so it scrolls to 150. If the right edge
            // overflows the screen by less than a cell, it scrolls one cell further.
            int index = (int) v.getTag(R.layout.item_film_date);
            if (((index + 1) * v.getWidth() - hornScrollview.getScrollX()) < screenWidth) {
                int x1 = ((index + 1) * v.getWidth() - hornScrollview.getScrollX());
                if (x1 < v.getWidth()) {
                    hornScrollview.smoothScrollTo(-(x1 - (v.getWidth() * index)), 0);
                }
            }
            if (((index + 1) * v.getWidth() - hornScrollview.getScrollX()) > screenWidth) {
                int x2 = (((index + 1) * v.getWidth()) - screenWidth - hornScrollview.getScrollX());
                if (x2 < v.getWidth()) {
                    hornScrollview.smoothScrollTo(hornScrollview.getScrollX() + v.getWidth(), 0);
                }
            }
            int count = llParent.getChildCount();
            ViewGroup parentview;
            ViewGroup sonview;
            TextView tvday;
            TextView tvdate;
            // Restyles every cell and relies on the item layout: the first child's first child
            // holds the weekday and date text views.
            for (int i = 0; i < count; i++) {
                //获取要设置的子view
                parentview = (ViewGroup) llParent.getChildAt(i);
                sonview = (ViewGroup) ((ViewGroup) parentview.getChildAt(0)).getChildAt(0);
                tvday = (TextView) sonview.getChildAt(0);
                tvdate = (TextView) sonview.getChildAt(1);
                if (v == parentview) {//选中
                    tvday.setTextColor(getResources().getColor(R.color.nav_tv_red));
                    tvdate.setTextColor(getResources().getColor(R.color.nav_tv_red));
                    parentview.setBackgroundResource(R.drawable.bottom_redline_lay);
                } else {
                    tvday.setTextColor(getResources().getColor(R.color.color_3333));
                    tvdate.setTextColor(getResources().getColor(R.color.color_3333));
                    parentview.setBackgroundColor(Color.TRANSPARENT);
                }
            }
            // The tapped cell's date tag becomes selectDate. The list is emptied first so old
            // times don't show under the new date, and index 1 leaves the strip as built.
            selectDate = v.getTag() + "";
            if (cinemaDetailAdapter != null) {
                cinemaDetailAdapter.setList(null);
                cinemaDetailAdapter.notifyDataSetChanged();
            }
            getFilmShowTime(selectDate, 1);
        }
    }

}
