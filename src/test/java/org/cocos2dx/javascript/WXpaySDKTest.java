/*
 * Robolectric tests of WeChat payment and login through WXpaySDK, with no real WeChat app present.
 * Whether a request was sent is read from the WeChat SDK's own log, which records a failed
 * signature check on each send attempt here. Login results meant for the game are read from the
 * stub bridge's log.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppActivityTest.logged;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXpaySDKTest {

    /**
     * ORDER has no Sign field and no closing brace, so each test can append either.
     */
    private static final String ORDER = "{\"PartnerId\":\"p\",\"PrepayId\":\"wx1\",\"NonceStr\":\"n\","
            + "\"Timestamp\":\"1\",\"Package\":\"Sign=WXPay\"";
    private static final String BRIDGE = "Cocos2dxJavascriptJavaBridge";

    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Every send tried in these tests fails the SDK's signature check and logs this line, so
     * finding it shows that a send was attempted.
     */
    static boolean sent() {
        return logged("MicroMsg.SDK.WXApiImplV10", "sendReq failed for wechat app signature check failed");
    }

    @Test
    public void payWXSendsAWholeOrder() {
        WXpaySDK.payWX(ORDER + ",\"Sign\":\"s\"}");
        assertNull(ShadowToast.getLatestToast());
        assertTrue(sent());
    }

    @Test
    public void payWXWithoutSignToastsAndSendsNothing() {
        WXpaySDK.payWX(ORDER + "}");
        // A missing Sign key makes payWX show a toast that starts with 异常： and names the key, and
        // nothing is sent.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("异常："));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Sign"));
        assertFalse(sent());
    }

    @Test
    public void loginWXWithoutWeChatCallsTheGame() {
        WXpaySDK.getInstance().loginWX();
        shadowOf(Looper.getMainLooper()).idle();
        // Without com.tencent.mm installed, login reports action 100100 with status -2 to the game
        // through the bridge.
        assertTrue(logged(BRIDGE, "{\"action\":100100,\"status\":-2}"));
        assertFalse(sent());
    }

    @Test
    public void loginWXWithWeChatSendsAnAuthRequest() {
        // Installing com.tencent.mm makes WeChat look present, so login sends a request instead of
        // calling the game.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] {new Signature("00")};
        shadowOf(activity.getPackageManager()).installPackage(wechat);
        WXpaySDK.getInstance().loginWX();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag(BRIDGE).isEmpty());
        assertTrue(sent());
    }
}
