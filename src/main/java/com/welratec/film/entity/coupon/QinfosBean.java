/*
 * Holds one set of string, boolean and untyped values plus a nested DetailsBean, filled through
 * setters and read back through getters, and defines value equality over them. equals, hashCode
 * and toString all read through the getters rather than the fields, so a subclass that overrides a
 * getter changes all three together. equals and hashCode cover the same twenty values in the same
 * order, including the public isSubscript flag, which keeps equal beans on equal hash codes.
 * Instances sit as list elements in RespparamEntity and RespparamResult, whose own equality relies
 * on this class.
 */
package com.welratec.film.entity.coupon;

import java.io.Serializable;

public class QinfosBean implements Serializable {
    /**
     * Public and set to true on construction, so a new bean reports true until setSubscript or a
     * direct write changes it; callers can bypass the setter, and both equals and hashCode read
     * this value.
     */
    public boolean isSubscript = true;
    /**
     * Package-private rather than private, so classes in this package can assign it without
     * setDetails; null is allowed and compares equal only to another null.
     */
    DetailsBean details;

    private String effecbegindate;
    private String effecenddate;
    private String discount;
    private String fullamount;
    private boolean isdeductionto;
    private boolean issetcard;
    private String limitusedate;
    private String ptype;
    private String qamount;
    private String qnumber;
    private String payfee;
    private String qstatus;
    private String qtype;
    private String serialno;
    /**
     * This and the next field are typed as Object, so equals and hashCode defer to whatever
     * runtime class is stored; for the bean to serialize, the stored value must itself be
     * serializable.
     */
    private Object setcardamount;
    private Object setcarddesc;
    private String taskid;
    private String moneyInstructions;//卡券使用说明

    /**
     * Keeps equals symmetric with subclasses: equals calls this on the other object, so a subclass
     * that overrides it to accept only its own type makes a.equals(b) and b.equals(a) both false
     * when one side is a plain QinfosBean.
     */
    protected boolean canEqual(Object other) {
        return other instanceof QinfosBean;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true before any getter runs; a null argument fails the
        // instanceof test on the next line and returns false.
        if (o == this) return true;
        if (!(o instanceof QinfosBean)) return false;
        QinfosBean other = (QinfosBean) o;
        // Asks the other object whether it accepts this one, so a subclass with a narrower
        // canEqual refuses the comparison from either side.
        if (!other.canEqual((Object) this)) return false;
        DetailsBean this$details = this.getDetails();
        DetailsBean other$details = other.getDetails();
        // Every reference field uses this null-safe pattern: two nulls match, one null against a
        // value fails, otherwise the field's own equals decides; the first mismatch returns at
        // once, so later getters are not called.
        if (this$details == null ? other$details != null : !this$details.equals(other$details)) return false;
        String this$effecbegindate = this.getEffecbegindate();
        String other$effecbegindate = other.getEffecbegindate();
        if (this$effecbegindate == null ? other$effecbegindate != null : !this$effecbegindate.equals(other$effecbegindate))
            return false;
        String this$effecenddate = this.getEffecenddate();
        String other$effecenddate = other.getEffecenddate();
        if (this$effecenddate == null ? other$effecenddate != null : !this$effecenddate.equals(other$effecenddate))
            return false;
        String this$discount = this.getDiscount();
        String other$discount = other.getDiscount();
        if (this$discount == null ? other$discount != null : !this$discount.equals(other$discount)) return false;
        String this$fullamount = this.getFullamount();
        String other$fullamount = other.getFullamount();
        if (this$fullamount == null ? other$fullamount != null : !this$fullamount.equals(other$fullamount))
            return false;
        // Primitive booleans have no null case and are compared with != directly.
        if (this.isIsdeductionto() != other.isIsdeductionto()) return false;
        if (this.isIssetcard() != other.isIssetcard()) return false;
        String this$limitusedate = this.getLimitusedate();
        String other$limitusedate = other.getLimitusedate();
        if (this$limitusedate == null ? other$limitusedate != null : !this$limitusedate.equals(other$limitusedate))
            return false;
        String this$ptype = this.getPtype();
        String other$ptype = other.getPtype();
        if (this$ptype == null ? other$ptype != null : !this$ptype.equals(other$ptype)) return false;
        String this$qamount = this.getQamount();
        String other$qamount = other.getQamount();
        if (this$qamount == null ? other$qamount != null : !this$qamount.equals(other$qamount)) return false;
        String this$qnumber = this.getQnumber();
        String other$qnumber = other.getQnumber();
        if (this$qnumber == null ? other$qnumber != null : !this$qnumber.equals(other$qnumber)) return false;
        String this$payfee = this.getPayfee();
        String other$payfee = other.getPayfee();
        if (this$payfee == null ? other$payfee != null : !this$payfee.equals(other$payfee)) return false;
        String this$qstatus = this.getQstatus();
        String other$qstatus = other.getQstatus();
        if (this$qstatus == null ? other$qstatus != null : !this$qstatus.equals(other$qstatus)) return false;
        String this$qtype = this.getQtype();
        String other$qtype = other.getQtype();
        if (this$qtype == null ? other$qtype != null : !this$qtype.equals(other$qtype)) return false;
        String this$serialno = this.getSerialno();
        String other$serialno = other.getSerialno();
        if (this$serialno == null ? other$serialno != null : !this$serialno.equals(other$serialno)) return false;
        Object this$setcardamount = this.getSetcardamount();
        Object other$setcardamount = other.getSetcardamount();
        if (this$setcardamount == null ? other$setcardamount != null : !this$setcardamount.equals(other$setcardamount))
            return false;
        Object this$setcarddesc = this.getSetcarddesc();
        Object other$setcarddesc = other.getSetcarddesc();
        if (this$setcarddesc == null ? other$setcarddesc != null : !this$setcarddesc.equals(other$setcarddesc))
            return false;
        String this$taskid = this.getTaskid();
        String other$taskid = other.getTaskid();
        if (this$taskid == null ? other$taskid != null : !this$taskid.equals(other$taskid)) return false;
        String this$moneyInstructions = this.getMoneyInstructions();
        String other$moneyInstructions = other.getMoneyInstructions();

        // This text takes part in equality like the other strings, so two beans that differ only
        // here are unequal.
        if (this$moneyInstructions == null ? other$moneyInstructions != null : !this$moneyInstructions.equals(other$moneyInstructions))
            return false;
        // isSubscript is included, so a bean whose flag was cleared no longer equals an otherwise
        // identical freshly constructed one.
        if (this.isSubscript() != other.isSubscript()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each value into result by multiplying by 59 and adding that value's hash, with 43
        // for null, in the same field order as equals; int overflow wraps silently under Java
        // arithmetic, which still gives equal beans equal codes.
        int PRIME = 59;
        int result = 1;
        DetailsBean $details = this.getDetails();
        // Example: with every reference field null, the first step gives 1 * 59 + 43 = 102 and the
        // next 102 * 59 + 43 = 6061; later terms keep multiplying and the total soon wraps past
        // the int range.
        result = result * PRIME + ($details == null ? 43 : $details.hashCode());
        String $effecbegindate = this.getEffecbegindate();
        result = result * PRIME + ($effecbegindate == null ? 43 : $effecbegindate.hashCode());
        String $effecenddate = this.getEffecenddate();
        result = result * PRIME + ($effecenddate == null ? 43 : $effecenddate.hashCode());
        String $discount = this.getDiscount();
        result = result * PRIME + ($discount == null ? 43 : $discount.hashCode());
        String $fullamount = this.getFullamount();
        result = result * PRIME + ($fullamount == null ? 43 : $fullamount.hashCode());
        // A boolean adds 79 when true and 97 when false.
        result = result * PRIME + (this.isIsdeductionto() ? 79 : 97);
        result = result * PRIME + (this.isIssetcard() ? 79 : 97);
        String $limitusedate = this.getLimitusedate();
        result = result * PRIME + ($limitusedate == null ? 43 : $limitusedate.hashCode());
        String $ptype = this.getPtype();
        result = result * PRIME + ($ptype == null ? 43 : $ptype.hashCode());
        String $qamount = this.getQamount();
        result = result * PRIME + ($qamount == null ? 43 : $qamount.hashCode());
        String $qnumber = this.getQnumber();
        result = result * PRIME + ($qnumber == null ? 43 : $qnumber.hashCode());
        String $payfee = this.getPayfee();
        result = result * PRIME + ($payfee == null ? 43 : $payfee.hashCode());
        String $qstatus = this.getQstatus();
        result = result * PRIME + ($qstatus == null ? 43 : $qstatus.hashCode());
        String $qtype = this.getQtype();
        result = result * PRIME + ($qtype == null ? 43 : $qtype.hashCode());
        String $serialno = this.getSerialno();
        result = result * PRIME + ($serialno == null ? 43 : $serialno.hashCode());
        Object $setcardamount = this.getSetcardamount();
        result = result * PRIME + ($setcardamount == null ? 43 : $setcardamount.hashCode());
        Object $setcarddesc = this.getSetcarddesc();
        result = result * PRIME + ($setcarddesc == null ? 43 : $setcarddesc.hashCode());
        String $taskid = this.getTaskid();
        result = result * PRIME + ($taskid == null ? 43 : $taskid.hashCode());
        String $moneyInstructions = this.getMoneyInstructions();
        result = result * PRIME + ($moneyInstructions == null ? 43 : $moneyInstructions.hashCode());
        // Because every term comes from a mutable field, changing any of them while the bean is a
        // HashSet element or HashMap key changes its hash, and the entry can no longer be found.
        result = result * PRIME + (this.isSubscript() ? 79 : 97);
        return result;
    }

    public String toString() {
        // Prints fields in the same order as equals with isSubscript last; strings are
        // concatenated unquoted, so null shows as the text null and an empty string as nothing
        // before the comma, while details and the two Object fields print through their own
        // toString.
        return "QinfosBean(details=" + this.getDetails() + ", effecbegindate=" + this.getEffecbegindate() + ", effecenddate=" + this.getEffecenddate() + ", discount=" + this.getDiscount() + ", fullamount=" + this.getFullamount() + ", isdeductionto=" + this.isIsdeductionto() + ", issetcard=" + this.isIssetcard() + ", limitusedate=" + this.getLimitusedate() + ", ptype=" + this.getPtype() + ", qamount=" + this.getQamount() + ", qnumber=" + this.getQnumber() + ", payfee=" + this.getPayfee() + ", qstatus=" + this.getQstatus() + ", qtype=" + this.getQtype() + ", serialno=" + this.getSerialno() + ", setcardamount=" + this.getSetcardamount() + ", setcarddesc=" + this.getSetcarddesc() + ", taskid=" + this.getTaskid() + ", moneyInstructions=" + this.getMoneyInstructions() + ", isSubscript=" + this.isSubscript() + ")";
    }

    /**
     * Setters store the given reference as is and getters return it as is; none validates, trims
     * or copies, so a caller holding a mutable value such as details shares it with this bean.
     */
    public void setDetails(DetailsBean details) {
        this.details = details;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEffecbegindate(String effecbegindate) {
        this.effecbegindate = effecbegindate;
    }

    public void setEffecenddate(String effecenddate) {
        this.effecenddate = effecenddate;
    }

    public void setFullamount(String fullamount) {
        this.fullamount = fullamount;
    }

    public void setIsdeductionto(boolean isdeductionto) {
        this.isdeductionto = isdeductionto;
    }

    public void setIssetcard(boolean issetcard) {
        this.issetcard = issetcard;
    }

    public void setLimitusedate(String limitusedate) {
        this.limitusedate = limitusedate;
    }

    public void setMoneyInstructions(String moneyInstructions) {
        this.moneyInstructions = moneyInstructions;
    }

    public void setPayfee(String payfee) {
        this.payfee = payfee;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public void setQamount(String qamount) {
        this.qamount = qamount;
    }

    public void setQnumber(String qnumber) {
        this.qnumber = qnumber;
    }

    public void setQstatus(String qstatus) {
        this.qstatus = qstatus;
    }

    public void setQtype(String qtype) {
        this.qtype = qtype;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public void setSetcardamount(Object setcardamount) {
        this.setcardamount = setcardamount;
    }

    public void setSetcarddesc(Object setcarddesc) {
        this.setcarddesc = setcarddesc;
    }

    /**
     * Writes the same public field that callers can also assign directly; no other state changes.
     */
    public void setSubscript(boolean subscript) {
        isSubscript = subscript;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public DetailsBean getDetails() {
        return this.details;
    }

    public String getEffecbegindate() {
        return this.effecbegindate;
    }

    public String getEffecenddate() {
        return this.effecenddate;
    }

    public String getDiscount() {
        return this.discount;
    }

    public String getFullamount() {
        return this.fullamount;
    }

    public boolean isIsdeductionto() {
        return this.isdeductionto;
    }

    public boolean isIssetcard() {
        return this.issetcard;
    }

    public String getLimitusedate() {
        return this.limitusedate;
    }

    public String getPtype() {
        return this.ptype;
    }

    public String getQamount() {
        return this.qamount;
    }

    public String getQnumber() {
        return this.qnumber;
    }

    public String getPayfee() {
        return this.payfee;
    }

    public String getQstatus() {
        return this.qstatus;
    }

    public String getQtype() {
        return this.qtype;
    }

    public String getSerialno() {
        return this.serialno;
    }

    public Object getSetcardamount() {
        return this.setcardamount;
    }

    public Object getSetcarddesc() {
        return this.setcarddesc;
    }

    public String getTaskid() {
        return this.taskid;
    }

    public String getMoneyInstructions() {
        return this.moneyInstructions;
    }

    public boolean isSubscript() {
        return this.isSubscript;
    }
}
