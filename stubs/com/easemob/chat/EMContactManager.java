// Stand-in for Easemob IM's EMContactManager: contacts (friends) kept in process. addContact only
// checks the user asked (the request reaches no one in process); EMChatManager.acceptInvitation makes
// the logged-in user and the other user contacts of each other.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMContactManager {

    private static final EMContactManager INSTANCE = new EMContactManager();

    private final Map<String, Set<String>> contacts = new HashMap<String, Set<String>>();
    private EMContactListener contactListener;

    public static EMContactManager getInstance() {
        return INSTANCE;
    }

    public void setContactListener(EMContactListener listener) {
        this.contactListener = listener;
    }

    /** Asks the user to become the logged-in user's contact. */
    public void addContact(String username, String reason) throws EaseMobException {
        String me = EMChatManager.getInstance().currentUser();
        if (username == null || username.equals(me)) {
            throw new EaseMobException("cannot add this user");
        }
    }

    /** The logged-in user's contacts. */
    public synchronized List<String> getContactUserNames() throws EaseMobException {
        return new ArrayList<String>(setOf(contacts, EMChatManager.getInstance().currentUser()));
    }

    /** The user takes the other's friend request (if any): each becomes the other's contact. */
    void accept(String user, String from) throws EaseMobException {
        if (from == null || from.equals(user)) {
            throw new EaseMobException("cannot accept this user");
        }
        synchronized (this) {
            setOf(contacts, user).add(from);
            setOf(contacts, from).add(user);
        }
        EMContactListener listener = contactListener;
        if (listener != null) {
            List<String> added = new ArrayList<String>();
            added.add(from);
            listener.onContactAdded(added);
        }
    }

    private static Set<String> setOf(Map<String, Set<String>> map, String user) {
        Set<String> set = map.get(user);
        if (set == null) {
            set = new LinkedHashSet<String>();
            map.put(user, set);
        }
        return set;
    }
}
