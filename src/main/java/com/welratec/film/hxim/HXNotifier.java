package com.welratec.film.hxim;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.easemob.chat.EMMessage;

import java.util.HashSet;

/**
 * 环信新消息通知栏提醒
 */
public class HXNotifier {
	private static final String CHANNEL_ID = "hxim_message";
	// 通知栏id，新消息替换旧的提醒
	private static final int NOTIFY_ID = 0x1c1e;

	protected Context appContext;
	protected NotificationManager notificationManager;
	// 发来消息的联系人
	protected HashSet<String> fromUsers = new HashSet<String>();
	// 未读消息数
	protected int notificationNum = 0;

	public HXNotifier init(Context context) {
		appContext = context;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
		}
		return this;
	}

	/**
	 * 收到新消息，在通知栏提醒
	 */
	public synchronized void onNewMsg(EMMessage message) {
		if (message == null || appContext == null) {
			return;
		}
		fromUsers.add(message.getFrom());
		notificationNum++;

		HXNotificationInfoProvider provider = HXSDKHelper.getInstance().getNotificationListener();
		// 标题，默认为应用名称
		String title = provider.getTitle(message);
		if (TextUtils.isEmpty(title)) {
			title = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString();
		}
		// 小图标，默认为应用图标
		int smallIcon = provider.getSmallIcon(message);
		if (smallIcon == 0) {
			smallIcon = appContext.getApplicationInfo().icon;
		}
		// 内容，默认为几个联系人发来几条消息
		String latestText = provider.getLatestText(message, fromUsers.size(), notificationNum);
		if (TextUtils.isEmpty(latestText)) {
			latestText = fromUsers.size() + "个联系人，发来" + notificationNum + "条消息";
		}
		// 点击通知栏跳转
		PendingIntent pendingIntent = PendingIntent.getActivity(appContext, NOTIFY_ID,
				provider.getLaunchIntent(message), PendingIntent.FLAG_UPDATE_CURRENT);

		Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				? new Notification.Builder(appContext, CHANNEL_ID) : new Notification.Builder(appContext);
		Notification notification = builder.setSmallIcon(smallIcon)
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true)
				.setTicker(provider.getDisplayedText(message))
				.setContentTitle(title)
				.setContentText(latestText)
				.setContentIntent(pendingIntent)
				.build();
		notification.number = notificationNum;
		notificationManager.notify(NOTIFY_ID, notification);
	}

	/**
	 * 通知栏内容提供者
	 */
	public interface HXNotificationInfoProvider {
		// 通知栏标题，返回null使用默认
		String getTitle(EMMessage message);

		// 通知栏小图标，返回0使用默认
		int getSmallIcon(EMMessage message);

		// 状态栏滚动显示的文字
		String getDisplayedText(EMMessage message);

		// 通知栏内容，返回null使用默认
		String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

		// 点击通知栏跳转的Intent
		Intent getLaunchIntent(EMMessage message);
	}
}
