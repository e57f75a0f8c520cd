// Stand-in for Easemob IM's EMConnectionListener: connection to the IM service made or lost.
package com.easemob;

public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
