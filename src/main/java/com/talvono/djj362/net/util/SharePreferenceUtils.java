package com.talvono.djj362.net.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvono.djj362.net.CacheUtils;

/** App settings in SharedPreferences, typed by the value (Boolean, Long, Integer, Float or String). */
public class SharePreferenceUtils {
    private static SharedPreferences prefs() {
        return CacheUtils.getContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /** The stored value of key, of the same type as def; def when nothing is stored. */
    public static Object get(String key, Object def) {
        SharedPreferences p = prefs();
        if (def instanceof Boolean) return p.getBoolean(key, (Boolean) def);
        if (def instanceof Long) return p.getLong(key, (Long) def);
        if (def instanceof Integer) return p.getInt(key, (Integer) def);
        if (def instanceof Float) return p.getFloat(key, (Float) def);
        return p.getString(key, def == null ? null : def.toString());
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor e = prefs().edit();
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Float) e.putFloat(key, (Float) value);
        else e.putString(key, value == null ? null : value.toString());
        e.apply();
    }
}
