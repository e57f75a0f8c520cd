/*
 * Shows a film's recommended cinemas and a short preview of its hot comments inside
 * NewFilmInfoActivity. When the view is created it reads filmId and filmName from the arguments
 * and requests the recommended cinemas. A progress overlay covers the view until the request
 * finishes; the content is then shown on success, and the reload view on failure, on an empty list
 * or without a network. Comments load only when setData is called. It reuses the comment list
 * cached in the activity if there is one, or requests page 1 of 30 comments. At most three cinemas
 * and five comments are shown. The more links switch to the activity's t2 tab or open
 * BuyCinemaActivity.
 */
package com.welratec.film.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratec.film.BuyCinemaActivity;
import com.welratec.film.NewFilmInfoActivity;
import com.welratec.film.R;
import com.welratec.film.adapter.RecommendAdapter;
import com.welratec.film.adapter.SpecAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.FilmCommendCinema;
import com.welratec.film.entity.FilmCommendCinemaList;
import com.welratec.film.entity.FilmComment;
import com.welratec.film.entity.FilmCommentList;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.view.LinearLayoutForListView;
import com.welratec.film.view.LoadingMoreView;
import com.welratec.film.view.RecommendCinemaLinearLayout;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseFragment {
	public static final String TAG = "RecommendFragment";
	private RecommendCinemaLinearLayout recommend_listView;
	private LinearLayoutForListView comment_listView;
	private LoadingMoreView loadMoreView;
	private View reloadView;
	private View progressView;
	private RelativeLayout progressView_layout;
	private LinearLayout content_linearLayout;
	private LinearLayout comment_linearLayout;
	private NewFilmInfoActivity filmInfoActivity;
	private String filmId;
	private String filmName;
	private RecommendAdapter recommendAdapter;
	private SpecAdapter commentAdapter;
	private TextView moreComment_textView;

	/**
	 * Written by onSuccess or onFailure and read in onFinish to choose between the content view
	 * and the reload view.
	 */
	private boolean successRequest;
	private View contentView;

	/**
	 * Becomes true once comments are shown; after that, setData does nothing.
	 */
	private boolean successRequestComment;

	@Override
	public String getPage() {
		return TAG;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.film_recommend;
	}

	@Override
	protected void onCreateView(View contentView) {
		this.contentView = contentView;
		recommend_listView = (RecommendCinemaLinearLayout) contentView
				.findViewById(R.id.recommend_cinema);
		comment_listView = (LinearLayoutForListView) contentView
				.findViewById(R.id.recommend_comments);
		loadMoreView = (LoadingMoreView) contentView.findViewById(R.id.load);
		reloadView = contentView.findViewById(R.id.ll_reload);
		progressView = contentView.findViewById(R.id.rl_progressbar);
		progressView_layout = (RelativeLayout) contentView
				.findViewById(R.id.progressbar_lay);
		content_linearLayout = (LinearLayout) contentView
				.findViewById(R.id.content);
		comment_linearLayout = (LinearLayout) contentView
				.findViewById(R.id.comment_layout);
		moreComment_textView = (TextView) contentView
				.findViewById(R.id.more_comment);
		// All three clickable views route to this fragment's onClick.
		moreComment_textView.setOnClickListener(this);
		reloadView.setOnClickListener(this);
		contentView.findViewById(R.id.more_cinema).setOnClickListener(this);
		filmInfoActivity = (NewFilmInfoActivity) getActivity();
		// If the arguments lack filmId it is null, getScreenRecommend returns at once, and the
		// layout keeps its initial visibility.
		filmId = (String) getArguments().getSerializable("filmId");
		filmName = (String) getArguments().getSerializable("filmName");
		getScreenRecommend(filmId);

		// An Android view can have only one parent, so detaching it here lets it be added to
		// another container without an IllegalStateException.
		ViewGroup parent = (ViewGroup) contentView.getParent();
		if (parent != null) {
			parent.removeView(contentView);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_reload:
			reloadView.setVisibility(View.GONE);
			// Retries the cinema request. The reload view is hidden first and reappears only if
			// the retry fails.
			getScreenRecommend(filmId);
			break;
		case R.id.more_comment://热门评论加载更多
			// The full comment list lives on the activity's t2 tab, so this switches tabs rather
			// than loading more comments here.
			filmInfoActivity.switchStory(R.id.t2);
			break;
		case R.id.more_cinema://更多影院
			Intent intent = new Intent(getActivity(),BuyCinemaActivity.class);
			intent.putExtra("filmId", filmId);
			intent.putExtra("filmName", filmName);
			getActivity().startActivity(intent);
			break;

		default:
			break;
		}

		// The base class still receives every click after the cases above.
		super.onClick(v);
	}

	/***
	 * 推荐
	 * 
	 * @param filmId
	 *            影片id
	 */
	private void getScreenRecommend(String filmId) {
		// An empty or null id sends no request and leaves the views unchanged.
		if (TextUtils.isEmpty(filmId)) {
			return;
		}
		if (DeviceInfo.isNetAvailable(getActivity())) {
			progressView_layout.setVisibility(View.VISIBLE);
			progressView.setVisibility(View.VISIBLE);
			showProgressbar(progressView, getActivity());

			// Sends the cinema ids saved in shared preferences along with the film id.
			MainApplication.getRequestUtil().getScreenRecommend(getActivity(),
					filmId, SharedPreferencesUtil.getCinemaIds(getActivity()),
					new FastJsonTextHttpRespons<FilmCommendCinemaList>(
							FilmCommendCinemaList.class) {
						@Override
						public void onSuccess(int statusCode,
								FilmCommendCinemaList commendList) {
							// A reply is accepted only with HTTP 200, a non-null body and a result
							// that formats to "0".
							if (HttpURLConnection.HTTP_OK == statusCode && commendList != null
									&& "0".equals(StringUtil.formatString(commendList.getResult()))) {
								
								 if (commendList.getCinemas() != null &&!commendList
										.getCinemas().isEmpty()) {
										successRequest = true;
										 // Only the first three cinemas are kept. For example, a
										 // list of 5 passes indexes 0 to 2, and a list of 3 or
										 // fewer is passed as it is.
										 if (commendList.getCinemas().size() > 3) {
											 List<FilmCommendCinema> list = commendList
													 .getCinemas();
											 List<FilmCommendCinema> li = new ArrayList<FilmCommendCinema>();
												for (int i = 0; i < 3; i++) {
													li.add(list.get(i));
												}
												initCinemaData(li);
											} else {
												initCinemaData(commendList
														.getCinemas());
											}
									} else {
										// An accepted reply with no cinemas counts as a failure,
										// so the reload view appears.
										successRequest = false;
									}
							} else {
								
								successRequest = false;
							}
						}

						@Override
						public void onFailure(int statusCode, Throwable error) {
							successRequest = false;
						}

						@Override
						public void onFinish() {
							// onFinish runs after either success or failure, so the overlay is
							// always removed here.
							if (successRequest) {
								setViewVisible(true);
							} else {
								setViewVisible(false);
							}
							closeProgressbar(progressView);
							progressView.setVisibility(View.GONE);
							progressView_layout.setVisibility(View.GONE);
						}
					});
		} else {
			// Without a network no overlay is shown and the reload view appears at once.
			setViewVisible(false);
		}

	}

	/**
	 * Keeps exactly one of the reload view and the content visible.
	 */
	private void setViewVisible(boolean visible) {
		if (visible) {
			reloadView.setVisibility(View.GONE);
			content_linearLayout.setVisibility(View.VISIBLE);
		} else {
			reloadView.setVisibility(View.VISIBLE);
			content_linearLayout.setVisibility(View.GONE);
		}
	}

	// 想去的影院数据
	private void initCinemaData(List<FilmCommendCinema> commendList) {
		if (commendList == null) {
			return;
		}
		// The adapter is created on the first load. A reload passes the new list to the existing
		// adapter.
		if (recommendAdapter == null) {
			recommendAdapter = new RecommendAdapter(getActivity(),
					commendList,filmId,filmName);
			recommend_listView.setAdapter(recommendAdapter, 0);
		} else {
			recommendAdapter.setCommendList(commendList);
		}
	}

	// 初始化热门评论
	private void initCommentData(FilmCommentList filmCommentList) {
		// A null list leaves the loading view and the flag unchanged, so the next setData call
		// tries again.
		if (filmCommentList == null || filmCommentList.getFilmCommentInfo() == null) {
			return;
		}

		loadMoreView.setVisibility(View.GONE);
		// Marks comments as loaded so later setData calls skip the request.
		successRequestComment = true;
		comment_linearLayout.setVisibility(View.VISIBLE);
		
		// The link text shows the server's total comment count, not the number displayed.
		moreComment_textView.setText(getString(R.string.new_film_more_comment, StringUtil.formatString(filmCommentList.getTotal())));

		int count = 0;
		
		List<FilmComment> filmCommentInfo = new ArrayList<FilmComment>();
		
		// More than five comments are copied up to the fifth, so 30 gives 5. Five or fewer are
		// used as the same list object.
		if(filmCommentList.getFilmCommentInfo() != null && filmCommentList.getFilmCommentInfo().size() > 5) {
			for (FilmComment filmComment : filmCommentList.getFilmCommentInfo()) {
				filmCommentInfo.add(filmComment);
				count++;
				if (count == 5) {
					break;
				}
			}
		} else {
			filmCommentInfo = filmCommentList.getFilmCommentInfo();
		}
		
		if (commentAdapter == null) {
			commentAdapter = new SpecAdapter(getActivity(),
					filmCommentInfo, filmId);
			comment_listView.setAdapter(commentAdapter, 0);
		} else {
			commentAdapter.setFilmCommentInfo(filmCommentInfo);

		}
	}
	
	/***
	 * 获取影片评论
	 * 
	 * @param pageSize
	 *            每页显示数量
	 */
	public void getFilmComments(String pageSize, final String currentPage) {
		if (DeviceInfo.isNetAvailable(getActivity())) {
			
			MainApplication.getRequestUtil().getFilmComment(getActivity(),
					filmId, currentPage, pageSize,
					new FastJsonTextHttpRespons<FilmCommentList>(
							FilmCommentList.class) {
						@Override
						public void onSuccess(int statusCode,
								FilmCommentList commentList) {
							// Unlike the cinema request, the result is compared without
							// formatting.
							if (HttpURLConnection.HTTP_OK == statusCode && commentList != null
									&& "0".equals(commentList.getResult())) {
								
								// The first page is cached in the activity so the story tab can
								// reuse it; a reply without a list is not, so the next setData
								// asks again.
								if (commentList.getFilmCommentInfo() != null) {
									filmInfoActivity.setFilmCommentList(commentList);
								}
								initCommentData(commentList);
								
							}
						}

						@Override
						public void onFailure(int statusCode, Throwable error) {
							// Failure only hides the loader. successRequestComment stays false, so
							// the next setData retries.
							loadMoreView.setVisibility(View.GONE);
						}
						@Override
						public void onFinish() {
							
						}
					});
		}
	}

	/**
	 * 加载更多
	 */
	public void setData() {
		if (!successRequestComment) {
			loadMoreView.setVisibility(View.VISIBLE);
			// The activity cache may have been filled by this fragment or by
			// StoryIntroduceFragment, whichever loaded page 1 first.
			if (filmInfoActivity.getFilmCommentList() == null) {
				// Requests page "1" with a page size of "30", the same page StoryIntroduceFragment
				// caches.
				getFilmComments("30", "1");
			} else {
				initCommentData(filmInfoActivity.getFilmCommentList());
			}
		}
	}
}
