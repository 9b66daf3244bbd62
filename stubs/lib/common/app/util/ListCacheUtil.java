// Stand-in for the maker's list cache (lib.common.app.util.ListCacheUtil): the one Gson list store in SharedPreferences.
package lib.common.app.util;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public final class ListCacheUtil {
    private static final Gson GSON = new Gson();

    private ListCacheUtil() { }

    private static SPUtils sp() { return SPUtils.getInstance("list_cache"); }

    /** The list saved under key, read as type (e.g. new TypeToken&lt;List&lt;X&gt;&gt;(){}.getType()); null when none was saved. */
    public static <T> List<T> getList(String key, Type type) {
        String json = sp().getString(key, null);
        if (json == null) return null;
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void saveList(String key, List<?> list) {
        if (list == null) sp().remove(key, true);
        else sp().put(key, GSON.toJson(list), true);
    }
}
