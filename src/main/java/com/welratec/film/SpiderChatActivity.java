/*
 * Runs a one-to-one chat with one other user over the EaseMob chat SDK, tied to a film date
 * invitation between the two users. onCreate reads the partner from the intent and logs in to chat
 * if needed. Once logged in, setData loads stored messages into the conversation and binds the
 * list adapter. Each resume fetches the invite status from the server; that status can import
 * preset texts into an empty conversation and decides whether the ticket bar shows a status text
 * or a buy button. Sending a message, an order broadcast and incoming messages all end in an
 * adapter refresh. A -1014 disconnect clears the stored login flag and asks the user to log in
 * again.
 */
package com.welratec.film;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.welratec.film.adapter.PrivateMessageAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.entity.DatingWallInfo;
import com.welratec.film.entity.DatingWallInfoList;
import com.welratec.film.entity.ImUserInfo;
import com.welratec.film.entity.InviteStatus;
import com.welratec.film.entity.MsgInfo;
import com.welratec.film.entity.OrderInfo;
import com.welratec.film.hxim.HXIMHelper;
import com.welratec.film.util.DateUtil;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.JSONUtil;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.lib.logger.SpiderLogger;

import java.net.HttpURLConnection;
import java.util.List;

public class SpiderChatActivity extends BaseActivity implements EMEventListener {
	/**
	 * Used as the log tag and returned by getPage.
	 */
	public static final String TAG = "PrivateMessageActivity";

	private RelativeLayout all;
	/**
	 * Page number sent with the dating wall request; nothing in this class changes it, so it stays
	 * 1.
	 */
	private int currentPage = 1;
	private TextView ticketState_textView, filmName_textView,
			buyTicket_textView;
	private EditText message_editText;
	private ImageView sendMsg_imageView;
	private PrivateMessageAdapter adapter;
	private ListView msg_listview;
	/**
	 * All four default to empty strings, so a missing intent extra leaves usable text rather than
	 * null.
	 */
	private String name = "", dateApplyId = "", userId = "", herhead = "";
	/**
	 * Not assigned anywhere in this class, so the adapter always receives 0.
	 */
	private int chatType;
	/**
	 * The builder is made once and reused; isShow stops loginout from opening a second dialog
	 * while one is already showing.
	 */
	private AlertDialog.Builder loginDialog;
	private AlertDialog loginAlertDialog;
	private boolean isShow;
	private OrderInfoBrocast orderInfoBrocast;
	private ImUserInfo messageInfo;
	/**
	 * Fetched by onConversationInit and reused by sendMessage; it stays null until chat login
	 * succeeds.
	 */
	private EMConversation conversation;

	private String toChatUsername;
	private SpiderChatConnectionListener chatConnectionListener = null;

	/**
	 * Set only when the server reports isInviteUser "1". Until then the buy flow, the title button
	 * and the invite-based imports all use empty ids.
	 */
	private InviteStatus inviteStatusInfo = null;

	/**
	 * 获取聊天的用户ID
	 * 
	 * @return
	 */
	public String getToChatUsername() {
		return toChatUsername;
	}

	public ListView getMsg_listview() {
		return msg_listview;
	}

	public void setMsg_listview(ListView msg_listview) {
		this.msg_listview = msg_listview;
	}

	public void setToChatUsername(String toChatUsername) {
		this.toChatUsername = toChatUsername;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_spider_chat);
		// initData must run first: it sets toChatUsername, which the setData path and the adapter
		// need, and it creates the connection listener that setData registers.
		initData();
		initView();
		initClick();
		EMLogin();
		registerOrderReceiver();
	}

	/**
	 * 初始化从上个界面传递过来的数据
	 */
	private void initData() {
		Intent intent = getIntent();

		try {
			// A missing or wrong-typed extra is only logged; messageInfo then stays null and every
			// field derived from it falls back to empty.
			messageInfo = (ImUserInfo) intent
					.getSerializableExtra("messageInfo");
		} catch (Exception e) {
			SpiderLogger.getLogger().e(TAG, e.toString());
		}
		userId = messageInfo != null ? StringUtil.formatString(messageInfo
				.getImUserId()) : "";
		name = messageInfo != null ? StringUtil.formatString(messageInfo
				.getNickname()) : "";
		userId = messageInfo != null ? StringUtil.formatString(messageInfo
				.getImUserId()) : "";
		toChatUsername = messageInfo != null ? StringUtil
				.formatString(messageInfo.getImUserId()) : "";
		herhead = messageInfo != null ? StringUtil.formatString(messageInfo
				.getHead()) : "";
		// Only a chat opened from a date sign-up carries its id; the chat status is reported for it.
		dateApplyId = StringUtil.formatString(intent.getStringExtra("dateApplyId"));
		setDateTitle(name, getString(R.string.privatemsg_date), true);
		chatConnectionListener = new SpiderChatConnectionListener();

	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		ticketState_textView = (TextView) findViewById(R.id.ticket_state_tv);
		filmName_textView = (TextView) findViewById(R.id.name_tv);
		buyTicket_textView = (TextView) findViewById(R.id.buy_ticket_textview);
		message_editText = (EditText) findViewById(R.id.message_edit);
		sendMsg_imageView = (ImageView) findViewById(R.id.send_image);
		msg_listview = (ListView) findViewById(R.id.msg_listview);
		all = (RelativeLayout) findViewById(R.id.all);

	}

	/**
	 * 初始化点击事件
	 */
	private void initClick() {
		buyTicket_textView.setOnClickListener(this);
		sendMsg_imageView.setOnClickListener(this);
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_title_right).setOnClickListener(this);
	}

	private void EMLogin() {
		// There are three outcomes. No stored IM id closes the screen with a failure toast. An
		// existing login goes straight to setData. Otherwise a login is attempted and its result
		// is handed to the handler.
		if (TextUtils.isEmpty(SharedPreferencesUtil.getImUserId(this))) {
			finish();
			ToastUtil.showToast(this, getString(R.string.chat_falied), 2 * 1000);
		} else if (SharedPreferencesUtil.getImLoginStatus(this)) {
			setData(true);
		} else {
			HXIMHelper.loginHX(SpiderChatActivity.this,
					SharedPreferencesUtil.getImUserId(SpiderChatActivity.this),
					new HXIMHelper.HXIMLoginStatusListener() {

						@Override
						public void loginStatusListener(boolean loginStatus) {
							// The login result goes through the handler so that setData, which
							// touches views, runs on the thread that created the handler. An
							// uptime of 1 ms is already past, so the message is delivered as soon
							// as the queue reaches it.
							Message msg = new Message();
							msg.obj = loginStatus;
							msg.what = 1;
							handler.sendMessageAtTime(msg, 1);
						}
					});

		}
	}

	/**
	 * Only what 1 carries the login result; other codes are ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				boolean loginStatus = (Boolean) msg.obj;
				setData(loginStatus);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	private void setData(boolean loginStatus) {
		if (loginStatus) {
			onConversationInit();
			// Removing before adding keeps a single registration when setData runs again after the
			// relogin dialog.
			EMChatManager.getInstance().removeConnectionListener(
					chatConnectionListener);
			EMChatManager.getInstance().addConnectionListener(
					chatConnectionListener);
			// The adapter is created only after login, so refreshUIWithNewMessage skips refreshes
			// before this point.
			adapter = new PrivateMessageAdapter(this, chatType, herhead,
					toChatUsername);
			msg_listview.setAdapter(adapter);
			adapter.refreshSelectLast();
		} else {
			finish();
			ToastUtil.showToast(this, getString(R.string.chat_falied), 2 * 1000);
		}
	}

	/**
	 * 初始化数据
	 */
	private void onConversationInit() {
		if (conversation == null) {
			conversation = EMChatManager.getInstance()
					.getConversationByType(toChatUsername,
							EMConversation.EMConversationType.Chat);// 获取与此用户的会话
		}
		
		// 把此会话的未读数置为0
		conversation.markAllMessagesAsRead();
		 // 初始化聊天记录
        List<EMMessage> msgs = conversation.getAllMessages();
        int msgCount = msgs != null ? msgs.size() : 0;
        // Loads up to 20 older messages from the local database when memory holds fewer than 20
        // messages and fewer than the stored total. For example, 5 in memory out of 30 stored
        // loads 20 more before the oldest loaded id, while 0 of 0 falls through to the imports.
        if (msgCount < conversation.getAllMsgCount() && msgCount < 20) {
            String msgId = null;
            // A null id is passed when memory holds no messages yet.
            if (msgs != null && msgs.size() > 0) {
                msgId = msgs.get(0).getMsgId();
            }
            conversation.loadMoreMsgFromDB(msgId, 20);
        } else {
			// Only an empty conversation gets the preset texts, so reopening a chat that already
			// has messages never imports them again.
			if (msgCount == 0 && messageInfo != null && !TextUtils.isEmpty(messageInfo.getIsApplyUser())) {
				HXIMHelper.importHXDB(this,toChatUsername, SharedPreferencesUtil.getImUserId(this), getString(R.string.friends_talk));
			}
			// inviteStatusInfo is set only by getInviteStatus, which calls this method again right
			// after setting it. The two importHXDB calls pass the users' ids in opposite order
			// depending on userIsPublishCustomer.
			if (msgCount == 0 && inviteStatusInfo != null) {
				if ("1".equals(StringUtil.formatString(inviteStatusInfo.getUserIsPublishCustomer()))) {
					HXIMHelper.importHXDB(this,toChatUsername, SharedPreferencesUtil.getImUserId(this), getString(R.string.friends_hasapply));
				} else {
					HXIMHelper.importHXDB(this,SharedPreferencesUtil.getImUserId(this), toChatUsername, getString(R.string.friends_hasapply));
				}
			}
        }
		

	}

	private void loginout() {
		// Skipped once the activity is finishing. The first call builds and shows the dialog;
		// later calls reuse the builder and show a new dialog only when isShow says none is open.
		if (!isFinishing()) {
			if (loginDialog == null) {
				loginDialog = new AlertDialog.Builder(this,
						R.style.PauseDialog);
				loginDialog.setTitle("账户提示");
				// The message embeds the current time formatted as yyyy-MM-dd HH:mm.
				loginDialog.setMessage(getString(R.string.hximloginout,
						DateUtil.getDateTimeStr("yyyy-MM-dd HH:mm")));

				loginDialog.setPositiveButton(getString(R.string.hx_goon),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Continue retries the whole login path, which reaches setData
								// again on success.
								EMLogin();
								isShow = false;
							}
						});

				loginDialog.setNegativeButton(getString(R.string.cancel),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								isShow = false;
								dialog.dismiss();
								// Cancel logs out of chat and drops the builder, so a later call
								// would rebuild it, then closes the screen.
								HXIMHelper.loginOutHX();
								loginDialog = null;
								ToastUtil.showToast(
										SpiderChatActivity.this,
										getString(R.string.chat_falied),
										2 * 1000);
								finish();
							}
						});
				loginDialog.setCancelable(false);
				loginAlertDialog = loginDialog.create();
				loginAlertDialog.show();
				isShow = true;
			} else if (!isShow) {
				loginAlertDialog = loginDialog.create();
				loginAlertDialog.show();
				isShow = true;
			}
		}
	}

	/**
	 * 注册广播
	 */
	private void registerOrderReceiver() {
		orderInfoBrocast = new OrderInfoBrocast();
		IntentFilter intentFilter = new IntentFilter();
		// Handled by OrderInfoBrocast, which reads the order from preferences; the receiver is
		// unregistered in onDestroy.
		intentFilter.addAction("com.welratec.film.im.orderinfo");
		registerReceiver(orderInfoBrocast, intentFilter);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buy_ticket_textview:
			// 与对方成为好友
			establishDatingRelationShip();
			break;
		case R.id.send_image:
			String msgcontent = message_editText.getText().toString();
			sendMessage(msgcontent);
			break;
		case R.id.tv_title_right:
			// fromWhich "friendship" simply closes the screen. Any other value, or none, loads the
			// dating wall for the invite's date id; start() sets "immessage". That id is empty
			// when no invite status is known.
			String fromwhitch = getIntent().getStringExtra("fromWhich");
			String dateId = "";
			if (inviteStatusInfo != null) {
				dateId = StringUtil.formatString(inviteStatusInfo.getDateId());
			}
			if (TextUtils.isEmpty(fromwhitch)) {
				getDatingWallList(dateId);
			} else if (fromwhitch.equals("friendship")) {
				finish();
			} else {
				getDatingWallList(dateId);
			}
			break;
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}
		super.onClick(v);
	}

	private void fillListView(List<MsgInfo> list) {
		if (null != list) {
			if (!list.isEmpty()) {
				for (MsgInfo msgInfo : list) {
					HXIMHelper.importHXDB(this,toChatUsername, SharedPreferencesUtil.getImUserId(this), msgInfo.getMsg());
				}
			}
		}

	}

	/**
	 * 发送广播
	 */
	private void sendBroadFilmCast() {
		Intent intent = new Intent("com.welratec.film.datestate");
		intent.putExtra("senddate", true);
		sendBroadcast(intent);
	}

	/**
	 * 发送好友请求接受广播
	 */
	private void sendIMBroadCast(boolean isChanged) {
		Intent intent = new Intent("com.welratec.film.im.addfriend.state");
		intent.putExtra("changeState", isChanged);
		sendBroadcast(intent);
	}

	/**
	 * 发送文本消息
	 */
	private void sendMessage(String msgcontent) {
		// Empty text gets a toast. Non-empty text is sent only while the stored IM login flag is
		// true; otherwise nothing happens and the text stays in the box.
		if (!TextUtils.isEmpty(msgcontent)) {
			if (SharedPreferencesUtil.getImLoginStatus(this)) {
				// 创建一条文本消息
				EMMessage message = EMMessage
						.createSendMessage(EMMessage.Type.TXT);
				// 设置消息body
				TextMessageBody txtBody = new TextMessageBody(msgcontent);
				message.addBody(txtBody);
				// 设置接收人
				message.setReceipt(toChatUsername);
				// Added to the conversation before sending, so the local list already holds it
				// when the adapter refreshes.
				conversation.addMessage(message);
				EMChatManager.getInstance().sendMessage(
						message, new EMCallBack() {

							@Override
							public void onSuccess() {
								// Every successful send checks friendship and may accept the
								// partner's invitation.
								acceptInvitation(toChatUsername);
								// The adapter refresh touches views, so it is posted to the UI
								// thread.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										adapter.refreshSelectLast();
									}
								});

								// 发送广播
								Intent intent = new Intent();
								intent.setAction("com.welratec.film.datestate");
								intent.putExtra("senddate", true);
								sendBroadcast(intent);
							}

							@Override
							public void onProgress(int progress, String status) {

							}

							@Override
							public void onError(int code, String message) {
								SpiderLogger.getLogger().e(TAG,
										code + message);
							}
						});
				// Cleared as soon as the send is queued, not when it succeeds.
				message_editText.setText("");
			}

		} else {
			ToastUtil.showToast(SpiderChatActivity.this, "消息不能为空", 2 * 1000);
		}
	}

	private void acceptInvitation(final String name) {
		if (SharedPreferencesUtil.getImLoginStatus(this)) {
			// Only a non-friend result accepts the invitation. After that, the partner is removed
			// from the stored friends string and a change broadcast goes out.
			HXIMHelper.judgeFriendShip(this, name, 0, new HXIMHelper.JudgeFriendShipListener() {
				
				@Override
				public void friendShipListener(boolean friendShip, int index) {
					if(!friendShip){
						try {
							EMChatManager.getInstance().acceptInvitation(
									name);
							deleteAccFriends(name);
							sendIMBroadCast(true);
						} catch (EaseMobException e) {
							SpiderLogger.getLogger().e(TAG, e.toString());
						}
					}
					
				}
			});
			
		}

	}

	private void deleteAccFriends(String name) {
		// The stored value is a comma-separated list of ids. A single entry is cleared only on an
		// exact match. With commas, the list is rebuilt without the name and without empty items:
		// "a,b,c" minus "b" gives "a,c", and "a,,b" minus "c" gives "a,b".
		String friendsStr = SharedPreferencesUtil
				.getHXIMFriends(SpiderChatActivity.this);
		if (!TextUtils.isEmpty(friendsStr)) {
			if (!friendsStr.contains(",")) {
				if (friendsStr.equals(name)) {
					SharedPreferencesUtil.saveHXIMFriends(this, "");
				}
			} else {
				String friends = "";
				String[] friend = friendsStr.split(",");
				for (int i = 0; i < friend.length; i++) {
					// Entries pass through formatString for the comparison, but kept entries are
					// written back as they were.
					if (name
							.equals(StringUtil
									.formatString(friend[i]))) {
						friend[i] = "";
					}
					if (!TextUtils.isEmpty(friend[i])) {
						if (!TextUtils.isEmpty(friends)) {
							friends += "," + friend[i];
						} else {
							friends = friend[i];
						}
					}
				}
				SharedPreferencesUtil.saveHXIMFriends(
						SpiderChatActivity.this, friends);
			}
		}
	}

	private void getDatingWallList(String dateId) {
		double userLatitude = SharedPreferencesUtil
				.getLocationLatitude(SpiderChatActivity.this);
		double userLongtitude = SharedPreferencesUtil
				.getLocationLongitude(SpiderChatActivity.this);
		// The latitude is compared by its text form; when it prints as Double.MIN_VALUE, both
		// coordinates are sent as 0.
		if ("4.9E-324".equals(String.valueOf(userLatitude))) {
			userLatitude = 0;
			userLongtitude = 0;
		}
		MainApplication.getRequestUtil().getDatingWallList(
				SpiderChatActivity.this, dateId, "0", "n",
				String.valueOf(userLongtitude), String.valueOf(userLatitude),
				String.valueOf(currentPage), "",
				new FastJsonTextHttpRespons<DatingWallInfoList>(
						DatingWallInfoList.class) {
					@Override
					public void onSuccess(int responseCode,
							DatingWallInfoList object) {
						if ((HttpURLConnection.HTTP_OK == responseCode)
								&& (null != object)) {
							// Only the first entry is used; an empty list leaves the screen open
							// with no feedback.
							if (!object.getDatingList().isEmpty()) {
								int user_whitch = 1;
								DatingWallInfo datingWallInfo = object
										.getDatingList().get(0);
								// user_whitch is 0 when the current user published that entry and
								// 1 otherwise.
								if (isMyself(datingWallInfo)) {
									user_whitch = 0;
								}
								Intent intent = new Intent();
								intent.setClass(SpiderChatActivity.this,
										FriendShipActivity.class);
								intent.putExtra("data",
										object.getDatingList()
												.get(0));
								intent.putExtra("user_whitch", user_whitch);
								startActivity(intent);
								finish();
							}

						}
					}

				});
	}

	/**
	 * 与对方成为好友----进入购票界面
	 */
	private void establishDatingRelationShip() {
		// Both ids stay empty until the invite status is known.
		String dateId = "";
		if (inviteStatusInfo != null) {
			dateId = StringUtil.formatString(inviteStatusInfo.getDateId());
		}
		String userDateId = inviteStatusInfo != null ? StringUtil
						.formatString(inviteStatusInfo.getDateApplyId()) : "";
		MainApplication.getRequestUtil().establishDatingRelationShip(
				SpiderChatActivity.this,
				dateId,
				userDateId,
				new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {
					@Override
					public void onSuccess(int responseCode, BaseEntity object) {
						if ((HttpURLConnection.HTTP_OK == responseCode)
								&& (null != object)) {
							// Result "0" counts as success; any other result shows the server's
							// message in a toast.
							if ("0".equals(object.getResult())) {

								String dateFlag = inviteStatusInfo != null ? StringUtil
										.formatString(inviteStatusInfo
												.getDateFlag()) : "";

								// For dateFlag "0", the button is greyed and disabled instead of
								// opening the purchase screen.
								if ("0".equals(dateFlag)) {
									buyTicket_textView
											.setBackgroundResource(R.color.color_eaeaea);
									buyTicket_textView.setEnabled(false);
								} else {
									// The buy state is reset to false in onDestroy.
									SharedPreferencesUtil.saveImBuyState(
											SpiderChatActivity.this, true);
									if (messageInfo != null) {
										// 保存对方的ImuserInfo
										SharedPreferencesUtil
										
												.saveFriendShipImUserInfo(
														SpiderChatActivity.this,
														JSON.toJSONString(messageInfo));
									}
									Intent intent = new Intent();
									intent.setClass(SpiderChatActivity.this,
											BuyCinemaActivity.class);
									intent.putExtra(
											"filmId",
											inviteStatusInfo != null ? StringUtil
													.formatString(inviteStatusInfo
															.getFilmId())
													: "");
									intent.putExtra(
											"dateId",
											inviteStatusInfo != null ? StringUtil
													.formatString(inviteStatusInfo
															.getDateId())
													: "");
									intent.putExtra(
											"filmName",
											inviteStatusInfo != null ? StringUtil
													.formatString(inviteStatusInfo
															.getFilmName())
													: "");
									intent.putExtra("isdating", true);
									intent.putExtra("isPrivateMessage", true);
									startActivity(intent);
								}

							} else {
								ToastUtil.showToast(SpiderChatActivity.this,
										object.getMessage(), 2 * 1000);
							}
						}
					}

				});
	}

	/**
	 * 更新用户对话状态
	 */
	private void updateUserChatStatus(String userChatStatus) {
		// The status is sent with dateApplyId; the response goes to the base handler unchanged.
		MainApplication.getRequestUtil().updateUserChatStatus(
				SpiderChatActivity.this, dateApplyId, userChatStatus,
				new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {

					@Override
					public void onSuccess(int responseCode, BaseEntity object) {
						super.onSuccess(responseCode, object);
					}
				});

	}

	/**
	 * 设置点击相应view的可点击安全
	 * 
	 * @param v
	 */
	private void setViewState(boolean v) {
		// Called on every resume with true.
		findViewById(R.id.send_image).setClickable(v);
		message_editText.setEnabled(v);
		buyTicket_textView.setClickable(v);
	}

	/**
	 * 判断是不是自己发的专题
	 * 
	 * 
	 * @param datingWallInfo
	 * @return
	 */
	private boolean isMyself(DatingWallInfo datingWallInfo) {
		// 是我发起的专题
		String _userId = SharedPreferencesUtil.getUserId(this);
		// The stored id is the receiver of equals, so a null userId on the entry yields false.
		if (_userId.equals(datingWallInfo.getUserId())) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onPause() {
		// Each pause clears the stored order JSON, so an order broadcast received later finds
		// nothing to send. It also reports chat status "0".
		SharedPreferencesUtil
				.saveOrderInfo(SpiderChatActivity.this, "");
		updateUserChatStatus("0");
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Invite status is fetched on every resume, so the ticket bar picks up server changes made
		// while the screen was in the background.
		MainApplication.getInstances().addActivity(this);
		// 获取是否邀片
		getInviteStatus();
		setViewState(true);
		super.onResume();
		// Registered here and unregistered in onStop, so messages arriving while stopped do not
		// refresh the list. Four event types are subscribed, but onEvent acts only on new
		// messages.
		EMChatManager.getInstance().registerEventListener(
				this,
				new EMNotifierEvent.Event[] {
						EMNotifierEvent.Event.EventNewMessage,
						EMNotifierEvent.Event.EventOfflineMessage,
						EMNotifierEvent.Event.EventDeliveryAck,
						EMNotifierEvent.Event.EventReadAck });
	}

	@Override
	protected void onStop() {
		EMChatManager.getInstance().unregisterEventListener(this);
		super.onStop();

	}

	@Override
	protected void onDestroy() {
		// Resets the buy state set by the purchase path, then releases the receiver, the
		// connection listener and any open login dialog.
		SharedPreferencesUtil.saveImBuyState(this, false);
		MainApplication.getInstances().removeAct(this);
		if (null != orderInfoBrocast) {
			unregisterReceiver(orderInfoBrocast);
		}
		EMChatManager.getInstance().removeConnectionListener(
				chatConnectionListener);
		if (null != loginDialog) {
			if (null != loginAlertDialog) {
				loginAlertDialog.dismiss();
				loginAlertDialog = null;
			}
			loginDialog = null;
		}
		super.onDestroy();
	}

	/**
	 * 获取邀约状态
	 */
	private void getInviteStatus() {
		// Offline, the ticket bar is hidden at once. Online, onFinish updates it from whatever
		// inviteStatusInfo holds after the request, including a value kept from an earlier resume
		// when this request fails or reports no invite.
		if (DeviceInfo.isNetAvailable(this)) {
			MainApplication.getRequestUtil().getInviteStatus(this,
					toChatUsername,
					new FastJsonTextHttpRespons<InviteStatus>(InviteStatus.class) {
						@Override
						public void onSuccess(int responseCode,
								InviteStatus object) {
							if (HttpURLConnection.HTTP_OK == responseCode
									&& object != null) {
								// Only result "0" with isInviteUser "1" stores the status and
								// reruns onConversationInit, so the invite-based imports can run.
								if ("0".equals(object.getResult())) {
									if ("1".equals(StringUtil
											.formatString(object
													.getIsInviteUser()))) {
										inviteStatusInfo = object;

										onConversationInit();

									}
								}
							}
						}

						@Override
						public void onFailure(int responseCode, Throwable object) {
						}
						@Override
						public void onFinish() {
							setDateView(inviteStatusInfo);
						};
					});
		}else {
			setDateView(null);
		}
	}

	/**
	 * 根据dateFlag,userIsPublishCustomer改变界面
	 * 
	 * @param inviteInfo
	 */
	private void setDateView(InviteStatus inviteInfo) {
		// Chooses between status text and buy button from dateFlag and userIsPublishCustomer. Flag
		// "0" shows the text when the value is "0". Flag "1" shows the button when the value is
		// "1". Any other flag shows the button when the value is "0". For example, flag "2" with
		// "0" and a dateOrderFilmId shows a non-clickable have-bought button.
		if (inviteInfo != null) {
			findViewById(R.id.ticket_state_lay).setVisibility(View.VISIBLE);
			String dateFlag = StringUtil.formatString(inviteInfo
					.getDateFlag());

			if ("0".equals(dateFlag)) {
				if ("0".equals(StringUtil.formatString(inviteInfo
						.getUserIsPublishCustomer()))) {
					buyTicket_textView.setVisibility(View.GONE);
					ticketState_textView.setText(StringUtil.getTickeyStates(
							dateFlag, ticketState_textView, this));

					ticketState_textView.setVisibility(View.VISIBLE);
				} else {
					buyTicket_textView
							.setText(getString(R.string.privatemsg_send_filminfo));
					buyTicket_textView.setVisibility(View.VISIBLE);
					ticketState_textView.setVisibility(View.GONE);
				}
			} else if ("1".equals(dateFlag)) {

				if ("1".equals(StringUtil.formatString(inviteInfo
						.getUserIsPublishCustomer()))) {
					if (!TextUtils.isEmpty(inviteInfo.getDateOrderFilmId())) {
						buyTicket_textView
								.setText(getString(R.string.have_buy));
						buyTicket_textView.setClickable(false);
					}
					buyTicket_textView.setVisibility(View.VISIBLE);
					ticketState_textView.setVisibility(View.GONE);
				} else {
					ticketState_textView.setText(StringUtil.getTickeyStates(
							dateFlag, ticketState_textView, this));
					buyTicket_textView.setVisibility(View.GONE);

					ticketState_textView.setVisibility(View.VISIBLE);
				}
			} else {
				if ("0".equals(StringUtil.formatString(inviteInfo
						.getUserIsPublishCustomer()))) {
					if (!TextUtils.isEmpty(inviteInfo.getDateOrderFilmId())) {
						buyTicket_textView
								.setText(getString(R.string.have_buy));
						buyTicket_textView.setClickable(false);
					}
					buyTicket_textView.setVisibility(View.VISIBLE);
					ticketState_textView.setVisibility(View.GONE);
				} else {
					ticketState_textView.setText(StringUtil.getTickeyStates(
							dateFlag, ticketState_textView, this));
					buyTicket_textView.setVisibility(View.GONE);

					ticketState_textView.setVisibility(View.VISIBLE);
				}
			}

			// The film line names the user as "me" when the invite's userId matches the stored
			// user id; otherwise it uses the date user's alias.
			if (SharedPreferencesUtil.getUserId(this).equals(
					StringUtil.formatString(inviteInfo.getUserId()))) {
				filmName_textView.setText(getString(
						R.string.privatemessage_name,
						getString(R.string.privatemsg_me),
						StringUtil.formatString(inviteInfo.getFilmName())));
			} else {
				filmName_textView.setText(getString(
						R.string.privatemessage_name,
						StringUtil.formatString(inviteInfo.getDateUserAlias()),
						StringUtil.formatString(inviteInfo.getFilmName())));
			}
			// Keeps the soft keyboard hidden whenever the ticket bar is shown.
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		} else {
			findViewById(R.id.ticket_state_lay).setVisibility(View.GONE);
		}
	}

	/**
	 * 启动聊天界面
	 */
	public static void start(Context context, int type, ImUserInfo messageInfo) {
		// Always tags the launch as "immessage", which sends the title button to the dating wall
		// path.
		Intent intent = new Intent(context, SpiderChatActivity.class);
		intent.putExtra("messageInfo", messageInfo);
		intent.putExtra("index", type);
		intent.putExtra("fromWhich","immessage");
		context.startActivity(intent);
	}

	@Override
	public String getPage() {
		return TAG;
	}

	/**
	 * 订单信息广播
	 */
	public class OrderInfoBrocast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Acts only when an order JSON is stored. The button is then relabelled and disabled,
			// even if the order carries no seat info.
			if ("com.welratec.film.im.orderinfo".equals(intent.getAction())) {
				// 发送订单数据
				String orderInfoJson = SharedPreferencesUtil
						.getOrderInfo(SpiderChatActivity.this);

				if (!TextUtils.isEmpty(orderInfoJson)) {
					buyTicket_textView
							.setText(getString(R.string.privatemsg_have_buy));
					buyTicket_textView.setEnabled(false);
					OrderInfo orderInfo = (OrderInfo) JSONUtil.getJSONTOT(
							orderInfoJson, OrderInfo.class);
					if (null != orderInfo) {
						String seatinfo = orderInfo.getSeatinfo();
						if (!TextUtils.isEmpty(seatinfo)) {
							String orderStr = "";
							try {
								// Seats are counted after turning "|" into ",", so "A1|A2" counts
								// 2. The show date and seat text display "|" as two spaces.
								String[] seats = seatinfo.replace("|", ",")
										.split(",");
								orderStr = getString(
										R.string.privatemsg_had_buy,
										getString(R.string.privatemsg_me), StringUtil
												.formatString(orderInfo
														.getFilmName()), seats.length,
										StringUtil.formatString(
												orderInfo.getShowDate())
												.replace("|", "  "),
										StringUtil.formatString(orderInfo
														.getCinemaName()),
										""+ StringUtil.formatString(seatinfo).replace(
														"|", "  "));
							} catch (Exception e) {
								SpiderLogger.getLogger().e(TAG, e.toString());
							}
							// If formatting throws, orderStr stays empty and sendMessage only
							// shows its empty-message toast; the date-state broadcast is still
							// sent.
							sendMessage(orderStr);
							sendBroadFilmCast();
						}
					}
				}
			}
		}

	}

	public class SpiderChatConnectionListener implements EMConnectionListener {

		@Override
		public void onConnected() {
		}

		@Override
		public void onDisconnected(final int error) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Only -1014 acts: it clears the stored login flag, which blocks sending, and
					// opens the relogin dialog. -1023 and all other codes are ignored.
					if (error == -1023) {
					} else if (error == -1014) {
						SharedPreferencesUtil.saveImLoginStatus(
								SpiderChatActivity.this, false);
						loginout();
					}
				}
			});
		}
	}

	/**
	 * 实时监听事件
	 */
	@Override
	public void onEvent(EMNotifierEvent event) {
		switch (event.getEvent()) {
		case EventNewMessage: // 普通消息
		{
			// Only single-chat messages from the current partner trigger a refresh; for other chat
			// types username stays null.
			EMMessage message = (EMMessage) event.getData();

			String username = null;
			// 单聊消息
			if (message.getChatType() == EMMessage.ChatType.Chat) {
				username = message.getFrom();
			}

			// 如果是当前会话的消息，刷新聊天页面
			if (username != null && username.equals(getToChatUsername())) {
				refreshUIWithNewMessage();
			}
			break;
		}

		default:
			break;
		}
	}

	/**
	 * 刷新聊天消息
	 */
	private void refreshUIWithNewMessage() {
		// The adapter is null until setData runs after a successful login, so events before that
		// are dropped.
		if (adapter == null) {
			return;
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adapter.refreshSelectLast();
			}
		});
	}

}
