/*
 * Holds six string values under the keys S10 to S15, each with a plain getter and setter and no
 * checks. It extends BaseEntity and also declares Serializable.
 */
package com.welratec.film.entity;

import java.io.Serializable;

public class SizeBean extends BaseEntity implements Serializable{
    /**
     * By the JavaBeans naming rule, getS10 maps to a property named s10 with a lower-case s, so
     * tools keyed on that name will not match the field name S10.
     */
    private String S10;
    private String S11;
    private String S12;
    private String S13;
    private String S14;
    private String S15;
    public String getS11() {
        return S11;
    }

    public void setS11(String value) {
        this.S11 = value;
    }

    public String getS12() {
        return S12;
    }

    public void setS12(String value) {
        this.S12 = value;
    }

    public String getS13() {
        return S13;
    }

    public void setS13(String value) {
        this.S13 = value;
    }

    public String getS14() {
        return S14;
    }

    public void setS14(String value) {
        this.S14 = value;
    }

    public String getS15() {
        return S15;
    }

    public void setS15(String value) {
        this.S15 = value;
    }

    public String getS10() {
        return S10;
    }

    public void setS10(String value) {
        this.S10 = value;
    }
}
