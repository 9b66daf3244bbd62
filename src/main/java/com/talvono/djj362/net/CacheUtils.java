/*
 * Persists two JSON values in one private SharedPreferences file: the last logged-in user and the
 * backend's login data, both written and decoded with HttpManager's shared Gson. init must run
 * before any save, since the saves use prefs without a null check, while reads before init fall
 * back to a freshly built object. Payment and feature checks call getLoginData each time, so they
 * reflect the last saved reply.
 */
package com.talvono.djj362.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvono.djj362.net.constants.FeatureEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Keeps the saved user and the backend's login data in SharedPreferences (as JSON). */
public class CacheUtils {
    /**
     * Package-visible so HttpManager.api and SearchAPI can read manifest meta-data through it.
     */
    static Context context;
    private static SharedPreferences prefs;

    public static class UserPassword {
        private String userName, password;

        public String getUserName() { return userName; }
        public String getPassword() { return password; }
    }

    /** What the backend answers at config load / login. */
    public static class LoginData {
        private Map<String, String> configs = new HashMap<>();
        private boolean needPay = true;
        private List<String> features = new ArrayList<>();

        public String getConfig(String key, String def) {
            String v = configs == null ? null : configs.get(key);
            return v == null ? def : v;
        }
    }

    public static void init(Context ctx) {
        // Prefers the application context so a passed-in activity is not held by this static
        // field.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        prefs = context.getSharedPreferences("net_cache", Context.MODE_PRIVATE);
    }

    public static Context getContext() { return context; }

    private static <T> T read(String key, Class<T> type) {
        String json = prefs == null ? null : prefs.getString(key, null);
        T v = json == null ? null : HttpManager.GSON.fromJson(json, type);
        try {
            // A missing key or an uninitialised store yields a no-argument instance, so a
            // LoginData then has needPay true and no features.
            return v != null ? v : type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The saved user; its fields are null when nobody has logged in. */
    public static UserPassword getUserPassword() { return read("user", UserPassword.class); }

    static void saveUser(String name, String pwd) {
        UserPassword u = new UserPassword();
        u.userName = name;
        u.password = pwd;
        // apply writes to disk in the background, but the in-memory prefs already hold the new
        // value for the next read.
        prefs.edit().putString("user", HttpManager.GSON.toJson(u)).apply();
    }

    /** The stored login data; an empty one (payment needed, no feature) before any load. */
    public static LoginData getLoginData() { return read("login", LoginData.class); }

    static void saveLoginData(LoginData d) { prefs.edit().putString("login", HttpManager.GSON.toJson(d)).apply(); }

    public static boolean isNeedPay() { return getLoginData().needPay; }

    public static boolean canUse(FeatureEnum f) {
        List<String> fs = getLoginData().features;
        // The stored JSON may set features to null, hence the check; matching is by enum name, so
        // MAP_VR needs the string "MAP_VR".
        return fs != null && fs.contains(f.name());
    }
}
