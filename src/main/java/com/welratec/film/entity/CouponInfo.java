package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 用于优惠详情页对象
 */

public class CouponInfo implements Serializable{
    /**
     * No serialVersionUID is declared, so any change to this class alters the default one and
     * breaks reading copies serialized before.
     */
    private String couponName; // 优惠券名称
    private String couponLogo; // 图片地址
    private String couponNo; // 兑现码
    private String tips; //优惠券简介

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponLogo() {
        return couponLogo;
    }

    public void setCouponLogo(String couponLogo) {
        this.couponLogo = couponLogo;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
