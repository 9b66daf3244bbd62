// Stand-in for the ad SDK's AdControl: serves no ad (splash loads fail, banner containers stay empty).
package lib.ad.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import lib.ad.core.common.AdListener;

public class AdControl {
    public void loadSplashAd(Activity activity, ViewGroup container, View skip, AdListener listener) {
        if (listener != null) listener.onAdFailed("no ad");
    }

    public void showBannerAd(ViewGroup container, Activity activity) {}

    public void showBanner(ViewGroup container, Activity activity) {}

    public void showAd(ViewGroup container, Activity activity) {}
}
