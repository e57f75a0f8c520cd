/*
 * Runs a stepwise payment-password flow on one screen: binding a phone, checking an SMS code,
 * setting a six-digit payment password, and paying with it. onResume picks the step from whether a
 * bound phone is stored and from the status extra. initView then inflates that step's ViewStub
 * once and wires its buttons and text watchers. Clicks in onClick start the network calls, and
 * their callbacks either move state forward and call initView again or leave the screen. Payment
 * goes through one of two requests chosen by the ui extra; a "0" result opens the order detail
 * screen, and result TL001 clears the login and opens the login screen.
 */
package com.welratec.film;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.easemob.chat.EMChatManager;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.entity.PaymentDyqOrtgk;
import com.welratec.film.entity.ShowDetail;
import com.welratec.film.util.ActivityController;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.DoubleUtil;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.film.view.FilletView;

import java.net.HttpURLConnection;

public class AuthenticationActivity extends OrderRelevantActivity {
	public static final String TAG = "AuthenticationActivity";

	/**
	 * Step codes held in state, each tied to one ViewStub in the layout; onClick also writes the
	 * value 2 literally for the code-check step.
	 */
	private static final int FASTBIND = 1;
	private static final int VALIDATECODE = 2;
	private static final int SETPASSWORD = 3;
	private static final int PAY = 4;
	/**
	 * Current step. onResume sets it again on every resume, the callbacks advance it, and initView
	 * reads it to choose which stub to inflate.
	 */
	private int state = FASTBIND;

	private ViewStub fastViewStub;
	private ViewStub codeViewStub;
	private ViewStub setPsdViewStub;
	private ViewStub payViewStub;
	private FilletView fastBind_filletView;
	private FilletView getCode_filletView;
	private FilletView next_filmmetView;
	private FilletView confirm_filletView;
	private FilletView pay_filletView;
	private TextView authentication_textView;
	private TextView phone_textView;
	//////手机验证验证//////
	private LinearLayout countdown;

	/**
	 * Set to true once a step's stub is inflated and never set back. A ViewStub can be inflated
	 * only once, so each inflate call is guarded by its flag, and a step built once is not
	 * rebuilt.
	 */
	private boolean fastBind_visible, validateCode_visible, setPassword_visible, pay_visible;

	private EditText code_editText;
	private EditText setPsd_editText;
	private EditText confirm_editText;
	private EditText pay_editText;

	/**
	 * Seconds left before another SMS code may be requested. The countDown runnable decrements it
	 * and puts it back to 120 after reaching zero.
	 */
	private int countDown_time = 120;
	/**
	 * Schedules countDown. onDestroy sets it to null, and countDown only reposts itself while it
	 * is non-null.
	 */
	private Handler handler = new Handler();

	/**
	 * status picks the starting step in onResume, and safeRadio is passed unchanged to
	 * spiderPayInterface.
	 */
	private String status, safeRadio;

	/**
	 * When true, the activity is registered through addDateActivity, and the flag is also
	 * forwarded to BindingPhoneActivity.
	 */
	private boolean isPrivateMessage;

	/**
	 * Source of the order id, mobile, cinema id, film id and total amount used by the pay
	 * requests; any of these stays null when the detail or the matching part is absent.
	 */
	private ShowDetail baseBean;

	private String orderId;

	private String mobile;

	private String cinemaId;

	private String filmId;

	private String allAmount;

	/**
	 * Only the starts launcher puts this extra, so it is null when the screen is opened through
	 * start.
	 */
	private String cardnumber;

	/**
	 * Values of the ui extra: 100 pays through spiderPay and 101 pays through spiderPayInterface
	 * and shows the balance block.
	 */
	public static final int UI_SPIDERCARD = 100;
	public static final int UI_ORDERPAY = 101;

	private int ui;
	
	
	/**
	 * Launches the screen with safeRadio, balance and amount due, which the UI_ORDERPAY path
	 * reads. It puts no cardnumber extra.
	 */
	public static void start(Context context, String safeRadio, String status, ShowDetail baseBean, boolean isPrivateMessage,
			int ui, String balance, String needToPay) {
		Intent intent = new Intent(context, AuthenticationActivity.class);
		intent.putExtra("status", status);
		intent.putExtra("data", baseBean);
		intent.putExtra("safeRadio", safeRadio);
		intent.putExtra("ui", ui);
		intent.putExtra("balance", balance);
		intent.putExtra("needPay", needToPay);
		intent.putExtra("isPrivateMessage", isPrivateMessage);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_authentication);
		safeRadio = getIntent().getStringExtra("safeRadio");
		isPrivateMessage = getIntent().getBooleanExtra("isPrivateMessage", false);
		// A missing ui extra defaults to UI_SPIDERCARD. Any other value sets no title here and
		// matches neither pay branch later.
		ui = getIntent().getIntExtra("ui", UI_SPIDERCARD);
		if(ui == UI_SPIDERCARD){
			setTitle_5_0(getString(R.string.spidercard_authentication), "", false);
		}else if(ui == UI_ORDERPAY){
			setTitle_5_0(getString(R.string.zy_pay), "", false);
		}
		if (isPrivateMessage) {
			MainApplication.getInstances().addDateActivity(this);
		}
		// Read only here; onResume compares it against "1001" and "1000" to pick the step.
		status = getIntent().getExtras().getString("status");
		baseBean = (ShowDetail) getIntent().getSerializableExtra("data");
		// Order fields are copied only when the detail and its sub-objects are present. Otherwise
		// they keep their null defaults.
		if (baseBean != null) {
			if (baseBean.getSeatLockInfo() != null) {
				orderId = baseBean.getSeatLockInfo().getOrderId();
				mobile = baseBean.getSeatLockInfo().getMobile();
			}
			if (baseBean.getFilmTimeInfo() != null) {
				cinemaId = baseBean.getFilmTimeInfo().getCinemaId();
				filmId = baseBean.getFilmTimeInfo().getFilmId();
			}
			allAmount = baseBean.getTotalPriceTv();
		}
		cardnumber = getIntent().getExtras().getString("cardnumber");
		initCountDown();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs on return from BindingPhoneActivity, so a phone bound there moves the
		// flow past the fast-bind step without restarting the screen. Example: with a stored
		// phone, status "1001" goes to set password, "1000" goes to pay, and any other value,
		// including null, goes to the code check.
		if (!TextUtils.isEmpty(SharedPreferencesUtil.getUserBindPhone(this))) {
			// Inflated steps stay in the layout, so the fast-bind view has to be hidden by
			// hand before the next step's view is added under it.
			if (fastBind_visible && fastViewStub != null) {
				fastViewStub.setVisibility(View.GONE);
			}
			if ("1001".equals(status)) {
				state = SETPASSWORD;
				setTitle_5_0(getString(R.string.spidercard_setpsd_title), "", false);
			} else if("1000".equals(status)){
				state = PAY;
			} else {
				state = VALIDATECODE;
			}
		} else {
			state = FASTBIND;
		}
		// Builds the step chosen above; a step already inflated earlier is not shown again by this
		// call.
		initView();
	}
	
	

	/**
	 * Builds the view for the current state only, and only if that step's stub has not been
	 * inflated yet. Calling it again for the same step just re-registers the title-bar listeners.
	 */
	private void initView() {
		findViewById(R.id.rl_back).setOnClickListener(this);
		findViewById(R.id.tv_title_right).setOnClickListener(this);
		if (state == FASTBIND && !fastBind_visible) {
			fastViewStub = (ViewStub) findViewById(R.id.fastbind_viewstub);
			fastViewStub.inflate();
			fastBind_visible = true;
			authentication_textView = (TextView) findViewById(R.id.authentication_fast_text);
			// The resource string is rendered through Html.fromHtml so markup inside it shows as
			// formatting.
			authentication_textView.setText(Html.fromHtml(getString(R.string.spidercard_authencation)));
			fastBind_filletView = (FilletView) findViewById(R.id.ok_button);
			fastBind_filletView.setOnClickListener(this);
		}
		if (state == VALIDATECODE && !validateCode_visible) {
			codeViewStub = (ViewStub) findViewById(R.id.code_viewstub);
			codeViewStub.inflate();
			validateCode_visible = true;
			getCode_filletView = (FilletView) findViewById(R.id.getcode_view);
			next_filmmetView = (FilletView) findViewById(R.id.next_button);
			phone_textView = (TextView) findViewById(R.id.phone_edittext);
			code_editText = (EditText) findViewById(R.id.code_edittext);
			phone_textView.setText(SharedPreferencesUtil.getUserBindPhone(this));
			getCode_filletView.setOnClickListener(this);
			next_filmmetView.setOnClickListener(this);
			// Next starts grey and disabled, and the watcher below controls it from then on.
			next_filmmetView.setBg_normal(getResources().getColor(R.color.white_gray));
			next_filmmetView.setEnabled(false);
			code_editText.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Next is enabled only at exactly six characters, and every other length
					// disables it again. Example: typing a seventh character turns the button
					// grey.
					if (TextUtils.isEmpty(s) || s.length() != 6) {
						next_filmmetView.setBg_normal(getResources().getColor(R.color.white_gray));
						next_filmmetView.setEnabled(false);
					} else {
						next_filmmetView.setBg_normal(getResources().getColor(R.color.nav_tv_red));
						next_filmmetView.setEnabled(true);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		}
		if (state == SETPASSWORD && !setPassword_visible) {
			setTitle_5_0(getString(R.string.spidercard_setpsd_title), "", false);
			setPsdViewStub = (ViewStub) findViewById(R.id.setpsd_viewstub);
			setPsdViewStub.inflate();
			setPassword_visible = true;
			confirm_filletView = (FilletView) findViewById(R.id.setpsd_button);
			setPsd_editText = (EditText) findViewById(R.id.set_edittext);
			confirm_editText = (EditText) findViewById(R.id.confirm_edittext);
			confirm_filletView.setOnClickListener(this);
			// Confirm starts disabled until the confirmation field reaches six characters.
			confirm_filletView.setEnabled(false);
			confirm_filletView.setBg_normal(getResources().getColor(R.color.white_gray));
			confirm_editText.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Enables the confirm button at exactly six characters in the confirmation
					// field. This watcher never disables it afterwards, so onClick checks the
					// password length itself.
					if (s.length() == 6) {
						confirm_filletView.setEnabled(true);
						confirm_filletView.setBg_normal(getResources().getColor(R.color.nav_tv_red));
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
		}
		// The pay step adds the right title button (tv_title_right), which onClick handles by
		// going back to the code check.
		if (state == PAY && !pay_visible) {
			if(ui == UI_SPIDERCARD){
				setTitle_5_0(getString(R.string.spidercard_authentication), getString(R.string.spidercard_forget), true);
			}else if(ui == UI_ORDERPAY){
				setTitle_5_0(getString(R.string.zy_pay), getString(R.string.spidercard_forget), true);
			}
			payViewStub = (ViewStub) findViewById(R.id.pay_viewstub);
			payViewStub.inflate();
			pay_visible = true;
			pay_filletView = (FilletView) findViewById(R.id.pay_button);
			pay_editText = (EditText) findViewById(R.id.pay_edittext);
			pay_filletView.setOnClickListener(this);
			pay_filletView.setEnabled(false);
			pay_filletView.setBg_normal(getResources().getColor(R.color.white_gray));
			// The balance and amount-due block is shown only for UI_ORDERPAY.
			if(ui == UI_SPIDERCARD){
				findViewById(R.id.zy_lay).setVisibility(View.GONE);
			}else if(ui == UI_ORDERPAY){
				// Fills needToPay for this path; spiderPayInterface later sends this value.
				needToPay = getIntent().getStringExtra("needPay");
				findViewById(R.id.zy_lay).setVisibility(View.VISIBLE);
				// Both extras are parsed and converted with DoubleUtil, then formatted into the
				// balance and amount-due labels.
				double dneedToPay = DoubleUtil.round(DoubleUtil.strToFloat(needToPay), 2, 0);
				double dbalance = DoubleUtil.round(DoubleUtil.strToFloat(getIntent().getStringExtra("balance")), 2, 0);
				((TextView)findViewById(R.id.zy)).setText(getString(R.string.zy_balance, dbalance));
				((TextView)findViewById(R.id.zy_need_to_pay)).setText(getString(R.string.zy_neddto_pay, dneedToPay));
			}
			pay_editText.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Enables the pay button once the field holds six or more characters.
					if (s.length() >= 6) {
						pay_filletView.setEnabled(true);
						pay_filletView.setBg_normal(getResources().getColor(R.color.nav_tv_red));
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
		}
	}
	
	/**
	 * Filled when the payment view is built for UI_ORDERPAY or before paying after password setup. Until then it stays empty, and
	 * it is the amount sent by spiderPayInterface.
	 */
	private String needToPay = "";

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.getcode_view:
			// Requests a code only when the code step has been built, which also guarantees
			// getCode_filletView is set.
			if (codeViewStub != null && validateCode_visible) {
				sendMobileMessage(SharedPreferencesUtil.getUserBindPhone(this));
			}
			break;
		case R.id.next_button:
			if (codeViewStub != null && validateCode_visible && code_editText != null) {
				// The trimmed code is checked by the server, and the next step is built only if
				// the check succeeds.
				String rondom = code_editText.getText().toString().trim();
				validateUniqueCode(rondom);
			}
			break;
		case R.id.ok_button:
			// After binding there, onResume on return sees the stored phone and moves to the next
			// step.
			Intent intent = new Intent(this, BindingPhoneActivity.class);
			intent.putExtra("isPrivateMessage", isPrivateMessage);
			startActivity(intent);
			break;
		case R.id.setpsd_button:
			if (setPsdViewStub != null && setPassword_visible && setPsd_editText != null
					&& confirm_editText != null) {
				String setPsd = setPsd_editText.getText().toString().trim();
				String confirmPsd = confirm_editText.getText().toString().trim();
				// An empty first field is ignored without a message. Otherwise the password must
				// be six characters and equal to the confirmation. Example: "123456" with "123465"
				// shows the mismatch toast and sends nothing.
				if(!TextUtils.isEmpty(setPsd)){
					if(setPsd.length() != 6){
						ToastUtil.showToast(AuthenticationActivity.this, getString(R.string.spidercard_equals), 2000);
						return;
					}
					if (setPsd.equals(confirmPsd)) {
						setPayPassword(confirmPsd);
					} else {
						ToastUtil.showToast(AuthenticationActivity.this, getString(R.string.spidercard_wrongpsd), 2000);
					}
				}
			}
			break;
		case R.id.tv_title_right:
			// Hides the pay step and returns to the code check (2 is VALIDATECODE), which leads on
			// to setting a new password. The code stub is inflated only if it was never inflated
			// before.
			if(pay_visible && payViewStub != null){
				payViewStub.setVisibility(View.GONE);
			}
			setTitle_5_0(getString(R.string.spidercard_authentication), "", false);
			state = 2;
			initView();
			break;
		case R.id.rl_back:
			finish();
			break;
		case R.id.pay_button:
			if (pay_visible && payViewStub != null && pay_editText != null) {
				String password = pay_editText.getText().toString().trim();
				// ui picks the request, and any other ui value sends nothing.
				if(ui == UI_SPIDERCARD){
					bindZZK(password);
				}else if(ui == UI_ORDERPAY){
					spiderPayInterface(password);
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Pays with safeRadio, needToPay, orderId and the password. When the network check fails, it
	 * returns without sending a request or showing a message.
	 */
	private void spiderPayInterface(String password){
		if (DeviceInfo.isNetAvailable(this)) {
			showProgressDlg(false);
			MainApplication
					.getRequestUtil()
					.spiderPayInterface(
							this,
							safeRadio,
							 needToPay,
							orderId,
							password,
							new FastJsonTextHttpRespons<BaseEntity>(
									BaseEntity.class) {
								@Override
								public void onSuccess(int statusCode,
										BaseEntity obj) {
									// Result "0" opens the order detail screen for orderId, stores
									// -1 as the order time and closes this screen. TL001 clears
									// the login and opens the login screen. Any other result shows
									// the server message, and a non-200 status or empty body shows
									// the no-network toast.
									if (HttpURLConnection.HTTP_OK == statusCode && obj != null) {
										if ("0".equals(obj.getResult())) {
											Intent intent = new Intent();
											intent.setClass(AuthenticationActivity.this,
													OrderPayDetailActivity.class);
											intent.putExtra("orderId", orderId);
											startActivity(intent);
											SharedPreferencesUtil
													.saveOrderTime(AuthenticationActivity.this,-1);
											finish();
										} else {
											if (obj.getResult().equals("TL001")) {
												exitState();
												MainApplication.userExit = true;
												ActivityController.startLoginActivity(AuthenticationActivity.this);
												finish();
												return;
											}
											ToastUtil.showToast(
													AuthenticationActivity.this,
													StringUtil
															.formatString(obj
																	.getMessage()),
													2000);
										}
									} else {
										ToastUtil.showToast(
												AuthenticationActivity.this,
												getString(R.string.no_net), 2000);
									}
								}

								@Override
								public void onFailure(int arg0, Throwable arg1) {
									ToastUtil.showToast(AuthenticationActivity.this,
											getString(R.string.no_net), 2000);
								}

								@Override
								public void onFinish() {
									// Pairs with showProgressDlg above and runs after both success
									// and failure.
									dismissProgressDlg();
								}
							});
		}
	}

	/**
	 * Pays through the same spiderPay request as spiderPay, but wraps it in its own progress bar,
	 * since this path starts straight from the pay button.
	 */
	private void bindZZK(String password) {
		if (DeviceInfo.isNetAvailable(this)) {
			showProgressbar();
			MainApplication
					.getRequestUtil()
					.spiderPay(
							this,
							orderId,
							mobile,
							allAmount,
							cinemaId,
							filmId,
							cardnumber,
							"",
							password,
							"2",
							new FastJsonTextHttpRespons<PaymentDyqOrtgk>(
									PaymentDyqOrtgk.class) {
								@Override
								public void onSuccess(int statusCode,
										PaymentDyqOrtgk obj) {
									if (HttpURLConnection.HTTP_OK == statusCode && obj != null) {
										if ("0".equals(obj.getResult())) {
											Intent intent = new Intent();
											intent.setClass(AuthenticationActivity.this,
													OrderPayDetailActivity.class);
											intent.putExtra("orderId", orderId);
											startActivity(intent);
											SharedPreferencesUtil
													.saveOrderTime(AuthenticationActivity.this,-1);
											finish();
										} else {
											if (obj.getResult().equals("TL001")) {
												exitState();
												MainApplication.userExit = true;
												ActivityController.startLoginActivity(AuthenticationActivity.this);
												finish();
												return;
											}
											ToastUtil.showToast(
													AuthenticationActivity.this,
													StringUtil
															.formatString(obj
																	.getMessage()),
													2000);
										}
									} else {
										ToastUtil.showToast(
												AuthenticationActivity.this,
												getString(R.string.no_net), 2000);
									}
								}

								@Override
								public void onFailure(int arg0, Throwable arg1) {
									ToastUtil.showToast(AuthenticationActivity.this,
											getString(R.string.no_net), 2000);
								}

								@Override
								public void onFinish() {
									// Closes the bar opened at the start of this method, whatever
									// the outcome.
									closeProgressbar();
								}
							});
		} else {
			ToastUtil.showToast(this, getString(R.string.no_net), 2000);
		}
	}

	/**
	 * 清除登录状态
	 */
	private void exitState() {
		// Blanks the stored user info, bound phone, avatar URL and IM user id. It then logs out of
		// the chat service only if the IM login flag is set, before clearing that flag.
		SharedPreferencesUtil.setUserInfo(this, "", "", "", "");
		SharedPreferencesUtil.saveUserBindPhone(this, "");
		SharedPreferencesUtil.saveUserHeadUrl(this, "");
		SharedPreferencesUtil.saveImUserId(this, "");
		if (SharedPreferencesUtil.getImLoginStatus(this)) {
			EMChatManager.getInstance().logout();
		}
		SharedPreferencesUtil.saveHXIMFriends(this, "");
		SharedPreferencesUtil.saveImLoginStatus(this, false);
		SharedPreferencesUtil.logout(this);
		SharedPreferencesUtil.saveGetUserInfo(this, false);
		MainApplication.isHaveDi = 1;
		MainApplication.isHaveTong = 1;
		// The push alias is set to the value returned by DeviceInfo.getLocalMacAddress.
		JPushInterface.setAlias(this, DeviceInfo.getLocalMacAddress(this), null);
		MainApplication.getApplyMap().clear();
	}

	/**
	 * 发短信验证
	 * 
	 * @param mobile
	 */
	private void sendMobileMessage(String mobile) {
		if (DeviceInfo.isNetAvailable(this)) {
			// The button is disabled and shows the sending text while the request runs, so a
			// second request cannot be started from it.
			getCode_filletView.setEnabled(false);
			getCode_filletView.setText(getString(R.string.spidercard_sending));
			MainApplication.getRequestUtil().sendMobileMessage(this, mobile,
					"spidercradbind", new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {
						@Override
						public void onSuccess(int statusCode, BaseEntity obj) {
							if (HttpURLConnection.HTTP_OK == statusCode && obj != null) {
								if ("0".equals(obj.getResult())) {
									// On success the button switches to the countdown look, and
									// the first tick comes one second later. Every failure branch
									// restores the enabled get-code button.
									filletViewState(false);
									if (handler != null) {
										handler.postDelayed(countDown, 1000);
									}
								} else {
									getCode_filletView.setEnabled(true);
									getCode_filletView.setText(getString(R.string.spidercard_bind_getcode));
									ToastUtil.showToast(AuthenticationActivity.this, StringUtil
											.formatString(obj.getMessage()), 2000);
								}
							} else {
								getCode_filletView.setEnabled(true);
								getCode_filletView.setText(getString(R.string.spidercard_bind_getcode));
								ToastUtil.showToast(AuthenticationActivity.this, getString(R.string.no_net), 2000);
							}
						}

						@Override
						public void onFailure(int arg0, Throwable arg1) {
							getCode_filletView.setEnabled(true);
							getCode_filletView.setText(getString(R.string.spidercard_bind_getcode));
							ToastUtil.showToast(AuthenticationActivity.this, getString(R.string.no_net), 2000);
						}

					});
		} else {
			ToastUtil.showToast(this, getString(R.string.no_net), 2000);
		}
	}

	/**
	 * Ticks once a second. Example: starting at 120, the first run shows 119, the 120th run shows
	 * 0, and the 121st run restores the button and resets the counter to 120.
	 */
	Runnable countDown = new Runnable() {
		public void run() {
			if (countDown_time == 0) {
				filletViewState(true);
				countDown_time = 120;
			} else {
				countDown_time--;
				getCode_filletView.setText(getString(R.string.spidercard_sendtime, countDown_time));
				getCode_filletView.setEnabled(false);
				if (handler != null) {
					handler.postDelayed(this, 1000);
				}
			}
		}
	};

	/**
	 * true gives the enabled, bordered get-code button with red text on white. false gives the
	 * disabled countdown look showing the current countDown_time.
	 */
	private void filletViewState(boolean finish) {
		getCode_filletView.setEnabled(finish);
		getCode_filletView.setBg_normal(finish ? getResources().getColor(R.color.white) : getResources().getColor(
				R.color.spidercard_send_bg));
		getCode_filletView.setBorder(finish);
		getCode_filletView.setTextColor(finish ? getResources().getColor(R.color.nav_tv_red) : getResources()
				.getColor(R.color.white));
		getCode_filletView.setText(finish ? getString(R.string.spidercard_bind_getcode) : getString(
				R.string.spidercard_sendtime, countDown_time));
	}

	/**
	 * Written in onSuccess or onFailure and read in the matching onFinish, which decides whether
	 * to advance the flow.
	 */
	private boolean nextSuccess, paySuccess;

	/**
	 * 跳转下一布前验证动态码
	 * 
	 * @param random
	 *            动态码
	 */
	private void validateUniqueCode(String random) {
		if (DeviceInfo.isNetAvailable(this)) {
			showProgressbar();
			String mobile = SharedPreferencesUtil.getUserBindPhone(this);
			// Sends the same "spidercradbind" type string that sendMobileMessage uses, with the
			// phone read again from storage.
			MainApplication.getRequestUtil().validateUniqueCode(this, mobile,
					"spidercradbind", random, "", "",
					new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {
						@Override
						public void onSuccess(int statusCode, BaseEntity obj) {
							if (HttpURLConnection.HTTP_OK == statusCode && obj != null) {
								if ("0".equals(obj.getResult())) {
									nextSuccess = true;
								} else {
									nextSuccess = false;
									ToastUtil.showToast(AuthenticationActivity.this,
											obj.getMessage(), 2000);
								}
							} else {
								nextSuccess = false;
								ToastUtil.showToast(AuthenticationActivity.this,
										getString(R.string.no_net), 2000);
							}
						}

						@Override
						public void onFailure(int arg0, Throwable arg1) {
							nextSuccess = false;
							ToastUtil.showToast(AuthenticationActivity.this,
									getString(R.string.no_net), 2000);
						}

						@Override
						public void onFinish() {
							closeProgressbar();
							// On success the code step is hidden and the password step is built in
							// its place.
							if (nextSuccess) {
								if (validateCode_visible && codeViewStub != null) {
									codeViewStub.setVisibility(View.GONE);
								}
								state = SETPASSWORD;
								initView();
							}
						}
					});
		} else {
			ToastUtil.showToast(this, getString(R.string.no_net), 2000);
		}
	}

	/**
	 * 设置支付密码
	 * 
	 * @param payPassword
	 */
	private void setPayPassword(String payPassword) {
		// After the password is stored, payment starts at once with that same password, so this
		// path never shows the pay step.
		if (DeviceInfo.isNetAvailable(this)) {
			showProgressbar();
			MainApplication.getRequestUtil().setPayPassword(this, payPassword,
					new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {
						@Override
						public void onSuccess(int statusCode, BaseEntity obj) {
							if (HttpURLConnection.HTTP_OK == statusCode && obj != null) {
								if ("0".equals(obj.getResult())) {
									paySuccess = true;
								} else {
									paySuccess = false;
									ToastUtil.showToast(AuthenticationActivity.this,
											obj.getMessage(), 2000);
								}
							} else {
								paySuccess = false;
								// A non-200 status, empty body or request failure shows the
								// wrong-password toast, not the no-network toast.
								ToastUtil.showToast(AuthenticationActivity.this,
										getString(R.string.spidercard_paypsdwrong), 2000);
							}
						}

						@Override
						public void onFailure(int arg0, Throwable arg1) {
							paySuccess = false;
							ToastUtil.showToast(AuthenticationActivity.this,
									getString(R.string.spidercard_paypsdwrong), 2000);
						}

						@Override
						public void onFinish() {
							closeProgressbar();
							if (paySuccess) {
								if(ui == UI_SPIDERCARD){
									spiderPay(payPassword);
								}else if(ui == UI_ORDERPAY){
									// The pay step that normally fills needToPay was never built
									// on this path, so it is read here before paying; otherwise it
									// would still be empty.
									needToPay = getIntent().getStringExtra("needPay");
									spiderPayInterface(payPassword);
								}
							}
						}
					});
		} else {
			ToastUtil.showToast(this, getString(R.string.no_net), 2000);
		}
	}

	/**
	 * 支付密码接口
	 * 
	 * @param pass
	 */
	private void spiderPay(String pass) {
		// Same request and result handling as bindZZK, but without a progress bar;
		// setPayPassword's onFinish has already closed its bar before this runs.
		if (DeviceInfo.isNetAvailable(this)) {
			MainApplication
					.getRequestUtil()
					.spiderPay(
							this,
							orderId,
							mobile,
							allAmount,
							cinemaId,
							filmId,
							cardnumber,
							"",
							pass,
							"2",
							new FastJsonTextHttpRespons<PaymentDyqOrtgk>(
									PaymentDyqOrtgk.class) {
								@Override
								public void onSuccess(int statusCode,
										PaymentDyqOrtgk obj) {
									if (HttpURLConnection.HTTP_OK == statusCode && obj != null) {
										if ("0".equals(obj.getResult())) {
											Intent intent = new Intent();
											intent.setClass(AuthenticationActivity.this,
													OrderPayDetailActivity.class);
											intent.putExtra("orderId", orderId);
											startActivity(intent);
											SharedPreferencesUtil
													.saveOrderTime(AuthenticationActivity.this,-1);
											finish();
										} else {
											if (obj.getResult().equals("TL001")) {
												exitState();
												MainApplication.userExit = true;
												ActivityController.startLoginActivity(AuthenticationActivity.this);
												finish();
												return;
											}
											ToastUtil.showToast(
													AuthenticationActivity.this,
													StringUtil
															.formatString(obj
																	.getMessage()),
													2000);
										}
									} else {
										ToastUtil.showToast(
												AuthenticationActivity.this,
												getString(R.string.no_net), 2000);
									}
								}

								@Override
								public void onFailure(int arg0, Throwable arg1) {
									ToastUtil.showToast(AuthenticationActivity.this,
											getString(R.string.no_net), 2000);
								}

								@Override
								public void onFinish() {

								}
							});
		} else {
			ToastUtil.showToast(this, getString(R.string.no_net), 2000);
		}
	}

	/**
	 * Shows the whole seconds left on the get-code button on each tick, for example 59999 ms shows
	 * 59, and restores the button when the time runs out.
	 */
	class CountDownTime extends CountDownTimer {

		public CountDownTime(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 第一个参数是总的时间，第二个参数是一般要设置时间走的间隔时间
		}

		@Override
		public void onTick(long millisUntilFinished) {
			getCode_filletView.setText(getString(R.string.spidercard_sendtime, millisUntilFinished / 1000));
		}

		@Override
		public void onFinish() {
			filletViewState(true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// With the handler cleared, a countDown run already posted can still fire once but will
		// not repost itself. countdownview is stopped if it was set.
		if (handler != null) {
			handler = null;
		}
		if(countdownview != null){
			countdownview.stop();
		}
	}
	
	@Override
	public void showDialog(){
		// Order-timeout dialog that cannot be dismissed by the back key or by touching outside it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(R.string.order_overtime))
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent = new Intent();
						intent.putExtra("overtime", true);
						// Returns result 103 with overtime set to true before closing, so the
						// caller can react to the timeout.
						setResult(103, intent);
						finish();
					}
				});
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	 public String getPage() {
	  return "AuthenticationActivity";
	 }
	 /**
	  * Launches with a card number and puts paytype into the ui extra. It puts no safeRadio,
	  * balance or needPay extras, so those read as null on this path.
	  */
	 public static void starts(Context context,String status,ShowDetail detail,String cardnumber,int paytype,boolean isPrivate) {
			Intent intent = new Intent();
			intent.setClass(context, AuthenticationActivity.class);
			intent.putExtra("status", status);
			intent.putExtra("data", detail);
			intent.putExtra("cardnumber", cardnumber);
			intent.putExtra("ui", paytype);
			intent.putExtra("isPrivateMessage", isPrivate);
			context.startActivity(intent);
	 }
}
