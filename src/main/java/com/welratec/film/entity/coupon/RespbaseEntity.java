/*
 * Carries three strings and a boolean status with setters and getters, and gives them value
 * equality: equals and hashCode read the same four values through the getters in the same order,
 * and toString prints them all.
 */
package com.welratec.film.entity.coupon;

import java.io.Serializable;

public class RespbaseEntity implements Serializable{
    private String errormsg;
    private String returncode;
    private String returndesc;
    private boolean status;

    protected boolean canEqual(Object other) {
        return other instanceof RespbaseEntity;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RespbaseEntity)) return false;
        RespbaseEntity other = (RespbaseEntity) o;
        // Defers to the other object's canEqual, so a subclass that narrows it keeps equality
        // symmetric.
        if (!other.canEqual((Object) this)) return false;
        String this$errormsg = this.getErrormsg();
        String other$errormsg = other.getErrormsg();
        // Strings match when both are null or equal by String.equals; the first mismatch returns
        // false without checking the rest.
        if (this$errormsg == null ? other$errormsg != null : !this$errormsg.equals(other$errormsg)) return false;
        String this$returncode = this.getReturncode();
        String other$returncode = other.getReturncode();
        if (this$returncode == null ? other$returncode != null : !this$returncode.equals(other$returncode))
            return false;
        String this$returndesc = this.getReturndesc();
        String other$returndesc = other.getReturndesc();
        if (this$returndesc == null ? other$returndesc != null : !this$returndesc.equals(other$returndesc))
            return false;
        // status is a primitive, so it is compared directly, and a freshly constructed entity has
        // status false.
        if (this.isStatus() != other.isStatus()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: with all three strings null and status false, result goes 1 * 59 + 43 = 102,
        // 102 * 59 + 43 = 6061, 6061 * 59 + 43 = 357642, then 357642 * 59 + 97 = 21100975.
        int PRIME = 59;
        int result = 1;
        String $errormsg = this.getErrormsg();
        result = result * PRIME + ($errormsg == null ? 43 : $errormsg.hashCode());
        String $returncode = this.getReturncode();
        result = result * PRIME + ($returncode == null ? 43 : $returncode.hashCode());
        String $returndesc = this.getReturndesc();
        result = result * PRIME + ($returndesc == null ? 43 : $returndesc.hashCode());
        result = result * PRIME + (this.isStatus() ? 79 : 97);
        return result;
    }

    public String toString() {
        // Null strings print as the text null.
        return "RespbaseEntity(errormsg=" + this.getErrormsg() + ", returncode=" + this.getReturncode() + ", returndesc=" + this.getReturndesc() + ", status=" + this.isStatus() + ")";
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public void setReturndesc(String returndesc) {
        this.returndesc = returndesc;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getErrormsg() {
        return this.errormsg;
    }

    public String getReturncode() {
        return this.returncode;
    }

    public String getReturndesc() {
        return this.returndesc;
    }

    public boolean isStatus() {
        return this.status;
    }
}
