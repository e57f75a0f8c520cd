/*
 * Translates string event names into calls on BfdAgent. Both entry points resolve the name through
 * EventType.getEvent and return silently when it is unknown. The static onBfdEvent covers user,
 * cart, order, search, visit, recommendation and feedback events. The instance onEvent covers page
 * start and end and resume and pause, so each name is acted on by only one of them.
 */
package com.welratec.lib.tracker.event;

import android.content.Context;
import android.util.Log;

import com.brarizo.mobile.BfdAgent;
import com.welratec.lib.tracker.ISpiderTracker;

import java.util.Map;

import org.json.JSONArray;

public class BfdTracker implements ISpiderTracker {

    private Context context;
    public static final String QUERY = "query";
    public static final String ITEMID = "itemId";
    public static final String PRICE = "price";
    public static final String QUANTITY = "quantity";
    public static final String ORDERID = "orderId";
    public static final String TOTAL = "total";

    public BfdTracker(Context context) {
        // Switches BfdAgent into debug mode as a side effect of constructing the tracker.
        BfdAgent.setDebugMode(true);
    }

    /**
     * Enum values that resolve here but are absent from the switch, such as PAGESTART, reach
     * default and do nothing. The cart and order cases send zero amounts and null order fields
     * rather than values from dataMap.
     */
    public static void onBfdEvent(Context context, String eventTypes, String pageName, Map<String, String> dataMap) {
        EventType evTyep = EventType.getEvent(eventTypes);
        // The lookup is an exact, case-sensitive match, so a null or unmapped name ends here.
        if (evTyep == null) { //Others
            return;
        } else {
            switch (evTyep) {
                case ONADDUSER:
                    BfdAgent.onAddUser(context, pageName);
                    break;
                case ONADDCART:
                    BfdAgent.onAddCart(context, pageName, 0.0, 0);
                    break;
                case ONRMCART:
                    BfdAgent.onRmCart(context, pageName);
                    break;
                case ONORDER:
                    BfdAgent.onOrder(context, pageName, null, null, null, 0.0);
                    break;
                case ONSEARCH:
                    BfdAgent.onSearch(context, pageName, false);
                    break;
                case ONVISIT:
                    BfdAgent.onVisit(context, pageName, dataMap);
                    break;
                case RECOMMEND:
                    // The recommendation always uses the paper-details id, whatever pageName is,
                    // and its results are only written to the verbose log.
                    BfdAgent.recommend(context, EventPage.PAPER_DETAILS_REC_ID, dataMap, new BfdAgent.Runnable() {
                        @Override
                        public void run(String algId, JSONArray recommendations) {
                            Log.v("BfdTracker", "recommendations ->: " + "\n" + recommendations.toString());
                        }
                    });
                    break;
                case FEEDBACK_DETAILS:
                    BfdAgent.onFeedback(context, EventPage.PAPER_DETAILS_REC_ID, pageName, dataMap);
                    break;
                // This works like the details feedback but is tagged with the cart recommendation
                // id.
                case FEEDBACK_CART:
                    BfdAgent.onFeedback(context, EventPage.CART_REC_ID, pageName, dataMap);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onEvent(Context context, String pageName, String eventTypes, String pageViewId, Map<String, Object> eventParam) {
        // Only the four lifecycle types are acted on here. Names that onBfdEvent handles fall to
        // default.
        EventType evTyep = EventType.getEvent(eventTypes);
        if (evTyep == null) { //Others
            return;
        } else {
            switch (evTyep) {
                case PAGESTART:
                    BfdAgent.onPageStart(context, pageName);
                    break;
                case PAGEEND:
                    BfdAgent.onPageEnd(context, pageName);
                    break;
                case ONRESUME:
                    BfdAgent.onResume(context);
                    break;
                case ONPAUSE:
                    BfdAgent.onPause(context);
                    break;
                default:
                    break;
            }
        }
    }
}
