// Stand-in for Easemob IM's EMEventListener: told of IM events (new messages...).
package com.easemob;

public interface EMEventListener {

    void onEvent(EMNotifierEvent event);
}
