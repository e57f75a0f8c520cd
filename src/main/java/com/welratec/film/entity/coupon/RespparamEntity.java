/*
 * Groups two lists, a string, a boolean and a nested RespparamResult, and compares them by value.
 * List fields use List.equals and List.hashCode, which go element by element in order, so equality
 * here depends on the equals of CardinfosEntity and QinfosBean, and the same elements in another
 * order make two entities unequal.
 */
package com.welratec.film.entity.coupon;

import java.io.Serializable;
import java.util.List;

public class RespparamEntity implements Serializable{
    private List<CardinfosEntity> cardinfos;
    private List<QinfosBean> qinfos;
    private String cardtype;
    private boolean iscanbind;
    /**
     * Package-private, unlike the other fields, so classes in this package can assign it directly;
     * it may be null, and equals treats two nulls as matching.
     */
    RespparamResult result;

    protected boolean canEqual(Object other) {
        return other instanceof RespparamEntity;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RespparamEntity)) return false;
        RespparamEntity other = (RespparamEntity) o;
        if (!other.canEqual((Object) this)) return false;
        List<CardinfosEntity> this$cardinfos = this.getCardinfos();
        List<CardinfosEntity> other$cardinfos = other.getCardinfos();
        // A null list and an empty list are not equal here, because the null branch matches only
        // another null.
        if (this$cardinfos == null ? other$cardinfos != null : !this$cardinfos.equals(other$cardinfos)) return false;
        List<QinfosBean> this$qinfos = this.getQinfos();
        List<QinfosBean> other$qinfos = other.getQinfos();
        if (this$qinfos == null ? other$qinfos != null : !this$qinfos.equals(other$qinfos)) return false;
        String this$cardtype = this.getCardtype();
        String other$cardtype = other.getCardtype();
        if (this$cardtype == null ? other$cardtype != null : !this$cardtype.equals(other$cardtype)) return false;
        // The boolean is compared directly; a freshly constructed entity holds false.
        if (this.isIscanbind() != other.isIscanbind()) return false;
        RespparamResult this$result = this.getResult();
        RespparamResult other$result = other.getResult();
        if (this$result == null ? other$result != null : !this$result.equals(other$result)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        // The accumulator is result1, kept apart from the result field, which is read through
        // getResult below; each term multiplies by 59 and adds the value's hash, 43 for null, 79
        // or 97 for iscanbind.
        int result1 = 1;
        List<CardinfosEntity> $cardinfos = this.getCardinfos();
        result1 = result1 * PRIME + ($cardinfos == null ? 43 : $cardinfos.hashCode());
        List<QinfosBean> $qinfos = this.getQinfos();
        result1 = result1 * PRIME + ($qinfos == null ? 43 : $qinfos.hashCode());
        String $cardtype = this.getCardtype();
        result1 = result1 * PRIME + ($cardtype == null ? 43 : $cardtype.hashCode());
        result1 = result1 * PRIME + (this.isIscanbind() ? 79 : 97);
        RespparamResult $result = this.getResult();
        // Hashing result calls RespparamResult.hashCode, which in turn hashes its three QinfosBean
        // lists, so the cost grows with the number of nested beans.
        result1 = result1 * PRIME + ($result == null ? 43 : $result.hashCode());
        return result1;
    }

    public String toString() {
        // Lists and result print through their own toString, so the output includes every
        // contained bean in full.
        return "RespparamEntity(cardinfos=" + this.getCardinfos() + ", qinfos=" + this.getQinfos() + ", cardtype=" + this.getCardtype() + ", iscanbind=" + this.isIscanbind() + ", result=" + this.getResult() + ")";
    }

    /**
     * Setters store the passed list itself, so later changes the caller makes to that list show up
     * here.
     */
    public void setCardinfos(List<CardinfosEntity> cardinfos) {
        this.cardinfos = cardinfos;
    }

    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    public void setIscanbind(boolean iscanbind) {
        this.iscanbind = iscanbind;
    }

    public void setQinfos(List<QinfosBean> qinfos) {
        this.qinfos = qinfos;
    }

    public void setResult(RespparamResult result) {
        this.result = result;
    }

    public List<CardinfosEntity> getCardinfos() {
        return this.cardinfos;
    }

    public List<QinfosBean> getQinfos() {
        return this.qinfos;
    }

    public String getCardtype() {
        return this.cardtype;
    }

    public boolean isIscanbind() {
        return this.iscanbind;
    }

    public RespparamResult getResult() {
        return this.result;
    }
}
