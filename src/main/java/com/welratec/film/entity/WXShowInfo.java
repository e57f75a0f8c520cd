/*
 * Holds wxmessage as plain text, read and written through one getter-setter pair.
 */
package com.welratec.film.entity;

public class WXShowInfo extends BaseEntity{
    private String wxmessage;

    public String getWxmessage() {
        return wxmessage;
    }

    public void setWxmessage(String wxmessage) {
        this.wxmessage = wxmessage;
    }

}
