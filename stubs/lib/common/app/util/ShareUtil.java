// Stand-in for the maker's share helper (lib.common.app.util.ShareUtil): plain ACTION_SEND text chooser.
package lib.common.app.util;

import android.app.Activity;
import android.content.Intent;

import com.talvono.djj362.net.CacheUtils;
import com.talvono.djj362.net.util.PublicUtil;

public final class ShareUtil {
    private ShareUtil() { }

    public static void shareAppDefault(Activity activity) {
        share(activity, "推荐你使用「" + PublicUtil.getAppName(activity) + "」");
    }

    public static void shareAppDownload(Activity activity) {
        share(activity, "推荐你使用「" + PublicUtil.getAppName(activity) + "」，下载地址："
                + CacheUtils.getLoginData().getConfig("app_download_url", ""));
    }

    private static void share(Activity activity, String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, "分享到"));
    }
}
