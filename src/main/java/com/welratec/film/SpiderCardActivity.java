/*
 * Shows the cards bound for an order, in one of two modes set by the "ui" extra. With CARD_ZERO it
 * is a plain list; any other value also shows a countdown and lets a tapped card be validated.
 * getMyQuanList sends the request. fillDate stores zzkList and isRequestSuccess from the response,
 * then NoDate chooses between the empty view and initData. Validation opens AuthenticationActivity
 * with a status code taken from the server result. A timeout, or a return with request code 103,
 * finishes this screen with result CARD_PARAMETER.
 */
package com.welratec.film;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welratec.film.adapter.SpiderCardAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.MyQuanList;
import com.welratec.film.entity.QuanInfo;
import com.welratec.film.entity.ShowDetail;
import com.welratec.film.entity.SpiderCardStatus;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.film.view.AutoHeightListView;
import com.welratec.film.view.ImageCenterTextView;

import java.net.HttpURLConnection;
import java.util.List;

public class SpiderCardActivity extends OrderRelevantActivity {
	public static final String TAG = "SpiderCardActivity";
	/**
	 * Intent extra key for the mode; CARD_ZERO means no countdown and no validation on tap.
	 */
	public static final String CARD_UI = "ui";
	/**
	 * Result code returned to the caller after a timeout and after a request-code-103 return.
	 */
	private static final int CARD_PARAMETER = 101;
	public static final int CARD_ZERO = 0;
	/**
	 * Extra set to true in the result when the order time has run out.
	 */
	private static final String CARD_OVERTIME = "overtime";
	@Bind(R.id.tips_5)
	TextView tips_5;
	@Bind(R.id.tips_5_tip)
	TextView tips_5_tip;
	// 以下为成员变量，注意初始化和重用的影响
	private ShowDetail baseBean;
	private String mOrderId;
	private boolean isPrivateMessage;
	@Bind(R.id.lv_content)
	AutoHeightListView lvContent;

	@Bind(R.id.scrollview)
	ScrollView Scrollview;
	@Bind(R.id.tv_empty)
	ImageCenterTextView tvEmpty;
	@Bind(R.id.rl_progressbar)
	View progress_view;
	/**
	 * 超时后 , 是否已经离开"卡券"界面
	 */
	private boolean pause;
	private SpiderCardAdapter spiderCardAdapter;
	/**
	 * Filled by fillDate and read by NoDate and the item click; list positions index it directly.
	 */
	private List<QuanInfo> zzkList;
	private int ui ;
	/**
	 * Written by fillDate or onFailure and read by NoDate from onFinish.
	 */
	private boolean isRequestSuccess ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spidercard_activity_5_0);
		ButterKnife.bind(this);
		setTitle_5_0(getString(R.string.spidercard_title), getString(R.string.spidercard_title_r), true);
		initDade();
		initViews();
		getMyQuanList() ;
	}
	 
	/**
	 * (初始化数据)
	 */
	private void initDade() {
		baseBean = (ShowDetail) getIntent().getSerializableExtra("data");
		// With no "data" extra, as from start(), the order id is empty. A non-null bean must carry
		// seat-lock info.
		mOrderId = baseBean != null ? baseBean.getSeatLockInfo().getOrderId() : "";
		isPrivateMessage = getIntent().getBooleanExtra("isPrivateMessage", false);
		if (isPrivateMessage) {
			MainApplication.getInstances().addDateActivity(SpiderCardActivity.this);
		}
        // Missing extra defaults to CARD_ZERO.
        ui = getIntent().getIntExtra(CARD_UI, CARD_ZERO);
	}
	
	private void initViews() {
		// Countdown mode shows the countdown. CARD_ZERO mode changes the title and empty text and
		// hides both tips.
		if (ui != CARD_ZERO) {
		findViewById(R.id.countdown).setVisibility(View.VISIBLE);
			initCountDown() ;
		}else{
			setTitle_5_0(getString(R.string.spider_card), getString(R.string.spidercard_title_r), true);
			tvEmpty.setText(getString(R.string.spider_haveno_card_s)) ;
			tips_5.setVisibility(View.GONE);
			tips_5_tip.setVisibility(View.GONE);
		}
		lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
                 // Taps act only in countdown mode.
                 if(ui != CARD_ZERO){
                	 QuanInfo quanInfo = zzkList.get(position);
     				if (quanInfo != null) {
						validateSpiderCardStatus(quanInfo.getCardNumber());
					}
                 }
			}
		});
	}

	@OnClick({R.id.tv_title_right, R.id.rl_back , R.id.tv_empty})
	public void click(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.tv_title_right:
			BindNewSpidercardActivity.start(SpiderCardActivity.this, baseBean, ui, isPrivateMessage);
			break;
			//查询已绑卡券:
		case R.id.tv_empty:
			// Tapping the empty view repeats the list request.
			getMyQuanList();
			break;
		default:
			break;
		}
	}
	
	private void getMyQuanList() {
		if (DeviceInfo.isNetAvailable(SpiderCardActivity.this)) {
			progress_view.setVisibility(View.VISIBLE);
			showProgressbar();
			MainApplication.getRequestUtil().getCoupons(SpiderCardActivity.this, mOrderId, "3", "0", "", "y",
					new FastJsonTextHttpRespons<MyQuanList>(MyQuanList.class) {
						@Override
						public void onSuccess(int responseCode, MyQuanList quanList) {
							fillDate(responseCode, quanList);
						}

						@Override
						public void onFailure(int responseCode, Throwable throwable) {
							isRequestSuccess = false ;
						}
						
						@Override
						public void onFinish() {
							progress_view.setVisibility(View.GONE);
							closeProgressbar();
							// NoDate runs after success and failure alike, so it decides the final
							// view.
							NoDate() ;
						}
					});
		} else {
			ToastUtil.showToast(SpiderCardActivity.this, getString(R.string.no_net), 2000);
		}
	}

	private void fillDate(int code, MyQuanList quanList) {
		if (HttpURLConnection.HTTP_OK == code && quanList != null) {
			String result = StringUtil.formatString(quanList.getResult());
			// Only result "0" counts as success, and zzkList is taken even when it is null.
			if ("0".equals(result)) {
				isRequestSuccess = true;
					zzkList = quanList.getZzkList();
				} else {
				isRequestSuccess = false;
				}
			} else {
			isRequestSuccess = false;
		}
	}
	
	private void NoDate() {
		if (isRequestSuccess ){
			// A successful but empty response shows the same empty view as a failure.
			if (zzkList == null || zzkList.isEmpty()) {
				Scrollview.setVisibility(View.GONE);
				tvEmpty.setVisibility(View.VISIBLE);
			}else{
				initData(zzkList) ;
			}
		} else {
			Scrollview.setVisibility(View.GONE);
			tvEmpty.setVisibility(View.VISIBLE);
		}
	}

	private void initData(List<QuanInfo> zzklist) {
		if(zzklist != null && !zzklist.isEmpty()){
			Scrollview.setVisibility(View.VISIBLE);
			tvEmpty.setVisibility(View.GONE);
			// The adapter is created once and later only given the new list.
			if (spiderCardAdapter == null) {
				spiderCardAdapter = new SpiderCardAdapter(SpiderCardActivity.this , zzklist);
				lvContent.setAdapter(spiderCardAdapter);
			} else {
				spiderCardAdapter.setZzkList(zzklist);
			}
		}
	}
	  /**
	  *   绑定的卡券状态
	  */
	private void validateSpiderCardStatus(final String cardnumber ) {
		if (DeviceInfo.isNetAvailable(this)) {
			progress_view.setVisibility(View.VISIBLE);
			showProgressbar();
			MainApplication.getRequestUtil().validateSpiderCardStatus(this, mOrderId , cardnumber , new FastJsonTextHttpRespons<SpiderCardStatus>(SpiderCardStatus.class) {

				@Override
				public void onSuccess(int responseCode, SpiderCardStatus spiderCardStatus) {
					// A non-200 code or a null body shows the no-network toast.
					if (HttpURLConnection.HTTP_OK == responseCode && spiderCardStatus != null) {
						final String mobile = StringUtil.formatString(spiderCardStatus.getMobile());
						
						/**
						 * 该字段无用:
						 */
						@SuppressWarnings("unused")
						String isnumberverify = StringUtil.formatString(spiderCardStatus.getIsmobileverify());
						String result = StringUtil.formatString(spiderCardStatus.getResult());
						// Result "0" stores the mobile and passes "1000". "1001" clears the stored
						// phone and passes "1001". "1002" stores the mobile and passes "1002". Any
						// other result toasts the server message.
						if ("0".equals(result) ) {
							SharedPreferencesUtil.saveUserBindPhone(SpiderCardActivity.this, mobile);
							AuthenticationActivity.starts(SpiderCardActivity.this, "1000", baseBean , cardnumber ,100, isPrivateMessage) ;
						} else if ("1001".equals(result)) {
							SharedPreferencesUtil.saveUserBindPhone(SpiderCardActivity.this, "");
							AuthenticationActivity.starts(SpiderCardActivity.this, "1001", baseBean , cardnumber, 100,  isPrivateMessage) ;
						}else if("1002".equals(result)){
							SharedPreferencesUtil.saveUserBindPhone(SpiderCardActivity.this, mobile);
							AuthenticationActivity.starts(SpiderCardActivity.this, "1002", baseBean , cardnumber, 100,isPrivateMessage) ;
						}else {
							ToastUtil.showToast(SpiderCardActivity.this,StringUtil.formatString(spiderCardStatus.getMessage()), 2000);
						}
					} else {
						ToastUtil.showToast(SpiderCardActivity.this, getString(R.string.no_net), 2000);
					}
				}

				@Override
				public void onFailure(int responseCode, Throwable throwable) {
					ToastUtil.showToast(SpiderCardActivity.this, getString(R.string.no_net), 2000);
				}

				@Override
				public void onFinish() {
					progress_view.setVisibility(View.GONE);
					closeProgressbar();
				}
			});
		} else {
			ToastUtil.showToast(this, getString(R.string.no_net), 2000);
		}
	}

	/**
	 * 展示超时dialog
	 */
	@Override
	public void showDialog() {
		// No dialog is shown while paused or finishing. It cannot be cancelled, so only its button
		// leaves, returning CARD_PARAMETER with the overtime flag.
		if (!isFinishing() && !pause) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getResources().getString(R.string.order_overtime)).setNegativeButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							Intent intent = new Intent();
							intent.putExtra(CARD_OVERTIME, true);
							setResult(CARD_PARAMETER, intent);
							finish();
						}
					});
			AlertDialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	@Override
	protected void onResume() {
		// Cleared before super.onResume so a dialog raised during resume is not suppressed.
		pause = false;
		super.onResume();
		// If the order time ran out while away, the screen returns the overtime result at once.
		if (isOrderTimeOver) {
			Intent intent = new Intent();
			intent.putExtra(CARD_OVERTIME, true);
			setResult(CARD_PARAMETER, intent);
			finish();
		}
	}

	@Override
	protected void onPause() {
		pause = true;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The countdown is started only outside CARD_ZERO mode, so it is stopped only then.
		if(ui != CARD_ZERO){
			countdownview.stop();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// A request-code-103 result with data restarts the countdown unless time is over. It then
		// returns CARD_PARAMETER without the overtime flag and finishes.
		if (requestCode == 103 && intent != null) {
			Intent data = new Intent();
			if (!isOrderTimeOver) {
				countdownview.restart();
			}
			setResult(CARD_PARAMETER, data);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public String getPage() {
		return TAG;
	}
	
	/**
	 * Opens the plain list mode with no "data" extra, so requests use an empty order id.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, SpiderCardActivity.class);
		intent.putExtra(CARD_UI, CARD_ZERO);
	    context.startActivity(intent);
	}
}
