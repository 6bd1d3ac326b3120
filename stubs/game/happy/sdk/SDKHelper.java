// Stand-in for the ad SDK: no ad network here, so a video always fails.
package game.happy.sdk;

public class SDKHelper {
    public static SDKHelper getInstance() {
        return new SDKHelper();
    }

    public void showVideoAd(RewardAdCallback callback) {
        callback.onRewardFailed("no ad network");
    }
}
