package com.welratec.film.entity.coupon;

import java.io.Serializable;

import lombok.Data;

/**
 * <p>
 * Description:已过期优惠券接口实体类
 * <p>
 */
@Data
public class CouponOutOfDate implements Serializable {

}
