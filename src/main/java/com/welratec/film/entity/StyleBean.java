/*
 * Holds seven string values under the keys shown, each exposed through a plain getter and setter
 * with no checks; it extends BaseEntity and declares Serializable.
 */
package com.welratec.film.entity;

import java.io.Serializable;

public class StyleBean extends BaseEntity implements Serializable {
    /**
     * By the JavaBeans naming rule, getSBaxi and getSCR341 begin with two capitals and so map to
     * properties SBaxi and SCR341, while getSbinfen and the rest map to names that start with a
     * lower-case s, such as sbinfen; serializers keyed on those names must match.
     */
    private String SBaxi;
    private String SCR341;
    private String Sbinfen;
    private String Sbohe;
    private String Scaihong;
    private String Scansibeilei;
    private String Schufangdianqi;
    public String getSBaxi() {
        return SBaxi;
    }

    public void setSBaxi(String value) {
        this.SBaxi = value;
    }

    public String getSCR341() {
        return SCR341;
    }

    public void setSCR341(String value) {
        this.SCR341 = value;
    }

    public String getSbinfen() {
        return Sbinfen;
    }

    public void setSbinfen(String value) {
        this.Sbinfen = value;
    }

    public String getSbohe() {
        return Sbohe;
    }

    public void setSbohe(String value) {
        this.Sbohe = value;
    }

    public String getScaihong() {
        return Scaihong;
    }

    public void setScaihong(String value) {
        this.Scaihong = value;
    }

    public String getScansibeilei() {
        return Scansibeilei;
    }

    public void setScansibeilei(String value) {
        this.Scansibeilei = value;
    }

    public String getSchufangdianqi() {
        return Schufangdianqi;
    }

    public void setSchufangdianqi(String value) {
        this.Schufangdianqi = value;
    }
}
