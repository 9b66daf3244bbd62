// Stand-in for the Baidu map SDK's BitmapDescriptor: names the image resource.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    private final int resId;

    BitmapDescriptor(int resId) { this.resId = resId; }

    public int getResId() { return resId; }
}
