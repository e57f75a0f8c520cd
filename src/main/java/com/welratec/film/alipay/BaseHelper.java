package com.welratec.film.alipay;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 支付宝支付页面的辅助方法
 */
public class BaseHelper {

	/**
	 * 显示进度框
	 * 
	 * @param context 上下文
	 * @param title 标题
	 * @param message 内容
	 * @param indeterminate 是否不确定进度
	 * @param cancelable 是否可取消
	 * @return 进度框
	 */
	public static ProgressDialog showProgress(Context context,
			CharSequence title, CharSequence message, boolean indeterminate,
			boolean cancelable) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIndeterminate(indeterminate);
		dialog.setCancelable(cancelable);
		dialog.show();
		return dialog;
	}
}
