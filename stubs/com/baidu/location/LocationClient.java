// Stand-in for Baidu location's LocationClient: there is no positioning device here. After start() it
// delivers, on the main thread, the fix a setting gives to every registered BDLocationListener:
// system properties stub.location.lat, stub.location.lng, stub.location.city, stub.location.province
// (default: Shanghai). A blank latitude or longitude gives a failed fix (type TypeCriteriaException, no
// address). With a scan span of 1000 ms or more it repeats every span until stop(); below that one fix
// is delivered per start().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String PROP_LAT = "stub.location.lat";
    public static final String PROP_LNG = "stub.location.lng";
    public static final String PROP_CITY = "stub.location.city";
    public static final String PROP_PROVINCE = "stub.location.province";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean delivering;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            boolean repeat = option.scanSpan >= 1000;
            if (!repeat) {
                started = false;
            }
            BDLocation location = currentFix();
            delivering = true;
            try {
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            } finally {
                delivering = false;
            }
            if (started && repeat) {
                handler.removeCallbacks(this);
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        // A listener asking again right after a fix gets the next one a second later.
        handler.postDelayed(deliver, delivering ? 1000 : 0);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    /** The fix the settings describe. */
    static BDLocation currentFix() {
        String lat = System.getProperty(PROP_LAT, "31.230416");
        String lng = System.getProperty(PROP_LNG, "121.473701");
        try {
            double latitude = Double.parseDouble(lat.trim());
            double longitude = Double.parseDouble(lng.trim());
            return new BDLocation(latitude, longitude, 40.0f, BDLocation.TypeNetWorkLocation,
                    System.getProperty(PROP_CITY, "上海市"), System.getProperty(PROP_PROVINCE, "上海市"));
        } catch (NumberFormatException e) {
            return new BDLocation(0, 0, 0f, BDLocation.TypeCriteriaException, null, null);
        }
    }
}
