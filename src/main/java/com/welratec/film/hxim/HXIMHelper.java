/*
 * Wraps the chat SDK for the app: static helpers log in, log out, add contacts, check friendship
 * and import text messages, gated by the user id and login flag kept in shared preferences.
 * loginHX saves the user id first, and sets the stored login flag only after a successful SDK
 * login; addContact and importHXDB then read that flag. The instance part extends the base SDK
 * helper. When the base onInit calls initListener, this class also registers an event listener
 * that hands each new message to the shared notifier.
 */
package com.welratec.film.hxim;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.EMLog;
import com.welratec.film.R;
import com.welratec.film.application.MainApplication;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.lib.logger.SpiderLogger;

import java.util.List;

/**
 * 环信聊天工具类
 */
public class HXIMHelper extends HXSDKHelper {
	private static final String TAG = "HXIMHelper";

	/**
	 * Stays null until initListener runs; it is then registered with the chat manager.
	 */
	protected EMEventListener eventListener = null;

	@Override
	public synchronized boolean onInit(Context context) {

		// All setup runs in the base onInit, which calls the overridden initListener, so the event
		// listener is registered from there.
		return super.onInit(context);
	}

	/**
	 * 登录环信IM
	 * 
	 * @param context
	 */
	public static void loginHX(final Context context, final String imUserId, final HXIMLoginStatusListener loginStatusListener) {
		// A null or empty id does nothing, and the listener is never called.
		if(!TextUtils.isEmpty(imUserId)) {
			// The id is saved before the login result is known, so judgeFriendShip can read it
			// even if login fails.
			SharedPreferencesUtil.saveImUserId(context, imUserId);
			// If the stored flag is already true, the SDK login is skipped and success is reported
			// at once; onConnectionConflict in the base helper clears the flag.
			if (!SharedPreferencesUtil.getImLoginStatus(context)) {
				// The user id is passed as both the user name and the password.
				EMChatManager.getInstance().login(imUserId, imUserId, new EMCallBack() {						
					@Override
					public void onError(int arg0, String arg1) {
						if (loginStatusListener != null) {
							// On error the stored login flag is left as it was.
							loginStatusListener.loginStatusListener(false);
						}
					}
					
					@Override
					public void onProgress(int arg0, String arg1) {
						
					}
					
					@Override
					public void onSuccess() {
						// The flag is saved before the listener runs, so a listener that calls
						// addContact or importHXDB sees the user as logged in.
						SharedPreferencesUtil.saveImLoginStatus(context, true);
						if (loginStatusListener != null) {
							loginStatusListener.loginStatusListener(true);
						}
						// Conversations and groups load on a new thread, so the callback returns
						// without waiting for them.
						new Thread(new Runnable() {							
							@Override
							public void run() {
								EMChatManager.getInstance().loadAllConversations();
					            EMGroupManager.getInstance().loadAllGroups();
							}
						}).start();
					}
				});
			} else {
				if (loginStatusListener != null) {
					loginStatusListener.loginStatusListener(true);
				}
			}
		}
	}
	
	/**
	 * 登出环信IM
	 */
	public static void loginOutHX() {
		// The stored login flag is not changed here; onConnectionConflict clears it before calling
		// this.
		EMChatManager.getInstance().logout();
	}
	
	/**
	 * 添加联系人
	 * 
	 * @param context
	 * @param toAddUsername
	 */
	public static void addContact(Context context, String toAddUsername) {
		try {
			// When the stored flag is false, no request is sent and the caller is not told.
			if(SharedPreferencesUtil.getImLoginStatus(context)) {
				EMContactManager.getInstance().addContact(toAddUsername, context.getString(R.string.friends_talk));
			}
		} catch (EaseMobException e) {
			// Failures are only logged; the caller gets no result.
			SpiderLogger.getLogger().e(TAG, e.toString());
		}
	}
	
	/**
	 * 判定是否为好友
	 * 
	 * @param context
	 * @param otherUserId
	 * @param friendShipListener
	 */
	public static void judgeFriendShip(final Context context, final String otherUserId, final int position, final JudgeFriendShipListener friendShipListener) {
		// Reads the id that loginHX saved.
		final String imUserId = SharedPreferencesUtil.getImUserId(context);
		if(!TextUtils.isEmpty(imUserId) && !TextUtils.isEmpty(otherUserId)) {
			// The contact list is fetched off the caller's thread, so here the listener runs on a
			// background thread; in the else branch it runs on the caller's thread.
			new Thread() {
				public void run() {
					try {
						List<String> friendsId = EMContactManager
								.getInstance().getContactUserNames();
						// Needs an exact match between otherUserId and a name in the contact list.
						if (friendsId.contains(otherUserId)) {
							friendShipListener.friendShipListener(true, position);
						} else {
							friendShipListener.friendShipListener(false, position);
						}
					} catch (EaseMobException e) {
						// A failed lookup is reported as "not a friend".
						friendShipListener.friendShipListener(false, position);
					}
				}
			}.start();;
		} else {
			friendShipListener.friendShipListener(false, position);
		}
	}
	
	/**
	 * 判断好友关系
	 */
	public interface JudgeFriendShipListener {
		/**
		 * position is passed back unchanged, so the caller can tell which request the answer
		 * belongs to.
		 */
		public void friendShipListener(boolean isFriend, int position);
	}
	
	/**
	 * 环信IM登录状态
	 */
	public interface HXIMLoginStatusListener {
		/**
		 * Receives true after a successful login or when the stored flag is already set, and false
		 * on an SDK login error.
		 */
		public void loginStatusListener(boolean isLogined);
	}
	
	/**
	 * 初始化监听器
	 */
	@Override
	protected void initListener() {
		super.initListener();
		// Runs after the base class has registered its connection listener.
		initEventListener();
	}
	
	/**
	 * 初始化事件监听器
	 */
	private void initEventListener() {
		eventListener = new EMEventListener() {
			private BroadcastReceiver broadCastReceiver = null;
	
			@Override
			public void onEvent(EMNotifierEvent event) {
				EMMessage message = null;
				// For events that do not carry a message, message stays null.
				if (event.getData() instanceof EMMessage) {
					message = (EMMessage) event.getData();
					EMLog.d(TAG, "receive the event : " + event.getEvent() + ",id : " + message.getMsgId());
				}
	
				switch (event.getEvent()) {
				// 接收到的新消息
				case EventNewMessage:
					if(MainApplication.getInstances().activitiesList.size() >= 0) { 
						// getInstance returns the helper built most recently, and its notifier was
						// created in initHXOptions.
						HXSDKHelper.getInstance().getNotifier().onNewMsg(message);
					}
					break;
	
				default:
					break;
				}
			}
		};
		EMChatManager.getInstance().registerEventListener(eventListener);
	}
	
	@Override
	protected void onCurrentAccountRemoved() {
		super.onCurrentAccountRemoved();
	}
	
	@Override
	protected void onConnectionConflict() {
		super.onConnectionConflict();
	}
	
	@Override
	protected void onConnectionDisconnected(int error) {
		super.onConnectionDisconnected(error);
	}
	
	@Override
	protected void onConnectionConnected() {
		super.onConnectionConnected();
	}
	
	public static void importHXDB(Context context, String from, String to, String txt) {
		// Nothing is imported unless the stored login flag is true.
		if(SharedPreferencesUtil.getImLoginStatus(context)) {
			// The message is built as a received message, so it shows as incoming from "from". Its
			// time is set to now, not to when it was first sent.
			EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
			TextMessageBody body = new TextMessageBody(txt);
			msg.addBody(body); 
			msg.setFrom(from);
			msg.setTo(to);    
			msg.setMsgTime(System.currentTimeMillis());
			EMChatManager.getInstance().importMessage(msg, true);
		}
	}
}
