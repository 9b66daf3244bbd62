package com.talvono.djj362.net;

import android.app.Application;

/** Base application of the app; MineApplication sets up the net layer's stores in its onCreate. */
public class NetApplication extends Application {
}
