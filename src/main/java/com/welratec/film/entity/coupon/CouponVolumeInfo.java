/*
 * Carries the parameters of a coupon count or list query, including query type, detail value, use
 * status, product types, page number and page size. Every value except the count flag is a string.
 */
package com.welratec.film.entity.coupon;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * <p>
 * Description:优惠券张数接口实体类
 * <p>
 */
@Data
public class CouponVolumeInfo implements Serializable {

    /**
     * Product types are given as a list of strings.
     */
    private List<String> ptype;

    /**
     * A separate string field; nothing here keeps it in step with ptype.
     */
    private String ptypes;

    /**0未使用，1已使用*/
    private String qstatus;

    /**1,2,3...根据账户号查询出所有的优惠券列表；11根据具体的优惠券询返回消息查询详情；12手机号码查询；13根据优惠券卡号查询；21未使用优惠券列表查询；22具体的优惠券查询*/
    private String qtype;

    /**qtype为11、12、13、22时为必须字段，qtype使用其它编码时，这个字段可以为空。如果qtype=1,2,21时，这个字段为账户号。*/
    private String qrydetails;

    /**优惠券分页，从0开始,第一页为0*/
    private String page;

    /**优惠券分页，每页显示条数，与page配套使用*/
    private String size;

    /**是否返回满足条件的优惠券张数*/
    private boolean count;

}
