/*
 * Paging event name and the keys for its paging type and page number.
 */
package com.welratec.film.tracker.event;

import java.io.Serializable;

/**
 * @类描述:相关分页事件
 */
public class EventTurnPage implements Serializable{
    public static final String EVENT_NAME="turnPage";
    public static final String TURN_PAGE_TYPE="turnPageType";
    public static final String PAGE_NUM="pageNum";
}
