// Stand-in for the maker's street-view URL builder (common.app.core.util.UrlGenerator): Google Maps URLs.
package common.app.core.util;

import android.net.Uri;

public final class UrlGenerator {
    private UrlGenerator() { }

    /** Google Maps street-view URL for the panorama panoId (left out when empty) seen from lat,lng. */
    public static String build(double lat, double lng, String panoId) {
        return "https://www.google.com/maps/@?api=1&map_action=pano"
                + (StringUtils.isEmpty(panoId) ? "" : "&pano=" + Uri.encode(panoId))
                + "&viewpoint=" + lat + "," + lng;
    }
}
