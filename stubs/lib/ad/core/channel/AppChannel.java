// Stand-in for the maker's channel settings (lib.ad.core.channel.AppChannel), the one AppChannel of the app.
package lib.ad.core.channel;

import android.content.Context;
import android.net.Uri;

public final class AppChannel {
    /** Panorama hosts whose resources the web view fetches through the app (with CORS headers). */
    private static final String[] PROXY_HOSTS = {"720yun.com", "720static.com"};
    private static volatile Context app;
    private static volatile String channel, product;

    private AppChannel() { }

    public static void init(Context context) { app = context.getApplicationContext(); }

    public static void init(Context context, String channel, String product) {
        init(context);
        AppChannel.channel = channel;
        AppChannel.product = product;
    }

    public static boolean isAdEnabled() { return channel != null && !channel.isEmpty(); }

    public static String getDefaultPoiLabel(Context context) { return "位置"; }

    public static boolean isMapTypeVisible() { return true; }

    /** Label for the product given at init; "" when none. */
    public static String getPoiLabel() { return "MAP_VR".equals(product) ? "全景位置" : ""; }

    public static boolean shouldProxy(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) return false;
        host = host.toLowerCase();
        for (String h : PROXY_HOSTS) if (host.equals(h) || host.endsWith("." + h)) return true;
        return false;
    }
}
