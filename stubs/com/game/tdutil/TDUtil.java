// Stand-in for the analytics SDK: no server here, so each call is logged.
package com.game.tdutil;

import android.util.Log;

public class TDUtil {
    private static final String TAG = "TDUtil";

    public static TDUtil getInstance() {
        return new TDUtil();
    }

    public void event(String eventName) {
        Log.d(TAG, "event " + eventName);
    }

    public void onLevelBegin(String levelID) {
        Log.d(TAG, "onLevelBegin " + levelID);
    }

    public void onLevelComplete(String levelID) {
        Log.d(TAG, "onLevelComplete " + levelID);
    }

    public void onLevelFailed(String levelID, String cause) {
        Log.d(TAG, "onLevelFailed " + levelID + " cause " + cause);
    }
}
