/*
 * Shows the user's ticket codes in a vertical pager. With a network they come from the server, and
 * without one from the local store. On creation it saves and broadcasts that the ticket screen is
 * open. A successful non-empty server list is shown and then written to the local store on a
 * background thread, replacing earlier rows. When no codes can be shown, a notice appears and the
 * screen closes itself after 3 seconds; every close uses the same close animation.
 */
package com.welratec.film;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.welratec.film.adapter.TicketPagerAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.TicketCode;
import com.welratec.film.entity.TicketCodeList;
import com.welratec.film.sqlite.TicketCodeService;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.view.ImageCenterTextView;
import com.welratec.film.view.VerticalViewPager;

import java.net.HttpURLConnection;
import java.util.List;

public class NewTicketCodeActivity extends BaseActivity{


	/**
	 * Extra key, and the action of the broadcast that carries the screen's open state.
	 */
	public static final String BRAD_CAST = "ticketcodestate";
	public static final String BRAD_CAST_ID = "com.welratec.film.ticketcode_state";

	@Bind(R.id.tv_data)
	ImageCenterTextView tvDate;

	@Bind(R.id.vp_ticket_page)
	VerticalViewPager vpTicketPage;

	private TicketPagerAdapter mPagerAdapter;
	private TicketCodeService mTicketCodeDao;

	public static final String TAG = NewTicketCodeActivity.class.getSimpleName();
	/**
	 * Any message closes the screen, but only while it is still in the application's activity
	 * list. onDestroy removes it, so a delayed message that arrives after destruction does
	 * nothing.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			if (MainApplication.getInstances().activitiesList.contains(NewTicketCodeActivity.this)) {
				finish();
				overridePendingTransition(R.anim.ticketcode_close_in, R.anim.ticketcode_close_out);
			}

		}
	};

	private List<TicketCode> confirmationList;
	private boolean isRequestSuccess;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newticket_layout);
		mTicketCodeDao = TicketCodeService.getInstance(this);
		SharedPreferencesUtil.saveTicketCodeState(this, true);
		sendTicketCodeState(true);
		initData(null);
		getTicketCode();
	}

	private void sendTicketCodeState(boolean state) {
		Intent intent = new Intent(BRAD_CAST_ID);
		intent.putExtra(BRAD_CAST, state);
		sendBroadcast(intent);
	}

	private void getTicketCode() {
		if (DeviceInfo.isNetAvailable(this)) {
			MainApplication.getRequestUtil().getTicketCode(this, new FastJsonTextHttpRespons<TicketCodeList>(TicketCodeList.class) {
				@Override
				public void onSuccess(int responseCode, TicketCodeList ticketCodeList) {
					if(HttpURLConnection.HTTP_OK == responseCode && ticketCodeList != null) {
						// Result "0" means success. An empty list still counts as success but
						// leaves confirmationList null, so onFinish shows the notice.
						if("0".equals(ticketCodeList.getResult())) {
							//成功
							if (ticketCodeList.getConfirmationList() != null && !ticketCodeList.getConfirmationList().isEmpty()) {
								isRequestSuccess = true;
								confirmationList = ticketCodeList.getConfirmationList();
								initData(ticketCodeList.getConfirmationList());
								saveTicketCodeInfo(ticketCodeList.getConfirmationList());
							} else {
								isRequestSuccess = true;
							}
						} else {
							//失败
							isRequestSuccess = false;
						}
					} else {
						//失败
						isRequestSuccess = false;
					}
				}

				@Override
				public void onFailure(int responseCode, Throwable throwable) {
					isRequestSuccess = false;
				}

				@Override
				public void onFinish() {
					// This reduces to "failed or no codes": for example, success with an empty
					// list gives false || (true && true) = true.
					if (!isRequestSuccess || (isRequestSuccess && confirmationList == null)) {
						vpTicketPage.setVisibility(View.GONE);
						tvDate.setVisibility(View.VISIBLE);
						handler.sendEmptyMessageDelayed(1, 3000);
					}
				}
			});
		} else {
			// Offline, it falls back to the codes that saveTicketCodeInfo stored from the last
			// successful fetch.
			List<TicketCode> ticketLists = mTicketCodeDao.getTicketCodeInfo();
			if (ticketLists != null && !ticketLists.isEmpty()) {
				initData(ticketLists);
			} else {
				//没有缓存的购票码，显示提示后延迟关闭
				vpTicketPage.setVisibility(View.GONE);
				tvDate.setVisibility(View.VISIBLE);
				handler.sendEmptyMessageDelayed(1, 3000);
			}
		}
	}

	/**初始化数据
	 * @param confirmationList
     */
	private void initData(List<TicketCode> confirmationList){



		if (confirmationList != null) {

			vpTicketPage.setOffscreenPageLimit(10);
			if (mPagerAdapter == null) {
				mPagerAdapter = new TicketPagerAdapter(this, confirmationList);
				vpTicketPage.setAdapter(mPagerAdapter);

			} else {
				mPagerAdapter.setConfirmationList(confirmationList);
			}
			// Slides the pager from one pager height above its place down to 0 over 500 ms; before
			// layout the height is 0, so nothing visibly moves.
			ObjectAnimator.ofFloat(vpTicketPage, "translationY", -vpTicketPage.getHeight(), 0).setDuration(500) .start();

		}
	}

	@OnClick(R.id.back)
	public void click(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				overridePendingTransition(R.anim.ticketcode_close_in, R.anim.ticketcode_close_out);
				break;
			default:

				break;
		}
	}

	@Override
	public String getPage() {
		return TAG;
	}

	private void saveTicketCodeInfo (final List<TicketCode> ticketCodeList) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Clears first, then inserts each code, so the store holds only the latest list;
				// this runs off the UI thread.
				mTicketCodeDao.clearData();
				for (TicketCode ticketcode : ticketCodeList) {
					mTicketCodeDao.insertTicketCodeInfo(ticketcode);
				}
			}
		}).start();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MainApplication.getInstances().activitiesList.remove(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes with the same animation as the back button, and super still receives
		// the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.ticketcode_close_in, R.anim.ticketcode_close_out);
		}
		return super.onKeyDown(keyCode, event);
	}

}
