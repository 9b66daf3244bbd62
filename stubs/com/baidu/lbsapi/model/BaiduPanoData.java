// Stand-in for the Baidu panorama SDK's BaiduPanoData: the street pano id found at a point, if any.
package com.baidu.lbsapi.model;

public class BaiduPanoData {
    private final String pid;

    public BaiduPanoData(String pid) { this.pid = pid; }

    public boolean hasStreetPano() { return pid != null && !pid.isEmpty(); }

    public String getPid() { return pid; }

    @Override
    public String toString() { return "BaiduPanoData{pid=" + pid + "}"; }
}
