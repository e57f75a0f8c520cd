/*
 * Lists chat contacts. The user list is loaded from the server and split into pending requests and
 * friends using a cached id string. Friends are ordered by the time of their latest chat message,
 * and the list shows requests followed by friends. Loading runs on view creation, on a tap on the
 * empty view, on pull-to-refresh, and on resume after a broadcast has set isChange; any other
 * resume rebuilds the list from the lists already held. fillAdapter only appends, so allList must
 * be cleared before each call.
 */
package com.welratec.film.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.welratec.film.R;
import com.welratec.film.SpiderChatActivity;
import com.welratec.film.adapter.FriendMessageAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.ImUserInfo;
import com.welratec.film.entity.ImUserInfoList;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.film.view.ImageCenterTextView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * 消息模块
 * 
 */
public class FriendMessageFragment extends BaseFragment implements AdapterView.OnItemClickListener
		, AbsListView.OnScrollListener, PtrHandler {

	public static final String TAG = "FriendMessageFragment";
	/**
	 * Only activity results carrying this code are handled in onActivityResult.
	 */
	private static final int REQUEST_CODE = 1;
	@Bind(R.id.lv_friend)
	ListView lvFriend;

	@Bind(R.id.pcfl_store_house)
	PtrClassicFrameLayout pcflStoreHouse;

	@Bind(R.id.iv_progressbar)
	ImageView ivProgressbar;
	@Bind(R.id.tv_empty)
	ImageCenterTextView tvEmpty;
	@Bind(R.id.rl_progressbar)
	RelativeLayout rlProgressbar;
	private ImStateChangeBrocast imStateChangeBrocast;
	/**
	 * Set by ImStateChangeBrocast; onResume reads and resets it to choose between a server reload
	 * and a local rebuild.
	 */
	private boolean isChange;

	/**
	 * Stays true from the start of a pull until the header is completed. A second pull while it is
	 * still true cancels instead of loading.
	 */
	private boolean isRefresh = false;// 是否下拉刷新
	/**
	 * Kept by onScroll: lastItem is one past the last visible row, so it equals totalCount once
	 * the bottom row shows, e.g. first 10 and 5 visible of 15.
	 */
	private int totalCount = 0;
	private int lastItem;
	private boolean finish = false;// 是否已到底部
	private boolean isLoad = false;

	private View contentView;

	private FriendMessageAdapter adapter;

	/**
	 * Both lists are rebuilt from each non-empty server response by setFriednOrRequest.
	 */
	private List<ImUserInfo> requestList = new ArrayList<>();
	private List<ImUserInfo> friendList = new ArrayList<>();

	/**
	 * 消息页面的所有列表数据
	 */
	private List<ImUserInfo> allList = new ArrayList<>();

	/**
	 * 用来存储本地好友，用于查询
	 */
	private Hashtable<String, ImUserInfo> hashtable = new Hashtable<>();

	/**
	 * Screen width divided by 4.6 and truncated, e.g. 1080 px gives 234; passed to the adapter.
	 */
	private int width;

	@Override
	protected int getLayoutId() {
		return R.layout.friendmessage_fragment;
	}

	@Override
	protected void onCreateView(View contentView) {
		this.contentView = contentView;
		initView();
		initClick();
		getFriends(0);
		ViewGroup viewGroup = (ViewGroup) contentView.getParent();
		if (viewGroup != null) {
			viewGroup.removeView(contentView);
		}
	}

	private void initView() {
		width = (int) (DeviceInfo.getScreentWidth(getActivity()) / 4.6f);
		pcflStoreHouse.setPtrHandler(this);
	}

	private void initClick() {

		lvFriend.setOnItemClickListener(this);
		lvFriend.setOnScrollListener(this);

		// Taps on the empty view reach onClick, which retries the load.
		tvEmpty.setOnClickListener(this);
	}

	private void registerReceiver() {

		if (imStateChangeBrocast == null) {
			imStateChangeBrocast = new ImStateChangeBrocast();
		}

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.welratec.film.im.addfriend.state");
		// Registration happens on every resume and unregistration only in onDestroy. The action
		// must match the one tested in ImStateChangeBrocast.
		getActivity().registerReceiver(imStateChangeBrocast, filter);
	}

	@Override
	public void onClick(View v) {
		// Without network the tap does nothing and the empty view stays.
		if (!DeviceInfo.isNetAvailable(getActivity())) {
			return;
		}
		tvEmpty.setVisibility(View.GONE);
		rlProgressbar.setVisibility(View.VISIBLE);
		allList.clear();
		getFriends(0);
	}


	@Override
	public void onRefreshBegin(final PtrFrameLayout frame) {
		// The load starts 500 ms after the pull. If isRefresh is still set from an earlier pull,
		// this pull only clears the flag and closes the header. which = 2 makes a successful load
		// show a toast.
		pcflStoreHouse.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!isRefresh) {
					isRefresh = true;
					allList.clear();
					getFriends(2);
				} else {
					isRefresh = false;
					pcflStoreHouse.refreshComplete();
				}
			}
		}, 500);
	}

	@Override
	public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}


	@Override
	public void onResume() {
		registerReceiver();
		// After a broadcast the list is fetched again; otherwise it is rebuilt locally without a
		// request.
		if (isChange) {
			allList.clear();
			getFriends(0);
			isChange = false;
		} else {
			refresh();
		}
		super.onResume();
	}

	private void refresh() {
		// fillAdapter appends, so allList is emptied first to avoid duplicate rows.
		allList.clear();
		fillAdapter();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (imStateChangeBrocast != null) {
			getActivity().unregisterReceiver(imStateChangeBrocast);
		}
		super.onDestroy();
	}

	/**
	 * 获取好友列表
	 */
	private void getFriends(final int which) {
		// Without network no request is sent; only an active pull header is closed.
		if (DeviceInfo.isNetAvailable(getActivity())) {
			rlProgressbar.setVisibility(View.VISIBLE);
			showProgressbar(rlProgressbar,
					getActivity());
			MainApplication.getRequestUtil().getFriends(getActivity(), new FastJsonTextHttpRespons<ImUserInfoList>(ImUserInfoList.class) {
				@Override
				public void onSuccess(final int responseCode, final ImUserInfoList imUserList) {
					reqFriendsSuc(responseCode, imUserList, which);
				}

				@Override
				public void onFailure(final int responseCode, final Throwable throwable) {
					if (lvFriend != null)

						lvFriend.setVisibility(View.GONE);
					if (tvEmpty != null) {
						tvEmpty.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onFinish() {
					// Closes the pull header if one is open and hides the spinner.
					if (isRefresh) {
						isRefresh = false;
						pcflStoreHouse.refreshComplete();
					}

					closeProgressbar(rlProgressbar);
					rlProgressbar.setVisibility(View.GONE);
				}
			});
		} else if (isRefresh) {
			isRefresh = false;
			pcflStoreHouse.refreshComplete();
		}
	}

	private void reqFriendsSuc(final int responseCode, final ImUserInfoList imUserList, final int which) {

		// A load counts as successful only with HTTP 200, a parsed body and result "0"; anything
		// else shows the empty view.
		if (HttpURLConnection.HTTP_OK == responseCode && null != imUserList && "0".equals(imUserList.getResult())) {
			lvFriend.setVisibility(View.VISIBLE);
			setFriednOrRequest(imUserList.getResultInfo());

			// The toast appears only for pull-to-refresh loads; initial and retry loads pass 0.
			if (2 == which) {
				ToastUtil.showToast(getContext(), R.string.refresh_success, 2000);
			}
		} else {
			lvFriend.setVisibility(View.GONE);
			tvEmpty.setVisibility(View.VISIBLE);
		}
	}

	private void fillAdapter() {
		// Order matters: getEMConversationList fills hashtable, which getImUserInfoList then
		// reads.
		List<ImUserInfo> lists = getImUserInfoList(loadConversationsWithRecentChat(getEMConversationList(friendList)));

		// Requests come first in server order, then friends by latest chat.
		allList.addAll(requestList);
		allList.addAll(lists);
		if (adapter == null) {
			// 填充list
			adapter = new FriendMessageAdapter(allList, getActivity());
			adapter.setWidth(width);
			lvFriend.setAdapter(adapter);
		} else {
			adapter.setList(allList);
			adapter.notifyDataSetChanged();
		}
		if (isRefresh) {
			isRefresh = false;
			pcflStoreHouse.refreshComplete();
		}
	}

	@Override
	public String getPage() {
		return TAG;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

		// Position indexes the adapter's list, which follows the requests-then-friends order built
		// in fillAdapter.
		ImUserInfo messageInfo = adapter.getList().get(position);
		if (messageInfo != null) {
			SpiderChatActivity.start(getActivity(), position, messageInfo);
		}
	}

	@Override
	public void onScrollStateChanged(final AbsListView view, final int scrollState) {
		if (lastItem == totalCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (!finish && !isLoad) {
			}
		}
	}

	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount
			, final int totalItemCount) {
		lastItem = firstVisibleItem + visibleItemCount;
		totalCount = totalItemCount;
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// A true requeststate from the returned screen empties the displayed list.
		if (requestCode == REQUEST_CODE && data != null) {
			boolean isRequest = data.getBooleanExtra("requeststate", false);
			if (isRequest && adapter != null) {
				adapter.getList().clear();
				adapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * 设置朋友和请求列表
	 *
	 * @param resultInfo
	 */
	private void setFriednOrRequest(final List<ImUserInfo> resultInfo) {

		// A missing or empty result returns before the lists are touched, so the previous friends
		// and requests stay for a later local rebuild.
		if (resultInfo == null || resultInfo.isEmpty()) {

			lvFriend.setVisibility(View.GONE);
			tvEmpty.setVisibility(View.VISIBLE);
			if (isRefresh) {
				isRefresh = false;
				pcflStoreHouse.refreshComplete();
			}
			return;
		}

		friendList.clear();
		requestList.clear();

		String friends = SharedPreferencesUtil.getHXIMFriends(getActivity());

		//本地缓存的朋友为空时
		if (TextUtils.isEmpty(friends)) {
			// With no cached ids, every user counts as a friend, friendList becomes the response
			// list itself, and requestList stays empty.
			friendList = resultInfo;
		}else {
			for (int i = 0; i < resultInfo.size(); i++) {
				String imUserId = resultInfo.get(i).getImUserId();

				// contains is a plain substring test on the cached text, e.g. cached "u1,u2" sends
				// user u2 into requestList.
				if (friends.contains(imUserId)) {
					requestList.add(resultInfo.get(i));

				} else {
					friendList.add(resultInfo.get(i));
				}
			}
		}

		fillAdapter();

	}

	/**
	 * 根据im 的uid在好友列表中查找
	 *
	 * @param imId
	 */
	public ImUserInfo getImUserInfo(final String imId) {
		// Linear search of friendList by id; the result is null when the list is empty or no id
		// matches.
		if (friendList != null && !friendList.isEmpty()) {
			Iterator<ImUserInfo> iterator = friendList.iterator();
			while (iterator.hasNext()) {

				ImUserInfo info = iterator.next();

				if (imId.equals(info.getImUserId())) {
					return info;
				}

			}

		}
		return null;

	}

	/**
	 * 根据会话列表获取对应的好友信息
	 * 
	 * @param conversations
	 */
	private List<ImUserInfo> getImUserInfoList(final List<EMConversation> conversations) {
		// Each conversation maps back through hashtable by its user name; a name with no entry
		// adds null.
		List<ImUserInfo> userList = new ArrayList<>();
		for (EMConversation conversation : conversations) {
			userList.add(hashtable.get(conversation.getUserName()));
		}
		return userList;
	}

	/**
	 * 获取好友对应的会话列表
	 * 
	 * @param resultInfo
	 */
	private List<EMConversation> getEMConversationList(final List<ImUserInfo> resultInfo) {
		List<EMConversation> sortList = new ArrayList<>();
		for (ImUserInfo userInfo : resultInfo) {
			// One Chat conversation per friend, kept in friend order. put overwrites any earlier
			// entry for the same id, so lookups get the latest info.
			sortList.add(EMChatManager.getInstance().getConversationByType(userInfo.getImUserId(), EMConversation.EMConversationType.Chat));
			hashtable.put(userInfo.getImUserId(), userInfo);
		}
		return sortList;
	}

	/**
	 * Sort by recently chat time
	 * 
	 * @param conversations
	 */
	private List<EMConversation> loadConversationsWithRecentChat(final List<EMConversation> conversations) {
		// add a Pair(lastMsgTime, conversation) into sortList for
		// conversation that has at least one message
		List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
		// use to store conversation that has no chat
		List<Pair<Long, EMConversation>> notimeList = new ArrayList<>();
		// Conversations with messages are keyed by their last message time. Those without any go
		// to notimeList and keep their order after the sorted ones. For example, times 100, none
		// and 300 give 300, then 100, then the empty one.
		synchronized (conversations) {
			for (EMConversation conversation : conversations) {
				if (conversation.getAllMessages().size() != 0) {
					sortList.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
				} else {
					notimeList.add(new Pair<Long, EMConversation>(0L, conversation));
				}
			}
		}
		// A sorting failure is printed, and the conversations are still returned.
		try {
			sortConversationByLastChatTime(sortList);
		} catch (Exception e) {
			e.printStackTrace();
		}

		List<EMConversation> list = new ArrayList<>();

		for (Pair<Long, EMConversation> sortItem : sortList) {
			list.add(sortItem.second);
		}

		for (Pair<Long, EMConversation> sortItem : notimeList) {
			list.add(sortItem.second);
		}

		return list;
	}

	/**
	 * 根据最后一条消息的时间排序
	 * 
	 * @param conversationList
	 */

	private void sortConversationByLastChatTime(final List<Pair<Long, EMConversation>> conversationList) {
		Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
			@Override
			public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

				// Returns 1 when con2 is newer, so the newest chat comes first; equal times
				// compare as 0.
				if (con1.first.equals(con2.first)) {
					return 0;
				} else if (con2.first > con1.first) {
					return 1;
				} else {
					return -1;
				}
			}
		});
	}

	/**
	 * 好友列表有变化的广播
	 * 
	 */
	public class ImStateChangeBrocast extends BroadcastReceiver {
		@Override
		public void onReceive(final Context context, final Intent intent) {
			// The extra sets isChange, which the next onResume reads; a missing extra sets it to
			// false.
			if (intent != null && intent.getAction().equals("com.welratec.film.im.addfriend.state")) {
				isChange = intent.getBooleanExtra("changeState", false);

			}
		}
	}
}
