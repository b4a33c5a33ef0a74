/*
 * Robolectric tests that build a fresh AppActivity before each test and check its start-up wiring,
 * logging, thread helpers and ad cycle against the stubbed engine and ad SDK. Ad callbacks are
 * checked through the log lines ShadowLog captures, because AppActivity only logs them.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Scans every captured log item under tag for a message containing text; WXpaySDKTest reuses
     * it.
     */
    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startInitsSysUtilAndLoadsAnAd() {
        assertSame(activity, SysUtil.getActivity());
        assertSame(activity, SysUtil.getContext());
        // With the non-empty AD_UNIT_ID the stub InterstitialAd loads at once, so an ad is
        // expected ready right after setup.
        assertTrue(GoogleDexUtil.isLoad());
    }

    @Test
    public void androidLogLogsUnderMyLogTag() {
        SysUtil.AndroidLog("some text");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(MyLog.TAG);
        ShadowLog.LogItem item = logs.get(logs.size() - 1);
        assertEquals("some text", item.msg);
        assertEquals(Log.INFO, item.type);
    }

    @Test
    public void runnablesRunOnUiAndGLThreads() {
        final boolean[] ran = new boolean[2];
        SysUtil.runOnUiThread(() -> ran[0] = true);
        SysUtil.runOnGLThread(() -> ran[1] = true);
        // Both runnables are only expected after the main looper is drained, because the stub GL
        // view also posts its work there.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);
        assertTrue(ran[1]);
    }

    @Test
    public void shownAdClosesAndTheNextOneLoads() {
        GoogleDexUtil.showAd();
        assertTrue(logged(MyLog.TAG, "onAdOpened"));
        assertTrue(logged(MyLog.TAG, "onAdClosed"));
        // AppActivity.onAdClosed calls requestAd, and the test expects a new ad to be loaded after
        // the shown one closes.
        assertTrue(GoogleDexUtil.isLoad());
    }

    @Test
    public void adWithoutUnitIdFailsToLoad() {
        // The stub fails an empty unit id with code 1, which AppActivity logs with the code
        // appended.
        GoogleDexUtil.init(activity, activity, "");
        assertFalse(GoogleDexUtil.isLoad());
        assertTrue(logged(MyLog.TAG, "onAdFailedToLoad:1"));
    }
}
