/*
 * String constants for the order event name and the create, pay, look-up and cancel actions
 * reported under it.
 */
package com.welratec.film.tracker.event;

import java.io.Serializable;

/**
 * @类描述:订单相关事件
 */
public class EventOrder implements Serializable{
    public static final String EVENT_NAME = "order";
    public static final String CREAT = "createOrder";
    public static final String PAY = "payOrder";
    public static final String LOOKUP= "lookUpOrder";
    public static final String CANCEL= "cancelOrder";
}
