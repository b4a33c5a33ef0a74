/*
 * Robolectric tests of SysUtil's device, app and screen queries, checked against the values
 * Robolectric exposes through shadows of Build, system properties and the package manager. Most
 * queries return a JSON string that the tests parse. The notch test walks the maker-specific paths
 * by setting Build's maker and model before every call.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Display;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class SysUtilTest {

    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Sets Build.MANUFACTURER and Build.MODEL, then parses a fresh notch reading, so each call
     * sees the device that was just set.
     */
    private static JSONObject notch(String manufacturer, String model) throws Exception {
        ShadowBuild.setManufacturer(manufacturer);
        ShadowBuild.setModel(model);
        return new JSONObject(SysUtil.getNotchInfo());
    }

    @Test
    public void displayInfoGivesTheScreenSize() throws Exception {
        Display display = activity.getWindowManager().getDefaultDisplay();
        JSONObject info = new JSONObject(SysUtil.getDisplayInfo());
        assertEquals(display.getWidth(), info.getInt("screenWidth"));
        assertEquals(display.getHeight(), info.getInt("screenHeight"));
    }

    @Test
    public void deviceInfoGivesTheBuildValues() throws Exception {
        ShadowBuild.setModel("Pixel 9");
        JSONObject phone = new JSONObject(SysUtil.getPhoneModel());
        assertEquals("Pixel 9", phone.getString("model"));
        assertEquals(Build.MANUFACTURER, phone.getString("manufacturer"));
        assertEquals(Build.VERSION.RELEASE, SysUtil.getSystemVersion());
        assertEquals(35, SysUtil.getSystemVersionCode());
    }

    @Test
    public void appInfoGivesTheManifestValues() {
        // These expect the package name and version values that the build gives the app under
        // test.
        assertEquals("org.cocos2dx.javascript", SysUtil.getPackageName());
        assertEquals("1.0", SysUtil.getVersionName());
        assertEquals("1", SysUtil.getVersionCode());
    }

    @Test
    public void hyperLinkStartsAView() {
        SysUtil.hyperLink("https://example.com/page");
        // Robolectric starts no real activity, so the shadow records the intent and hands it back
        // here.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/page"), intent.getData());
    }

    @Test
    public void notchInfoFollowsTheMaker() throws Exception {
        // ro.miui.notch is MIUI's notch property; setting it to 1 makes the Xiaomi path report a
        // notch.
        ShadowSystemProperties.override("ro.miui.notch", "1");
        JSONObject xiaomi = notch("Xiaomi", "MI 8");
        // On Xiaomi the expected height is the framework's status bar height, not a fixed number.
        int statusBar = activity.getResources().getDimensionPixelSize(
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        assertEquals(true, xiaomi.getBoolean("isnotch"));
        assertEquals(statusBar, xiaomi.getInt("notchheight"));
        assertEquals("MI 8", xiaomi.getString("model"));

        // With the property at 0, the same maker reports no notch and a height of 0.
        ShadowSystemProperties.override("ro.miui.notch", "0");
        assertEquals(false, notch("Xiaomi", "MI 6").getBoolean("isnotch"));
        assertEquals(0, notch("Xiaomi", "MI 6").getInt("notchheight"));

        // The Huawei height of 80 is the second value of the stub's getNotchSize result, {324,
        // 80}.
        assertEquals(true, notch("HUAWEI", "P20").getBoolean("isnotch"));
        assertEquals(80, notch("HUAWEI", "P20").getInt("notchheight"));

        // The OPPO case expects a notch only once this feature is set on the shadow package
        // manager.
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        assertEquals(true, notch("OPPO", "R15").getBoolean("isnotch"));
        assertEquals(80, notch("OPPO", "R15").getInt("notchheight"));

        // The vivo case relies on the stub FtFeature, which answers true only for mask 0x20.
        assertEquals(true, notch("vivo", "X21").getBoolean("isnotch"));
        assertEquals(50, notch("vivo", "X21").getInt("notchheight"));

        // A maker with no special case reports no notch and a height of 0.
        assertEquals(false, notch("Google", "Pixel").getBoolean("isnotch"));
        assertEquals(0, notch("Google", "Pixel").getInt("notchheight"));
    }
}
