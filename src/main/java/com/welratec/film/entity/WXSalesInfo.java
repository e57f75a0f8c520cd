package com.welratec.film.entity;

public class WXSalesInfo extends BaseEntity{
    /**
     * Holds a WxInfoSales object, unlike the String field of the same name in WXShowInfo.
     */
    private WxInfoSales wxmessage;

    public WxInfoSales getWxmessage() {
        return wxmessage;
    }

    public void setWxmessage(WxInfoSales wxmessage) {
        this.wxmessage = wxmessage;
    }
}
