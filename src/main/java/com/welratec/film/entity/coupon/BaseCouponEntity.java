/*
 * Serializable Lombok holder pairing a respbase part with a respparam part.
 */
package com.welratec.film.entity.coupon;

import java.io.Serializable;

import lombok.Data;

@Data
public class BaseCouponEntity implements Serializable {
    private RespbaseEntity respbase;
    private RespparamEntity respparam;
}
