// Stand-in for the Baidu location SDK's LocationClientOption: keeps the settings the stand-in client uses.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    int scanSpan;
    boolean openGps, needAltitude, needAddress;

    public void setLocationMode(LocationMode mode) {}

    /** The stand-in hands on Android's coordinates as they are. */
    public void setCoorType(String type) {}

    public void setOpenGps(boolean v) { openGps = v; }

    public void setScanSpan(int ms) { scanSpan = ms; }

    public void setIsNeedAltitude(boolean v) { needAltitude = v; }

    public void setIsNeedAddress(boolean v) { needAddress = v; }

    public void setIsNeedLocationDescribe(boolean v) {}

    public void setLocationNotify(boolean v) {}

    public void setNeedDeviceDirect(boolean v) {}
}
