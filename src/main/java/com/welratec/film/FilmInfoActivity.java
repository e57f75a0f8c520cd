/*
 * Shows one film's detail screen. On creation it starts three worker threads that fetch film
 * details, show dates with their regions, and the cinemas screening the film; each thread posts a
 * result code to the main-thread handler, which fills the views. The cinema list is sorted by
 * distance from the stored location. When the user is logged in, favourite cinemas and the most
 * recently booked cinema are moved to the top. A bottom dialog opened from the sticky header picks
 * a date and region, which rewrites the header text and reloads the cinemas. The good and bad
 * rating buttons toggle a locally stored rating, adjust the counts, notify the server, and open a
 * comment dialog whose text is capped at 140 characters.
 */
package com.welratec.film;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import com.welratec.film.adapter.DialogLeft2Adapter;
import com.welratec.film.adapter.DialogLeftAdapter;
import com.welratec.film.adapter.DialogRight2Adapter;
import com.welratec.film.adapter.DialogRightAdapter;
import com.welratec.film.adapter.FilmInfoAdapter;
import com.welratec.film.core.BasicHandler;
import com.welratec.film.core.NetWorkTools;
import com.welratec.film.entity.BaseBean;
import com.welratec.film.entity.Constant;
import com.welratec.film.store.AppSetting;
import com.welratec.film.store.CinemaService;
import com.welratec.film.store.FilmEvaService;
import com.welratec.film.util.AsyncImageLoader;
import com.welratec.film.util.CityUtils;
import com.welratec.film.util.DateUtil;
import com.welratec.film.util.MD5Util;
import com.welratec.film.util.StringUtils;
import com.welratec.film.util.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 影片详情
 */
public class FilmInfoActivity extends SlidingBaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, StickyListHeadersListView.OnHeaderClickListener {

    /**
     * Filled with the parsed cinema-list response by NetWorkTools.requestToParse on a worker
     * thread, and read on the main thread in case 111; the same instance is reused for every
     * reload.
     */
    private BasicHandler basicHandler;
    /**
     * Receives the film-detail response; case 114 reads its "filmInfo" entry.
     */
    private BasicHandler filmHandler;
    private BasicHandler areaHandler;
    /**
     * Receives the show-date response; case 112 reads its "showDateInfo" entry.
     */
    private BasicHandler dateHandler;

    private StickyListHeadersListView cinemaListView;
    private View footerView;
    private FilmInfoAdapter adapter;
    private List<BaseBean> filmInfoData = new ArrayList<>();
    private List<BaseBean> regionInfoData = new ArrayList<>();
    private List<BaseBean> dateInfoData = new ArrayList<>();
    private List<BaseBean> cinemaBeans = new ArrayList<>();
    /**
     * The film bean passed in under the "data" extra. Case 114 merges the detail fields into it,
     * and it is forwarded as-is to the introduction screen.
     */
    private BaseBean baseBean;
    /**
     * Nested "positive" and "negative" review beans from the detail response; initFilmInfo reads
     * their author, content and count.
     */
    private BaseBean pBean;
    private BaseBean nBean;

    /**
     * Text of the sticky header, built by chooseFormat and pushed into the adapter whenever the
     * region or date changes.
     */
    private String headerStr = "";
    private ListView areaListView;
    private ListView dateListView;
    private Dialog dialog;

    private String filmId;

    /**
     * Vote counts shown in the bottom bar. initFilmInfo sets them from the server, and the rating
     * toggles and onActivityResult then adjust them locally.
     */
    private int goodEvaCount = 0;
    private int badEvaCount = 0;
    private LayoutInflater layoutInflater;

    private Dialog goodevadialog;
    private Dialog badevadialog;
    private List<String> regionNameList = new ArrayList<String>();
    private String[] showDateList = new String[]{};
    private Map<String, List<String>> showDateMap = new HashMap<String, List<String>>();
    private Map<String, String[]> showDateMapFormat = new HashMap<String, String[]>();
    /**
     * Key is a showDate string from the date response; value is that date's regions, each stored
     * as "regionName,regionCode" by initDialogData.
     */
    private Map<String, List<String>> regionMap = new HashMap<String, List<String>>();
    private List<String> regionCodeList = new ArrayList<String>();
    private List<String> showDateValue = new ArrayList<String>();
    /**
     * Current filter. The code starts empty (all regions), and the date starts as today in
     * yyyy-MM-dd form; refresh and region picks reuse both.
     */
    private String selectRegionCode = "";
    private String selectRegionName = "";
    private String selectDateValue = "";
    private DialogLeftAdapter lAdapter;
    private DialogLeft2Adapter dialogLeft2Adapter;
    private DialogRightAdapter rAdapter;
    private DialogRight2Adapter dialogRight2Adapter;
    /**
     * "1" for a good comment and "0" for a bad one. A dialog's send button sets it just before
     * submitEva reads it on the worker thread.
     */
    private String flag = "1";
    private String username = "";
    private String userId = "";
    private ImageView goodimage;
    private ImageView badimage;
    private FilmEvaService filmEvaService;
    private String saveflag;
    /**
     * Raw show dates in response order; index i matches row i of the date list in the dialog.
     */
    private List<String> dateList = new ArrayList<String>();
    /**
     * Film ids the user has rated with the good or bad button; each list is handed to AppSetting
     * when the matching rating state or draft is saved.
     */
    private List<String> evagoodstateList = new ArrayList<String>();
    private List<String> evabadstateList = new ArrayList<String>();
    private List<String> savenoticefilmid = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: initPage creates the list view, footer and dialog, which the loads
        // started below already use.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticky_listview_activity);
        layoutInflater = getLayoutInflater();
        filmHandler = new BasicHandler();

        areaHandler = new BasicHandler();
        dateHandler = new BasicHandler();
        basicHandler = new BasicHandler();
        // The launching intent must carry a serialized BaseBean under "data" with at least filmId
        // and filmName, or this line or the next throws.
        baseBean = (BaseBean) getIntent().getExtras().getSerializable("data");
        filmId = baseBean.getStr("filmId");

        setTitle(baseBean.getStr("filmName"));
        // Today's date becomes the initial selectDateValue, which serves both as the regionMap
        // lookup key and as the showDate sent on refresh.
        String now = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        selectDateValue = now;

        initPage();

        getFilmData();
        getDateData();

        // The first cinema load passes empty region and date values; the selected values are sent
        // only from refresh and the region picker onward.
        getCinemaList("", "");
    }

    @Override
    protected void onResume() {
        // The image views are looked up here, so goodimage and badimage exist before any click
        // handler uses them. The good icon uses the image resource and the bad icon uses the
        // background, and the toggle methods keep that same split.
        super.onResume();
        /* 好评差评图片背景设置(选择、未选择) */
        goodimage = (ImageView) findViewById(R.id.goodimage);
        badimage = (ImageView) findViewById(R.id.badimage);
        /* 读取本影片已保存的好评、差评状态 */
        boolean goodeva = AppSetting.getgoodEvaState(this, filmId);
        if (goodeva) {
            goodimage.setImageResource(R.drawable.filmdetail_eva_icon02_red_press);
        } else {
            goodimage.setImageResource(R.drawable.filmdetail_eva_icon02_red);
        }
        boolean badeva = AppSetting.getbadEvaState(this, filmId);
        if (badeva) {
            badimage.setBackgroundResource(R.drawable.filmdetail_eva_icon02_blue_press);
        } else {
            badimage.setBackgroundResource(R.drawable.filmdetail_eva_icon02_blue);
        }
    }

    private void initPage() {
        // The list header inflated below holds the film views that initFilmInfo later finds by id,
        // and the adapter starts out wrapping the empty cinemaBeans list.
        super.initTitleBar(this);
        super.setVisibilityList(View.VISIBLE);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.eva_bottom_layout).setVisibility(View.VISIBLE);
        // Inflated once. It is added only in the 222 and 223 failure cases and removed at the
        // start of every getCinemaList, so it never stacks.
        footerView = getLayoutInflater().inflate(R.layout.sticky_listview_footer, null);
        cinemaListView = (StickyListHeadersListView) findViewById(R.id.stickylist);
        cinemaListView.setOnItemClickListener(this);
        cinemaListView.setOnHeaderClickListener(this);
        cinemaListView.addHeaderView(getLayoutInflater().inflate(R.layout.film_info_activity, null));

        adapter = new FilmInfoAdapter(this, cinemaBeans, headerStr);
        cinemaListView.setAdapter(adapter);
        cinemaListView.setDrawingListUnderStickyHeader(true);

        findViewById(R.id.film_layout).setOnClickListener(this);
        findViewById(R.id.left_eva_layout).setOnClickListener(this);
        findViewById(R.id.right_eva_layout).setOnClickListener(this);
        findViewById(R.id.good_eva_layout).setOnClickListener(this);
        findViewById(R.id.bad_eva_layout).setOnClickListener(this);
        findViewById(R.id.evacountlir).setOnClickListener(this);
        // Pull-to-refresh reloads the film details and the cinemas with the current region and
        // date; show dates are not fetched again.
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFilmData();
                getCinemaList(selectRegionCode, selectDateValue);
            }
        });
        initDialog();
    }

    /**
     * Runs on the main thread. The worker threads send only empty messages, so each case reads its
     * data from the matching BasicHandler's map. 111/112/114/115 are successes and 222–226 are
     * failures.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // While the base activity's isExit flag is set, every result is dropped; getFilmData
            // and getCinemaList clear it before they start.
            if (isExit) {
                return;
            }
            switch (message.what) {
                case 111:
                    // Replaces the list instead of updating it, then builds a new adapter that
                    // keeps the current header text.
                    cinemaBeans = (List<BaseBean>) basicHandler.getMap().get("cinemaInfo");

                    /* 冒泡排序来按距离自己的远近排序 */
                    cinemaBeans = sortList(cinemaBeans);
                    findViewById(R.id.alex).setVisibility(View.VISIBLE);
                    adapter = new FilmInfoAdapter(FilmInfoActivity.this, cinemaBeans, headerStr);
                    cinemaListView.setAdapter(adapter);

                    /* 设置36dp的bottomMargin */
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) cinemaListView.getLayoutParams();
                    float densityf = getResources().getDisplayMetrics().density;
                    double density = 36 * densityf;
                    lp.bottomMargin = (int) density;
                    cinemaListView.setLayoutParams(lp);

                    closeLoadingDialog();
                    break;
                // The request succeeded but held no "cinemaInfo": the list is emptied and the
                // footer shows the no-showtimes text.
                case 112:
                    // The request failed: the list is emptied, the footer shows the error text,
                    // and a refresh dialog is offered.
                    dateInfoData = (List<BaseBean>) dateHandler.getMap().get("showDateInfo");
                    initDateList(dateInfoData);
                    break;
                case 114:
                    filmInfoData = (List<BaseBean>) filmHandler.getMap().get("filmInfo");
                    // Only the first film in the response is used, and the list must not be empty.
                    BaseBean filmBean = filmInfoData.get(0);

                    // Copies the detail fields onto baseBean so the introduction screen and the
                    // showtime launch see them; "score" and "picture" still come from the
                    // launching bean.
                    baseBean.set("openingDate", filmBean.get("openingDate"));
                    baseBean.set("actor", filmBean.get("actor"));
                    baseBean.set("director", filmBean.get("director"));
                    baseBean.set("duration", filmBean.get("duration"));
                    baseBean.set("pictures", filmBean.get("pictures"));
                    baseBean.set("trailer", filmBean.get("trailer"));
                    baseBean.set("language", filmBean.get("language"));
                    baseBean.set("edition", filmBean.get("edition"));
                    baseBean.set("status", filmBean.get("status"));
                    baseBean.set("description", filmBean.get("description"));
                    baseBean.set("total", filmBean.get("total"));

                    pBean = (BaseBean) filmBean.get("positive");
                    nBean = (BaseBean) filmBean.get("negative");
                    initFilmInfo();
                    break;
                case 115:
                    // Closes whichever comment dialog is open before opening the review list.
                    if (goodevadialog != null) {
                        goodevadialog.dismiss();
                    }
                    if (badevadialog != null) {
                        badevadialog.dismiss();
                    }
                    Toast.makeText(FilmInfoActivity.this, "评论成功！", Toast.LENGTH_SHORT).show();
                    /* 跳转到影评列表界面 */
                    toFilmEvalauateListActivity();
                    break;
                case 222:
                    cinemaBeans.clear();
                    adapter.setAllCinemaBeans(cinemaBeans);
                    adapter.notifyDataSetChanged();
                    findViewById(R.id.alex).setVisibility(View.GONE);
                    cinemaListView.addFooterView(footerView);
                    ((TextView) findViewById(R.id.footer_tv)).setText(getString(R.string.no_filmtime));
                    closeLoadingDialog();
                    break;
                case 223:
                    cinemaBeans.clear();
                    adapter.setAllCinemaBeans(cinemaBeans);
                    adapter.notifyDataSetChanged();
                    findViewById(R.id.alex).setVisibility(View.GONE);
                    cinemaListView.addFooterView(footerView);
                    ((TextView) findViewById(R.id.footer_tv)).setText(getString(R.string.loading_error));
                    closeLoadingDialog();
                    openRefreshDialog();
                    break;
                case 224:
                    Toast.makeText(FilmInfoActivity.this, "获取区域数据失败", Toast.LENGTH_SHORT).show();
                    break;
                case 225:
                    Toast.makeText(FilmInfoActivity.this, "获取影片数据失败", Toast.LENGTH_SHORT).show();
                    openRefreshDialog();
                    break;
                case 226:
                    Toast.makeText(FilmInfoActivity.this, "评论失败！", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds the header from the first region and today's date, then rebuilds the dialog lists.
     */
    private void initRegionList(List<BaseBean> regionData) {
        if (regionData == null || regionData.size() == 0) {
            return;
        }
        String now = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        headerStr = chooseFormat(regionData.get(0).getStr("regionName"), now);
        adapter.setHeaderStr(headerStr);
        adapter.notifyDataSetChanged();
        initDialogData();
    }

    /**
     * Only the first date's first region feeds the header; that date's region list must not be
     * empty.
     */
    private void initDateList(List<BaseBean> dateData) {
        if (dateData == null || dateData.size() == 0) {
            return;
        }
        String now = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<BaseBean> regionData = (List<BaseBean>) dateData.get(0).get("regionInfo");
        headerStr = chooseFormat(regionData.get(0).getStr("regionName"), now);
        adapter.setHeaderStr(headerStr);
        adapter.notifyDataSetChanged();
        initDialogData();
    }

    /**
     * DateUtil.formatlist yields one comma-joined string per date, and its first two parts are
     * joined with a space. The region text must look like "name(count)". For example,
     * "Haidian(12)" gives "<part0> <part1>, Haidian共12家影院". If "(" is missing, indexOf returns -1
     * and substring throws.
     */
    private String chooseFormat(String regionText, String dateText) {
        List<String> list = new ArrayList<String>();
        list.add(dateText);
        String[] dateformat = DateUtil.formatlist(list).get(0).split(",");
        int f = regionText.indexOf("(");
        int l = regionText.lastIndexOf(")");
        StringBuilder sbuilder = new StringBuilder();
        sbuilder.append(dateformat[0] + " " + dateformat[1]).append("," + " ").append(regionText.substring(0, f)).append("共").append(regionText.substring(f + 1, l)).append("家影院");
        return sbuilder.toString();
    }

    /**
     * 冒泡排序来按距离自己的远近排序
     *
     * @param list
     * @return
     */
    private List<BaseBean> sortList(List<BaseBean> list) {
        // A stored coordinate of exactly 0.0 means no location, so every cinema then gets distance
        // -1. Cinemas missing their own coordinates also get -1.
        boolean flag = true;
        /* flag=false 没有取到经纬度 */
        if (0.0 == AppSetting.getLocationLatitude(this) || 0.0 == AppSetting.getLocationLongitude(this)) {
            flag = false;
        }
        double longitude = AppSetting.getLocationLongitude(this);
        double latitude = AppSetting.getLocationLatitude(this);
        for (int i = 0; i < list.size(); i++) {
            BaseBean bean = list.get(i);
            double dLong;
            double dLat;
            double distance;
            /* 计算与自己之间的距离 */
            if (flag && !StringUtils.isEmpty(bean.getStr("latitude")) && !StringUtils.isEmpty(bean.getStr("longitude"))) {
                dLat = Double.valueOf(bean.getStr("latitude"));
                dLong = Double.valueOf(bean.getStr("longitude"));
                distance = Utils.getDistance(latitude, longitude, dLat, dLong);
            } else {
                distance = -1;
            }
            // The distance is stored as a double and read back through getStr, so getStr must
            // render it as text that Double.parseDouble accepts.
            bean.set("distance", distance);
        }
        // For each i, every earlier j holding a larger distance is swapped with i, which leaves
        // positions 0..i ascending. Example [3,1,2]: i=1 swaps to [1,3,2]; i=2 leaves j=0 and
        // swaps j=1, giving [1,2,3]. An entry of -1 sorts ahead of any non-negative distance.
        for (int i = 1; i < list.size(); i++) {
            for (int j = 0; j < i; j++) {
                if (Double.parseDouble(list.get(j).getStr("distance")) > Double.parseDouble(list.get(i).getStr("distance"))) {
                    Utils.swap(list, i, j);
                }
            }
        }

        // 登陆状态时查询是否有收藏影院或者最近定过座位的影院，若有则在按距离排序里置顶显示
        if (AppSetting.isLogin(this)) {
            CinemaService cinService = new CinemaService(this);
            List<String> favCinemaIdList = cinService.getMyfavCinemaList();
            int size = favCinemaIdList.size();
            if (size > 3) {
                size = 3;
            }

            List<BaseBean> addList = new ArrayList<BaseBean>();
            for (int i = 0; i < size; i++) {
                for (BaseBean bean : list) {
                    if (favCinemaIdList.get(i).equals(bean.getStr("cinemaId"))) {
                        addList.add(bean);
                        break;
                    }
                }
            }

            // 查询最近是否定过座位，若有置顶
            String recentCinemaid = AppSetting.getRecentCinemaid(this);
            if (!"".equals(recentCinemaid)) {
                for (BaseBean bean : list) {
                    if (recentCinemaid.equals(bean.getStr("cinemaId"))) {
                        if (!addList.contains(bean)) {
                            addList.add(bean);
                        }
                        break;
                    }
                }
            }

            if (addList.size() > 0) {
                // addList holds the same instances taken from list, so removeAll drops exactly
                // those before they are reinserted at index 0.
                list.removeAll(addList);
                list.addAll(0, addList);
            }
            return list;
        } else {
            return list;
        }
    }

    /**
     * 通过电影编号获取影片数据
     */
    private void getFilmData() {
        // Cleared so that a result arriving after a refresh is not dropped by the handler.
        isExit = false;

        new Thread() {
            @Override
            public void run() {
                String areaCode = CityUtils.getAreaCode();
                // The signed string here is filmId+key+secret+areaCode, while the other requests
                // concatenate their fields in a different order. A URL's parameters and its sign
                // input have to be changed together.
                String filmUrl = getString(R.string.api_filmlist) + "?key=YOUR_APP_KEY" + "&cityCode=" + areaCode + "&filmId=" + filmId + "&sign=" + MD5Util.getMD5Encoding(filmId + "YOUR_APP_KEY" + "YOUR_SIGN_SECRET" + areaCode) + Constant.JSON;
                NetWorkTools.ResponseState  state = NetWorkTools.getInstance().requestToParse(filmUrl, filmHandler);
                if (state == NetWorkTools.ResponseState.NORMAL) {
                    if (filmHandler.getMap().get("filmInfo") != null) {
                        // 114 is sent only when parsing succeeded and "filmInfo" is present; every
                        // other outcome sends 225.
                        handler.sendEmptyMessage(114);
                    } else {
                        handler.sendEmptyMessage(225);
                    }
                } else {
                    handler.sendEmptyMessage(225);
                }
            }
        }.start();
    }

    /**
     * 获取日期列表
     */
    private void getDateData() {
        String filmId = baseBean.getStr("filmId");
        StringBuffer buffer = new StringBuffer();
        String areaCode = CityUtils.getAreaCode();
        // Sign input is areaCode+filmId+key+secret, and the same fields appear in the URL.
        buffer.append(areaCode).append(filmId).append("YOUR_APP_KEY").append("YOUR_SIGN_SECRET");

        final String url = getString(R.string.api_timeList) + "?key=YOUR_APP_KEY" + "&cityCode=" + areaCode + "&filmId=" + filmId + "&sign=" + MD5Util.getMD5Encoding(buffer.toString()) + Constant.JSON;
        new Thread() {
            @Override
            public void run() {
                // Success with "showDateInfo" posts 112, which leads to initDateList; anything
                // else posts 224, which shows only a toast.
                if (NetWorkTools.getInstance().requestToParse(url, dateHandler) == NetWorkTools.ResponseState.NORMAL) {
                    if (dateHandler.getMap().get("showDateInfo") != null) {
                        handler.sendEmptyMessage(112);
                    } else {
                        handler.sendEmptyMessage(224);
                    }
                } else {
                    handler.sendEmptyMessage(224);
                }
            }
        }.start();
    }

    /**
     * 获取当前城市对应的区域数据
     */
    private void getRegionData() {
        String filmId = baseBean.getStr("filmId");
        StringBuffer buffer = new StringBuffer();
        String areaCode = CityUtils.getAreaCode();
        // Same sign scheme as the date request; the parsed response lands in areaHandler.
        buffer.append(areaCode).append(filmId).append("YOUR_APP_KEY").append("YOUR_SIGN_SECRET");
        final String url = getString(R.string.api_regionList) + "?key=YOUR_APP_KEY" + "&cityCode=" + areaCode + "&filmId=" + filmId + "&sign=" + MD5Util.getMD5Encoding(buffer.toString()) + Constant.JSON;
        new Thread() {
            @Override
            public void run() {
                // Posts 112 when "regionInfo" is present and 224 otherwise.
                if (NetWorkTools.getInstance().requestToParse(url, areaHandler) == NetWorkTools.ResponseState.NORMAL) {
                    if (areaHandler.getMap().get("regionInfo") != null) {
                        handler.sendEmptyMessage(112);
                    } else {
                        handler.sendEmptyMessage(224);
                    }
                } else {
                    handler.sendEmptyMessage(224);
                }
            }
        }.start();
    }

    /**
     * 获取影院数据 地区、时间
     *
     * @param area       地区编号
     * @param chooseDate 日期
     */
    private void getCinemaList(final String area, final String chooseDate) {
        // Clears any footer left by an earlier failure before the new load.
        cinemaListView.removeFooterView(footerView);
        isExit = false;
        // Each path below sends exactly one of 111, 222 or 223, and each of those cases closes
        // this dialog.
        loadingDialog();

        new Thread() {
            @Override
            public void run() {
                String areaCode = CityUtils.getAreaCode();
                StringBuffer buffer = new StringBuffer();
                // Sign input is areaCode+region+filmId+date+key+secret. An empty region or date
                // simply adds nothing to the string, so it must stay consistent with the URL
                // values.
                buffer.append(areaCode).append(area).append(baseBean.getStr("filmId")).append(chooseDate).append("YOUR_APP_KEY").append("YOUR_SIGN_SECRET");
                final String cinemaListUrl = getString(R.string.api_cinemaList) + "?key=YOUR_APP_KEY" + "&cityCode=" + areaCode + "&regionCode=" + area + "&showDate=" + chooseDate + "&filmId=" + baseBean.getStr("filmId") + "&sign=" + MD5Util.getMD5Encoding(buffer.toString()) + Constant.JSON;
                NetWorkTools.ResponseState  state = NetWorkTools.getInstance().requestToParse(cinemaListUrl, basicHandler);
                if (state == NetWorkTools.ResponseState.NORMAL) {
                    if (basicHandler.getMap().get("cinemaInfo") != null) {
                        handler.sendEmptyMessage(111);
                    } else {
                        handler.sendEmptyMessage(222);
                    }
                } else {
                    handler.sendEmptyMessage(223);
                }

            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                // The same result code 120 is set in onKeyDown for the back key.
                setResult(120);
                break;
            case R.id.film_layout: {
                Intent introIntent = new Intent(this, FilmIntroduceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", baseBean);
                introIntent.putExtras(bundle);
                startActivity(introIntent);
                break;
            }
            case R.id.left_eva_layout:
            case R.id.right_eva_layout:
            case R.id.evacountlir:
                toFilmEvalauateListActivity();
                break;
            case R.id.good_eva_layout:
                if (AppSetting.isLogin(this)) {
                    userId = AppSetting.getUserId(this);
                    username = AppSetting.getUserName(this);
                    filmEvaService = new FilmEvaService(this);
                    // The locally stored rating for this film: "" for none, "goodEva", or
                    // "badEva".
                    String flag = filmEvaService.find(filmId);
                    // The id is added before any toggle runs, because the save methods below
                    // receive this list.
                    if (!evagoodstateList.contains(filmId)) {
                        evagoodstateList.add(filmId);
                    }

                    // No rating yet: rate good and open the comment dialog. Rated good: undo it.
                    // Rated bad: undo the bad rating first, then rate good.
                    if (flag.equals("")) {
                        goodEva();
                        showGoodialog();
                    } else if (flag.equals("goodEva")) {
                        cancelGoodEva();
                        Toast.makeText(FilmInfoActivity.this, "取消好评", 2000).show();
                    } else if (flag.equals("badEva")) {
                        cancelBadEva();
                        goodEva();
                        showGoodialog();
                    }
                } else {
                    Intent intent = new Intent(FilmInfoActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.bad_eva_layout:
                if (AppSetting.isLogin(this)) {
                    userId = AppSetting.getUserId(this);
                    username = AppSetting.getUserName(this);
                    if (!evabadstateList.contains(filmId)) {
                        evabadstateList.add(filmId);
                    }
                    filmEvaService = new FilmEvaService(FilmInfoActivity.this);
                    String flag = filmEvaService.find(filmId);
                    // Mirrors the good button: no rating rates bad, a bad rating is undone, and a
                    // good rating is undone before rating bad.
                    if (flag.equals("")) {
                        badEva();
                        showBadialog();
                    } else if (flag.equals("badEva")) {
                        cancelBadEva();
                        Toast.makeText(FilmInfoActivity.this, "取消差评", 2000).show();
                    } else if (flag.equals("goodEva")) {
                        cancelGoodEva();
                        badEva();
                        showBadialog();
                    }
                } else {
                    Intent intent = new Intent(FilmInfoActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each toggle persists the state, swaps the icon, adjusts the count, updates the local store
     * and calls sendComment. filmEvaService must already be set by onClick. The flags are
     * (1=add/0=remove, 1=good/0=bad), so this method sends ("0","0").
     */
    private void cancelBadEva() {
        AppSetting.saveBadEvaState(FilmInfoActivity.this, evabadstateList, false);
        badimage.setBackgroundResource(R.drawable.filmdetail_eva_icon02_blue);
        badEvaCount--;
        filmEvaService.delete(filmId);
        ((TextView) findViewById(R.id.bad_eva_number)).setText(String.valueOf(badEvaCount));
        /* 提交评价参数给服务端 */
        sendComment("0", "0");
    }

    private void badEva() {
        AppSetting.saveBadEvaState(FilmInfoActivity.this, evabadstateList, true);
        badimage.setBackgroundResource(R.drawable.filmdetail_eva_icon02_blue_press);
        getLayoutInflater().inflate(R.layout.bad_eva_toast, null);
        filmEvaService.save(filmId, "badEva");
        badEvaCount++;
        // Counts above 100000 show an abbreviated label; for example, 100001 shows "10w+".
        if (badEvaCount > 100000) {
            ((TextView) findViewById(R.id.bad_eva_number)).setText("10w+");
        } else {
            ((TextView) findViewById(R.id.bad_eva_number)).setText(String.valueOf(badEvaCount));
        }
        sendComment("1", "0");
    }

    private void cancelGoodEva() {
        AppSetting.saveGoodEvaState(FilmInfoActivity.this, evagoodstateList, false);
        goodimage.setImageResource(R.drawable.filmdetail_eva_icon02_red);
        goodEvaCount--;
        // Deletes the stored rating, so find returns "" on the next tap.
        filmEvaService.delete(filmId);
        if (goodEvaCount > 100000) {
            ((TextView) findViewById(R.id.good_eva_number)).setText("10w+");
        } else {
            ((TextView) findViewById(R.id.good_eva_number)).setText(String.valueOf(goodEvaCount));
        }
        sendComment("0", "1");
    }

    private void goodEva() {
        AppSetting.saveGoodEvaState(FilmInfoActivity.this, evagoodstateList, true);
        goodimage.setImageResource(R.drawable.filmdetail_eva_icon02_red_press);
        filmEvaService.save(filmId, "goodEva");
        goodEvaCount++;
        if (goodEvaCount > 100000) {
            ((TextView) findViewById(R.id.good_eva_number)).setText("10W+");
        } else {
            ((TextView) findViewById(R.id.good_eva_number)).setText(String.valueOf(goodEvaCount));
        }
        // Sends ("1","1"): add a good rating.
        sendComment("1", "1");
    }

    private void toFilmEvalauateListActivity() {
        Intent intent = new Intent(FilmInfoActivity.this, FilmEvaluateListActivity.class);
        intent.putExtra("filmName", baseBean.getStr("filmName"));
        intent.putExtra("filmId", filmId);
        // Request code 1 is the one onActivityResult handles, using the "good" extra returned by
        // the review list.
        startActivityForResult(intent, 1);
    }

    private void showGoodialog() {
        // Builds a new dialog on each call and replaces goodevadialog, which case 115 dismisses
        // after a successful submit.
        View view = layoutInflater.inflate(R.layout.eva_comment_dialog2, null);
        goodevadialog = new Dialog(this, R.style.dialog);
        goodevadialog.setContentView(view);
        TextView eva_title = (TextView) view.findViewById(R.id.evatext);
        eva_title.setText("好评+1");
        TextView eva_hint = (TextView) view.findViewById(R.id.giveevatext);
        eva_hint.setText("成功给予本片一个好评!");
        final EditText editText = (EditText) view.findViewById(R.id.evacontentedit);
        // Prefills the draft saved for this film, whether it came from the good or the bad dialog.
        if (AppSetting.getEvaContetn(this, filmId) != null) {
            editText.setText(AppSetting.getEvaContetn(this, filmId));
        }
        editText.addTextChangedListener(new MaxLengthWatcher(140, editText, view));

        Button closebutton = (Button) view.findViewById(R.id.evaclose);
        closebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toString on the edit text never returns null, so the draft is saved on every
                // close, including an empty one.
                if (editText.getText().toString() != null) {
                    AppSetting.saveEvaContetn(FilmInfoActivity.this, editText.getText().toString(), evagoodstateList);
                }
                goodevadialog.dismiss();
            }
        });
        Button sendbutton = (Button) view.findViewById(R.id.sendevebutton);
        sendbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String goodcontent = editText.getText().toString();
                // Empty text shows a toast and keeps the dialog open. The flag is set before
                // submitEva, whose worker thread reads it.
                if (goodcontent != null && !"".equals(goodcontent)) {
                    flag = "1";
                    submitEva(goodcontent);
                } else {
                    Toast.makeText(FilmInfoActivity.this, "请输入评语", Toast.LENGTH_LONG).show();
                }
            }
        });
        goodevadialog.setCanceledOnTouchOutside(true);
        goodevadialog.show();
    }

    private void showBadialog() {
        View view = layoutInflater.inflate(R.layout.eva_comment_dialog2, null);
        // Same layout and draft handling as the good dialog, but it saves with the bad-rating list
        // and submits with flag "0".
        badevadialog = new Dialog(this, R.style.dialog);
        badevadialog.setContentView(view);
        TextView eva_title = (TextView) view.findViewById(R.id.evatext);
        eva_title.setText("差评+1");
        TextView eva_hint = (TextView) view.findViewById(R.id.giveevatext);
        eva_hint.setText("成功给予本片一个差评!");
        TextView view1 = (TextView) view.findViewById(R.id.input_length);
        final EditText editText = (EditText) view.findViewById(R.id.evacontentedit);
        if (AppSetting.getEvaContetn(this, filmId) != null) {
            editText.setText(AppSetting.getEvaContetn(this, filmId));
        }
        editText.addTextChangedListener(new MaxLengthWatcher(140, editText, view));

        Button closebutton = (Button) view.findViewById(R.id.evaclose);
        closebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.getText().toString() != null) {
                    AppSetting.saveEvaContetn(FilmInfoActivity.this, editText.getText().toString(), evabadstateList);
                }
                badevadialog.dismiss();
            }
        });
        Button sendbutton = (Button) view.findViewById(R.id.sendevebutton);
        sendbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String badcontent = editText.getText().toString();
                if (badcontent != null && !"".equals(badcontent)) {
                    // Marks the submission as a bad comment for submitEva.
                    flag = "0";
                    submitEva(badcontent);
                } else {
                    Toast.makeText(FilmInfoActivity.this, "请输入评语", Toast.LENGTH_LONG).show();
                }
            }
        });
        badevadialog.setCanceledOnTouchOutside(true);
        badevadialog.show();
    }

    /**
     * 给接口发送信息
     *
     * @param flag1
     * @param flag2
     */
    private void sendComment(final String flag1, final String flag2) {
        // Sends the request and forgets it: a new handler receives the response, nothing reads it,
        // and no message is posted. The sign input is filmId+flag1+flag2+key+secret.
        final BasicHandler evaHandler = new BasicHandler();
        new Thread() {
            @Override
            public void run() {
                String evaUrl = getString(R.string.api_flagComment) + "?filmId=" + filmId + "&flag1=" + flag1 + "&flag2=" + flag2 + "&sign=" + MD5Util.getMD5Encoding(filmId + flag1 + flag2 + "YOUR_APP_KEY" + "YOUR_SIGN_SECRET") + Constant.JSON;
                NetWorkTools.getInstance().requestToParse(evaUrl, evaHandler);
            }
        }.start();
    }

    private void initDialog() {
        // The right list shows regions and the left list shows dates; onHeaderClick opens this
        // dialog.
        dialog = new Dialog(this, R.style.MyDialogStyleBottom);
        dialog.setContentView(R.layout.choose_dialog);
        areaListView = (ListView) dialog.findViewById(R.id.right_listview);
        dateListView = (ListView) dialog.findViewById(R.id.left_listview);
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Each entry is "name(count),code". A region whose count is "(0)" is ignored and
                // the dialog stays open; for example, "Chaoyang(0),110105" returns here.
                String[] region = regionMap.get(selectDateValue).get(position).split(",");
                String regNameTmp = region[0];
                if (regNameTmp.substring(regNameTmp.indexOf("("), regNameTmp.lastIndexOf(")") + 1).equals("(0)")) {
                    return;
                }
                // An entry with no code after the comma has no region[1]; the exception is caught
                // and the code becomes empty, which getCinemaList sends as an empty regionCode.
                try {
                    selectRegionCode = region[1];
                } catch (Exception e) {
                    selectRegionCode = "";
                }
                // The header is rebuilt from the chosen region and the currently selected date
                // before the cinemas reload.
                headerStr = chooseFormat(region[0], selectDateValue);
                adapter.setHeaderStr(headerStr);
                adapter.notifyDataSetChanged();
                selectRegionName = region[0];
                dialog.dismiss();
                getCinemaList(selectRegionCode, selectDateValue);
            }
        });
        dateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                /* 日期值的切换 */
                dialogLeft2Adapter.setSelectedPosition(position);
                dialogLeft2Adapter.notifyDataSetChanged();
                // Picking a date only switches the highlight and the region list; cinemas reload
                // only once a region is chosen.
                selectDateValue = dateList.get(position);
                dialogRight2Adapter.setData(regionMap.get(selectDateValue));
                dialogRight2Adapter.notifyDataSetChanged();
            }

        });
    }

    private void initDialogData() {
        // dateList and regionMap keys come from the same showDate values, so a left-list position
        // maps to its region list.
        for (int i = 0; i < dateInfoData.size(); i++) {
            dateList.add(dateInfoData.get(i).getStr("showDate"));
            List<BaseBean> regionData = (List<BaseBean>) dateInfoData.get(i).get("regionInfo");
            List<String> regionList = new ArrayList<String>();
            for (int j = 0; j < regionData.size(); j++) {
                regionList.add(regionData.get(j).getStr("regionName") + "," + regionData.get(j).getStr("regionCode"));
            }
            regionMap.put(dateInfoData.get(i).getStr("showDate"), regionList);
        }
        // The date column shows labels formatted by DateUtil.formatlist, and the first row is
        // highlighted.
        dialogLeft2Adapter = new DialogLeft2Adapter(this, DateUtil.formatlist(dateList));
        if (dialogLeft2Adapter.getCount() > 0) {
            dialogLeft2Adapter.setSelectedPosition(0);
        }
        dateListView.setAdapter(dialogLeft2Adapter);
        // Shows the regions for selectDateValue, which is initially today; the map returns null
        // when today is not among the returned show dates.
        dialogRight2Adapter = new DialogRight2Adapter(this, regionMap.get(selectDateValue));
        areaListView.setAdapter(dialogRight2Adapter);
    }

    /**
     * 显示影片信息
     */
    private void initFilmInfo() {
        // The custom font is loaded from assets on every call and used only for the score views.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/impact.ttf");
        // The split is on a literal dot: "8.5" becomes "8" and ".5". A score without a dot leaves
        // both views unchanged.
        String[] srore = baseBean.getStr("score").split("\\.");
        /* 设置分割好的评分 */
        if (srore.length > 1) {
            ((TextView) findViewById(R.id.score_int_tv)).setTypeface(typeface);
            ((TextView) findViewById(R.id.score_decimal_tv)).setTypeface(typeface);
            ((TextView) findViewById(R.id.score_int_tv)).setText(srore[0]);
            ((TextView) findViewById(R.id.score_decimal_tv)).setText("." + srore[1]);
        }

        /* 获取本地缓存图片的路径 */
        String imgUrl = baseBean.getStr("picture");
        if (StringUtils.isEmpty(imgUrl)) {
            imgUrl = getResources().getString(R.string.default_imgurl);
        }
        final ImageView filmImg = (ImageView) findViewById(R.id.imageView);
        AsyncImageLoader asyncImageLoader = new AsyncImageLoader(Constant.CACHEPATH_IMGS);
        // Returns the drawable at once if it is already cached. Otherwise the callback later sets
        // it on the view, which is found again by id.
        Drawable drawable = asyncImageLoader.loadDrawableFormSDCard(Constant.CACHEPATH_IMGS, imgUrl, new AsyncImageLoader.ImageCallback() {
            @Override
            public void imageLoaded(Drawable imageDrawable, String imageUrl, String tag) {
                ImageView imageViewByTag = (ImageView) findViewById(R.id.imageView);
                if (imageViewByTag != null) {
                    imageViewByTag.setImageDrawable(imageDrawable);
                }
            }
        });
        /* 获取本地缓存文件夹，本地无图片则从网络获取 */
        if (drawable != null) {
            filmImg.setImageDrawable(drawable);
        } else {
            filmImg.setImageResource(R.drawable.nopicture);
        }
        ((TextView) findViewById(R.id.director_tv)).setText(getString(R.string.daoyan) + baseBean.getStr("director"));
        ((TextView) findViewById(R.id.actor_tv)).setText(baseBean.getStr("actor"));
        try {
            // Duration is in minutes. For example, 125 gives h=2 and min "05", so the view shows
            // 2小时05分. A non-numeric value shows 未知.
            int t = Integer.parseInt(baseBean.getStr("duration"));
            int h = t / 60;
            String min = String.valueOf(t % 60);
            if (min.length() == 1) {
                min = "0" + min;
            }
            ((TextView) findViewById(R.id.time_tv)).setText(getString(R.string.shichang) + h + "小时" + min + "分");
        } catch (Exception e) {
            ((TextView) findViewById(R.id.time_tv)).setText(getString(R.string.shichang) + "未知");
        }
        String formatStr = getString(R.string.others) + baseBean.getStr("language") + "/" + baseBean.getStr("edition");
        SpannableStringBuilder ssb = new SpannableStringBuilder(formatStr);
        // Colours the last two characters of the language/edition text; an edition such as "3D"
        // turns fully red.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.press_red)), ssb.length() - 2, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ((TextView) findViewById(R.id.language_tv)).setText(ssb);
        /* 显示好评与差评内容 */
        ((TextView) findViewById(R.id.left_eva_name)).setText(pBean.getStr("author"));
        ((TextView) findViewById(R.id.left_eva_content)).setText(pBean.getStr("content"));
        ((TextView) findViewById(R.id.right_eva_name)).setText(nBean.getStr("author"));
        ((TextView) findViewById(R.id.right_eva_content)).setText(nBean.getStr("content"));
        ((TextView) findViewById(R.id.totlecount)).setText("查看全部...(" + baseBean.getStr("total") + ")");

        /* 添加bottombar底部的好评与差评 */
        try {
            // If either count does not parse, the exception is swallowed. Any value parsed before
            // the failure is kept, and the other keeps its earlier value.
            goodEvaCount = Integer.parseInt(pBean.getStr("count"));
            badEvaCount = Integer.parseInt(nBean.getStr("count"));
        } catch (Exception e) {
        }
        ((TextView) findViewById(R.id.good_eva_number)).setText(String.valueOf(goodEvaCount));
        ((TextView) findViewById(R.id.bad_eva_number)).setText(String.valueOf(badEvaCount));

        // Widths of the two rating buttons. Above 10 votes, the good button's width is
        // proportional to its share, capped at 4/5 of the screen with the bad button at 1/5. With
        // w=1000, 30/10 votes gives 750/250 and 95/5 gives 800/200. At 10 votes or fewer each
        // button gets half.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int totlecount = goodEvaCount + badEvaCount;
        int w = getWindowManager().getDefaultDisplay().getWidth();
        int refWide = (w * 4) / 5;
        int minWide = (w * 1) / 5;
        if (totlecount > 10) {
            p.width = (int) (((float) goodEvaCount / totlecount) * w);
            if (p.width > refWide) {
                p.width = refWide;
                p2.width = minWide;
            } else {
                p2.width = w - p.width;
            }
        } else {
            p.width = w / 2;
            p2.width = w / 2;
        }
        findViewById(R.id.good_eva_layout).setLayoutParams(p);
        findViewById(R.id.bad_eva_layout).setLayoutParams(p2);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
        // Tapping any sticky header opens the date and region dialog.
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is the film header view, so cinema rows start at position 1.
        if (cinemaBeans.size() == 0 || position < 1) {
            return;
        }
        // Shifts past the header and clamps to the last cinema. With 3 cinemas, position 4 gives 3
        // > 2 and becomes index 2.
        position = position - 1 > cinemaBeans.size() - 1 ? cinemaBeans.size() - 1 : position - 1;
        BaseBean cinemaBean = cinemaBeans.get(position);
        if (cinemaBean != null) {
            // Attaches the film and the currently selected date so the showtime screen has them.
            cinemaBean.set("filmId", baseBean.getStr("filmId"));
            cinemaBean.set("filmName", baseBean.getStr("filmName"));
            cinemaBean.set("fromFilmInfo", true);
            cinemaBean.set("showDate", selectDateValue);
            cinemaBean.set("duration", baseBean.getStr("duration"));
            Intent intent = new Intent();
            intent.setClass(this, FilmTimeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", cinemaBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the list data and the list view once the activity is destroyed.
        cinemaBeans = null;
        regionInfoData = null;
        cinemaListView = null;
        regionNameList = null;
        showDateList = null;
        showDateMapFormat = null;
        showDateMap = null;
        regionCodeList = null;
        showDateValue = null;
    }

    /**
     * 提交评价到服务端(好评和差评)
     *
     * @param content 用户输入的评论内容
     */
    private void submitEva(final String content) {
        // Login is checked again because the dialog can outlive the session. Without a login, the
        // login screen opens instead.
        if (AppSetting.isLogin(this)) {
            userId = AppSetting.getUserId(this);
            username = AppSetting.getUserName(this);
            new Thread() {
                @Override
                public void run() {
                    // Only the content is URL-encoded. The sign input is
                    // filmId+flag+userId+key+secret, and flag is read here on the worker thread.
                    String evaUrl = getString(R.string.api_submitComment) + "?filmId=" + filmId + "&username=" + username + "&userId=" + userId + "&flag=" + flag + "&content=" + encode(content) + "&sign=" + MD5Util.getMD5Encoding(filmId + flag + userId + "YOUR_APP_KEY" + "YOUR_SIGN_SECRET") + Constant.JSON;
                    BasicHandler submitHandler = new BasicHandler();
                    NetWorkTools.ResponseState state = NetWorkTools.getInstance().requestToParse(evaUrl, submitHandler);
                    if (state == NetWorkTools.ResponseState.NORMAL) {
                        // A "result" of "0" counts as success (115); anything else, or a failed
                        // request, posts 226.
                        if (submitHandler.getMap().get("result").equals("0")) {
                            handler.sendEmptyMessage(115);
                        } else {
                            handler.sendEmptyMessage(226);
                        }
                    } else {
                        handler.sendEmptyMessage(226);
                    }
                }
            }.start();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Empty input returns "" without encoding. Otherwise the value is form-encoded as UTF-8, so a
     * space becomes "+".
     */
    private static String encode(String value) {
        if (value.equals("")) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 返回键时设置结果并关闭页面
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets result 120 and finishes, then still passes the key on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(120);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (requestCode == 1) {
                try {
                    // The review list returns "good" = 1 to add a good vote and 2 to add a bad
                    // vote. Missing data or extras throws, the exception is swallowed, and the
                    // counts stay unchanged.
                    int good = data.getExtras().getInt("good");
                    if (good == 2) {
                        badEvaCount++;
                        ((TextView) findViewById(R.id.bad_eva_number)).setText(String.valueOf(badEvaCount));
                    } else if (good == 1) {
                        goodEvaCount++;
                        ((TextView) findViewById(R.id.good_eva_number)).setText(String.valueOf(goodEvaCount));
                    }
                } catch (Exception e) {
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Keeps an EditText within maxLen characters and writes a "n/140" counter into the dialog's
     * input_length view.
     */
    public class MaxLengthWatcher implements TextWatcher {
        private int maxLen = 0;
        private EditText editText = null;
        private View view;

        public MaxLengthWatcher(int maxLen, EditText editText, View view) {
            this.maxLen = maxLen;
            this.editText = editText;
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Editable editable = editText.getText();
            int len = editable.length();

            // Text over the limit is cut to its first maxLen characters. setText re-enters this
            // watcher with a length that is now within the limit, so it does not loop. The cursor
            // is clamped to the new length; for example, a paste reaching 150 characters with the
            // cursor at 150 ends with 140 characters and the cursor at 140.
            if (len > maxLen) {
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                String newStr = str.substring(0, maxLen);
                editText.setText(newStr);
                editable = editText.getText();
                int newLen = editable.length();
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
                Selection.setSelection(editable, selEndIndex);
                msgDialog("", getString(R.string.review_number_error));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            ((TextView) view.findViewById(R.id.input_length)).setText(String.valueOf(s.length() + "/140"));
            if (s.length() > maxLen) {
                ((TextView) view.findViewById(R.id.input_length)).setText( "140/140");
            }
        }
    }
}
