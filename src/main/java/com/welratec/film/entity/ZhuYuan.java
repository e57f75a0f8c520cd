/*
 * Holds pay and retain as strings, exposed by plain accessors; the values are neither parsed nor
 * validated here.
 */
package com.welratec.film.entity;

public class ZhuYuan extends BaseEntity {
    private String pay;
    private String retain;

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getRetain() {
        return retain;
    }

    public void setRetain(String retain) {
        this.retain = retain;
    }
}
