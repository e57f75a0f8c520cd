/*
 * Page and lifecycle event names; EventType maps each one to the enum value that UmengTracker
 * forwards.
 */
package com.welratec.film.tracker.event;

/**
 * @类描述:保持与友盟统计事件一致
 */
public class EventPage {
    public static final String PAGE_START = "onPageStart";
    public static final String PAGE_END = "onPageEnd";
    public static final String RESUME = "onResume";
    public static final String PAUSE = "onPause";
}
