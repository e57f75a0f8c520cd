/*
 * Runs a one-to-one chat screen about a film date: it shows messages stored locally, pulls newer
 * ones from the server, sends typed text, and switches a ticket-buying control based on the date's
 * flags. The MessageInfo extra supplies every id used for requests, database access and display.
 * onCreate reads that extra, builds the views, sets the buy/status bar, starts a background
 * database load that hands its result to the main-thread handler, and registers the order
 * receiver. onResume registers the message receiver and fetches from the server, and onPause
 * undoes that registration. Server fetches, sends and order broadcasts all pass new MsgInfo items
 * to showMessages for display and to saveMessages for storage, while showStatus uses each fetch
 * response to enable or lock the input bar.
 */
package com.welratec.film;

import android.content.BroadcastReceiver;
import android.content.Context;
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
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.welratec.film.adapter.MessageAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.log.LogUtil;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.entity.DatingWallInfo;
import com.welratec.film.entity.DatingWallInfoList;
import com.welratec.film.entity.MessageInfo;
import com.welratec.film.entity.MsgInfo;
import com.welratec.film.entity.OrderInfo;
import com.welratec.film.entity.SendUserInfo;
import com.welratec.film.entity.UserInfo;
import com.welratec.film.entity.UserMsgList;
import com.welratec.film.db.MessageRepository;
import com.welratec.film.util.DateUtil;
import com.welratec.film.util.NetworkUtil;
import com.welratec.film.util.ResponseCallback;
import com.welratec.film.util.UserPrefs;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrivateMessageActivity extends BaseActivity {
    public static final String TAG = "PrivateMessageActivity";

    /**
     * Listens for the order-info action; it stays registered from onCreate to onDestroy, so it
     * also receives broadcasts while the screen is paused.
     */
    private OrderInfoBrocast orderInfoReceiver;
    /**
     * Listens for the chat message action; registered in each onResume and unregistered in each
     * onPause, so it only triggers fetches while the screen is in the foreground.
     */
    private MessageBrocast messageReceiver;

    private TextView ticketStateTv;
    private TextView nameTv;
    private TextView buyTicketTv;
    private TextView limitTv;
    private EditText messageEdit;
    private ImageView sendImage;
    private RelativeLayout limitLayout;

    private ListView msgListView;
    private MessageAdapter adapter;
    private MessageInfo messageInfo;
    private MessageRepository messageRepository;

    /**
     * Backing list given to the adapter; every displayed message is appended here and nothing in
     * this class clears it.
     */
    private List<MsgInfo> msgList = new ArrayList<MsgInfo>();
    /**
     * Hand-off slot: the loader thread stores the database result here just before posting what 1,
     * and the handler reads it on the main thread.
     */
    private List<MsgInfo> loadedMsgList = null;
    /**
     * Text of the first item of the latest non-empty fetch; null until such a fetch, and sent out
     * in onPause.
     */
    private String lastMessage;
    /**
     * Page number for the dating-wall request; nothing in this class changes it from 1.
     */
    private int pageIndex = 1;
    private String nickname = "";
    private String dateApplyId = "";
    private String userId = "";
    private String userHead = "";
    /**
     * Fetch cursor passed to each getUserMessages call, read from preferences per dateApplyId and
     * written back after each non-empty fetch.
     */
    private String lastTime = "";
    /**
     * Position received in the index extra and sent back unchanged in the onPause broadcast.
     */
    private int messageIndex;

    private boolean canSend = true;
    /**
     * Created while the activity is constructed on the main thread, so both cases run there: what
     * 1 displays the database result, what 2 (posted by MessageBrocast one second after a
     * broadcast) fetches from the server again.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showMessages(loadedMsgList);
                    break;
                case 2:
                    fetchMessages();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privatemesage_activity);
        // readIntent must run first because it sets messageInfo, the id strings, the repository
        // and lastTime that updateBuyState, loadMessages and updateUserStatus read; initViews must
        // come before updateBuyState, which writes to the views.
        readIntent();
        initViews();
        bindClickListeners();
        updateBuyState();
        loadMessages();
        // The user status is reported as "1" here and again in onResume. onPause reports "0".
        updateUserStatus("1");
        registerOrderReceiver();
    }

    private void readIntent() {
        try {
            // A missing or wrong-typed extra is caught and leaves messageInfo null; the strings
            // below then fall back to empty.
            messageInfo = (MessageInfo) getIntent().getSerializableExtra("messageInfo");
            messageIndex = getIntent().getIntExtra("index", 0);
        } catch (Exception e) {
            LogUtil.getInstance().d(TAG, e.toString());
        }
        nickname = messageInfo != null ? StringUtil.nullToEmpty(messageInfo.getUserNickname()) : "";
        dateApplyId = messageInfo != null ? StringUtil.nullToEmpty(messageInfo.getDateApplyId()) : "";
        userId = messageInfo != null ? StringUtil.nullToEmpty(messageInfo.getUserId()) : "";
        userHead = messageInfo != null ? StringUtil.nullToEmpty(messageInfo.getUserHead()) : "";

        initTitle(nickname, getString(R.string.privatemsg_date), true);
        messageRepository = MessageRepository.getInstance(this);
        // Restores the fetch cursor saved for this dateApplyId, so the first fetch continues from
        // the last stored time.
        lastTime = UserPrefs.getLastMessageTime(this, dateApplyId);
    }

    private void initViews() {
        ticketStateTv = (TextView) findViewById(R.id.ticket_state_tv);
        nameTv = (TextView) findViewById(R.id.name_tv);
        buyTicketTv = (TextView) findViewById(R.id.buy_ticket_textview);
        limitTv = (TextView) findViewById(R.id.limit_tv);
        messageEdit = (EditText) findViewById(R.id.message_edit);
        sendImage = (ImageView) findViewById(R.id.send_image);
        limitLayout = (RelativeLayout) findViewById(R.id.limit_lay);
        msgListView = (ListView) findViewById(R.id.msg_listview);
    }

    private void bindClickListeners() {
        buyTicketTv.setOnClickListener(this);
        sendImage.setOnClickListener(this);
        findViewById(R.id.back_linearlayout).setOnClickListener(this);
        findViewById(R.id.title_r_tv).setOnClickListener(this);
    }

    private void registerMessageReceiver() {
        // A new receiver instance is made on every onResume; onPause unregisters the one stored
        // here.
        messageReceiver = new MessageBrocast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.welratec.film.im.message");// 注册聊天广播
        registerReceiver(messageReceiver, intentFilter);

    }

    private void registerOrderReceiver() {
        orderInfoReceiver = new OrderInfoBrocast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.welratec.film.im.orderinfo");
        registerReceiver(orderInfoReceiver, intentFilter);
    }

    /**
     * 加载本地消息
     */
    private void loadMessages() {
        final String currentUserId = UserPrefs.getUserId(this);
        // The database query runs on a new thread with the user id captured beforehand; only a
        // non-null result is posted, so a null result leaves the list and adapter untouched.
        new Thread(new Runnable() {

            @Override
            public void run() {
                List<MsgInfo> msgList = messageRepository.queryMessages(dateApplyId, currentUserId);
                if (msgList != null) {
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    // Stored before sending the message, so the handler finds the list when it
                    // processes what 1.
                    loadedMsgList = msgList;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // Hands the view to the tracing hook before the click is handled.
        NBSEventTrace.onClickEvent(v);
        String dateId = "";
        switch (v.getId()) {
            case R.id.title_r_tv:
                // When the extra is "friendship" the title button just closes this screen; any
                // other value, or no extra, looks the date up and opens the friendship screen.
                String fromwhicth = getIntent().getStringExtra("fromwhicth");
                dateId = messageInfo != null ? StringUtil.nullToEmpty(messageInfo.getDateId()) : "";
                if (!TextUtils.isEmpty(fromwhicth)) {
                    if (fromwhicth.equals("friendship")) {
                        finish();
                    } else {
                        openFriendship(dateId);
                    }
                } else {
                    openFriendship(dateId);
                }
                break;
            case R.id.back_linearlayout:
                finish();
                break;

            case R.id.buy_ticket_textview:
                // The order check runs asynchronously; the film-info text below is sent at once
                // without waiting for its result.
                checkOrderState();
                // Date flag "0" with a publisher flag other than "0" is the case where
                // updateBuyState labels this button as send-film-info, so the tap posts a fixed
                // text naming the film.
                if ("0".equals(messageInfo.getDateFlag())) {
                    String userIsPublishCustomer = StringUtil.nullToEmpty(messageInfo.getUserIsPublishCustomer());
                    if (!"0".equals(userIsPublishCustomer)) {
                        String sendMessage = "我已经购买了  " + StringUtil.nullToEmpty(messageInfo.getFilmName());
                        sendMessage(sendMessage);
                    }
                }
                break;
            case R.id.send_image:
                // canSend blocks repeated taps while a request is in flight. It becomes true again
                // when the text is empty, when there is no network, or when the request completes.
                if (canSend) {
                    canSend = false;
                    String message = messageEdit.getText().toString();
                    if (TextUtils.isEmpty(message)) {
                        ToastUtil.show(this, getString(R.string.privatemsg_null), 2000);
                        canSend = true;
                        return;
                    }
                    sendMessage(message);
                }
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    /**
     * Sets the bar above the input from two flags of messageInfo: the date flag picks one of three
     * branches and the publisher flag decides whether the buy button or the state text shows.
     * Example: flag "1" with publisher "1" and a non-empty dateOrderFilmId shows the button as
     * bought and unclickable; flag "1" with publisher "0" hides the button and shows the state
     * text. Nothing happens when messageInfo is null.
     */
    private void updateBuyState() {
        if (messageInfo != null) {
            String dateFlag = StringUtil.nullToEmpty(messageInfo.getDateFlag());
            // Date flag "0": a non-publisher sees the state text, a publisher sees the
            // send-film-info button that onClick handles.
            if ("0".equals(dateFlag)) {
                String userIsPublishCustomer = StringUtil.nullToEmpty(messageInfo.getUserIsPublishCustomer());
                if ("0".equals(userIsPublishCustomer)) {
                    buyTicketTv.setVisibility(View.GONE);
                    String state = StringUtil.getDateStateText(dateFlag, ticketStateTv, this);
                    ticketStateTv.setText(state);
                    ticketStateTv.setVisibility(View.VISIBLE);
                } else {
                    buyTicketTv.setText(getString(R.string.privatemsg_send_filminfo));
                    buyTicketTv.setVisibility(View.VISIBLE);
                    ticketStateTv.setVisibility(View.GONE);
                }

            } else if ("1".equals(dateFlag)) {
                String userIsPublishCustomer = StringUtil.nullToEmpty(messageInfo.getUserIsPublishCustomer());
                if ("1".equals(userIsPublishCustomer)) {
                    //dateOrderFilmId为空表 还未购票
                    if (!TextUtils.isEmpty(messageInfo.getDateOrderFilmId())) {
                        buyTicketTv.setText(getString(R.string.have_buy));
                        buyTicketTv.setClickable(false);
                    }
                    buyTicketTv.setVisibility(View.VISIBLE);
                    ticketStateTv.setVisibility(View.GONE);
                } else {
                    String state = StringUtil.getDateStateText(dateFlag, ticketStateTv, this);
                    ticketStateTv.setText(state);
                    buyTicketTv.setVisibility(View.GONE);
                    ticketStateTv.setVisibility(View.VISIBLE);
                }
            } else {
                // Any other flag, including empty, reverses the "1" branch: here publisher "0"
                // gets the buy button.
                String userIsPublishCustomer = StringUtil.nullToEmpty(messageInfo.getUserIsPublishCustomer());
                if ("0".equals(userIsPublishCustomer)) {

                    //dateOrderFilmId为空表 还未购票
                    if (!TextUtils.isEmpty(messageInfo.getDateOrderFilmId())) {
                        buyTicketTv.setText(getString(R.string.have_buy));
                        buyTicketTv.setClickable(false);
                    }
                    buyTicketTv.setVisibility(View.VISIBLE);
                    ticketStateTv.setVisibility(View.GONE);
                } else {
                    String state = StringUtil.getDateStateText(dateFlag, ticketStateTv, this);
                    ticketStateTv.setText(state);
                    buyTicketTv.setVisibility(View.GONE);
                    ticketStateTv.setVisibility(View.VISIBLE);
                }
            }
            // When the current user's id equals the id in messageInfo, the name line uses the "me"
            // string instead of the date alias.
            if (UserPrefs.getUserId(this).equals(StringUtil.nullToEmpty(messageInfo.getUserId()))) {
                nameTv.setText(getString(R.string.privatemessage_name, this.getString(R.string.privatemsg_me), StringUtil.nullToEmpty(messageInfo.getFilmName())));
            } else {
                nameTv.setText(getString(R.string.privatemessage_name, StringUtil.nullToEmpty(messageInfo.getDateUserAlias()), StringUtil.nullToEmpty(messageInfo.getFilmName())));
            }
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // 输入框不自动弹出
        }
    }

    /**
     * Appends the given items to msgList and shows the whole list. The adapter is created on the
     * first non-empty call with msgList as its list; later calls pass it msgList again and
     * refresh. After each append the list scrolls to the last row, e.g. with 12 items it selects
     * position 11. An empty list changes nothing, not even the scroll position.
     */
    private void showMessages(List<MsgInfo> list) {
        if (!list.isEmpty()) {
            msgList.addAll(list);
            if (adapter == null) {
                adapter = new MessageAdapter(msgList, this);
                adapter.setUserHead(userHead);
                adapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, int which) {
                        Intent intent = new Intent(PrivateMessageActivity.this, UserInfoActivity.class);
                        UserInfo userInfo = null;
                        int user_whitch = 0;
                        // which 0 opens the profile of the user in messageInfo with user_whitch 1;
                        // any other value passes a null userInfo and user_whitch 0.
                        if (which == 0) {
                            userInfo = new UserInfo();
                            String nickName = messageInfo != null ? StringUtil.nullToEmpty(messageInfo.getUserNickname()) : "";
                            String userId = messageInfo != null ? StringUtil.nullToEmpty(messageInfo.getUserId()) : "";
                            userInfo.setNickname(nickName);
                            userInfo.setUserId(userId);
                            user_whitch = 1;
                        }
                        intent.putExtra("isPersonInfo",false);
                        intent.putExtra("userInfo", userInfo);
                        intent.putExtra("user_whitch", user_whitch);
                        startActivity(intent);
                    }
                });
                msgListView.setAdapter(adapter);
            } else {
                adapter.setList(msgList);
                adapter.notifyDataSetChanged();
            }
            int count = msgList.size();
            msgListView.setSelection(count - 1);
        }
    }

    private void broadcastDateState() {
        // Announces a date state change with senddate true; the only caller is the order receiver
        // after it adds its message.
        Intent friendShipIntent = new Intent("com.welratec.film.datestate");
        friendShipIntent.putExtra("senddate", true);
        sendBroadcast(friendShipIntent);
    }

    private void broadcastImState(boolean state) {
        // Broadcasts the im state flag; its only caller passes true.
        Intent _intent = new Intent("com.welratec.film.im.imstate");
        _intent.putExtra("changeState", state);
        sendBroadcast(_intent);
    }

    /**
     * Stores each item on a new background thread under the given date ids and the current user
     * id, which is read before the thread starts.
     */
    private void saveMessages(final List<MsgInfo> list, final String dateId, final String dateApplyId) {
        final String currentUserId = UserPrefs.getUserId(this);
        new Thread(new Runnable() {

            @Override
            public void run() {
                for (MsgInfo msgInfo : list) {
                    messageRepository.saveMessage(msgInfo, dateId, dateApplyId, currentUserId);
                }
            }
        }).start();
    }

    /**
     * Posts the text to the server and, only on HTTP 200 with result "0", clears the input and
     * appends a local copy stamped with the current time, which is also stored. Every exit path,
     * including the offline check and onFailure, sets canSend back to true so the send button
     * works again.
     */
    private void sendMessage(final String message) {
        //判断网络
        boolean isNetConnect = NetworkUtil.isConnected(this);
        if (!isNetConnect) {
            canSend = true;
            ToastUtil.show(this, getString(R.string.no_net), 2000);
            return;
        }

        final String dateId;
        if (messageInfo != null)
            dateId = StringUtil.nullToEmpty(messageInfo.getDateId());
        else
            dateId = "";
        final String userIsPublishCustomer = messageInfo != null ? StringUtil.nullToEmpty(messageInfo.getUserIsPublishCustomer())
                : "";
        final String userId = messageInfo != null ? StringUtil.nullToEmpty(messageInfo.getUserId()) : "";
        MainApplication.getApiClient().sendPrivateMessage(this, userIsPublishCustomer, userId, dateId, dateApplyId, message,
                new ResponseCallback(SendUserInfo.class) {

                    @Override
                    public void onSuccess(int statusCode, Object result) {
                        handleResponse(statusCode, (SendUserInfo) result);
                    }

                    public void handleResponse(int statusCode, SendUserInfo result) {
                        if (HttpURLConnection.HTTP_OK == statusCode) {
                            if (result != null) {
                                if ("0".equals(result.getResult())) {
                                    canSend = true;
                                    messageEdit.setText("");// 发送成功，清空文本框
                                    MsgInfo msginfo = new MsgInfo();
                                    // The local copy takes the date id as its id, the current user
                                    // as sender and the user from messageInfo as receiver.
                                    msginfo.setId(messageInfo != null ? StringUtil.nullToEmpty(messageInfo.getDateId()) : "");
                                    msginfo.setMsg(message);
                                    msginfo.setSendCustomerId(UserPrefs.getUserId(PrivateMessageActivity.this));
                                    msginfo.setReceiverCustomerId(messageInfo != null ? StringUtil.nullToEmpty(messageInfo.getUserId()) : "");
                                    // Millisecond timestamp in the same pattern as the order
                                    // message built in OrderInfoBrocast.
                                    msginfo.setTime(DateUtil.formatCurrentTime("yyyy-MM-dd HH:mm:ss.SSS"));
                                    List<MsgInfo> list = new ArrayList<>();
                                    list.add(msginfo);
                                    showMessages(list);
                                    saveMessages(list, dateId, dateApplyId);
                                } else {

                                    // A result other than "0" shows the server's own message text.
                                    canSend = true;
                                    ToastUtil.show(PrivateMessageActivity.this,
                                            result.getMessage(), 2000);
                                }
                            } else {
                                canSend = true;
                                ToastUtil.show(PrivateMessageActivity.this,
                                        getString(R.string.privatemsg_send_failed), 2000);
                            }
                        } else {
                            canSend = true;
                            ToastUtil.show(PrivateMessageActivity.this,
                                    getString(R.string.privatemsg_send_failed), 2000);
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Throwable error) {
                        canSend = true;
                    }


                });
    }

    /**
     * Looks the date up on the dating wall and, if at least one entry comes back, opens
     * FriendShipActivity for the first entry and closes this screen. A non-200 status or an empty
     * list leaves the user here with no message.
     */
    private void openFriendship(String dateId) {
        double longitude = UserPrefs.getLongitude(this);
        double latitude = UserPrefs.getLatitude(this);
        // When the stored longitude's string form equals this literal, both coordinates are
        // replaced by 0 before the request.
        if ("4.9E-324".equals(String.valueOf(longitude))) {
            longitude = 0;
            latitude = 0;
        }
        MainApplication.getApiClient().getDatingWall(this, dateId, "0", "n", String.valueOf(latitude),
                String.valueOf(longitude), String.valueOf(pageIndex), "",
                new ResponseCallback(DatingWallInfoList.class) {

                    @Override
                    public void onSuccess(int statusCode, Object result) {
                        handleResponse(statusCode, (DatingWallInfoList) result);
                    }

                    public void handleResponse(int statusCode, DatingWallInfoList result) {
                        if (HttpURLConnection.HTTP_OK == statusCode) {
                            if (result != null && !result.getDatingList().isEmpty()) {
                                DatingWallInfo datingWallInfo = result.getDatingList().get(0);
                                // user_whitch is 0 when the date belongs to the current user,
                                // otherwise 1.
                                boolean isSelf = isSelf(datingWallInfo);
                                int user_whitch = 1;
                                if (isSelf) {
                                    user_whitch = 0;
                                }
                                Intent intent = new Intent();
                                intent.setClass(PrivateMessageActivity.this, FriendShipActivity.class);
                                intent.putExtra("data", result.getDatingList().get(0));
                                intent.putExtra("user_whitch", user_whitch);
                                startActivity(intent);
                                // This screen closes after the friendship screen starts, so back
                                // navigation does not return to this chat.
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * 判断是否是自己的约
     */
    private boolean isSelf(DatingWallInfo datingWallInfo) {
        // True only when the stored current user id equals the date's user id; equals returns
        // false when the date's user id is null.
        String userId = UserPrefs.getUserId(this);
        if (userId.equals(datingWallInfo.getUserId())) {
            return true;
        }
        return false;
    }

    /**
     * 点击购票方式，检查订单状态，错误时提示错误信息
     */
    private void checkOrderState() {
        // Asks the server whether ordering is allowed for this date. Only result "0" with a date
        // flag other than "0" opens BuyCinemaActivity, after setting the buy-from-private-message
        // preference that onDestroy clears; with flag "0" the check passes silently, and other
        // results show the server message. Non-200 or null responses do nothing.
        final String dateId = messageInfo != null ? StringUtil.nullToEmpty(messageInfo.getDateId()) : "";
        final String dateApplyId = messageInfo != null ? StringUtil.nullToEmpty(messageInfo.getDateApplyId()) : "";
        MainApplication.getApiClient().checkDateOrder(this, dateId, dateApplyId, new ResponseCallback(BaseEntity.class) {
            @Override
            public void onSuccess(int statusCode, Object result) {
                handleResponse(statusCode, (BaseEntity) result);
            }

            public void handleResponse(int statusCode, BaseEntity result) {
                if (HttpURLConnection.HTTP_OK == statusCode) {
                    if (result != null) {
                        if ("0".equals(result.getResult())) {
                            String orderFlag = messageInfo != null ? StringUtil.nullToEmpty(messageInfo.getDateFlag()) : "";
                            if (!"0".equals(orderFlag)) {
                                UserPrefs.setBuyFromPrivateMessage(PrivateMessageActivity.this,true);
                                Intent intent = new Intent();
                                intent.setClass(PrivateMessageActivity.this,
                                        BuyCinemaActivity.class);
                                intent.putExtra("filmId", messageInfo != null ? StringUtil.nullToEmpty(messageInfo.getFilmId()) : "");
                                intent.putExtra("dateId", messageInfo != null ? StringUtil.nullToEmpty(messageInfo.getDateId()) : "");
                                intent.putExtra("filmName", messageInfo != null ? StringUtil.nullToEmpty(messageInfo.getFilmName()) : "");
                                intent.putExtra("isdating", true);
                                intent.putExtra("isPrivateMessage", true);
                                startActivity(intent);
                            }
                        } else {
                            ToastUtil.show(PrivateMessageActivity.this, result.getMessage(), 2000);
                        }
                    }
                }
            }
        });
    }

    /**
     * 更新约吧用户状态
     */
    private void updateUserStatus(String userstatus) {
        // Reports the status for dateApplyId; the response is only passed to the base callback and
        // does not change this screen.
        MainApplication.getApiClient().updateDateUserStatus(this, dateApplyId, userstatus, new ResponseCallback(
                BaseEntity.class) {
            @Override
            public void onSuccess(int statusCode, Object result) {
                handleResponse(statusCode, (BaseEntity) result);
            }

            public void handleResponse(int statusCode, BaseEntity result) {
                super.onSuccess(statusCode, result);

            }
        });
    }

    /**
     * Each matching broadcast schedules a server fetch one second later through handler what 2.
     * fetchMessages sends this same action through broadcastMessageUpdate after every 200 response
     * with a body, so while the receiver is registered each completed fetch schedules the next one
     * about a second later.
     */
    public class MessageBrocast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.welratec.film.im.message".equals(intent.getAction())) {
                handler.sendEmptyMessageDelayed(2, 1000L);
            }

        }

    }

    /**
     * 获取私信
     */
    private void fetchMessages() {
        // Requests messages for the other user and this dateApplyId, passing lastTime. On result
        // "0" it first applies showStatus, then for a non-empty list stores it, moves lastTime and
        // lastMessage to the first item, reverses the list and appends it, and saves lastTime for
        // this dateApplyId. Example: a list [c, b, a] sets lastTime from c and appends rows a, b,
        // c, leaving c at the bottom.
        final String userId = messageInfo != null ? StringUtil.nullToEmpty(messageInfo.getUserId()) : "";
        final String dateApplyId = messageInfo != null ? StringUtil.nullToEmpty(messageInfo.getDateApplyId()) : "";
        MainApplication.getApiClient().getUserMessages(this, userId, dateApplyId, lastTime,
                new ResponseCallback(UserMsgList.class) {

                    @Override
                    public void onSuccess(int statusCode, Object result) {
                        handleResponse(statusCode, (UserMsgList) result);
                    }

                    public void handleResponse(int statusCode, UserMsgList result) {
                        if (HttpURLConnection.HTTP_OK == statusCode) {
                            if (result != null) {
                                if ("0".equals(result.getResult())) {
                                    try {
                                        showStatus(result);
                                        if (!result.getLastMsgList().getMsgList().isEmpty()) {
                                            List<MsgInfo> list = result.getLastMsgList().getMsgList();
                                            saveMessages(list,
                                                    messageInfo != null ? StringUtil.nullToEmpty(messageInfo.getDateId()) : "", PrivateMessageActivity.this.dateApplyId);
                                            lastTime = list.get(0).getTime();
                                            lastMessage = list.get(0).getMsg();
                                            Collections.reverse(list);
                                            showMessages(list);
                                            UserPrefs.saveLastMessageTime(PrivateMessageActivity.this, lastTime, PrivateMessageActivity.this.dateApplyId);
                                        }
                                    } catch (Exception e) {
                                        // Any exception while handling the list, such as a null
                                        // message list, is only logged; the update broadcast below
                                        // is still sent.
                                        LogUtil.getInstance().d(TAG, e.toString());
                                    }
                                }
                                // Sent for every 200 response with a body, whatever its result
                                // code.
                                broadcastMessageUpdate();
                            }
                        }

                    }
                });
    }

    private void broadcastMessageUpdate() {
        // Uses the action MessageBrocast listens for, so this screen's own receiver also gets it.
        Intent messageIntent = new Intent("com.welratec.film.im.message");
        sendBroadcast(messageIntent);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    /**
     * 根据status 显示不同的界面
     */
    private void showStatus(UserMsgList result) {
        // Maps the status of the response's message list onto the input bar: "0" enables input and
        // hides the limit bar; any other value disables input, shows the limit bar and sets its
        // text. A null response or null list counts as "0". For "1" the fixed not-open text always
        // wins; for "2" to "4" the server's status message is used unless empty, then a default;
        // other values keep the server message as is.
        String status = "";
        String stausMsg = "";
        if (result == null) {
            status = "0";
        } else if (result.getLastMsgList() == null) {
            status = "0";
        } else {
            status = result.getLastMsgList().getStatus();
            stausMsg = StringUtil.nullToEmpty(result.getLastMsgList().getStausMsg());
        }
        //status==0 正常显示正常界面，底部对话框
        if ("0".equals(status)) {
            setInputEnabled(true);
            ((View) findViewById(R.id.send_lay)).setVisibility(View.VISIBLE);

            // Remaining-chat hints apply only when the date flag is not "0", no ticket order id
            // exists, and the publisher flag is "1".
            String orderFlag = messageInfo != null ? StringUtil.nullToEmpty(messageInfo.getDateFlag()) : "";
            if (!"0".equals(orderFlag)) {
                String dateOrderFilmId = messageInfo != null ? StringUtil.nullToEmpty(messageInfo.getDateOrderFilmId()) : "";
                if (TextUtils.isEmpty(dateOrderFilmId)) {
                    //弹出剩余聊天次数
                    String dateContactCount = "";
                    if (result != null && result.getLastMsgList() != null) {
                        dateContactCount = result.getLastMsgList().getDateContactCount();
                        // The remaining count is 3 minus the server count: "0" gives 3 and the
                        // first hint, "1" gives 2 shown in the count hint, and "3" or an
                        // unparsable value gives 0 and the reason hint.
                        int time = getRemainingCount(dateContactCount);

                        String name = messageInfo.getUserIsPublishCustomer();
                        if (name.equals("1")) {
                            if (time == 3) {
                                messageEdit.setHint(getString(R.string.privatemsg_count));
                            } else if (time == 0) {
                                messageEdit.setHint(getString(R.string.privatemsg_reason));
                            } else {
                                messageEdit.setHint(getString(R.string.privatemsg_s, time));
                            }
                        }
                    }
                }
            }
            limitLayout.setVisibility(View.GONE);
        }
        //status==1 约吧未开启，底部框改变
        else if ("1".equals(status)) {
            setInputEnabled(false);
            limitLayout.setVisibility(View.VISIBLE);
            stausMsg = getString(R.string.privatemsg_not_open);
        }
        //status==2 拒绝约吧  底部框改变
        else if ("2".equals(status)) {
            setInputEnabled(false);
            limitLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(stausMsg)) {
                stausMsg = getString(R.string.privatemsg_no);
            }
        }
        //status==3 接待容量已满 底部框改变
        else if ("3".equals(status)) {
            setInputEnabled(false);
            limitLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(stausMsg)) {
                stausMsg = getString(R.string.privatemsg_out);
            }
        }
        //status==4 不宜约吧 底部改变
        else if ("4".equals(status)) {
            setInputEnabled(false);
            limitLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(stausMsg)) {
                stausMsg = getString(R.string.privatemsg_dont);
            }
        } else {
            setInputEnabled(false);
            limitLayout.setVisibility(View.VISIBLE);
        }
        // Set on every path; with status "0" the bar that holds it is hidden.
        limitTv.setText(stausMsg);
        if (result != null && result.getLastMsgList() != null) {
            // dateStatus "y" makes the buy button unclickable. With a non-"0" status both the
            // button and the state text are hidden; otherwise the button shows the bought label
            // when the date flag is not "0", or gets the unselected background when it is.
            String dateStatus = result.getLastMsgList().getDateStatus();
            if ("y".equals(dateStatus)) {
                buyTicketTv.setClickable(false);

                if (!status.equals("0")) {
                    buyTicketTv.setVisibility(View.GONE);
                    ticketStateTv.setVisibility(View.GONE);

                } else {
                    String name = messageInfo.getDateFlag();
                    if (!"0".equals(name)) {
                        buyTicketTv.setVisibility(View.VISIBLE);
                        buyTicketTv.setText(this.getString(R.string.privatemsg_have_buy));
                        ticketStateTv.setVisibility(View.GONE);
                    } else {
                        buyTicketTv.setBackgroundColor(getResources().getColor(R.color.eva_unselect));
                    }

                }
            }
        }
    }

    private void setInputEnabled(boolean enabled) {
        // Switches the send button, the text field and the buy button together; showStatus enables
        // them again only for status "0".
        findViewById(R.id.send_image).setClickable(enabled);
        messageEdit.setEnabled(enabled);
        buyTicketTv.setClickable(enabled);
    }

    /**
     * 获取剩余聊天次数
     */
    private int getRemainingCount(String dateContactCount) {
        // Integer.valueOf throws NumberFormatException for null, empty or non-numeric text, which
        // is swallowed so the count falls to 0; counts above 3 give negatives, e.g. "5" gives -2.
        try {
            int count = Integer.valueOf(dateContactCount);
            return 3 - count;
        } catch (Exception e) {

        }
        return 0;
    }

    @Override
    protected void onPause() {
        // Clears the current-chat preference, unregisters the message receiver so no further
        // delayed fetches are triggered by broadcasts, sends the newest text and row index to
        // listeners, and reports status "0". The unregister expects the receiver that onResume
        // registered.
        UserPrefs.setCurrentChat(this, "");
        unregisterReceiver(messageReceiver);
        broadcastLastMessage();
        updateUserStatus("0");
        super.onPause();
    }


    @Override
    protected void onResume() {
        // The receiver is registered before the fetch, so the broadcast sent when this fetch
        // completes already reaches it and keeps the refresh going.
        registerMessageReceiver();
        updateUserStatus("1");
        fetchMessages();// 进入页面，拉取最新消息
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clears the preference set before opening BuyCinemaActivity and unregisters the order
        // receiver registered in onCreate.
        UserPrefs.setBuyFromPrivateMessage(this,false);
        unregisterReceiver(orderInfoReceiver);
        super.onDestroy();
    }

    private void broadcastLastMessage() {
        // Carries lastMessage, which is null when no fetch returned messages, and the index extra
        // received at start.
        Intent _intent = new Intent("com.welratec.film.im.changelastmessage");
        _intent.putExtra("lastmessage", lastMessage);
        _intent.putExtra("index", messageIndex);
        sendBroadcast(_intent);
    }

    public class OrderInfoBrocast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the order JSON saved in preferences rather than the intent; an empty value
            // does nothing. Otherwise the buy button is set to bought and disabled, and, when the
            // order has seat text, a purchase summary is added as a message from the current user.
            if ("com.welratec.film.im.orderinfo".equals(intent.getAction())) {

                String orderinfo = UserPrefs.getOrderInfo(PrivateMessageActivity.this);
                if (!TextUtils.isEmpty(orderinfo)) {
                    buyTicketTv.setText(getString(R.string.privatemsg_have_buy));
                    buyTicketTv.setEnabled(false);
                    OrderInfo order = JSON.parseObject(orderinfo, OrderInfo.class);

                    if (order != null) {
                        String seatinfo = order.getSeatinfo();
                        if (!TextUtils.isEmpty(seatinfo)) {
                            String replace;
                            String content = "";
                            try {
                                // Seat entries are separated by "|"; after turning those into
                                // commas the split length is the seat count, e.g. "A1|A2" becomes
                                // "A1,A2", giving 2 seats, and the text shows "A1  A2".
                                replace = seatinfo.replace("|", ",");
                                String[] split = replace.split(",");
                                content = getString(R.string.privatemsg_had_buy,
                                        getString(R.string.privatemsg_me),
                                        StringUtil.nullToEmpty(order.getFilmName()), split.length,
                                        StringUtil.nullToEmpty(order.getShowDate()).replace("|", "  "),
                                        StringUtil.nullToEmpty(order.getCinemaName()),
                                        "" + StringUtil.nullToEmpty(seatinfo).replace("|",  "  "));
                            } catch (Exception e) {
                                // If building the text fails, content stays empty and that empty
                                // message is still shown and saved below.
                                LogUtil.getInstance().d(TAG, e.toString());
                            }
                            // The summary is only shown and stored locally; nothing in this
                            // receiver sends it to the server.
                            MsgInfo msgInfo = new MsgInfo();
                            msgInfo.setMsg(content);
                            String userId = UserPrefs.getUserId(PrivateMessageActivity.this);
                            msgInfo.setSendCustomerId(userId);
                            msgInfo.setReceiverCustomerId(PrivateMessageActivity.this.userId);
                            msgInfo.setTime(DateUtil.formatCurrentTime("yyyy-MM-dd HH:mm:ss.SSS"));
                            List<MsgInfo> list = new ArrayList<>();

                            list.add(msgInfo);
                            showMessages(list);
                            try {
                                saveMessages(list, StringUtil.nullToEmpty(messageInfo.getDateId()),
                                        StringUtil.nullToEmpty(messageInfo.getDateApplyId()));
                            }catch (Exception e){
                                LogUtil.getInstance().d(TAG, e.toString());
                            }
                            // After the local message is added, the date state and im state
                            // broadcasts are sent.
                            broadcastDateState();
                            broadcastImState(true);
                        }
                    }

                }
            }

        }

    }
}
