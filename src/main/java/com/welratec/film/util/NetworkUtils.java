/*
 * Facade whose methods mostly forward to DeviceInfo, AppPrefs or DensityUtils. Only the two
 * status-bar methods compute anything, reading the system dimension or the window's visible frame.
 */
package com.welratec.film.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

/**
 * 网络、设备与屏幕信息
 */
public class NetworkUtils {

	/**
	 * 当前是否有可用的网络连接
	 */
	public static boolean isNetworkAvailable(Context context) {
		return DeviceInfo.isNetAvailable(context);
	}

	/**
	 * 设备号
	 */
	public static String getDeviceId(Context context) {
		return DeviceInfo.getDeviceId(context);
	}

	/**
	 * 应用的版本名
	 */
	public static String getVersionName(Context context) {
		return DeviceInfo.getVersion(context);
	}

	/**
	 * 屏幕宽度（像素）
	 */
	public static int getScreenWidth(Context context) {
		return DeviceInfo.getScreentWidth(context);
	}

	/**
	 * 状态栏高度（像素），取不到时按25dp计算
	 */
	public static int getStatusBarHeight(Context context) {
		// The framework's status_bar_height dimen is looked up by name. An id of 0 means it was
		// not found, so the 25 dp fallback is used.
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			return context.getResources().getDimensionPixelSize(resourceId);
		}
		return DensityUtils.dp2px(context, 25f);
	}

	/**
	 * 页面内容延伸到状态栏下时，view需要让出的高度；KITKAT之前内容不在状态栏下，为0
	 */
	public static int getStatusBarOffset(Activity activity, View view) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return 0;
		}
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The visible frame's top is used as the bar height when positive; a top of 0 falls back
		// to getStatusBarHeight.
		return frame.top > 0 ? frame.top : getStatusBarHeight(activity);
	}

	/**
	 * 当前选择的城市名
	 */
	public static String getCity(Context context) {
		return AppPrefs.getCityName(context);
	}
}
