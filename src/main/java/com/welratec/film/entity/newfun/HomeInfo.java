/*
 * Wraps the home page data, a HomeEntraData, in a BaseEntity subclass through one unchecked getter
 * and setter pair.
 */
package com.welratec.film.entity.newfun;

import com.welratec.film.entity.BaseEntity;
import com.welratec.film.entity.HomeEntraData;

public class HomeInfo extends BaseEntity {

    /**
     * 首页数据
     * */
    private HomeEntraData homeInfo;

    public HomeEntraData getHomeInfo() {
        return homeInfo;
    }

    public void setHomeInfo(HomeEntraData homeInfo) {
        this.homeInfo = homeInfo;
    }

}
