/*
 * Shows a pull-to-refresh list of films now playing in the saved city, with a search bar tucked
 * above the list, a reload view for failed loads and an empty view. initViews sets up the
 * listeners, builds the recycler over a films list, and starts a load through the presenter with
 * the saved city code. onFilmsLoaded and onLoadFailed handle a load's outcome: they toggle the
 * loading, reload and empty views and hand the list to the adapter. Typing in the search bar, or a
 * load that arrives while a keyword is already typed, replaces the shown films with matches from a
 * local film database. Successful loads fill that database in the background.
 */
package com.welratec.film.fragment.newfun;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welratec.film.HuiXunActivity;
import com.welratec.film.NewFilmInfoActivity;
import com.welratec.film.R;
import com.welratec.film.adapter.newfun.HotPlayingRecyclerAdapter;
import com.welratec.film.db.FilmDatabase;
import com.welratec.film.entity.FilmInfo;
import com.welratec.film.entity.FilmList;
import com.welratec.base.ui.fragment.BaseFragment;
import com.welratec.film.mvp.presenter.HotPlayingPresenter;
import com.welratec.film.util.AppPrefs;
import com.welratec.film.util.StringUtils;
import com.welratec.film.view.SearchEditText;
import com.welratec.lib.log.Logger;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(HotPlayingPresenter.class)
public class NewHotPlayingFragment extends BaseFragment<HotPlayingPresenter> implements HotPlayingRecyclerAdapter.ItemActionListener, PtrHandler {
    private final String TAG = NewHotPlayingFragment.class.getSimpleName();

    @Bind(R.id.search_edit)
    SearchEditText searchEdit;

    @Bind(R.id.search_lay)
    LinearLayout searchLay;

    @Bind(R.id.recycler_hot_films)
    RecyclerView recyclerHotFilms;

    @Bind(R.id.pcfl_hot_films)
    PtrClassicFrameLayout pcflHotFilms;

    @Bind(R.id.ll_reload)
    LinearLayout llReload;

    @Bind(R.id.tv_footview)
    TextView tvFootView;

    @Bind(R.id.ll_content)
    LinearLayout llContent;

    @Bind(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * Saved by initViews so the load callbacks can show and hide the loading view on it.
     */
    private View rootView;
    /**
     * The list the adapter currently shows. Click handlers index into it by adapter position, so
     * each adapter.setFilms call here also assigns this field.
     */
    private List<FilmInfo> films;
    private HotPlayingRecyclerAdapter adapter;
    /**
     * Set when the user starts dragging the list. The settling and idle handling below only reacts
     * to scrolls that began with a drag, and the idle state clears it.
     */
    private boolean isDragging = false;

    public static NewHotPlayingFragment newInstance() {
        NewHotPlayingFragment fragment = new NewHotPlayingFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_playing;
    }

    @Override
    protected void initViews(View rootView) {
        // setupUi creates the films list and adapter that a load's result writes to, so it must
        // run before reload.
        this.rootView = rootView;
        setupListeners();
        setupUi();
        reload();
    }

    /**
     * 城市信息改变
     */
    private NewFilmFragment.OnCityChangedReciver cityChangedReceiver = new NewFilmFragment.OnCityChangedReciver() {
        @Override
        public void onCityChanged() {
            loadFilms();
        }
    };

    private boolean cityReceiverRegistered = false;

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered on the first resume and unregistered in onDestroyView.
        if (!cityReceiverRegistered) {
            IntentFilter filter = new IntentFilter("intent.action.city.changed");
            getActivity().registerReceiver(cityChangedReceiver, filter);
            cityReceiverRegistered = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag lets the next onResume register the receiver again once the view is
        // recreated.
        getActivity().unregisterReceiver(cityChangedReceiver);
        cityReceiverRegistered = false;
    }

    private void setupUi() {
        setupRecycler();
        // The offset is applied after 200 ms so the search bar has been laid out. Before layout
        // getHeight returns 0, and nothing would be hidden.
        llContent.postDelayed(() -> resetContentOffset(), 200);
    }

    /**
     * Pulls the content up by the search bar's height so the bar starts hidden above it. For
     * example, a 120 px bar gives a top margin of -120, and the scroll handler later translates
     * the content down by 120 to reveal the bar. The bar is made visible only after it has been
     * hidden this way.
     */
    final void resetContentOffset() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llContent.getLayoutParams();
        layoutParams.topMargin = -searchLay.getHeight();
        llContent.setLayoutParams(layoutParams);
        searchLay.setVisibility(View.VISIBLE);
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerHotFilms.setLayoutManager(layoutManager);
        recyclerHotFilms.setHasFixedSize(true);
        films = new ArrayList<>();
        adapter = new HotPlayingRecyclerAdapter(getActivity(), films);
        adapter.setListener(this);
        recyclerHotFilms.setAdapter(adapter);
    }

    private void reload() {
        // Shows the full loading view first; both load callbacks hide it again.
        showLoading(rootView);
        loadFilms();
    }

    /**
     * 加载热门影片
     */
    private void loadFilms() {
        String cityCode = AppPrefs.getCityCode(getActivity());
        // The city code is read from saved preferences on every call, so a city change is picked
        // up simply by calling this again, as the city receiver and pull-to-refresh do.
        getPresenter().requestFilms(cityCode, "");
    }

    private void animateTranslationY(View view, int height) {
        // Animates to an absolute translation rather than by a delta, so repeated calls with the
        // same height leave the view in place. The layout margin set in resetContentOffset is
        // untouched.
        ObjectAnimator.ofFloat(view, "translationY", height).setDuration(300).start();
    }

    @OnClick(R.id.ll_reload)
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_reload:
                reload();
                break;
            default:
                break;
        }
    }

    @Override
    public void onContentClick(int position) {
        FilmInfo info = films.get(position);
        Intent intent = new Intent(getActivity(), NewFilmInfoActivity.class);
        intent.putExtra("data", info);
        intent.putExtra("type", "h");
        startActivity(intent);
    }

    @Override
    public void onCinemaOddsClick(int position) {
        String filmId = films.get(position).getFilmId();
        String cityCode = AppPrefs.getCityCode(getActivity());
        Intent intent = new Intent(getActivity(), HuiXunActivity.class);
        intent.putExtra("filmId", filmId);
        intent.putExtra("cinemaId", "");
        intent.putExtra("cityCode", cityCode);
        intent.putExtra("isPrivateMessage", false);
        intent.putExtra("dateId", "");
        intent.putExtra("isdating", false);
        startActivity(intent);
    }

    @Override
    public void onScareBuyingClick(int position) {
    }

    private void setupListeners() {
        pcflHotFilms.setPtrHandler(this);
        recyclerHotFilms.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only fully visible rows count, so a row partly off screen is neither first nor
                // last. When no row is fully visible, both positions are -1.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                int last = layoutManager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                // When a dragged scroll comes to rest, the footer shows only if the last row is
                // fully in view, and the search bar is revealed only if the first row is. Example:
                // with 10 items and rows 6 to 9 fully visible, last is 9, which equals 10 - 1, so
                // the footer appears and the list scrolls to keep row 9 shown. first is 6, so the
                // content slides back to 0 and the search bar stays hidden.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isDragging) {
                    // last >= 0 covers the empty list. With no items, totalItemCount - 1 is -1,
                    // which would otherwise match the -1 returned when no row is fully visible.
                    if (last >= 0 && last == totalItemCount - 1) {
                        tvFootView.setVisibility(View.VISIBLE);
                        recyclerHotFilms.smoothScrollToPosition(last);
                    } else {
                        tvFootView.setVisibility(View.GONE);
                    }
                    if (first == 0) {
                        animateTranslationY(llContent, searchLay.getHeight());
                    } else {
                        animateTranslationY(llContent, 0);
                    }
                    isDragging = false;
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING && isDragging) {
                    if (last != totalItemCount - 1) {
                        tvFootView.setVisibility(View.GONE);
                    }
                    if (first != 0) {
                        animateTranslationY(llContent, 0);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Only a user drag arms the handling above. The smoothScrollToPosition call
                    // runs after isDragging is cleared, so its own scroll states don't toggle the
                    // footer or the search bar.
                    isDragging = true;
                }
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-queries the local database with the trimmed text.
                String keyword = String.valueOf(s).trim();
                filterFilms(keyword);
            }
        });
    }

    private void filterFilms(String keyword) {
        // 查询本地数据库
        List<FilmInfo> mFilms = FilmDatabase.getInstance(getActivity()).queryFilmsByName(keyword);
        // A query with no matches leaves the current list on screen instead of emptying it.
        if (mFilms != null && !mFilms.isEmpty()) {
            this.films = mFilms;
            adapter.setFilms(mFilms);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View mContent, View mHeader) {
        // Lets a pull start only when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, mContent, mHeader);
    }

    final void refreshFilms() {
        loadFilms();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // The load starts 100 ms after the pull begins; either load callback closes the header
        // with refreshComplete.
        pcflHotFilms.postDelayed(() -> refreshFilms(), 100);
    }

    public void onFilmsLoaded(final FilmList filmList) {
        hideLoading(rootView);
        // With no film list, the method returns right after hiding the loading view and closing a
        // pull's header. The reload and empty views are left unchanged.
        if (filmList.getFilmInfo() == null) {
            Logger.getInstance().debug(TAG, "[" + TAG + " - onLoadSuccessful] filmList is null!");
            pcflHotFilms.refreshComplete();
            return;
        }
        pcflHotFilms.refreshComplete();
        llReload.setVisibility(View.GONE);
        pcflHotFilms.setVisibility(View.VISIBLE);

        final List<FilmInfo> infos = filmList.getFilmInfo();
        // An empty list shows the empty view, but when no keyword is typed it is still passed to
        // the adapter below, which replaces any earlier films.
        boolean hasFilms = infos != null && !infos.isEmpty();
        if (hasFilms) {
            rlEmpty.setVisibility(View.GONE);
            // The save runs off the main thread, so this callback returns without waiting for the
            // database write.
            new Thread() {
                @Override
                public void run() {
                    // 异步保存电影到本地数据库
                    FilmDatabase.getInstance(getActivity()).saveFilms(infos);
                }
            }.start();
        } else {
            rlEmpty.setVisibility(View.VISIBLE);
        }
        String keyword = searchEdit.getText().toString();
        if (!StringUtils.isEmpty(keyword)) {
            // With a keyword typed, the freshly loaded list is not shown directly. After 350 ms
            // the keyword is searched in the local database that the thread above writes to, and
            // if that search finds nothing, films and the adapter keep their current list.
            recyclerHotFilms.postDelayed(() -> searchFilms(keyword), 350);
        } else {
            // 显示电影到UI
            this.films = infos;
            adapter.setFilms(infos);
        }
    }

    private void searchFilms(String keyword) {
        filterFilms(keyword);
    }

    public void onLoadFailed(Object object) {
        hideLoading(rootView);
        showError(object);

        pcflHotFilms.refreshComplete();
        // After a failure, the reload view replaces the list only when nothing is shown yet. A
        // failed pull-to-refresh over existing films only shows the error and keeps the list.
        if (films == null || films.isEmpty()) {
            llReload.setVisibility(View.VISIBLE);
            pcflHotFilms.setVisibility(View.GONE);
        }
    }
}
