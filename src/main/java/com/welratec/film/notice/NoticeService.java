/*
 * Runs a background service that polls the check endpoint every three hours and posts a
 * notification when the reply names a film. A worker thread started in onCreate builds a signed
 * URL and parses the reply into the shared basicHandler. On a hit it sends message 1 to a Handler,
 * which reads info and filmid from that same map and shows the notification. onDestroy interrupts
 * the worker and starts the service again, so a fresh onCreate starts a new worker.
 */
package com.welratec.film.notice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.welratec.film.FilmIntroduceActivity;
import com.welratec.film.R;
import com.welratec.film.core.BasicHandler;
import com.welratec.film.application.MainApplication;
import com.welratec.film.core.NetWorkTools;
import com.welratec.film.entity.Constant;
import com.welratec.film.util.MD5Util;

/**
 * 通知服务<br>
 */
public class NoticeService extends Service {

	/**
	 * Filled by the worker thread's parse and read later on the handler's thread, so the
	 * notification shows whatever the latest poll stored.
	 */
	private BasicHandler basicHandler;
	private Thread thread;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		basicHandler = new BasicHandler();
		// The loop runs until the thread is interrupted, which onDestroy does.
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (!Thread.currentThread().isInterrupted()) {
					// The sign is the MD5 of the MAC address followed by KEY and SIGN; the MAC is
					// also sent as its own parameter.
					String url = getString(R.string.api_forcheck) + "?key="
							+ Constant.KEY
							+ "&sign="
							+ MD5Util.getMD5Encoding(MainApplication
									.getLocalMacAddress() + Constant.KEY
									+ Constant.SIGN) + Constant.JSON + "&mac="
							+ MainApplication.getLocalMacAddress();
					NetWorkTools.ResponseState responseState = NetWorkTools
							.getInstance().requestToParse(url, basicHandler);
					if (responseState == NetWorkTools.ResponseState.NORMAL) {
						String result = basicHandler.getMap().getStr("result");
						String filmid = basicHandler.getMap().getStr("filmid");
						basicHandler.getMap().getStr("info");
						// Notifies only when result is "0" and filmid is present and non-empty;
						// any other reply just waits for the next poll.
						if (result.equals("0") && (filmid != null)) {
							if (!"".equals(filmid)) {
								// 有更新
								// 通知
								handler.sendEmptyMessage(1);
							}
						}
					}
					// 1000*60*60*3 = 10,800,000 ms, well within int range.
					try {
						// 循环等3小时
						Thread.sleep(1000 * 60 * 60 * 3);
					} catch (InterruptedException e) {
						e.printStackTrace();
						// Throwing InterruptedException clears the thread's interrupted flag, so
						// the loop test would not see it; returning here is what ends the worker.
						return;
					}
				}
			}
		});
		// 启动线程
		thread.start();
	}

	@Override
	public void onDestroy() {
		// The interrupt wakes the worker out of its sleep, sending it down the return path in its
		// catch block.
		thread.interrupt();
		Intent intent = new Intent();
		intent.setClass(this, NoticeService.class); // 销毁时从新启动Service
		this.startService(intent);
		
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 这里的服务必须返回START_STICKY，不然服务被终止时就不再被重启
		return START_STICKY;

	}

	/**
	 * Built with no Looper argument, so it binds to the looper of the thread that creates the
	 * service, and handleMessage runs there rather than on the worker.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				String message = basicHandler.getMap().getStr("info");
				// 显示Notification
				NoticeService.this.showNotification(message);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 显示提示信息<br>
	 */
	protected void showNotification(String message) {
		// FLAG_UPDATE_CURRENT with request code 0 replaces the extras of any earlier pending
		// intent, so a tap opens the film from the latest poll. The fixed notify id makes each new
		// notice replace the previous one.
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// 通知标题
		CharSequence from = "蜘蛛电影票";
		Intent intent = new Intent(this, FilmIntroduceActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("test", true);
		intent.putExtra("filmid", basicHandler.getMap().getStr("filmid"));
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notif = new Notification(R.drawable.icon,
				message, System.currentTimeMillis());
		notif.setLatestEventInfo(this, from, message, contentIntent);
		// Vibration pattern: wait 1000 ms, vibrate 1000 ms, then pause 1000 ms.
		notif.vibrate = new long[] { 1000, 1000, 1000 };
		nm.notify(R.id.noticeid, notif);
	}

}
