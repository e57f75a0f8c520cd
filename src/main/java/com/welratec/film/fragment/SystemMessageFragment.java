/*
 * Shows a paged list of messages for the hosting MessageActivity. Each request asks for 20 rows,
 * and the rows are appended to a shared dataList behind SystemMessageAdapter. getMsgList starts
 * every load, and its whitch code picks which progress or footer view is shown and later hidden.
 * reqMsgListSuc and fillAdapter, or showEmptyView, then consume the result. Pull-to-refresh resets
 * paging and sets isRefresh so the next fill replaces the rows, while scrolling to the bottom
 * appends the next page. Tapping a row may mark it read on the server and opens a screen chosen by
 * the row's type.
 */
package com.welratec.film.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.welratec.film.FamousStarActivity;
import com.welratec.film.FriendShipActivity;
import com.welratec.film.MessageActivity;
import com.welratec.film.R;
import com.welratec.film.UserInfoActivity;
import com.welratec.film.adapter.SystemMessageAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.entity.FamousStarList;
import com.welratec.film.entity.MessageInfo;
import com.welratec.film.entity.MessageList;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.film.view.ImageCenterTextView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class SystemMessageFragment extends BaseFragment implements AdapterView.OnItemClickListener,AbsListView.OnScrollListener,PtrHandler {

	/**
	 * Codes passed as whitch to getMsgList and hideSpareView; they decide which loading indicator
	 * is shown and later removed.
	 */
	private final static int WHICH_TYPE_INIT=0;
	private final static int WHICH_TYPE_LOAD_MORE=1;
	private final static int WHICH_TYPE_RELOAD=2;
	private final static int WHICH_TYPE_BUY_SUC_REFRESH=3;
	/**
	 * msgType is sent with every list request and stays at the "s" value in this class.
	 * MSG_TYPE_CHAT is compared with a row's readed field in onItemClick.
	 */
	private final static String MSG_TYPE_SYSTEM="s";
	private final static String MSG_TYPE_CHAT="n";
	public final static String TAG="SystemMessageFragment";
	@Bind(R.id.lv_system)
	ListView lvSystem;
	@Bind(R.id.pcfl_store_house)
	PtrClassicFrameLayout pcflStoreHouse;
	@Bind(R.id.tv_empty)
	ImageCenterTextView tvEmpty;
	@Bind(R.id.iv_progressbar)
	ImageView ivProgressbar;
	@Bind(R.id.rl_progressbar)
	RelativeLayout rlProgressbar;

	private View contentView;
	private int width;
	private SystemMessageAdapter adapter;
	private boolean isRefresh=false;
	/**
	 * currentPage is the next page to request: it starts at 1 and advances after each non-empty
	 * page. lastItem and totalCount are copied from onScroll for the bottom check in
	 * onScrollStateChanged.
	 */
	private int pageSize=20,currentPage=1,totalCount=0,lastItem;
	private String msgType=MSG_TYPE_SYSTEM;
	/**
	 * isLoadFinished stops further load-more once a short, empty or failed page arrives, and only
	 * a pull-to-refresh clears it. isLoadedData is true while a list request is pending.
	 */
	private boolean isLoadFinished=false;
	private boolean isLoadedData=false;
	private View loadMoreView;
	/**
	 * Owned here and handed to the adapter. Each page is appended to it, and it is cleared only
	 * when a refresh result arrives.
	 */
	private List<MessageInfo> dataList=new ArrayList<MessageInfo>();

	@Override
	protected int getLayoutId() {
		return R.layout.systemmessage_fragment;
	}

	@Override
	protected void onCreateView(View contentView) {
		// Kept because showProgressbar and closeProgressbar take the root view.
		this.contentView=contentView;
		// Footer shown under the list while a further page loads. It is added in
		// onScrollStateChanged and removed when the response arrives or when offline.
		loadMoreView=getActivity().getLayoutInflater().inflate(R.layout.date_load_more,null);
		initView();
		initClick();
		getMsgList(WHICH_TYPE_INIT, false);
		// A View can have only one parent, so contentView is detached from any parent it already
		// has.
		ViewGroup vg=(ViewGroup)contentView.getParent();
		if(vg!=null){
			vg.removeView(contentView);
		}
	}

	private void initView(){
		// Width handed to the adapter. For example, a 1080-pixel screen gives 1080/4.6 = 234.78,
		// which truncates to 234.
		width=(int) (DeviceInfo.getScreentWidth(getActivity())/4.6f);
		pcflStoreHouse.setPtrHandler(this);
	}

	private void initClick(){
		lvSystem.setOnItemClickListener(this);
		lvSystem.setOnScrollListener(this);
		tvEmpty.setOnClickListener(this);
	}

	/**
	 * Retries with the full-screen progress bar. currentPage is not reset, so the request asks for
	 * whatever page is next.
	 */
	@Override
	public void onClick(View v) {
		tvEmpty.setVisibility(View.GONE);
		rlProgressbar.setVisibility(View.VISIBLE);
		getMsgList(WHICH_TYPE_RELOAD, false);
	}

	private void getMsgList(final int whitch,final boolean isNeededRefresh){
		// Offline, nothing is requested: a pending load-more footer is dropped and the empty view
		// is shown.
		if(DeviceInfo.isNetAvailable(getActivity())){
			// This cast requires a MessageActivity host; any other host throws ClassCastException.
			MessageActivity messageActivity=(MessageActivity)getActivity();
			if(WHICH_TYPE_INIT==whitch||WHICH_TYPE_RELOAD==whitch){
				showProgressbar(contentView,getActivity());
			}
			// Set before the request and cleared in both onSuccess and onFailure, so
			// onScrollStateChanged starts no second load-more meanwhile.
			isLoadedData=true;
			String dateApplyId=messageActivity.getDateApplyId();
			// A missing date apply id is sent as an empty string, never as null.
			if(TextUtils.isEmpty(dateApplyId)){
				dateApplyId="";
			}
			MainApplication.getRequestUtil().getMsgList(getActivity(),
					dateApplyId, msgType,
					String.valueOf(currentPage),String.valueOf(pageSize),
					new FastJsonTextHttpRespons<MessageList>(MessageList.class){
						@Override
						public void onSuccess(int responseCode, MessageList messageList) {
							isLoadedData=false;
							hideSpareView(whitch);
							// Only an HTTP 200 body is parsed; any other code is handled like an
							// empty result.
							if(HttpURLConnection.HTTP_OK==responseCode){
								reqMsgListSuc(messageList, isNeededRefresh);
							}else{
								showEmptyView(isNeededRefresh);
							}
						}

						@Override
						public void onFailure(int responseCode, Throwable e) {
							super.onFailure(responseCode, e);
							isLoadedData=false;
							hideSpareView(whitch);
							showEmptyView(isNeededRefresh);
							// A failure closes an open pull header whatever isNeededRefresh is, so
							// the header does not stay stuck.
							if(isRefresh){
								isRefresh=false;
								pcflStoreHouse.refreshComplete();
							}
						}

						@Override
						public void onFinish() {
							// Runs after either callback and hides both progress indicators,
							// whichever load type started.
							closeProgressbar(contentView);
							rlProgressbar.setVisibility(View.GONE);
						}
					});
		}else{
			if(WHICH_TYPE_LOAD_MORE==whitch){
				lvSystem.removeFooterView(loadMoreView);
			}
			tvEmpty.setVisibility(View.VISIBLE);
			rlProgressbar.setVisibility(View.GONE);
		}
	}

	/**
	 * Reports the row's read status without using the response. A null messageInfo is ignored, and
	 * when offline a toast is shown instead.
	 */
	private void updateMsgStatus(MessageInfo messageInfo){
		if(DeviceInfo.isNetAvailable(getActivity())){
			if(messageInfo!=null){
				String msgId=StringUtil.formatString(messageInfo.getMsgId());
				MainApplication.getRequestUtil().updateSysMsgStatus(getActivity(), msgId,
						new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class){
							@Override
							public void onSuccess(int responseCode, BaseEntity object) {
								super.onSuccess(responseCode, object);
							}
						});
			}
		}else{
			toast(R.string.no_net);
		}
	}

	/**
	 * Init and reload used the full-screen progress bar, while load-more used the footer; the
	 * matching one is undone before the result is handled.
	 */
	private void hideSpareView(int whitch){
		if(whitch==WHICH_TYPE_INIT||WHICH_TYPE_RELOAD==whitch){
			closeProgressbar(contentView);
		}else if(whitch==WHICH_TYPE_LOAD_MORE){
			lvSystem.removeFooterView(loadMoreView);
		}
	}

	private void showEmptyView(boolean isNeededRefresh){
		// Marks the list as ended, so reaching the bottom requests no more pages.
		isLoadFinished=true;
		// While isRefresh is set, the list is hidden and the empty view shown even if dataList
		// still holds earlier rows.
		boolean noRows=dataList.isEmpty()||isRefresh;
		if(tvEmpty!=null && noRows){
			tvEmpty.setVisibility(View.VISIBLE);
		}
		if(rlProgressbar!=null){
			rlProgressbar.setVisibility(View.GONE);
		}
		if(lvSystem!=null && noRows){
			lvSystem.setVisibility(View.GONE);
		}
		// Only refresh-triggered loads close the pull header here; fillAdapter does the same on
		// success.
		if(isNeededRefresh && isRefresh){
			isRefresh=false;
			pcflStoreHouse.refreshComplete();
		}
	}

	private void reqMsgListSuc(MessageList messageList,final boolean isNeededRefresh){
		// Rows are used only when the body's result is "0"; any other value, or an empty or null
		// list, shows the empty view.
		if("0".equals(messageList.getResult())){
			List<MessageInfo> messageInfoList =messageList.getMsgList();
			if(messageInfoList!=null && !messageInfoList.isEmpty()){
				// With pageSize 20, a page of 20 rows moves currentPage from 1 to 2 and keeps
				// loading open. A page of 15 rows also advances the page but sets isLoadFinished,
				// so no further page is requested.
				currentPage++;
				int len=messageInfoList.size();
				if(len<pageSize){
					isLoadFinished=true;
				}
				lvSystem.setVisibility(View.VISIBLE);
				fillAdapter(messageInfoList);
				if(isNeededRefresh){
					ToastUtil.showToast(getContext(),R.string.refresh_success,2000);
				}
			}else{
				showEmptyView(isNeededRefresh);
			}
		}else{
			showEmptyView(isNeededRefresh);
		}
	}

	/**
	 * Appends a page to dataList, or replaces its contents when the page answers a refresh. It
	 * then creates the adapter on first use or notifies the existing one.
	 */
	private void fillAdapter(List<MessageInfo> list){
		if(isRefresh){
			dataList.clear();
		}
		dataList.addAll(list);
		if(adapter==null){
			// Adding a footer before setAdapter makes ListView wrap the adapter for footers.
			// Releases before API 19 need this before addFooterView can be used later, and the
			// footer is removed again right away.
			lvSystem.addFooterView(loadMoreView);
			adapter=new SystemMessageAdapter(getActivity(), dataList);
			adapter.setWidth(width);
			lvSystem.setAdapter(adapter);
			lvSystem.removeFooterView(loadMoreView);
		}else{
			lvSystem.removeFooterView(loadMoreView);
			// The adapter always receives the same dataList instance.
			adapter.setList(dataList);
			adapter.notifyDataSetChanged();
		}
		if(isRefresh){
			isRefresh=false;
			pcflStoreHouse.refreshComplete();
		}
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		pcflStoreHouse.postDelayed(new Runnable() {
			@Override
			public void run() {
				// A pull while a refresh is already flagged only closes the header. Otherwise
				// paging goes back to page 1 and load-more is reopened.
				if(!isRefresh){
					isRefresh=true;
					currentPage=1;
					isLoadFinished=false;
					// Uses the init code, so the full-screen progress bar shows. isNeededRefresh
					// true makes the result close the pull header and, on success, show a toast.
					getMsgList(WHICH_TYPE_INIT, true);
				}else{
					isRefresh=false;
					pcflStoreHouse.refreshComplete();
				}
			}
		}, 500);
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// A pull is allowed only when the library's default check finds the list scrolled to its
		// top.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}

	@Override
	public String getPage() {
		return TAG;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MessageInfo messageInfo=adapter.getList().get(position);
		if(messageInfo!=null){
			String readed= StringUtil.formatString(messageInfo.getReaded());
			// When readed equals MSG_TYPE_CHAT, the row is flagged in the adapter and reported
			// through updateMsgStatus; other values skip both steps.
			if(MSG_TYPE_CHAT.equals(readed)){
				adapter.setIndexVisble(position);
				updateMsgStatus(messageInfo);
			}
			Intent intent = new Intent();
			String type = StringUtil.formatString(messageInfo.getType());
			// The type code picks the action: 1 shows a toast; 2 opens FamousStarActivity; 9, 10
			// and 12 open FriendShipActivity for the date; 11 opens UserInfoActivity for the
			// sender. Any other code does nothing.
			if("1".equals(type)){//约电影失败
				ToastUtil.showToast(getActivity(), getString(R.string.date_send_failed), 2000);
			}else if("2".equals(type)){//您关注的名人又有新签名了
				FamousStarList userInfos = null;
				intent.setClass(getActivity(), FamousStarActivity.class);
				intent.putExtra("userInfo", userInfos);
				startActivity(intent);
			}else if("9".equals(type) || "10".equals(type) || "12".equals(type)){
				intent.setClass(getActivity(), FriendShipActivity.class);
				intent.putExtra("isDateFilm", true);
				String dateId=StringUtil.formatString(messageInfo.getDateId());
				// If the user is not logged in, no screen opens for this type.
				if(SharedPreferencesUtil.isLogin(getActivity())){
					intent.putExtra("dateId", dateId);
					intent.putExtra("user_whitch", 1);
					startActivity(intent);
				}
			}else if("11".equals(type)){
				String userId=messageInfo.getSendUserId();
				intent.setClass(getActivity(), UserInfoActivity.class);
				if(SharedPreferencesUtil.isLogin(getActivity())){
					intent.putExtra("user_whitch", 1);
					intent.putExtra("userId", userId);
					intent.putExtra("isPush", true);
					startActivity(intent);
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads the next page only when scrolling stops with the last visible position at the
		// adapter's end, the list isn't finished and no request is pending. For example, first
		// visible 10 plus 10 visible gives lastItem 20, which equals a totalCount of 20.
		if (lastItem == totalCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !isLoadFinished && !isLoadedData) {
			// The footer goes up before the request, and hideSpareView removes it when the
			// response arrives.
			lvSystem.addFooterView(loadMoreView);
			getMsgList(WHICH_TYPE_LOAD_MORE, false);
			// Keeps the view at the old end of the list after the footer changes the item count.
			lvSystem.setSelection(lastItem);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		// Cached because onScrollStateChanged receives no positions.
		lastItem = firstVisibleItem + visibleItemCount;
		totalCount = totalItemCount;
	}
}
