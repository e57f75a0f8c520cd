/*
 * Resolves event-name strings to enum values through a static map filled once when the class
 * loads. Only the four EventPage names and the error event name are registered. getEvent therefore
 * returns null for every other name, such as the sort or order event names.
 */
package com.welratec.film.tracker.event;

import java.util.HashMap;
import java.util.Map;

/**
 * @类描述:事件类型定义Enum
 */
public enum EventType {
    PAGESTART, ONRESUME, ONPAUSE, PAGEEND, SORT, FILT, PAGE, CART, ORDER, DATEFILM, ERROR;
    static Map<String, EventType> eventMap = new HashMap<String, EventType>();

    static {
        //保持与友盟事件一致
        eventMap.put(EventPage.PAGE_START, PAGESTART);
        eventMap.put(EventPage.PAGE_END, PAGEEND);
        eventMap.put(EventPage.PAUSE, ONPAUSE);
        eventMap.put(EventPage.RESUME, ONRESUME);
        //自定义事件
        eventMap.put(EventError.EVENT_NAME, ERROR);
    }

    //按事件名返回事件类型，未登记的返回null
    public static EventType getEvent(String event) {
        // The match is exact and case-sensitive: onPageStart gives PAGESTART while onpagestart
        // gives null. A null name also returns null.
        return eventMap.get(event);
    }

}
