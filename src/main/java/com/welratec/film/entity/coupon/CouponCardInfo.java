/*
 * Serializable Lombok holder for a string, two positions, a type and a set of checked integers.
 */
package com.welratec.film.entity.coupon;

import java.io.Serializable;
import java.util.Set;

import lombok.Data;

@Data
public class CouponCardInfo implements Serializable {
    private String ui;
    private int mPos;
    private String mType;
    private Set<Integer> checkedSet;
    private int uiFilmShow;
}
