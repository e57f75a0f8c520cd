// Stand-in for Easemob IM's EMContactListener: contact (friend) events.
package com.easemob.chat;

import java.util.List;

public interface EMContactListener {

    void onContactAdded(List<String> usernameList);

    void onContactDeleted(List<String> usernameList);

    void onContactInvited(String username, String reason);

    void onContactAgreed(String username);

    void onContactRefused(String username);
}
