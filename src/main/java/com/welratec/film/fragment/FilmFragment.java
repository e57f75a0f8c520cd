/*
 * Base class for film list screens inside FilmActivity. It wires a header with hot and upcoming
 * tabs, a list/grid toggle, a back button and a search box, and leaves drawing to subclasses
 * through addFilmInfosView. Tab clicks go through witchAction, which restyles the tabs with
 * changeSwitch and, when the search box is empty, passes the activity's cached hot or upcoming
 * list to the subclass. Each edit of the search box queries the local film database and shows any
 * matches; clearing it restores the current tab's list. Touch and scroll handlers together slide
 * the whole layout to reveal or hide the search bar. initHeadListener must run first, because it
 * sets the views and activity the other methods use.
 */
package com.welratec.film.fragment;

import android.animation.ObjectAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welratec.film.FilmActivity;
import com.welratec.film.R;
import com.welratec.film.entity.FilmInfo;
import com.welratec.film.sqlite.FilmInfoService;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.ToastUtil;
import com.welratec.film.view.ClearEditText;
import com.welratec.lib.logger.SpiderLogger;

import java.util.List;

/**
 * Subclasses must call initHeadListener and implement addFilmInfosView.
 */
public abstract class FilmFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener, View.OnTouchListener {

    private FilmActivity activity; // 关联activity
    public ImageView switchBtn; // 切换按钮（试图表现形式 ） 列表模式和网格模式
    public View hotFilmBtn, soonFilmBtn; // 热映、即映按钮
    private LinearLayout searchLay, allLay; // 搜索、总体布局layout
    public ViewGroup headView; // 头部视图布局
    public FilmInfoService filmInfoDao; // 影片数据库访问对象
    public LinearLayout backView; // 返回按钮
    /**
     * Holds a view id (R.id.hot_film_tv or R.id.soon_film_tv), not one of the HOT_FILM/SOON_FILM
     * codes. It is set only by witchAction and stays 0 until the first tab switch.
     */
    public int switchId; // 获取当前选择的按钮

    private ClearEditText clearEdit;
    public List<FilmInfo> searchFilmInfo;
    /**
     * Type codes passed to addFilmInfosView so the subclass knows which list it is drawing.
     */
    public final static int HOT_FILM = 0, SOON_FILM = 1, SEARCH_FILM = 2;

    protected void initHeadListener(View mContentView) {
        headView = (ViewGroup) mContentView.findViewById(R.id.title_view);
        switchBtn = (ImageView) mContentView.findViewById(R.id.switch_btn);
        hotFilmBtn = mContentView.findViewById(R.id.hot_film_tv);
        soonFilmBtn = mContentView.findViewById(R.id.soon_film_tv);
        backView = (LinearLayout) mContentView.findViewById(R.id.back);
        searchLay = (LinearLayout) mContentView.findViewById(R.id.search_lay);
        allLay = (LinearLayout) mContentView.findViewById(R.id.all_lay);
        clearEdit = (ClearEditText) mContentView.findViewById(R.id.search_edit);
        hotFilmBtn.setOnClickListener(this);
        soonFilmBtn.setOnClickListener(this);
        switchBtn.setOnClickListener(this);
        backView.setOnClickListener(this);
        // Casting here ties this fragment to FilmActivity; any other host fails at this line.
        activity = (FilmActivity) getActivity();
        // The search listeners are attached last, after clearEdit has been found.
        setTextChange();
    }

    @Override
    public void onClick(View v) {
        SpiderLogger.getLogger().i("filmFragmentClick", v.getId() + "");
        switch (v.getId()) {
            case R.id.back: // 返回
                // When the screen was opened from a web page, finishing goes through the
                // activity's own path instead of finish().
                if (activity.isFromwap()) {
                    activity.wapFinishActivity(activity, true);
                } else {
                    activity.finish();
                }
                break;
            case R.id.hot_film_tv: // 热映按钮
                // The activity records the selected tab before the list is redrawn.
                activity.setSwhitchId(R.id.hot_film_tv);
                witchAction(R.id.hot_film_tv);
                break;
            case R.id.soon_film_tv: // 即映按钮
                // The upcoming tab needs the network. If the activity has no upcoming list yet, it
                // is asked to fetch one and a toast tells the user to retry, so the tab does not
                // switch on this tap.
                if (DeviceInfo.isNetAvailable(getActivity())) {
                    List<FilmInfo> filmInfos = activity.getSoonFilms();
                    // 判断本地是否存在即映影片
                    if (filmInfos == null) {
                        activity.getFitureFilm();
                        ToastUtil.showToast(getActivity(), "正在加载中，稍后重试", 2000);
                    } else {
                        activity.setSwhitchId(R.id.soon_film_tv);
                        witchAction(R.id.soon_film_tv);
                    }
                } else {
                    ToastUtil.showToast(getActivity(), getString(R.string.no_net), 2000);
                }

                break;
            case R.id.switch_btn: // 网格/列表切换按钮
                // The activity swaps between its grid and list fragments; this class only changes
                // the icon, through setSwichBtnBackgroup.
                activity.switchFilmStyleContent(activity.getSwichFragment(), true);
                break;
            default:
                SpiderLogger.getLogger().i("filmFragmentClick", v.getId() + "");
                break;
        }
    }

    public void witchAction(int switchBtnId) {
        switchId = switchBtnId;
        SpiderLogger.getLogger().i("filmFragment", switchId + "");
        // A non-empty search box means a tab switch only restyles the tabs and keeps the current
        // search results on screen.
        String searchKeyWord = clearEdit.getText().toString().trim();
        if (R.id.hot_film_tv == switchBtnId) {
            changeSwitch(false);
            if (TextUtils.isEmpty(searchKeyWord)) {
                List<FilmInfo> mfilmInfos = activity.getHotFilms();
                addFilmInfosView(mfilmInfos, HOT_FILM);
            }
        } else if (R.id.soon_film_tv == switchBtnId) {
            changeSwitch(true);
            if (TextUtils.isEmpty(searchKeyWord)) {
                List<FilmInfo> filmInfos = activity.getSoonFilms();
                // The upcoming list is drawn only when non-empty, while the hot list is passed as
                // is, even null.
                if(filmInfos != null && !filmInfos.isEmpty()){
                    addFilmInfosView(filmInfos, SOON_FILM);
                }
            }
        }
    }

    /**
     * 实现选择按钮（热映和即映）的背景图切换
     **/
    protected void changeSwitch(boolean firstViewSelected) {
        // true selects the upcoming tab. The selected tab is disabled so tapping it again does
        // nothing, and it gets white text while the other gets red. Each button carries the id it
        // is searched for, so findViewById returns the button itself, which must be a TextView.
        if (firstViewSelected) {
            hotFilmBtn.setEnabled(true);
            hotFilmBtn.setSelected(false);
            ((TextView) hotFilmBtn.findViewById(R.id.hot_film_tv)).setTextColor(getResources().getColor(
                    R.color.nav_tv_red));
            soonFilmBtn.setEnabled(false);
            soonFilmBtn.setSelected(true);
            ((TextView) soonFilmBtn.findViewById(R.id.soon_film_tv)).setTextColor(getResources().getColor(
                    R.color.white));
        } else {
            hotFilmBtn.setEnabled(false);
            hotFilmBtn.setSelected(true);
            ((TextView) hotFilmBtn.findViewById(R.id.hot_film_tv)).setTextColor(getResources().getColor(R.color.white));
            soonFilmBtn.setEnabled(true);
            soonFilmBtn.setSelected(false);
            ((TextView) soonFilmBtn.findViewById(R.id.soon_film_tv)).setTextColor(getResources().getColor(
                    R.color.nav_tv_red));
        }
    }

    /**
     * 加载电影项
     **/
    public abstract void addFilmInfosView(List<FilmInfo> filmInfos, int type);


    /**
     * 设置切换表现形式的按钮的背景图
     **/
    protected void setSwichBtnBackgroup(String style) {
        // Any style other than "grid" or "list" leaves the icon unchanged.
        if ("grid".equals(style)) {
            switchBtn.setImageResource(R.drawable.nav_grid_selector);
        } else if ("list".equals(style)) {
            switchBtn.setImageResource(R.drawable.nav_list_selector);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    // 搜索栏是否显示
    public boolean isVisible;
    /**
     * Taken from the first ACTION_MOVE of a gesture, not from ACTION_DOWN. scrollFlag blocks later
     * moves until ACTION_UP sets it back to true.
     */
    private float startY = 0;
    private boolean scrollFlag = true;
    public boolean isTop;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Counts as top whenever item 0 is the first visible item, even if it is only partly
        // shown.
        if (firstVisibleItem == 0) {
            isTop = true;
        } else {
            isTop = false;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (scrollFlag) {
                    startY = event.getY();
                    scrollFlag = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // 手抬起
                float endY = event.getY();
                float detailY = endY - startY;
                scrollFlag = true;

                // Any downward distance counts, with no threshold. For example, at the top with
                // the bar hidden, a move from 200 to 320 gives 120, so the layout slides down by
                // the search bar's height and the box is enabled.
                if (isTop && !isVisible && detailY > 0) {
                    ViewMove(allLay, searchLay.getHeight(), "translationY");
                    clearEdit.setEnabled(true);
                    isVisible = true;
                } else if (isVisible && detailY < 0) {
                    clearEdit.setEnabled(false);
                    ViewMove(allLay, 0, "translationY");
                    isVisible = false;
                }
                break;

            default:
                break;
        }
        // Returning false leaves scrolling and clicks to the list.
        return false;
    }

    /**
     * Animates the named float property to y over 300 ms.
     */
    private void ViewMove(View view, int y, String XOY) {
        ObjectAnimator.ofFloat(view, XOY, y).setDuration(300L).start();
    }

    private void setTextChange() {
        clearEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 判断数据是否为空，如果不为空的话在搜索完之后在恢复列表
                if (s.length() > 0) {
                    String keyword = String.valueOf(s).trim();
                    showResult(keyword);
                } else {
                    // Clearing drops the search results and redraws the current tab's list. The
                    // upcoming list is passed here without the null or empty check that
                    // witchAction makes.
                    searchFilmInfo = null;
                    if (R.id.hot_film_tv == switchId) {
                        List<FilmInfo> mfilmInfos = activity.getHotFilms();
                        addFilmInfosView(mfilmInfos, HOT_FILM);
                    } else if (R.id.soon_film_tv == switchId) {
                        List<FilmInfo> filmInfos = activity.getSoonFilms();
                        addFilmInfosView(filmInfos, SOON_FILM);
                    }
                }
            }
        });

        clearEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action or an Enter key event supplies a keyword, and it is not
                // trimmed as the text watcher's is.
                String keyword = "";
                // 搜索功能执行
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 执行搜索
                    keyword = v.getText().toString();
                } else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // 回车键
                    keyword = v.getText().toString();
                }
                if (!TextUtils.isEmpty(keyword)) {
                    showResult(keyword);
                }
                // Returning true consumes every editor action, whether or not a search ran.
                return true;
            }
        });
    }

    protected void showResult(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            List<FilmInfo> filmInfo = FilmInfoService.getInstance(getActivity()).getFilmList(keyword);
            // 判断集合是否为空或者是否为没有数据
            if (filmInfo == null || filmInfo.isEmpty()) {
                return;
            } else {
                searchFilmInfo = filmInfo;
                addFilmInfosView(searchFilmInfo, SEARCH_FILM);
            }
        }
    }
}
