/*
 * Runs a place search on a background thread: it builds the request URL from the keyword, region
 * and manifest key, parses the JSON reply into PoiModel objects and posts the given event whether
 * the search worked or not.
 */
package com.talvono.djj362.net;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvono.djj362.bean.PoiModel;
import com.talvono.djj362.bean.event.StreetMessageEvent;
import com.talvono.djj362.net.util.PublicUtil;

import org.greenrobot.eventbus.EventBus;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** Baidu's place search (domestic, or abroad), posted on EventBus as a list of PoiModel. */
public class SearchAPI {
    public static void searchBaiduWorldApi(boolean international, String keyword, String region, StreetMessageEvent.SearchDomesticListMessageEvent event) {
        AppExecutors.runNetworkIO(() -> {
            try {
                String ak = PublicUtil.metadata(CacheUtils.context, "com.baidu.lbsapi.API_KEY");
                // An empty region falls back to a default that depends on the mode; the ak
                // parameter is left out when the manifest has no key.
                String url = "http://api.map.baidu.com/" + (international ? "place_abroad/v1" : "place/v2") + "/search?output=json&query="
                        + URLEncoder.encode(keyword, "UTF-8") + "&region=" + URLEncoder.encode(TextUtils.isEmpty(region) ? (international ? "全球" : "全国") : region, "UTF-8")
                        + (ak.isEmpty() ? "" : "&ak=" + ak);
                // The raw reply goes into event.result before parsing, so it is kept even when
                // parsing fails.
                JsonObject o = JsonParser.parseString(event.result = HttpManager.getInstance().request(url, null)).getAsJsonObject();
                List<PoiModel> list = new ArrayList<>();
                if (o.has("results")) for (JsonElement e : o.getAsJsonArray("results")) {
                    JsonObject r = e.getAsJsonObject();
                    PoiModel p = new PoiModel();
                    // A result without a name throws and fails the whole search; address defaults
                    // to empty, and coordinates stay at zero without a location.
                    p.setName(r.get("name").getAsString());
                    p.setAddress(r.has("address") ? r.get("address").getAsString() : "");
                    if (r.has("location")) {
                        p.setLatitude(r.getAsJsonObject("location").get("lat").getAsDouble());
                        p.setLongitude(r.getAsJsonObject("location").get("lng").getAsDouble());
                    }
                    p.setWorld(international);
                    list.add(p);
                }
                event.response.data = list;
                // The list is stored even when status is non-zero, but success is then false;
                // event.response must already exist, or the assignment throws into the catch
                // below.
                event.success = o.get("status").getAsInt() == 0;
            } catch (Exception e) {
                event.success = false;
            }
            EventBus.getDefault().post(event);
        });
    }
}
