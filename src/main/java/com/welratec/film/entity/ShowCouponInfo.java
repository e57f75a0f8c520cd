/*
 * Pairs a list of CouponInfo entries with a tips string; the getter returns the stored list
 * itself, and both fields are null until set.
 */
package com.welratec.film.entity;

import java.util.List;

public class ShowCouponInfo extends BaseEntity{

    private List<CouponInfo> couponnouse;
    private String tips;

    public List<CouponInfo> getCouponnouse() {
        return couponnouse;
    }

    public void setCouponnouse(List<CouponInfo> couponnouse) {
        this.couponnouse = couponnouse;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

}
