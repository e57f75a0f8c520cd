// Stand-in for Easemob IM's EMChatOptions: the options the code sets. The number of messages loaded is
// how many of a conversation's latest messages are in memory after login (see EMConversation).
package com.easemob.chat;

public class EMChatOptions {

    boolean acceptInvitationAlways = true;
    boolean useRoster;
    int numberOfMessagesLoaded = 20;

    public void setAcceptInvitationAlways(boolean accept) {
        this.acceptInvitationAlways = accept;
    }

    public void setUseRoster(boolean useRoster) {
        this.useRoster = useRoster;
    }

    public void setNumberOfMessagesLoaded(int number) {
        this.numberOfMessagesLoaded = number;
    }
}
