/*
 * Shows the vouchers available for one order, lets the user tick several, and submits them against
 * the order after an SMS check of the bound phone. onCreate fills the list from intent extras
 * through initData. Each row click toggles checkedMap and checkedSet and refreshes the confirm
 * button and count text. Confirm opens securityDialog in one of two forms: a quick-bind prompt
 * when no phone is stored, or a code entry that sendMobileMessage and the VerifyCode timer
 * support. The dialog's bottom button sends the comma-joined card numbers to getData. Adding a
 * card goes through showVoucherDialog, then bingQuan, then getCoupons(true), which reloads the
 * list and checks that the new card is in it.
 */
package com.welratec.film;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.easemob.chat.EMChatManager;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.welratec.film.adapter.TicketAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.entity.DynamicInfoList;
import com.welratec.film.entity.MyQuanList;
import com.welratec.film.entity.PaymentDyqOrtgk;
import com.welratec.film.entity.QuanInfo;
import com.welratec.film.entity.ShowDetail;
import com.welratec.film.util.ActivityController;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.film.view.ImageCenterTextView;
import com.welratec.film.view.SpiderVoucherDialog;
import com.welratec.lib.logger.SpiderLogger;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

@SuppressLint("UseSparseArrays")
public class TongActivity extends OrderRelevantActivity{

	public final static String TAG = "TongActivity";
	/**
	 * Order identifier from the intent; it is sent with the coupon list, bind and verify requests.
	 */
	private String orderId;
	/** 橙券列表 */
	private ListView content_listView;
	/** loading圈*/
	private View progress_view;
	/** 确定按钮右边的数量说明*/
	private TextView count_textView, confirm_textView;
	/**
	 * Besides marking an empty list, this view acts as a retry button: clicking it reloads the
	 * list with getCoupons(false).
	 */
	private ImageCenterTextView empty_textView;
	private RelativeLayout bottom_layout;
	/**
	 * Created once, on the first non-empty list; later loads reuse it through setData so the click
	 * listener is registered only once.
	 */
	private TicketAdapter adapter;
	private GoogleApiClient client;

	/**
	 * Card number last typed into the voucher dialog; validateCardStatus looks for it in the
	 * reloaded list.
	 */
	private String addCard;
	/**
	 * One dialog instance serves both the quick-bind and the verification forms, and
	 * setContentView resets its layout each time it opens.
	 */
	private Dialog securityDialog;
	private TextView tvContent,tvGetVerify,tvBottom;
	private EditText etVerify;
	/**
	 * Created lazily by startTime and set to null by stopTime, so the next code request builds a
	 * fresh timer.
	 */
	private VerifyCode verifyCode;
	//专属弹框
	private SpiderVoucherDialog voucherDialog;
	//快速绑定返回标志
	private static int RECALL_BINDFORPHONE = 200;

	/** 橙券Item的勾选状态*/
	private SparseArray<Boolean> checkedMap = new SparseArray<Boolean>();
	/**用于确定，点击确定按钮后，选择的橙券的Item坐标*/
	private Set<Integer> checkedSet = new HashSet<Integer>();

	/**
	 * Show details from the intent; getData reads the seat-lock mobile, cinema, film, total price
	 * and seat count from it.
	 */
	private ShowDetail baseBean;
	/** 橙券数量*/
	private int tgkNum=0;
	/** 橙券数据集合*/
	private List<QuanInfo> tongList = new ArrayList<QuanInfo>();
	/**
	 * Written by the getCoupons callbacks and read in its onFinish to choose between drawing the
	 * list and showing the empty or error layout.
	 */
	private boolean requestSuccess;
	/**
	 * Set by the verifyDy success and failure callbacks and read in the same request's onFinish to
	 * update MainApplication.isHaveTong.
	 */
	private boolean isSuccess=false;//订单提交是否成功
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.di_4_4_activity);
		Intent intent = getIntent();
		orderId = intent.getStringExtra("orderId");
		baseBean = (ShowDetail) intent.getSerializableExtra("data");
		// The extra may be absent; initData then shows the empty state instead of a list.
		tongList = (List<QuanInfo>) intent.getSerializableExtra("tgkList");
		this.setTitle_5_0(getString(R.string.customers_tickets),getString(R.string.ticket_add), true);
		// Views must be bound before initData runs, because initData writes to them.
		intiView();
		initData(tongList);
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

	}

	private void intiView() {
		count_textView =  (TextView) findViewById(R.id.count_textview);
		confirm_textView =  (TextView) findViewById(R.id.confirm_textview);
		content_listView =  (ListView) findViewById(R.id.content_list);
		progress_view =  findViewById(R.id.rl_progressbar);
		empty_textView =  (ImageCenterTextView) findViewById(R.id.tv_empty);
		bottom_layout =  (RelativeLayout) findViewById(R.id.bottom_lay);
		findViewById(R.id.rl_back).setOnClickListener(this);
		findViewById(R.id.tv_title_right).setOnClickListener(this);
		confirm_textView.setOnClickListener(this);
		empty_textView.setOnClickListener(this);

		initCountDown();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_right:
			showVoucherDialog();
			break;
		case R.id.tv_empty:
			getCoupons(false);
			break;
		case R.id.confirm_textview:
			// Nothing ticked means no dialog opens. tgkNum records how many items were chosen and
			// is later sent as the tgk count.
			if(checkedSet.size()!=0){
				tgkNum = checkedSet.size();
				// An empty stored phone leads to the quick-bind dialog; any stored phone leads to
				// the code-entry dialog.
				String isBind = SharedPreferencesUtil.getUserBindPhone(this);
				if(StringUtil.isEmpty(isBind)){
					showDialogNotBind();
				}else{
					showDialogBinded();
				}
			}else{
				// Returning here also skips the super.onClick call at the end.
				return;
			}
			break;
		case R.id.rl_back:
			this.finish();
			break;
		case R.id.img_cancel:
			// Closing also cancels the resend countdown, so a new dialog starts with a usable
			// get-code button.
			closedDialog(securityDialog);
			break;
			// 获取验证码
		case R.id.tv_getverify:
			// The code goes to the phone held in preferences, which onResume refreshes from the
			// server.
			String phoneNum = SharedPreferencesUtil.getUserBindPhone(this);
			sendMobileMessage(phoneNum);
			break;
			// 确定和快速绑定
		case R.id.tv_bottom:
			// Both dialog forms share this button, so its label decides the action: the quick-bind
			// label opens the binding screen for a result, and the confirm label submits only if
			// the text watcher has made the button clickable.
			TextView btn = (TextView) securityDialog.findViewById(R.id.tv_bottom);
			if (btn.getText().equals("快速绑定")) {
				Intent intent = new Intent();
				intent.setClass(this, BindingPhoneActivity.class);
				startActivityForResult(intent,RECALL_BINDFORPHONE);
				securityDialog.dismiss();
			} else if(btn.getText().equals("确定") && btn.isClickable()){
				String cardNumber = getCheckedTicket(checkedSet);
				// An empty code sends nothing and leaves the dialog open.
				if(!StringUtil.isEmpty(etVerify.getText().toString())){
					getData(cardNumber,String.valueOf(tgkNum),etVerify.getText().toString());
				}
			}
			break;

		default:
			break;
		}
		// Every path except the early return above also passes the click to the parent handler.
		super.onClick(v);
	}

	/**绑定手机弹框*/
	private void showDialogBinded() {
		// The dialog is reused, but its content view is replaced below, so every view and listener
		// is looked up again on each opening.
		if(securityDialog == null){
			securityDialog = new Dialog(this, R.style.dialog);
		}

		securityDialog.setCanceledOnTouchOutside(false);
		securityDialog.setContentView(R.layout.security_dialog);
		tvContent = (TextView)securityDialog.findViewById(R.id.tv_content);
		etVerify = (EditText) securityDialog.findViewById(R.id.et_verify);
		tvBottom = (TextView) securityDialog.findViewById(R.id.tv_bottom);
		etVerify.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				// Four characters enable submission. For example, "123" keeps the button
				// unclickable and grey, while "1234" makes it clickable and red, which the
				// isClickable check in onClick relies on.
				if(s.toString().length()>=4){
					tvBottom.setClickable(true);
					tvBottom.setTextColor(getResources().getColor(R.color.nav_tv_red));
				}else{
					tvBottom.setClickable(false);
					tvBottom.setTextColor(getResources().getColor(R.color.date_film_actor));
				}
			}
		});

		// 手机号码隐藏
		String mobile = SharedPreferencesUtil.getUserBindPhone(getApplicationContext());
		// The stored number is normalised with formatString, passed through replacePhone, and
		// inserted into the security_content text.
		mobile = StringUtil.formatString(mobile);
		String bindedphone = StringUtil.replacePhone(mobile);
		tvGetVerify = (TextView)securityDialog.findViewById(R.id.tv_getverify);
		tvContent.setText(Html.fromHtml(getString(R.string.security_content,bindedphone+"发送语音/短信验证码")));
		securityDialog.findViewById(R.id.img_cancel).setOnClickListener(this);
		securityDialog.findViewById(R.id.tv_getverify).setOnClickListener(this);
		securityDialog.findViewById(R.id.tv_bottom).setOnClickListener(this);
		securityDialog.show();
	}

	/**快速绑定手机弹框 */
	private void showDialogNotBind() {
		if(securityDialog == null){
			securityDialog = new Dialog(this, R.style.dialog);
		}
		securityDialog.setCanceledOnTouchOutside(false);
		securityDialog.setContentView(R.layout.security_dialog);
		tvContent = (TextView)securityDialog.findViewById(R.id.tv_content);
		tvBottom = (TextView) securityDialog.findViewById(R.id.tv_bottom);
		tvBottom.setTextColor(getResources().getColor(R.color.nav_tv_red));
		tvContent.setText(Html.fromHtml(getString(R.string.securitybind_content)));
		securityDialog.findViewById(R.id.img_cancel).setOnClickListener(this);
		securityDialog.findViewById(R.id.tv_bottom).setOnClickListener(this);
		((TextView)securityDialog.findViewById(R.id.tv_bottom)).setText("快速绑定");
		// The code-entry row is hidden, so this form shows only the message and the quick-bind
		// button; tvGetVerify is not rebound here.
		securityDialog.findViewById(R.id.ll_verify).setVisibility(View.GONE);
		securityDialog.show();
	}

	/**绑定手机号码发送短信*/
	private void sendMobileMessage(String mobile) {
		// Requests a code under the "cardpay" scene. The loading dialog is closed again in
		// onFinish whatever the outcome.
		if(DeviceInfo.isNetAvailable(TongActivity.this)){
			loadingDialog("");
			MainApplication.getRequestUtil().sendMobileMessageByAccountSafe(TongActivity.this, mobile,"cardpay", new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {
				public void onSuccess(int responseCode, BaseEntity t) {
					if (HttpURLConnection.HTTP_OK == responseCode && t != null) {
						String result = t.getResult();
						// Result "0" starts the 120-second resend countdown; any other result
						// shows the server's message.
						if("0".equals(result)){
							startTime();
							closeLoadingDialog();
						}else{
							String msg = t.getMessage();
							msg = StringUtil.formatString(msg);
							ToastUtil.showToast(TongActivity.this, msg, 2000);
						}
					} else {
						ToastUtil.showToast(TongActivity.this, getString(R.string.no_net),2000);
					}
				};
				public void onFailure(int responseCode, Throwable throwable) {
					ToastUtil.showToast(TongActivity.this, getString(R.string.no_net),2000);
				};
				public void onFinish() {
					closeLoadingDialog();
				};
			});
		}else{
			ToastUtil.showToast(TongActivity.this,getString(R.string.no_net), 2000);
		}
	}

	/**设置按钮样式*/
	private void buttonState(boolean clickable,int id,String txt){
		// Works on tvGetVerify, which only showDialogBinded assigns, so the timer must start only
		// after the code-entry dialog has been shown.
		tvGetVerify.setClickable(clickable);
		tvGetVerify.setTextColor(getResources().getColor(id));
		tvGetVerify.setText(txt);
	}

	/**
	 * 计数器时间
	 */
	private class VerifyCode extends CountDownTimer {
		public VerifyCode(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		public void onFinish() {
			buttonState(true, R.color.tong_verify, getString(R.string.tong_get_yzm));
		}

		public void onTick(long millisUntilFinished) {
			buttonState(false, R.color.date_film_actor, String.valueOf(millisUntilFinished / 1000) + "秒后重发");
		}
	}

	/**开始计时*/
	private void startTime() {
		// An existing timer is reused, and calling start on it again restarts the full window.
		if(verifyCode == null){
			verifyCode = new VerifyCode(120 * 1000,1000);
		}
		verifyCode.start();
	}

	/**停止计时*/
	private void stopTime() {
		// Dropping the reference makes the next startTime build a new timer.
		if (verifyCode != null) {
			verifyCode.cancel();
			verifyCode = null;
		}
	}

	/**关闭弹框*/
	private void closedDialog(Dialog dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
		// The countdown is cancelled even when there is no dialog to dismiss.
		stopTime();
	}

	/**
	 * @param add true表示校验新添加的橙券
	 * 获取橙券列表请求
	 */
	private void getCoupons(final boolean add){
		if(DeviceInfo.isNetAvailable(TongActivity.this)){
			progress_view.setVisibility(View.VISIBLE);
			showProgressbar();
			MainApplication.getRequestUtil().getCoupons(getApplicationContext(), orderId,
					"2", "0", "", "n", new FastJsonTextHttpRespons<MyQuanList>(MyQuanList.class) {
				@Override
				public void onSuccess(int responseCode, MyQuanList t) {
					if(HttpURLConnection.HTTP_OK == responseCode && t!=null){
						String result = t.getResult();
						if("0".equals(result)){
							// The server list replaces tongList. Only the add flow checks that the
							// newly bound card is present.
							requestSuccess=true;
							tongList = t.getTgkList();
							if(add)
								validateCardStatus(t.getTgkList());
						}else{
							requestSuccess=false;
						}
					}else{
						requestSuccess=false;
					}
				}
				@Override
				public void onFailure(int responseCode, Throwable throwable) {
					requestSuccess=false;
				}
				@Override
				public void onFinish() {
					// Success with items redraws the list. Success with no items shows the empty
					// view and hides the bottom bar and tips. Failure shows the empty view but
					// keeps the bottom bar and tips visible.
					progress_view.setVisibility(View.GONE);
					closeProgressbar();
					if(requestSuccess){
						if(tongList!=null && !tongList.isEmpty()){
							initData(tongList);
						}else{
							empty_textView.setVisibility(View.VISIBLE);
							bottom_layout.setVisibility(View.GONE);
							findViewById(R.id.tips).setVisibility(View.GONE);
						}
					}else{
						empty_textView.setVisibility(View.VISIBLE);
						bottom_layout.setVisibility(View.VISIBLE);
						findViewById(R.id.tips).setVisibility(View.VISIBLE);
					}
				}
			});
		}else{
			ToastUtil.showToast(TongActivity.this,getString(R.string.no_net),2000);
		}
	}

	/**初始化橙券列表*/
	private void initData(List<QuanInfo> quanList) {
		// A null or empty list only toggles the empty layout; the adapter and the selection state
		// are left untouched.
		if(quanList!=null && !quanList.isEmpty()){
			empty_textView.setVisibility(View.GONE);
			bottom_layout.setVisibility(View.VISIBLE);
			findViewById(R.id.tips).setVisibility(View.VISIBLE);
				// The first call builds the adapter and the click handling. Later calls go to the
				// else branch and reset the selection instead.
				if(adapter==null){
					adapter = new TicketAdapter(this, quanList, true, true,false);
					content_listView.setAdapter(adapter);
					setOption(quanList);
					adapter.setListViewItemOnClick(new TicketAdapter.ListViewItemOnClick() {

						public void setOnItemClick(View v, int position) {
							// setOption seeds every position with false, so get returns a value
							// for every row. For example, ticking rows 0 and 2 gives a set size of
							// 2; unticking 2 leaves 1 and keeps confirm enabled; unticking 0
							// empties the set, disables confirm and resets the count text.
							if (checkedMap.get(position)) {
								// 取消选中状态
								checkedSet.remove(position);
								checkedMap.put(position, false);
								if (checkedSet.size() == 0) {
									confirm_textView.setEnabled(false);
									confirm_textView.setBackgroundResource(R.drawable.film_barrage_shape_unclick);
									count_textView.setText(getString(R.string.spidercard_di_count));
								} else {
									confirm_textView.setEnabled(true);
									confirm_textView.setBackgroundResource(R.drawable.di_sure_btn_selector);
									count_textView.setText(getString(R.string.spidercard_tdq_count, checkedSet.size()));
								}
								v.setBackgroundResource(R.drawable.voucher_icon_unselected);
							} else {
								// 待选中状态
								checkedSet.add(position);
								checkedMap.put(position, true);
								confirm_textView.setEnabled(true);
								confirm_textView.setBackgroundResource(R.drawable.di_sure_btn_selector);
								count_textView.setText(getString(R.string.spidercard_tdq_count, checkedSet.size()));
								v.setBackgroundResource(R.drawable.voucher_icon_selected);
							}
						}
					});
				}else{
					// A reload clears all ticks, because the stored positions referred to the
					// previous list.
					checkedMap.clear();
					checkedSet.clear();
					confirm_textView.setEnabled(false);
					confirm_textView.setBackgroundResource(R.drawable.film_barrage_shape_unclick);
					count_textView.setText(getString(R.string.spidercard_di_count));
					setOption(quanList);
					adapter.setData(quanList);
					adapter.notifyDataSetChanged();
				}
				// The list scrolls back to the top after every fill.
				content_listView.setSelection(0);
		}else{
			empty_textView.setVisibility(View.VISIBLE);
			bottom_layout.setVisibility(View.GONE);
			findViewById(R.id.tips).setVisibility(View.GONE);
		}
	}

	/**验证添加的橙券状态*/
	private void validateCardStatus(List<QuanInfo> list){
		// Each non-matching card increments i, and the failure toast fires only when i equals the
		// list size. For example, with 3 cards and no match, i reaches 3 on the last card. A match
		// matches addCard exactly or in upper case, then breaks out early.
		if(list!=null && !list.isEmpty()){
			int i=0;
			for (QuanInfo info : list) {
				String cardNumber = info.getCardNumber();
				if(addCard.equals(cardNumber) || addCard.toUpperCase(Locale.ROOT).equals(cardNumber)){
					PrivilegeActivity.refresh = true;//回到首页刷新橙券信息
					ToastUtil.showToast(TongActivity.this, getString(R.string.spidercard_addsuccess),2000);
					break;
				}else{
					i++;
					if(i==list.size()){
						//未找到添加的橙券
						ToastUtil.showToast(TongActivity.this, getString(R.string.spidercard_addfalied),2000);
					}
					continue;
				}
			}
		}else{
			//未找到添加的橙券
			ToastUtil.showToast(TongActivity.this, getString(R.string.spidercard_addfalied),2000);
		}
	}

	/**
	 * Marks each position unticked and clears the adapter's single selection; this runs before the
	 * adapter shows the data.
	 */
	private void setOption(List<QuanInfo> myQuanList) {
		if(myQuanList!=null && !myQuanList.isEmpty()){
				for (int i=0; i< myQuanList.size(); i++) {
					adapter.setSelectPosition(-1);
					checkedMap.put(i, false);
				}
		}
	}

	/**专属弹框显示*/
	private void showVoucherDialog(){
		// Built once. Its confirm listener stores the typed number in addCard before binding, so
		// validateCardStatus has something to compare against.
		if(voucherDialog==null){
			voucherDialog = new SpiderVoucherDialog(this, getString(R.string.spider_addtdq),getString(R.string.spider_tdq_input_hint));
			voucherDialog.setOnSureClickListener(new SpiderVoucherDialog.OnSureClickListener() {
				@Override
				public void onSureClickListener(String inputContent) {
					addCard = inputContent;
					bingQuan(inputContent);
				}
			});
		}
		voucherDialog.show();
	}

	/**添加橙券专属弹框，请求绑定橙券接口*/
	private void bingQuan(final String cardnumber) {
		if (DeviceInfo.isNetAvailable(TongActivity.this)) {
			MainApplication.getRequestUtil().bingQuan(this,cardnumber,orderId,
					new FastJsonTextHttpRespons<MyQuanList>(MyQuanList.class) {
				public void onSuccess(int responseCode, MyQuanList t) {
					if (HttpURLConnection.HTTP_OK == responseCode && t!=null) {
						String result = t.getResult();
						if("0".equals(result)){
							getCoupons(true);
							if(voucherDialog!=null && voucherDialog.isShowing())
								voucherDialog.dismiss();
						}else if("005".equals(result)){
							getData(cardnumber,"1","");
						}else{
							String msg = t.getMessage();
							msg = StringUtil.formatString(msg);
							ToastUtil.showToast(TongActivity.this, msg,2000);
						}
					} else {
						ToastUtil.showToast(TongActivity.this, getString(R.string.spider_bindcard),2000);
					}
				};
				@Override
				public void onFailure(int responseCode, Throwable throwable) {
					ToastUtil.showToast(TongActivity.this, getString(R.string.spider_bindcard),2000);
				}
				@Override
				public void onFinish() {
				}
			});
		} else {
			ToastUtil.showToast(this, getString(R.string.no_net), 2000);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The resultCode is not checked. Only a phone now present in preferences reopens the
		// code-entry dialog.
		if (requestCode == RECALL_BINDFORPHONE) {
			String isBind = SharedPreferencesUtil.getUserBindPhone(this);
			if(!StringUtil.isEmpty(isBind)){
				showDialogBinded();
			}
		}
	}

	/**
	 * 订单提交
	 * @param cardnumber
	 */
	private void getData(final String cardnumber,final String tgk,String verify) {
		if (!DeviceInfo.isNetAvailable(this)) {
			ToastUtil.showToast(this, getString(R.string.no_net),2000);
			return;
		}
		String number = baseBean.getSeatLockInfo().getMobile();
		String cinemaId = baseBean.getFilmTimeInfo().getCinemaId();
		String filmId = baseBean.getFilmTimeInfo().getFilmId();
		MainApplication.getRequestUtil().verifyDy(this, orderId, number, baseBean.getTotalPriceTv(), cinemaId, filmId,
				cardnumber,verify,"1",baseBean.getSeatCount(),tgk,
				new FastJsonTextHttpRespons<PaymentDyqOrtgk>(PaymentDyqOrtgk.class) {
			public void onSuccess(int responseCode, PaymentDyqOrtgk object) {
					// "0" opens the payment detail screen for this order. "10" hands amount,
					// discount, paid amount and count back to the caller. "TL001" clears the login
					// and opens the login screen. Any other result shows the message in a dialog.
					if (object.getResult().equals("0")){
						Intent intent = new Intent();
						intent.setClass(TongActivity.this, OrderPayDetailActivity.class);
						intent.putExtra("orderId", orderId);
						startActivity(intent);
						finish();
						isSuccess=true;
					}else if(object.getResult().equals("10")){
						String amount = object.getAmount();
						String paidamount = object.getPaidamount();
						String discount = object.getDiscount();
						Intent data=new Intent();
						data.putExtra("amount", amount);
						data.putExtra("discount", discount);
						data.putExtra("paidamount", paidamount);
						data.putExtra("tgkNum", tgk);
						// The caller receives result code 102 together with the amounts as extras.
						TongActivity.this.setResult(102, data);
						finish();
						isSuccess=true;
					}else if (object.getResult().equals("TL001")) {
						exitState();
						MainApplication.userExit=true;
						ActivityController.startLoginActivity(TongActivity.this);
						finish();
					}else{
						isSuccess=false;
						msgDialog("", object.getMessage());
					}
			}

			public void onFailure(int responseCode, Throwable throwable) {
				isSuccess=false;
				SpiderLogger.getLogger().i("verifyDy", throwable.toString());
				ToastUtil.showToast(TongActivity.this, getString(R.string.no_net),2000);
			}

			@Override
			public void onFinish() {
				// Compares the number of submitted cards with the ticked count. For example, "A,B"
				// with 2 ticked sets isHaveTong to 1, while the bind path's single card with 2
				// ticked gives 1 < 2 and sets it to 0.
				if (isSuccess) {//判断是否可以使用神券
					try {
						String cardNums[] = cardnumber.split(",");
						if (cardNums.length == checkedSet.size()) {
							MainApplication.isHaveTong = 1;
						} else if (cardNums.length < checkedSet.size()) {
							MainApplication.isHaveTong = 0;
						}
					} catch (Exception e) {
						SpiderLogger.getLogger().e(TAG,e.toString());
					}
				}
			}
		});
	}

	/**
	 * Clears the stored user, phone, avatar and chat data, and logs out of chat only if it was
	 * logged in. It then resets the isHaveDi and isHaveTong flags to 1, resets the push alias for
	 * this device and empties the apply map.
	 */
	private void exitState() {

		// 清空用户基本信息
		SharedPreferencesUtil.setUserInfo(this, "", "", "", "");
		SharedPreferencesUtil.saveUserBindPhone(this, "");
		SharedPreferencesUtil.saveUserHeadUrl(this, "");
		// 清空环信用户信息
		SharedPreferencesUtil.saveImUserId(this, "");
		if(SharedPreferencesUtil.getImLoginStatus(this)){
			EMChatManager.getInstance().logout();
		}
		SharedPreferencesUtil.saveHXIMFriends(this, "");
		SharedPreferencesUtil.saveImLoginStatus(this, false);
		SharedPreferencesUtil.logout(this);
		SharedPreferencesUtil.saveGetUserInfo(this, false);
		MainApplication.isHaveDi=1;
		MainApplication.isHaveTong=1;
		// 极光推送退出/解绑（参数为null）
		JPushInterface.setAlias(this, DeviceInfo.getLocalMacAddress(TongActivity.this), null);
		MainApplication.getApplyMap().clear();
	}

	/**
	 * Joins the card numbers of the ticked positions with commas and removes the trailing comma;
	 * for example, positions {0,2} over cards X,Y,Z give X and Z in the set's iteration order. The
	 * caller must pass a non-empty set, which the confirm handler ensures before the dialog opens.
	 */
	public String getCheckedTicket(Set<Integer> checkTicket) {
		StringBuilder tickets = new StringBuilder();
		for (Integer position : checkTicket) {
			QuanInfo baseBean = tongList.get(position);
			tickets.append(baseBean.getCardNumber()).append(",");
		}
		tickets.deleteCharAt(tickets.length() - 1);
		return tickets.toString();
	}

	@Override
	protected void onResume() {
		// Refreshes the bound phone on every resume. A verified mobile is stored, and anything
		// else stores an empty value, which sends the next confirm to the quick-bind dialog.
		super.onResume();
		if (DeviceInfo.isNetAvailable(this))
			MainApplication.getRequestUtil().getCustomerDynamicInfo(this, "",
					new FastJsonTextHttpRespons<DynamicInfoList>(
							DynamicInfoList.class) {
						@Override
						public void onSuccess(int responseCode,
								DynamicInfoList t) {
							if (HttpURLConnection.HTTP_OK == responseCode && t != null) {
								String result = t.getResult();
								if ("0".equals(result)
										&& t.getCustomerDynamicInfo() != null) {
									if (t.getCustomerDynamicInfo()
											.getIsmobileverify().equals("y")) {
										SharedPreferencesUtil.saveUserBindPhone(
												TongActivity.this, t
														.getCustomerDynamicInfo()
														.getMobile());
									} else {
										SharedPreferencesUtil
												.saveUserBindPhone(
														TongActivity.this, "");
									}
								}
							}
						}
					});
	}

	@Override
	protected void onDestroy() {
		countdownview.stop();
		// Cancels the resend timer so its ticks no longer write to the dialog's views after
		// destruction.
		stopTime();
		super.onDestroy();
	}

	@Override
	public String getPage() {
		return TAG;
	}
}
