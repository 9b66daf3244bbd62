// Stand-in for the Baidu panorama SDK's BMapManager: the engine always starts.
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {
    public interface MKGeneralListener { void onGetPermissionState(int error); }

    public BMapManager(Context context) {}

    public boolean init(MKGeneralListener listener) { return true; }
}
