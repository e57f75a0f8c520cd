/*
 * Holds a pay result as two strings, a pay amount and a ptype, with no parsing or checks; both
 * stay null until set.
 */
package com.welratec.film.entity;

public class SalesPayResult extends BaseEntity{
    private String  payamount;
    private String  ptype;

    public String getPayamount() {
        return payamount;
    }

    public void setPayamount(String payamount) {
        this.payamount = payamount;
    }

    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

}
