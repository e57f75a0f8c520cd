/*
 * Hosts the app's five-tab main screen, swapping the movie, cinema, campaign, date and user
 * fragments inside one container by hiding the current one and adding or showing the next, while
 * the bottom labels are highlighted to match. Alongside that it renews the saved login (re-login
 * requests plus a token countdown), shows unread-message and new-campaign dots, and fades in a
 * barrage button when the server reports barrages that are not over. A red-envelope panel is
 * driven by server time through three countdown timers and one handler message that hand control
 * to one another, sharing static flags such as isCountDown and isHome. onCreate must run initView
 * before the tab code, because navigation, bonus and barrage code all read the views it looks up
 * and the content fragment that setFragment records.
 */
package com.welratec.film;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMChatManager;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.ActivityList;
import com.welratec.film.entity.BarragesFilmInfo;
import com.welratec.film.entity.BarragesFilmList;
import com.welratec.film.entity.BounsBean;
import com.welratec.film.entity.FilmInfo;
import com.welratec.film.entity.UnReadCount;
import com.welratec.film.entity.UserList;
import com.welratec.film.fragment.ActivityFragment;
import com.welratec.film.fragment.CinemaListFragment;
import com.welratec.film.fragment.DateFilmFragment;
import com.welratec.film.fragment.HomeFragment;
import com.welratec.film.fragment.UserFragment;
import com.welratec.film.notice.NetBroadcastReceiver;
import com.welratec.film.sqlite.CinemaInfoService;
import com.welratec.film.sqlite.FilmInfoService;
import com.welratec.film.sqlite.OrderInfoService;
import com.welratec.film.util.CollectionUtils;
import com.welratec.film.util.DateUtil;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.JSONUtil;
import com.welratec.film.util.PingYinUtil;
import com.welratec.film.util.PixelUtil;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.SpiderRequestUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.lib.logger.SpiderLogger;

import java.net.HttpURLConnection;
import java.util.List;

import org.apache.http.Header;

public class MainActivity extends BaseActivity implements NetBroadcastReceiver.netEventHandler {

    /**
     * Bottom navigation container; getTopBar returns this same view, and every tab switch in
     * selectedTab makes it visible.
     */
    private View nav_bar_lay;

    public View getNav_bar_lay() {
        return nav_bar_lay;
    }

    public void setNav_bar_lay(View nav_bar_lay) {
        this.nav_bar_lay = nav_bar_lay;
    }

    /**
     * 默认调取首页接口的 cityCode
     */
    private String cityCode = "shanghai";


    /**
     * Home and cinema fragments compare their own city code with this value through isCityChanged;
     * it holds "shanghai" until initCity replaces it with the stored or located city.
     */
    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    private String cityName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    private String cityId = "";

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * 回到首页时是否刷新数据
     */
    public static boolean refreshOnResume = true;

    /**
     * 当前城市是否已确认过（已选择过城市），确认过时不再提示切换到定位城市
     */
    public boolean isCityChecked() {
        return SharedPreferencesUtil.getSelectCityState(this);
    }

    /**
     * 底部导航栏
     */
    public View getTopBar() {
        return getNav_bar_lay();
    }

    /**
     * 切换到第index个底部导航页：0 电影，1 影院，2 活动，3 约会，4 我的
     */
    public void switchTab(int index) {
        // Index order must match the order in the doc comment: index 2 maps to
        // nav_campaign_linearlayout, and selectedTab then shows ActivityFragment; -1 or 5 falls
        // outside the array and nothing happens.
        int[] tabIds = {R.id.nav_movie_textview, R.id.nav_cinema_textview, R.id.nav_campaign_linearlayout,
                R.id.tv_date_textview, R.id.nav_user_relativelayout};
        if (index >= 0 && index < tabIds.length) {
            selectedTab(tabIds[index]);
        }
    }

    /**
     * 按底部导航页的控件id切换
     */
    public void selectNavTab(int tabId) {
        // Takes a view id, not an index; ids that selectedTab does not list fall to its default
        // branch and do nothing.
        selectedTab(tabId);
    }

    /**
     * Guards the automatic opening of the bonus page so it happens once per grab window; initRed
     * and MyTimer clear it when they open the page, and BonusTimer.onFinish sets it again.
     */
    private boolean isFirst = true;

    /**
     * Film lists held on the activity so fragments can share them; this class only stores and
     * returns them.
     */
    private List<FilmInfo> hotFilms;

    public List<FilmInfo> getHotFilms() {
        return hotFilms;
    }

    public void setHotFilms(List<FilmInfo> hotFilms) {
        this.hotFilms = hotFilms;
    }

    private List<FilmInfo> soonFilms;

    public List<FilmInfo> getSoonFilms() {
        return soonFilms;
    }

    public void setSoonFilms(List<FilmInfo> soonFilms) {
        this.soonFilms = soonFilms;
    }

    private ViewGroup navGroup;

    private TextView movie_textView, cinema_textView, user_textView, noNetTv, activity_textView, date_textView;

    private ImageView barrgae_iamgeView;//弹幕

    public static final String TAG = "MainActivity";

    /**
     * content always points at the fragment currently shown in content_framelayout; switchContent
     * hides it before showing the next one, so setFragment must have set it before any tab switch.
     */
    private Fragment homeFragment, cinameFragment, activityFragment, dateFilmFragment, userFragment, content;

    private FilmInfoService filmDao;

    private CinemaInfoService cinemaDao;

    private OrderInfoService orderDao;

    /**
     * True once the barrage button is shown; tab switches only fade it out while this is set, and
     * initRed places the bonus panel higher while it is set.
     */
    private boolean barrageVisible;

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * never exits.
     */
    private long exitlong;

    /**
     * Remembers that the network is down, so switchContent can bring the no-network bar back when
     * leaving the user page.
     */
    private boolean isCheckVisible = false;

    private View noticeDot_view, activity_view;

    /**
     * Outcome of the last barrage query, written by its success or failure callback and read by
     * its onFinish.
     */
    private boolean barrageSuccess;

    private BarrageAnimationBroadcastReceiver animationBroadcastReceiver;

    private TokenRefreshBroadCast tokenRefreshBroadCast;

    private TokenTimer tokenTimer;

    private ActivityList activityList;

    /**
     * Three bonus countdowns that hand over to each other: MyTimer counts down inside the 7:00 to
     * 21:00 period, BonusTimer runs a grab window of at most 30 seconds, and HourTimer counts
     * toward the next window outside that period.
     */
    private MyTimer myTimer;
    private BonusTimer bonusTimer;
    private HourTimer hourTimer;
    /**
     * When true, BonusTimer.onFinish asks the server for a fresh time instead of resuming MyTimer.
     */
    private boolean isend = false;//满半点和整点的标记
    /**
     * Static, so the value is shared beyond this instance; initRed, onActivityResult and the
     * MyTimer guard in initRed all read it.
     */
    public static boolean isCountDown = false;//是否开始倒计时
    /**
     * Fields filled by ButterKnife by id; they must stay non-private so the binder can assign
     * them.
     */
    @Bind(R.id.ll_bouns)
    LinearLayout llBonus;//倒计时布局
    @Bind(R.id.tv_red)
    TextView tvRed;//倒计时文字
    @Bind(R.id.tv_long)
    TextView tvLong;//立即抢
    @Bind(R.id.img_red)
    ImageView imgRed;//红包按钮
    @Bind(R.id.v_xian)
    View vXian;
    @Bind(R.id.lay_red)
    LinearLayout layRed;//红包布局
    @Bind(R.id.img_tu)
    ImageView imgTu;//小图
    private boolean isimgRed = false;//button点击改变标记
    /**
     * Static and written once, after the first layout pass, by the listener set up in initView.
     */
    private static int barrageHeight;//弹幕布局的真实高度
    /**
     * Set by BarrageAnimationBroadcastReceiver; it makes the next barrage query run even while the
     * button is already showing and then play the pop-up animation, and backToHideState clears it
     * again.
     */
    private boolean orderTrue = false;//弹幕动画标记
    /**
     * Static; true while the home page is shown, and the bonus code checks it before opening the
     * bonus page by itself; opening the barrage or login screen from the barrage button clears it.
     */
    public static boolean isHome = false;//是否加载首页

    public View getNoticeDot_view() {
        return noticeDot_view;
    }

    public View getActivity_view() {
        return activity_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // fromwap and which let an outside launch pick the first tab, with which 1 to 4 mapping to
        // home, cinema, campaign and date; without fromwap, which keeps its field value 1.
        fromwap = getIntent().getBooleanExtra("fromwap", false);
        // initView comes first because the tab, bonus and barrage code below reads the views it
        // looks up.
        initView();
        initCity();
        // Starts the async server-time request; its reply stores the bonus URL, time and open flag
        // in MainApplication and then builds the panel through initRed.
        initBounsTime();
        // Logs the saved account in again at each start, so a fresh token is stored and the token
        // timer starts.
        login();
        if (fromwap) {
            which = getIntent().getIntExtra("which", 1);
            // A which value outside 1 to 4 matches no branch, so no tab is highlighted and no
            // fragment is shown.
            if (which == 1) {
                initNavBarListener(movie_textView);
                // homeFragment is still null at this point, so setFragment creates the fragment
                // itself based on which.
                setFragment(savedInstanceState, homeFragment);
            } else if (which == 2) {
                initNavBarListener(cinema_textView);
                setFragment(savedInstanceState, cinameFragment);
            } else if (which == 3) {
                initNavBarListener(activity_textView);
                setFragment(savedInstanceState, activityFragment);
            } else if (which == 4) {
                initNavBarListener(date_textView);
                setFragment(savedInstanceState, dateFilmFragment);
            }
        } else {
            initNavBarListener(movie_textView);
            setFragment(savedInstanceState, homeFragment);
        }
        // Both services are used on the double-back exit, which clears their data.
        filmDao = FilmInfoService.getInstance(MainActivity.this);
        cinemaDao = CinemaInfoService.getIntance(MainActivity.this);

        // Joins a static listener list for network changes; onDestroy removes this activity from
        // it again.
        NetBroadcastReceiver.mListeners.add(MainActivity.this);

        registerReceiver();
    }

    /**
     * After re-creation it takes the fragment stored under "mContent", otherwise it keeps the one
     * passed in; if that is null it creates one from which (1 home, which also sets isHome, 2
     * cinema, 3 campaign, 4 date). It uses replace rather than add and records the result in
     * content, so later switches can hide it.
     */
    private void setFragment(Bundle savedInstanceState, Fragment fragment) {
        // 恢复每次切换时保存的页面
        if (savedInstanceState != null) {
            fragment = getSupportFragmentManager().getFragment(savedInstanceState, "mContent");
        }
        if (fragment == null) {
            if (which == 1) {
                homeFragment = new HomeFragment();
                fragment = homeFragment;
                isHome = true;
            } else if (which == 2) {
                cinameFragment = new CinemaListFragment();
                fragment = cinameFragment;
            } else if (which == 3) {
                activityFragment = new ActivityFragment();
                fragment = activityFragment;
            } else if (which == 4) {
                dateFilmFragment = new DateFilmFragment();
                fragment = dateFilmFragment;
            }
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.content_framelayout, fragment).commit();
        content = fragment;
    }

    /**
     * On first run, when no city has been chosen, it falls back to the located city, derives the
     * code from its pinyin spelling and stores both. The stored name passes through formatCity,
     * but the in-memory name keeps the raw located value until the next start.
     */
    private void initCity() {
        String selectCity = SharedPreferencesUtil.getSelectedCity(MainActivity.this);
        String selectCityCode = SharedPreferencesUtil.getSelectedCityCode(MainActivity.this);
        if (TextUtils.isEmpty(selectCity)) {
            selectCity = SharedPreferencesUtil.getLocationCity(MainActivity.this);
            selectCityCode = PingYinUtil.converterToSpell(selectCity);
            SharedPreferencesUtil.setSelectedCity(MainActivity.this, StringUtil.formatCity(selectCity));
            SharedPreferencesUtil.setSelectedCityCode(MainActivity.this, selectCityCode);
        }
        setCityName(selectCity);
        setCityCode(selectCityCode);
    }

    private void initView() {
        // nav_frame is held twice: once as the bar view, and once as a ViewGroup whose children
        // become the tab buttons in initNavBarListener.
        nav_bar_lay = findViewById(R.id.nav_frame);
        navGroup = (ViewGroup) findViewById(R.id.nav_frame);
        noticeDot_view = findViewById(R.id.iv_user_dot);
        activity_view = findViewById(R.id.iv_user_activity_dot);
        noNetTv = (TextView) findViewById(R.id.no_net_textview);
        movie_textView = (TextView) findViewById(R.id.nav_movie_textview);
        cinema_textView = (TextView) findViewById(R.id.nav_cinema_textview);
        activity_textView = (TextView) findViewById(R.id.tv_campaign_textview);
        date_textView = (TextView) findViewById(R.id.tv_date_textview);
        user_textView = (TextView) findViewById(R.id.tv_user_textview);
        barrgae_iamgeView = (ImageView) findViewById(R.id.home_barrage);

        // The height is only known after layout, so a one-shot global layout listener removes
        // itself and then stores the measured height.
        ViewTreeObserver observer = barrgae_iamgeView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                barrgae_iamgeView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                barrageHeight = barrgae_iamgeView.getMeasuredHeight();
            }
        });
        // The campaign dot shows until the campaign tab has been opened once.
        if (!SharedPreferencesUtil.getActivityClick(getApplicationContext())) {
            activity_view.setVisibility(View.VISIBLE);
        }
        // The network state at start decides the no-network bar and is also copied into
        // MainApplication.firstIsAvailable.
        if (!DeviceInfo.isNetAvailable(getApplicationContext())) {
            noNetTv.setVisibility(View.VISIBLE);
            isCheckVisible = true;

            MainApplication.firstIsAvailable = false;
        } else {
            MainApplication.firstIsAvailable = true;
        }
        noNetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });

        // Tapping the barrage button first animates it back to rest, then opens the barrage screen
        // or the login screen.
        barrgae_iamgeView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                barrageMoveToBegin(barrgae_iamgeView);

            }
        });

        // The activity's own onClick handles the bonus panel clicks.
        layRed.setOnClickListener(this);
    }

    /**
     * 弹幕动画，显示弹出动画
     */
    private void barrageMove(final ImageView imageView) {
        // Pop-up sequence: slide up 80 dp over 500 ms; after 500 ms barrageMove1 grows it to 1.15x
        // while it settles at -45 dp; after 800 ms more backToHideState returns it to 0 and 1x and
        // clears orderTrue, about 1.8 s from start to end.
        ObjectAnimator.ofFloat(imageView, "translationY", -PixelUtil.dp2px(80)).setDuration(500).start();

        barrageMove1(imageView);
    }

    /**
     * 弹幕动画，显示一定时间之后，放大再缩小的动画效果
     *
     * @param imageView
     */
    private void barrageMove1(final ImageView imageView) {
        // Each step is scheduled on a new main-thread Handler, and nothing here cancels the posted
        // step.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                //imageView放大效果
                ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.15f).setDuration(500).start();
                ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 1.15f).setDuration(500).start();
                //imageView平移效果
                ObjectAnimator.ofFloat(imageView, "translationY", -PixelUtil.dp2px(45)).setDuration(500).start();
                backToHideState(imageView);
            }
        }, 500);
    }

    /**
     * 弹幕动画，一定时间之后，恢复原来的状态
     *
     * @param imageView
     */
    private void backToHideState(final ImageView imageView) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //imageView隐藏效果
                ObjectAnimator.ofFloat(imageView, "translationY", 0).setDuration(500).start();
                //imageView缩小效果
                ObjectAnimator.ofFloat(imageView, "scaleX", 1.15f, 1f).setDuration(500).start();
                ObjectAnimator.ofFloat(imageView, "scaleY", 1.15f, 1f).setDuration(500).start();

                // Clearing orderTrue here means the next barrage query runs only if the button is
                // not already visible.
                orderTrue = false;
            }
        }, 800);
    }

    /**
     * 恢复原来的状态
     *
     * @param imageView
     */
    private void barrageMoveToBegin(final ImageView imageView) {
        //imageView隐藏效果
        ObjectAnimator.ofFloat(imageView, "translationY", 0).setDuration(500).start();
        //imageView缩小效果
        ObjectAnimator.ofFloat(imageView, "scaleX", 1.15f, 1f).setDuration(500).start();
        ObjectAnimator.ofFloat(imageView, "scaleY", 1.15f, 1f).setDuration(500).start();
        // After 50 ms it opens login when no user is logged in, otherwise the barrage screen, and
        // it clears isHome, which the bonus code checks before opening the bonus page by itself.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                if (!SharedPreferencesUtil.isLogin(MainActivity.this)) {
                    intent.setClass(MainActivity.this, LoginActivity.class);
                } else {
                    intent.setClass(MainActivity.this, SpiderBarrageActivity.class);
                }
                isHome = false;
                startActivity(intent);
            }
        }, 50);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen refreshes the unread dot, rebuilds the bonus panel when the
        // server flag is "true", queries barrages again only on the home page, and checks for new
        // campaigns only after the campaign tab was visited once.
        getUserUnReadCount();
        if (!StringUtil.isEmpty(MainApplication.isopenBonus) && MainApplication.isopenBonus.equals("true")) {
            initRed();
        }
        if (content instanceof HomeFragment) {
            isHome = true;
            getUserEffectiveBarrageShow();
        }
        if (SharedPreferencesUtil.getActivityClick(getApplicationContext())) {
            getNewActivity();
        }
    }

    /**
     * 设置导航栏监听事件
     */
    private void initNavBarListener(TextView view) {
        // Every direct child of navGroup gets the same listener, which dispatches on the child's
        // id, so those ids must be the ones selectedTab handles.
        setSeclected(view);
        //设置导航条模块监听
        int childCount = navGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            navGroup.getChildAt(i).setOnClickListener(new NavOnClickListener());
        }

    }

    /**
     * 弹幕显示动画
     *
     * @param view
     */
    private void barrageAlpha(final View view, final float start, final float end) {
        // Only runs while barrageVisible is set. A fade whose end is greater than its start ends
        // VISIBLE, otherwise GONE, so (1, 0) fades out and hides. If the view is already GONE when
        // the animation starts, the animation is cancelled, and the cancel path also leaves it
        // GONE.
        if (barrageVisible) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", start, end).setDuration(250);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (View.GONE == view.getVisibility()) {
                        animation.cancel();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (end > start) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_long:
                // The action depends on the label set by initRed or the timers: only "立即开抢" with a
                // logged-in user opens the bonus page, and then only when a URL is known; every
                // other case opens login with request code 2, which onActivityResult handles.
                if (tvLong.getText().toString().equals("立即开抢")) {
                    if (SharedPreferencesUtil.isLogin(MainActivity.this)) {
                        Intent intent = new Intent();
                        intent.setClass(this, BounsWebActivity.class);
                        intent.putExtra("linkUrl", MainApplication.bonusUrl);
                        if (!StringUtil.isEmpty(MainApplication.bonusUrl)) {
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(this, LoginActivity.class);
                        startActivityForResult(intent, 2);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.img_red:
                // img_red toggles the panel: the first tap shows the panel and the small image
                // with the pressed icon, and the second tap hides them again.
                if (!isimgRed) {
                    imgRed.setImageResource(R.drawable.home_bouns_click);
                    layRed.setVisibility(View.VISIBLE);
                    imgTu.setVisibility(View.VISIBLE);
                    isimgRed = true;
                } else {
                    imgRed.setImageResource(R.drawable.home_bouns);
                    layRed.setVisibility(View.GONE);
                    imgTu.setVisibility(View.GONE);
                    isimgRed = false;
                }
                break;
        }
    }

    /**
     * 设置选中状态
     *
     * @param tabId tabId
     */
    private void selectedTab(int tabId) {
        switch (tabId) {

            // The no-network bar's id is also routed here and opens the system settings.
            case R.id.no_net_textview:
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
                break;

            case R.id.nav_movie_textview:
                // Clearing barrageVisible forces getUserEffectiveBarrageShow to query again,
                // because it skips the request while the button is visible.
                barrageVisible = false;
                getUserEffectiveBarrageShow();
                setSeclected(movie_textView);
                // A fragment is rebuilt when it is missing or not attached; an attached one is
                // reused and refreshed after it is shown.
                if (null == homeFragment || !homeFragment.isAdded()) {
                    homeFragment = new HomeFragment();
                }
                getNav_bar_lay().setVisibility(View.VISIBLE);
                switchContent(homeFragment, homeFragment.isAdded());
                // Only a reused home page reloads its data and switches city; a newly created one
                // is simply added.
                if (homeFragment.isAdded()) {
                    ((HomeFragment) homeFragment).loadHomeData();
                    if (isCityChanged(((HomeFragment) homeFragment).getHomeCityCode())) {
                        ((HomeFragment) homeFragment).changeCity();
                    }
                }
                break;
            case R.id.nav_cinema_textview:
                // Leaving home hides the bonus panel and fades out the barrage button, which does
                // nothing when the button is not visible.
                llBonus.setVisibility(View.GONE);
                barrageAlpha(barrgae_iamgeView, 1, 0);
                setSeclected(cinema_textView);
                if (null == cinameFragment || !cinameFragment.isAdded()) {
                    cinameFragment = new CinemaListFragment();

                }
                getNav_bar_lay().setVisibility(View.VISIBLE);
                switchContent(cinameFragment, cinameFragment.isAdded());
                if (cinameFragment.isAdded()) {
                    // A city change rebuilds the cinema list and its selector; after a logout has
                    // set userExit, the adapter is reset.
                    if (isCityChanged(((CinemaListFragment) cinameFragment).getCinemaListCityCode())) {
                        ((CinemaListFragment) cinameFragment).changeCity();
                        ((CinemaListFragment) cinameFragment).loadCinemaSelector();
                    }
                    if (MainApplication.userExit) {
                        ((CinemaListFragment) cinameFragment).setAdapter();
                    }
                }
                break;
            case R.id.nav_campaign_linearlayout:
                llBonus.setVisibility(View.GONE);
                barrageAlpha(barrgae_iamgeView, 1, 0);
                setSeclected(activity_textView);
                if (null == activityFragment || !activityFragment.isAdded()) {
                    activityFragment = new ActivityFragment();
                }
                getNav_bar_lay().setVisibility(View.VISIBLE);
                // Opening the campaign tab hides its dot and stores that it was visited, which
                // turns on new-campaign checks from then on.
                activity_view.setVisibility(View.INVISIBLE);
                switchContent(activityFragment, activityFragment.isAdded());
                if (!SharedPreferencesUtil.getActivityClick(this)) {
                    SharedPreferencesUtil.saveActivityClick(getApplicationContext(), true);
                }
                ActivityFragment activityFragment = (ActivityFragment) this.activityFragment;
                break;
            case R.id.tv_date_textview:

                llBonus.setVisibility(View.GONE);
                barrageAlpha(barrgae_iamgeView, 1, 0);
                setSeclected(date_textView);
                if (dateFilmFragment == null || !dateFilmFragment.isAdded()) {
                    dateFilmFragment = new DateFilmFragment();
                }
                getNav_bar_lay().setVisibility(View.VISIBLE);
                switchContent(dateFilmFragment, dateFilmFragment.isAdded());
                break;
            case R.id.nav_user_relativelayout:
                llBonus.setVisibility(View.GONE);
                barrageAlpha(barrgae_iamgeView, 1, 0);
                setSeclected(user_textView);
                if (null == userFragment || !userFragment.isAdded()) {
                    userFragment = new UserFragment();
                }
                ((UserFragment) userFragment).getCustomerDynamicInfo();
                getNav_bar_lay().setVisibility(View.VISIBLE);
                switchContent(userFragment, userFragment.isAdded());
                break;
            default:
                break;
        }
    }

    /**
     * Resets all five labels to gray and unselected, then marks only the given one as selected and
     * red; all five views must already have been found by initView.
     */
    private void setSeclected(TextView textView) {
        movie_textView.setSelected(false);
        movie_textView.setTextColor(getResources().getColor(R.color.nav_tv_gray));

        cinema_textView.setSelected(false);
        cinema_textView.setTextColor(getResources().getColor(R.color.nav_tv_gray));

        activity_textView.setSelected(false);
        activity_textView.setTextColor(getResources().getColor(R.color.nav_tv_gray));

        date_textView.setSelected(false);
        date_textView.setTextColor(getResources().getColor(R.color.nav_tv_gray));

        user_textView.setSelected(false);
        user_textView.setTextColor(getResources().getColor(R.color.nav_tv_gray));

        textView.setSelected(true);
        textView.setTextColor(getResources().getColor(R.color.nav_tv_red));
    }

    /**
     * Hides the current fragment and either adds the new one to content_framelayout or shows it,
     * committing with state loss allowed so a switch after onSaveInstanceState does not throw.
     * content then becomes the new fragment: on home the bonus panel is rebuilt, elsewhere it is
     * hidden; the no-network bar is hidden on the user page and shown again elsewhere if
     * isCheckVisible is set.
     */
    public void switchContent(Fragment fragment, boolean isAdded) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!isAdded) {
            ft.hide(content).add(R.id.content_framelayout, fragment).commitAllowingStateLoss();
        } else {
            ft.hide(content).show(fragment).commitAllowingStateLoss();
        }
        content = fragment;
        if (content instanceof HomeFragment) {
            isHome = true;
            initRed();
        } else {
            llBonus.setVisibility(View.GONE);
        }
        if (content instanceof UserFragment) {
            noNetTv.setVisibility(View.GONE);
        } else {
            if (isCheckVisible) noNetTv.setVisibility(View.VISIBLE);
        }

    }

    private class NavOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // After the switch it refreshes the unread dot, and once the campaign tab has been
            // visited, tapping any other tab checks for new campaigns.
            selectedTab(v.getId());
            getUserUnReadCount();
            if (SharedPreferencesUtil.getActivityClick(MainActivity.this)) {
                if (v.getId() != R.id.nav_campaign_linearlayout) {
                    getNewActivity();
                }
            }

        }
    }

    /**
     * Plain string comparison with the activity's code: "beijing" compared with the default
     * "shanghai" returns true.
     */
    public boolean isCityChanged(String homeCityCode) {
        boolean isChanged = false;
        if (!homeCityCode.equals(getCityCode())) {
            isChanged = true;
        }
        return isChanged;
    }

    public boolean isSameCity() {
        // Compares the chosen city name exactly with the located city after formatCity, so both
        // must be in formatCity's form to match.
        if (getCityName().equals(StringUtil.formatCity(SharedPreferencesUtil.getLocationCity(MainActivity.this)))) {
            return true;
        }
        return false;
    }

    /**
     * Does the same as the date tab in selectedTab, but without fading the barrage or touching the
     * nav bar's visibility; switchContent still hides the bonus panel because the date page is not
     * home.
     */
    public void goDataFilm() {

        setSeclected(date_textView);
        if (dateFilmFragment == null || !dateFilmFragment.isAdded()) {
            dateFilmFragment = new DateFilmFragment();
        }
        switchContent(dateFilmFragment, dateFilmFragment.isAdded());
    }

    @Override
    public String getPage() {
        return TAG;
    }

    @Override
    public void onNetChange() {
        // Network state 0 is handled as offline: the no-network bar shows everywhere except the
        // user page, and isCheckVisible keeps that state for later switches; any other state hides
        // the bar.
        if (DeviceInfo.getNetworkState(getApplicationContext()) == 0) {
            isCheckVisible = true;
            if (content instanceof UserFragment) {
                noNetTv.setVisibility(View.GONE);
            } else {
                noNetTv.setVisibility(View.VISIBLE);
            }
        } else {
            isCheckVisible = false;
            noNetTv.setVisibility(View.GONE);
        }

    }

    public void getUserUnReadCount() {
        // Only for logged-in users. The server reply shows the dot for a count above 0 and hides
        // it for 0 or an unparsable count; onFinish sets the dot from the chat SDK's unread count,
        // and the same SDK check also runs as soon as the request is sent.
        if (SharedPreferencesUtil.isLogin(MainActivity.this)) {
            MainApplication.getRequestUtil().getUserUnReadCount(this, new FastJsonTextHttpRespons<UnReadCount>(UnReadCount.class) {
                @Override
                public void onSuccess(int messageCode, UnReadCount object) {
                    if (HttpURLConnection.HTTP_OK == messageCode && null != object && "0".equals(object.getResult()) && !TextUtils.isEmpty(object.getUnreadMsgCount())) {
                        try {
                            if (Integer.parseInt(object.getUnreadMsgCount()) > 0) {
                                noticeDot_view.setVisibility(View.VISIBLE);
                            } else {
                                noticeDot_view.setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception e) {
                            noticeDot_view.setVisibility(View.INVISIBLE);
                            SpiderLogger.getLogger().e(TAG, e.toString());
                        }
                    }
                }

                @Override
                public void onFailure(int messageCode, Throwable error) {
                    noticeDot_view.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onFinish() {
                    if (EMChatManager.getInstance().getUnreadMsgsCount() > 0) {
                        noticeDot_view.setVisibility(View.VISIBLE);
                    } else {
                        noticeDot_view.setVisibility(View.INVISIBLE);
                    }
                }
            });

            if (EMChatManager.getInstance().getUnreadMsgsCount() > 0) {
                noticeDot_view.setVisibility(View.VISIBLE);
            } else {
                noticeDot_view.setVisibility(View.INVISIBLE);

            }
        }
    }

    /**
     * 初始化红包界面
     */
    private void initRed() {
        // Runs only when the server flag is "true" and home is the current page; otherwise the
        // panel is hidden.
        if (!StringUtil.isEmpty(MainApplication.isopenBonus) && content instanceof HomeFragment
                && MainApplication.isopenBonus.equals("true")) {
            llBonus.setVisibility(View.VISIBLE);
            isHome = true;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llBonus.getLayoutParams();
            if (barrageVisible) {//有弹幕
                params.bottomMargin = PixelUtil.dp2px(120);
                llBonus.setLayoutParams(params);
            } else {//没弹幕
                params.bottomMargin = PixelUtil.dp2px(70);
                llBonus.setLayoutParams(params);
            }
            // During a grab window the button reads 立即开抢 for logged-in users and 立即登录 for others;
            // between windows it is hidden for logged-in users and kept as a login prompt for
            // everyone else.
            if (isCountDown) {//正在倒计时
                vXian.setVisibility(View.VISIBLE);
                tvLong.setVisibility(View.VISIBLE);
                if (SharedPreferencesUtil.isLogin(MainActivity.this)) {
                    tvLong.setText("立即开抢");
                } else {
                    tvLong.setText("立即登录");
                }
            } else {//倒计时一次结束
                if (SharedPreferencesUtil.isLogin(MainActivity.this)) {
                    vXian.setVisibility(View.GONE);
                    tvLong.setVisibility(View.GONE);
                } else {
                    vXian.setVisibility(View.VISIBLE);
                    tvLong.setVisibility(View.VISIBLE);
                    tvLong.setText("立即登录");
                }
            }
            // With bonusTime at -1, no timer is set up.
            if (MainApplication.bonusTime != -1) {
                // Hour and second come from one pattern and minutes from another; a server time
                // formatted as 21:00:12 gives hour 21, mm 0 and scend 12.
                int hour = Integer.parseInt(DateUtil.getTime(MainApplication.bonusTime, "HH#ss").split("#")[0]);//时
                int scend = Integer.parseInt(DateUtil.getTime(MainApplication.bonusTime, "HH#ss").split("#")[1]);//秒
                int mm = Integer.parseInt(DateUtil.getTime(MainApplication.bonusTime, "mm#ss").split("#")[0]);//分
                // Three cases: 07:00 to 20:59 starts MyTimer once, only if none exists and no
                // window is open; 21:00:00 to 21:00:30 joins the open window and runs BonusTimer
                // for what is left, so scend 12 gives 30000 - 12000 = 18000 ms; any other time
                // starts HourTimer toward the next window.
                if (hour >= 7 && hour < 21) {//正常倒计时
                    if (myTimer == null && !isCountDown) {//没有执行过
                        myTimer = new MyTimer(DateUtil.getBounsTime(MainApplication.bonusTime), 1000);//倒计时
                        myTimer.start();
                    }
                } else if (hour == 21 && mm == 0 && scend <= 30) {//倒计时一次已经是整点, 半点之后的人
                    // isend set to true makes this BonusTimer end in a fresh server-time request
                    // instead of resuming MyTimer.
                    isend = true;
                    if (bonusTimer == null) {
                        bonusTimer = new BonusTimer(30000 - scend * 1000, 1000);//倒计时
                        isCountDown = true;
                        bonusTimer.start();
                    }
                    // Opens the bonus page once for a logged-in user on home; isFirst blocks
                    // repeats until BonusTimer.onFinish resets it.
                    if (isFirst) {
                        isFirst = false;
                        if (SharedPreferencesUtil.isLogin(MainActivity.this) && content instanceof HomeFragment && isHome) {//登录并且显示在首页
                            Intent intent = new Intent();
                            intent.setClass(this, BounsWebActivity.class);
                            intent.putExtra("linkUrl", MainApplication.bonusUrl);
                            if (!StringUtil.isEmpty(MainApplication.bonusUrl)) {
                                startActivity(intent);
                            }
                        }
                    }
                } else {
                    if (hourTimer == null) {
                        hourTimer = new HourTimer(DateUtil.getBounsTimeAfter(MainApplication.bonusTime, hour), 1000);
                        hourTimer.start();
                    }
                }
            }
        } else {
            llBonus.setVisibility(View.GONE);
        }
    }

    /**
     * 调接口取服务器当前时间时间戳
     */
    private void initBounsTime() {
        // Without a network only a toast shows, and the bonus values in MainApplication keep their
        // old values.
        if (DeviceInfo.isNetAvailable(this)) {
            MainApplication.getRequestUtil().getBounsTime(MainActivity.this, new FastJsonTextHttpRespons<BounsBean>(BounsBean.class) {
                @Override
                public void onSuccess(int messageCode, BounsBean object) {
                    // Only an HTTP 200 updates the URL, the time and the open flag (the flag only
                    // when non-empty), but initRed runs for any reply code, so a failed refresh
                    // rebuilds the panel from the previous values.
                    if (messageCode == HttpURLConnection.HTTP_OK) {
                        MainApplication.bonusUrl = object.getH5uri();
                        MainApplication.bonusTime = object.getTimemillis();
                        if (!StringUtil.isEmpty(object.getIsopen())) {
                            MainApplication.isopenBonus = object.getIsopen();
                        }
                    }
                    initRed();
                    super.onSuccess(messageCode, object);
                }

                @Override
                public void onFailure(int httpCode, Header[] headers, String responseBody, Throwable error) {
                    super.onFailure(httpCode, headers, responseBody, error);
                }
            });
        } else {
            toast(R.string.no_net);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 is the login opened from the bonus button; coming back logged in during an
        // open window with a known URL goes straight to the bonus page.
        if (requestCode == 2) {
            Intent intent = new Intent();
            intent.setClass(this, BounsWebActivity.class);
            intent.putExtra("linkUrl", MainApplication.bonusUrl);
            if (!StringUtil.isEmpty(MainApplication.bonusUrl) && SharedPreferencesUtil.isLogin(MainActivity.this) && isCountDown) {
                startActivity(intent);
            }
        }
    }

    /**
     * Fetches the campaign list and compares it with the copy cached in preferences. If
     * CollectionUtils.isAddElement reports additions, or nothing is cached yet, the dot shows and
     * the new list replaces the cache; no additions hide the dot, and an empty list or a result
     * other than "0" hides it too. Non-200 replies and failures leave the dot as it was.
     */
    public void getNewActivity() {
        if (DeviceInfo.isNetAvailable(this)) {
            MainApplication.getRequestUtil().getActivityList(this, 0, new FastJsonTextHttpRespons<ActivityList>(ActivityList.class) {

                @Override
                public void onSuccess(final int messageCode, final ActivityList newActivitylist) {
                    if (HttpURLConnection.HTTP_OK == messageCode) {
                        if (null != newActivitylist
                                && "0".equals(newActivitylist.getResult())
                                && newActivitylist.getActivityList() != null && !newActivitylist.getActivityList().isEmpty()) {
                            if (!TextUtils.isEmpty(SharedPreferencesUtil.getActivityList(MainActivity.this))) {
                                activityList = (ActivityList) JSONUtil.getJSONTOT(SharedPreferencesUtil.getActivityList(MainActivity.this), ActivityList.class);
                                boolean isAddElement = CollectionUtils.isAddElement(activityList.getActivityList(), newActivitylist.getActivityList());
                                if (!isAddElement) {

                                    activity_view.setVisibility(View.INVISIBLE);
                                } else {
                                    activity_view.setVisibility(View.VISIBLE);
                                    SharedPreferencesUtil.saveActivityList(MainActivity.this, JSON.toJSONString(newActivitylist));
                                }
                            } else {
                                activity_view.setVisibility(View.VISIBLE);
                                SharedPreferencesUtil.saveActivityList(MainActivity.this, JSON.toJSONString(newActivitylist));
                            }

                        } else {

                            activity_view.setVisibility(View.INVISIBLE);
                        }

                    }
                }

                @Override
                public void onFailure(int messageCode, Throwable throwable) {
                }
            });
        }

    }

    /**
     * Set from the launch intent in onCreate; fromwap also replaces the double-press exit on the
     * back key with wapFinishActivity.
     */
    private boolean fromwap = false;
    private int which = 1;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromwap) {
                wapFinishActivity(this, true);
            } else {
                // Double-press exit: a press more than 2 s after the last one only shows the toast
                // and restarts the window. Presses at 10.0 s and 11.5 s (1500 ms apart) exit,
                // cancelling the bonus timers and clearing the cached film and cinema data.
                if (System.currentTimeMillis() - exitlong > 2 * 1000) {
                    exitlong = System.currentTimeMillis();
                    Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                } else {
                    cancelBonusTimers();
                    filmDao.clearData();
                    cinemaDao.clearData();
                    MainApplication.getInstances().exit(this, true);
                }
            }

        }
        return false;
    }

    private void getUserEffectiveBarrageShow() {
        // No network or no login hides the button and clears barrageVisible; with both present, a
        // query runs only when the button is not yet visible or an animation was requested.
        if (DeviceInfo.isNetAvailable(MainActivity.this)) {
            if (SharedPreferencesUtil.isLogin(MainActivity.this)) {

                if (!barrageVisible || orderTrue) {
                    // A 200 reply with result "0" and a non-empty list counts as success only when
                    // judgeFilmOver finds an entry not marked over; everything else counts as
                    // failure.
                    MainApplication.getRequestUtil().getUserEffectiveBarrageShow(MainActivity.this, "1", "", SharedPreferencesUtil.getUserId(MainActivity.this),
                            new FastJsonTextHttpRespons<BarragesFilmList>(BarragesFilmList.class) {
                                public void onSuccess(int messageCode, final BarragesFilmList barrageList) {
                                    if (HttpURLConnection.HTTP_OK == messageCode && null != barrageList && "0".equals(barrageList.getResult())) {
                                        if (barrageList.getBarrages() != null && !barrageList.getBarrages().isEmpty()) {
                                            if (!judgeFilmOver(barrageList.getBarrages())) {
                                                barrageSuccess = false;
                                            } else {
                                                barrageSuccess = true;
                                            }
                                        } else {
                                            barrageSuccess = false;
                                        }
                                    } else {
                                        barrageSuccess = false;
                                    }
                                }

                                public void onFailure(int messageCode, Throwable error, String content) {
                                    barrageSuccess = false;
                                }

                                public void onFinish() {
                                    // On success barrageVisible is set before initRed, so the
                                    // panel gets the higher margin; the button is then shown and
                                    // faded in, and a pending animation request plays the pop-up.
                                    // On failure the button is hidden.
                                    if (barrageSuccess) {
                                        barrageVisible = true;
                                        if (MainApplication.isopenBonus.equals("true")) {
                                            initRed();
                                        }
                                        barrgae_iamgeView.setVisibility(View.VISIBLE);
                                        if (barrageVisible) {
                                            barrgae_iamgeView.setVisibility(View.VISIBLE);
                                            barrageAlpha(barrgae_iamgeView, 0, 1);
                                        }
                                        if (orderTrue) {
                                            barrageMove(barrgae_iamgeView);
                                        }
                                    } else {
                                        barrageVisible = false;
                                        barrgae_iamgeView.setVisibility(View.GONE);
                                    }
                                }

                            });
                }
            } else {
                barrageVisible = false;
                barrgae_iamgeView.setVisibility(View.GONE);
            }
        } else {
            barrageVisible = false;
            barrgae_iamgeView.setVisibility(View.GONE);
        }

    }

    /**
     * No network only shows a toast. A third-party account logs in with its platform type and flag
     * "y", or is logged out when that type is missing; otherwise the saved name and password are
     * sent with flag "n". Success stores the token and the execution time; a non-success result
     * logs the user out and sets userExit, which the cinema tab reads.
     */
    public void login() {
        if (!DeviceInfo.isNetAvailable(MainActivity.this)) {
            ToastUtil.showToast(MainActivity.this, getResources().getString(R.string.no_net), 2000);
        } else if (SharedPreferencesUtil.getisOtherAccountLogin(MainActivity.this)) {// 第三方登录
            if (!StringUtil.isEmpty(SharedPreferencesUtil.getPlatFormType(MainActivity.this))) {
                MainApplication.getRequestUtil().userLogin(MainActivity.this, "y", SharedPreferencesUtil.getPlatFormType(MainActivity.this), SharedPreferencesUtil.getUserLastName(MainActivity.this), "0", new FastJsonTextHttpRespons<UserList>(UserList.class) {
                    @Override
                    public void onFailure(int statusCode, Throwable error) {
                    }

                    @Override
                    public void onSuccess(int statusCode, UserList object) {
                        if (HttpURLConnection.HTTP_OK == statusCode && object != null) {
                            if (SpiderRequestUtil.isSuccess(object.getResult())) {
                                if (object.getData() != null) {
                                    SharedPreferencesUtil.saveToken(MainActivity.this, object.getData().getSpiderToken());
                                    SharedPreferencesUtil.saveTokenTime(MainActivity.this, Long.valueOf(object.getData().getExecuteTime()));
                                    // The stored token time becomes the timer length. A value of
                                    // -1 skips the timer, and an existing timer is kept, so
                                    // repeated logins do not stack timers; when the timer ends,
                                    // TokenTimer calls login again.
                                    if (tokenTimer == null && SharedPreferencesUtil.getTokenTIme(MainActivity.this) != -1) {
                                        tokenTimer = new TokenTimer(SharedPreferencesUtil.getTokenTIme(MainActivity.this), 1000);
                                        tokenTimer.start();
                                    }
                                }

                            } else {
                                exitState();

                                MainApplication.userExit = true;

                            }
                        }

                    }
                });
            } else {
                exitState();
                MainApplication.userExit = true;
            }
        } else {// 自有账号登录
            MainApplication.getRequestUtil().userLogin(MainActivity.this, "n", "0", SharedPreferencesUtil.getUserLastName(MainActivity.this), SharedPreferencesUtil.getUserLastPassword(MainActivity.this), new FastJsonTextHttpRespons<UserList>(UserList.class) {
                @Override
                public void onFailure(int statusCode, Throwable error) {
                }

                @Override
                public void onSuccess(int statusCode, UserList object) {
                    if (HttpURLConnection.HTTP_OK == statusCode && object != null) {

                        if (SpiderRequestUtil.isSuccess(object.getResult())) {
                            if (object.getData() != null) {
                                SharedPreferencesUtil.saveToken(MainActivity.this, object.getData().getSpiderToken());
                                SharedPreferencesUtil.saveTokenTime(MainActivity.this, Long.valueOf(object.getData().getExecuteTime()));
                                if (tokenTimer == null && SharedPreferencesUtil.getTokenTIme(MainActivity.this) != -1) {
                                    tokenTimer = new TokenTimer(SharedPreferencesUtil.getTokenTIme(MainActivity.this), 1000);
                                    tokenTimer.start();
                                }
                            }

                        } else {
                            exitState();

                            MainApplication.userExit = true;

                        }
                    }
                }
            });
        }
    }

    /**
     * Returns true as soon as one entry's isover is not "1" after formatString: ["1","0"] gives
     * true, while ["1","1"] and an empty list give false. A true result also registers push tags
     * for the whole list.
     */
    private boolean judgeFilmOver(List<BarragesFilmInfo> barrageList) {
        boolean isOver = false;
        for (BarragesFilmInfo barrage : barrageList) {
            if (!"1".equals(StringUtil.formatString(barrage.getIsover()))) {
                isOver = true;
                break;
            } else {
                isOver = false;
            }
        }

        if (isOver) {
            setJPhushTag(barrageList);
        }
        return isOver;
    }

    private void setJPhushTag(List<BarragesFilmInfo> barrageList) {
        // Only while the barrage switch is on: adds a "barrage"+showNo tag for each entry to the
        // application's tag set, skipping tags already present, then sends the full set to JPush
        // with a null alias.
        if (barrageList != null && !barrageList.isEmpty() && SharedPreferencesUtil.getBarrageSwitch(MainActivity.this)) {
            for (BarragesFilmInfo barrageInfo : barrageList) {
                if (!MainApplication.getInstances().tagSet.contains("barrage" + barrageInfo.getShowNo())) {
                    MainApplication.getInstances().tagSet.add("barrage" + barrageInfo.getShowNo());
                }
            }
            JPushInterface.setAliasAndTags(MainActivity.this, null, MainApplication.getInstances().tagSet);
        }
    }

    /**
     * 登出
     */
    private void exitState() {
        // Clears the saved user, bound phone, avatar, chat id and token, logs out of the chat SDK
        // only if its login was recorded, marks the user as logged out, resets two application
        // flags to 1, sets the push alias to the device's MAC address and empties the apply map.
        SharedPreferencesUtil.setUserInfo(MainActivity.this, "", "", "", "");
        SharedPreferencesUtil.saveUserBindPhone(MainActivity.this, "");
        SharedPreferencesUtil.saveUserHeadUrl(MainActivity.this, "");
        SharedPreferencesUtil.saveImUserId(MainActivity.this, "");
        SharedPreferencesUtil.reomveToken(MainActivity.this);//登出时移除token
        if (SharedPreferencesUtil.getImLoginStatus(MainActivity.this)) {
            EMChatManager.getInstance().logout();
        }
        SharedPreferencesUtil.saveHXIMFriends(MainActivity.this, "");
        SharedPreferencesUtil.saveImLoginStatus(MainActivity.this, false);
        SharedPreferencesUtil.logout(MainActivity.this);
        SharedPreferencesUtil.saveGetUserInfo(MainActivity.this, false);

        MainApplication.isHaveDi = 1;
        MainApplication.isHaveTong = 1;
        JPushInterface.setAlias(MainActivity.this, DeviceInfo.getLocalMacAddress(MainActivity.this), null);
        MainApplication.getApplyMap().clear();
    }

    @Override
    protected void onDestroy() {
        // Undoes what onCreate registered, stops the token and bonus timers, and removes any
        // pending message 1.
        super.onDestroy();
        if (animationBroadcastReceiver != null) {
            unregisterReceiver(animationBroadcastReceiver);
        }
        if (tokenRefreshBroadCast != null) {
            unregisterReceiver(tokenRefreshBroadCast);
        }
        if (tokenTimer != null) {
            tokenTimer.cancel();
            tokenTimer = null;
        }
        NetBroadcastReceiver.mListeners.remove(MainActivity.this);
        handler.removeMessages(1);
        cancelBonusTimers();

    }

    /**
     * Cancels the timers without clearing their fields, so initRed's null checks still see the old
     * timers and do not create new ones.
     */
    private void cancelBonusTimers() {
        if (myTimer != null) {
            myTimer.cancel();
        }
        if (bonusTimer != null) {
            bonusTimer.cancel();
        }
        if (hourTimer != null) {
            hourTimer.cancel();
        }
    }

    private void registerReceiver() {
        // Two app-specific actions: the animation action sets orderTrue, and the token action
        // renews or stops the token timer; onDestroy unregisters both.
        tokenRefreshBroadCast = new TokenRefreshBroadCast();
        animationBroadcastReceiver = new BarrageAnimationBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("com.welratec.film.main.token");
        filter.addAction("com.welratec.film.main.animation");
        registerReceiver(animationBroadcastReceiver, filter);
        registerReceiver(tokenRefreshBroadCast, filter1);
    }

    public class TokenRefreshBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent whose token_cancel extra equals MainApplication.TOKEN_CANCEL stops the
            // renewal timer; any other intent on this action starts a new login.
            if (!StringUtil.isEmpty(intent.getStringExtra("token_cancel")) && intent.getStringExtra("token_cancel").equals(MainApplication.TOKEN_CANCEL)) {
                if (tokenTimer != null) {
                    tokenTimer.cancel();
                    tokenTimer = null;
                }
            } else {
                login();
            }
        }
    }

    public class BarrageAnimationBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only records the request; the animation plays when the next barrage query succeeds.
            if ("com.welratec.film.main.animation".equals(intent.getAction())) {
                orderTrue = true;
            }

        }
    }

    /**
     * Does nothing on ticks; on finish it clears the field so login can create a new timer, then
     * logs in again, which keeps token renewal running in a loop.
     */
    class TokenTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TokenTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (tokenTimer != null) {
                tokenTimer.cancel();
                tokenTimer = null;
            }
            login();
        }
    }

    //倒计时
    class MyTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Splits the remaining time into days, hours, minutes and seconds: 3,725,000 ms gives
            // day1 0, hour1 1, min1 2 and scend1 5.
            long second = 1000;
            long min = second * 60;
            long hour = min * 60;
            long day = hour * 24;
            long day1 = millisUntilFinished / day;
            long hour1 = (millisUntilFinished - day * day1) / hour;
            long min1 = (millisUntilFinished - day * day1 - hour * hour1) / min;
            long scend1 = (millisUntilFinished - day * day1 - hour * hour1 - min * min1) / second;

            String time = DateUtil.getTime(millisUntilFinished, "mm#ss");
            String[] arrays = time.split("#");

            // At formatted minutes 0 and seconds 10, a 30 s BonusTimer is prepared and message 1
            // starts it after 10 s. The saved resume time is the remaining time minus those 40 s,
            // so 3,610,000 ms saves 3,570,000. isend is set only when hour1 is 0, so only then
            // does the window end with a server refresh.
            if (Integer.parseInt(arrays[0]) == 0 && Integer.parseInt(arrays[1]) == 10) {
                isend = false;
                if (hour1 == 0) {//进入红包到整点的时间差小于10分钟,首先执行半点
                    isend = true;
                }
                isCountDown = true;
                SharedPreferencesUtil.saveBounsTime(MainActivity.this, millisUntilFinished - 40000);
                bonusTimer = new BonusTimer(30000, 1000);//完成整点倒计时
                handler.sendEmptyMessageDelayed(1, 10000);//10秒之后执行整点/半点
                if (SharedPreferencesUtil.isLogin(MainActivity.this) && content instanceof HomeFragment && isHome) {//登录并且显示在首页
                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this, BounsWebActivity.class);
                    intent.putExtra("linkUrl", MainApplication.bonusUrl);
                    if (!StringUtil.isEmpty(MainApplication.bonusUrl)) {
                        startActivity(intent);
                    }
                }

                if (vXian != null) {
                    vXian.setVisibility(View.VISIBLE);
                }
                if (tvLong != null) {
                    tvLong.setVisibility(View.VISIBLE);
                }
                if (SharedPreferencesUtil.isLogin(MainActivity.this)) {
                    tvLong.setText("立即开抢");
                } else {
                    tvLong.setText("立即登录");
                }
            } else if (min1 == 59 && scend1 > 30) {//倒计时结束之后进入红包
                if (isFirst) {
                    isCountDown = true;
                    isFirst = false;
                    SharedPreferencesUtil.saveBounsTime(MainActivity.this, millisUntilFinished - ((scend1 * 1000) - 30000));
                    bonusTimer = new BonusTimer(scend1 * 1000 - 30000, 1000);//完成半点倒计时
                    handler.sendEmptyMessage(1);//立即执行半点
                    if (SharedPreferencesUtil.isLogin(MainActivity.this) && content instanceof HomeFragment && isHome) {//登录并且显示在首页
                        Intent intent = new Intent();
                        intent.setClass(MainActivity.this, BounsWebActivity.class);
                        intent.putExtra("linkUrl", MainApplication.bonusUrl);
                        if (!StringUtil.isEmpty(MainApplication.bonusUrl) && isCountDown) {
                            startActivity(intent);
                        }
                    }

                    if (vXian != null) {
                        vXian.setVisibility(View.VISIBLE);
                    }
                    if (tvLong != null) {
                        tvLong.setVisibility(View.VISIBLE);
                    }
                    if (SharedPreferencesUtil.isLogin(MainActivity.this)) {
                        tvLong.setText("立即开抢");
                    } else {
                        tvLong.setText("立即登录");
                    }
                }
            } else {
                // All other ticks only show the remaining mm:ss in the bounstime text.
                if (tvRed != null) {
                    tvRed.setText(Html.fromHtml(getString(R.string.bounstime, DateUtil.getTime(millisUntilFinished, "mm:ss"))));
                }
            }
        }

        @Override
        public void onFinish() {

        }
    }

    //整点或者半点倒计时
    class BonusTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public BonusTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the remaining seconds in the bounstar text.
            if (tvRed != null) {
                tvRed.setText(Html.fromHtml(getString(R.string.bounstar, DateUtil.getTime(millisUntilFinished, "ss秒"))));
            }
        }

        @Override
        public void onFinish() {
            // Ends the window by resetting isFirst and isCountDown. With isend set, a fresh
            // server-time request runs and its reply calls initRed; otherwise the labels return to
            // their between-window state and a new MyTimer resumes from the time saved when the
            // window began.
            isFirst = true;
            isCountDown = false;
            if (isend) {//整点之后
                bonusTimer.cancel();
                initBounsTime();
            } else {//半点之后
                if (bonusTimer != null) {
                    if (SharedPreferencesUtil.isLogin(MainActivity.this)) {
                        vXian.setVisibility(View.GONE);
                        tvLong.setVisibility(View.GONE);
                    } else {
                        vXian.setVisibility(View.VISIBLE);
                        tvLong.setVisibility(View.VISIBLE);
                        tvLong.setText("立即登录");
                    }
                    bonusTimer.cancel();
                    myTimer = new MyTimer(SharedPreferencesUtil.getBounsTime(MainActivity.this), 1000);//恢复倒计时
                    myTimer.start();
                }
            }
        }
    }

    //红包时段之外的倒计时
    class HourTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public HourTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // Creating this timer shows the bonus panel at once.
            if (llBonus != null) {
                llBonus.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tvRed != null) {
                long second = 1000;
                long min = second * 60;
                long hour = min * 60;
                long day = hour * 24;
                long day1 = millisUntilFinished / day;
                long hour1 = (millisUntilFinished - day * day1) / hour;
                long min1 = (millisUntilFinished - day * day1 - hour * hour1) / min;
                long scend1 = (millisUntilFinished - day * day1 - hour * hour1 - min * min1) / second;
                // Shown as hours:minutes:seconds without zero padding, so 3,725,000 ms shows
                // 1:2:5.
                if (tvRed != null) {
                    tvRed.setText(Html.fromHtml(getString(R.string.bounstime, hour1 + ":" + min1 + ":" + scend1)));
                }
            }

        }

        @Override
        public void onFinish() {
            // At the end a 30 s BonusTimer starts at once with the window labels, and the saved
            // resume time is set to a fixed 10,797,000 ms, which BonusTimer.onFinish passes to a
            // new MyTimer when isend is false.
            hourTimer.cancel();
            bonusTimer = new BonusTimer(30000, 1000);//完成半点倒计时
            bonusTimer.start();
            SharedPreferencesUtil.saveBounsTime(MainActivity.this, 10797000L);
            vXian.setVisibility(View.VISIBLE);
            tvLong.setVisibility(View.VISIBLE);
            if (SharedPreferencesUtil.isLogin(MainActivity.this)) {
                tvLong.setText("立即开抢");
            } else {
                tvLong.setText("立即登录");
            }
            isCountDown = true;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 opens a window: it stops MyTimer and starts the BonusTimer prepared
            // earlier, and onDestroy removes any pending message 1.
            switch (msg.what) {
                case 1://整点半点倒计时
                    if (myTimer != null) {
                        myTimer.cancel();
                    }
                    if (bonusTimer != null) {
                        bonusTimer.start();
                        isCountDown = true;
                    }
                    break;
            }
        }
    };
}
