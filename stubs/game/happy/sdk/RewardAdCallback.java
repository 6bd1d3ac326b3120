// Stand-in for the ad SDK's rewarded video callback.
package game.happy.sdk;

public interface RewardAdCallback {
    void onRewardSuccess();

    void onRewardFailed(String msg);

    void onRewardCancel();
}
