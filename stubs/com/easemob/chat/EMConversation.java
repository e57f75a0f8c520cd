// Stand-in for Easemob IM's EMConversation: the messages between the logged-in user and one other user,
// oldest first. All of them are kept (the "history"); the latest ones are "loaded" (in memory), as the
// SDK loads a few per conversation at login and more on request. Unread counts cover the whole history;
// getMessage(int) and markAllMessagesAsRead() mark messages read.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final String userName;
    private final EMConversationType type;
    private final List<EMMessage> history = new ArrayList<EMMessage>();
    /** Index in history of the first loaded message. */
    private int firstLoaded;

    EMConversation(String userName, EMConversationType type) {
        this.userName = userName;
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    /** Adds a message at its time; a message already here (same id) is not added twice. */
    public synchronized void addMessage(EMMessage message) {
        if (message == null || indexOf(message.getMsgId()) >= 0) {
            return;
        }
        int at = history.size();
        while (at > 0 && history.get(at - 1).getMsgTime() > message.getMsgTime()) {
            at--;
        }
        if (at < firstLoaded) {
            firstLoaded++;
        }
        history.add(at, message);
    }

    /** The loaded messages, oldest first (a copy). */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(history.subList(firstLoaded, history.size()));
    }

    /** The loaded message at the index, marked read. */
    public synchronized EMMessage getMessage(int position) {
        EMMessage message = history.get(firstLoaded + position);
        message.unread = false;
        return message;
    }

    /** The number of loaded messages. */
    public synchronized int getMsgCount() {
        return history.size() - firstLoaded;
    }

    /** The number of all messages, loaded or not. */
    public synchronized int getAllMsgCount() {
        return history.size();
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : history) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    public synchronized EMMessage getLastMessage() {
        return history.isEmpty() ? null : history.get(history.size() - 1);
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : history) {
            message.unread = false;
        }
    }

    /**
     * Loads up to pageSize messages older than the one with the given id (with a null id, older than
     * the first loaded one) and returns them, oldest first.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = startMsgId == null ? firstLoaded : indexOf(startMsgId);
        if (end < 0) {
            return Collections.emptyList();
        }
        int start = Math.max(0, end - pageSize);
        firstLoaded = Math.min(firstLoaded, start);
        return new ArrayList<EMMessage>(history.subList(start, end));
    }

    /** Keeps only the latest count messages loaded (as after a login). */
    synchronized void unloadAllButLatest(int count) {
        firstLoaded = Math.max(0, history.size() - Math.max(count, 0));
    }

    private int indexOf(String msgId) {
        for (int i = 0; i < history.size(); i++) {
            if (history.get(i).getMsgId().equals(msgId)) {
                return i;
            }
        }
        return -1;
    }
}
