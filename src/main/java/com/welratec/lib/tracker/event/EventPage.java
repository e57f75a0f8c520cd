/*
 * Holds the exact, case-sensitive event-name strings that EventType maps to enum values, plus the
 * recommendation ids that BfdTracker passes to BfdAgent's recommend and feedback calls.
 */
package com.welratec.lib.tracker.event;

public class EventPage {

    public static final String PAGE_START = "onPageStart";
    public static final String PAGE_END = "onPageEnd";
    public static final String RESUME = "onResume";
    public static final String PAUSE = "onPause";
    public static final String ON_ADD_USER = "onadduser";

    /**
     * Each id names a recommendation slot: the details id goes with RECOMMEND and
     * FEEDBACK_DETAILS, and the cart id goes with FEEDBACK_CART.
     */
    public static final String PAPER_DETAILS_REC_ID = "YOUR_PAPER_DETAILS_REC_ID";
    public static final String CART_REC_ID = "YOUR_CART_REC_ID";
    public static final String VIEW_RECORDS_REC_ID = "YOUR_VIEW_RECORDS_REC_ID";

    public static final String ONADDCART = "onaddcart";
    public static final String ONRMCART = "onrmcart";
    public static final String ONORDER = "onorder";
    public static final String ONVISIT = "onvisit";
    public static final String ONSEARCH = "onsearch";
    public static final String RECOMMEND = "recoomend";
    public static final String FEEDBACK_DETAILS = "feedbackDetails";
    public static final String FEEDBACK_CART = "feedbackCart";
}
