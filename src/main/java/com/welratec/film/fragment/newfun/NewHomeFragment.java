/*
 * Drives the home screen: requests two home payloads through HomePresenter, caches each as JSON in
 * AppPrefs, and binds them into sections such as hot films, tabs, ads, cinemas, dating, shows,
 * goods and recommendations. The presenter calls back into onHomeLoaded, onWapLoaded and their
 * failure twins; a failure or no network replays the cached JSON instead. The hot film pager
 * shares hotFilms with its adapter and reads blurred backdrops from blurCache, which two kinds of
 * AsyncTask fill by page index. initViews sizes the views, wires listeners and then may start
 * loading through checkCityChange. fillHotFilms schedules enableTransform 500 ms later, which
 * unlocks transformPage and starts prefetching covers.
 */
package com.welratec.film.fragment.newfun;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.welratec.film.CinameModelActivity;
import com.welratec.film.CinameTimeModelActivity;
import com.welratec.film.CinemaDetailActivity;
import com.welratec.film.CityListActivity;
import com.welratec.film.FilmModelActivity;
import com.welratec.film.FilmTimeModelActivity;
import com.welratec.film.FriendShipActivity;
import com.welratec.film.HuiXunActivity;
import com.welratec.film.MainActivity;
import com.welratec.film.NewDateFilmActivity;
import com.welratec.film.NewFilmInfoActivity;
import com.welratec.film.NewTicketCodeActivity;
import com.welratec.film.NoticeModelActivity;
import com.welratec.film.R;
import com.welratec.film.SalesDetailActivity;
import com.welratec.film.activity.show.NewShowDetailsActivity;
import com.welratec.film.adapter.HotFilmAdapter;
import com.welratec.film.adapter.SelfMktCinemaAdapter;
import com.welratec.film.adapter.newfun.HomeCinemasCommendAdapter;
import com.welratec.film.adapter.newfun.HomeCinemasListAdapter;
import com.welratec.film.adapter.newfun.HomeNearRecycleAdapter;
import com.welratec.film.adapter.newfun.HomeShowRecycleAdapter;
import com.welratec.film.adapter.newfun.HomeSpiderExclusiveAdapter;
import com.welratec.film.adapter.newfun.HomeSpiderRcmdCommonAdapter;
import com.welratec.film.apiRefactor.ApiUrls;
import com.welratec.film.application.MainApplication;
import com.welratec.film.config.ConfigCache;
import com.welratec.film.data.request.HomeRequestParams;
import com.welratec.film.entity.ActivityDetail;
import com.welratec.film.entity.DatingWallInfo;
import com.welratec.film.entity.FilmInfo;
import com.welratec.film.entity.HomeBanner;
import com.welratec.film.entity.HomeEntraData;
import com.welratec.film.entity.HomeEntraDataWap;
import com.welratec.film.entity.HomeRcmdShowing;
import com.welratec.film.entity.HomeRcmdVicinityGood;
import com.welratec.film.entity.HomeSelfMktCinema;
import com.welratec.film.entity.HomeSpiderExclusive;
import com.welratec.film.entity.TicketCode;
import com.welratec.film.entity.TicketCodeList;
import com.welratec.film.entity.newfun.AdvertiseArray;
import com.welratec.film.entity.newfun.Cinemas;
import com.welratec.base.ui.fragment.BaseFragment;
import com.welratec.film.AdvertWebViewActivity;
import com.welratec.film.hybrid.web.WebViewActivity;
import com.welratec.film.presenter.home.HomePresenter;
import com.welratec.film.util.AppPrefs;
import com.welratec.film.util.CityCodeUtils;
import com.welratec.film.util.CityParser;
import com.welratec.film.util.DensityUtils;
import com.welratec.film.util.ImageLoader2;
import com.welratec.film.util.NetworkUtils;
import com.welratec.film.util.StringUtils;
import com.welratec.film.view.BannerView;
import com.welratec.film.view.CircularImageView;
import com.welratec.film.view.ImageViewPager;
import com.welratec.film.view.ThreeTabLinerlayout;
import com.welratec.film.view.slideable.SlidingRecyclerView;
import com.welratec.lib.bitmap.BitmapUtils;
import com.welratec.lib.log.Logger;
import com.welratec.lib.widget.ExScrollView;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus creates the HomePresenter named here, and getPresenter returns it. The fragment
 * implements many listener interfaces so that one instance handles pager, adapter, banner, tab and
 * scroll events itself.
 */
@RequiresPresenter(HomePresenter.class)
public class NewHomeFragment extends BaseFragment<HomePresenter> implements ViewPager.OnPageChangeListener,
        ViewPager.PageTransformer, HotFilmAdapter.OnFilmClickListener, HomeCinemasCommendAdapter.OnOddClickListener,
        HomeCinemasListAdapter.OnCinemaClickListener, HomeNearRecycleAdapter.OnNearGoodClickListener, HomeShowRecycleAdapter
        .OnShowClickListener, HomeSpiderExclusiveAdapter.OnExclusiveClickListener,HomeSpiderRcmdCommonAdapter.ItemClickListener, BannerView
        .ItemClickListener, ThreeTabLinerlayout.OnTabItemListener, ExScrollView.OnExScrollChangeListener {

    /**
     * MSG_REFRESH is the only message the handler acts on. It marks the screen for a reload on the
     * next onResume.
     */
    private static final int MSG_REFRESH = 1;
    private final String TAG = NewHomeFragment.class.getSimpleName();
    /**
     * VISIBLE_PAGES is used as the hot film pager's starting index. When at least three films
     * exist, index 1 is shown, so one card peeks on each side.
     */
    private final int VISIBLE_PAGES = 1;
    /**
     * MAX_DATING_COUNT caps the dating heads per film at three, matching the three head views L, M
     * and R.
     */
    private final int MAX_DATING_COUNT = 3;
    private final int MIN_PAGE_INDEX = 0;                // 从0开始
    private final int DEFAULT_SPAN = 1;
    private final int SECOND_PAGE_INDEX = 2;
    /**
     * MIN_SCALE and MIN_ALPHA are the floors a fully side-on hot film card reaches in
     * transformPage and layoutHotFilmPages.
     */
    private final float MIN_SCALE = 0.8f;
    private final float MIN_ALPHA = 0.5f;
    /**
     * A side card is pushed down by up to this many dp. transformPage scales the shift by the
     * card's distance from center.
     */
    private final float PAGE_OFFSET_DP = 53;
    private final float CARD_WIDTH_RATIO = 0.48f;   // 卡片宽度占屏幕的比例
    private final float CARD_HEIGHT_RATIO = 1.44f;  // 卡片高宽比
    /**
     * BG_WIDTH_RATIO and BG_HEIGHT_RATIO size the background panel behind the current card
     * relative to the card's own size.
     */
    private final float BG_WIDTH_RATIO = 1.25f;
    private final float BG_HEIGHT_RATIO = 1.18f;
    private final float PADDING_DP = 34.5f;         // ViewPager底部padding，固定值
    @Bind(R.id.tv_city)                   TextView tvCity;
    @Bind(R.id.iv_city_down)              ImageView ivCityDown;
    @Bind(R.id.tv_home_tips) TextView tvHomeTips;
    @Bind(R.id.tv_ticket)TextView tvTicket;
    @Bind(R.id.tab_num)ThreeTabLinerlayout tabNum;
    @Bind(R.id.banner_view)
    BannerView bannerView;
    @Bind(R.id.ll_show_more)              LinearLayout llShowMore;
    @Bind(R.id.iv_show_pic)               ImageView ivShowPic;
    @Bind(R.id.vp_home_film)           ViewPager vpSelfMktCinemas;
    @Bind(R.id.tv_home_hf_summary)        TextView tvHomeHfSummary;
    @Bind(R.id.tv_home_hf_score)          TextView tvHomeHfScore;
    @Bind(R.id.rl_home_hot_film_root)     RelativeLayout rlHomeHotFilmRoot;
    @Bind(R.id.rl_home_hot_film_bg)          RelativeLayout rlHomeHotFilmBg;
    @Bind(R.id.rl_home_head)
    RelativeLayout rlHomeHead;
    @Bind(R.id.ivp_hot_film) ImageViewPager ivpHotFilm;
    @Bind(R.id.tv_home_hf_no_data)        TextView tvHomeHfNoData;
    @Bind(R.id.riv_home_date_l)           CircularImageView rivHomeDateL;
    @Bind(R.id.riv_home_date_m)           CircularImageView rivHomeDateM;
    @Bind(R.id.riv_home_date_r)           CircularImageView rivHomeDateR;
    @Bind(R.id.rv_spider_exclusive)       RecyclerView rvSpiderExclusive;
    @Bind(R.id.rv_cinemas_list)    SlidingRecyclerView rvCinemasList;
    @Bind(R.id.rv_spider_rcmd_common)           RecyclerView rvSpiderRcmdCommon;
    @Bind(R.id.esv_home)                  ExScrollView esvHome;
    @Bind(R.id.ll_home_reload)            LinearLayout llHomeReload;
    @Bind(R.id.ll_date)                   RelativeLayout llDate;
    @Bind(R.id.home_date_type)            TextView homeDateType;
    @Bind(R.id.home_date_head)            CircularImageView homeDateHead;
    @Bind(R.id.home_date_level)           ImageView homeDateLevel;
    @Bind(R.id.home_date_name)            TextView homeDateName;
    @Bind(R.id.home_date_age)             TextView homeDateAge;
    @Bind(R.id.home_date_sex)             RelativeLayout homeDateSex;
    @Bind(R.id.home_date_film_name)               TextView homeDateFilmName;
    @Bind(R.id.home_date_film_desc)       TextView homeDateFilmDesc;
    @Bind(R.id.view_bg)                   View viewBg;
    @Bind(R.id.linearLayout2)             LinearLayout linearLayout2;
    @Bind(R.id.fl_selfmkt_cinemas)        FrameLayout flSelfmktCinemas;
    @Bind(R.id.iv_home_bottom_ad)         ImageView ivBottoAd;
    @Bind(R.id.iv_near_pic)               ImageView ivCenterAd;
    @Bind(R.id.ll_home_end_ad)            LinearLayout llEndAd;
    @Bind(R.id.ll_home_head_ticket)       LinearLayout llHomeHeadTicket;
    @Bind(R.id.ll_hui_xun)                LinearLayout llHuiXun;
    @Bind(R.id.ll_near_content)           LinearLayout llNearContent;
    @Bind(R.id.ll_show_content)           LinearLayout llShowContent;
    @Bind(R.id.rv_near_content)           RecyclerView rvNearContent;
    @Bind(R.id.rv_show_content)           RecyclerView rvShowContent;
    @Bind(R.id.view_flipper)              ViewFlipper viewFlipper;
    /**
     * CENTER_SCALE is the smallest scale a self-run cinema card reaches in applyCardScale. It is
     * static because that method is static.
     */
    private static float CENTER_SCALE = 0.874f;
    /**
     * hotFilm相关
     */
    private AsyncTask imageTask;
    /**
     * hotFilms is the same list instance handed to HotFilmAdapter, and fillHotFilms clears and
     * refills it in place with at most five films. blurCache indices and pager positions index
     * into it.
     */
    private List<FilmInfo> hotFilms;
    /**
     * ticketCodes is replaced only when a non-empty code list arrives. openTicketCode opens the
     * code screen only when it holds at least one entry.
     */
    private List<TicketCode> ticketCodes;
    private HotFilmAdapter hotFilmAdapter;
    /**
     * currentFilm is set by showHotFilmDetail on each page selection. The dating head clicks read
     * its datings list.
     */
    private FilmInfo currentFilm;
    private float filmCardWidth;
    private float filmCardHeight;
    /**
     * pageOffsetRatio is sidePadding divided by card width. transformPage subtracts it so the card
     * centred by the padding counts as distance 0. On a 1080 px screen the ratio is about 0.5417.
     */
    private float pageOffsetRatio;
    private float sidePadding;
    /**
     * needsRefresh is set through the handler when the home broadcast arrives and is consumed,
     * then reset, in onResume.
     */
    private boolean needsRefresh;
    /**
     * transformEnabled stays false until enableTransform runs, so transformPage does nothing while
     * the pager is first laid out.
     */
    private boolean transformEnabled;
    /**
     * True from fillHotFilms until a page selection loads a cover itself. enableTransform loads
     * the current page's cover only while this is still true.
     */
    private boolean loadingCover;
    /**
     * dating数据
     */
    private DatingWallInfo currentDating;

    /**
     * 自营影院
     */
    private SelfMktCinemaAdapter selfMktCinemaAdapter;

    public static final String ACTION_PLAYING_HOT = "intent.action.click.playing.hot";
    public static final String ACTION_PLAYING_SOON = "intent.action.click.playing.soon";
    public static final String ACTION_PLAYING_NEAR = "intent.action.click.playing.near";
    public static final String ACTION_MORE_FILMS = "intent.action.click.more.films";
    public static final int REQUEST_CITY = 1;
    /**
     * bannerList is rebuilt in bindAdvertise in the same order as the image URLs given to
     * BannerView. A banner position therefore indexes straight into this list.
     */
    private List<HomeBanner> bannerList;

    /**
     * currentTitle is stored by openAdLink because the activity detail arrives later through a
     * presenter callback. openActivityDetail then passes it on as titlepath.
     */
    private String currentTitle;
    private HomeReceiver receiver;
    private IntentFilter myfileter;
    /**
     * blurCache holds blurred backdrops keyed by hot film page index. It is written from
     * onPostExecute and onProgressUpdate, which run on the main thread, and cleared whenever the
     * film list is replaced.
     */
    SparseArray<Bitmap> blurCache = new SparseArray<Bitmap>();
    /**
     * centerAd and bottomAd are replaced on every bindAdvertise with a non-null list. The ad click
     * handlers read them at click time.
     */
    private HomeBanner centerAd;
    private HomeBanner bottomAd;
    private View rootView;
    MainActivity mainActivity;
    /**
     * SCROLL_THRESHOLD is the scroll distance in pixels over which the header backdrop fades from
     * transparent to opaque.
     */
    private final int SCROLL_THRESHOLD = 300;
    /**
     * These position codes come from the server's ad entries. Entries whose position matches none
     * of the three are ignored.
     */
    private final String POSITION_BANNER = "0";
    private final String POSITION_CENTER_AD = "3";
    private final String POSITION_BOTTOM_AD = "4";


    /**
     * The arguments Bundle is empty, and no arguments are read back in the shown code.
     */
    public static NewHomeFragment newInstance() {

        NewHomeFragment fragment = new NewHomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be MainActivity, or this cast throws. Almost every method relies on
        // mainActivity for prefs, navigation and sizes.
        mainActivity = (MainActivity) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops the cover prefetch loop between images once the views are gone. Nulling
        // the field lets the next startBlurTask skip a second cancel.
        if (imageTask != null) {
            imageTask.cancel(true);
            imageTask = null;
        }
    }

    @Override
    protected void initViews(View view) {
        rootView = view;
        applyLayoutSizes();
        fitStatusBar(rlHomeHead);
        fitStatusBar(ivpHotFilm);
        initRecyclerViews();
        bindListeners();
        initHotFilmPager();
    }

    /**
     * All sizes derive from screen width. At 1080 px: card width is 518.4, card height 746.5,
     * sidePadding (1080 − 518.4) / 2 = 280.8, ratio 0.5417. The background panel becomes 648 × 881
     * px after the +0.5 rounding.
     */
    private void applyLayoutSizes() {
        float screenWidth = NetworkUtils.getScreenWidth(mainActivity);
        filmCardWidth = screenWidth * CARD_WIDTH_RATIO;
        filmCardHeight = filmCardWidth * CARD_HEIGHT_RATIO;
        sidePadding = (screenWidth - filmCardWidth) / 2;
        pageOffsetRatio = sidePadding / filmCardWidth;
        // Before KitKat the hot film area loses the status bar height. From KitKat on, the header
        // backdrop viewBg instead grows to the status bar offset plus 44 dp, so it covers the
        // status bar area too.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams hotFilmLp = rlHomeHotFilmRoot.getLayoutParams();
            hotFilmLp.height -= NetworkUtils.getStatusBarHeight(mainActivity);
            rlHomeHotFilmRoot.setLayoutParams(hotFilmLp);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewBg.getLayoutParams();
            layoutParams.height = NetworkUtils.getStatusBarOffset(mainActivity, viewBg) + DensityUtils.dp2px(mainActivity, 44f);
            viewBg.setLayoutParams(layoutParams);
        }
        ViewGroup.LayoutParams bgLp = rlHomeHotFilmBg.getLayoutParams();
        bgLp.height = (int) (filmCardHeight * BG_HEIGHT_RATIO + 0.5f);
        bgLp.width = (int) (filmCardWidth * BG_WIDTH_RATIO + 0.5f);
        rlHomeHotFilmBg.setLayoutParams(bgLp);
        // The pager keeps its existing top padding. It gets a fixed 34.5 dp bottom padding, and
        // its height is card height plus that padding, so the lowered side cards still fit.
        int paddingTop = ivpHotFilm.getPaddingTop();
        int padding = DensityUtils.dp2px(mainActivity, PADDING_DP);
        ViewGroup.LayoutParams filmLp = ivpHotFilm.getLayoutParams();
        filmLp.height = (int) (filmCardHeight + padding + 0.5f);
        ivpHotFilm.setLayoutParams(filmLp);
        // Side padding equal to sidePadding leaves exactly one card width for the current page, so
        // the neighbouring cards show in the padding on either side.
        ivpHotFilm.setPadding((int) sidePadding, paddingTop, (int) sidePadding, padding);
    }

    private void initHotFilmPager() {
        hotFilms = new ArrayList<>();
        ticketCodes = new ArrayList<>();
        hotFilmAdapter = new HotFilmAdapter(mainActivity, hotFilms, ivpHotFilm);
        hotFilmAdapter.setOnFilmClickListener(this);
        // A limit of 6 with at most five films keeps every hot film page attached. transformPage
        // and layoutHotFilmPages can then reach them all.
        ivpHotFilm.setOffscreenPageLimit(6);
        checkCityChange();
    }

    /**
     * If the city was already confirmed, loading starts at once. Otherwise, when the guide flag is
     * set, the flag is cleared and the location dialog is shown once; each of its exits then calls
     * loadHomeData. In every other case loading also starts at once.
     */
    private void checkCityChange() {
        if (mainActivity.isCityChecked()) {
            loadHomeData();
            return;
        }
        String city = AppPrefs.getLocationCityName(mainActivity);
        if (MainApplication.isGuideShown) {
            showLocationDialog(getString(R.string.home_location_city, city));
            MainApplication.isGuideShown = false;
        } else {
            loadHomeData();
        }
    }


    /**
     * 广告展示
     */
    private void bindAdvertise(List<AdvertiseArray> advertiseArray) {
        // A null list leaves the previous banner and ads untouched. When several entries share the
        // center or bottom position, the last one wins. Banner entries keep their server order.
        if (advertiseArray != null) {
            /**
             * 0 首页轮播 3 近期好货前广告 4底部广告
             */
            bannerList = new ArrayList<>();
            centerAd = new HomeBanner();
            bottomAd = new HomeBanner();
            for (int i = 0; i < advertiseArray.size(); i++) {
                if (POSITION_CENTER_AD.equals(advertiseArray.get(i).getPosition())) {
                    centerAd = advertiseArray.get(i).getAdvertisement();
                } else if (POSITION_BOTTOM_AD.equals(advertiseArray.get(i).getPosition())) {
                    bottomAd = advertiseArray.get(i).getAdvertisement();
                } else if (POSITION_BANNER.equals(advertiseArray.get(i).getPosition())) {
                    bannerList.add(advertiseArray.get(i).getAdvertisement());
                }
            }
            bindBanner();
            refreshAds();
        }
    }

    /**
     * Callers pass a non-empty list, because bindCinemas checks it first. The right padding leaves
     * a page 76 dp plus 120 px wide. At 1080 px and density 3 that is 1080 − 228 − 120 = 732 px of
     * padding and a 348 px card, with the next cards visible beside it.
     */
    protected void bindSelfMktCinemas(final List<HomeSelfMktCinema> selfMktCinemas) {
        int width = NetworkUtils.getScreenWidth(getActivity());
        vpSelfMktCinemas.setPadding(0, 0, width - DensityUtils.dpToPx(76f) - 120, 0);
        // The first cinema's offers are shown immediately, because onPageSelected does not fire
        // for the initial page.
        showSelfMktCinema(selfMktCinemas.get(0));
        // The offscreen limit equals the card count, so every card stays attached and keeps
        // receiving the scale transform.
        vpSelfMktCinemas.setOffscreenPageLimit(selfMktCinemas.size());
        selfMktCinemaAdapter = new SelfMktCinemaAdapter(getActivity(), selfMktCinemas);
        // The click reads the list captured at bind time. A later rebind creates a fresh adapter
        // and listener with the new list.
        selfMktCinemaAdapter.setOnItemClickListener(position -> openCinemaDetail(selfMktCinemas, position));
        vpSelfMktCinemas.setAdapter(selfMktCinemaAdapter);
        vpSelfMktCinemas.setPageTransformer(false, (page, position) -> applyCardScale(page, position));
        // Listeners are cleared before one is added so that repeated binds do not stack several
        // page listeners on the same pager.
        vpSelfMktCinemas.clearOnPageChangeListeners();
        vpSelfMktCinemas.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // On selection the adapter's highlighted card and the offers strip both follow the
                // chosen cinema.
                if (position < selfMktCinemas.size()) {
                    selfMktCinemaAdapter.setSelectedPosition(position);
                    showSelfMktCinema(selfMktCinemas.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The raw List is cast back to HomeSelfMktCinema to read the cinema id that
     * CinemaDetailActivity receives.
     */
    private void openCinemaDetail(List selfMktCinemas, int position) {
        if (position <= selfMktCinemas.size() && selfMktCinemas.get(position) != null) {
            Intent intent = new Intent(getActivity(), CinemaDetailActivity.class);
            intent.putExtra("cinemaid", ((HomeSelfMktCinema) selfMktCinemas.get(position)).getCinemaId());
            startActivity(intent);
        }
    }

    /**
     * 计算ViewPager中一个view的动画效果 使用CENTER_SCALE缩放比绘制
     *
     * @param page   view
     * @param offset page偏移比例，中间页的偏移比例为0
     */
    private static void applyCardScale(View page, float offset) {
        int w = page.getWidth();
        int h = page.getHeight();
        float scaleFactor = Math.max(CENTER_SCALE, 1 - Math.abs(offset));
        float vertMargin = h * (1 - scaleFactor) / 2;
        float horzMargin = w * (1 - scaleFactor) / 2;
        if (offset < 0) {
            page.setTranslationX(horzMargin - vertMargin / 2);
        } else {
            page.setTranslationX(-horzMargin + vertMargin / 2);
        }
        if (0 == offset) {
            page.setAlpha(1);
        } else {
            page.setAlpha(1);
        }
        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);
    }

    /**
     * 显示切换城市的对话框
     */
    private void showLocationDialog(String location) {
        View layout = mainActivity.getLayoutInflater().inflate(R.layout.msg_choose_dialog, null);
        Dialog dialog = new Dialog(mainActivity, R.style.dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setContentView(layout);
        TextView msg_text = (TextView) dialog.findViewById(R.id.msg_textview);
        Button cancelButton = (Button) layout.findViewById(R.id.cancel);
        Button sureButton = (Button) layout.findViewById(R.id.sure);
        msg_text.setText(location);
        cancelButton.setText(R.string.cancel);
        sureButton.setText(R.string.home_location_city_changed);
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> onLocationDialogKey(dialog, dialogInterface, keyCode, event));
        dialog.setOnCancelListener(d -> loadHomeData());
        dialog.findViewById(R.id.sure).setOnClickListener(v -> onLocationConfirm(dialog, v));
        dialog.findViewById(R.id.cancel).setOnClickListener(v -> onLocationCancel(dialog, v));
    }

    /**
     * Returning false lets the dialog still process the key after this handler has dismissed it
     * and started the load.
     */
    private boolean onLocationDialogKey(Dialog alertDialog, DialogInterface d, int k, KeyEvent e) {
        if (k == KeyEvent.KEYCODE_BACK) {
            alertDialog.dismiss();
            loadHomeData();
        }
        return false;
    }

    /**
     * Copies the located city's name and id into the selected-city prefs and derives the code from
     * the name with CityCodeUtils. It then updates the header text and MainActivity's copies
     * before reloading for the new city.
     */
    private void onLocationConfirm(Dialog alertDialog, View v) {
        String cityName = AppPrefs.getLocationCityName(mainActivity);
        String cityCode = CityCodeUtils.getCityCode(cityName);
        String cityLoc = AppPrefs.getLocationCityId(mainActivity);
        AppPrefs.setCityName(mainActivity, cityName);
        AppPrefs.setCityCode(mainActivity, cityCode);
        AppPrefs.setCityId(mainActivity, cityLoc);
        refreshCityName();
        mainActivity.setCityCode(CityCodeUtils.getCityCode(cityName));
        mainActivity.setCityName(cityName);
        alertDialog.dismiss();
        loadHomeData();
    }

    private void onLocationCancel(Dialog alertDialog, View v) {
        alertDialog.dismiss();
        loadHomeData();
    }

    /**
     * Each ad is shown only when it has a picture, loaded with 6 px rounded corners. Otherwise its
     * view is hidden. The bottom ad hides its whole container, while the center ad hides only its
     * image.
     */
    private void refreshAds() {
        if (centerAd != null && centerAd.getAdPicture() != null) {
            ivCenterAd.setVisibility(View.VISIBLE);
            ImageLoader2.displayRoundImage(mainActivity, ApiUrls.getImageUrl(centerAd.getAdPicture()), ivCenterAd, 6);
            ivCenterAd.setOnClickListener(v -> openCenterAd(v));
        } else {
            ivCenterAd.setVisibility(View.GONE);
        }

        if (bottomAd != null && bottomAd.getAdPicture() != null ) {
            llEndAd.setVisibility(View.VISIBLE);
            ImageLoader2.displayRoundImage(mainActivity, ApiUrls.getImageUrl(bottomAd.getAdPicture()), ivBottoAd, 6);
            ivBottoAd.setOnClickListener(v -> openBottomAd(v));
        } else {
            llEndAd.setVisibility(View.GONE);
        }

    }

    /**
     * The picture, link and title are read from centerAd when tapped, so they reflect the latest
     * bindAdvertise.
     */
    private void openCenterAd(View v) {
        AdvertWebViewActivity.start(mainActivity, centerAd.getAdPicture(), centerAd.getAdLinkUrl(), centerAd.getTitle());
    }

    private void openBottomAd(View v) {
        AdvertWebViewActivity.start(mainActivity, bottomAd.getAdPicture(), bottomAd.getAdLinkUrl(), bottomAd.getTitle());
    }


    /**
     * 初始化各个列表的布局方向
     */
    private void initRecyclerViews() {
        LinearLayoutManager mLayoutManager0 = new LinearLayoutManager(mainActivity);
        mLayoutManager0.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvShowContent.setLayoutManager(mLayoutManager0);
        rvShowContent.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(mainActivity);
        mLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvNearContent.setLayoutManager(mLayoutManager1);
        rvNearContent.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mainActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSpiderExclusive.setLayoutManager(mLayoutManager);
        rvSpiderExclusive.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(mainActivity);
        mLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rvCinemasList.setLayoutManager(mLayoutManager2);
        rvCinemasList.setCanSliding(false);
        rvCinemasList.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager3 = new LinearLayoutManager(mainActivity);
        mLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        rvSpiderRcmdCommon.setLayoutManager(mLayoutManager3);
        rvSpiderRcmdCommon.setHasFixedSize(true);
    }

    /**
     * The fragment is both page change listener and page transformer of the hot film pager.
     * Passing false keeps the default child drawing order.
     */
    private void bindListeners() {
        tabNum.setOnTabItemListener(this);
        bannerView.setOnItemClickListener(this);
        esvHome.setOnExScrollChangeListener(this);
        ivpHotFilm.addOnPageChangeListener(this);
        ivpHotFilm.setPageTransformer(false, this);
    }


    /**
     * 加载首页的数据,这个数据有两个接口，1、详情，加载首页的第一屏幕的数据，2、wap 加载第二屏幕的数据
     */
    public void loadHomeData() {
        refreshCityName();
        if (NetworkUtils.isNetworkAvailable(mainActivity)) {
            showLoading(rootView);
            String userId = AppPrefs.getUserId(mainActivity);
            String cityCode = AppPrefs.getCityCode(mainActivity);
            String longitude = String.valueOf(AppPrefs.getLongitude(mainActivity));
            String latitude = String.valueOf(AppPrefs.getLatitude(mainActivity));
            HomeRequestParams params = new HomeRequestParams.Builder()
                    .userId(userId)
                    .cityCode(cityCode)
                    .longitude(longitude)
                    .latitude(latitude)
                    .type("5").build();
            //首页详情
            getPresenter().loadHome(params);
            //wap
            String cityId = String.valueOf(AppPrefs.getCityId(mainActivity));
            String cityName = String.valueOf(AppPrefs.getCityName(mainActivity));
            getPresenter().loadHomeWap(cityId, cityName);
        } else {
            hideLoading(rootView);
            loadCachedData();
        }

        // When logged out, the header ticket button is greyed out. The same styling is used when
        // an empty code list arrives.
        if (AppPrefs.isLogin(mainActivity)) {
            getPresenter().loadTicketCodes();
        } else {
            llHomeHeadTicket.setBackgroundResource(R.drawable.btn_bg_gray);
            tvTicket.setTextColor(getActivity().getResources().getColor(R.color.color_999999));
        }
    }

    /**
     * The receiver is registered on every resume. A broadcast received since the last resume
     * triggers one reload now, and tickets are refreshed as in loadHomeData.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 注册首页刷新广播
        registerCityReceiver();
        if (needsRefresh) {
            loadHomeData();
            needsRefresh = false;
        }
        if (AppPrefs.isLogin(mainActivity)) {
            getPresenter().loadTicketCodes();
        } else {
            llHomeHeadTicket.setBackgroundResource(R.drawable.btn_bg_gray);
            tvTicket.setTextColor(getActivity().getResources().getColor(R.color.color_999999));
        }

    }

    /**
     * 注册首页广播，收到后在下次显示时刷新数据
     */
    private void registerCityReceiver() {
        // The receiver and filter are created once and reused for each registration on the host
        // activity.
        if (receiver == null) {
            receiver = new HomeReceiver();
            myfileter = new IntentFilter();
            myfileter.addAction("com.home.mybroadcast.HOME_BROADCAST");
        }
        getActivity().registerReceiver(receiver, myfileter);
    }

    /**
     * The receiver does not reload by itself. It only posts MSG_REFRESH, which defers the reload
     * to the next onResume.
     */
    class HomeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent arg1) {
            handler.sendEmptyMessage(MSG_REFRESH);
        }
    }


    /**
     * The no-argument Handler attaches to the looper of the thread that builds the fragment, so
     * handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    needsRefresh = true;
                    break;
            }
        }
    };

    /**
     * The receiver registered in onResume is removed from the host activity when the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    /**
     * 绑定Tab标签
     *
     * @param home 数据
     */
    private void bindTabs(HomeEntraData home) {
        // The three counts and titles are applied together, so they stay in the order hot,
        // upcoming, nearby. onTabSelected later receives "1", "2" or "3" from these tabs.
        tabNum.setTabCounts(home.getHotPlayingCount(), home.getComingSoonCount(), home.getNearbyCount());
        tabNum.setTabTitles(getString(R.string.hot_the_film), getString(R.string.upcoming_film), getString(R
                .string.upcomming));
    }

    /**
     * bind banner
     */
    private void bindBanner() {
        // bannerView is null after unbind, so a late bind is skipped. The banner hides when the
        // list is empty.
        if (bannerView != null) {
            if (bannerList != null && bannerList.size() > 0) {
                ArrayList<String> imgUrl = new ArrayList<String>();
                for (HomeBanner homeBanner : bannerList) {
                    imgUrl.add(homeBanner.getAdPicture());
                }
                bannerView.setList(imgUrl);
                bannerView.setVisibility(View.VISIBLE);
            } else {
                bannerView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 绑定的的show
     *
     * @param rcmdShowing show列表数据
     */
    private void bindShowContent(List<HomeRcmdShowing> rcmdShowing) {
        // The first show becomes the large poster and the rest fill the horizontal list. Example:
        // four shows put show 0 on the poster and shows 1 to 3 in the list; a single show leaves
        // the list empty. Copying first leaves the caller's list unchanged.
        if (rcmdShowing != null && !rcmdShowing.isEmpty()) {
            llShowContent.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(rcmdShowing.get(0).getShowBill())) {
                ivShowPic.setVisibility(View.GONE);
            } else {
                ivShowPic.setVisibility(View.VISIBLE);
                ImageLoader2.displayRoundImage(mainActivity, ApiUrls.getImageUrl(rcmdShowing.get(0).getShowBill()), ivShowPic, 6);
                ivShowPic.setOnClickListener(v -> onShowItemClick(rcmdShowing, v));
            }
            List<HomeRcmdShowing> stateShowContents = new ArrayList<>();
            stateShowContents.addAll(rcmdShowing);
            stateShowContents.remove(0);
            HomeShowRecycleAdapter homeShowListAdapter = new HomeShowRecycleAdapter(mainActivity, stateShowContents);
            homeShowListAdapter.setOnItemClickListener(this);
            rvShowContent.setAdapter(homeShowListAdapter);
            homeShowListAdapter.notifyDataSetChanged();
        } else {
            llShowContent.setVisibility(View.GONE);
        }
    }

    /**
     * The poster always opens the first show, and only when it has a non-empty show id.
     */
    private void onShowItemClick(List rcmdShowing , View v) {
        if (!StringUtils.isEmpty(((HomeRcmdShowing) rcmdShowing.get(0)).getShowId())) {
            NewShowDetailsActivity.start(getActivity(), ((HomeRcmdShowing) rcmdShowing.get(0)).getShowId());
        }
    }

    /***
     * 绑定周边卖品数据
     */
    private void bindNearContent(List<HomeRcmdVicinityGood> rcmdGoods) {
        // A null or empty goods list hides the whole goods section. Otherwise a new adapter
        // replaces the old one.
        if (rcmdGoods != null && rcmdGoods.size() > 0) {
            llNearContent.setVisibility(View.VISIBLE);
            HomeNearRecycleAdapter homeNearListAdapter = new HomeNearRecycleAdapter(mainActivity, rcmdGoods);
            homeNearListAdapter.setOnItemClickListener(this);
            rvNearContent.setAdapter(homeNearListAdapter);
            homeNearListAdapter.notifyDataSetChanged();
        } else {
            llNearContent.setVisibility(View.GONE);
        }
    }

    // 点击事件
    @OnClick({
            R.id.ll_city,R.id.ll_home_head_ticket,R.id.ll_home_reload,R.id.iv_dating_logo,
                    R.id.iv_dating_enter,R.id.ll_date,R.id.ll_cinema_commend_more,R.id.riv_home_date_l,R.id.riv_home_date_m,
                    R.id.riv_home_date_r,R.id.ll_near_more,R.id.ll_show_more,R.id.iv_show_pic,R.id.iv_near_pic,
                    R.id.ll_spider_more
    })

    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_city:
                startActivityForResult(new Intent(mainActivity, CityListActivity.class), REQUEST_CITY);
                break;
            case R.id.ll_home_head_ticket:
                openTicketCode();
                break;
            case R.id.ll_home_reload:
                llHomeReload.setVisibility(View.GONE);
                loadHomeData();
                break;
            case R.id.iv_dating_logo:
            case R.id.iv_dating_enter:
                // 约影首页
                Intent intent_dating_enter = new Intent(mainActivity, NewDateFilmActivity.class);
                startActivity(intent_dating_enter);
                break;
            case R.id.ll_date:
                openDatingDetail(currentDating);
                break;
            case R.id.ll_cinema_commend_more:
                // Before leaving the tab, MainActivity.refreshOnResume is cleared, as in the other
                // navigation paths. The film list then receives ACTION_MORE_FILMS through
                // startFilterAction.
                MainActivity.refreshOnResume = false;
                startFilterAction(new Intent(), ACTION_MORE_FILMS);
                break;
            case R.id.riv_home_date_l:
                openDatingDetail(currentFilm.getDatings().get(0));
                break;
            case R.id.riv_home_date_m:
                openDatingDetail(currentFilm.getDatings().get(1));
                break;
            case R.id.riv_home_date_r:
                openDatingDetail(currentFilm.getDatings().get(2));
                break;
            case R.id.ll_near_more:
                String userId = AppPrefs.getUserId(mainActivity);
                String cityCode = AppPrefs.getCityCode(mainActivity);
                StringBuilder sb = new StringBuilder();
                // The goods page URL carries the user id and, under the cityName parameter, the
                // stored city code.
                sb.append(ApiUrls.BASE_H5_URL).append("gift10/").append("goods_center.html").append("?userId=").append(userId).append("&cityName=")
                        .append(cityCode);
                WebViewActivity.start(getActivity(), sb.toString(), "卖品聚合页", true);
                break;
            case R.id.ll_show_more:
                // Switches MainActivity to tab index 1.
                mainActivity.switchTab(1);
                break;
        }
    }

    /**
     * 打开票券列表
     */
    private void openTicketCode() {
        // Opens the ticket code screen with custom transition animations only when the user is
        // logged in and at least one code was loaded.
        if (AppPrefs.isLogin(mainActivity)&&ticketCodes!=null){
            if (ticketCodes.size() > 0) {
                Intent intent = new Intent();
                intent.setClass(mainActivity, NewTicketCodeActivity.class);
                startActivity(intent);
                MainActivity.refreshOnResume = false;
                mainActivity.overridePendingTransition(R.anim.ticketcode_open_in,
                        R.anim.ticketcode_open_out);
            }
        }

    }

    /**
     * 打开约影详情
     *
     * @param data 约影用户的数据
     */
    private void openDatingDetail(DatingWallInfo data) {
        if (data != null) {
            MainActivity.refreshOnResume = false;
            Intent intent = new Intent(mainActivity, FriendShipActivity.class);
            intent.putExtra("data", data);
            intent.putExtra("user_whitch", getUserWhich(data));
            startActivity(intent);
        }
    }

    /**
     * Returns 0 when the dating belongs to the stored user and 1 otherwise. FriendShipActivity
     * receives it as user_whitch.
     */
    private int getUserWhich(DatingWallInfo data) {
        String userId = AppPrefs.getUserId(mainActivity);
        return userId.equals(data.getUserId()) ? 0 : 1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a city pick, data is reloaded only if the stored city code differs from
        // MainActivity's current one, so re-picking the same city does nothing.
        if (requestCode == REQUEST_CITY && resultCode == Activity.RESULT_OK) {
            String cityCode = AppPrefs.getCityCode(mainActivity);
            if (!mainActivity.getCityCode().equals(cityCode)) {
                String cityName = AppPrefs.getCityName(mainActivity);
                mainActivity.setCityCode(cityCode);
                mainActivity.setCityName(cityName);
                refreshCityName();
                loadHomeData();
            }
        }
    }

    /**
     * An empty stored name leaves the previous text. tvCity is null after unbind, so late calls
     * are skipped.
     */
    public void refreshCityName() {
        String city = AppPrefs.getCityName(mainActivity);
        if (tvCity != null && !TextUtils.isEmpty(city)) {
            tvCity.setText(city);
        }
    }

    /***
     * 最新优惠，每页显示两条
     *
     * @param commend 优惠列表
     */
    private void bindCinemaOdds(List<HomeSelfMktCinema.CinemaOdd> commend) {
        if (commend != null && !commend.isEmpty()) {
            llHuiXun.setVisibility(View.VISIBLE);
            viewFlipper.removeAllViews();
            viewFlipper.stopFlipping();
            for (int i = 0; i < commend.size(); ) {
                View view = View.inflate(getActivity(), R.layout.item_advertisement_home, null);
                TextView tv1 = (TextView) view.findViewById(R.id.tv_title1);
                TextView tv2 = (TextView) view.findViewById(R.id.tv_title2);
                ImageView iv1 = (ImageView) view.findViewById(R.id.iv_pic1);
                ImageView iv2 = (ImageView) view.findViewById(R.id.iv_pic2);
                tv1.setText(commend.get(i).getcOddTitle());
                iv1.setBackgroundResource(R.drawable.home_news);
                if (i + 1 < commend.size()) {
                    iv2.setBackgroundResource(R.drawable.home_news);
                    tv2.setText(commend.get(i + 1).getcOddTitle());
                }
                viewFlipper.addView(view);
                i += 2;
            }
            viewFlipper.startFlipping();
            if (commend.size() <= 2) {
                viewFlipper.stopFlipping();
            }
        } else {
            llHuiXun.setVisibility(View.GONE);
        }
    }

    /**
     * Tab "3" (nearby) needs a stored latitude that is neither 0 nor Double.MIN_VALUE. Either
     * value counts as no location, so requestLocation is called instead of filtering.
     */
    @Override
    public void onTabSelected(String tabType) {
        MainActivity.refreshOnResume = false;
        Intent intent = new Intent();
        switch (tabType) {
            case "1":
                startFilterAction(intent, ACTION_PLAYING_HOT);
                break;
            case "2":
                startFilterAction(intent, ACTION_PLAYING_SOON);
                break;
            case "3":
                if (0 != AppPrefs.getLatitude(mainActivity) && Double.MIN_VALUE != AppPrefs.getLatitude(mainActivity)) {
                    startFilterAction(intent, ACTION_PLAYING_NEAR);
                } else {
                    requestLocation();
                }
                break;
        }

    }

    /**
     * The navigation bar switches to the film tab first. The filter broadcast is then posted on
     * the root view to go out 250 ms later.
     */
    private void startFilterAction(Intent intent, String action) {
        mainActivity.selectNavTab(R.id.tv_nav_film);
        intent.setAction(action);
        rootView.postDelayed(() -> sendIntentBroadcast(intent), 250);
    }

    private void sendIntentBroadcast(Intent intent) {
        mainActivity.sendBroadcast(intent);
    }

    /**
     * BannerView positions line up with bannerList because both were built in the same loop order.
     */
    @Override
    public void onClick(int position) {
        if (bannerList != null) {
            HomeBanner banner = bannerList.get(position);
            openBanner(banner);
        }
    }

    /**
     * A link containing "http" opens in AdvertWebViewActivity with share text taken from
     * ConfigCache, or from the default string when that is empty. Any other link is passed to
     * openAdLink and fetched as an activity detail. In both paths the picture path travels as the
     * title.
     */
    private void openBanner(HomeBanner banner) {
        String linkUrl = banner.getAdLinkUrl();
        String title = banner.getAdPicture();
        if (linkUrl.contains("http")) {
            String shareWord = ConfigCache.getInstance(getActivity()).getValue("shareWord");
            String content = TextUtils.isEmpty(shareWord)
                    ? StringUtils.nullToEmpty(getActivity().getResources().getString(com.welratec.film.R.string.share_words_default))
                    : shareWord;
            Intent intent = new Intent(getActivity(), AdvertWebViewActivity.class);
            intent.putExtra("titlepath", title);
            intent.putExtra("linkUrl", linkUrl);
            intent.putExtra("banner", true);
            intent.putExtra("content", content);
            intent.putExtra("title", banner.getTitle());
            getActivity().startActivity(intent);
        } else {
            openAdLink(linkUrl, title);
        }
    }

    /**
     * The title is remembered before the request, because onActivityDetailLoaded only receives the
     * detail. Offline, a toast replaces the request.
     */
    public void openAdLink(String linkUrl, String titlepath) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            currentTitle = titlepath;
            String deviceId = NetworkUtils.getDeviceId(getActivity());
            String cityCode = AppPrefs.getCityCode(getActivity());
            getPresenter().loadActivityDetail(cityCode, linkUrl, deviceId);
        } else {
            showToast(R.string.no_net);
        }
    }

    @Override
    public void onShowClick(int position, HomeRcmdShowing item) {
        NewShowDetailsActivity.start(getActivity(), item.getShowId());
    }

    @Override
    public void onNearGoodClick(int position, HomeRcmdVicinityGood item) {
        SalesDetailActivity.start(getActivity(),item.getGoodId());
    }

    /**
     * Example: t = 100 gives backdrop alpha 0.333 with white text and city alpha 1. t = 200 passes
     * 150, so the alpha is 0.667, the city alpha 1.333, and the text turns dark with the alternate
     * icon. From t = 300 on, only the backdrop is set, fully opaque, and the header text keeps its
     * last colors.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

        viewBg.setVisibility(View.VISIBLE);
        if (t < SCROLL_THRESHOLD) {
            float alpha = (float) t / SCROLL_THRESHOLD;
            System.out.println("================" + alpha + "=====================");
            viewBg.setAlpha(alpha);
            int textColor = ContextCompat.getColor(mainActivity, R.color.white);
            int icon = R.drawable.home_location_choice;
            if (t > SCROLL_THRESHOLD / 2) {
                setCityAlpha(alpha * 2);
                textColor = ContextCompat.getColor(mainActivity, R.color.color_333333);
                icon = R.drawable.home_location_choice2;
            } else {
                setCityAlpha(1f);
            }
            tvCity.setTextColor(textColor);
            tvHomeTips.setTextColor(textColor);
            ivCityDown.setBackgroundResource(icon);
        } else {

            viewBg.setAlpha(1);
        }

    }

    /**
     * The city name, the tips text and the dropdown icon fade together so the header group stays
     * uniform.
     */
    private void setCityAlpha(float alpha) {
        tvCity.setAlpha(alpha);
        tvHomeTips.setAlpha(alpha);
        ivCityDown.setAlpha(alpha);
    }

    /**
     * Opens film details for the tapped page with type "h", then clears refreshOnResume.
     */
    @Override
    public void onHotFilmClick(int position) {
        FilmInfo film = hotFilms.get(position);
        if (film != null) {
            Intent intent = new Intent(mainActivity, NewFilmInfoActivity.class);
            intent.putExtra("data", film);
            intent.putExtra("type", "h");
            startActivity(intent);
            MainActivity.refreshOnResume = false;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Uses the cached blur when present. Otherwise it clears loadingCover, so enableTransform
        // does not fetch the cover again, and fetches this cover.
        showHotFilmDetail(i);
        Bitmap bitmap = blurCache.get(i);
        if (bitmap != null) {
            rlHomeHotFilmRoot.setBackground(new BitmapDrawable(getResources(), bitmap));
        } else {
            loadingCover = false;
            loadBlurCover(i, hotFilms.get(i).getPicture());
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * A page at left 0 with position 0 is skipped, and so is every call until enableTransform.
     * Distance is measured from pageOffsetRatio. Example: distance 0 gives scale 1.0, alpha 1.0
     * and no shift; distance 0.5 gives 0.9, 0.75 and 26.5 dp; distance 1 gives 0.8, 0.5 and 53 dp.
     */
    @Override
    public void transformPage(View view, float position) {
        if (view.getLeft() == 0 && position == 0) {
            return;
        }
        if (!transformEnabled) {
            // 初始化完成前不执行
            return;
        }
        // 0代表划到中间页，-1代表划到左第一页，1代表划到右第一页
        float absPosition = Math.abs(position - pageOffsetRatio);
        float scaleFactor = Math.max(MIN_SCALE, (1 - absPosition) / 5 + MIN_SCALE);
        float alpha = Math.max(MIN_ALPHA, (1 - absPosition) / 2 + MIN_ALPHA);
        float transY = absPosition * DensityUtils.dp2px(mainActivity, PAGE_OFFSET_DP);
        applyPageStyle(view,scaleFactor,alpha,transY);

        // rlHomeHotFilmBg alpha变化过程
        float transRangePosition = 1 - absPosition;
        if (transRangePosition >= 0 && transRangePosition < 0.5) {
            // 前半程
            float alphaPos = 0.5f - transRangePosition;
            setHotFilmAlpha(2 * alphaPos);
        } else if (absPosition <= 1){
            // 后半程
            float alphaPos = transRangePosition - 0.5f;
            setHotFilmAlpha(2 * alphaPos);
        }
    }

    private void setHotFilmAlpha(float alphaPos) {
        rlHomeHotFilmBg.setAlpha(alphaPos);
        tvHomeHfScore.setAlpha(alphaPos);
    }


    /**
     * 异步加载指定位置影片的模糊背景
     *
     * @param featureIndex 影片位置
     * @param imageCover   图片 url
     */
    private void loadBlurCover(final int featureIndex, final String imageCover) {
        AsyncTask<String, Void, Bitmap> getCoverKeyTask = new AsyncTask<String, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(String... params) {
                return loadBitmap(imageCover);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                if (bitmap != null && isAdded() && rlHomeHotFilmRoot != null) {
                    blurCache.put(featureIndex, bitmap);
                    rlHomeHotFilmRoot.setBackground(new BitmapDrawable(getResources(), bitmap));
                }
            }
        };

        getCoverKeyTask.execute();
    }

    /**
     * Runs 500 ms after fillHotFilms. It turns on transformPage, starts prefetching every cover,
     * and loads the current page's cover if no page selection has done so. Exceptions from that
     * load are ignored.
     */
    final void enableTransform() {
        transformEnabled = true;
        startBlurTask(hotFilms);
        if (loadingCover && !hotFilms.isEmpty()) {
            try {
                loadBlurCover(ivpHotFilm.getCurrentItem(), hotFilms.get(ivpHotFilm.getCurrentItem()).getPicture());
            } catch (Exception e) {
            }
        }
    }

    /**
     * The Glide future's get() blocks the calling thread, so callers use this only inside
     * doInBackground. Any failure, or a missing mainActivity, yields null, which every caller
     * treats as "no cover".
     */
    private Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        if (mainActivity != null) {
            try {
                bitmap = BitmapUtils.blur(com.bumptech.glide.Glide.with(this)
                        .load(url).asBitmap()
                        .dontAnimate()
                        .into(Integer.MIN_VALUE, Integer.MIN_VALUE).get(), 50, false);
            } catch (InterruptedException e) {
                e.printStackTrace();
                bitmap = null;
            } catch (ExecutionException e) {
                e.printStackTrace();
                bitmap = null;
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
            }
        }
        return bitmap;
    }

    /**
     * Any earlier prefetch is cancelled first. The list is copied so that fillHotFilms clearing
     * hotFilms cannot disturb the loop. Each (index, bitmap) pair is published, and
     * onProgressUpdate stores it on the main thread; cancellation is checked between images.
     */
    private void startBlurTask(final List<FilmInfo> films) {
        if (imageTask != null) {
            imageTask.cancel(true);
            imageTask = null;
        }
        AsyncTask<Void, Object, Void> blurTask = new AsyncTask<Void, Object, Void>() {
            private final List<FilmInfo> filmList = new ArrayList<>(films);

            @Override
            protected Void doInBackground(Void... params) {
                for (int i = 0; i < filmList.size() && !isCancelled(); i++) {
                    Bitmap bitmap = loadBitmap(filmList.get(i).getPicture());
                    if (bitmap != null) {
                        publishProgress(i, bitmap);
                    }
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(Object... values) {
                blurCache.put((Integer) values[0], (Bitmap) values[1]);
            }
        };
        imageTask = blurTask.execute();
    }

    /**
     * The scroll position resets to the top whenever fresh content is shown.
     */
    private void showContent() {
        esvHome.setVisibility(View.VISIBLE);
        esvHome.scrollTo(0, 0);
        llHomeReload.setVisibility(View.GONE);
    }

    private void showReload() {
        esvHome.setVisibility(View.GONE);
        llHomeReload.setVisibility(View.VISIBLE);
    }

    private void showHotFilmInfo() {
        rlHomeHotFilmBg.setVisibility(View.VISIBLE);
        tvHomeHfScore.setVisibility(View.VISIBLE);
        tvHomeHfNoData.setVisibility(View.GONE);
    }

    /**
     * The empty state hides the pager and card details and replaces the blurred backdrop with the
     * default background color.
     */
    private void showHotFilmEmpty() {
        rlHomeHotFilmBg.setVisibility(View.GONE);
        tvHomeHfScore.setVisibility(View.GONE);
        tvHomeHfNoData.setVisibility(View.VISIBLE);
        rlHomeHotFilmRoot.setBackgroundColor(ContextCompat.getColor(mainActivity, R.color.home_def_bg));
        ivpHotFilm.setVisibility(View.GONE);
    }

    /**
     * At most five films are kept. Example: seven films keep the first five, and the pager starts
     * on index 1. The cache is cleared before the adapter sees new data, so old blurs never match
     * new indices. loadingCover is set before enableTransform is scheduled, so a quick page
     * selection can take over the cover load.
     */
    private void fillHotFilms(List<FilmInfo> films) {
        if (films != null && !films.isEmpty()) {
            showHotFilmInfo();
            if (hotFilms != null) {
                hotFilms.clear();
            } else {
                hotFilms = new ArrayList<>();
            }
            if (films.size() > 5) {
                for (int i = 0; i < 5; i++) {
                    hotFilms.add(films.get(i));
                }
            } else {
                hotFilms.addAll(films);
            }
            AppPrefs.saveHotFilms(getActivity(), JSON.toJSONString(hotFilms));
            blurCache.clear();
            hotFilmAdapter.setData(hotFilms);
            layoutHotFilmPages();
            loadingCover = true;
            ivpHotFilm.postDelayed(() -> enableTransform(), 500);
            if (hotFilms.size() >= 3) {
                ivpHotFilm.setCurrentItem(VISIBLE_PAGES, false);
            }
            // The score, summary and heads are filled for the current item directly rather than
            // waiting for a page selection callback.
            showHotFilmDetail(ivpHotFilm.getCurrentItem());
            ivpHotFilm.setVisibility(View.VISIBLE);
        } else {
            showHotFilmEmpty();
            Logger.getInstance().error(TAG, "[" + TAG + " - fillHomeHfInfo] films is null!");
        }
    }

    /**
     * This sets the initial look of the first three child views, with the middle one full size and
     * the sides shrunk, faded and lowered, because transformPage is still disabled at this point.
     * With fewer than three children nothing changes.
     */
    private void layoutHotFilmPages() {
        if (ivpHotFilm.getChildCount() >= 3) {
            int offset = DensityUtils.dp2px(mainActivity, PAGE_OFFSET_DP);
            View leftPage = ivpHotFilm.getChildAt(0);
            View currentPage = ivpHotFilm.getChildAt(1);
            View rightPage = ivpHotFilm.getChildAt(2);
            applyPageStyle(leftPage,MIN_SCALE,MIN_ALPHA,offset);
            applyPageStyle(currentPage, 1, 1, 0);
            applyPageStyle(rightPage,MIN_SCALE,MIN_ALPHA,offset);
        }
    }

    private void applyPageStyle(View page,
                                float scale, float alpha, float translationY) {
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(alpha);
        page.setTranslationY(translationY);
    }

    private void showHotFilmDetail(int position) {
        currentFilm = hotFilms.get(position);
        setScoreText(currentFilm.getScore());
        setSummary(currentFilm.getSentence());
        bindDatings(currentFilm);
    }

    /**
     * The count is clamped to three. Example: five datings fill all three heads, while two fill
     * left and middle and hide right.
     */
    private void bindDatings(FilmInfo currentFilm) {
        List<DatingWallInfo> datings = currentFilm.getDatings();
        if (datings == null || datings.isEmpty()) {
            bindDatingHeads(null, null, null);
        } else {
            int dateCount = datings.size();
            if (dateCount >= MAX_DATING_COUNT) {
                dateCount = MAX_DATING_COUNT;
            }
            switch (dateCount) {
                case 1: {
                    bindDatingHeads(datings.get(0), null, null);
                    break;
                }
                case 2: {
                    bindDatingHeads(datings.get(0), datings.get(1), null);
                    break;
                }
                case 3: {
                    bindDatingHeads(datings.get(0), datings.get(1), datings.get(2));
                    break;
                }
            }
        }
    }

    /**
     * Each head shows only with a non-empty image. The placeholder is the boy image when sex is
     * "m" and the girl image otherwise.
     */
    private void bindDatingHeads(DatingWallInfo left, DatingWallInfo middle, DatingWallInfo right) {
        if (left != null && !StringUtils.isEmpty(left.getHead())) {
            rivHomeDateL.setVisibility(View.VISIBLE);
            int def = R.drawable.head_for_gril;
            if ("m".equals(left.getSex())) {
                def = R.drawable.head_for_boy;
            }
            ImageLoader2.displayImage(mainActivity, left.getHead(), rivHomeDateL, def);
        } else {
            rivHomeDateL.setVisibility(View.GONE);
        }
        if (middle != null && !StringUtils.isEmpty(middle.getHead())) {
            rivHomeDateM.setVisibility(View.VISIBLE);
            int def = R.drawable.head_for_gril;
            if ("m".equals(middle.getSex())) {
                def = R.drawable.head_for_boy;
            }
            ImageLoader2.displayImage(mainActivity, middle.getHead(), rivHomeDateM, def);
        } else {
            rivHomeDateM.setVisibility(View.GONE);
        }
        if (right != null && !StringUtils.isEmpty(right.getHead())) {
            rivHomeDateR.setVisibility(View.VISIBLE);
            int def = R.drawable.head_for_gril;
            if ("m".equals(right.getSex())) {
                def = R.drawable.head_for_boy;
            }
            ImageLoader2.displayImage(mainActivity, right.getHead(), rivHomeDateR, def);
        } else {
            rivHomeDateR.setVisibility(View.GONE);
        }
    }

    /**
     * Example: "8.6" shows "8." at 16 dp and "6" at 12 dp. "9" becomes "9.0", and empty becomes
     * "1.0". For "8.", main is set to "8." before ss[1] throws; the exception is logged and feed
     * stays "0", giving "8.0".
     */
    private void setScoreText(String score) {
        String main = "1";  // 小数点前的数字
        String feed = "0";  // 小数点后的数字
        if (!StringUtils.isEmpty(score)) {
            if (score.contains(".")) {
                try {
                    String[] ss = score.split("\\.");
                    if (ss != null && ss.length != 0) {
                        main = ss[0] + ".";
                        feed = ss[1];
                    }
                } catch (Exception e) {
                    Logger.getInstance().error(TAG, e.toString());
                }
            } else {
                main = score + ".";
                feed = "0";
            }
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(main + feed);
        AbsoluteSizeSpan spanFeed = new AbsoluteSizeSpan(16, true);
        ssb.setSpan(spanFeed, 0, main.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan spanMain = new AbsoluteSizeSpan(12, true);
        ssb.setSpan(spanMain, main.length(), main.length() + feed.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvHomeHfScore.setText(ssb);
    }

    /**
     * An empty sentence is replaced by the home_hf_sentance_none string.
     */
    private void setSummary(String summary) {
        if (StringUtils.isEmpty(summary)) {
            tvHomeHfSummary.setText(R.string.home_hf_sentance_none);
        } else {
            tvHomeHfSummary.setText(summary);
        }
    }

    /**
     * A null dating only hides the card. dateFlag "0" sets the bought color and text, while "1"
     * and "2" set their own texts; any other value leaves the previous text. An empty or "m" sex
     * uses the man background, "f" the woman one, and famous "1" shows the star.
     */
    private void bindDatingCard(DatingWallInfo date) {
        if (date == null) {
            llDate.setVisibility(View.GONE);
        } else {
            currentDating = date;
            llDate.setVisibility(View.VISIBLE);

            homeDateName.setText(StringUtils.nullToEmpty(currentDating.getNickname()));

            String age = StringUtils.nullToEmpty(currentDating.getAge());
            homeDateAge.setText(TextUtils.isEmpty(age) ? getString(R.string.secret) : age);

            homeDateFilmName.setText(StringUtils.nullToEmpty(currentDating.getFilmname()));
            homeDateFilmDesc.setText(StringUtils.nullToEmpty(currentDating.getDateNote()));

            String buyState = StringUtils.nullToEmpty(currentDating.getDateFlag());
            if (TextUtils.isEmpty(buyState)) {
                homeDateType.setVisibility(View.GONE);
            } else {
                homeDateType.setVisibility(View.VISIBLE);
                if ("0".equals(buyState)) {
                    homeDateType.setTextColor(getResources().getColor(R.color.ticket_color_buyed));
                    homeDateType.setText(getString(R.string.have_buy));
                } else if ("1".equals(buyState)) {
                    homeDateType.setText(getString(R.string.i_buy));
                } else if ("2".equals(buyState)) {
                    homeDateType.setText(getString(R.string.you_buy));
                }
            }

            String sex = StringUtils.nullToEmpty(currentDating.getSex());
            if (TextUtils.isEmpty(sex) || "m".equals(sex)) {
                homeDateSex.setBackgroundResource(R.drawable.home_bg_man);
            } else if ("f".equals(sex)) {
                homeDateSex.setBackgroundResource(R.drawable.home_bg_woman);
            }

            String star = StringUtils.nullToEmpty(currentDating.getFamous());
            if (TextUtils.isEmpty(star) || "0".equals(star)) {
                homeDateLevel.setVisibility(View.GONE);
            } else if ("1".equals(star)) {
                homeDateLevel.setVisibility(View.VISIBLE);
                homeDateLevel.setBackgroundResource(R.drawable.star_g);
            }

            String head = StringUtils.nullToEmpty(currentDating.getHead());
            if (TextUtils.isEmpty(head)) {
                homeDateHead.setBackgroundResource(R.drawable.nopicture);
            } else {
                int def = R.drawable.head_for_gril;
                if ("m".equals(currentDating.getSex())) {
                    def = R.drawable.head_for_boy;
                }
                ImageLoader2.displayImage(mainActivity, head, homeDateHead, def);
            }
        }
    }

    /**
     * 绑定商家及影院数据
     *
     * @param commendCinemas 影院列表
     * @param commendOdds    自营影院列表
     */
    private void bindCinemas(List<Cinemas> commendCinemas, List<HomeSelfMktCinema> commendOdds) {
        if (commendCinemas != null) {
            HomeCinemasListAdapter listAdapter = new HomeCinemasListAdapter(commendCinemas);
            listAdapter.setOnItemClickListener(this);
            rvCinemasList.setAdapter(listAdapter);
        }
        if (commendOdds != null && !commendOdds.isEmpty()) {
            flSelfmktCinemas.setVisibility(View.VISIBLE);
            bindSelfMktCinemas(commendOdds);
        } else {
            flSelfmktCinemas.setVisibility(View.GONE);
            llHuiXun.setVisibility(View.GONE);
        }
    }

    /**
     * Regular offers come first, then special offers, in one flipper list. Tapping the flipper
     * opens HuiXunActivity for this cinema.
     */
    private void showSelfMktCinema(HomeSelfMktCinema item) {
        if (item != null) {
            List<HomeSelfMktCinema.CinemaOdd> odd = new ArrayList<>();
            odd.addAll(item.getCinemaOdds());
            odd.addAll(item.getCinemaSpecialOdds());
            bindCinemaOdds(odd);
            viewFlipper.setOnClickListener(v -> openHuiXun(item, v));
        }
    }

    private void openHuiXun(HomeSelfMktCinema item, View view) {
        Intent intent = new Intent(getActivity(), HuiXunActivity.class);
        intent.putExtra("cinemaId", item.getCinemaId());
        intent.putExtra("cityCode", AppPrefs.getCityCode(mainActivity));
        intent.putExtra("isPrivateMessage", false);
        intent.putExtra("dateId", "");
        intent.putExtra("isdating", false);
        startActivity(intent);
    }

    // 记录用户点击的Position
    private int selectedTabIndex = 0;

    /**
     * selectedTabIndex changes only when the tapped position differs and the offer list has at
     * least two items.
     */
    @Override
    public void onOddClick(int position, List<HomeSelfMktCinema.CinemaOdd> odds) {
        if (odds != null && selectedTabIndex != position) {
            if (odds.size() >= 2) {
                selectedTabIndex = position;
            }
        }
    }

    /**
     * Opens the tapped cinema's detail and then clears refreshOnResume, like the other navigation
     * paths.
     */
    @Override
    public void onCinemaClick(int position, Cinemas cinema) {
        Intent intent = new Intent(getActivity(), CinemaDetailActivity.class);
        intent.putExtra("cinemaid", cinema.getCinemaId());
        startActivity(intent);
        MainActivity.refreshOnResume = false;
    }

    /**
     * 绑定spiderExclsive
     */
    private void bindSpiderExclusive(HomeSpiderExclusive spider) {
        if (spider != null) {
            if (spider.getRcmdMain() != null) {
                HomeSpiderExclusiveAdapter homeSpiderExclusiveAdapter = new HomeSpiderExclusiveAdapter(mainActivity, spider
                        .getRcmdMain());
                homeSpiderExclusiveAdapter.setOnItemClickListener(this);
                rvSpiderExclusive.setAdapter(homeSpiderExclusiveAdapter);
            }
            if (spider.getRcmdCommon() != null) {
                HomeSpiderRcmdCommonAdapter homeSpiderRcmdCommonAdapter = new HomeSpiderRcmdCommonAdapter(mainActivity,spider.getRcmdCommon());
                homeSpiderRcmdCommonAdapter.setListener(this);
                rvSpiderRcmdCommon.setAdapter(homeSpiderRcmdCommonAdapter);

            }

        }
    }

    /**
     * "&platform=app" is appended only when absent, so a repeated tap never doubles it.
     */
    @Override
    public void onExclusiveClick(int position, HomeSpiderExclusive.HomeSERcmdMain exclusive) {
        String url = exclusive.getRmUrl();
        if (!url.contains("&platform=app")) {
            url += "&platform=app";
        }
        WebViewActivity.start(mainActivity, url, exclusive.getRmTitle(), false);
    }

    /**
     * This applies the same platform suffix rule as the exclusive items before opening the common
     * item's page.
     */
    @Override
    public void onRcmdCommonClick(int position, HomeSpiderExclusive.HomeSERcmdCommon common) {
        String rcUrl = common.getRcUrl();
        if (!rcUrl.contains("&platform=app")) {
            rcUrl += "&platform=app";
        }
        WebViewActivity.start(mainActivity, rcUrl, common.getRcTitle(), false);
    }

    /**
     * 离线数据缓存
     */
    private void loadCachedData() {
        loadCachedEntra();
        loadCachedWap();
    }
    /**
     * A missing or unparsable main cache switches to the reload screen, whose button calls
     * loadHomeData again.
     */
    private void loadCachedEntra() {
        HomeEntraData home = (HomeEntraData) CityParser.parseObject(AppPrefs.getHomeData(mainActivity), HomeEntraData.class);
        if (home != null) {
            bindHomeEntra(home);
        } else {
            showReload();
        }
    }

    private void loadCachedWap() {
        HomeEntraDataWap homeWap = (HomeEntraDataWap) CityParser.parseObject(AppPrefs.getHomeWapData(mainActivity), HomeEntraDataWap.class);
        if (homeWap != null) {
            bindHomeWap(homeWap);
        }
    }

    private void bindHomeEntra(HomeEntraData home) {
        showContent();
        fillHotFilms(home.getHotFilms());
        bindHomeSections(home);
    }

    /**
     * home.getRecentCinemas() is dereferenced directly, so every bound main payload is expected to
     * carry it.
     */
    private void bindHomeSections(HomeEntraData home) {
        // tabs
        bindTabs(home);
        // ads
        bindAdvertise(home.getAdvertiseArray());
        // cinemas
        bindCinemas(home.getRecentCinemas().getCinemas(), home.getSelfMktCinemas());
        // date
        bindDatingCard(home.getDatingInfo());

    }

    private void bindHomeWap(HomeEntraDataWap homeWap) {
        // show
        bindShowContent(homeWap.getRcmdShowings());
        // near
        bindNearContent(homeWap.getRcmdVicinityGoods());
        // spider
        bindSpiderExclusive(homeWap.getSpiderExclusive());

    }

    /**
     * Module "0" and "1" open only when valid is "1". Modules "2" to "5" open regardless of valid.
     * Since each if compares the same module value, at most one screen starts.
     */
    private void openActivityDetail(ActivityDetail detail) {
        String moudle = StringUtils.nullToEmpty(detail.getModule());
        String valid = StringUtils.nullToEmpty(detail.getValid());
        if ("0".equals(moudle) && "1".equals(valid)) {
            Intent intent = new Intent(getActivity(), NoticeModelActivity.class);
            intent.putExtra("addata", detail);
            intent.putExtra("titlepath", currentTitle);
            startActivity(intent);
        }
        if ("1".equals(moudle) && "1".equals(valid)) {
            Intent intent = new Intent(getActivity(), FilmTimeModelActivity.class);
            intent.putExtra("addata", detail);
            intent.putExtra("titlepath", currentTitle);
            startActivity(intent);
        }
        if ("2".equals(moudle)) {
            Intent intent = new Intent(getActivity(), CinameModelActivity.class);
            intent.putExtra("addata", detail);
            intent.putExtra("titlepath", currentTitle);
            startActivity(intent);
        }
        if ("3".equals(moudle)) {
            Intent intent = new Intent(getActivity(), CinameTimeModelActivity.class);
            intent.putExtra("addata", detail);
            intent.putExtra("titlepath", currentTitle);
            startActivity(intent);
        }
        if ("4".equals(moudle)) {
            Intent intent = new Intent(getActivity(), FilmModelActivity.class);
            intent.putExtra("addata", detail);
            intent.putExtra("titlepath", currentTitle);
            startActivity(intent);
        }
        if ("5".equals(moudle)) {
            // HTML5
            String linkUrl = detail.getLinkUrl();
            Intent intent = new Intent(getActivity(), AdvertWebViewActivity.class);
            intent.putExtra("addata", detail);
            intent.putExtra("titlepath", currentTitle);
            intent.putExtra("linkUrl", linkUrl);
            startActivity(intent);
        }
        Logger.getInstance().info("moudle", moudle);
    }

    /**
     * The JSON is saved before binding so the offline path replays the latest payload. A null
     * payload only hides loading and leaves the screen as it was.
     */
    public void onHomeLoaded(HomeEntraData home) {
        if (home == null) {
            hideLoading(rootView);
            Logger.getInstance().error(TAG, "[" + TAG + " - onLoadSucGetHome] data is null!");
        } else {
            AppPrefs.saveHomeData(mainActivity, JSON.toJSONString(home));
            bindHomeEntra(home);
            hideLoading(rootView);
        }
    }

    /**
     * A failed main request falls back to the cached main payload, or to the reload screen when
     * none is cached.
     */
    public void onHomeLoadFailed(Object errMsg) {
        hideLoading(rootView);
        loadCachedEntra();
    }

    /**
     * Loading is hidden as soon as the wap answer arrives. A non-null answer is cached before
     * binding.
     */
    public void onWapLoaded(HomeEntraDataWap homeWap) {
        hideLoading(rootView);
        if (homeWap == null) {
            Logger.getInstance().error(TAG, "[" + TAG + " - onLoadSuccessful] user is empty!");
        } else {
            AppPrefs.saveHomeWapData(mainActivity, JSON.toJSONString(homeWap));
            bindHomeWap(homeWap);
        }
    }

    public void onWapLoadFailed(Object errMsg) {
        hideLoading(rootView);
        loadCachedWap();
    }

    /**
     * A non-empty list stores the codes and styles the button red with white text. A null or empty
     * list styles it grey and leaves ticketCodes as it was.
     */
    public void onTicketCodesLoaded(TicketCodeList tcList) {
        if (tcList == null) {
            Logger.getInstance().error(TAG, "[" + TAG + " - TicketCodeList] user is empty!");
        } else if (tcList.getConfirmationList() != null && tcList.getConfirmationList().size() > 0) {
            ticketCodes=tcList.getConfirmationList();
            llHomeHeadTicket.setBackgroundResource(R.drawable.btn_bg_ea4940);
            tvTicket.setTextColor(getActivity().getResources().getColor(R.color.color_ffffff));
        } else {
            llHomeHeadTicket.setBackgroundResource(R.drawable.btn_bg_gray);
            tvTicket.setTextColor(getActivity().getResources().getColor(R.color.color_999999));
        }
    }

    public void onTicketLoadFailed(Object errMsg) {
        hideLoading(rootView);
    }

    /**
     * The detail opens only when from equals HTTP 200 and the detail's result is "0".
     */
    public void onActivityDetailLoaded(ActivityDetail detail, int from) {
        if (HttpURLConnection.HTTP_OK == from) {
            if (detail != null && "0".equals(detail.getResult())) {
                openActivityDetail(detail);
            }
        }
    }
}
