// Stand-in for the Baidu map SDK's MapView: a plain FrameLayout (no tiles drawn) holding a BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) { this(context, null); }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE4EBDD);
    }

    public BaiduMap getMap() { return map; }

    /** The stand-in draws no zoom controls. */
    public void showZoomControls(boolean show) {}

    public void onResume() {}

    public void onPause() {}

    public void onSaveInstanceState(Bundle outState) {}

    public void onDestroy() {}
}
