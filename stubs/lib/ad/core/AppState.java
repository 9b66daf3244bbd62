// Stand-in for the ad SDK's AppState: whether the user has given a good rating.
package lib.ad.core;

public class AppState {
    public static boolean isGiveHaoping;
}
