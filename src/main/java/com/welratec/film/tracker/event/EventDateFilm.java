/*
 * String constants for the date-film event name and its join and issue actions, plus the TBD
 * value.
 */
package com.welratec.film.tracker.event;

import java.io.Serializable;

/**
 * @类描述:相约选片相关事件
 */
public class EventDateFilm implements Serializable{
    public static final String EVENT_NAME = "dateFilm";
    public static final String JOIN =  "joinDateFilm";
    public static final String TBD =  "TBD";
    public static final String ISSUE =  "issueDateFilm";
}
