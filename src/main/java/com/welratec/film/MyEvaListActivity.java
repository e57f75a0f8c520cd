/*
 * Shows a three-tab list of comments: all, the user's own, and praised ones. Each tab is a
 * ViewPager page inflated from the same layout, with a header label and an animated underline.
 * Each tab has its own list, page counter and finished flag. Tab 0 is loaded during onCreate, and
 * each other tab is fetched the first time it is selected while its list is still empty. Later
 * pages come from MyEvaOnScrollListener when the list is left idle at its bottom, and each
 * successful response rebuilds that tab's adapter.
 */
package com.welratec.film;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratec.film.adapter.MyEvaListAdapter;
import com.welratec.film.adapter.MyEvaPagerAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.EvasInfo;
import com.welratec.film.entity.EvasList;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 吐槽列表
 */
public class MyEvaListActivity extends BaseActivity {

    public static final String TAG = "MyEvaListActivity";

    /**
     * Start x of the underline on tab 0. It is computed in initWidth and is 0 while the underline
     * is exactly one third of the screen wide.
     */
    private int offset = 0;// 动画图片偏移量

    /**
     * Index of the tab selected before the current page change. onPageSelected reads it to pick
     * the animation start and the label to grey out, then overwrites it.
     */
    private int currIndex = 0;// 当前页卡编号

    private int screenWidth;// 屏幕宽度

    private ViewPager eva_viewPager;// viewpager

    /**
     * Next page to request for each tab, kept as a decimal string because it is passed to the
     * request as-is. It is raised by one only after a non-empty successful response.
     */
    private String allEvas_currentPage = "1";
    private String myEvas_currentPage = "1";
    private String praiseEvas_currentPage = "1";

    private List<View> list_fragmentView = new ArrayList<View>();

    private MyEvaListAdapter allEvasListAdapter;

    private MyEvaListAdapter myEvasListAdapter;

    private MyEvaListAdapter praiseEvasListAdapter;

    private List<EvasInfo> allEvasList = new ArrayList<EvasInfo>();

    private List<EvasInfo> myEvaList = new ArrayList<EvasInfo>();

    private List<EvasInfo> praiseEvaList = new ArrayList<EvasInfo>();

    private RelativeLayout allEvas_relativeLayout;
    private RelativeLayout myEvas_relativeLayout;
    private RelativeLayout praiseEvas_relativeLayout;
    private TextView allEvas_textView;
    private TextView myEvas_textView;
    private TextView praiseEvas_textView;
    private ImageView bottomLine_imageview;// 动画图片

    private int position_one;// 页卡1 -> 页卡2偏移量
    private int position_two;// 页卡1 -> 页卡3偏移量

    private View allevasFragment;
    private View myevaFragment;
    private View praiseEvaFragment;
    /**
     * Set once a tab's response is empty or holds fewer than 10 items. While set, scrolling to the
     * bottom requests nothing more for that tab.
     */
    private boolean allEvasFinish;
    private boolean myEvasFinish;
    private boolean praiseEvasFinish;
    /**
     * Holds the footer of the list most recently passed to fillData.
     */
    private View loadMore;
    private int bottomLineWidth;
    private MyEvaPagerAdapter evaPagerAdapter;
    private int width;
    private Map<Integer, Boolean> isLoaded = new HashMap<Integer, Boolean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myeva_list_activity);
        screenWidth = DeviceInfo.getScreentWidth(this);
        // Width handed to every list adapter: one sixth of the screen, for example 1080 / 6 = 180
        // px.
        width = DeviceInfo.getScreentWidth(this) / 6;
        setTitle(getResources().getString(R.string.concern_spider_silk), R.color.eva_unselect, false);
        // Order matters: initView sets the underline width that initWidth reads, and initViewPager
        // needs the ViewPager that initView finds.
        initView();
        initWidth();
        initViewPager();
    }

    private void initView() {
        bottomLine_imageview = (ImageView) findViewById(R.id.bottom_line_iv);
        ViewGroup.LayoutParams layoutParams = bottomLine_imageview.getLayoutParams();
        // Sizes the underline to one tab's width, for example 1080 / 3 = 360 px.
        layoutParams.width = screenWidth / 3;
        // 全部对话
        allEvas_relativeLayout = (RelativeLayout) findViewById(R.id.allevas_lay);
        // Each label switches the pager to its tab. The page-change listener then does the
        // loading, recolouring and animation.
        allEvas_relativeLayout.setOnClickListener(new MyEvaOnClickListener(0));
        allEvas_textView = (TextView) findViewById(R.id.allevas_tv);
        allEvas_textView.setTextColor(getResources().getColor(R.color.eva_select));
        // 我的对话
        myEvas_relativeLayout = (RelativeLayout) findViewById(R.id.myeva_lay);
        myEvas_relativeLayout.setOnClickListener(new MyEvaOnClickListener(1));
        myEvas_textView = (TextView) findViewById(R.id.myeva_tv);
        // 我赞的对话
        praiseEvas_relativeLayout = (RelativeLayout) findViewById(R.id.mypraise_lay);
        praiseEvas_relativeLayout.setOnClickListener(new MyEvaOnClickListener(2));
        praiseEvas_textView = (TextView) findViewById(R.id.mypraise_tv);

        eva_viewPager = (ViewPager) findViewById(R.id.eva_viewpager);
        eva_viewPager.setOffscreenPageLimit(0);

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity first when the helper reports none, so leaving this screen does not
        // leave the app without its main screen.
        finishActivity();
        super.onBackPressed();
    }

    private void finishActivity() {
        if (!DeviceInfo.haveMainActivity(this)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    /**
     * 初始化动画的初始值，页卡1 -> 页卡2偏移量，页卡1 -> 页卡3偏移量
     */
    private void initWidth() {
        // Reads back the width set in initView. Worked through for a 1080 px screen: offset = (360
        // - 360) / 2 = 0, position_one = 360, position_two = 720. These are the x positions of the
        // underline under tabs 0, 1 and 2.
        bottomLineWidth = bottomLine_imageview.getLayoutParams().width;
        offset = (screenWidth / 3 - bottomLineWidth) / 2;
        position_one = screenWidth / 3;
        position_two = position_one * 2;
    }

    /**
     * 初始化fragment
     */
    @SuppressLint("InflateParams")
    private void initViewPager() {
        LayoutInflater mInflater = getLayoutInflater();
        allevasFragment = mInflater.inflate(R.layout.myevalist_fragment, null);
        myevaFragment = mInflater.inflate(R.layout.myevalist_fragment, null);
        praiseEvaFragment = mInflater.inflate(R.layout.myevalist_fragment, null);

        list_fragmentView.add(allevasFragment);
        list_fragmentView.add(myevaFragment);
        list_fragmentView.add(praiseEvaFragment);
        evaPagerAdapter = new MyEvaPagerAdapter(list_fragmentView);
        eva_viewPager.setAdapter(evaPagerAdapter);
        // setCurrentItem runs before the page-change listener is attached, so no onPageSelected
        // fires for tab 0. That is why tab 0 is loaded explicitly just below.
        eva_viewPager.setCurrentItem(0);
        eva_viewPager.setOnPageChangeListener(new MyEvaOnPageChangeListener());
        // 初始化全部对话的数据
        fillData(0, allEvasList, allevasFragment);

        isLoaded.put(0, false);
        isLoaded.put(1, false);
        isLoaded.put(2, false);
    }

    @SuppressLint("InflateParams")
    private void fillData(int i, List<EvasInfo> list, View view) {
        if (null != view && list.isEmpty()) {
            ListView listview = (ListView) view.findViewById(R.id.eva_listview);
            loadMore = footerOf(listview);
            loadData(i, listview);
        }
    }

    @SuppressLint("InflateParams")
    private View footerOf(ListView listView) {
        // Caches one footer per ListView in a view tag keyed by R.id.eva_listview. Every add and
        // remove therefore acts on the same view instance, and removeFooterView finds it.
        View footer = (View) listView.getTag(R.id.eva_listview);
        if (null == footer) {
            footer = LayoutInflater.from(this).inflate(R.layout.load_more, null);
            listView.setTag(R.id.eva_listview, footer);
        }
        return footer;
    }

    private void fillAdapter(int i, List<EvasInfo> list, ListView listView) {
        // The footer is the one footerOf keeps for this list.
        listView.addFooterView(footerOf(listView));
        // Builds a new adapter over the tab's shared list on every successful page. The tab's list
        // keeps accumulating, so the adapter always shows every page loaded so far.
        if (i == 0) {
            allEvasListAdapter = new MyEvaListAdapter(MyEvaListActivity.this, list);
            allEvasListAdapter.setWidth(width);
            listView.setAdapter(allEvasListAdapter);
        } else if (i == 1) {
            myEvasListAdapter = new MyEvaListAdapter(MyEvaListActivity.this, list);
            myEvasListAdapter.setWidth(width);
            listView.setAdapter(myEvasListAdapter);
        } else if (i == 2) {
            praiseEvasListAdapter = new MyEvaListAdapter(MyEvaListActivity.this, list);
            praiseEvasListAdapter.setWidth(width);
            listView.setAdapter(praiseEvasListAdapter);
        }
        listView.removeFooterView(footerOf(listView));
        // Installs a new scroll listener with fresh counters each time the adapter is replaced.
        listView.setOnScrollListener(new MyEvaOnScrollListener(listView, i));
    }

    /**
     * Fetches the next page for tab "position" (0 all, 1 mine, 2 praised); the tab index is sent
     * as the request's type string. Nothing is requested when the network is unavailable, and a
     * failure only removes the loading footer, so the page counter stays put and the same page is asked for again on
     * the next scroll.
     */
    private void loadData(final int position, final ListView myListview) {
        // The counter that is read here is advanced only inside onSuccess. Two requests started
        // before either one answers would therefore ask for the same page.
        if (DeviceInfo.isNetAvailable(this)) {
            String cPage = "1";
            if (0 == position) {
                cPage = allEvas_currentPage;
            } else if (1 == position) {
                cPage = myEvas_currentPage;
            } else if (2 == position) {
                cPage = praiseEvas_currentPage;
            }
            // *********************** 通过网络拉取数据 ***********************//
            MainApplication.getRequestUtil().getMyCommentList(this, String.valueOf(position), cPage, new FastJsonTextHttpRespons<EvasList>(
                    EvasList.class) {

                @Override
                public void onSuccess(int responseCode, EvasList object) {
                    if (HttpURLConnection.HTTP_OK == responseCode) {
                        // A result string of "0" is treated as success. Any other result, or a
                        // non-200 code, changes nothing and leaves the footer in place.
                        if (object != null && "0".equals(object.getResult())) {
                            if (object.getCommentList() != null) {
                                List<EvasInfo> tempList = object.getCommentList();
                                if (null == tempList) {
                                    tempList = new ArrayList<EvasInfo>();
                                }
                                int len = tempList.size();
                                if (len != 0) {
                                    if (0 == position) {
                                        // Advances the counter, for example "1" to "2", and
                                        // appends the new items. A batch smaller than 10 marks the
                                        // tab finished and drops the loading footer.
                                        allEvas_currentPage = String.valueOf(Integer.parseInt(allEvas_currentPage) + 1);
                                        allEvasList.addAll(tempList);
                                        if (len < 10) {
                                            allEvasFinish = true;
                                            if (myListview.getFooterViewsCount() > 0) {
                                                myListview.removeFooterView(footerOf(myListview));
                                            }
                                        }
                                    } else if (1 == position) {
                                        myEvas_currentPage = String.valueOf(Integer.parseInt(myEvas_currentPage) + 1);
                                        myEvaList.addAll(tempList);
                                        if (len < 10) {
                                            myEvasFinish = true;
                                            if (myListview.getFooterViewsCount() > 0) {
                                                myListview.removeFooterView(footerOf(myListview));
                                            }
                                        }
                                    } else if (2 == position) {
                                        praiseEvas_currentPage = String.valueOf(Integer.parseInt(praiseEvas_currentPage) + 1);
                                        praiseEvaList.addAll(tempList);
                                        if (len < 10) {
                                            praiseEvasFinish = true;
                                            if (myListview.getFooterViewsCount() > 0) {
                                                myListview.removeFooterView(footerOf(myListview));
                                            }
                                        }
                                    }

                                    // setAdapter returns the list to its top. The first visible
                                    // row is saved beforehand and restored afterwards, so the user
                                    // stays where they were when the new page arrives.
                                    int first = myListview.getFirstVisiblePosition();
                                    fillAdapter(position, 0 == position ? allEvasList : (1 == position ? myEvaList : praiseEvaList), myListview);
                                    myListview.setSelection(first);
                                } else {
                                    // 当前页面无数据
                                    if (0 == position) {
                                        allEvasFinish = true;
                                    }
                                    if (1 == position) {
                                        myEvasFinish = true;
                                    }
                                    if (2 == position) {
                                        praiseEvasFinish = true;
                                    }
                                    // An empty page marks the tab finished without rebuilding the
                                    // adapter and only removes the footer.
                                    if (myListview.getFooterViewsCount() > 0) {
                                        myListview.removeFooterView(footerOf(myListview));
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int responseCode, Throwable error) {
                    // Only the footer is removed. The page counter and finished flag are
                    // unchanged, so the next scroll to the bottom retries the same page.
                    if (myListview.getFooterViewsCount() > 0) {
                        myListview.removeFooterView(footerOf(myListview));
                    }
                }
            });
        }
    }

    private String getEvasString(int position) {
        if (0 == position) {
            return getResources().getString(R.string.no_all);
        } else if (1 == position) {
            return getResources().getString(R.string.no_all);
        } else if (2 == position) {
            return getResources().getString(R.string.no_all);
        } else {
            return getResources().getString(R.string.no_all);
        }
    }

    public int getCurrIndex() {
        return currIndex;
    }

    public void setCurrIndex(int currIndex) {
        this.currIndex = currIndex;
    }

    /**
     * 头标点击监听
     */
    public class MyEvaOnClickListener implements View.OnClickListener {

        /**
         * Tab index that this listener selects: 0, 1 or 2, matching the pager page order set up in
         * initViewPager.
         */
        private int index = 0;

        public MyEvaOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // 切换到对应页卡
            eva_viewPager.setCurrentItem(index);
        }

    }

    public class MyEvaOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            List<EvasInfo> list = null;
            Animation animation = null;
            // arg0 is the newly selected tab and currIndex is still the old one. Each case loads
            // the new tab if it is empty and builds an underline slide from the old tab's x to the
            // new tab's x. For example, moving from 2 to 1 slides from 720 to 360. It also greys
            // the old label and highlights the new one. When the old and new tabs are the same, no
            // animation is built.
            switch (arg0) {
                case 0:
                    fillData(0, allEvasList, allevasFragment);
                    list = allEvasList;
                    if (1 == currIndex) {
                        animation = new TranslateAnimation(position_one, 0, 0, 0);
                        myEvas_textView.setTextColor(getResources().getColor(R.color.eva_unselect));
                    } else if (2 == currIndex) {
                        animation = new TranslateAnimation(position_two, 0, 0, 0);
                        praiseEvas_textView.setTextColor(getResources().getColor(R.color.eva_unselect));
                    }
                    allEvas_textView.setTextColor(getResources().getColor(R.color.eva_select));
                    break;
                case 1:
                    fillData(1, myEvaList, myevaFragment);
                    list = myEvaList;
                    if (0 == currIndex) {
                        animation = new TranslateAnimation(offset, position_one, 0, 0);
                        allEvas_textView.setTextColor(getResources().getColor(R.color.eva_unselect));
                    } else if (2 == currIndex) {
                        animation = new TranslateAnimation(position_two, position_one, 0, 0);
                        praiseEvas_textView.setTextColor(getResources().getColor(R.color.eva_unselect));
                    }
                    myEvas_textView.setTextColor(getResources().getColor(R.color.eva_select));
                    break;
                case 2:
                    fillData(2, praiseEvaList, praiseEvaFragment);
                    list = praiseEvaList;
                    if (0 == currIndex) {
                        animation = new TranslateAnimation(offset, position_two, 0, 0);
                        allEvas_textView.setTextColor(getResources().getColor(R.color.eva_unselect));
                    } else if (1 == currIndex) {
                        animation = new TranslateAnimation(position_one, position_two, 0, 0);
                        myEvas_textView.setTextColor(getResources().getColor(R.color.eva_unselect));
                    }
                    praiseEvas_textView.setTextColor(getResources().getColor(R.color.eva_select));
                    break;
            }
            // Recorded only after the switch, because every case above needs the previous tab.
            currIndex = arg0;
            if (null != list && !list.isEmpty()) {
                fillData(arg0, list, list_fragmentView.get(arg0));
            }
            if (null != animation) {
                // The animation is applied with fill-after, and its start values are absolute
                // positions rather than the view's real place. This works only because each new
                // animation starts at the x where the previous one ended.
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(200);
                bottomLine_imageview.startAnimation(animation);
            }
        }

    }

    public class MyEvaOnScrollListener implements AbsListView.OnScrollListener {

        private ListView listView;
        private int index;
        private int lastItem;
        /**
         * totalCount is the ListView's total count, which includes any footer currently attached.
         */
        private int totalCount = 0;

        public MyEvaOnScrollListener(ListView listView, int index) {
            this.listView = listView;
            this.index = index;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Fires once scrolling stops with the last row in view. For example, 3 visible rows
            // starting at row 7 of 10 gives 7 + 3 = 10, which equals totalCount. The tab must also
            // not be finished. The footer is then shown and scrolled to as a loading indicator
            // before the next page is requested.
            if (lastItem == totalCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                switch (index) {
                    case 0:
                        if (!allEvasFinish) {
                            listView.addFooterView(footerOf(listView));
                            listView.setSelection(lastItem);
                            loadData(index, listView);
                        }
                        break;
                    case 1:
                        if (!myEvasFinish) {
                            listView.addFooterView(footerOf(listView));
                            listView.setSelection(lastItem);
                            loadData(index, listView);
                        }
                        break;
                    case 2:
                        if (!praiseEvasFinish) {
                            listView.addFooterView(footerOf(listView));
                            listView.setSelection(lastItem);
                            loadData(index, listView);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Position just past the last visible row. It is compared with totalItemCount to
            // detect that the list bottom has been reached.
            lastItem = firstVisibleItem + visibleItemCount;
            totalCount = totalItemCount;
        }
    }

    @Override
    public String getPage() {
        // Page name returned to BaseActivity, identical to the class name.
        return TAG;
    }
}
