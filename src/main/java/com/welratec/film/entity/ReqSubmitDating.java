/*
 * Carries the eight string values of one submit-dating request. They are set together through a
 * single constructor and can then be read or replaced one by one through paired getters and
 * setters. It extends BaseEntity and adds no logic of its own.
 */
package com.welratec.film.entity;

public class ReqSubmitDating extends BaseEntity {
    private String flag;
    private String sflag;
    private String regionName;
    private String dateContentType;
    private String filmId;
    private String note;
    private String dateUserId;
    private String orderId;

    /**
     * Every parameter is a String, so passing two arguments in the wrong order still compiles and
     * silently stores values in the wrong fields; keep call sites in this order. Because this
     * constructor is declared, Java supplies no no-argument one, so every instance needs all eight
     * values up front, though any of them may be null.
     */
    public ReqSubmitDating(String flag, String sflag, String regionName, String dateContentType , String filmId, String note  , String dateUserId,String orderId)
    {
        this.flag = flag;
        this.sflag = sflag;
        this.regionName = regionName;
        this.dateContentType = dateContentType;
        this.filmId = filmId;
        this.note = note;
        this.dateUserId = dateUserId;
        this.orderId = orderId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getSflag() {
        return sflag;
    }

    public void setSflag(String sflag) {
        this.sflag = sflag;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getDateContentType() {
        return dateContentType;
    }

    public void setDateContentType(String dateContentType) {
        this.dateContentType = dateContentType;
    }

    public String getFilmId() {
        return filmId;
    }

    public void setFilmId(String filmId) {
        this.filmId = filmId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getDateUserId() {
        return dateUserId;
    }

    public void setDateUserId(String dateUserId) {
        this.dateUserId = dateUserId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }



}
