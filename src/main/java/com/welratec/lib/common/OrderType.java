/*
 * Integer order status codes, from 0 for all orders through awaiting payment, partly paid, paid,
 * awaiting review and complete to 6 for cancelled.
 */
package com.welratec.lib.common;

public class OrderType {
	/**
	 * 全部
	 */
    public final static int TOTAL = 0;
	/**
	 * 待付款
	 */
    public final static int WAIT_PAY = 1;
	/**
	 * 部分付款
	 */
    public final static int PART_PAY = 2;
	/**
	 * 已付款
	 */
    public final static int HAS_PAY = 3;
	/**
	 * 待评价
	 */
    public final static int WAIT_EVALUATE = 4;
	/**
	 * 完成
	 */
    public final static int COMPLETE = 5;
	/**
	 * 取消
	 */
    public final static int CANCEL = 6;

}
