/*
 * Gathers device and app facts: network type, screen metrics, version, channel, process state and
 * stable identifiers. The device id and the MAC value are looked up once and then cached through
 * SharedPreferencesUtil, so later calls return the saved value even if the source changes; the MAC
 * falls back to the device id. Several lookups catch exceptions and return "" or null instead of
 * failing.
 */
package com.welratec.film.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.welratec.film.MainActivity;
import com.welratec.film.application.MainApplication;
import com.welratec.lib.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 设备信息：网络状态、屏幕、版本、渠道、设备号等
 */
public class DeviceInfo {

	/**
	 * 网络状态：无网络
	 */
	public static final int NETWORK_NONE = 0;
	/**
	 * 网络状态：WIFI
	 */
	public static final int NETWORK_WIFI = 1;
	/**
	 * 网络状态：移动网络等其他网络
	 */
	public static final int NETWORK_MOBILE = 2;

	/**
	 * 当前是否有可用的网络连接
	 */
	public static boolean isNetAvailable(Context context) {
		return CommonUtil.isNetworkConnected(context);
	}

	/**
	 * 当前网络状态
	 * 
	 * @return NETWORK_NONE 无网络，NETWORK_WIFI WIFI，NETWORK_MOBILE 其他网络
	 */
	public static int getNetworkState(Context context) {
		// CommonUtil decides whether there is a connection at all; only a connected device is
		// classified further.
		if (!isNetAvailable(context)) {
			return NETWORK_NONE;
		}
		ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Any connected network that is not Wi-Fi, or a null active network info, counts as
		// NETWORK_MOBILE.
		if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NETWORK_WIFI;
		}
		return NETWORK_MOBILE;
	}

	/**
	 * 屏幕宽度（像素）
	 */
	public static int getScreentWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 屏幕密度
	 */
	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/**
	 * dp值转为像素
	 */
	public static float getMargin(Context context, float dp) {
		// Unlike DensityUtils, this keeps the fraction: 3 dp at density 1.5 gives 4.5.
		return dp * getDensity(context);
	}

	/**
	 * 设备号：ANDROID_ID，取不到时用本机生成并保存的UUID
	 */
	public static String getDeviceId(Context context) {
		// A saved id wins, which keeps the id fixed across calls and restarts.
		String deviceId = SharedPreferencesUtil.getDeviceId(context);
		if (!TextUtils.isEmpty(deviceId)) {
			return deviceId;
		}
		try {
			deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			deviceId = null;
		}
		if (TextUtils.isEmpty(deviceId)) {
			// A random UUID with its dashes removed, 32 hex characters, saved below so it is
			// generated only once.
			deviceId = UUID.randomUUID().toString().replace("-", "");
		}
		SharedPreferencesUtil.saveDeviceId(context, deviceId);
		return deviceId;
	}

	/**
	 * 本机WIFI的MAC地址，取不到时用设备号
	 */
	public static String getLocalMacAddress(Context context) {
		// Cached like the device id; because of the fallback below, the cached value may be a
		// device id rather than a MAC address.
		String mac = SharedPreferencesUtil.getMacAddress(context);
		if (!TextUtils.isEmpty(mac)) {
			return mac;
		}
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
			mac = info == null ? null : info.getMacAddress();
		} catch (Exception e) {
			mac = null;
		}
		// 新系统对应用只返回固定的假地址
		if (TextUtils.isEmpty(mac) || "02:00:00:00:00:00".equals(mac)) {
			mac = getDeviceId(context);
		}
		SharedPreferencesUtil.saveMacAddress(context, mac);
		return mac;
	}

	/**
	 * 本机号码，没有权限或取不到时为""
	 */
	public static String getPhoneNum(Context context) {
		try {
			// Checked before getLine1Number, which throws SecurityException without this
			// permission.
			if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				return "";
			}
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String number = tm == null ? null : tm.getLine1Number();
			return number == null ? "" : number;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 应用的版本名，如"4.1.0"，取不到时为""
	 */
	public static String getVersion(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName == null ? "" : info.versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 应用的版本名
	 * 
	 * @param isDisplay
	 *            true时加上"V"前缀用于显示，false时为原始版本名用于比较
	 */
	public static String getVersionName(Context context, boolean isDisplay) {
		String version = getVersion(context);
		// The display form is, for example, "V4.1.0"; if no version is found, it is just "V".
		return isDisplay ? "V" + version : version;
	}

	/**
	 * 渠道号：读取清单中的 UMENG_CHANNEL，没有时用保存的渠道号
	 */
	public static String getChannelID(Context context) {
		String channel = null;
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (appInfo.metaData != null) {
				// Uses get rather than getString because a numeric manifest value is stored as a
				// number; String.valueOf handles either.
				Object value = appInfo.metaData.get("UMENG_CHANNEL");
				channel = value == null ? null : String.valueOf(value);
			}
		} catch (Exception e) {
			channel = null;
		}
		if (TextUtils.isEmpty(channel)) {
			// Left as whatever SharedPreferencesUtil returns when the manifest has no channel.
			channel = SharedPreferencesUtil.getChannelId(context);
		}
		return channel;
	}

	/**
	 * 进程号对应的进程名，找不到时为null
	 */
	public static String getAppName(Context context, int pid) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				// Searches only the processes the system reports to this app; no match gives null.
				if (info.pid == pid) {
					return info.processName;
				}
			}
		}
		return null;
	}

	/**
	 * 应用是否在后台
	 */
	public static boolean isBackground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				// Finds the main process by package name; if it is not listed, the app is treated
				// as being in the foreground.
				if (info.processName.equals(context.getPackageName())) {
					return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return false;
	}

	/**
	 * 页面栈中是否有未结束的首页
	 */
	public static boolean haveMainActivity(Activity activity) {
		// Iterates over a copy, so activities added to or removed from the shared list during the
		// loop cannot cause a ConcurrentModificationException.
		List<Activity> activities = new ArrayList<Activity>(MainApplication.getInstances().activitiesList);
		for (Activity act : activities) {
			// A MainActivity that is finishing or already destroyed does not count.
			if (act instanceof MainActivity && !act.isFinishing() && !act.isDestroyed()) {
				return true;
			}
		}
		return false;
	}
}
