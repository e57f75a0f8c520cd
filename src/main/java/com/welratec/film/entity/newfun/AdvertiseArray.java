/*
 * Pairs one HomeBanner, which carries the advertisement picture and link, with a position string,
 * both read and written through plain accessors that store values unchecked.
 */
package com.welratec.film.entity.newfun;

import com.welratec.film.entity.HomeBanner;

import java.io.Serializable;

/**
 * The class is Serializable, so writing an instance with a non-null advertisement also needs
 * HomeBanner to be serializable.
 */
public class AdvertiseArray implements Serializable {

/**
     * 广告图片及链接
     */
    private HomeBanner advertisement;

    /**
     * 广告位置
     */
    private String position;

    public HomeBanner getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(HomeBanner advertisement) {
        this.advertisement = advertisement;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
