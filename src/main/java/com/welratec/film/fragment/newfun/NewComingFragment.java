/*
 * Shows upcoming films in a pull-to-refresh list that can be filtered by month tab and sorted by
 * time or popularity, and keeps a floating date label in step with scrolling. initView sets up the
 * list, the listeners and the default sort, and every load then goes through loadFilms. loadFilms
 * asks the presenter using the shared sortType and monthCode, or shows the reload area when
 * offline. The presenter answers through onFilmsLoaded or onLoadError, and the first good answer
 * also builds the month tabs. Selecting a tab or sort changes that shared state and reloads, while
 * scroll callbacks read per-item content descriptions and integer tags to move the sticky label
 * and show the footer.
 */
package com.welratec.film.fragment.newfun;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welratec.film.R;
import com.welratec.film.adapter.newfun.ComingRecyclerAdapter;
import com.welratec.film.entity.newfun.FilmShowList;
import com.welratec.base.ui.fragment.BaseFragment;
import com.welratec.film.presenter.newfun.NewComingPresenter;
import com.welratec.film.util.StringUtils;
import com.welratec.lib.common.CommonUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * @description 新功能首页Comingsoon
 */
@RequiresPresenter(NewComingPresenter.class)
public class NewComingFragment extends BaseFragment<NewComingPresenter> implements PtrHandler {

    private final String tag = NewComingFragment.class.getSimpleName();

    @Override
    public String getFragmentTag() {
        return tag;
    }

    @Bind(R.id.tab_month)
    TabLayout tabMonth;
    @Bind(R.id.recycler_comingsoon_view)
    RecyclerView rvComingsoon;
    @Bind(R.id.tv_film_time)
    TextView tvFilmTime;
    @Bind(R.id.tv_film_hot)
    TextView tvFilmHot;
    @Bind(R.id.tv_footview)
    TextView tvFootView;
    @Bind(R.id.pcfl_coming)
    PtrClassicFrameLayout pcflComing;
    @Bind(R.id.ll_reload)
    LinearLayout llReload;
    @Bind(R.id.tv_sticky_date)
    TextView tvStickyDate;


    private ComingRecyclerAdapter adapter;


    private List<String> months;
    private List<String> monthValues;
    /**
     * "t" is time order and "h" is popularity order; highlightSort switches between them and
     * loadFilms sends the value unchanged to the presenter.
     */
    private String sortType = "t"; // 默认按时间排序
    /**
     * "0" means all months; any other value is an entry of the server's month list, chosen by
     * selectMonth.
     */
    private String monthCode = "0";

    /**
     * Set when a drag starts and cleared when scrolling goes idle, so the footer logic reacts only
     * to scrolls the user began, not to the smooth scroll issued below.
     */
    private boolean wasDragged = false;

    public static NewComingFragment newInstance(){
        NewComingFragment fragment = new NewComingFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coming;
    }

    @Override
    protected void initView(View view) {
        initComponents();
        // initComponents runs first so the adapter and listeners exist before the load started
        // here returns.
        initDefaultSort();
    }

    private void initComponents(){
        initRecyclerView();
        initListeners();
    }

    private void initListeners(){
        tabMonth.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectMonth(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        pcflComing.setPtrHandler(this);
        rvComingsoon.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast holds because initRecyclerView installs a LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int curPosition = manager.findLastCompletelyVisibleItemPosition();
                // This is a count; the pre-decrements below turn it into the last index, e.g. 10
                // items give 9, so the footer shows when item 9 is completely visible.
                int lastPosition = manager.getItemCount();
                // 拖动停止在最后一项时显示Footview，并让RecyclerView滑动到底部
                if (newState==RecyclerView.SCROLL_STATE_IDLE&&wasDragged){
                    // The curPosition >= 0 check rules out NO_POSITION (-1). An empty list has a
                    // count of 0, which decrements to -1 and would otherwise match.
                    if (curPosition >= 0 && curPosition==--lastPosition){
                        tvFootView.setVisibility(View.VISIBLE);
                        // Once the footer is visible, this scrolls back to the last item so the
                        // list ends on it.
                        rvComingsoon.smoothScrollToPosition(curPosition);
                    } else {
                        tvFootView.setVisibility(View.GONE);
                    }
                    // Clearing the flag here means the settle and idle states caused by the smooth
                    // scroll above are ignored.
                    wasDragged = false;
                } else if (newState==RecyclerView.SCROLL_STATE_SETTLING&&wasDragged){
                    // During a fling that follows a drag, the footer hides as soon as the last
                    // item is no longer the last completely visible one.
                    if (curPosition != --lastPosition){
                        tvFootView.setVisibility(View.GONE);
                    }
                } else if (newState==RecyclerView.SCROLL_STATE_DRAGGING) {
                    wasDragged = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                /**
                 * 详细说明：
                 * 当第一个完全可见的Item的position为0时，tvStickyDate（固定的日期标签）隐藏并将偏移量恢复为0；
                 * 否则显示标签。取标签水平中点、纵坐标为5处的Item，读出它的getContentDescription作为标签的文字，
                 * 也就实现了，拖动时，时间随着Item滚动;
                 */
                if (manager.findFirstCompletelyVisibleItemPosition() == 0) {
                    tvStickyDate.setVisibility(View.GONE);
                    tvStickyDate.setTranslationY(0F);
                } else {
                    tvStickyDate.setVisibility(View.VISIBLE);
                }
                View stickyInfoView = recyclerView.findChildViewUnder(
                        tvStickyDate.getMeasuredWidth() / 2, 5);
                if (stickyInfoView != null) {
                    String text = String.valueOf(stickyInfoView.getContentDescription());
                    if (!StringUtils.isEmpty(text)) {
                        tvStickyDate.setText(text);
                    }
                }

                /**
                 * 详细说明：
                 * 为了避免固定的标签与新的日期相互重叠，需要在交界的地方处理日期标签的位置；
                 * 思路：
                 * 1、取固定的日期标签下方（标签的高度+5）处的Item的view；
                 * 2、如果该view的tag不为null，取出当前view的类型（2或3）；
                 * 3、type为2时，如果view的纵坐标大于0且偏移值小于0，说明正处于交替时，偏移该值，否则偏移量设为起始的位置；type为3时，直接将偏移量设为起始的位置；
                 */
                View underView = recyclerView.findChildViewUnder(
                        tvStickyDate.getMeasuredWidth()/2,
                        tvStickyDate.getMeasuredHeight()+5);
                if (null != underView && underView.getTag() != null) {
                    // The cast assumes the adapter tags item views with an Integer; any other
                    // non-null tag would throw ClassCastException.
                    int type = (int) underView.getTag();
                    // Example: a label 40 px high with the under view's top at 25 gives offset
                    // -15, so the label shifts up 15 px as the next header pushes it. A top of 45
                    // gives offset 5, so the shift resets to 0.
                    int offset = underView.getTop()-tvStickyDate.getMeasuredHeight();
                    if (2 == type) {
                        if (underView.getTop()>0 && offset<0){
                            tvStickyDate.setTranslationY(offset);
                        } else {
                            tvStickyDate.setTranslationY(0);
                        }
                    } else if (3 == type){
                        tvStickyDate.setTranslationY(0);
                    }
                }
            }


        });
    }

    private void selectMonth(TabLayout.Tab tab){
        // monthCode=0为全部
        if (tab.getPosition()==0){
            monthCode="0";
        } else {
            // monthValues is non-null here because tabs exist only after setupMonths has filled
            // it.
            monthCode = monthValues.get(tab.getPosition());
        }
        loadFilms();
    }

    /**
     * 初始化默认的排序为时间排序
     */
    private void initDefaultSort(){
        // highlightSort also ends with loadFilms, so initialization reaches loadFilms through both
        // calls.
        highlightSort(R.id.tv_film_time);
        loadFilms();
    }

    private void initRecyclerView(){
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvComingsoon.setLayoutManager(manager);
        rvComingsoon.setHasFixedSize(true);
        // The list starts empty; onFilmsLoaded later hands the films to the adapter through
        // setFilms.
        adapter = new ComingRecyclerAdapter(getActivity(), new ArrayList<>());
        rvComingsoon.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void addMonthTabs(){
        for (int i = 0; i < months.size(); i++) {
            tabMonth.addTab(tabMonth.newTab().setText(months.get(i)));
        }
    }

    @OnClick({R.id.tv_film_time, R.id.tv_film_hot, R.id.ll_reload})
    void onClickEvent(View view){
        switch (view.getId()){
            case R.id.tv_film_time:
                // highlightSort both recolors the two sort labels and reloads with the new
                // sortType.
                highlightSort(view.getId());
                break;
            case R.id.tv_film_hot:
                highlightSort(view.getId());
                break;
            case R.id.ll_reload:
                // The reload area is shown when there is no network or after a non-String load
                // error, and tapping it retries with the current sort and month.
                loadFilms();
                break;
        }
    }

    /**
     * Only the two sort ids change colors and sortType; any other id leaves them as they are but
     * still reloads.
     */
    private void highlightSort(int resID){
        if (resID==R.id.tv_film_time){
            tvFilmTime.setTextColor(getResources().getColor(R.color.color_ea4940));
            tvFilmHot.setTextColor(getResources().getColor(R.color.color_999999));
            sortType = "t";
        } else if (resID==R.id.tv_film_hot){
            tvFilmHot.setTextColor(getResources().getColor(R.color.color_ea4940));
            tvFilmTime.setTextColor(getResources().getColor(R.color.color_999999));
            sortType = "h";
        }
        loadFilms();
    }

    private void loadFilms(){
        // The footer is hidden before each request; the scroll listener shows it again only after
        // a drag ends on the last item.
        tvFootView.setVisibility(View.GONE);
        if (CommonUtil.isNetworkConnected(getActivity())) {
            getPresenter().requestComingFilms(sortType, monthCode);
        } else {
            llReload.setVisibility(View.VISIBLE);
            // Without a request there will be no callback, so the pull-to-refresh indicator is
            // ended here.
            pcflComing.refreshComplete();
        }
    }

    private void setupMonths(List<String> appMonth){
        // Tabs are built only once. Later results, including those for a chosen month, never
        // rebuild them, so the month list stays as it was first received.
        if (tabMonth.getTabCount() == 0){
            months = new ArrayList<>();
            monthValues = new ArrayList<>();
            months.add("全部");
            monthValues.add("0");
            for (int i = 0; i < appMonth.size(); i++) {
                // Empty entries are skipped in both lists, which keeps tab positions and
                // monthValues indexes aligned.
                if (StringUtils.isEmpty(appMonth.get(i))){
                    continue;
                }
                monthValues.add(appMonth.get(i));
                // A year-month entry yields a tab label of its part after the first hyphen
                // followed by 月. An entry with no hyphen would throw
                // ArrayIndexOutOfBoundsException.
                String[] date = appMonth.get(i).split("-");
                months.add(date[1]+"月");
            }
            addMonthTabs();
        }
    }

    public void onFilmsLoaded(FilmShowList result, int status){
        // The pull-to-refresh indicator ends on every response, including a null result.
        pcflComing.refreshComplete();
        // A null result changes nothing else: the reload area and the list keep their visibility.
        if (result != null){
            llReload.setVisibility(View.GONE);
            // Success needs both HTTP 200 and a result code of "0". Any other response hides the
            // list, while the reload area has already been hidden above.
            if (status == HttpURLConnection.HTTP_OK && result != null && "0".equals(StringUtils.toSafeString(result.getResult()))) {
                if (result.getShowInfo().getFilmList() != null && adapter!=null) {
                    pcflComing.setVisibility(View.VISIBLE);
                    // The month tabs are set up before the films are handed over, using the month
                    // list from the same response.
                    setupMonths(result.getShowInfo().getYearMonthArr());
                    adapter.setFilms(result.getShowInfo().getFilmList());
                    if (result.getShowInfo().getFilmList().size()>0){
                        // Jumps back to the top, so a new sort or month shows its first film.
                        rvComingsoon.scrollToPosition(0);
                    }
                }
            } else {
                pcflComing.setVisibility(View.GONE);
            }
        }
    }


    public void onLoadError(Object error){
        pcflComing.refreshComplete();
        // A String error is only shown; any other error object also swaps the list for the reload
        // area.
        showError(error);
        if (!(error instanceof String)){
            llReload.setVisibility(View.VISIBLE);
            pcflComing.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why the delayed refresh in onRefreshBegin
        // checks pcflComing before loading.
        ButterKnife.unbind(this);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when the content can be pulled down, that is, when it is
        // scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The load runs 100 ms later. By then the view may have been destroyed and unbound, hence
        // the null check.
        pcflComing.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pcflComing != null) {
                    loadFilms();
                }
            }
        }, 100);
    }
}
