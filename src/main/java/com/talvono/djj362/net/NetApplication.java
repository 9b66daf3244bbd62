package com.talvono.djj362.net;

import android.app.Application;

/** Base application: makes the net layer's stores usable from the start. */
public class NetApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        CacheUtils.init(this);
    }
}
