/*
 * Splash screen that prepares the app and then opens MainActivity. onCreate runs an Alipay login
 * when auth_code is present, shows a cached welcome image, requests start-page data, records
 * screen metrics and starts location. onResume checks network and GPS, then schedules message -1
 * after 1500 ms and starts the install report and version preload. Worker threads fill
 * BasicHandler fields and post codes to the main-thread handler, which reads those same fields.
 * Code 111 caches the start image, code 2 stores the login, and the default case moves on to
 * MainActivity.
 */
package com.welratec.film;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.mobclick.android.MobclickAgent;
import com.welratec.film.core.BasicHandler;
import com.welratec.film.application.MainApplication;
import com.welratec.film.core.NetWorkTools;
import com.welratec.film.entity.ApkVersion;
import com.welratec.film.entity.BaseBean;
import com.welratec.film.entity.Constant;
import com.welratec.film.entity.MobileInfo;
import com.welratec.film.store.AppSetting;
import com.welratec.film.sqlite.VersionInfoService;
import com.welratec.film.util.AddressTask;
import com.welratec.film.util.ConfigUtil;
import com.welratec.film.util.FileUtil;
import com.welratec.film.util.IAddressTask;
import com.welratec.film.util.MD5Util;
import com.welratec.film.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;

public class WelcomeActivity extends BaseActivity {
	/**
	 * Filled from the launching intent in onCreate; authCode and alipayUserId go into
	 * sendAlipayGet's URL and sign.
	 */
	String authCode;
	String appId;
	String alipayUserId;
	String result;
	/**
	 * Recreated by each getStartPageData call. The worker thread fills it and case 111 reads its
	 * "StartPage" list.
	 */
	private BasicHandler welcomeHandler;
	private BaseBean startPageBean;
	private BasicHandler basicHandler;
	private LocationClient mLocClient;
	private AlertDialog.Builder gpsDialog;
	private BasicHandler alipayHandler;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_activity);
		// Must exist before sendAlipayGet starts, because its thread parses into this object and
		// case 2 reads from it.
		alipayHandler = new BasicHandler();
		Intent intent = getIntent();
		alipayUserId = intent.getStringExtra("alipay_user_id");
		authCode = intent.getStringExtra("auth_code");
		appId = intent.getStringExtra("app_id");
		intent.getStringExtra("version");
		intent.getStringExtra("alipay_client_version");
		if (authCode != null) {
			sendAlipayGet();
		}
		// This file is written by case 111 on an earlier launch, so the image from the last
		// successful start-page fetch becomes the background.
		File file = new File(Constant.CACHEPATH_IMGS + "welcomeBitmap");
		if (file.exists()) {
			final Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), new BitmapFactory.Options());
			if (bitmap != null) {
				findViewById(R.id.welcome_layout).setBackgroundDrawable(new BitmapDrawable(bitmap));
			}
		}
		getStartPageData();
		MobclickAgent.onError(this);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Density and height are kept in static Constant fields for use outside this activity.
		Constant.DENSITY = dm.density;
		Constant.HEIGHT_PIXELS = dm.heightPixels;
		FileUtil.removeCache(Constant.CACHEPATH_IMGS);// 清除旧缓存数据
		setPosition();
	}

	private void setPosition() {
		mLocClient = MainApplication.getInstances().mLocationClient;
		setLocationOption();
		mLocClient.start();
	}

	private void setLocationOption() {
		// Options are applied before start(): GPS on, coordinate type "bd09ll", full address info,
		// up to 10 POIs, cache disabled.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setServiceName("com.baidu.location.service_v2.9");
		option.setAddrType("all");
		option.setProdName("SpiderTicket");
		option.setScanSpan(500);
		option.setPoiNumber(10);
		option.disableCache(true);
		mLocClient.setLocOption(option);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Location restarts each time the screen resumes, matching the stop() calls in onPause and
		// onDestroy.
		if (mLocClient != null) {
			mLocClient.start();
		}
		// With no network, only the dialog is shown and nothing is scheduled. Returning from the
		// settings screen triggers onResume again, which re-runs this check.
		if (!NetWorkTools.isAccessNetwork(this)) {
			new AlertDialog.Builder(this).setMessage("您的手机无法正常连接网络,请检查网络连接设置是否正确.").setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
					startActivity(intent);
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					((MainApplication) getApplication()).exit();
				}
			}).show();
		} else {
			if (!NetWorkTools.isGPSEnabled(this)) {
				// The builder is kept in a field and reused on later resumes; "否" continues
				// exactly like the GPS-enabled branch.
				if (gpsDialog == null) {
					gpsDialog = new AlertDialog.Builder(this).setMessage("需要GPS服务,是否现在开启?").setPositiveButton("是", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							MainApplication.getInstances().startLocationSettingAct();
						}
					}).setNegativeButton("否", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							handler.sendEmptyMessageDelayed(-1, 1500);
							loadData();
						}
					});
				}
				gpsDialog.show();
			} else {
				// Message -1 reaches the handler's default case, which opens MainActivity after
				// 1500 ms while loadData runs in the background.
				handler.sendEmptyMessageDelayed(-1, 1500);
				loadData();
			}
		}
	}

	@Override
	protected void onPause() {
		if (mLocClient != null) {
			mLocClient.stop();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (mLocClient != null) {
			mLocClient.stop();
		}
		super.onDestroy();
	}

	/**
	 * Both steps start their own threads, so neither delays the scheduled switch to MainActivity.
	 */
	private void loadData() {
		statistics();
		preload();
	}

	/**
	 * The sign is MD5 of width + height + operator + two fixed strings; for example, width 480,
	 * height 800 and a null provider give "480800" followed by the fixed strings.
	 */
	private void getStartPageData() {
		welcomeHandler = new BasicHandler();
		String provider = MainApplication.getProvidersName();
		if (provider == null) {
			provider = "";
		}
		final String operator = provider;
		final String w = String.valueOf(getWindowManager().getDefaultDisplay().getWidth());
		final String h = String.valueOf(getWindowManager().getDefaultDisplay().getHeight());

		StringBuilder sbuilder = new StringBuilder();
		sbuilder.append(w).append(h).append(operator).append("YOUR_APP_KEY").append("YOUR_SIGN_SECRET");

		final StringBuilder surl = new StringBuilder();
		surl.append(this.getString(R.string.api_startPage)).append("?key=YOUR_APP_KEY").append(Constant.WIDTH).append(w).append(Constant.HEIGHT).append(h).append("&operator=").append(operator)
				.append("&sign=").append(MD5Util.getMD5Encoding(sbuilder.toString())).append(Constant.JSON);

		new Thread() {
			public void run() {
				NetWorkTools.ResponseState s = NetWorkTools.getInstance().requestToParse(surl.toString(), welcomeHandler);
				if (s == NetWorkTools.ResponseState.NORMAL) {
					// Success here is "0", not the "00" used elsewhere. Any other result, or a
					// failed request, deletes the cached image so the next launch keeps the
					// layout's own background.
					if (welcomeHandler.getMap().get("result").equals("0")) {
						handler.sendEmptyMessage(111);
					} else {
						File file = new File(Constant.CACHEPATH_IMGS + "welcomeBitmap");
						if (file.exists()) {
							file.delete();
						}
					}
				} else {
					File file = new File(Constant.CACHEPATH_IMGS + "welcomeBitmap");
					if (file.exists()) {
						file.delete();
					}
				}
			}
		}.start();
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 111:// 取启动页数据
				// Uses only the first StartPage entry. The picture is saved as "welcomeBitmap" for
				// the next launch; the current background is unchanged.
				startPageBean = ((List<BaseBean>) welcomeHandler.getMap().get("StartPage")).get(0);
				if (startPageBean != null && !"".equals(startPageBean.getStr("picture"))) {
					String imgUrl = startPageBean.getStr("picture");
					FileUtil.loadImageFromUrlSaveSDCard(imgUrl, Constant.CACHEPATH_IMGS, "welcomeBitmap");
				}
				break;
			// Expects a ":"-separated string with latitude at index 1 and longitude at index 3,
			// e.g. "lat:31.2:lng:121.4" stores 31.2 and 121.4.
			case 1:
				String result = msg.obj.toString();
				if (result != null) {
					String[] str = result.split(":");
					AppSetting.setLocationLatitude(WelcomeActivity.this, str[1]);
					AppSetting.setLocationLongitude(WelcomeActivity.this, str[3]);
				} else {
					Toast.makeText(WelcomeActivity.this, "未获取GPS", Toast.LENGTH_SHORT).show();
				}
				break;
			case 2:
				// Posted only after a successful Alipay login. It marks the source as 1 and stores
				// the mobile, the refreshToken as auth_token, and the username and userId.
				MainApplication.whitchsource = 1;
				MainApplication.mobile = alipayHandler.getMap().getStr("mobile");
				MainApplication.auth_token = alipayHandler.getMap().getStr("refreshToken");
				AppSetting.setUserInfo(WelcomeActivity.this, alipayHandler.getMap().getStr("username"), alipayHandler.getMap().getStr("userId"), "");
				break;
			default:
				// The -1 messages from onResume land here.
				Intent i = new Intent(WelcomeActivity.this, MainActivity.class);
				startActivity(i);
				finish();
				break;
			}
		}
	};

	public void addShortcut() {
		// A shortcut is created only when neither the stored flag nor the launcher query finds
		// one; the flag is then set so later calls skip this work.
		if (!AppSetting.isHasShortCut(this) && !hasShortCut(this)) {
			// Adding a launcher shortcut for WelcomeActivity on the home screen
			Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));

			Parcelable icon = Intent.ShortcutIconResource.fromContext(this, R.drawable.icon);

			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
			shortcutIntent.putExtra("duplicate", false);// 不允许重复创建

			Intent mainIntent = new Intent(Intent.ACTION_MAIN);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

			mainIntent.setClass(this, WelcomeActivity.class);

			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mainIntent);

			sendBroadcast(shortcutIntent);

			AppSetting.addShortCut(this);

		}
	}

	public boolean hasShortCut(Context ctx) {
		String url;
		// Before FROYO the launcher's favorites provider is under com.android.launcher.settings;
		// from FROYO on it is under launcher2.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			url = "content://com.android.launcher.settings/favorites?notify=true";
		} else {
			url = "content://com.android.launcher2.settings/favorites?notify=true";
		}

		// Starting at true means any exception during the query reports an existing shortcut, so
		// addShortcut then creates none.
		boolean result = true;
		try {
			ContentResolver resolver = ctx.getContentResolver();
			Cursor cursor = resolver.query(Uri.parse(url), null, "title=?", new String[] { ctx.getString(R.string.app_name) }, null);
			// A row whose title equals the app name counts as an existing shortcut; the cursor is
			// closed on both paths.
			if (cursor != null && cursor.moveToFirst()) {
				cursor.close();
				result = true;
			} else {
				if (cursor != null) {
					cursor.close();
				}
				result = false;
			}
		} catch (Exception ex) {
		}
		return result;
	}

	private void preload() {
		final BasicHandler versionHandler = new BasicHandler();
		Runnable r = new Runnable() {

			@Override
			public void run() {
				// Starts as NORMAL, but an exception during the request returns before it is
				// checked, so nothing is stored.
				NetWorkTools.ResponseState s = NetWorkTools.ResponseState.NORMAL;
				try {
					StringBuilder surl = new StringBuilder();
					surl.append(getString(R.string.api_dataSource)).append("?key=YOUR_APP_KEY&sign=").append(MD5Util.getMD5Encoding("YOUR_APP_KEY" + "YOUR_SIGN_SECRET"));
					s = NetWorkTools.getInstance().requestToParse(surl.toString(), versionHandler);
				} catch (Exception e) {
					// 网络请求失败
					return;
				}
				if (s == NetWorkTools.ResponseState.NORMAL) {
					BaseBean verBean = (BaseBean) versionHandler.getMap().get("apkVersion");
					if (verBean != null) { // 版本信息
						ApkVersion v = new ApkVersion();
						v.setVersion(verBean.getStr("version"));
						v.setVersionDes(verBean.getStr("versionDes"));
						v.setDownUrl(verBean.getStr("downUrl"));
						v.setSize(verBean.getStr("size"));
						v.setDate(verBean.getStr("date"));
						VersionInfoService.getInstance(WelcomeActivity.this).insertVersion(v);
					}
					// The update dialog flag is set only when compareVersion of the installed
					// version against the server's returns a negative value.
					if (verBean != null && StringUtil.compareVersion(MainApplication.getInstances().getVersion(), verBean.getStr("version")) < 0) {
						ConfigUtil.disUpdateAPKDialog = true;
					}
					// The share text is stored under the key "shareWord" separately from the
					// version record, so one can be saved without the other.
					BaseBean wordBean = (BaseBean) versionHandler.getMap().get("apkWords");
					if (wordBean != null) { // 分享语
						VersionInfoService.getInstance(WelcomeActivity.this).insertWord(wordBean.getStr("shareWord"), "shareWord");
					}
				}
			}
		};
		new Thread(r).start();
	}

	private void do_apn() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Reads latitude from index 3 and longitude from index 1 of the location
					// string, the reverse of case 1 in the handler.
					AddressTask task = new AddressTask(WelcomeActivity.this, 1);
					IAddressTask.MLocation ml = task.doApnPost();
					if (ml != null) {
						String result = ml.toString();
						if (result != null) {
							String[] str = result.split(":");
							AppSetting.setLocationLatitude(WelcomeActivity.this, str[3]);
							AppSetting.setLocationLongitude(WelcomeActivity.this, str[1]);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Only the first back-key event (repeat count 0) exits the whole app and is consumed;
		// other keys return false.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			MainApplication.getInstances().exit(this);
			flag = true;
		}
		return flag;
	}

	/**
	 * 统计
	 */
	private void statistics() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		final int wpx = dm.widthPixels;
		final int hpx = dm.heightPixels;
		// If MobileInfo cannot be obtained or updated, the method returns and no install report is
		// sent.
		MobileInfo model = null;
		try {
			model = MainApplication.getInstances().getMobileInfo();
			model.setWidthPixels(wpx);
			model.setHeightPixels(hpx);
		} catch (Exception e1) {
			e1.printStackTrace();
			return;
		}
		// The report is sent only until the server confirms it; the first-install flag is cleared
		// only on that success.
		if (AppSetting.isFirstInstall(this)) {
			String netWorkType = "unkown";
			try {
				ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info = connectivityManager.getActiveNetworkInfo();
				// With no active network, getActiveNetworkInfo gives null, the exception is caught
				// and "unkown" is sent.
				netWorkType = info.getTypeName();
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			// The sign concatenates the raw values in this order, while the URL URL-encodes model,
			// OS and network type; the server must rebuild the same order to match.
			StringBuffer signBuffer = new StringBuffer();
			signBuffer.append(Constant.getChannelID(this)).append(model.getDeviceId()).append(model.getNativePhoneNumber()).append(wpx + "x" + hpx).append(model.getModle()).append(model.getOS()).append(model.getOperatorId()).append(netWorkType)
					.append(getLocalMacAddress()).append("YOUR_APP_KEY").append("YOUR_SIGN_SECRET");

			final StringBuffer uriBuffer = new StringBuffer();
			uriBuffer
					.append(getString(R.string.api_installedPhoneInfo))
					.append("?key=YOUR_APP_KEY")
					.append("&channelId=")
					.append(Constant.getChannelID(this))
					.append("&phoneMechineNo=")
					.append(model.getDeviceId())
					.append("&phoneNo=")
					.append(model.getNativePhoneNumber())
					.append("&resolution=")
					.append(wpx)
					.append("x")
					.append(hpx)
					// 手机型号
					.append("&phoneModel=").append(URLEncoder.encode(model.getModle()))
					// os版本
					.append("&systemVersion=").append(URLEncoder.encode(model.getOS())).append("&operator=").append(model.getOperatorId()).append("&networkWay=").append(URLEncoder.encode(netWorkType))
					.append("&mac=").append(getLocalMacAddress());
			uriBuffer.append("&sign=").append(MD5Util.getMD5Encoding(signBuffer.toString()));
			uriBuffer.append(Constant.JSON);

			new Thread(new Runnable() {
				HttpResponse response = null;

				@Override
				public void run() {
					try {
						response = NetWorkTools.getInstance().execute(uriBuffer.toString());
						if ((response != null) && (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)) {
							String result = EntityUtils.toString(response.getEntity());
							// Success is detected by the body's prefix, so {"result":"0",...}
							// counts but the same JSON with whitespace or a different key order
							// does not.
							if (result.trim().startsWith("{\"result\":\"0\"")) {
								AppSetting.setFirstInstallFlag(MainApplication.getInstances());
							}
						}
					} catch (ParseException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}

	public String getLocalMacAddress() {
		String macAddress = null;
		try {
			WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			// Colons are removed, e.g. "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff"; any failure,
			// such as a null MAC, returns null.
			String[] mac = info.getMacAddress().split(":");
			StringBuilder macbuild = new StringBuilder();
			for (int i = 0; i < mac.length; i++) {
				macbuild.append(mac[i]);
			}
			return macbuild.toString();
		} catch (Exception e) {
		}
		return macAddress;
	}

	/**
	 * 支付宝登陆
	 */
	public void sendAlipayGet() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final StringBuilder url = new StringBuilder();
				// The sign is MD5 of alipayUserId, authCode and two fixed strings. Only a parsed
				// result of "0" posts message 2, and failures are silent.
				url.append(getResources().getString(R.string.api_alipayLogin)).append("?authCode=").append(authCode).append("&username=").append(alipayUserId);
				url.append("&sign=").append(MD5Util.getMD5Encoding(alipayUserId + authCode + "YOUR_APP_KEY" + "YOUR_SIGN_SECRET"));
				url.append(Constant.JSON);
				NetWorkTools.ResponseState state = NetWorkTools.getInstance().requestToParse(url.toString(), alipayHandler);
				if (state == NetWorkTools.ResponseState.NORMAL && "0".equals(alipayHandler.getMap().get("result"))) {
					handler.sendEmptyMessage(2);
				}
			}
		}).start();
	}
}
