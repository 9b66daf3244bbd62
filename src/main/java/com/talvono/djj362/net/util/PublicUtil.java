package com.talvono.djj362.net.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

/** Small app helpers: manifest meta-data, app name and icon, coordinates as text, permissions, keyboard. */
public class PublicUtil {
    /** The application's meta-data value for key as text; "" when absent. */
    public static String metadata(Context context, String key) {
        try {
            Bundle b = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object v = b == null ? null : b.get(key);
            return v == null ? "" : String.valueOf(v);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** The application's icon resource id; 0 when it has none. */
    public static int getIconDrawable(Context context) {
        return context.getApplicationInfo().icon;
    }

    /** Decimal degrees as degrees, minutes and seconds, e.g. 39.9072 -> 39°54'26". */
    public static String latLongitudeTransition(double value) {
        long s = Math.round(Math.abs(value) * 3600);
        return (value < 0 ? "-" : "") + s / 3600 + "°" + s % 3600 / 60 + "'" + s % 60 + "\"";
    }

    public static boolean isAccredit(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void closeKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
