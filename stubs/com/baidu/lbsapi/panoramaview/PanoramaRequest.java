// Stand-in for the Baidu panorama SDK's PanoramaRequest: asks the street-view qsdata service (reached
// through the JVM's http.proxyHost/Port) for the pano id at a point. Blocking call.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.util.Log;

import com.baidu.lbsapi.model.BaiduPanoData;
import com.street.app.util.CoordinateConverter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class PanoramaRequest {
    private static final PanoramaRequest INSTANCE = new PanoramaRequest();

    public static PanoramaRequest getInstance(Context context) { return INSTANCE; }

    public BaiduPanoData getPanoramaInfoByLatLon(double lng, double lat) {
        Map<String, Double> p = CoordinateConverter.convert(lng, lat);
        String pid = null;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(String.format("http://sv.map.baidu.com/?qt=qsdata&x=%s&y=%s&action=1",
                    p.get("x").intValue(), p.get("y").intValue())).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            try (InputStream in = c.getInputStream()) {
                JSONArray content = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).optJSONArray("content");
                if (content != null && content.length() > 0) pid = content.getJSONObject(0).optString("ID", null);
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            Log.w("PanoramaRequest", "no pano: " + e);
        }
        return new BaiduPanoData(pid);
    }
}
