/*
 * Describes a theatre order query result: an error code and message alongside a list of orders.
 * Each order carries its product, picture, show date, ticket quantity, amount and a status code.
 * The status codes are the string constants "1" to "4" declared here. Because OrderList.status is
 * a String, it is matched against these String values rather than parsed as a number.
 */
package com.welratec.film.entity.newshow;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 剧场订单类
 */
@Data
public class ShowOrderInfo implements Serializable {
    /** 待支付 */
    public static final String SHOW_ORDER_PAY_WAIT = "1";

    /** 支付尾款 */
    public static final String SHOW_ORDER_PAY_RESIDUE = "2";

    /** 已支付 */
    public static final String SHOW_ORDER_PAY_SUCCESS = "3";

    /** 取消 */
    public static final String SHOW_ORDER_PAY_CANCEL = "4";

    private String errCode;

    private String errMsg;

    /**
     * Orders returned with this result, each holding its own status code.
     */
    private List<OrderList> orderList;

    @Data
    public static class OrderList implements Serializable {

        /** 订单Id */
        private String orderId;

        /** 产品名称 */
        private String productName;

        /** 图片 */
        private String picture;

        /** 订单状态
         * 1：待支付
         * 2：支付尾款
         * 3：已支付
         * 4：已取消
         * */
        private String status;

        /** 演出日期 */
        private String showdate;

        /** 票数 */
        private String quantity;

        /** 金额 */
        private String amount;
    }
}
