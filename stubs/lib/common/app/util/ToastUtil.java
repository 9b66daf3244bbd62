// Stand-in for the maker's toast helper (lib.common.app.util.ToastUtil).
package lib.common.app.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
    private ToastUtil() { }

    public static void show(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
