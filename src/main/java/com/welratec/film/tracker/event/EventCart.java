/*
 * String constants naming the cart event and its add, delete and clear actions, for reporting cart
 * activity.
 */
package com.welratec.film.tracker.event;

import java.io.Serializable;

/**
 * @类描述:购物车相关事件
 */
public class EventCart implements Serializable{
    public static final String EVENT_NAME = "cart";
    public static final String CART_ADD = "cartAdd";
    public static final String CART_DEL = "cartDel";
    public static final String CART_CLEAR = "cartClear";
}
