// Stand-in for Baidu location's BDLocation: one position fix (coordinates, accuracy, fix type, city and
// province), as LocationClient (stand-in) hands it to the listeners.
package com.baidu.location;

public class BDLocation {

    /** A fix from GPS. */
    public static final int TypeGpsLocation = 61;
    /** A fix made offline, from data kept on the device. */
    public static final int TypeOffLineLocation = 66;
    /** A fix from the network (cell/Wi-Fi); it carries the address. */
    public static final int TypeNetWorkLocation = 161;
    /** No fix could be made. */
    public static final int TypeCriteriaException = 62;

    private double latitude;
    private double longitude;
    private float radius;
    private int locType;
    private String city;
    private String province;

    public BDLocation() {
    }

    BDLocation(double latitude, double longitude, float radius, int locType, String city, String province) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.locType = locType;
        this.city = city;
        this.province = province;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }
}
