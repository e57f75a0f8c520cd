/*
 * Shows scrolling danmaku comments over a film poster along with a chat list of the same entries,
 * and lets the user post new ones while a showing is live. onCreate or a push lookup supplies a
 * BarragesFilmInfo, and setBarrage() picks a mode from its isopen and isover flags. Every list
 * load goes through getBarrageList(), whose which code decides where the results go. endLoad()
 * then broadcasts, and RefreshReceiver uses that to schedule the next timed load through the
 * handler. The loads share barrageInfoList, lastQueryTime and refreshTime, and pushed messages for
 * the current showing are drawn as live danmaku.
 */
package com.welratec.film;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.adapter.BarrageChatAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.BarrageInfo;
import com.welratec.film.entity.BarrageList;
import com.welratec.film.entity.BarragesFilmInfo;
import com.welratec.film.entity.BarragesFilmList;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.entity.PushInfo;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuGlobalConfig;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.DanmakuFactory;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.danmaku.parser.android.BiliDanmukuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 弹幕界面
 */
public class BarrageActivity extends BaseActivity {

    /**
     * Returned by getPage() as this screen's page name.
     */
    public static final String TAG = "BarrageActivity";

    /** 弹幕默认刷新时间 */
    private static final int FRESH_TIME = 60 * 1000;
    /** 广播的action */
    private final static String BARRAGE_ACTION = "com.welratec.film.barrage";

    /** 弹幕容器 */
    private DanmakuView danmaKuView;
    /** 下拉刷新控件 */
    private PtrClassicFrameLayout ptrFrameLayout;
    /** 弹幕列表的下拉刷新控件 */
    private PtrClassicFrameLayout list_ptrFrameLayout;
    /** 什么是弹幕 */
    private TextView whatIsBarrage_textView;
    /** 弹幕发送 */
    private TextView barrageSend_textView;
    /** 评论输入 */
    private EditText barrage_editText;
    /** 弹幕背景 */
    private ImageView danmakuBg_imageView;
    /** 弹幕解释view */
    private PopupWindow explainPopu;
    /** 弹幕列表 */
    private ListView chat_listView;

    /**
     * Root layout whose bottom margin the global layout listener in initView() sets to the
     * keyboard height, so the input bar stays above the keyboard.
     */
    private RelativeLayout all;
    /**
     * 电影海报图片地址
     */
    private String picUrl;
    /** 弹幕配置标志位 */
    private boolean isConfigure;
    /** 广播自动刷新 */
    private RefreshReceiver refeshReceiver;

    /** 弹幕解析器 */
    private BaseDanmakuParser mParser;
    /** 弹幕列表数据源 */
    private List<BarrageInfo> barrageInfoList = new ArrayList<BarrageInfo>();
    /** 弹幕列表适配器 */
    private BarrageChatAdapter barrageChatAdapter;

    /** 数据源 */
    private BarragesFilmInfo barragesFilmInfo;

    /**
     * Cursor for the older-entries pull (which 1). It is overwritten with the server's
     * queryDuration after any load sent with an empty refreshTime, which covers the first load and
     * every which 1 load.
     */
    private String lastQueryTime = "";
    /**
     * Cursor for newer entries: the displaytime of the last entry in the latest non-empty result
     * of any load except which 1. It starts empty, so the first load asks without it.
     */
    private String refreshTime = "";

    /**
     * Show number read from the launching intent in onResume(). It is used only for the push
     * lookup when no film info was passed.
     */
    private String showNo;

    /**
     * Set from the intent's "push" extra on each onResume(). Together with a null
     * barragesFilmInfo, it triggers the lookup by showNo.
     */
    private boolean push;

    /**
     * Extras of the last MESSAGE_RECEIVED_ACTION broadcast, checked against the current showing.
     */
    private PushInfo pushInfo;

    @Override
    public String getPage() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barrage_activity);
        // Both extras may be missing. Without "data", barragesFilmInfo stays null and setBarrage()
        // takes the closed branch until onResume()'s push lookup fills it.
        picUrl = getIntent().getStringExtra("picUrl");
        barragesFilmInfo = (BarragesFilmInfo) getIntent().getSerializableExtra("data");
        initView();

    }

    private void initView() {
        whatIsBarrage_textView = (TextView) findViewById(R.id.what_is_barrage);
        danmaKuView = (DanmakuView) findViewById(R.id.sv_danmaku);
        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.pcfl_store_house);
        list_ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.list_ptr_frame);
        barrageSend_textView = (TextView) findViewById(R.id.barrage_send);
        barrage_editText = (EditText) findViewById(R.id.barrage_edit);
        danmakuBg_imageView = (ImageView) findViewById(R.id.bg_danmaku);
        chat_listView = (ListView) findViewById(R.id.barrage_chat_list);

        findViewById(R.id.share_image).setVisibility(View.GONE);

        findViewById(R.id.back_image).setOnClickListener(this);
        whatIsBarrage_textView.setOnClickListener(this);
        barrageSend_textView.setOnClickListener(this);

        all = (RelativeLayout) findViewById(R.id.all);

        // The decor view's visible frame shrinks when the soft keyboard opens, and that change is
        // what the listener measures.
        final View decorView = getWindow().getDecorView();

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                // 获取屏幕的高度
                int screenHeight = decorView.getRootView().getHeight();
                // 计算键盘的高度
                int heightDifference = screenHeight - r.bottom;

                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) all.getLayoutParams();
                // Worked example: a root height of 1920 and a visible bottom of 1100 give a bottom
                // margin of 820, lifting the whole layout above the keyboard. When the visible
                // frame reaches the root's bottom, the margin returns to 0.
                mlp.setMargins(0, 0, 0, heightDifference);
                all.requestLayout();
            }
        });

        // The mode choice reads barragesFilmInfo and the bound views, so it runs last.
        setBarrage();
    }

    private void setBarrage() {

        // Open showing: the poster and danmaku view replace the explanation, and the chat list's
        // pull header is shown instead of the outer one.
        if (barragesFilmInfo != null && "1".equals(barragesFilmInfo.getIsopen())) {
            visibleView();
            list_ptrFrameLayout.setVisibility(View.VISIBLE);
            ptrFrameLayout.setVisibility(View.GONE);
            // 根据是否正在直播设置输入框的状态
            if ("1".equals(barragesFilmInfo.getIsover())) {
                setSendButtonState(false);
                if (barragesFilmInfo != null) {
                    getBarrageList(StringUtil.formatString(barragesFilmInfo.getFilmId()),
                            StringUtil.formatString(barragesFilmInfo.getShowNo()), "",
                            refreshTime, 2);
                }
            } else {
                // Live showing: which 3 fills the list and also seeds up to ten danmaku, and push
                // messages and the danmaku renderer are set up at once.
                setSendButtonState(true);
                if (barragesFilmInfo != null) {
                    getBarrageList(StringUtil.formatString(barragesFilmInfo.getFilmId()),
                            StringUtil.formatString(barragesFilmInfo.getShowNo()), "",
                            refreshTime, 3);
                }
                registerMessageReceiver();
                configureBarrage();
            }
        } else {
            // Closed or unknown showing: input is disabled, and pulling the outer header asks the
            // server again with which 0. A successful answer switches the page into the live
            // layout.
            setSendButtonState(false);
            // Overrides the hint that setSendButtonState(false) has just set.
            barrage_editText.setHint(getString(R.string.barrage_hint));
            ptrFrameLayout.setPtrHandler(new PtrHandler() {
                @Override
                public void onRefreshBegin(final PtrFrameLayout frame) {
                    ptrFrameLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (barragesFilmInfo != null) {
                                getBarrageList(StringUtil.formatString(barragesFilmInfo.getFilmId()),
                                        StringUtil.formatString(barragesFilmInfo.getShowNo()), "",
                                        refreshTime, 0);
                            }
                        }
                    }, 5);
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                }
            });
        }

        // The chat list's pull loads entries older than lastQueryTime with an empty refreshTime
        // (which 1). initData() puts these entries ahead of the current ones.
        list_ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                list_ptrFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(barragesFilmInfo != null) {
                            getBarrageList(StringUtil.formatString(barragesFilmInfo.getFilmId()),
                                    StringUtil.formatString(barragesFilmInfo.getShowNo()), lastQueryTime,
                                    "", 1);
                        }
                    }
                }, 5);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        // Sets the library's shared DEFAULT config rather than a per-view one: stroked text of
        // width 3, no merging of duplicate texts, and at most 80 danmaku on screen at once.
        DanmakuGlobalConfig.DEFAULT.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3).setDuplicateMergingEnabled(false)
                .setMaximumVisibleSizeInScreen(80);
    }

    /**
     * Keeps the edit box, its focusability and the send button in one state. The hint shows
     * whether sending is open (barrage_begin) or over (activity_end).
     */
    private void setSendButtonState(boolean isEnable) {
        barrage_editText.setEnabled(isEnable);
        barrage_editText.setFocusable(isEnable);
        barrageSend_textView.setEnabled(isEnable);
        if (isEnable) {
            barrage_editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            barrage_editText.setHint(getString(R.string.barrage_begin));
            barrageSend_textView.setTextColor(getResources().getColor(R.color.white));
            barrageSend_textView.setBackgroundResource(R.drawable.film_barrage_shape);
        } else {
            barrage_editText.setHint(getString(R.string.activity_end));
            barrage_editText.setGravity(Gravity.CENTER);
            barrageSend_textView.setTextColor(getResources().getColor(R.color.date_film_actor));
            barrageSend_textView.setBackgroundResource(R.drawable.film_barrageenable_shape);
        }
    }

    /**
     * 创建一个解析器
     */
    private BaseDanmakuParser createParser(InputStream stream) {

        // A null stream, the only input it gets here, yields a parser that returns an empty
        // Danmakus. The view then starts blank, and every danmaku comes from addDanmaku().
        BaseDanmakuParser parser;
        if (stream == null) {
            parser = new BaseDanmakuParser() {

                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            };
        } else {
            ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);

            try {
                // A malformed stream is only logged, and the Bili parser is still fed whatever
                // data source the loader holds.
                loader.load(stream);
            } catch (IllegalDataException e) {
                e.printStackTrace();
            }
            parser = new BiliDanmukuParser();
            IDataSource<?> dataSource = loader.getDataSource();
            parser.load(dataSource);
        }
        return parser;
    }

    private void addDanmaku(boolean islive, String content, boolean isOldData) {
        // Creates a right-to-left scrolling danmaku. If the factory returns null or the view was
        // released in onDestroy(), nothing is added.
        BaseDanmaku danmaku = DanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || danmaKuView == null) {
            return;
        }
        danmaku.text = content;
        danmaku.padding = 5;
        danmaku.priority = 0;
        danmaku.isLive = false;
        // History entries are spread out in time. Math.random() gives 1.0 to just under 101.0, and
        // the int cast applies before the multiplication, so the delay is 10 to 1000 ms in steps
        // of 10. For example, 37.4 becomes 37, which is 370 ms after the current time.
        if (isOldData) {
            // 历史弹幕错开时间显示
            double random = 1.0 + Math.random() * (100);

            danmaku.time = danmaKuView.getCurrentTime() + (int) random * 10;
        } else {
            // New or pushed text appears 500 ms after the view's current time.
            danmaku.time = danmaKuView.getCurrentTime() + 500;
        }
        // Text size scales with screen density: a density of 3.0 gives 25 × 2.4 = 60.
        danmaku.textSize = 25 * (DeviceInfo.getDensity(this) - 0.6f);
        danmaku.textColor = Color.WHITE;
        danmaku.textShadowColor = Color.BLACK;
        danmaKuView.addDanmaku(danmaku);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending timed load, so the handler does not start a request after the activity
        // is gone.
        handler.removeMessages(0);
        if (mMessageReceiver != null) {
            // Only the receiver instance held in mMessageReceiver is unregistered.
            unregisterReceiver(mMessageReceiver);
        }
        if (refeshReceiver != null) {
            unregisterReceiver(refeshReceiver);
        }

        if (danmaKuView != null) {
            // dont forget release!
            danmaKuView.release();
            // Nulling the field makes later addDanmaku() calls from late callbacks return early.
            danmaKuView = null;
        }

        MainApplication.getInstances().removeAct(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.what_is_barrage:

                showExplainPopu();
                break;

            case R.id.barrage_send:
                // The text is trimmed first, so input of only spaces counts as empty, and the
                // 50-character limit applies to the trimmed text.
                String content = barrage_editText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(this, "发送内容不能为空", 2000);
                } else {
                    if (content.length() > 50) {
                        ToastUtil.showToast(this, "太能说啦，精简在50字内", 2000);
                    } else {

                        if (barragesFilmInfo != null) {
                            sendBarrage(content, StringUtil.formatString(barragesFilmInfo.getFilmId()),
                                    StringUtil.formatString(barragesFilmInfo.getShowNo()));
                            // The box is cleared at once, and the send's onFinish clears it again.
                            barrage_editText.setText("");
                        }
                    }

                }
                break;
            case R.id.back_image:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * The which codes are: 0 for the outer pull, 1 for the older-entries pull, 2 for a timed or
     * post-send load, and 3 for the first live load.
     */
    private void getBarrageList(String movieId, String showNo, final String lastQuerytime, final String refreshTime, final int which) {
        // Without network no callback runs, so the pull header is completed and the broadcast
        // that re-arms the timed refresh is sent here instead.
        if (DeviceInfo.isNetAvailable(this)) {
            // A result of "0" is success, and "005" carries a server message to show. Other
            // results and non-200 codes change nothing but still reach onFinish().
            MainApplication.getRequestUtil().getBarrageList(this, movieId, showNo, lastQuerytime, refreshTime,
                    new FastJsonTextHttpRespons<BarrageList>(BarrageList.class) {
                        @Override
                        public void onSuccess(int statusCode, BarrageList barrageList) {
                            if (HttpURLConnection.HTTP_OK == statusCode && barrageList != null) {
                                if ("0".equals(barrageList.getResult())) {

                                    // A which 0 pull answered with "0" means the showing is now
                                    // available, so the page switches into live mode. The null
                                    // check stops a second pull from registering another receiver.
                                    if (which == 0) {
                                        setSendButtonState(true);
                                        visibleView();
                                        configureBarrage();
                                        if (mMessageReceiver == null) {
                                            registerMessageReceiver();
                                        }
                                    }

                                    if (barrageList.getBarrageinfo() != null) {
                                        initData(barrageList.getBarrageinfo(), which);
                                        // refreshTime here is the parameter, not the field. An
                                        // empty value means the request had no newer-than cursor,
                                        // so the answer's queryDuration becomes the older-entries
                                        // cursor.
                                        if (TextUtils.isEmpty(refreshTime)) {
                                            lastQueryTime = barrageList.getQueryDuration();
                                        }
                                        // An empty lastQuerytime means this was not an
                                        // older-entries pull, so the last entry's displaytime
                                        // becomes the cursor for the next newer load.
                                        if (TextUtils.isEmpty(lastQuerytime)) {
                                            setRefreshTime(barrageList.getBarrageinfo());
                                        }

                                        if (which == 0 || 3 == which) { // 下拉刷新或首次加载时，显示弹幕
                                            setBarrage(barrageList.getBarrageinfo());
                                        }
                                    }

                                } else if ("005".equals(barrageList.getResult())) {
                                    if (ptrFrameLayout != null) {
                                        ToastUtil.showToast(BarrageActivity.this,
                                                StringUtil.formatString(barrageList.getMessage()),
                                                2000);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Throwable throwable) {
                            String toast = getString(R.string.no_net);
                            // Only the older-entries pull shows the "刷新失败" text; every other load
                            // shows the no_net string.
                            if (1 == which) {
                                toast = "刷新失败";
                            }
                            ToastUtil.showToast(BarrageActivity.this, toast, 2000);
                        }

                        @Override
                        public void onFinish() {
                            endLoad(which);
                        }
                    });
        } else {
            endLoad(which);
        }

    }

    private void endLoad(int which) {
        // Completes the pull header that started this load. Loads with which 2 and 3 have no
        // header.
        if (which == 0) {
            ptrFrameLayout.refreshComplete();
        } else if (1 == which) {
            list_ptrFrameLayout.refreshComplete();
        }

        // Every load except the older-list pull ends with a broadcast, and
        // RefreshReceiver turns that into another load 60 seconds later, so
        // the list keeps refreshing. Each broadcast moves the one pending
        // timed load, so a load started outside the handler, such as the one
        // after sending, starts no further chain.
        if (1 != which) {
            sendBroadCast();
        }
    }

    /**
     * 设置弹幕效果
     */
    private void setBarrage(List<BarrageInfo> barrageinfo) {
        if (barrageinfo != null && !barrageinfo.isEmpty()) {

            int size = barrageinfo.size();

            // At most ten entries become danmaku, taken from the end. For example, 25 entries give
            // indices 24 down to 15, each with its own random delay.
            if (size > 10) {
                for (int i = 0; i < 10; i++) {
                    addDanmaku(true, barrageinfo.get(size - 1 - i).getContent(), true);
                }
            } else {
                for (int i = 0; i < size; i++) {
                    addDanmaku(true, barrageinfo.get(i).getContent(), true);
                }
            }

        }

    }

    /**
     * 设置下次刷新时间
     */
    private void setRefreshTime(List<BarrageInfo> barrageInfoList) {
        if (barrageInfoList != null && !barrageInfoList.isEmpty()) {
            // The value comes from the list's last entry and is sent as the newer-than cursor on
            // the next load.
            refreshTime = barrageInfoList.get(barrageInfoList.size() - 1).getDisplaytime();

        }
    }

    private void visibleView() {
        // Hides the explanation image and texts, shows the renderer, and loads the poster behind
        // it.
        findViewById(R.id.what_image).setVisibility(View.GONE);
        whatIsBarrage_textView.setVisibility(View.GONE);
        danmaKuView.setVisibility(View.VISIBLE);
        findViewById(R.id.barrage_explain).setVisibility(View.GONE);

        ImageLoader.getInstance().displayImage(picUrl, danmakuBg_imageView,
                DisplayImageOptionsUtil.getImageOptions());
    }

    /**
     * 初始化数据
     */
    private void initData(List<BarrageInfo> barrageinfo, int which) {
        if (barrageinfo != null && !barrageinfo.isEmpty()) {
            // location is the size of the new page, taken before merging.
            int location = barrageinfo.size();
            if (1 == which) {
                // Older pages go in front: the server's own list gets the current entries appended
                // and then becomes barrageInfoList.
                barrageinfo.addAll(barrageInfoList);
                barrageInfoList = barrageinfo;
            } else {
                barrageInfoList.addAll(barrageinfo);
            }
            list_ptrFrameLayout.setVisibility(View.VISIBLE);
            // The adapter is created on the first non-empty result. After that, it is handed the
            // current list reference, which a which 1 load replaces.
            if (barrageChatAdapter == null) {
                barrageChatAdapter = new BarrageChatAdapter(this, barrageInfoList);
                chat_listView.setAdapter(barrageChatAdapter);
            } else {
                barrageChatAdapter.setBarrageList(barrageInfoList);
            }

            if (1 == which) {
                // With 20 entries shown and 15 older ones loaded, the list holds 35, and selecting
                // position 15 keeps the previously first entry at the top.
                chat_listView.setSelection(location);
            } else {
                // Newer or timed entries are appended, and the selection moves to the list's end.
                chat_listView.setSelection(barrageInfoList.size());
            }
        }
    }

    /**
     * 配置弹幕
     */
    private void configureBarrage() {
        // isConfigure makes this run once per activity, even though both the live branch and a
        // which 0 success call it.
        if (danmaKuView != null && !isConfigure) {
            mParser = createParser(null);

            danmaKuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void prepared() {
                    // Playback starts only after the view reports that it is prepared with the
                    // empty parser.
                    danmaKuView.start();
                }
            });
            danmaKuView.prepare(mParser);
            danmaKuView.enableDanmakuDrawingCache(true);
            isConfigure = true;
        }

    }

    /**
     * 弹幕发送
     */
    private void sendBarrage(final String content, String filmId, String showNo) {
        // Without network, nothing is sent, and no reload or toast follows.
        if (DeviceInfo.isNetAvailable(this)) {
            MainApplication.getRequestUtil().sendBarrage(this, filmId, showNo, content, "",
                    new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {
                        @Override
                        public void onSuccess(int statusCode, BaseEntity baseEntity) {
                            if (HttpURLConnection.HTTP_OK == statusCode && baseEntity != null) {
                                if ("0".equals(baseEntity.getResult())) {
                                    // On success, the text is drawn locally at once instead of
                                    // waiting for a push.
                                    addDanmaku(false, content, false);
                                    barrage_editText.setHint("");
                                } else if ("1".equals(baseEntity.getResult())) {
                                    ToastUtil.showToast(BarrageActivity.this,
                                            StringUtil.formatString(baseEntity.getMessage()),
                                            2000);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Throwable throwable) {
                        }

                        @Override
                        public void onFinish() {
                            barrage_editText.setText("");
                            // Whatever the send outcome, the list is reloaded from refreshTime.
                            // That load also broadcasts and so moves the next timed refresh.
                            getBarrageList(StringUtil.formatString(barragesFilmInfo.getFilmId()),
                                    StringUtil.formatString(barragesFilmInfo.getShowNo()), "",
                                    refreshTime, 2);
                        }
                    });
        }

    }

    private void showExplainPopu() {
        // Built once and reused; its back image dismisses it.
        if (explainPopu == null) {
            View popView = getLayoutInflater().inflate(R.layout.barrage_explain, null);
            ImageView back_imageView = (ImageView) popView.findViewById(R.id.back);
            explainPopu = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            explainPopu.setAnimationStyle(R.style.barrageAnimation);

            back_imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    explainPopu.dismiss();
                }
            });
            explainPopu.setOutsideTouchable(true);
            explainPopu.setFocusable(true);
        }

        // Clears the background on each show, then anchors the popup at the bottom of the window
        // through the explanation text.
        explainPopu.setBackgroundDrawable(null);
        explainPopu.showAtLocation(whatIsBarrage_textView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Receiver for pushed messages; it stays null until a live showing is detected.
     */
    private MessageReceiver mMessageReceiver;

    public void registerMessageReceiver() {
        // Each call creates and registers a new receiver, and onDestroy() unregisters only the one
        // held in this field.
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // SYSTEM_HIGH_PRIORITY puts this receiver early when the broadcast is sent as ordered.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.welratec.film.MESSAGE_RECEIVED_ACTION");
        registerReceiver(mMessageReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh receiver is registered on the first resume and stays registered until
        // onDestroy().
        if (refeshReceiver == null) {
            registerReceiver();
        }
        // Resumes the renderer only if it was prepared and then paused by onPause().
        if (danmaKuView != null && danmaKuView.isPrepared() && danmaKuView.isPaused()) {
            danmaKuView.resume();
        }

        push = getIntent().getBooleanExtra("push", false);
        showNo = getIntent().getStringExtra("showNo");

        // This runs on every resume while no film info exists, so an unfinished lookup is retried.
        if (push && barragesFilmInfo == null) {
            getUserEffectiveBarrageShow(showNo);
        }

    }

    private void getUserEffectiveBarrageShow(String showNo) {

        if (DeviceInfo.isNetAvailable(this)) {
            // Only the first showing returned is used, and it replaces the null film info.
            MainApplication.getRequestUtil().getUserEffectiveBarrageShow(this, "1", showNo, SharedPreferencesUtil.getUserId(this),
                    new FastJsonTextHttpRespons<BarragesFilmList>(BarragesFilmList.class) {
                        @Override
                        public void onSuccess(int statusCode, BarragesFilmList barrageFilmList) {
                            if (HttpURLConnection.HTTP_OK == statusCode && barrageFilmList != null) {
                                if ("0".equals(barrageFilmList.getResult())
                                        && barrageFilmList.getBarrages() != null && !barrageFilmList.getBarrages().isEmpty()) {
                                    barragesFilmInfo = barrageFilmList.getBarrages().get(0);
                                    String pic = barragesFilmInfo.getPictures();
                                    if (!TextUtils.isEmpty(pic)) {
                                        // pictures may hold several addresses separated by commas,
                                        // and the first becomes the poster. For example,
                                        // "a.jpg,b.jpg" gives "a.jpg".
                                        if (pic.contains(",")) {
                                            picUrl = barragesFilmInfo.getPictures().split(",")[0];
                                        } else {
                                            picUrl = barragesFilmInfo.getPictures();
                                        }
                                    }
                                    // Reruns the mode choice now that barragesFilmInfo exists,
                                    // which also sets the listeners and the global config again.
                                    setBarrage();

                                }

                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Throwable throwable) {
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.welratec.film.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                String message = intent.getStringExtra("message");
                pushInfo = (PushInfo) intent.getSerializableExtra("extras");
                // Needs both the push extras and film info. A moudle of "22" whose info1 equals
                // the current show number adds the message as a live danmaku.
                if (pushInfo != null && barragesFilmInfo != null) {
                    String moudle = StringUtil.formatString(pushInfo.getMoudle());
                    String info1 = StringUtil.formatString(pushInfo.getInfo1());
                    // This local showNo hides the field of the same name and always comes from the
                    // current film info.
                    String showNo = StringUtil.formatString(barragesFilmInfo.getShowNo());
                    if ("22".equals(moudle) && info1.equals(showNo)) {
                        addDanmaku(true, StringUtil.formatString(message), false);
                    }
                }

            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses drawing only after the view has finished preparing; onResume() resumes it.
        if (danmaKuView != null && danmaKuView.isPrepared()) {
            danmaKuView.pause();
        }
    }

    private void sendBroadCast() {
        // Implicit broadcast caught by RefreshReceiver, which onResume() registers.
        Intent intent = new Intent(BARRAGE_ACTION);
        sendBroadcast(intent);
    }

    private void registerReceiver() {
        refeshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BARRAGE_ACTION);
        registerReceiver(refeshReceiver, intentFilter);
    }

    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Message 0 fires one which=2 load after FRESH_TIME, 60,000 ms. That load's onFinish
            // broadcasts again and schedules the next one. One timed load is pending at a time:
            // two due together would ask with the same refreshTime and append the same entries.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, FRESH_TIME);
        }
    }

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * its messages run on the main looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Each timed load asks for entries after the current refreshTime field and reports
                // as which 2, so the entries are appended to the list but not drawn as danmaku.
                getBarrageList(StringUtil.formatString(barragesFilmInfo.getFilmId()),
                        StringUtil.formatString(barragesFilmInfo.getShowNo()), "", refreshTime, 2);
            }
        }
    };
}
