/*
 * Error event name and its crash and stackTrace keys; EventType maps this event name to ERROR.
 */
package com.welratec.film.tracker.event;

import java.io.Serializable;

/**
 * @类描述:错误信息相关事件
 */
public class EventError implements Serializable{
    public static final String EVENT_NAME = "error";
    public static final String CRASH = "crash";
    public static final String STACKTRACE = "stackTrace";
}
