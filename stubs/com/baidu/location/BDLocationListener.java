// Stand-in for Baidu location's BDLocationListener: receives the fixes LocationClient (stand-in) delivers.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
