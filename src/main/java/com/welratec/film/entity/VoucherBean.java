/*
 * Holds pay, retainCount and usedCount as strings, set and read through plain accessors with no
 * checks. The counts are text, so callers must parse them before comparing or adding them.
 */
package com.welratec.film.entity;

public class VoucherBean extends BaseEntity {
    private String pay;
    private String retainCount;
    private String usedCount;

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getRetainCount() {
        return retainCount;
    }

    public void setRetainCount(String retainCount) {
        this.retainCount = retainCount;
    }

    public String getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(String usedCount) {
        this.usedCount = usedCount;
    }
}
