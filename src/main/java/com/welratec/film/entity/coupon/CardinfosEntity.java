/*
 * Serializable Lombok data holder for one card record, with getters, setters, equals, hashCode and
 * toString generated.
 */
package com.welratec.film.entity.coupon;

import java.io.Serializable;

import lombok.Data;

/**
 * 用于cardinfo
 */
@Data
public class CardinfosEntity implements Serializable{
    /**
     * Amounts are kept as strings, so this class does no arithmetic or format checking on them.
     */
    private String amount;
    private String useamount;
    /**
     * As a primitive this reads false until set, while the string fields start as null.
     */
    private boolean isfilmcard;
    private String restamount;
    private String producttypedesc;
    private String expiredate;
    private String rangeDescription;

    private String producttype;
    private String cardtypedesc;
    private String cardnumber;
    private String cardtype;
    private String id;
    private String taskid;

    // Explicit get-style accessor; Lombok would otherwise name it isIsfilmcard()
    public boolean getIsfilmcard() {
        return isfilmcard;
    }
}
