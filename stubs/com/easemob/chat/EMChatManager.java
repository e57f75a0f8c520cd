// Stand-in for Easemob IM's EMChatManager, a small working IM kept in process (no IM server): login and
// logout, each user's conversations, sending and receiving, unread counts, and listeners.
// - A sent message is stored, as sent, in the sender's conversation with its receiver (setReceipt/setTo),
//   and, as received and unread, in the receiver's conversation with the sender (as the server would hand
//   it to the receiver at their next login).
// - receiveMessage(EMMessage) is what the SDK's receiving side does when a message comes in: it stores the
//   message, unread, in the conversation with its sender and tells the event listeners (EventNewMessage).
// Callbacks run on the calling thread.
package com.easemob.chat;

import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {

    /** The error given to a login without a user name. */
    public static final int ERROR_INVALID_USER_NAME = 101;

    private static final EMChatManager INSTANCE = new EMChatManager();

    private final EMChatOptions options = new EMChatOptions();
    /** Every user's conversations, by user and then by the other user. */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<String, Map<String, EMConversation>>();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
    private final Map<EMEventListener, List<EMNotifierEvent.Event>> eventListeners = new LinkedHashMap<EMEventListener, List<EMNotifierEvent.Event>>();
    private String currentUser;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public EMChatOptions getChatOptions() {
        return options;
    }

    /** Any non-empty user name logs in. */
    public void login(String userName, String password, EMCallBack callback) {
        List<EMConnectionListener> toTell;
        synchronized (this) {
            if (TextUtils.isEmpty(userName)) {
                if (callback != null) {
                    callback.onError(ERROR_INVALID_USER_NAME, "invalid user name");
                }
                return;
            }
            currentUser = userName;
            for (EMConversation conversation : conversationsOf(userName).values()) {
                conversation.unloadAllButLatest(options.numberOfMessagesLoaded);
            }
            toTell = new ArrayList<EMConnectionListener>(connectionListeners);
        }
        for (EMConnectionListener listener : toTell) {
            listener.onConnected();
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized void logout() {
        currentUser = null;
    }

    /** The conversations are all in memory already; loading keeps the latest messages of each. */
    public synchronized void loadAllConversations() {
        for (EMConversation conversation : conversationsOf(currentUser).values()) {
            conversation.unloadAllButLatest(Math.max(conversation.getMsgCount(), options.numberOfMessagesLoaded));
        }
    }

    public EMConversation getConversation(String username) {
        return getConversationByType(username, EMConversation.EMConversationType.Chat);
    }

    /** The logged-in user's conversation with the user, made empty if there is none yet. */
    public synchronized EMConversation getConversationByType(String username, EMConversation.EMConversationType type) {
        return conversationOf(currentUser, username, type);
    }

    /** Unread messages over all of the logged-in user's conversations. */
    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversationsOf(currentUser).values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public void sendMessage(EMMessage message, EMCallBack callback) {
        synchronized (this) {
            if (TextUtils.isEmpty(message.to)) {
                if (callback != null) {
                    callback.onError(ERROR_INVALID_USER_NAME, "no receiver");
                }
                return;
            }
            if (message.from == null) {
                message.from = currentUser;
            }
            message.direct = EMMessage.Direct.SEND;
            message.unread = false;
            conversationOf(currentUser, message.to, EMConversation.EMConversationType.Chat).addMessage(message);
            if (!message.to.equals(message.from)) {
                EMMessage delivered = message.copyAs(EMMessage.Direct.RECEIVE);
                conversationOf(message.to, message.from, EMConversation.EMConversationType.Chat).addMessage(delivered);
            }
        }
        if (callback != null) {
            callback.onProgress(100, null);
            callback.onSuccess();
        }
    }

    /**
     * A message that came in for the logged-in user (or for the user it is addressed to): stored unread in
     * the conversation with its sender; the logged-in user's listeners are told.
     */
    public void receiveMessage(EMMessage message) {
        List<EMEventListener> toTell = new ArrayList<EMEventListener>();
        synchronized (this) {
            message.direct = EMMessage.Direct.RECEIVE;
            message.unread = true;
            if (message.to == null) {
                message.to = currentUser;
            }
            conversationOf(message.to, message.from, EMConversation.EMConversationType.Chat).addMessage(message);
            if (message.to != null && message.to.equals(currentUser)) {
                for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> entry : eventListeners.entrySet()) {
                    if (entry.getValue() == null || entry.getValue().contains(EMNotifierEvent.Event.EventNewMessage)) {
                        toTell.add(entry.getKey());
                    }
                }
            }
        }
        EMNotifierEvent event = new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message);
        for (EMEventListener listener : toTell) {
            listener.onEvent(event);
        }
    }

    /** Puts a message into the store as history, marked read; no listener is told. */
    public synchronized void importMessage(EMMessage message, boolean needUpdateConversation) {
        String owner = message.direct == EMMessage.Direct.RECEIVE ? message.to : message.from;
        if (owner == null) {
            owner = currentUser;
        }
        message.unread = false;
        conversationOf(owner, message.peer(), EMConversation.EMConversationType.Chat).addMessage(message);
    }

    /** The logged-in user takes the user's friend request: each becomes the other's contact. */
    public void acceptInvitation(String username) throws EaseMobException {
        EMContactManager.getInstance().accept(currentUser(), username);
    }

    public synchronized void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public synchronized void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** Tells the listener of every event. */
    public synchronized void registerEventListener(EMEventListener listener) {
        eventListeners.put(listener, null);
    }

    /** Tells the listener of the given events only. */
    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        eventListeners.put(listener, events == null ? null : Arrays.asList(events));
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        eventListeners.remove(listener);
    }

    synchronized String currentUser() throws EaseMobException {
        if (currentUser == null) {
            throw new EaseMobException("not logged in");
        }
        return currentUser;
    }

    private Map<String, EMConversation> conversationsOf(String user) {
        String key = user == null ? "" : user;
        Map<String, EMConversation> map = conversations.get(key);
        if (map == null) {
            map = new LinkedHashMap<String, EMConversation>();
            conversations.put(key, map);
        }
        return map;
    }

    private EMConversation conversationOf(String user, String peer, EMConversation.EMConversationType type) {
        Map<String, EMConversation> map = conversationsOf(user);
        String key = peer == null ? "" : peer;
        EMConversation conversation = map.get(key);
        if (conversation == null) {
            conversation = new EMConversation(key, type);
            map.put(key, conversation);
        }
        return conversation;
    }
}
