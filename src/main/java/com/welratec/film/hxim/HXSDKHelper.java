/*
 * Sets up the chat SDK once per app process and connects its listeners. onInit runs only in the
 * process named after the app package, or when no process name is found. It then calls, in order:
 * SDK init, initHXOptions (which builds the notifier), initListener, initContactListener and
 * setAppInited. Connection events go to hook methods that subclasses can override; a login
 * conflict clears the stored login flag and logs out. The constructor stores each new instance in
 * a static field, and getInstance returns that field.
 */
package com.welratec.film.hxim;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMContactListener;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.welratec.film.MessageActivity;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.SharedPreferencesUtil;

import java.util.List;

/**
 * 环信SDK帮助类
 */
public class HXSDKHelper {
	private static final String TAG = "HXSDKHelper";

	/**
	 * Set by the constructor, so the most recently built helper wins; it is null until a helper is
	 * built.
	 */
	private static HXSDKHelper me = null;
	// context
	protected Context appContext = null;
	// 连接状态监听器
	protected EMConnectionListener connectionListener = null;
	// 联系人事件监听器
	protected EMContactListener contactListener = null;
	// 当前登陆用户ID
	protected String hxId = null;
	// 当前登陆用户密码
	protected String password = null;
	// 判断SDK是否初始化
	private boolean sdkInited = false;
	protected HXNotifier notifier = null;

	protected HXSDKHelper() {
		me = this;
	}

	/**
	 * 初始化函数
	 */
	public synchronized boolean onInit(Context context) {
		boolean isMainProcess = true;
		// Once init has succeeded, later calls return true and ignore the new context.
		if (sdkInited) {
			return true;
		}
		// The context is stored even when the process check fails below.
		appContext = context;
		// 获取程序PID
		int pid = android.os.Process.myPid();
		// 获取程序 package name
		String processAppName = DeviceInfo.getAppName(appContext, pid);

		// 进程名为空，或者processAppName为app packagename时，初始化sdk
		if (TextUtils.isEmpty(processAppName) || (processAppName != null && "com.welratec.film".equalsIgnoreCase(processAppName))) {
			// 初始化SDK
			EMChat.getInstance().init(appContext);
			// 初始化hx options
			initHXOptions();
			// 初始化连接状态监听器
			initListener();
			// 初始化联系人事件监听器
			initContactListener();
			// 设置sdk初始化完成
			EMChat.getInstance().setAppInited();
			sdkInited = true;
		} else {
			isMainProcess = false;
		}
		return isMainProcess;
	}

	/**
	 * 初始化联系人事件监听器
	 */
	protected void initContactListener() {
		contactListener = new EMContactListener() {

			@Override
			public void onContactAdded(List<String> usernameList) {

			}

			// 收到好友邀请，记录邀请人
			@Override
			public void onContactInvited(String username, String reason) {
				// Inviters are kept as one comma-separated string. Example: stored "a,b" with an
				// invite from "b" stays "a,b"; an invite from "c" gives "a,b,c".
				String hxFriends = SharedPreferencesUtil.getHXIMFriends(appContext);
				if(TextUtils.isEmpty(hxFriends)) {
					hxFriends = username;
				} else {
					// Without a comma the string holds one name, which is compared whole, so "a"
					// plus an invite from "a" stays "a".
					if(hxFriends.contains(",")) {
						String[] friends = hxFriends.split(",");
						boolean contains = false;
						for(String s : friends) {
							if(s.equals(username)) {
								contains = true;
							}
						}
						if(!contains) {
							hxFriends = hxFriends + "," + username;
						}
					} else {
						if(!hxFriends.equals(username)) {
							hxFriends = hxFriends + "," + username;
						}
					}
				}
				
				// The string is saved on every invite, even when it did not change.
				SharedPreferencesUtil.saveHXIMFriends(appContext, hxFriends);
			}

			@Override
			public void onContactDeleted(List<String> arg0) {

			}

			// 监听到添加好友，更新通讯录
			@Override
			public void onContactAgreed(final String username) {
				// addContact runs on a new thread, and a failure is only printed.
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							EMContactManager.getInstance().addContact(
									username, "");
						} catch (EaseMobException e) {
							e.printStackTrace();
						}
					}
				}).start();
			}

			@Override
			public void onContactRefused(String username) {

			}

		};
		EMContactManager.getInstance().setContactListener(contactListener);
	}

	/**
	 * 初始化连接状态监听器
	 */
	protected void initListener() {
		// Maps disconnect error codes to the conflict, removed-account or general hooks, which
		// subclasses may override.
		connectionListener = new EMConnectionListener() {

			@Override
			public void onDisconnected(int error) {
				// -1023: 账号被移除，-1014: 账号在其他设备登录
				if (error == -1023) {
					onCurrentAccountRemoved();
				} else if (error == -1014) {
					onConnectionConflict();
				} else {
					onConnectionDisconnected(error);
				}
			}

			@Override
			public void onConnected() {
				onConnectionConnected();
			}
		};

		EMChatManager.getInstance().addConnectionListener(connectionListener);

	}

	/**
	 * 初始化HX options
	 */
	protected void initHXOptions() {
		// These settings change the chat manager's shared options object directly.
		EMChatOptions options = EMChatManager.getInstance().getChatOptions();
		// 不自动同意好友邀请
		options.setAcceptInvitationAlways(false);
		options.setUseRoster(true);
		// 设置从db初始化加载时, 每个conversation需要获取的消息数
		options.setNumberOfMessagesLoaded(1);
		// createNotifier can be overridden by subclasses; appContext was set in onInit before this
		// runs.
		notifier = createNotifier();
		notifier.init(appContext);
	}

	// 当前账号被移除时调用
	protected void onCurrentAccountRemoved() {

	}

	/**
	 * 获取通知栏内容
	 */
	protected HXNotifier.HXNotificationInfoProvider getNotificationListener() {
		// 获取通知栏内容
		return new HXNotifier.HXNotificationInfoProvider() {

			@Override
			public String getTitle(EMMessage message) {
				//修改标题,这里使用默认
				return null;
			}

			@Override
			public int getSmallIcon(EMMessage message) {
				//设置小图标，这里为默认
				return 0;
			}

			@Override
			public String getDisplayedText(EMMessage message) {
				// For a sender "u1" this gives "u1发来一条消息".
				return message.getFrom() + "发来一条消息";
			}

			@Override
			public String getLatestText(EMMessage message, int fromUsersNum,
					int messageNum) {
				return null;
			}

			@Override
			public Intent getLaunchIntent(EMMessage message) {
				// 设置点击通知栏跳转事件
				return new Intent(appContext, MessageActivity.class);
			}
		};
	}

	/**
	 * 连接冲突监听
	 */
	protected void onConnectionConflict() {
		// 清除登录状态
		SharedPreferencesUtil.saveImLoginStatus(appContext, false);
		// The stored flag is cleared before logging out, so the next loginHX call performs a real
		// SDK login.
		HXIMHelper.loginOutHX();
	}

	/**
	 * 与服务器断开连接
	 */
	protected void onConnectionDisconnected(int errorCode) {

	}

	/**
	 * 与服务器连接
	 */
	protected void onConnectionConnected() {

	}

	/**
	 * 创建notifier
	 */
	protected HXNotifier createNotifier() {
		// Subclasses can override this to return their own notifier.
		return new HXNotifier();
	}

	public HXNotifier getNotifier() {
		return notifier;
	}

	/**
	 * Returns null until some helper has been constructed.
	 */
	public static HXSDKHelper getInstance() {
		return me;
	}
}
