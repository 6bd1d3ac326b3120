/*
 * Connects the game's JavaScript side to Android services and reports results back to the script.
 * Rewarded-video requests go to SDKHelper, and its callback outcomes become script strings
 * evaluated on the GL thread through Cocos2dxJavascriptJavaBridge. Banner requests run their
 * screen work on the UI thread. Analytics calls forward to TDUtil's event and level tracking.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.game.tdutil.TDUtil;

import game.happy.sdk.RewardAdCallback;
import game.happy.sdk.SDKHelper;

import org.cocos2dx.javascript.util.SDKDemoUtils;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class JsBridge {
    private String TAG = "qygad_JsBridge";

    private boolean isX5 = false;

    /**
     * Gates showBanner and starts true.
     */
    private boolean canShowBanner = true;
    private boolean videoIsShowing = false;

    private AppActivity mActivity;

    public JsBridge(AppActivity _activity) {
        isX5 = false;
        mActivity = _activity;
    }

    /**
     * Each ad outcome maps to a single script callback: success goes to videoSuccess, while both
     * failure and cancel go through videoFailed, so the script cannot tell them apart.
     */
    public void videoAD() {
        Log.d(TAG, "js调用java视频广告");
        SDKHelper.getInstance().showVideoAd(new RewardAdCallback() {
            @Override
            public void onRewardSuccess() {
                videoSuccess();
            }

            @Override
            public void onRewardFailed(String msg) {
                videoFailed();
            }

            @Override
            public void onRewardCancel() {
                videoFailed();
            }
        });
    }

    private void videoSuccess() {
        Log.e(TAG, "videosuccess");
        // The script call is queued on the GL thread because the callback may arrive on another
        // thread and evalString runs in the engine's script context.
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.androidAdapter.videoSuccess();");
            }
        });
    }


    private void videoFailed() {
        Log.e(TAG, "videoFailed");
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.androidAdapter.videoFailed();");
                // Audio is resumed only when AppActivity.gameStatus equals 1; any other status
                // leaves audio as it is after the failure callback.
                if (AppActivity.gameStatus == 1) {
                    Cocos2dxJavascriptJavaBridge.evalString("cc.audioEngine.resumeAll();");
                }
            }
        });
    }

    public void showAD() {
        //插屏广告
        Log.d(TAG,"JS调Java插屏广告");
    }
    public void closeBanner() {
        Log.e(TAG,"JS调Java的hideBanner");
        // Hiding the system navigation UI touches views, so it and closeCurBanner run on the UI
        // thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKDemoUtils.hideBottomUIMenu(mActivity);
                closeCurBanner();
            }
        });
    }

    public void showBanner() {
        Log.e(TAG,"JS调Java的Banner广告");
        // When canShowBanner is false, nothing runs beyond the log line.
        if (canShowBanner) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SDKDemoUtils.hideBottomUIMenu(mActivity);
                }
            });
        }
    }

    /**
     * Only logs the product id; paySuccess and payFaild are the methods that notify the script of
     * a purchase result.
     */
    public void pay(int product) {
        Log.d(TAG,"支付id"+product);
    }

    public void paySuccess() {
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("GameD.androidSend.buySuccess();");
            }
        });
    }

    public void payFaild() {
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("GameD.androidSend.buyFaild();");
            }
        });
    }

    public void exitGame() {
        mActivity.finish();
        // Runs right after finish is requested and ends the whole process with status 1.
        System.exit(1);
    }

    public void tongji(String eventName) {
        Log.d(TAG, "JS调Java的统计=====>" + eventName);
        TDUtil.getInstance().event(eventName);
    }

    public void tongjiBeginLevel(String levelID) {
        Log.d(TAG, "onBegin" + levelID);
        TDUtil.getInstance().onLevelBegin(levelID);
    }

    public void tongjiCompletedLevel(String levelID) {
        Log.d(TAG, "onCompleted" + levelID);
        TDUtil.getInstance().onLevelComplete(levelID);
    }

    public void tongjiFailedLevel(String levelID, String cause) {
        Log.d(TAG, "onFailed" + levelID + "cause" + cause);
        TDUtil.getInstance().onLevelFailed(levelID, cause);
    }

    /**
     * Overload for callers with no cause, which passes an empty string to TDUtil.
     */
    public void tongjiFailedLevel(String levelID) {
        TDUtil.getInstance().onLevelFailed(levelID, "");
    }

    void closeCurBanner () {
    }

    private void showInterstitialSuccess() {
    }
}
