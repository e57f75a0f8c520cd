/*
 * Declares a base class for tracking events; its only member is a private log tag.
 */
package com.welratec.film.tracker;

/**
 * @类描述:跟踪事件基类
 */

public class BaseEvent {
    private static final String TAG = "BaseEvent";

}
