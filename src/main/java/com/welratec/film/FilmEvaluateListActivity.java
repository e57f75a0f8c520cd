/*
 * Shows a film's comments, fetched page by page from the server and split into two columns by
 * type. onCreate reads the film id, attaches an adapter that starts with two empty lists, and
 * requests page 1. getComments sends each request, and fillComments turns every returned
 * FilmComment into a BaseBean and appends it to the good or bad column. Scrolling to the end of
 * the list asks for the next page. The isLoading and isLoadFinished flags are shared by the
 * request callbacks, the scroll listener and the reload click; they stop overlapping requests and
 * requests past the last page.
 */
package com.welratec.film;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.welratec.film.adapter.FilmEvaListAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.BaseBean;
import com.welratec.film.entity.FilmComment;
import com.welratec.film.entity.FilmCommentList;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 影片全部蛛丝（评论）：左列好评、右列差评，滚动到底部时加载下一页
 * Extras: "filmName" (标题), "filmId".
 */
public class FilmEvaluateListActivity extends BaseActivity implements AbsListView.OnScrollListener {

    public static final String TAG = "FilmEvaluateListActivity";
    /** 好评类型 */
    private static final String TYPE_GOOD = "1";

    private ListView evaListView;
    private TextView emptyView;
    private FilmEvaListAdapter adapter;
    private String filmId;
    /**
     * currentPage is the next page to ask for; it starts at 1 and moves on only after a non-empty
     * page arrives.
     */
    private int pageSize = 20, currentPage = 1;
    /**
     * True from the start of a request until onFinish; scroll and reload both check it, so only
     * one page request is in flight at a time.
     */
    private boolean isLoading = false;
    private boolean isLoadFinished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.film_evalist_activity);
        filmId = getIntent().getStringExtra("filmId");
        setTitle(getIntent().getStringExtra("filmName"), R.color.eva_unselect, false);
        findViewById(R.id.ll_back).setOnClickListener(this);
        evaListView = (ListView) findViewById(R.id.lv_film_eva);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        emptyView.setOnClickListener(this);
        adapter = new FilmEvaListAdapter(this, filmId, new ArrayList<BaseBean>(), new ArrayList<BaseBean>());
        evaListView.setAdapter(adapter);
        evaListView.setOnScrollListener(this);
        getComments();
    }

    /**
     * 获取一页评论
     */
    private void getComments() {
        // Without a network the method returns before isLoading is set, so a later scroll or tap
        // can try again.
        if (!DeviceInfo.isNetAvailable(this)) {
            ToastUtil.showToast(this, R.string.no_net, 2000);
            showEmpty();
            return;
        }
        isLoading = true;
        showProgressbar();
        MainApplication.getRequestUtil().getFilmComment(this, filmId,
                String.valueOf(currentPage), String.valueOf(pageSize),
                new FastJsonTextHttpRespons<FilmCommentList>(FilmCommentList.class) {

                    @Override
                    public void onSuccess(int statusCode, FilmCommentList object) {
                        // A reply counts only when it parses and its result equals RESULT_SUCCESS;
                        // anything else falls back to the empty view.
                        if (object != null && RESULT_SUCCESS.equals(object.getResult())) {
                            fillComments(object.getFilmCommentInfo());
                        } else {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Throwable e) {
                        showEmpty();
                    }

                    @Override
                    public void onFinish() {
                        // onFinish clears the flag after success and after failure alike, so an
                        // error never leaves the list locked.
                        isLoading = false;
                        closeProgressbar();
                    }
                });
    }

    /**
     * 按类型分到好评、差评两列
     */
    private void fillComments(List<FilmComment> comments) {
        // An empty or null page ends paging; showEmpty then changes the views only if nothing was
        // loaded before.
        if (comments == null || comments.isEmpty()) {
            isLoadFinished = true;
            showEmpty();
            return;
        }
        // 不足一页说明没有更多了
        if (comments.size() < pageSize) {
            isLoadFinished = true;
        }
        // The counter moves on even after a short final page, because isLoadFinished already
        // blocks the next request. Example: pageSize 20 and 13 rows give isLoadFinished true and
        // currentPage 1 → 2.
        currentPage++;
        List<BaseBean> posItems = new ArrayList<BaseBean>();
        List<BaseBean> negItems = new ArrayList<BaseBean>();
        for (FilmComment comment : comments) {
            BaseBean bean = new BaseBean();
            bean.set("commentId", StringUtil.formatString(comment.getId()));
            bean.set("author", StringUtil.formatString(comment.getAuthor()));
            bean.set("time", StringUtil.formatString(comment.getTime()));
            bean.set("content", StringUtil.formatString(comment.getContent()));
            String likeCount = StringUtil.formatString(comment.getLikeCount());
            // An empty formatted like count is shown as "0".
            bean.set("likeCount", likeCount.length() == 0 ? "0" : likeCount);
            // Any flag other than exactly "1", null included, is stored as "0".
            bean.set("flag", "1".equals(comment.getFlag()) ? "1" : "0");
            // Type "1" goes to the good column; every other value, null included, goes to the bad
            // column.
            if (TYPE_GOOD.equals(comment.getType())) {
                posItems.add(bean);
            } else {
                negItems.add(bean);
            }
        }
        adapter.addPosItems(posItems);
        adapter.addNegItems(negItems);
        adapter.notifyDataSetChanged();
        evaListView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * 没有评论时显示缺省提示
     */
    private void showEmpty() {
        // Acts only while the adapter holds no rows, so a failing later page keeps the comments
        // already shown.
        if (adapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            evaListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_empty:// 重新加载
                if (!isLoading) {
                    // The empty view is visible only while the adapter is empty, so restarting
                    // from page 1 here cannot append duplicate rows.
                    currentPage = 1;
                    isLoadFinished = false;
                    getComments();
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 停止滚动且最后一行可见时加载下一页
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1
                && !isLoadFinished && !isLoading) {
            // Fires when scrolling stops at the bottom. Example: with 20 rows, last visible
            // position 19 equals count − 1, which loads page 2.
            getComments();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    protected String getPage() {
        return TAG;
    }
}
