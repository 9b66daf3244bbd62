// Stands in for the maker's Logger: writes to android.util.Log.
package com.base.app.log;

import android.util.Log;

public class Logger {
    public static void log(String msg) { Log.d("Logger", String.valueOf(msg)); }
}
