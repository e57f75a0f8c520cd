/*
 * Shows a film's director, actors and expandable description, followed by a paged list of
 * comments. The film comes from NewFilmInfoActivity. The first page of comments is taken from the
 * activity's cache when it is non-empty, or requested otherwise, and a successful page-1 request
 * stores its reply in that cache. setData loads the next page of 30 only when loadFinish is set,
 * and the response handler advances currentPage and appends the rows. An overlay covers the
 * comment area while page 1 loads and stays visible when page 1 comes back empty or fails.
 */
package com.welratec.film.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratec.film.NewFilmInfoActivity;
import com.welratec.film.R;
import com.welratec.film.adapter.SpecAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.FilmComment;
import com.welratec.film.entity.FilmCommentList;
import com.welratec.film.entity.FilmInfo;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.StringUtil;
import com.welratec.film.view.LinearLayoutForListView;
import com.welratec.film.view.LoadingMoreView;
import com.welratec.film.view.TelescopicTextView;
import com.welratec.film.view.VerticalLineTextView;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class StoryIntroduceFragment extends BaseFragment {
	public static final String TAG = "StoryIntroduceFragment";
	private View contentView;
	private TelescopicTextView introduce_textView;// 影片简介
	private TextView director_textView;// 导演
	private TextView actor_textView;// 演员列表
	private View noDataView;
	private RelativeLayout noData_layout;
	private LinearLayoutForListView spec_listView;
	private VerticalLineTextView spideComment_textView;

	private LoadingMoreView loadingMoreView;
	private NewFilmInfoActivity filmInfoActivity;
	private FilmInfo filmInfo;
	/**
	 * All comments shown so far. Its size before an append is the starting count passed to the
	 * list view for the next page's rows.
	 */
	private List<FilmComment> filmCommentInfo = new ArrayList<FilmComment>();
	private boolean successRequestComment;
	private SpecAdapter linearLayoutAdapter;
	/**
	 * Used both as the request size and as the test for a full page.
	 */
	private final int PAGE_SIZE = 30;
	/**
	 * Next page to request. It is 1 until a page loads, and for example becomes 3 after page 2
	 * succeeds.
	 */
	private int currentPage = 1;// 当前页
	/**
	 * True when the last page was full, or when a later page failed or came back empty, and no
	 * request is pending. setData clears it before each request, so loads cannot overlap.
	 */
	private boolean loadFinish;

	@Override
	public String getPage() {
		return TAG;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.filmstory_layout;
	}

	@Override
	protected void onCreateView(View contentView) {

		this.contentView = contentView;
		filmInfoActivity = (NewFilmInfoActivity) getActivity();
		// If the activity has no film, the text fields keep their layout defaults.
		filmInfo = filmInfoActivity.getFilmInfo();
		initView();

		ViewGroup parent = (ViewGroup) contentView.getParent();
		if (parent != null) {
			parent.removeView(contentView);
		}
	}

	private void initView() {
		introduce_textView = (TelescopicTextView) contentView
				.findViewById(R.id.introduce);

		director_textView = (TextView) contentView
				.findViewById(R.id.direcctor);
		actor_textView = (TextView) contentView.findViewById(R.id.actor);
		noDataView = contentView.findViewById(R.id.no_data);
		spec_listView = (LinearLayoutForListView) contentView
				.findViewById(R.id.story_spec);
		loadingMoreView = (LoadingMoreView)contentView.findViewById(R.id.load);
		spideComment_textView =(VerticalLineTextView)contentView.findViewById(R.id.spider_comment);
		noData_layout = (RelativeLayout)contentView.findViewById(R.id.no_data_lay);

		if (filmInfo != null) {
			director_textView.setText(StringUtil.formatString(filmInfo
					.getDirector()));
			String str = StringUtil
					.formatString(filmInfo.getActor());

			actor_textView.setText(str);
			// The description is passed with a null second argument.
			introduce_textView.setDesc(filmInfo.getDescription(),null);
			
		}
		// Reuses the first page that either this fragment or RecommendFragment stored in the
		// activity, avoiding a second request.
		if (filmInfoActivity.getFilmCommentList() == null) {
			getFilmComments(String.valueOf(PAGE_SIZE),
					String.valueOf(currentPage));
		} else {
			if (filmInfoActivity.getFilmCommentList().getFilmCommentInfo() != null
					&& !filmInfoActivity.getFilmCommentList().getFilmCommentInfo()
							.isEmpty()) {
				initCommentData(filmInfoActivity.getFilmCommentList(), 1);
				// The cached reply counts as page 1, so the next request asks for page 2.
				currentPage = 2;
				setProgress(false);
			} else {
				// A cached but empty list keeps the overlay visible, and no new request is made.
				setProgress(true);
			}
		}
	}

	/***
	 * 获取影片评论 请求第一页 pageIndex传"1"
	 * 
	 * @param pageSize
	 *            每页显示数量
	 * @param pageIndex
	 *            页码
	 */
	public void getFilmComments(String pageSize, final String pageIndex) {
		if (DeviceInfo.isNetAvailable(getActivity())) {
			// Only page 1 uses the overlay. Later pages show loadingMoreView from setData instead.
			if ("1".equals(pageIndex)) {
				setProgress(true);
			}
			MainApplication.getRequestUtil().getFilmComment(getActivity(),
					filmInfo.getFilmId(), pageIndex, pageSize,
					new FastJsonTextHttpRespons<FilmCommentList>(
							FilmCommentList.class) {
						@Override
						public void onSuccess(int statusCode,
								FilmCommentList commentList) {
							if (HttpURLConnection.HTTP_OK == statusCode && commentList != null
									&& "0".equals(commentList.getResult())) {
								if (commentList.getFilmCommentInfo() != null && !commentList.getFilmCommentInfo().isEmpty()) {
									successRequestComment = true;
									// The page number advances only on a non-empty success. For
									// example, pageIndex "2" gives currentPage 3.
									currentPage = Integer.parseInt(pageIndex) + 1;
									if ("1".equals(pageIndex)) {
										// 第一页请求完成后，缓存到Activity
										filmInfoActivity
												.setFilmCommentList(commentList);
										initCommentData(commentList, 1);
									} else {
										initCommentData(commentList, 0);
									}
								} else {
									successRequestComment = false;
								}
							} else {
								successRequestComment = false;
							}
						}

						@Override
						public void onFailure(int statusCode, Throwable error) {
							successRequestComment = false;
						}
						
						@Override
						public void onFinish() {
							// A page-1 failure keeps the overlay visible. Every other outcome
							// hides it.
							if (!successRequestComment && "1".equals(pageIndex)) {
								setProgress(true);
							} else {
								setProgress(false);
							}
							// A later page that fails or comes back empty hides the loader and
							// sets loadFinish again. currentPage has not moved, so the next
							// setData retries the same page.
							if (!successRequestComment && !"1".equals(pageIndex)) {
								loadingMoreView.setVisibility(View.GONE);
								loadFinish = true;
							}
						}
					});
		}
	}
	
	/**
	 * Shows or hides the overlay inside the no-data layout together with that layout.
	 */
	private void setProgress(boolean show) {
		if(show){
			showProgressbar(noDataView, getActivity());
			noDataView.setVisibility(View.VISIBLE);
			noData_layout.setVisibility(View.VISIBLE);
		}else{
			closeProgressbar(noDataView);
			noDataView.setVisibility(View.GONE);
			noData_layout.setVisibility(View.GONE);
		}
	}

	private void initCommentData(FilmCommentList filmCommentList, int pageIndex) {
		if (filmCommentList == null
				|| filmCommentList.getFilmCommentInfo() == null
				|| filmCommentList.getFilmCommentInfo().isEmpty()) {
			// An empty reply sets the label to 0 and leaves any rows already shown in place.
			spideComment_textView.setText(getString(R.string.new_film_story_specs, "0"));
			return;
		}
		spideComment_textView.setText(getString(R.string.new_film_story_specs, StringUtil.formatString(filmCommentList.getTotal())));
		
		// For example, a page of 30 allows another load, while a page of 12 stops further loads.
		if (filmCommentList.getFilmCommentInfo().size() == PAGE_SIZE) {
			// 还有更多
			loadFinish = true;

		} else {
			// 没有更多了
			loadFinish = false;
		}
		if (1 == pageIndex) {
			// A copy of the response list becomes the accumulated list, so later appends leave the
			// response untouched.
			filmCommentInfo = new ArrayList<FilmComment>(filmCommentList.getFilmCommentInfo());
		}
		loadingMoreView.setVisibility(View.GONE);
		// The adapter gets only the newest page. The second setAdapter argument is 0 when page 1
		// is shown after clearing the rows, or the count shown so far on later pages, for example
		// 30 when page 2 arrives.
		if (linearLayoutAdapter == null) {
			linearLayoutAdapter = new SpecAdapter(getActivity(),
					filmCommentList.getFilmCommentInfo(), filmInfo.getFilmId());
			spec_listView.setAdapter(linearLayoutAdapter, 0);
		} else {
			linearLayoutAdapter
					.setFilmCommentInfo(filmCommentList.getFilmCommentInfo());
			if (1 == pageIndex) {
				spec_listView.removeAllViews();
				spec_listView.setAdapter(linearLayoutAdapter, 0);
			} else {
				spec_listView.setAdapter(linearLayoutAdapter,
						filmCommentInfo.size());
			}
		}
		// The append comes after setAdapter so the count passed above is the count before this
		// page.
		if (1 != pageIndex) {
			filmCommentInfo.addAll(filmCommentList.getFilmCommentInfo());
		}
	}

	/**
	 * Called when more comments are wanted. It does nothing until the last page was full or a
	 * later page needs a retry.
	 */
	public void setData() {
		if (loadFinish) {
			loadFinish = false;
			loadingMoreView.setVisibility(View.VISIBLE);
			// The page number is advanced once the requested page has loaded.
			getFilmComments(String.valueOf(PAGE_SIZE),
					String.valueOf(currentPage));
		}
	}

}
