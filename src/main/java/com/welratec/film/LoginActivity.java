/*
 * Signs a user in with a name and password, or hands off to WeChat, QQ, Sina or Alipay sign-in.
 * Password login sends the credentials through the shared request utility, and its callback stores
 * the response in userList and userInfos, then posts message 111 to the handler, which runs
 * updateUserInfo. updateUserInfo queues the coupon-flag and favourite-cinema saves, then
 * LOGIN_SUCCESS 500 ms later to close the screen, so the saves run first. The phone registration
 * and third-party screens report back through onActivityResult, which posts LOGIN_SUCCESS
 * directly. The handler drops every message once the inherited isExit flag is true.
 */
package com.welratec.film;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.welratec.film.activity.oauthweb.AliPayOAuthActivity;
import com.welratec.film.activity.oauthweb.QQOAuthActivity;
import com.welratec.film.activity.oauthweb.SinaOAuthActivity;
import com.welratec.film.application.MainApplication;
import com.welratec.film.application.MainConstants;
import com.welratec.film.entity.AliWap;
import com.welratec.film.entity.CinemaInfo;
import com.welratec.film.entity.PassPortLogin;
import com.welratec.film.entity.UserList;
import com.welratec.film.hxim.HXIMHelper;
import com.welratec.film.share.OauthConstant;
import com.welratec.film.sqlite.CinemaService;
import com.welratec.film.util.ActivityController;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.InputMethodUtil;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.SoftKeyboardManager;
import com.welratec.film.util.SpiderRequestUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.film.view.ClearEditText;
import com.welratec.lib.logger.SpiderLogger;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implementing IWXAPIEventHandler lets api.handleIntent deliver WeChat callbacks to onReq and
 * onResp, both empty here.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, IWXAPIEventHandler, MainConstants {
	public static final String TAG = LoginActivity.class.getSimpleName();

	/**
	 * Handler message codes; codes 111, 112 and 222 are sent as bare literals elsewhere in this
	 * class.
	 */
	private static final int LOGIN_SUCCESS = 1;
	private static final int SAVE_DHQ_AND_DYQ = 4;
	private static final int SAVE_CINEMA = 5;

	@Bind(R.id.cetv_user_name)
	ClearEditText cetvUserName;
	@Bind(R.id.cetv_user_pwd)
	ClearEditText cetvUserPwd;
	@Bind(R.id.iv_auto_login)
	ImageView ivAutoLogin;
	@Bind(R.id.btn_login_submit)
	Button btnLoginSubmit;
	@Bind(R.id.tv_login_register)
	TextView tvLoginRegister;
	@Bind(R.id.ll_register_phone)
	LinearLayout llRegisterPhone;

	@Bind(R.id.iv_login_sina)
	ImageView ivLoginSina;
	@Bind(R.id.iv_login_qq)
	ImageView ivLoginQq;
	@Bind(R.id.iv_login_alipay)
	ImageView ivLoginAlipay;
	@Bind(R.id.iv_login_wechat)
	ImageView ivLoginWechat;
	@Bind(R.id.ll_go_home)
	LinearLayout ll_forget;

	/**
	 * Set from the response data only on a successful login, and read by updateUserInfo.
	 */
	private PassPortLogin userInfos;

	private Context context;
	private boolean isShowPassword;
	private String userName;
	private String password;
	private String fromClass;
	/**
	 * Both come from the launching intent and pick the screen opened when the signed-in user
	 * matches pushUserId.
	 */
	private String moudle, orderId;
	/**
	 * Holds the whole login response; updateUserInfo, saveDHQAndDYQ and saveFavCamera all read it,
	 * so they may only run after a successful response has set it.
	 */
	private UserList userList;
	private String pushUserId;

	private IWXAPI api;
	private AliWap aliWap;
	/**
	 * Only when true can a login with an unverified mobile number redirect to the verification
	 * screen.
	 */
	private boolean isFromLogin;

	/**
	 * Each map is keyed by a location string and holds that key's favourite cinemas.
	 */
	private List<Map<String, List<CinemaInfo>>> favCinemaData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ButterKnife.bind(this);
		isFromLogin = getIntent().getBooleanExtra("isFromLogin", false);
		setTitle(this.getString(R.string.login), R.color.item_color2, false);

		fromClass = this.getIntent().getStringExtra("fromClass");
		pushUserId = getIntent().getStringExtra("userid");
		moudle = getIntent().getStringExtra("moudle");
		orderId = getIntent().getStringExtra("orderId");

		// The app id is registered before the intent is handed to the SDK and before any auth
		// request is sent.
		api = WXAPIFactory.createWXAPI(this, OauthConstant.WX_APPID, false);
		api.registerApp(OauthConstant.WX_APPID);

		api.handleIntent(getIntent(), this);

		initView();
		// The screen starts with the password hidden and the stored flag false, so the first tap
		// on ivAutoLogin shows the password.
		ivAutoLogin.setImageResource(R.drawable.login_not_display);
		cetvUserPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		SharedPreferencesUtil.setShowPassword(this, false);
		InputMethodUtil.inputPopUp(this, 500L);
	}

	private void initView() {
		context = this;
		cetvUserName.setText(SharedPreferencesUtil.getUserLastName(this));
		ll_forget.setVisibility(View.VISIBLE);
		// Submit stays disabled until the password watcher below sees at least 6 characters.
		btnLoginSubmit.setEnabled(false);
		btnLoginSubmit.setBackground(getResources().getDrawable(R.drawable.shape_pressed_bg));
		cetvUserPwd.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// 密码至少6位才允许提交
				if (s.toString().length() >= 6) {
					btnLoginSubmit.setEnabled(true);
					btnLoginSubmit.setBackground(getResources().getDrawable(R.drawable.shape_nopress_bg));
				} else {
					btnLoginSubmit.setEnabled(false);
					btnLoginSubmit.setBackground(getResources().getDrawable(R.drawable.shape_pressed_bg));
				}
			}
		});
		// Moves the cursor to the end of the prefilled last user name.
		if (!TextUtils.isEmpty(cetvUserName.getText().toString().trim()))
			cetvUserName.setSelection(cetvUserName.getText().toString().trim().length());
	}

	/**
	 * 设置密码是否显示
	 */
	private void setShowPassword() {
		// The stored flag is read and flipped: true hides the password and stores false, false
		// shows it and stores true.
		isShowPassword = SharedPreferencesUtil.getShowPassword(this);
		if (isShowPassword) {
			ivAutoLogin.setImageResource(R.drawable.login_not_display);
			cetvUserPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			SharedPreferencesUtil.setShowPassword(this, false);
		} else {
			ivAutoLogin.setImageResource(R.drawable.login_display);
			cetvUserPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
					| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			SharedPreferencesUtil.setShowPassword(this, true);
		}
		// Keeps the cursor at the end of the trimmed text after the input type changes.
		if (!TextUtils.isEmpty(cetvUserPwd.getText().toString().trim()))
			cetvUserPwd.setSelection(cetvUserPwd.getText().toString().trim().length());
	}

	/**
	 *
	 * 验证输入信息的合法性
	 *
	 */
	private boolean checkEditText() {
		// Checks run in order (empty name, empty password, password under 6 characters), so only
		// the first failing field shows an error; the trimmed values are kept in userName and
		// password for login.
		boolean va = false;
		userName = cetvUserName.getText().toString().trim();
		password = cetvUserPwd.getText().toString().trim();
		if ("".equals(userName)) {
			cetvUserName.setError(getString(R.string.input_username));
		} else if ("".equals(password)) {
			cetvUserPwd.setError(getString(R.string.input_password));
		} else if (password.length() < 6) {
			cetvUserPwd.setError(getString(R.string.password_unenough));
		} else {
			va = true;
		}
		return va;
	}

	/**
	 * 登陆
	 */
	public void login() {
		// Without a network connection a toast is shown and no request is sent.
		if (!DeviceInfo.isNetAvailable(this)) {
			ToastUtil.showToast(this, getResources().getString(R.string.no_net), 2000);
			return;
		}
		if (checkEditText()) {
			SoftKeyboardManager.hide(this, this.getCurrentFocus().getWindowToken());
			loadingLayout();

			MainApplication.getRequestUtil().userLogin(this, "n", "0", userName, password,
					new FastJsonTextHttpRespons<UserList>(UserList.class) {

						@Override
						public void onFailure(int responseCode, Throwable throwable) {
							closeLoadingLayout();
							ToastUtil.showToast(LoginActivity.this, "登录失败", 2000);
						}

						@Override
						public void onSuccess(int responseCode, UserList response) {
							if (HttpURLConnection.HTTP_OK == responseCode) {
								if (response != null) {
									userList = response;
									// A non-success result shows the server's desc text instead.
									if (SpiderRequestUtil.isSuccess(response.getResult())) {
										closeLoadingLayout();
										if (response.getData() != null) {
											userInfos = response.getData();
											// Message 111 queues updateUserInfo on the main-thread
											// handler rather than calling it inline.
											handler.sendEmptyMessage(111);//如果登录成功 更新个人信息
											Intent tokenIntene = new Intent();
											tokenIntene.setAction("com.welratec.film.main.token");

											LoginActivity.this.sendBroadcast(tokenIntene);
											// 重置登录状态
											MainApplication.isOtherAccountLogin = false;
											SharedPreferencesUtil.saveisOtherAccountLogin(LoginActivity.this, false);
											// 保存最近token 和登录时间
											SharedPreferencesUtil.saveToken(LoginActivity.this, userInfos.getSpiderToken());
											// 保存登录名
											SharedPreferencesUtil.saveLastUserName(LoginActivity.this, userName);
											SharedPreferencesUtil.saveLastPassword(LoginActivity.this, password);
											SharedPreferencesUtil.saveTokenTime(LoginActivity.this, Long.valueOf(response.getData()
													.getExecuteTime()));

											// 手机号未验证时跳转到验证页面
											if (isFromLogin && !StringUtil.isEmpty(response.getData().getIsmobileverify())
													&& !response.getData().getIsmobileverify().equalsIgnoreCase("y")) {
												Intent intent = new Intent();
												intent.setClass(LoginActivity.this, AuthenticationActivityForLogin.class);
												startActivity(intent);
												finish();
											}
										} else {
											// A success result without data shows the login_failed
											// toast through message 222.
											handler.sendEmptyMessage(222);
										}
									} else {
										closeLoadingLayout();
										ToastUtil.showToast(LoginActivity.this, response.getDesc(), 2000);
									}
								} else {
									closeLoadingLayout();
									ToastUtil.showToast(LoginActivity.this, "登录失败", 2000);
								}
							}
						}
					});
		}
	}

	/**
	 * Fetches the Alipay sign-in address, stores it in aliWap, and on a success result posts 112
	 * so loginAlipaySuc opens the Alipay screen.
	 */
	private void getWapUrl() {
		MainApplication.getRequestUtil().getWapUrl(this, new FastJsonTextHttpRespons<AliWap>(AliWap.class) {

			@Override
			public void onSuccess(int responseCode, AliWap response) {
				if (HttpURLConnection.HTTP_OK == responseCode) {
					if (response != null) {
						aliWap = response;
						if (SpiderRequestUtil.isSuccess(response.getResult())) {
							if (response != null) {
								handler.sendEmptyMessage(112);
							} else {
								handler.sendEmptyMessage(223);
							}
						}
					}
				}

			}
		});
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_auto_login:
				setShowPassword();
				break;
			case R.id.btn_login_submit:
				login();
				break;
			case R.id.ll_register_phone:
				Intent intent = new Intent(this, PhoneNumActivity.class);
				// Request code 123 is the one onActivityResult matches for a registration that
				// also signs in.
				this.startActivityForResult(intent, 123);
				break;
			case R.id.iv_login_wechat:
				loginByWeChat();
				break;
			case R.id.iv_login_sina:
				loginBySina();
				break;
			case R.id.iv_login_qq:
				loginByQQ();
				break;
			case R.id.iv_login_alipay:
				loginByAlipay();
				break;
			case R.id.ll_back:
				this.finish();
				break;
			// Opens the forgotten-password screen through ActivityController.
			case R.id.tv_forgetpwd:
				ActivityController.startForgetActivity(context);
			default:
				break;
		}
	}

	/**
	 * 微信登录
	 */
	private void loginByWeChat() {
		if (!DeviceInfo.isNetAvailable(this)) {
			ToastUtil.showToast(this, getResources().getString(R.string.no_network), 2000);
			return;
		}
		// isLogin is an inherited flag, set before the WeChat install check.
		isLogin = true;
		if (!api.isWXAppInstalled()) {
			// 没有安装微信客户端时提示
			ToastUtil.showToast(this, getResources().getString(R.string.wx_uninstall), 2000);
		} else {
			// The activity finishes right after sending the WeChat auth request, so this screen
			// never handles its reply.
			final SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_spider_ticket";
			api.sendReq(req);
			this.finish();
		}
	}

	/**
	 * qq登录
	 */
	private void loginByQQ() {
		if (!DeviceInfo.isNetAvailable(this)) {
			ToastUtil.showToast(this, getResources().getString(R.string.no_network), 2000);
			return;
		}
		Intent intent = new Intent(this, QQOAuthActivity.class);
		intent.putExtra("title", this.getString(R.string.oauth_qq));
		// QQ, Sina and Alipay all use request code 1234, which onActivityResult treats as one
		// third-party login result.
		this.startActivityForResult(intent, 1234);
	}

	/**
	 * 新浪微博登录
	 */
	private void loginBySina() {
		if (!DeviceInfo.isNetAvailable(this)) {
			ToastUtil.showToast(this, getResources().getString(R.string.no_network), 2000);
			return;
		}
		Intent intent = new Intent(this, SinaOAuthActivity.class);
		intent.putExtra("title", this.getString(R.string.oauth_sina));
		this.startActivityForResult(intent, 1234);
	}

	/**
	 * 支付宝登录
	 */
	private void loginByAlipay() {
		if (!DeviceInfo.isNetAvailable(this)) {
			ToastUtil.showToast(this, getResources().getString(R.string.no_network), 2000);
			return;
		}
		getWapUrl();
	}

	/**
	 * 处理登录成功的结果
	 */
	private void updateUserInfo() {
		// The local userName shadows the field and is the formatted, trimmed text from the name
		// box.
		if ("0".equals(userList.getResult())) {
			String userId = userInfos.getUserId();
			String userName = StringUtil
					.formatString(cetvUserName.getText().toString().trim());
			String imUserId = StringUtil.formatString(userInfos.getImUserId());
			// Push alias and tags are registered before the user info is saved.
			addJPushTag(userId);
			// 保存用户信息 先写用户名称 还不要写昵称和头像
			SharedPreferencesUtil.setUserInfo(this, userName, userId, imUserId,
					"");
			if (!TextUtils.isEmpty(imUserId))
				HXIMHelper.loginHX(this, imUserId, null);
			// When a push user id matches, the order or tickets screen opens instead, and the
			// saves and LOGIN_SUCCESS are skipped, so this activity stays open; "4" picks the
			// tickets tabs, any other moudle the order detail.
			if (this.pushUserId != null && userId.equals(this.pushUserId)) {
				if ("4".equals(moudle)) {
					Intent intent2 = new Intent(this, TicketsTabsActivity.class);
					startActivity(intent2);
				} else {
					Intent intent = new Intent(this, OrderDetailActivity.class);
					intent.putExtra("moudle", moudle);
					intent.putExtra("orderId", orderId);
					startActivity(intent);
				}
			} else {
				ToastUtil.showToast(this, getResources().getString(R.string.login_success), 2000);
				// 正常流程
				handler.sendEmptyMessage(SAVE_DHQ_AND_DYQ);//登录完成后 开始保存登陆用户的抵获券和通可券信息
				// Any exception while reading or storing the recent cinema id falls back to
				// storing an empty string.
				try {
					String recentcinemaid = userInfos.getRecentcinemaid();
					SharedPreferencesUtil.setRecentCinemaid(this, recentcinemaid);

				} catch (Exception e) {
					SharedPreferencesUtil.setRecentCinemaid(this, "");
				}
				handler.sendEmptyMessage(SAVE_CINEMA);//登录完成后 开始保存登陆用户的电影院信息
				SharedPreferencesUtil.saveLastUserName(this, StringUtil.formatString(userName));
				handler.sendEmptyMessageDelayed(LOGIN_SUCCESS, 500);
			}
		} else {
			ToastUtil.showToast(this, userList.getMessage(), 2000);
		}
	}

	/**
	 * tagSet lives on the application object and keeps every user id added here; the user id is
	 * also set as the push alias.
	 */
	private void addJPushTag(String userId) {
		// 保存极光推送 的相关信息：Alias 以及 Tag
		MainApplication.getInstances().tagSet.add(userId);

		JPushInterface.setAlias(this, userId, null);
		JPushInterface.setAliasAndTags(this, null, MainApplication.getInstances().tagSet);
	}

	/**
	 * If fromClass names a class it is started by reflection, and a failure is only logged; either
	 * way the result is RESULT_OK and the activity finishes.
	 */
	private void closeAty() {
		if (!StringUtil.isEmpty(fromClass)) {
			try {
				Intent intent = new Intent(this, Class.forName(fromClass));
				this.startActivity(intent);
			} catch (Exception e) {
				SpiderLogger.getLogger().e(TAG, e.toString());
			}
		}
		this.setResult(RESULT_OK);
		this.finish();
	}

	/**
	 * A result other than "0" does nothing; otherwise the content is URL-decoded as UTF-8 and
	 * opened in the Alipay OAuth screen under request code 1234.
	 */
	private void loginAlipaySuc() {
		if ("0".equals(aliWap.getResult())) {
			Intent intent = new Intent(this, AliPayOAuthActivity.class);
			try {
				String url = URLDecoder.decode(aliWap.getContent(), "UTF-8");
				SpiderLogger.getLogger().i("支付宝登录返回URL", url);
				intent.putExtra("url", url);
				intent.putExtra("title", this.getString(R.string.oauth_ali));
				this.startActivityForResult(intent, 1234);
			} catch (UnsupportedEncodingException e) {
				SpiderLogger.getLogger().e(TAG, e.toString());
			}
		}
	}

	/**
	 * 保存登陆用户的抵获券和通可券信息
	 */
	private void saveDHQAndDYQ() {
		// Unparsable or null counts stay 0, so "3" sets the flag to 0 while "0" or "abc" sets it
		// to 1; 0 means the user has coupons of that kind.
		String usercoupon_result = userList.getResult();
		if ("0".equals(usercoupon_result)) {
			String tgk = userList.getTgkNumber();
			String dyq = userList.getDyqNumber();
			int nTgk = 0;
			int nDyq = 0;
			try {
				nTgk = Integer.parseInt(tgk);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			try {
				nDyq = Integer.parseInt(dyq);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			if (nTgk > 0) {
				MainApplication.isHaveTong = 0;
			} else {
				MainApplication.isHaveTong = 1;
			}
			if (nDyq > 0) {
				MainApplication.isHaveDi = 0;
			} else {
				MainApplication.isHaveDi = 1;
			}
		}
	}

	/**
	 * 保存电影院信息
	 */

	private void saveFavCamera() {
		// The user's favourites table is cleared and refilled, using the user id that
		// updateUserInfo stored before this message was posted.
		CinemaService cinService = CinemaService.getInstance(this);
		if ("0".equals(userList.getResult())) {
			// 清空收藏电影院表
			cinService.clear(SharedPreferencesUtil.getUserId(this));
			favCinemaData = userList.getCinemaList();
			List<String> keysList;
			if (favCinemaData != null) {
				keysList = new ArrayList<>();
				for (int i = 0; i < favCinemaData.size(); i++) {
					Map<String, List<CinemaInfo>> m = favCinemaData.get(i);
					Set<String> keys = m.keySet();
					SpiderLogger.getLogger().i("收藏影院的地址： ", keys.toString());
					Iterator<String> keys2 = keys.iterator();
					while (keys2.hasNext()) {
						String string = keys2.next();
						keysList.add(string);
					}
				}

				// Map i is paired with key i, which matches only when each map has exactly one
				// key: [{A:[c1,c2]},{B:[c3]}] gives keys [A,B] and saves (c1,A), (c2,A), (c3,B).
				for (int i = 0; i < favCinemaData.size(); i++) {
					Map<String, List<CinemaInfo>> baseBean = favCinemaData.get(i);
					String val = keysList.get(i);
					List<CinemaInfo> cinemaData = baseBean.get(val);
					// A missing list for a key is treated as empty and saves nothing.
					if (cinemaData == null) {
						cinemaData = new ArrayList<>();
					}
					if (cinemaData.size() != 0) {
						for (CinemaInfo bean : cinemaData) {
							cinService.save(bean.getCinemaId(), val, SharedPreferencesUtil.getUserId(this));
						}
					}
				}
			}
		} else {
			// 清空收藏电影院表
			cinService.clear(SharedPreferencesUtil.getUserId(this));
		}
	}

	/**
	 * Created on the activity's main thread, so every message below runs on the main thread in the
	 * order it was queued.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Once the activity is exiting, queued work such as the delayed LOGIN_SUCCESS is
			// ignored.
			if (isExit) {
				return;
			}
			switch (msg.what) {
				case 112:
					loginAlipaySuc();
					break;
				case 111:
					updateUserInfo();
					break;
				case 222:
					ToastUtil.showToast(LoginActivity.this, getResources()
							.getString(R.string.login_failed), 2000);
					break;
				case LOGIN_SUCCESS:
					closeAty();
					break;
				case SAVE_DHQ_AND_DYQ://保存抵获券和通可券的信息
					saveDHQAndDYQ();
					break;
				case SAVE_CINEMA://保存电影院的信息
					saveFavCamera();
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A registration that also signed in, or a third-party sign-in, closes the screen at once
		// without the password path's saves.
		if (requestCode == 123 && resultCode == MainConstants.RES_CODE_REG_SUC_AND_LOGIN) {
			handler.sendEmptyMessage(LOGIN_SUCCESS);
		}
		if (requestCode == 1234 && resultCode == MainConstants.RES_CODE_THIRD_LOGIN) {
			handler.sendEmptyMessage(LOGIN_SUCCESS);
		}
	}

	/**
	 * The simple class name identifies this page.
	 */
	@Override
	public String getPage() {
		return TAG;
	}

	@Override
	public void onReq(BaseReq arg0) {

	}

	@Override
	public void onResp(BaseResp resp) {

	}
}
