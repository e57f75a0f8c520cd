/*
 * Holds a list of PayInfoForSales entries together with an isRefresh flag.
 */
package com.welratec.film.entity;

import java.util.List;

public class PayListForSales extends BaseEntity {

    /**
     * The flag is a string rather than a boolean, so it holds whatever value is set.
     */
    private String isRefresh;
    private List<PayInfoForSales> payList;

    public List<PayInfoForSales> getPayList() {
        return payList;
    }

    public void setPayList(List<PayInfoForSales> payList) {
        this.payList = payList;
    }

    public String getIsRefresh() {
        return isRefresh;
    }

    public void setIsRefresh(String isRefresh) {
        this.isRefresh = isRefresh;
    }

}
