// Stand-in for Easemob IM's EMChat: start-up of the IM service (kept in process, see EMChatManager).
package com.easemob.chat;

import android.content.Context;

public class EMChat {

    private static final EMChat INSTANCE = new EMChat();

    public static EMChat getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void setAppInited() {
    }
}
