/*
 * Registers a user by e-mail address and password, then either logs the new account in or closes.
 * Tapping the register button runs check() and then reg(), which sends a signed request on a
 * worker thread and posts a numeric code to the main-thread handler. On success the handler stores
 * the user info, then either calls login() or finishes with result 1. A successful login saves the
 * recent cinema, finishes with result 2 and starts getMyfavCinemaData(). The basicHandler and
 * loginHandler fields are filled by the worker threads before their messages are sent, and the
 * handler reads them afterwards.
 */
package com.welratec.film;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.welratec.film.core.BasicHandler;
import com.welratec.film.core.NetWorkTools;
import com.welratec.film.entity.BaseBean;
import com.welratec.film.entity.Constant;
import com.welratec.film.store.AppSetting;
import com.welratec.film.store.CinemaService;
import com.welratec.film.util.CityUtils;
import com.welratec.film.util.MD5Util;
import com.welratec.film.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity {

	private EditText userNameEditText;
	private EditText userPwdEditText;
	private CheckBox passwordCheck;
	private CheckBox loginCheck;
	/**
	 * Holds the parsed register response, which handler case 111 reads after the worker thread has
	 * filled it.
	 */
	private BasicHandler basicHandler;
	/**
	 * Replaced on every login() call, so case 112 always reads the response of the latest login.
	 */
	private BasicHandler loginHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_activity);
		setTitle(getString(R.string.regist));
		basicHandler = new BasicHandler();
		initPage();
		// A one-shot timer toggles the soft keyboard 500 ms after creation, then cancels itself so
		// its thread ends.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				InputMethodManager inputMethodManager = (InputMethodManager) RegisterActivity.this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
				timer.cancel();

			}
		}, 500);

	}

	/**
	 * 初始化设置界面
	 */
	private void initPage() {
		initTitleBar(this);
		userNameEditText = (EditText) findViewById(R.id.register_userName_edt);
		userPwdEditText = (EditText) findViewById(R.id.register_password_edt);
		passwordCheck = (CheckBox) findViewById(R.id.show_password_cb);
		// This has to follow the lookup of userPwdEditText, because it sets that field's input
		// type.
		initShowPassword();
		loginCheck = (CheckBox) findViewById(R.id.auto_login_cb);
		initAutoLogin();
		findViewById(R.id.register_regist_btn).setOnClickListener(this);
	}

	/**
	 * 初始化是否自动登陆CheckBox
	 */
	private void initAutoLogin() {
		loginCheck.setChecked(AppSetting.getAutoLogin(this));
	}

	/**
	 * 初始化密码是否显示
	 */
	private void initShowPassword() {
		// The saved preference sets both the tick and the input type, so the field matches the box
		// when the screen first shows.
		if (AppSetting.getShowPassword(this)) {
			passwordCheck.setChecked(true);
			userPwdEditText.setInputType(InputType.TYPE_CLASS_TEXT
					|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			passwordCheck.setChecked(false);
			userPwdEditText.setInputType(InputType.TYPE_CLASS_TEXT
					|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}

	@Override
	public void onClick(View v) {
		// The bottom bar handles the click first; when clickButtomBar returns true, the id switch
		// is skipped.
		if (clickButtomBar(v)) {

		} else {
			switch (v.getId()) {
			case R.id.show_password_cb:
				setPasswordInputType();
				break;
			case R.id.auto_login_cb:
				setAutoLogin();
				break;
			case R.id.register_regist_btn:
				reg();
				break;
			}
		}
	}

	/**
	 * Saves the box state so that initShowPassword restores the same visibility next time.
	 */
	private void setPasswordInputType() {
		if (passwordCheck.isChecked()) {
			AppSetting.setShowPassword(this, true);
			userPwdEditText.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			AppSetting.setShowPassword(this, false);
			userPwdEditText.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}

	/**
	 * 改变是否自动登陆
	 */
	private void setAutoLogin() {
		AppSetting.setAutoLogin(this, loginCheck.isChecked());
	}

	/**
	 * 用户注册
	 */
	private void reg() {
		// check() puts an error on the first invalid field and returns false, so nothing is sent.
		if (check()) {
			// getCurrentFocus() can return null, and the catch lets registration continue when
			// hiding the keyboard fails.
			try {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			} catch (Exception exception) {
			}

			// This dialog stays open until the handler calls closeLoadingDialog, or until a later
			// message that it sends closes it.
			loadingDialog("", "注册中，请稍等...", false);
			StringBuffer stringBuffer = new StringBuffer();
			final String userName = userNameEditText.getText().toString()
					.trim();
			String password = userPwdEditText.getText().toString().trim();
			// The sign is the MD5 of username, raw password, key and secret in that order, while
			// the URL carries the URL-encoded password.
			stringBuffer.append(userName).append(password)
					.append("your_app_key").append("your_app_secret");
			final String url = getString(R.string.api_register)
					+ "?key="
					+ "your_app_key"
					+ "&username="
					+ userName
					+ "&password="
					+ StringUtil.getUrlEnCoder(password)
					+ "&sign="
					+ MD5Util.getMD5Encoding(stringBuffer.toString())
					+ Constant.JSON;
			new Thread() {
				@Override
				public void run() {
					NetWorkTools.ResponseState responseState = NetWorkTools
							.getInstance().requestToParse(url, basicHandler);
					// NORMAL maps to 111, ERROR maps to 333 and any other state maps to 222; the
					// server's result field is checked later on the main thread.
					if (responseState == NetWorkTools.ResponseState.NORMAL) {
						handler.sendEmptyMessage(111);
					} else if (responseState == NetWorkTools.ResponseState.ERROR) {
						handler.sendEmptyMessage(333);
					} else {
						handler.sendEmptyMessage(222);
					}
				}

			}.start();
		}
	}

	/**
	 * 注册成功后的信息登陆
	 */
	private void login(final String userName, final String password) {
		loginHandler = new BasicHandler();
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(userName).append(password).append("your_app_key")
				.append("your_app_secret");
		final String url = getString(R.string.api_login) + "?key="
				+ "your_app_key" + "&username=" + userName + "&password="
				+ StringUtil.getUrlEnCoder(password) + "&sign="
				+ MD5Util.getMD5Encoding(stringBuffer.toString())
				+ Constant.JSON;
		new Thread() {
			@Override
			public void run() {
				NetWorkTools.ResponseState responseState = NetWorkTools
						.getInstance().requestToParse(url, loginHandler);
				// Login counts as done only when the response is NORMAL and its result is 0;
				// anything else sends 223.
				if (responseState == NetWorkTools.ResponseState.NORMAL
						&& loginHandler.getMap().getInt("result") == 0) {
					handler.sendEmptyMessage(112);
				} else {
					handler.sendEmptyMessage(223);
				}
			}

		}.start();
	}

	/**
	 * 检测所有数据是否有误
	 */
	private boolean check() {
		String userName = userNameEditText.getText().toString().trim();
		String userPwd = userPwdEditText.getText().toString().trim();
		String regex = "^([a-z0-9A-Z]+[_\\.]?)+[a-z0-9A-Z_]@([a-z0-9A-Z_]+(-[a-z0-9A-Z_]+)?\\.)+[a-zA-Z]{2,}$";
		// The checks return at the first failure, so only one error shows at a time.
		if ("".equals(userName)) {
			userNameEditText.setError("请输入用户名");
			return false;
		}
		if (!userName.matches(regex)) {
			userNameEditText.setError("邮箱格式不正确");
			return false;
		}
		if ("".equals(userPwd)) {
			userPwdEditText.setError("请输入密码");
			return false;
		}
		// The length is measured after trimming, so " 12345 " counts as 5 characters and is
		// rejected.
		if (userPwd.length() < 6) {
			userPwdEditText.setError("密码位数不够");
			return false;
		}
		return true;
	}

	/**
	 * Created on the main thread, so every message is handled there; each case that breaks falls
	 * through to closeLoadingDialog.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 111:
				// Code 111 only means the transport succeeded; a non-zero result shows the
				// server's message instead.
				if (basicHandler.getMap().getInt("result") == 0) {
					Toast.makeText(RegisterActivity.this, "注册成功",
							Toast.LENGTH_SHORT).show();
					@SuppressWarnings("unchecked")
					List<BaseBean> userBeans = (List<BaseBean>) basicHandler
							.getMap().get("userInfo");
					// Takes the userId of the first userInfo entry and stores it with the trimmed
					// user name.
					String userId = userBeans.get(0).getStr("userId");
					AppSetting.setUserInfo(RegisterActivity.this, userNameEditText.getText().toString().trim(), 
							userId, "");
					// The auto-login box chooses between logging in with the same credentials and
					// finishing with result 1 after 500 ms.
					if (loginCheck.isChecked()) {
						login(userNameEditText.getText().toString().trim(),
								userPwdEditText.getText().toString().trim());
					} else {
						sendEmptyMessageDelayed(1, 500);
					}
					// 加载框由后续消息关闭
					return;
				} else {
					alertDialog("", basicHandler.getMap().getStr("message"));
				}
				break;
			case 112:
				@SuppressWarnings("unchecked")
				List<BaseBean> userBeans = (List<BaseBean>) loginHandler
						.getMap().get("userInfo");
				// Code 112 is sent only after loginHandler reported result 0, so its userInfo list
				// is read without a check.
				String recentcinemaid = userBeans.get(0).getStr("recentcinemaid");
				AppSetting.setRecentCinemaid(RegisterActivity.this, recentcinemaid);
				Toast.makeText(RegisterActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
				// Message 2 finishes the activity with result 2, while the cinema fetch runs on
				// its own thread apart from that.
				sendEmptyMessage(2);
				//登陆成功拉去我关注的影院信息
				getMyfavCinemaData();
				break;
			case 222:
				alertDialog("", "数据错误");
				break;
			// A failed login still toasts registration success and finishes with result 1, because
			// the account exists.
			case 223:
				Toast.makeText(RegisterActivity.this, "注册成功",
						Toast.LENGTH_SHORT).show();
				sendEmptyMessageDelayed(1, 500);
				break;
			case 333:
				alertDialog("", "您的网络不佳,请稍后再试.");
				break;
			// Result 1 tells the caller registration happened without login, and result 2 tells it
			// the new user is logged in.
			case 1:
				setResult(1);
				finish();
				break;
			case 2:
				setResult(2);
				finish();
				break;
			}
			closeLoadingDialog();
		};
	};
	

	/**
	 * Fetches the cinemas that the stored user follows and mirrors them into the local
	 * CinemaService store.
	 */
	private void getMyfavCinemaData(){
		final BasicHandler favHandler = new BasicHandler();
		
		// Read on the main thread before the worker starts; case 111 saved this value.
		final String userId = AppSetting.getUserId(RegisterActivity.this);
		
		new Thread() {
			@Override
			public void run() {
				// Here the sign is the MD5 of userId, key and secret, and the URL has no key
				// parameter.
				String urlString = getString(R.string.api_getMyCinemaList) + "?userId="
						+ userId + "&sign="
						+ MD5Util.getMD5Encoding(userId+"your_app_key"+"your_app_secret")
						+ Constant.JSON;
				NetWorkTools.ResponseState rs = NetWorkTools.getInstance().requestToParse(
						urlString, favHandler);
				// The result is compared as the string "0" taken from get(), not through getInt.
				if (rs == NetWorkTools.ResponseState.NORMAL
						&& "0".equals(favHandler.getMap().get("result"))) {
					@SuppressWarnings("unchecked")
					List<BaseBean> favCinemaData = (List<BaseBean>) favHandler
							.getMap().get("cinemaList");
					// A missing list is treated as empty, and an empty list returns before
					// clear(), so the stored cinemas stay unchanged.
					if (null == favCinemaData)
						favCinemaData = new ArrayList<BaseBean>();
					if (favCinemaData.size() == 0) {
						return;
					} 

					final CinemaService cinService = new CinemaService(RegisterActivity.this);
					// The store is cleared and then refilled, with each cinemaId saved under the
					// current area code.
					cinService.clear();
					for (BaseBean cinBean : favCinemaData) {
						cinService.save(cinBean.getStr("cinemaId"), CityUtils.getAreaCode());
					}
				}
			}

		}.start();
	}
}
