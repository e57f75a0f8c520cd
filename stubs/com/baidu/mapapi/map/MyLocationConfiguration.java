// Stand-in for Baidu map's MyLocationConfiguration: only its LocationMode values are used.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }
}
