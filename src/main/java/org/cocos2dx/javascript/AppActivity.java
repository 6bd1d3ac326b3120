/*
 * Game activity that builds the shared static JsBridge from itself on creation and records whether
 * it is in the foreground in gameStatus: 1 after resume, 0 after pause.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    public static JsBridge jsBridge;
    public static int gameStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jsBridge = new JsBridge(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        gameStatus = 1;
    }

    @Override
    protected void onPause() {
        super.onPause();
        gameStatus = 0;
    }
}
