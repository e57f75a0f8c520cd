/*
 * Names the filt event and the key for its filter condition.
 */
package com.welratec.film.tracker.event;

import java.io.Serializable;

/**
 * @类描述:相关筛选事件
 */
public class EventFilt implements Serializable{
    public static final String EVENT_NAME = "filt";
    public static final String FILT_CONDITION="filtCondition";
}
