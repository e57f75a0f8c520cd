/*
 * Shows the detail screen for one film: it reads the film and its type ("h" or "f") from the
 * launching Intent, fills the header views and hosts one of several content fragments below a tab
 * bar. The tab bar exists twice, once inside the scrolling header and once pinned near the top,
 * and two TabViewHolder instances keep their selection in step. Scroll callbacks from
 * ObservableScrollView move the pinned tabs, fade the title bar from transparent to white and
 * trigger title animations through messages to a Handler. Popups let a logged-in user post an
 * evaluation, vote up or down (mirrored in a local FilmEvaService record per film and user),
 * share, or for "f" films set or cancel a release notice, each through MainApplication's request
 * util.
 */
package com.welratec.film;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.entity.FilmCommentList;
import com.welratec.film.entity.FilmInfo;
import com.welratec.film.fragment.BarrageFragment;
import com.welratec.film.fragment.NewActivityListFragment;
import com.welratec.film.fragment.RecommendFragment;
import com.welratec.film.fragment.StoryIntroduceFragment;
import com.welratec.film.sqlite.FilmEvaService;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.PixelUtil;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.film.view.ObservableScrollView;
import com.welratec.film.view.StatusTabLayout;
import com.welratec.lib.logger.SpiderLogger;
import com.welratec.lib.share.ShareUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the ObservableScrollView's Callbacks and OnBorderListener, so scroll offset,
 * bottom-border and move events arrive here; views that register `this` as click listener are
 * dispatched in onClick, which ends by passing the click on to BaseActivity.
 */
public class NewFilmInfoActivity extends BaseActivity implements ObservableScrollView.Callbacks, ObservableScrollView.OnBorderListener {
    public static final String TAG = "NewFilmInfoActivity";
    /**
     * 电影信息
     */
    private FilmInfo filmInfo;
    /**
     * Selection state for the tab bar copy inside the scrolling header; selectTab updates this
     * holder and topTabHolder together so both copies highlight the same tab.
     */
    private TabViewHolder headTabHolder;
    /**
     * Selection state for the pinned copy of the tab bar found under R.id.topTabHost.
     */
    private TabViewHolder topTabHolder;
    private TextView title_textView;
    private View headerTabView;
    public ObservableScrollView mObservableScrollView;
    private View topTabView, headerTabHost;
    private TextView filmRank_textView;
    private ImageView img_back;
    private ImageView img_share;
    private ImageView tabSpec_imageView;
    private ImageView tabPraise_imageView;
    private TextView filmName_textView;
    private TextView filmTimeType_textView;
    private TextView filmNameEng_textView;
    private TextView filmScore_textView;
    private ImageView evalution_imageView;
    private TextView filmEvaluation_textView;
    private TextView filmDescription_textView;
    private FilmCommentList filmCommentList;
    /**
     * Notice keys (film id followed by "s" or "m") changed in this screen; after each successful
     * set or cancel the whole list is written back through SharedPreferencesUtil.saveNoticeFilmId.
     */
    private List<String> filmidList = new ArrayList<String>();
    private PtrClassicFrameLayout ptrFrameLayout;
    private PopupWindow specPop;
    /**
     * Saved notice key for this film, or "" when there is none; initData compares it with filmId +
     * "m" and filmId + "s" to pick the button text and noticeType.
     */
    private String noticeId = "";
    private Fragment recommendFragment;
    private Fragment activityListFragment;
    private Fragment storyFragment;
    private Fragment barrageFragment;
    private TextView buyTicket_button;
    /**
     * Fragment currently shown in content_framelayout; switchContent hides it before showing the
     * next one, so initData has to set it before the first tab click.
     */
    private Fragment contentFragment;
    private ImageView share_imageView;
    private PopupWindow sharePop;
    private ImageView filmStill_imageView;
    private ImageView filmPoster_imageView;
    private PopupWindow guidePop;
    private TextView edition_textView;
    private LinearLayout newTitle;
    /**
     * Blends between opaque white and transparent for the title bar background in onScrollChanged.
     */
    private ArgbEvaluator evaluator = new ArgbEvaluator();
    private LinearLayout praiseLinearLayout;
    private ImageView praiseImageView;
    private TextView praise_textView;
    private LinearLayout dispriseLinearLayout;
    private ImageView dispriseImageView;
    private TextView despraise_textView;
    /**
     * Evaluation code sent by submitComment; "5" matches evaluation5, the option preselected when
     * the spec popup is built.
     */
    private String flag = "5";
    /**
     * Default evaluation text sent when the user leaves the edit box in the spec popup empty.
     */
    private String content = "";
    /**
     * Up-vote total, seeded from filmInfo.getPositive() when the praise popup is first built and
     * then adjusted locally by goodBadEva after each successful vote request.
     */
    private int grantCount = 0;
    /**
     * Down-vote total, seeded from filmInfo.getNegative() the same way as grantCount.
     */
    private int denyCount = 0;
    /**
     * Id of the tab last chosen by a click; clicks on the same id are ignored. It starts at 0,
     * which matches no tab id, so the first click on any tab goes through.
     */
    private int selectedId;
    /**
     * Carries the outcome of sendComment's onSuccess or onFailure into its onFinish, where the
     * vote is applied to the UI.
     */
    private boolean requestSuccess;
    private PopupWindow praisePop;
    private String filmType;
    private RelativeLayout bottomLinearLayout;
    private String filmId;
    /**
     * Measured natural width of the tab_comment icon, used with left_margin to space the two icons
     * of the bottom bar.
     */
    private int width_tab;
    private int left_margin;
    /**
     * Latest scroll offset reported by the scroll view; exposed through getScrollHeight.
     */
    private double scrollHeight;
    /**
     * Scroll offset at which the header tab bar pins; computed on the first onScrollChanged and 0
     * before that.
     */
    private double tabHostHeight;
    /**
     * Makes onScrollChanged compute tabHostHeight only once, on its first call, which the layout
     * listener set in initView triggers.
     */
    private boolean isRecord = false;
    /**
     * True when launched with the "fromwap" extra; back() then finishes differently.
     */
    private boolean fromwap;
    /**
     * Soft-keyboard height estimated by the layout listener in initSpecPopup, used to lift the
     * evaluation popup above the keyboard.
     */
    private int keyBoardHeight = 0;
    /**
     * Which notice is active: 0 none, 1 the "s" notice chosen with the sure button, 2 the "m"
     * notice that needs a phone number; onClick uses it to pick the type passed to cancelnotice.
     */
    private int noticeType;
    private FrameLayout frameLayout;
    private String fromClass;

    /**
     * Pin offset for the tab bar, 0 until the first scroll callback has computed it.
     */
    public double getTabHostHeight() {
        return tabHostHeight;
    }

    public double getScrollHeight() {
        return scrollHeight;
    }

    public FilmCommentList getFilmCommentList() {
        return filmCommentList;
    }

    public void setFilmCommentList(FilmCommentList filmCommentList) {
        this.filmCommentList = filmCommentList;
    }

    public FilmInfo getFilmInfo() {
        return filmInfo;
    }

    public void setFilmInfo(FilmInfo filmInfo) {
        this.filmInfo = filmInfo;
    }

    private FilmEvaService filmEvaService;

    public Fragment getContentFragment() {
        return contentFragment;
    }

    public void setContentFragment(Fragment contentFragment) {
        this.contentFragment = contentFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_filminfo_layout);
        // Launch extras: "fromwap", "data" holding a serialized FilmInfo, "type" ("h" showing now,
        // "f" coming soon), "fromClass", and "filmId" as a fallback when no FilmInfo is passed.
        fromwap = getIntent().getBooleanExtra("fromwap", false);
        filmInfo = (FilmInfo) getIntent().getSerializableExtra("data");
        filmType = getIntent().getStringExtra("type");
        fromClass = getIntent().getStringExtra("fromClass");
        // Without a FilmInfo the id comes from the "filmId" extra; initData then fills nothing
        // because it returns early on null.
        if (filmInfo == null) {
            filmId = getIntent().getStringExtra("filmId");
        } else {
            filmId = filmInfo.getFilmId();
        }
        // Looks up stored notice keys for the "m" and "s" variants of this film; when both are
        // present the "s" value wins because it is assigned last.
        String mnotice = SharedPreferencesUtil.getNoticeFilmId(NewFilmInfoActivity.this, filmId + "m");
        String snotice = SharedPreferencesUtil.getNoticeFilmId(NewFilmInfoActivity.this, filmId + "s");
        if (!TextUtils.isEmpty(mnotice)) {
            noticeId = mnotice;
        }
        if (!TextUtils.isEmpty(snotice)) {
            noticeId = snotice;
        }
        // Keeps noticeId a non-null string for the isEmpty and equals checks in initData.
        if (noticeId == null) {
            noticeId = "";
        }
        // Order matters: initView binds the views and computes icon margins, intTabHost wires both
        // tab bar copies and sets their initial highlight, and initData needs those bound views
        // and sets contentFragment, which later tab switches hide.
        initView();
        intTabHost(topTabView);
        intTabHost(headerTabView);
        initData(filmInfo);
        // The title stays hidden until scrolling passes tabHostHeight; handler message 1 then
        // scales it in and makes it visible.
        title_textView.setVisibility(View.INVISIBLE);
        frameLayout = (FrameLayout) findViewById(R.id.root_layout);

        // On recreation, a fragment stored in the restore bundle under "mContent" is fetched into
        // recommendFragment.
        if (savedInstanceState != null) {
            recommendFragment = getSupportFragmentManager().getFragment(savedInstanceState, "mContent");
        }
        // First visit to a showing-now film: message 5 opens the guide popup after 500 ms;
        // dismissing the guide posts message 6, which starts a pull refresh that clears the
        // first-visit flag.
        if (SharedPreferencesUtil.getFirstInfo(this)) {
            if ("h".equals(filmType)) {
                handler.sendEmptyMessageDelayed(5, 500);
            }
        }
    }

    private void initView() {
        img_back = (ImageView) findViewById(R.id.back_image);
        img_share = (ImageView) findViewById(R.id.share_image);
        filmEvaService = FilmEvaService.getInstance(this);
        mObservableScrollView = (ObservableScrollView) findViewById(R.id.scroll_view);
        mObservableScrollView.setCallbacks(this);
        mObservableScrollView.setOnBorderListener(this);
        topTabView = findViewById(R.id.topTabHost);
        headerTabView = findViewById(R.id.header);
        headerTabHost = findViewById(R.id.headerTabHost);
        // Re-runs onScrollChanged with the current offset after every layout pass, so the pinned
        // tabs and title bar colour are right before any scrolling; the first run also fixes
        // tabHostHeight once views have their positions.
        mObservableScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScrollChanged(mObservableScrollView.getScrollY());
            }
        });
        title_textView = (TextView) findViewById(R.id.tv_title);
        // Tag 0 means the title is hidden and 1 that it is shown; onScrollChanged flips it so
        // handler messages 1 and 2 are sent only when the threshold is crossed.
        title_textView.setTag(0);
        filmRank_textView = (TextView) findViewById(R.id.film_rank);
        share_imageView = (ImageView) findViewById(R.id.share_image);
        edition_textView = (TextView) findViewById(R.id.max_textview);
        filmScore_textView = (TextView) findViewById(R.id.tv_film_score);
        tabSpec_imageView = (ImageView) findViewById(R.id.tab_comment);
        tabPraise_imageView = (ImageView) findViewById(R.id.tab_praise);
        filmName_textView = (TextView) findViewById(R.id.new_film_name);
        filmTimeType_textView = (TextView) findViewById(R.id.time_type);
        filmStill_imageView = (ImageView) findViewById(R.id.film_still);
        filmPoster_imageView = (ImageView) findViewById(R.id.film_poster);
        filmNameEng_textView = (TextView) findViewById(R.id.film_name_eng);
        evalution_imageView = (ImageView) findViewById(R.id.evalution_image);
        bottomLinearLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        filmEvaluation_textView = (TextView) findViewById(R.id.film_evaluation);
        filmDescription_textView = (TextView) findViewById(R.id.film_description);
        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.pcfl_store_house);
        edition_textView = (TextView) findViewById(R.id.max_textview);
        buyTicket_button = (TextView) findViewById(R.id.buy_button);
        newTitle = (LinearLayout) findViewById(R.id.new_title);
        // Measures the icon with UNSPECIFIED specs to get its natural width before layout.
        // Example: 1080 px screen and 120 px icon give left_margin (540 - 240) / 3 = 100, so
        // tab_comment starts at 100 and tab_praise at 2 * 100 + 120 = 320, leaving three equal 100
        // px gaps in the left half.
        if (width_tab == 0) {
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            tabSpec_imageView.measure(w, h);
            width_tab = tabSpec_imageView.getMeasuredWidth();
            left_margin = (int) ((DeviceInfo.getScreentWidth(this) / 2.0 - width_tab * 2) / 3.0);
        }
        RelativeLayout.LayoutParams tabSpecParams = (RelativeLayout.LayoutParams) tabSpec_imageView.getLayoutParams();
        tabSpecParams.leftMargin = left_margin;
        tabSpec_imageView.setLayoutParams(tabSpecParams);
        RelativeLayout.LayoutParams tabPraiseParams = (RelativeLayout.LayoutParams) tabPraise_imageView.getLayoutParams();
        tabPraiseParams.leftMargin = left_margin * 2 + width_tab;
        tabPraise_imageView.setLayoutParams(tabPraiseParams);
        buyTicket_button.setOnClickListener(this);
        tabSpec_imageView.setOnClickListener(this);
        tabPraise_imageView.setOnClickListener(this);
        findViewById(R.id.back_image).setOnClickListener(this);
        share_imageView.setOnClickListener(this);
        // Pull-to-refresh is used as a gesture, not to reload data: what a pull does depends on
        // the first-visit flag.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After the first visit, a pull opens ImageShowActivity with every still, but only
                // when getPictures holds a comma, that is more than one URL; a single picture or
                // none opens nothing.
                if (!SharedPreferencesUtil.getFirstInfo(NewFilmInfoActivity.this)) {
                    ptrFrameLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrFrameLayout.refreshComplete();
                            if (filmInfo != null && !TextUtils.isEmpty(filmInfo.getPictures()) && filmInfo.getPictures().contains(",")) {
                                String[] pictures = filmInfo.getPictures().split(",");
                                Intent intent = new Intent(NewFilmInfoActivity.this, ImageShowActivity.class);
                                intent.putExtra("imageUrls", pictures);
                                intent.putExtra("filmname", StringUtil.formatString(filmInfo.getFilmName()));
                                startActivity(intent);
                                overridePendingTransition(R.anim.film_in, R.anim.film_out);
                            }
                        }
                    }, 5);
                } else {
                    // During the first visit (the pull started by handler message 6 after the
                    // guide), the pull just finishes after one second and clears the flag, so
                    // later pulls open the gallery.
                    ptrFrameLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrFrameLayout.refreshComplete();
                            SharedPreferencesUtil.saveFirstFilmInfo(NewFilmInfoActivity.this, false);
                        }
                    }, 1000);
                }

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    /**
     * Fills the header from filmInfo and shows the fragment for the film type; with a null
     * filmInfo nothing is drawn and contentFragment stays unset.
     */
    private void initData(FilmInfo filmInfo) {
        if (filmInfo != null) {
            filmName_textView.setText(StringUtil.formatString(filmInfo.getFilmName()));
            filmNameEng_textView.setText(StringUtil.formatString(filmInfo.getEnglishName()));
            filmScore_textView.setText(StringUtil.formatString(filmInfo.getScore()));
            // Duration goes through calculationTime, which already ends in "/", then is joined
            // with language and catalog through the film_timetype format.
            filmTimeType_textView.setText(getString(R.string.film_timetype, calculationTime(StringUtil.formatString(filmInfo.getDuration())), StringUtil.formatString(filmInfo.getLanguage()), StringUtil.formatString(filmInfo.getCatalog())));
            // INVISIBLE keeps the line's space in the layout, unlike the GONE used for the edition
            // label below.
            if (TextUtils.isEmpty(StringUtil.formatString(filmInfo.getSentence()))) {
                filmDescription_textView.setVisibility(View.INVISIBLE);
            } else {
                filmDescription_textView.setVisibility(View.VISIBLE);
                filmDescription_textView.setText(StringUtil.formatString(filmInfo.getSentence()));
            }
            if (TextUtils.isEmpty(filmInfo.getEdition())) {
                edition_textView.setVisibility(View.GONE);
            } else {
                edition_textView.setVisibility(View.VISIBLE);
                edition_textView.setText(StringUtil.formatString(filmInfo.getEdition()));
            }
            // Rank and recommendation strings are passed through Html.fromHtml, so markup in the
            // film_rowpiece and film_looking resources is rendered.
            filmRank_textView.setText(Html.fromHtml(getString(R.string.film_rowpiece, StringUtil.formatString(filmInfo.getRank()))));
            filmEvaluation_textView.setText(Html.fromHtml(getString(R.string.film_looking, StringUtil.formatString(filmInfo.getRecommend()), StringUtil.formatString(filmInfo.getCommentDesc()))));

            // Status codes map to icons as 1 to evaluation_2, 2 to 3, 3 to 4, 4 to 1 and 5 to 5,
            // the same numbering the spec popup sends (evaluation1 sends "4"); any other value
            // leaves the layout's default image.
            String commentStatus = StringUtil.formatString(filmInfo.getCommentStatus());
            if (commentStatus.equals("1")) {
                evalution_imageView.setImageResource(R.drawable.icon_evaluation_2);
            } else if (commentStatus.equals("2")) {
                evalution_imageView.setImageResource(R.drawable.icon_evaluation_3);
            } else if (commentStatus.equals("3")) {
                evalution_imageView.setImageResource(R.drawable.icon_evaluation_4);
            } else if (commentStatus.equals("4")) {
                evalution_imageView.setImageResource(R.drawable.icon_evaluation_1);
            } else if (commentStatus.equals("5")) {
                evalution_imageView.setImageResource(R.drawable.icon_evaluation_5);
            }
            // The poster prefers getPicture and falls back to getPictureforphone when it is empty.
            ImageLoader.getInstance().displayImage(TextUtils.isEmpty(filmInfo.getPicture()) ? filmInfo.getPictureforphone() : filmInfo.getPicture(), filmPoster_imageView, DisplayImageOptionsUtil.getImageOptions());
            // Coming-soon film: the story fragment receives the film under "data", and the buy
            // button becomes a notice button whose text and noticeType depend on the saved
            // noticeId.
            if ("f".equals(filmType)) {
                if (storyFragment == null || !storyFragment.isAdded()) {
                    storyFragment = new StoryIntroduceFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", filmInfo);
                    storyFragment.setArguments(bundle);
                }

                getSupportFragmentManager().beginTransaction().replace(R.id.content_framelayout, storyFragment).commit();
                contentFragment = storyFragment;
                buyTicket_button.setBackgroundColor(getResources().getColor(R.color.despise_pressed));
                // Example: filmId "123" with noticeId "123s" shows the cancel text and sets
                // noticeType 1; "123m" sets 2; any other key shows film_up_botton and resets
                // noticeType to 0.
                if (!TextUtils.isEmpty(noticeId)) {
                    if (noticeId.equals(filmId + "m") || noticeId.equals(filmId + "s")) {
                        buyTicket_button.setText(getString(R.string.cancel_film_notice));
                        if ((filmId + "m").equals(noticeId)) {
                            noticeType = 2;
                        } else if ((filmId + "s").equals(noticeId)) {
                            noticeType = 1;
                        }
                    } else {
                        buyTicket_button.setText(getString(R.string.film_up_botton));
                        noticeType = 0;
                    }
                } else {
                    buyTicket_button.setText(getString(R.string.film_up_botton));
                    noticeType = 0;
                }
            } else if ("h".equals(filmType)) {
                buyTicket_button.setText(getString(R.string.ticket_choose));
                if (recommendFragment == null) {
                    recommendFragment = new RecommendFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("filmId", StringUtil.formatString(filmInfo.getFilmId()));
                    bundle.putSerializable("filmName", StringUtil.formatString(filmInfo.getFilmName()));
                    recommendFragment.setArguments(bundle);
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.content_framelayout, recommendFragment).commit();
                contentFragment = recommendFragment;
            }
            // The still uses the first URL of the comma list; an empty list splits into one empty
            // string, so pictures[0] exists and the code falls back to getPicture, then
            // getPictureforphone.
            String[] pictures = StringUtil.formatString(filmInfo.getPictures()).split(",");
            String picUrl = pictures[0];

            if (TextUtils.isEmpty(picUrl)) {
                if (!TextUtils.isEmpty(filmInfo.getPicture())) {
                    picUrl = filmInfo.getPicture();
                } else {
                    picUrl = filmInfo.getPictureforphone();
                }
            }
            ImageLoader.getInstance().displayImage(picUrl, filmStill_imageView, DisplayImageOptionsUtil.getImageOptions());
            // Outside the first visit, message 3 starts the slow zoom on the still one second
            // later.
            if (!SharedPreferencesUtil.getFirstInfo(NewFilmInfoActivity.this)) {
                handler.sendEmptyMessageDelayed(3, 1000);
            }

            // The local vote record for this film and user picks the praise tab icon: up, down or
            // neutral.
            String flag = filmEvaService.find(filmId, SharedPreferencesUtil.getUserId(this));
            if (flag.equals("goodEva")) {
                tabPraise_imageView.setImageResource(R.drawable.btn_praise_h);
            } else if (flag.equals("badEva")) {
                tabPraise_imageView.setImageResource(R.drawable.btn_despise_h);
            } else {
                tabPraise_imageView.setImageResource(R.drawable.btn_tab_praise_n);
            }
        }
    }

    /**
     * 计算电影时长
     *
     * @param duration
     */
    private String calculationTime(String duration) {
        // Turns a minute count into display text. Example: "125" gives h = 2 and m = 5, padded to
        // "05", so the text is 2, the hours label, 05, the minutes label and "/"; "45" gives
        // "45/". An empty or non-numeric value is logged and yields "".
        String s = "";
        if (TextUtils.isEmpty(duration)) {
            s = "";
        } else {
            try {
                int allTime = Integer.parseInt(duration);
                int h = allTime / 60;
                int m = allTime % 60;
                String minute = String.valueOf(m);
                if (minute.length() == 1) {
                    minute = "0" + minute;
                }
                if (h == 0) {
                    s = minute + "/";
                } else {
                    s = h + "小时" + minute + "分钟" + "/";
                }
            } catch (Exception e) {
                SpiderLogger.getLogger().e(TAG, e.toString());
            }
        }
        return s;
    }


    @Override
    public void onClick(View v) {
        // Login gates both the evaluation and vote popups; without login the tab icons open
        // LoginActivity instead.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.back_image:
                back();
                break;
            case R.id.tab_comment:
                if (SharedPreferencesUtil.isLogin(this)) {
                    initSpecPopup(tabSpec_imageView);
                } else {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tab_praise:
                if (SharedPreferencesUtil.isLogin(this)) {
                    initPraisePopup(tabPraise_imageView);
                } else {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.buy_button:
                // For coming-soon films the button text tells whether a notice exists:
                // film_up_botton opens the notice dialog, any other text cancels the notice of the
                // type held in noticeType, and noticeType 0 does nothing.
                if ("f".equals(filmType)) {
                    if (getString(R.string.film_up_botton).equals(buyTicket_button.getText().toString().trim())) {
                        noticeDialog(filmInfo);
                    } else {//只要不是立即上映，都可以取消推送提醒
                        if (noticeType == 1) {
                            cancelnotice(filmInfo, "", "s");
                        } else if (noticeType == 2) {
                            cancelnotice(filmInfo, "", "m");
                        }
                    }
                } else {
                    // For showing-now films the button opens BuyCinemaActivity with the film id
                    // and name; this branch reads filmInfo, so it must be non-null.
                    intent = new Intent(this, BuyCinemaActivity.class);
                    intent.putExtra("filmId", filmId);
                    intent.putExtra("filmName", filmInfo.getFilmName());
                    startActivity(intent);
                }
                break;
            case R.id.share_image:
                showSharePop();
                break;
            // praise_lay and despise_lay are registered in initPraisePopup; the share ids below
            // are registered in showSharePop and map to share types 0 to 4.
            case R.id.praise_lay:
                setPraise(1);
                break;
            case R.id.despise_lay:
                setPraise(0);
                break;
            case R.id.wx_imageview:
                share(0);
                break;
            case R.id.pyq_imageview:
                share(1);
                break;
            case R.id.xl_imageview:
                share(2);
                break;
            case R.id.qq_imageview:
                share(3);
                break;
            case R.id.zone_imageview:
                share(4);
                break;
            case R.id.cancel_textview:
                sharePop.dismiss();
                break;
        }
        // Every click, handled here or not, is also passed to BaseActivity.onClick.
        super.onClick(v);
    }

    /**
     * 构建分享内容
     * #影片名# + 评分
     */
    private String setShowContent() {
        // Builds the share text from the film name as a hashtag, the score and the one-line
        // sentence; without a sentence, or without a film, a fixed slogan and link stand in.
        return filmInfo != null ? (TextUtils.isEmpty(filmInfo.getSentence()) ? "#" + filmInfo.getFilmName() + "#" + filmInfo.getScore() + "分 “ 一句话评价电影（要求无节操无底线）” 随时随地订票选座 \nhttp://film.movietickets.example【票友电影票】" : "#" + filmInfo.getFilmName() + "#" + filmInfo.getScore() + "分" + "\"" + filmInfo.getSentence() + "\"" + "随时随地订票选座\n" + getResources().getString(R.string.share_url)) : " “ 一句话评价电影（要求无节操无底线）” 随时随地订票选座 \nhttp://film.movietickets.example【票友电影票】";
    }

    /**
     * 构建分享地址
     *
     * @return wapFilmUrl
     */
    private String setShowUrl() {
        // Uses the film's wap page when present, otherwise a fixed app download page.
        return filmInfo != null ? (TextUtils.isEmpty(filmInfo.getWapFilmUrl()) ? "http://a.app.qq.com/o/simple.jsp?pkgname=com.welratec.film" : filmInfo.getWapFilmUrl()) : "http://a.app.qq.com/o/simple.jsp?pkgname=com.welratec.film";
    }

    /**
     * Reads filmInfo directly, so it needs a non-null film. A missing phone picture is replaced by
     * the app logo's resource id as a string, and nothing is shared without a network.
     */
    private void share(int type) {
        String wap = setShowUrl();
        String logo = filmInfo.getPictureforphone();
        String title = StringUtil.formatString(filmInfo.getFilmName());
        String content = setShowContent();
        if (StringUtil.isEmpty(logo)) {
            logo = String.valueOf(R.drawable.applogo);
        }
        if (DeviceInfo.isNetAvailable(this)) {
            ShareUtil.getInstance().share(this, type, title, content, logo, wap);
        } else {
            toast(R.string.no_net);
        }
    }

    /**
     * 点赞或者踩
     *
     * @param type
     */
    private void setPraise(int type) {
        if (SharedPreferencesUtil.isLogin(this)) {
            String flag = filmEvaService.find(filmId, SharedPreferencesUtil.getUserId(this));
            if (1 == type) {
                if (flag.equals("")) {
                    sendComment("1", "1", praise_textView, despraise_textView);
                } else if (flag.equals("goodEva")) {
                    sendComment("0", "1", praise_textView, despraise_textView);
                } else if (flag.equals("badEva")) {
                    sendComment("1", "1", praise_textView, despraise_textView);
                }
            } else if (type == 0) {
                if (flag.equals("")) {
                    sendComment("1", "0", praise_textView, despraise_textView);
                } else if (flag.equals("badEva")) {
                    sendComment("0", "0", praise_textView, despraise_textView);
                } else if (flag.equals("goodEva")) {
                    sendComment("1", "0", praise_textView, despraise_textView);
                }
            }

        } else {
            Intent intent = new Intent(NewFilmInfoActivity.this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Wires one container of tabs; it is called for both copies and rebuilds both holders on each
     * call. Coming-soon films hide t1 and t4, leaving the story and activity tabs.
     */
    private void intTabHost(View tabcontainer) {
        topTabHolder = new TabViewHolder(topTabView);
        headTabHolder = new TabViewHolder(headerTabView);
        StatusTabLayout statusTabLayout1 = (StatusTabLayout) tabcontainer.findViewById(R.id.t1);
        StatusTabLayout statusTabLayout2 = (StatusTabLayout) tabcontainer.findViewById(R.id.t2);
        StatusTabLayout statusTabLayout3 = (StatusTabLayout) tabcontainer.findViewById(R.id.t3);
        StatusTabLayout statusTabLayout4 = (StatusTabLayout) tabcontainer.findViewById(R.id.t4);
        if ("f".equals(filmType)) {
            statusTabLayout1.setVisibility(View.GONE);
            statusTabLayout4.setVisibility(View.GONE);
        } else if ("h".equals(filmType)) {
            statusTabLayout1.setVisibility(View.VISIBLE);
            statusTabLayout4.setVisibility(View.VISIBLE);
        }
        // Shared by all four tabs: a click on the selected tab does nothing, otherwise both copies
        // are highlighted and the content fragment is swapped.
        View.OnClickListener tabClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id != selectedId) {
                    selectTab(id);
                    switch (id) {
                        case R.id.t1:
                            // A fragment that is missing or not added is created fresh; its
                            // isAdded result then tells switchContent to add it or only show it.
                            if (recommendFragment == null || !recommendFragment.isAdded()) {
                                recommendFragment = new RecommendFragment();
                            }
                            switchContent(recommendFragment, recommendFragment.isAdded());
                            break;
                        case R.id.t2:
                            NewFilmInfoActivity.this.switchStory(id);
                            break;
                        case R.id.t3:
                            if (activityListFragment == null || !activityListFragment.isAdded()) {
                                activityListFragment = new NewActivityListFragment();
                            }
                            switchContent(activityListFragment, activityListFragment.isAdded());
                            break;
                        case R.id.t4:
                            if (barrageFragment == null || !barrageFragment.isAdded()) {
                                barrageFragment = new BarrageFragment();
                            }
                            switchContent(barrageFragment, barrageFragment.isAdded());
                            break;
                    }
                    selectedId = id;
                }
            }
        };
        statusTabLayout1.setOnClickListener(tabClickListener);
        statusTabLayout2.setOnClickListener(tabClickListener);
        statusTabLayout3.setOnClickListener(tabClickListener);
        statusTabLayout4.setOnClickListener(tabClickListener);
        // The initial highlight matches the fragment initData shows: story for "f", recommend for
        // "h".
        if ("f".equals(filmType)) {
            selectTab(R.id.t2);
        } else if ("h".equals(filmType)) {
            selectTab(R.id.t1);
        }
    }

    /**
     * Highlights the given tab in both copies and shows the story fragment, reusing it when it is
     * already added.
     */
    public void switchStory(int id) {
        selectTab(id);
        if (storyFragment == null || !storyFragment.isAdded()) {
            storyFragment = new StoryIntroduceFragment();
        }
        switchContent(storyFragment, storyFragment.isAdded());
    }

    /**
     * 设置选中效果
     *
     * @param selectedId
     */
    private void selectTab(int selectedId) {
        topTabHolder.selectTab(selectedId);
        headTabHolder.selectTab(selectedId);
    }

    /**
     * Holds the four tab layouts of one tab bar copy keyed by view id, plus that copy's own
     * selected id.
     */
    class TabViewHolder {
        StatusTabLayout tabLayout1, tabLayout2, tabLayout3, tabLayout4;
        SparseArray<StatusTabLayout> tabMap;
        int selectedId;

        public TabViewHolder(View tabcontainer) {
            tabLayout1 = (StatusTabLayout) tabcontainer.findViewById(R.id.t1);
            tabLayout2 = (StatusTabLayout) tabcontainer.findViewById(R.id.t2);
            tabLayout3 = (StatusTabLayout) tabcontainer.findViewById(R.id.t3);
            tabLayout4 = (StatusTabLayout) tabcontainer.findViewById(R.id.t4);
            tabMap = new SparseArray<StatusTabLayout>();
            tabMap.put(R.id.t1, tabLayout1);
            tabMap.put(R.id.t2, tabLayout2);
            tabMap.put(R.id.t3, tabLayout3);
            tabMap.put(R.id.t4, tabLayout4);
        }

        /**
         * Clears the previous tab and marks the new one; the initial selectedId 0 finds no entry,
         * so the first call only selects. Repeated ids are ignored.
         */
        private void selectTab(int id) {
            if (selectedId != id) {
                StatusTabLayout tab = tabMap.get(selectedId);
                if (tab != null) {
                    tab.setSelectStatus(false);
                }
                tab = tabMap.get(id);
                if (tab != null) {
                    tab.setSelectStatus(true);
                }
                selectedId = id;
            }
        }
    }

    /**
     * Hides the current fragment, then adds a new one or shows an existing one; contentFragment
     * must be non-null here. Adding uses commit, showing uses commitAllowingStateLoss.
     */
    public void switchContent(Fragment fragment, boolean isAdded) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!isAdded) {
            ft.hide(contentFragment).add(R.id.content_framelayout, fragment).commit();
        } else {
            ft.hide(contentFragment).show(fragment).commitAllowingStateLoss();
        }
        contentFragment = fragment;

    }


    @Override
    public void onScrollChanged(int scrollY) {
        scrollHeight = scrollY;
        if (!isRecord) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Pin point: top of the pinned tab bar minus the header height, less 25 dp on
                // KitKat and later. Example: top 900 px and header 250 px give 650 on older
                // versions; with dp2px(25) = 75 the value is 575.
                tabHostHeight = topTabView.getTop() - headerTabView.getHeight() - PixelUtil.dp2px(25f);
            } else {
                tabHostHeight = topTabView.getTop() - headerTabView.getHeight();
            }
            isRecord = true;
        }
        // The header tab bar never sits above tabHostHeight; once scrollY passes it, the
        // translation follows the scroll, so the bar stays put on screen.
        headerTabHost.setTranslationY(Math.max((int) tabHostHeight, scrollY));

        // Past the pin point the title is set and the bar turns solid white. The title is set
        // only when filmInfo is present.
        if (scrollY > tabHostHeight) {
            if (filmInfo != null) {
                title_textView.setText(StringUtil.formatString(filmInfo.getFilmName()));
            }
            if (((Integer) title_textView.getTag()) == 0) {
                handler.sendEmptyMessage(1);
                title_textView.setTag(1);
            }
            newTitle.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            // Fraction of the way back to the top: with tabHostHeight 600 and scrollY 150 it is
            // 0.75, so the colour is 75 % of the way from white to transparent; at scrollY 0 the
            // bar is fully transparent. Values above 1, from negative scroll, are clamped.
            double scroll = (tabHostHeight - scrollY) / tabHostHeight;
            if (scroll > 1) {
                scroll = 1;
            }
            int evaluate = (Integer) evaluator.evaluate((float) scroll, 0xFFFFFFFF, 0x00000000);
            newTitle.setBackgroundColor(evaluate);
            // Hides the title only when it was shown, so message 2 is sent once per crossing back.
            if (1 == ((Integer) title_textView.getTag())) {
                handler.sendEmptyMessage(2);
                title_textView.setTag(0);
            }
        }
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent() {

    }

    @Override
    public String getPage() {
        return TAG;
    }

    /**
     * Message 1 scales the title in and switches to the solid-bar icons; 2 scales it out and
     * restores the round icons; 3 zooms the still to 1.2 over 3 s and posts 4 after 4 s to zoom it
     * back; 5 opens the guide; 6 starts a pull refresh 10 ms later.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    ObjectAnimator.ofFloat(title_textView, "scaleX", 0, 1).setDuration(300).start();
                    ObjectAnimator.ofFloat(title_textView, "scaleY", 0, 1).setDuration(300).start();
                    title_textView.setVisibility(View.VISIBLE);
                    img_share.setImageDrawable(getResources().getDrawable(R.drawable.date_share));
                    img_back.setImageDrawable(getResources().getDrawable(R.drawable.nav_back));
                    break;
                }
                case 2: {
                    ObjectAnimator.ofFloat(title_textView, "scaleX", 1, 0).setDuration(300).start();
                    ObjectAnimator.ofFloat(title_textView, "scaleY", 1, 0).setDuration(300).start();
                    img_share.setImageDrawable(getResources().getDrawable(R.drawable.btn_share));
                    img_back.setImageDrawable(getResources().getDrawable(R.drawable.btn_back_cicrle));
                    break;
                }
                case 3:
                    ObjectAnimator.ofFloat(filmStill_imageView, "scaleX", 1f, 1.2f).setDuration(3000).start();
                    ObjectAnimator.ofFloat(filmStill_imageView, "scaleY", 1f, 1.2f).setDuration(3000).start();
                    handler.sendEmptyMessageDelayed(4, 4000);
                    break;
                case 4:
                    ObjectAnimator.ofFloat(filmStill_imageView, "scaleX", 1.2f, 1f).setDuration(3000).start();
                    ObjectAnimator.ofFloat(filmStill_imageView, "scaleY", 1.2f, 1f).setDuration(3000).start();
                    break;
                case 5:
                    showGuidePop();
                    break;
                case 6:
                    ptrFrameLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrFrameLayout.autoRefresh(false);
                        }
                    }, 10);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Built once: vote counts and icons are read only on the first open, after which goodBadEva
     * keeps them current. Each show dims the window to 0.5 and the dismiss listener restores it.
     */
    private void initPraisePopup(View view) {
        if (praisePop == null) {
            View layoutView = getLayoutInflater().inflate(R.layout.praise_despise_layout, null);
            praiseImageView = (ImageView) layoutView.findViewById(R.id.praise_image);
            praiseLinearLayout = (LinearLayout) layoutView.findViewById(R.id.praise_lay);
            praise_textView = (TextView) layoutView.findViewById(R.id.praise);
            if (filmInfo != null && filmInfo.getPositive() != null && !TextUtils.isEmpty(filmInfo.getPositive().getCount())) {
                praise_textView.setText(filmInfo.getPositive().getCount());
                grantCount = Integer.valueOf(filmInfo.getPositive().getCount());
            }
            dispriseImageView = (ImageView) layoutView.findViewById(R.id.despise_image);
            dispriseLinearLayout = (LinearLayout) layoutView.findViewById(R.id.despise_lay);
            despraise_textView = (TextView) layoutView.findViewById(R.id.despise);
            if (filmInfo != null && filmInfo.getNegative() != null && !TextUtils.isEmpty(filmInfo.getNegative().getCount())) {
                despraise_textView.setText(filmInfo.getNegative().getCount());
                denyCount = Integer.valueOf(filmInfo.getNegative().getCount());
            }

            String flag = filmEvaService.find(filmId, SharedPreferencesUtil.getUserId(this));
            if (flag.equals("goodEva")) {
                praiseImageView.setImageResource(R.drawable.btn_praise_h);
            } else if (flag.equals("badEva")) {
                dispriseImageView.setImageResource(R.drawable.btn_despise_h);
            } else {
                praiseImageView.setImageResource(R.drawable.btn_praise_n);
                dispriseImageView.setImageResource(R.drawable.btn_despise_n);
            }

            praisePop = new PopupWindow(layoutView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            layoutView.measure(w, h);
            int praisePopWidth = layoutView.getMeasuredWidth();
            // When half the natural width exceeds a third of the screen the popup is recreated at
            // two thirds of the screen plus 10 px. Example: on a 1080 px screen a width above 720
            // gives a 730 px popup.
            if (praisePopWidth / 2 > DeviceInfo.getScreentWidth(this) / 3) {
                praisePop = new PopupWindow(layoutView, DeviceInfo.getScreentWidth(this) / 3 * 2 + 10, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            praisePop.setOutsideTouchable(true);
            praisePop.setFocusable(true);
            praisePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
            });
            praiseLinearLayout.setOnClickListener(this);
            dispriseLinearLayout.setOnClickListener(this);
        }
        // A background drawable is set on the popup before it is shown, here a transparent one.
        ColorDrawable cd = new ColorDrawable(0x00000000);
        praisePop.setBackgroundDrawable(cd);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // Shows the popup bottom-anchored, shifted left by a sixth of the screen less 10 px and
        // raised by the tab icon's height plus 3 px.
        praisePop.showAtLocation(view, Gravity.BOTTOM, -DeviceInfo.getScreentWidth(this) / 6 + 10, view.getHeight() + 3);

    }

    /**
     * Used only for its sleep call; sleep is static, so it pauses the thread running the layout
     * callback, not this object.
     */
    Thread thread = new Thread();

    /**
     * Built once with five evaluation choices, each setting flag and a default text; evaluation5
     * starts selected. OK submits the typed text, or the chosen default when the box is empty.
     */
    private void initSpecPopup(final View view) {
        if (specPop == null) {
            View layoutView = getLayoutInflater().inflate(R.layout.speclayout, null);
            final TextView evaluation2_textView = (TextView) layoutView.findViewById(R.id.evaluation2);
            final TextView evaluation1_textView = (TextView) layoutView.findViewById(R.id.evaluation1);
            final TextView evaluation3_textView = (TextView) layoutView.findViewById(R.id.evaluation3);
            final TextView evaluation4_textView = (TextView) layoutView.findViewById(R.id.evaluation4);
            final TextView evaluation5_textView = (TextView) layoutView.findViewById(R.id.evaluation5);
            evaluation5_textView.setSelected(true);
            flag = "5";
            content = getString(R.string.new_film_spec_evaluation5);
            TextView cancle_textView = (TextView) layoutView.findViewById(R.id.spec_cancel);
            TextView ok_textView = (TextView) layoutView.findViewById(R.id.spec_ok);
            ImageView specArrow_imageView = (ImageView) layoutView.findViewById(R.id.spec_arrow);
            final EditText spec_editText = (EditText) layoutView.findViewById(R.id.spec_edittext);
            View.OnClickListener commentListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel and OK keep the current choice; any option tap first clears all five
                    // before marking itself.
                    if (!(v.getId() == R.id.spec_cancel || v.getId() == R.id.spec_ok)) {
                        evaluation1_textView.setSelected(false);
                        evaluation2_textView.setSelected(false);
                        evaluation3_textView.setSelected(false);
                        evaluation4_textView.setSelected(false);
                        evaluation5_textView.setSelected(false);
                    }
                    switch (v.getId()) {
                        case R.id.evaluation1:
                            evaluation1_textView.setSelected(true);
                            flag = "4";
                            content = getString(R.string.new_film_spec_evaluation1);
                            break;

                        case R.id.evaluation2:
                            evaluation2_textView.setSelected(true);
                            flag = "1";
                            content = getString(R.string.new_film_spec_evaluation2);
                            break;
                        case R.id.evaluation3:
                            evaluation3_textView.setSelected(true);
                            flag = "2";
                            content = getString(R.string.new_film_spec_evaluation3);
                            break;
                        case R.id.evaluation4:
                            evaluation4_textView.setSelected(true);
                            flag = "3";
                            content = getString(R.string.new_film_spec_evaluation4);
                            break;
                        case R.id.evaluation5:
                            evaluation5_textView.setSelected(true);
                            flag = "5";
                            content = getString(R.string.new_film_spec_evaluation5);
                            break;
                        case R.id.spec_cancel:
                            if (specPop != null) {
                                specPop.dismiss();
                            }
                            break;
                        case R.id.spec_ok:
                            String egContent = spec_editText.getText().toString().trim();
                            if (TextUtils.isEmpty(egContent)) {
                                egContent = content;
                            }
                            submitComment(flag, filmId, egContent);
                            break;
                    }
                }
            };
            evaluation1_textView.setOnClickListener(commentListener);
            evaluation2_textView.setOnClickListener(commentListener);

            evaluation3_textView.setOnClickListener(commentListener);
            evaluation4_textView.setOnClickListener(commentListener);
            evaluation5_textView.setOnClickListener(commentListener);
            cancle_textView.setOnClickListener(commentListener);
            ok_textView.setOnClickListener(commentListener);
            // Tapping the empty area of the popup closes it.
            layoutView.findViewById(R.id.spec_null).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (specPop != null)
                        specPop.dismiss();
                }
            });
            // Places the arrow at a sixth of the screen minus half the tab icon's width; for 1080
            // px and a 120 px icon that is 180 - 60 = 120 px.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) specArrow_imageView.getLayoutParams();
            layoutParams.leftMargin = DeviceInfo.getScreentWidth(this) / 6 - view.getWidth() / 2;
            specArrow_imageView.setLayoutParams(layoutParams);
            specPop = new PopupWindow(layoutView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            layoutView.measure(w, h);
            specPop.setOutsideTouchable(true);
            specPop.setFocusable(true);
            specPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
            });

            // 根据软键盘高度调整评论弹窗位置
            frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    frameLayout.getWindowVisibleDisplayFrame(r);
                    int screenHeight1 = frameLayout.getRootView().getHeight();
                    int heightDifference = screenHeight1 - (r.bottom - r.top);
                    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (resourceId > 0) {
                        heightDifference -= getResources().getDimensionPixelSize(resourceId);
                    }
                    keyBoardHeight = heightDifference;
                    try {
                        thread.sleep(100);
                    } catch (Exception e) {
                        SpiderLogger.getLogger().e(TAG, e.toString());
                    }
                    if (keyBoardHeight != 0) {
                        specPop.update(view, 0, keyBoardHeight - view.getHeight(), ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                    } else {
                        specPop.update(view, 0, 3, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                }
            });
        }
        ColorDrawable cd = new ColorDrawable(0x00000000);
        specPop.setBackgroundDrawable(cd);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        specPop.showAtLocation(view, Gravity.BOTTOM, 0, view.getHeight());
    }

    /**
     * Built once and reused; it sits full width at the bottom of the root layout, and its five
     * share targets and cancel button route through onClick.
     */
    private void showSharePop() {
        if (sharePop == null) {
            View layout = getLayoutInflater().inflate(R.layout.share_popwindow, null);
            layout.findViewById(R.id.cancel_textview).setOnClickListener(this);
            layout.findViewById(R.id.cancel_textview).setOnClickListener(this);
            layout.findViewById(R.id.wx_imageview).setOnClickListener(this);
            layout.findViewById(R.id.pyq_imageview).setOnClickListener(this);
            layout.findViewById(R.id.xl_imageview).setOnClickListener(this);
            layout.findViewById(R.id.qq_imageview).setOnClickListener(this);
            layout.findViewById(R.id.zone_imageview).setOnClickListener(this);

            sharePop = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            sharePop.setAnimationStyle(R.style.popupAnimation);
            sharePop.setOutsideTouchable(true);
            sharePop.setFocusable(true);

            sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
            });
        }
        ColorDrawable cd = new ColorDrawable(0x00000000);
        sharePop.setBackgroundDrawable(cd);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        sharePop.showAtLocation((View) findViewById(R.id.root_layout), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Points at the fourth tab: the spacer is a quarter screen wide minus 2 dp, and the popup is
     * raised by the words image height plus 64 dp. Dismissing it restores the window alpha and
     * posts message 6, starting the first-visit pull refresh.
     */
    private void showGuidePop() {
        int height = 0;
        if (guidePop == null) {
            View layout = getLayoutInflater().inflate(R.layout.guide_layout, null);
            TextView guideTextView = (TextView) layout.findViewById(R.id.guide_space);
            ImageView image = (ImageView) layout.findViewById(R.id.guide_words);
            layout.findViewById(R.id.all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (guidePop != null && guidePop.isShowing()) {
                        guidePop.dismiss();
                    }
                }
            });
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) guideTextView.getLayoutParams();
            layoutParams.width = DeviceInfo.getScreentWidth(this) / 4 - PixelUtil.dp2px(2f);
            guideTextView.setLayoutParams(layoutParams);
            guidePop = new PopupWindow(layout, RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT, true);
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            image.measure(w, h);
            height = image.getMeasuredHeight() + PixelUtil.dp2px(64f);
            guidePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                    handler.sendEmptyMessageDelayed(6, 5);
                }
            });
        }
        ColorDrawable cd = new ColorDrawable(0x00000000);
        guidePop.setBackgroundDrawable(cd);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The guide dims the window more (0.3) than the other popups (0.5).
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
        guidePop.showAsDropDown(findViewById(R.id.t4), 0, -height);
    }

    /**
     * Posts the chosen evaluation code and text for this film. Success needs HTTP 200 and result
     * "0": a confirmation dialog opens, any existing recommend or story fragment reloads its
     * comments with "30" and "1", and the popup closes. Otherwise the server message is shown.
     */
    private void submitComment(String flag, String filmId, String content) {

        if (DeviceInfo.isNetAvailable(this)) {
            MainApplication.getRequestUtil().submitComment(NewFilmInfoActivity.this, filmId, flag, content, new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {

                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(int responseCode, BaseEntity baseEntity) {
                    if (HttpURLConnection.HTTP_OK == responseCode && baseEntity != null && "0".equals(baseEntity.getResult())) {
                        commitDialog();
                        if (recommendFragment != null) {
                            ((RecommendFragment) recommendFragment).getFilmComments("30", "1");
                        }
                        if (storyFragment != null) {
                            ((StoryIntroduceFragment) storyFragment).getFilmComments("30", "1");
                        }
                        if (specPop != null && specPop.isShowing()) {
                            specPop.dismiss();
                        }
                    } else {
                        ToastUtil.showToast(NewFilmInfoActivity.this, StringUtil.formatString(baseEntity == null ? "" : baseEntity.getMessage()), 2000);
                    }
                }

                @Override
                public void onFailure(int responseCode, Throwable throwable) {
                    ToastUtil.showToast(NewFilmInfoActivity.this, "评论失败，请稍后重试", 2000);
                }
            });
        } else {
            ToastUtil.showToast(this, getString(R.string.no_net), 2000);
        }

    }

    /**
     * 提交评论成功提示
     */
    private void commitDialog() {
        // Reuses the two-button message layout: the sure button is hidden and the cancel button
        // only closes the dialog.
        Dialog msgDialog = new Dialog(this, R.style.dialog);
        msgDialog.setCanceledOnTouchOutside(true);
        msgDialog.setContentView(R.layout.msg_choose_dialog);
        msgDialog.show();
        TextView msg = (TextView) msgDialog.findViewById(R.id.msg_textview);
        msg.setText(getResources().getString(R.string.commit_succuss));
        ((TextView) msgDialog.findViewById(R.id.sure)).setVisibility(View.GONE);
        ((TextView) msgDialog.findViewById(R.id.cancel)).setText("知道了");
        msgDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgDialog.dismiss();
            }
        });
    }

    /**
     * 点赞和踩的点击选中
     */
    private void goodBadEva(int status, int flag, TextView good, TextView bad) {
        // Status 1 sets the vote, raises its count and replaces the local record (delete, then
        // save). Status 0 withdraws the vote, lowers the count and deletes the record. Switching
        // from one vote to the other raises the new count and lowers the old one.
        String userId = SharedPreferencesUtil.getUserId(this);
        // Read before the delete below, so a switch between votes can lower the other count.
        String previous = filmEvaService.find(filmId, userId);
        // Example: 10 up and 4 down with a stored "badEva"; status 1 flag 1 gives 11 up and 3 down
        // and stores "goodEva".
        if (status == 1 && flag == 1) {
            grantCount++;
            if ("badEva".equals(previous)) {
                denyCount--;
                setCommentText(denyCount, bad);
            }
            praiseImageView.setImageResource(R.drawable.btn_praise_h);
            tabPraise_imageView.setImageResource(R.drawable.btn_praise_h);
            dispriseImageView.setImageResource(R.drawable.btn_despise_n);
            setCommentText(grantCount, good);
            filmEvaService.delete(filmId, userId);
            filmEvaService.save(filmId, userId, "goodEva");
        } else if (status == 1 && flag == 0) {
            denyCount++;
            if ("goodEva".equals(previous)) {
                grantCount--;
                setCommentText(grantCount, good);
            }
            dispriseImageView.setImageResource(R.drawable.btn_despise_h);
            praiseImageView.setImageResource(R.drawable.btn_praise_n);
            tabPraise_imageView.setImageResource(R.drawable.btn_despise_h);
            setCommentText(denyCount, bad);
            filmEvaService.delete(filmId, userId);
            filmEvaService.save(filmId, userId, "badEva");
        } else if (status == 0 && flag == 0) {
            denyCount--;
            dispriseImageView.setImageResource(R.drawable.btn_despise_n);
            praiseImageView.setImageResource(R.drawable.btn_praise_n);
            tabPraise_imageView.setImageResource(R.drawable.btn_tab_praise_n);
            setCommentText(denyCount, bad);
            filmEvaService.delete(filmId, userId);
        } else if (status == 0 && flag == 1) {
            grantCount--;
            dispriseImageView.setImageResource(R.drawable.btn_despise_n);
            praiseImageView.setImageResource(R.drawable.btn_praise_n);
            tabPraise_imageView.setImageResource(R.drawable.btn_tab_praise_n);
            setCommentText(grantCount, good);
            filmEvaService.delete(filmId, userId);
        }
    }

    /**
     * 设置点赞或踩的数据
     *
     * @param num
     * @param comment
     */
    private void setCommentText(int num, TextView comment) {
        // Counts above 100000 show "10w+"; negative counts show as 0 while the field itself keeps
        // the negative value.
        if (num > 100000) {
            comment.setText("10w+");
        } else {
            comment.setText(String.valueOf(num < 0 ? 0 : num));
        }
    }

    /**
     * 请求评论接口
     *
     * @param status 1表示点赞或踩 0表示取消
     * @param flag   1表示好评 0表示差评
     */
    private void sendComment(final String status, final String flag, final TextView good, final TextView bad) {
        if (DeviceInfo.isNetAvailable(getApplicationContext())) {
            MainApplication.getRequestUtil().sendComment(getApplicationContext(), filmId, status, flag, new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {
                @Override
                public void onSuccess(int responseCode, BaseEntity baseEntity) {
                    // Success needs HTTP 200, a parsed body and result "0"; anything else leaves
                    // the vote unapplied.
                    if (HttpURLConnection.HTTP_OK == responseCode && baseEntity != null) {
                        if ("0".equals(baseEntity.getResult())) {
                            requestSuccess = true;
                        } else {
                            requestSuccess = false;
                        }
                    } else {
                        requestSuccess = false;
                    }
                }

                @Override
                public void onFailure(int responseCode, Throwable throwable) {
                    requestSuccess = false;
                }

                @Override
                public void onFinish() {
                    if (requestSuccess) {
                        goodBadEva(Integer.parseInt(status), Integer.parseInt(flag), praise_textView, despraise_textView);
                    }
                }
            });
        } else {
            ToastUtil.showToast(this, getString(R.string.no_net), 2000);
        }
    }

    /**
     * Reaching the bottom of the scroll view calls setData on the current fragment when it is a
     * recommend or story fragment; other fragments ignore it.
     */
    @Override
    public void onBottom() {
        if (contentFragment instanceof RecommendFragment) {
            ((RecommendFragment) contentFragment).setData();
        } else if (contentFragment instanceof StoryIntroduceFragment) {
            ((StoryIntroduceFragment) contentFragment).setData();
        }
    }

    @Override
    public void onMoveMotionEvent(float disY) {
        // A negative move slides the bottom bar down by its own height, off screen; zero or
        // positive slides it back, each over 300 ms.
        if (disY < 0) {
            ObjectAnimator.ofFloat(bottomLinearLayout, "translationY", bottomLinearLayout.getHeight()).setDuration(300).start();
        } else if (disY >= 0f) {
            ObjectAnimator.ofFloat(bottomLinearLayout, "translationY", 0).setDuration(300).start();
        }
    }

    /**
     * Offers two kinds of release notice: sure sets noticeType 1 and requests the "s" notice at
     * once; cancel sets noticeType 2 and opens the phone-number dialog for an "m" notice. The
     * content view is set after show.
     */
    private void noticeDialog(final FilmInfo baseBean) {
        View view = getLayoutInflater().inflate(R.layout.msg_choose_dialog, null);
        Button propellingbutton = (Button) view.findViewById(R.id.sure);
        propellingbutton.setText(getString(R.string.fiture_push));
        Button sendmsg = (Button) view.findViewById(R.id.cancel);
        sendmsg.setText(getString(R.string.fiture_phone));
        final Dialog msgDialog = new Dialog(this, R.style.dialog);
        msgDialog.setCanceledOnTouchOutside(true);
        msgDialog.show();
        msgDialog.setContentView(view);
        String message = getString(R.string.fiture_toast);
        TextView msg = (TextView) msgDialog.findViewById(R.id.msg_textview);
        msg.setText(message);

        msgDialog.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeType = 1;
                pushNotice(baseBean, "", "s", msgDialog);
            }
        });
        msgDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeType = 2;
                msgDialog.dismiss();
                noticePhoneDialog(baseBean);
            }
        });
    }

    /**
     * Operation "0" sets a notice. On success the key is removed before it is added, so the list
     * holds it once, the list is saved and the button switches to the cancel text; on an error
     * reply or failure noticeType falls back to 0. With a null film or no network nothing is sent
     * and the dialog stays open.
     */
    private void pushNotice(final FilmInfo baseBean, String moble, final String type, final Dialog dialog) {
        if (baseBean != null && DeviceInfo.isNetAvailable(this)) {
            MainApplication.getRequestUtil().setNotice(NewFilmInfoActivity.this, filmId, moble, type, "0", new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {
                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(int responseCode, BaseEntity baseEntity) {
                    if (HttpURLConnection.HTTP_OK == responseCode && baseEntity != null && "0".equals(baseEntity.getResult())) {
                        if (filmidList.contains(filmId + type)) {
                            filmidList.remove(filmId + type);
                        }
                        filmidList.add(filmId + type);
                        SharedPreferencesUtil.saveNoticeFilmId(NewFilmInfoActivity.this, filmidList);
                        buyTicket_button.setText(getString(R.string.cancel_film_notice));
                        dialog.dismiss();
                        ToastUtil.showToast(NewFilmInfoActivity.this, "推送上映通知成功", 2000);
                    } else {
                        ToastUtil.showToast(NewFilmInfoActivity.this, StringUtil.formatString(baseEntity == null ? "" : baseEntity.getMessage()), 2000);
                        noticeType = 0;
                        dialog.dismiss();
                    }
                }

                @Override
                public void onFailure(int responseCode, Throwable throwable) {
                    dialog.dismiss();
                    noticeType = 0;
                }
            });
        }
    }

    /**
     * Accepts any input of exactly 11 characters; only the length is checked before the "m" notice
     * is requested with that number.
     */
    private void noticePhoneDialog(final FilmInfo baseBean) {
        View view = getLayoutInflater().inflate(R.layout.msg_phonechoose_dialog, null);
        final Dialog msgDialog = new Dialog(this, R.style.dialog);
        msgDialog.setCanceledOnTouchOutside(true);
        msgDialog.show();
        msgDialog.setContentView(view);
        final EditText editText = (EditText) msgDialog.findViewById(R.id.msg_textview);
        msgDialog.findViewById(R.id.sumbit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    if (11 == editText.getText().toString().length()) {
                        pushNotice(baseBean, editText.getText().toString(), "m", msgDialog);
                    } else {
                        ToastUtil.showToast(NewFilmInfoActivity.this, "手机号长度有误", 2000);
                    }
                } else {
                    ToastUtil.showToast(NewFilmInfoActivity.this, "请输入手机号", 2000);
                }
            }
        });
        msgDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgDialog.dismiss();
            }
        });
    }

    /**
     * Operation "1" cancels the notice of the given type. On success the key is dropped from the
     * saved list and the button goes back to film_up_botton, so the next tap opens the notice
     * dialog again.
     */
    private void cancelnotice(final FilmInfo baseBean, String moble, final String type) {
        if (TextUtils.isEmpty(moble)) {
            moble = "";
        }
        MainApplication.getRequestUtil().setNotice(getApplicationContext(), baseBean.getFilmId(), moble, type, "1", new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int responseCode, BaseEntity baseEntity) {
                if (HttpURLConnection.HTTP_OK == responseCode && baseEntity != null && "0".equals(baseEntity.getResult())) {
                    if (filmidList.contains(filmId + type)) {
                        filmidList.remove(filmId + type);
                    }
                    SharedPreferencesUtil.saveNoticeFilmId(NewFilmInfoActivity.this, filmidList);
                    ToastUtil.showToast(NewFilmInfoActivity.this, "取消上映通知成功", 2000);
                    buyTicket_button.setText(getString(R.string.film_up_botton));
                } else {
                    ToastUtil.showToast(NewFilmInfoActivity.this, "取消上映通知失败", 2000);
                }
            }

            @Override
            public void onFailure(int responseCode, Throwable throwable) {
                ToastUtil.showToast(NewFilmInfoActivity.this, "取消上映通知失败", 2000);
            }
        });
    }

    /**
     * From a wap link: with no fromClass, BaseActivity's wapFinishActivity closes the screen;
     * otherwise it just finishes. From inside the app: when no MainActivity is in the task, one is
     * started first so the user does not leave the app.
     */
    private void back() {
        if (fromwap) {
            if (StringUtil.isEmpty(fromClass)) {
                wapFinishActivity(this, true);
            } else {
                finish();
            }
        } else {
            if (!DeviceInfo.haveMainActivity(this)) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Runs the same exit path as the back icon before the default back handling.
        back();
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the screen for a film of the given type: "h" showing now, "f" coming soon.
     */
    public static void start(Context context, String type, FilmInfo filmInfo) {
        Intent intent = new Intent();
        intent.setClass(context, NewFilmInfoActivity.class);
        intent.putExtra("data", filmInfo);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Same as the three-argument start with type "h", so the screen opens as a showing-now film.
     */
    public static void start(Context context, FilmInfo filmInfo) {
        Intent intent = new Intent();
        intent.setClass(context, NewFilmInfoActivity.class);
        intent.putExtra("data", filmInfo);
        intent.putExtra("type", "h");
        context.startActivity(intent);
    }

}
