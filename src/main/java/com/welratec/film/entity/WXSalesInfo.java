package com.welratec.film.entity;

public class WXSalesInfo extends BaseEntity{
    /**
     * Holds a WxInfo object, unlike the String field of the same name in WXShowInfo.
     */
    private WxInfo wxmessage;

    public WxInfo getWxmessage() {
        return wxmessage;
    }

    public void setWxmessage(WxInfo wxmessage) {
        this.wxmessage = wxmessage;
    }
}
