/*
 * Holds a string, a boolean and three lists of QinfosBean, with value equality over all five.
 * equals, hashCode and toString take isbecoll first, before collectid, and its getter is
 * getIsbecoll rather than an is-prefixed one. List comparison and hashing rely on QinfosBean's own
 * equals and hashCode.
 */
package com.welratec.film.entity.coupon;

import java.io.Serializable;
import java.util.List;

public class RespparamResult implements Serializable {
    private String collectid;
    private boolean isbecoll;
    /**
     * The three lists are independent; nothing here stops one bean from appearing in more than one
     * of them or requires any list to be non-null.
     */
    private List<QinfosBean> outOfDate;
    private List<QinfosBean> used;
    private List<QinfosBean> usable;

    protected boolean canEqual(Object other) {
        return other instanceof RespparamResult;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RespparamResult)) return false;
        RespparamResult other = (RespparamResult) o;
        if (!other.canEqual((Object) this)) return false;
        // The boolean is checked first, so two results with different isbecoll fail before any
        // list is compared.
        if (this.getIsbecoll() != other.getIsbecoll()) return false;
        String this$collectid = this.getCollectid();
        String other$collectid = other.getCollectid();
        if (this$collectid == null ? other$collectid != null : !this$collectid.equals(other$collectid)) return false;
        List<QinfosBean> this$outOfDate = this.getOutOfDate();
        List<QinfosBean> other$outOfDate = other.getOutOfDate();
        // List.equals compares sizes and then each QinfosBean pairwise in order, so the same beans
        // in another order are unequal.
        if (this$outOfDate == null ? other$outOfDate != null : !this$outOfDate.equals(other$outOfDate)) return false;
        List<QinfosBean> this$used = this.getUsed();
        List<QinfosBean> other$used = other.getUsed();
        if (this$used == null ? other$used != null : !this$used.equals(other$used)) return false;
        List<QinfosBean> this$usable = this.getUsable();
        List<QinfosBean> other$usable = other.getUsable();
        if (this$usable == null ? other$usable != null : !this$usable.equals(other$usable)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        // Example: with isbecoll false and every reference null, result is 1 * 59 + 97 = 156, then
        // 9247, 545616, 32191387 and finally 32191387 * 59 + 43 = 1899291876.
        int result = 1;
        result = result * PRIME + (this.getIsbecoll() ? 79 : 97);
        String $collectid = this.getCollectid();
        result = result * PRIME + ($collectid == null ? 43 : $collectid.hashCode());
        List<QinfosBean> $outOfDate = this.getOutOfDate();
        result = result * PRIME + ($outOfDate == null ? 43 : $outOfDate.hashCode());
        List<QinfosBean> $used = this.getUsed();
        result = result * PRIME + ($used == null ? 43 : $used.hashCode());
        List<QinfosBean> $usable = this.getUsable();
        result = result * PRIME + ($usable == null ? 43 : $usable.hashCode());
        return result;
    }

    public String toString() {
        return "RespparamResult(isbecoll=" + this.getIsbecoll() + ", collectid=" + this.getCollectid() + ", outOfDate=" + this.getOutOfDate() + ", used=" + this.getUsed() + ", usable=" + this.getUsable() + ")";
    }

    public void setCollectid(String collectid) {
        this.collectid = collectid;
    }

    public void setIsbecoll(boolean isbecoll) {
        this.isbecoll = isbecoll;
    }

    public void setOutOfDate(List<QinfosBean> outOfDate) {
        // Setters store the passed list itself, so later changes the caller makes to that list
        // show up in equals, hashCode and toString here.
        this.outOfDate = outOfDate;
    }

    public void setUsable(List<QinfosBean> usable) {
        this.usable = usable;
    }

    public void setUsed(List<QinfosBean> used) {
        this.used = used;
    }

    public String getCollectid() {
        return this.collectid;
    }

    public List<QinfosBean> getOutOfDate() {
        return this.outOfDate;
    }

    public List<QinfosBean> getUsed() {
        return this.used;
    }

    public List<QinfosBean> getUsable() {
        return this.usable;
    }

    public boolean getIsbecoll() {
        return this.isbecoll;
    }
}
