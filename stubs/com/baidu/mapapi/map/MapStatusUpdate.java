// Stand-in for Baidu map's MapStatusUpdate: a change to the map status, made by MapStatusUpdateFactory and
// applied by BaiduMap. A null field keeps what the map has.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

    final LatLng target;
    final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
