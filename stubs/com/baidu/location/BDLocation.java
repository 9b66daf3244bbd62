// Stand-in for the Baidu location SDK's BDLocation.
package com.baidu.location;

public class BDLocation {
    /**
     * Latitude and longitude start at 0 here, where the Baidu SDK gives Double.MIN_VALUE for a
     * missing fix.
     */
    private double latitude, longitude, altitude = Double.MIN_VALUE;
    private float radius;
    private String addrStr;

    public double getLatitude() { return latitude; }

    public void setLatitude(double v) { latitude = v; }

    public double getLongitude() { return longitude; }

    public void setLongitude(double v) { longitude = v; }

    /** Double.MIN_VALUE when there is no altitude. */
    public double getAltitude() { return altitude; }

    public void setAltitude(double v) { altitude = v; }

    public float getRadius() { return radius; }

    public void setRadius(float v) { radius = v; }

    public String getAddrStr() { return addrStr; }

    public void setAddrStr(String v) { addrStr = v; }
}
