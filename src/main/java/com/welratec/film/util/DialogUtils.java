/*
 * Shows confirm dialogs for leaving editing pages. Each button dismisses its dialog, and only the
 * leaving choice also finishes the activity.
 */
package com.welratec.film.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 常用提示框
 */
public class DialogUtils {

	/**
	 * 放弃发布约会的确认框，确定时关闭页面
	 */
	public static void showCloseReleaseDlg(final Activity activity) {
		new AlertDialog.Builder(activity).setMessage("约会还没有发布，确定要放弃吗？")
				.setPositiveButton("放弃", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Finishing after dismiss closes the page and drops the unpublished date.
						activity.finish();
					}
				}).setNegativeButton("继续发布", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * 编辑资料时的提示框
	 * 
	 * @param messageType
	 *            1 必填资料没有填写完整，0 资料还没有保存
	 * @param exitOnConfirm
	 *            1 确定时关闭页面并显示取消按钮，0 只有确定按钮，确定时关闭提示框
	 * @param action
	 *            页面当前的行为，0为编辑，1为保存
	 */
	public static void showInfoDialog(final Activity activity, int messageType, final int exitOnConfirm, int action) {
		String message;
		// The incomplete-data message takes priority over action. With messageType 0, action 1
		// gives the unsaved-data prompt and any other action gives the plain exit prompt.
		if (1 == messageType) {
			message = "请填写完整的必填资料";
		} else if (1 == action) {
			message = "资料还没有保存，确定要退出吗？";
		} else {
			message = "确定要退出吗？";
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (1 == exitOnConfirm) {
							activity.finish();
						}
					}
				});
		// A cancel button is offered only when confirming would leave the page; otherwise the
		// dialog is just an acknowledgement.
		if (1 == exitOnConfirm) {
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		}
		builder.show();
	}
}
