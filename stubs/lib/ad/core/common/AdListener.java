// Stand-in for the ad SDK's AdListener.
package lib.ad.core.common;

public interface AdListener {
    void onAdClose();

    void onAdClick();

    void onAdFailed(String msg);

    void onAdShow();

    void onAdTick(long millis);
}
