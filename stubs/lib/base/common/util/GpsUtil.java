// Stand-in for the maker's GPS helper library (lib.base.common.util.GpsUtil).
package lib.base.common.util;

import android.content.Context;
import android.location.LocationManager;

public final class GpsUtil {
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    private GpsUtil() { }

    public static boolean isGpsOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** Eight sectors of 45°, each centred on its direction: [337.5, 22.5) is 北, [22.5, 67.5) 东北 ... */
    public static String getDirection(float degree) {
        double d = ((degree % 360) + 360) % 360;
        return DIRECTIONS[(int) Math.floor((d + 22.5) / 45) % 8];
    }
}
