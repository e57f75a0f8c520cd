/*
 * Enumerates event kinds and resolves a name string to one of them through a static map that is
 * built once, when the enum loads.
 */
package com.welratec.lib.tracker.event;

import java.util.HashMap;
import java.util.Map;

public enum EventType {

    //BFD event type
    ONADDUSER, PAGESTART, ONRESUME, ONPAUSE, PAGEEND, SORT, FILT, PAGE, CART, ORDER, DATEFILM, ERROR,
    ONADDCART, ONRMCART, ONORDER, ONVISIT, ONSEARCH, RECOMMEND, FEEDBACK_DETAILS, FEEDBACK_CART;

    /**
     * SORT, FILT, PAGE, CART, ORDER and DATEFILM get no key, so getEvent never returns them. ERROR
     * is keyed by a literal rather than by an EventPage constant.
     */
    static Map<String, EventType> eventMap = new HashMap<>();

    static {
        eventMap.put(EventPage.ON_ADD_USER, ONADDUSER);
        eventMap.put(EventPage.PAGE_START, PAGESTART);
        eventMap.put(EventPage.PAGE_END, PAGEEND);
        eventMap.put(EventPage.PAUSE, ONPAUSE);
        eventMap.put(EventPage.RESUME, ONRESUME);
        eventMap.put("error", ERROR);
        eventMap.put(EventPage.ONADDCART, ONADDCART);
        eventMap.put(EventPage.ONRMCART, ONRMCART);
        eventMap.put(EventPage.ONORDER, ONORDER);
        eventMap.put(EventPage.ONVISIT, ONVISIT);
        eventMap.put(EventPage.ONSEARCH, ONSEARCH);
        eventMap.put(EventPage.RECOMMEND, RECOMMEND);
        eventMap.put(EventPage.FEEDBACK_DETAILS, FEEDBACK_DETAILS);
        eventMap.put(EventPage.FEEDBACK_CART, FEEDBACK_CART);
    }

    /**
     * Returns null for a null or unknown key.
     */
    public static EventType getEvent(String key) {
        return eventMap.get(key);
    }
}
