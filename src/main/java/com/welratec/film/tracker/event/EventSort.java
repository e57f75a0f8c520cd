/*
 * Sort event name and the keys for its sort rule and sort type.
 */
package com.welratec.film.tracker.event;

import java.io.Serializable;

/**
 * @类描述:相关排序事件
 */
public class EventSort implements Serializable{
    public static final String EVENT_NAME = "sort";
    public static final String SORT_RULE="sortRule";
    public static final String SORT_TYPE="sortType";
}
