package com.talvono.djj362.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvono.djj362.bean.event.BaseMessageEvent;
import com.talvono.djj362.bean.event.StreetMessageEvent.DataEvent;
import com.talvono.djj362.net.util.PublicUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** HTTP over HttpURLConnection; replies are handed back as events. */
public class HttpManager {
    public static final Gson GSON = new Gson();
    private static final HttpManager INSTANCE = new HttpManager();

    public static HttpManager getInstance() { return INSTANCE; }

    /** GETs the url (POSTs the JSON body when there is one) and returns the reply's text; fails unless the status is 200. */
    public String request(String url, String jsonBody) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setConnectTimeout(10000);
            c.setReadTimeout(15000);
            if (jsonBody != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream o = c.getOutputStream()) {
                    o.write(jsonBody.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (c.getResponseCode() != 200) throw new IOException("HTTP " + c.getResponseCode() + " " + url);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            try (InputStream in = c.getInputStream()) {
                for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            c.disconnect();
        }
    }

    /** GETs the url in the background, puts the reply's text in event.result and posts the event. */
    public void doGet(String url, BaseMessageEvent event) {
        AppExecutors.runNetworkIO(() -> {
            try {
                event.result = request(url, null);
                event.success = true;
            } catch (Exception e) {
                event.success = false;
            }
            EventBus.getDefault().post(event);
        });
    }

    /** The backend's address for a path, from the manifest meta-data API_BASE_URL. */
    static String api(String path) {
        return PublicUtil.metadata(CacheUtils.context, "API_BASE_URL") + path;
    }

    /**
     * Calls a backend path in the background (POST of body as JSON), decodes the reply as
     * ApiResult of dataType into event.response, then hands the event to cb or, without one, posts it.
     */
    static <T> void call(String path, Object body, Type dataType, DataEvent<T> event, NetManagerInteface cb) {
        AppExecutors.runNetworkIO(() -> {
            try {
                event.result = INSTANCE.request(api(path), GSON.toJson(body == null ? new Object() : body));
                ApiResult<T> r = GSON.fromJson(event.result, TypeToken.getParameterized(ApiResult.class, dataType).getType());
                if (r != null) event.response = r;
                event.success = r != null && r.code == 0;
            } catch (Exception e) {
                event.success = false;
            }
            if (cb != null) cb.netBack(event);
            else EventBus.getDefault().post(event);
        });
    }
}
