/*
 * Robolectric tests of JsBridge that check its effects through logs. The stubbed JS bridge and
 * analytics classes log each script or call, so each test invokes a bridge method and compares the
 * messages logged under one tag. A fresh activity is set up before each test, and the static
 * jsBridge it creates is the instance under test. Static mocking replaces SDKHelper only for the
 * duration of one call.
 */
package org.cocos2dx.javascript;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import android.view.View;

import game.happy.sdk.RewardAdCallback;
import game.happy.sdk.SDKHelper;

import java.security.Permission;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.junit.*;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    /**
     * Log tag used by the stubbed evalString, so messages under it are the scripts the bridge sent
     * to JavaScript.
     */
    private static final String JS = "Cocos2dxJavascriptJavaBridge";
    private ActivityController<AppActivity> controller;
    private JsBridge bridge;

    @Before
    public void launch() {
        // setup() runs create, start and resume, so onCreate has assigned jsBridge and gameStatus
        // is 1 when each test starts.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        bridge = AppActivity.jsBridge;
        // Drops entries logged during setup so assertions see only the test's own messages.
        ShadowLog.clear();
    }

    private static List<String> logs(String tag) {
        List<String> out = ShadowLog.getLogsForTag(tag).stream().map(i -> i.msg).collect(Collectors.toList());
        // Clearing after each read lets a test assert several batches in turn without earlier
        // messages leaking in.
        ShadowLog.clear();
        return out;
    }

    private void video(Consumer<RewardAdCallback> answer) {
        // Default answer for every SDKHelper method passes its first argument, the callback, to
        // answer, so showVideoAd fires the chosen outcome synchronously.
        SDKHelper helper = mock(SDKHelper.class, i -> {
            answer.accept(i.getArgument(0));
            return null;
        });
        // The static mock closes when the try block ends, so later videoAD calls reach the stub,
        // whose video always fails.
        try (MockedStatic<SDKHelper> sdk = mockStatic(SDKHelper.class)) {
            sdk.when(SDKHelper::getInstance).thenReturn(helper);
            bridge.videoAD();
        }
    }

    @Test
    public void videoRewardsOrFailsAndResumesAudioOnlyInForeground() {
        video(RewardAdCallback::onRewardSuccess);
        assertEquals(asList("window.androidAdapter.videoSuccess();"), logs(JS));
        // The unmocked stub fails the video, and because the activity is resumed, audio is
        // expected to resume as well.
        bridge.videoAD();
        assertEquals(asList("window.androidAdapter.videoFailed();", "cc.audioEngine.resumeAll();"), logs(JS));
        // After pause gameStatus is 0, so a cancel must produce only videoFailed, with no audio
        // resume.
        controller.pause();
        video(RewardAdCallback::onRewardCancel);
        assertEquals(asList("window.androidAdapter.videoFailed();"), logs(JS));
    }

    @Test
    public void bannerHidesNavigationBar() {
        View decor = controller.get().getWindow().getDecorView();
        bridge.showBanner();
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        // Clearing the flags shows that closeBanner hides the bar by itself rather than relying on
        // showBanner.
        decor.setSystemUiVisibility(0);
        bridge.closeBanner();
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
    }

    @Test
    public void exitGameFinishesAndExitsWithOne() {
        // Turns System.exit into a SecurityException that carries the code, so the test survives
        // and can check it. The empty checkPermission allows the manager to be removed afterwards.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }
            @Override
            public void checkExit(int code) {
                throw new SecurityException("exit " + code);
            }
        });
        try {
            bridge.exitGame();
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 1", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // Exit threw, so the activity must have been finished before System.exit(1) was called.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void analyticsReachTDUtil() {
        bridge.tongji("share");
        bridge.tongjiBeginLevel("3");
        bridge.tongjiCompletedLevel("3");
        bridge.tongjiFailedLevel("4", "timeout");
        // The one-argument overload is expected to pass an empty cause, hence the trailing space
        // in the expected message.
        bridge.tongjiFailedLevel("5");
        assertEquals(asList("event share", "onLevelBegin 3", "onLevelComplete 3", "onLevelFailed 4 cause timeout",
                "onLevelFailed 5 cause "), logs("TDUtil"));
    }

    @Test
    public void payAndAdCalls() {
        bridge.showAD();
        bridge.pay(7);
        assertEquals(asList("JS调Java插屏广告", "支付id7"), logs("qygad_JsBridge"));
        bridge.paySuccess();
        bridge.payFaild();
        assertEquals(asList("GameD.androidSend.buySuccess();", "GameD.androidSend.buyFaild();"), logs(JS));
    }
}
