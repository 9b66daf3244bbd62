// Stand-in for the maker's string helper (common.app.core.util.StringUtils).
package common.app.core.util;

public final class StringUtils {
    private StringUtils() { }

    public static boolean isEmpty(CharSequence s) { return s == null || s.length() == 0; }
}
