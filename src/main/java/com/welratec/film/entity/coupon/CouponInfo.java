/*
 * Holds the result of a coupon type query as a nested structure: a list of entries, each grouping
 * info records into three lists by product type, use status and coupon type. Lombok @Data
 * generates the getters, setters, equals, hashCode and toString, and every class here implements
 * Serializable.
 */
package com.welratec.film.entity.coupon;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * <p>
 * Description:优惠券类型信息实体类
 * <p>
 */
@Data
public class CouponInfo implements Serializable {

    /**优惠券询接口查询 出参类型*/
    private List<CouponTypeEntity> coupon;

    /**
     * All three lists share the record type CouponTypeInfo, so each record carries fields for
     * every category, whether or not they are set.
     */
    @Data
    public static class CouponTypeEntity implements Serializable {

        /**productType合并查询优惠券的查询条件*/
        private List<CouponInfo.CouponTypeEntity.CouponTypeInfo> productType;

        /**优惠券状态，是否已经使用*/
        private List<CouponInfo.CouponTypeEntity.CouponTypeInfo> IsUse;

        /**优惠券类型*/
        private List<CouponInfo.CouponTypeEntity.CouponTypeInfo> couponType;

        /**
         * Unlike the other identifiers, productTypeId holds a list of strings rather than a single
         * string.
         */
        @Data
        public static class CouponTypeInfo implements Serializable {
            /**优惠券类型名称*/
            private String couponTypeName ;
            /**优惠券类型编号*/
            private String couponTypeId ;
            /**使用状态名称*/
            private String IsUseName ;
            /**使用状态编号*/
            private String IsUseId ;
            /**优惠券有效或者使用情况的名称*/
            private String productTypeName ;
            /**固定字段*/
            private  List<String> productTypeId ;
        }
    }
}
