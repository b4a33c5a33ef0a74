/*
 * Static bridge between the script layer and Android: it stores one activity and the GL surface
 * view, posts runnables to the UI or GL thread, and answers queries about the display, build,
 * package and notch. Some results come back as JSON strings and others as plain strings or an int.
 * Most getters wrap their work in try/catch and fall back to an empty string or 0, so a caller
 * gets a value rather than an exception. Context lookups go through AppActivity.getContext, so
 * only getDisplayInfo and the two run methods depend on the stored references.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;

/**
 * All state is static, so one activity is shared process-wide; Init must run before getActivity,
 * runOnUiThread, runOnGLThread or getDisplayInfo can give a result.
 */
public class SysUtil {

    /**
     * Written only by Init. When it is null, runOnUiThread logs and drops the runnable, and
     * getDisplayInfo hits a caught NullPointerException and returns an empty string.
     */
    private static Activity _activity = null;
    /**
     * Fetched from Cocos2dxGLSurfaceView.getInstance() at the moment Init runs. If that lookup
     * yields null, runOnGLThread drops every runnable until Init is called again.
     */
    private static GLSurfaceView _surfaceView = null;

    /**
     * getNotchInfo never writes this field; it changes only through setIsNotchScreen or direct
     * assignment.
     */
    public static boolean isNotchScreen = false;
    public static boolean isNotchScreen() {
        return isNotchScreen;
    }

    public static void setIsNotchScreen(boolean isNotchScreen) {
        SysUtil.isNotchScreen = isNotchScreen;
    }

    /**
     * Replaces both stored references on every call. The surface view is looked up here rather
     * than passed in, so it reflects whatever the Cocos view singleton holds at call time.
     */
    public static void Init(Activity activity) {
        _activity = activity;
        _surfaceView = Cocos2dxGLSurfaceView.getInstance();
    }

    public static Activity getActivity() {
        return _activity;
    }

    public static Context getContext() {
        return AppActivity.getContext();
    }

    /**
     * Activity.runOnUiThread runs the task at once if already on the UI thread and otherwise posts
     * it. Without an activity the runnable is discarded after a log line, not queued for later.
     */
    public static void runOnUiThread(final Runnable runnable) {
        if (_activity == null) {
            MyLog.i(">>>>>> SysUtil activity is null");
        } else {
            _activity.runOnUiThread(runnable);
        }
    }

    /**
     * queueEvent runs the runnable on the GL rendering thread. With no surface view it is dropped,
     * not deferred.
     */
    public static void runOnGLThread(final Runnable runnable) {
        if (_surfaceView == null) {
            MyLog.i(">>>>>>SysUtil surfaceView is null");
        } else {
            _surfaceView.queueEvent(runnable);
        }
    }
    
	public static void AndroidLog(String msg) {
        MyLog.i(msg);
	}

    /*获取屏幕信息*/
    public static String getDisplayInfo() {
        // Stays empty if _activity is null or JSON building throws, because the exception is
        // caught below.
        String result = "";
        try {
            WindowManager windowManager = _activity.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            JSONObject obj = new JSONObject();
            // Sizes are the pixel values reported by Display, giving for example
            // {"screenWidth":1080,"screenHeight":2160}.
            obj.put("screenWidth", display.getWidth());
            obj.put("screenHeight", display.getHeight());
            result =  obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /*超链接跳转*/
    public static void hyperLink(String hyperlink) {
        try {
            Uri uri = Uri.parse(hyperlink);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Fires ACTION_VIEW from the application-level context. A failure, such as no app able
            // to handle the URI, is only printed.
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*获取packageName*/
    public static String getPackageName() {
        String result = "";
        try {
            result = getContext().getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /*获取系统版本*/
    public static String getSystemVersion() {
        String result = "";
        try {
            // RELEASE is the user-visible version string, for example "9". Null is mapped to an
            // empty string, so callers always receive a string.
            result = android.os.Build.VERSION.RELEASE;
            if (result == null)
                result = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /*获取系统版本码*/
    public static int getSystemVersionCode() {
        int result = 0;
        try {
            // SDK_INT is the API level, for example 28 for Android 9. The value 0 is returned only
            // if reading it throws.
            result = android.os.Build.VERSION.SDK_INT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /*获取手机型号等信息*/
    public static String getPhoneModel() {
        String result = "";
        try {
            String model = android.os.Build.MODEL;
            String manufacturer = android.os.Build.MANUFACTURER;
            String product = android.os.Build.PRODUCT;
            String id = android.os.Build.ID;
            String devices = android.os.Build.DEVICE;
            String bootLoader = Build.BOOTLOADER;
            String serial = Build.SERIAL;
            String releaseName = Build.VERSION.RELEASE;

            // With org.json, put with a null value removes the key, so a missing build field is
            // absent from the output rather than written as null.
            JSONObject obj = new JSONObject();
            obj.put("model", model);
            obj.put("manufacturer", manufacturer);
            obj.put("id", id);
            obj.put("devices", devices);
            obj.put("bootLoader", bootLoader);
            obj.put("serial", serial);
            obj.put("releaseName", releaseName);
            result = obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /*获取版本名称*/
    public static String getVersionName() {
        String result = "";
        try {
            PackageManager pManager = getContext().getPackageManager();
            // Flags 0 asks only for the basic PackageInfo. A NameNotFoundException is caught and
            // leaves the result empty.
            PackageInfo pInfo = pManager.getPackageInfo(getContext().getPackageName(), 0);
            result = pInfo.versionName != null ? pInfo.versionName : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /*获取版本号*/
    public static String getVersionCode() {
        String result = "";
        try {
            PackageManager pManager = getContext().getPackageManager();
            PackageInfo pInfo = pManager.getPackageInfo(getContext().getPackageName(), 0);
            // The int versionCode is turned into text by concatenation, so 42 becomes "42".
            result = ""+pInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reports notch presence and height as JSON. It matches four substrings against the lowercased
     * model and manufacturer in a fixed order, so only the first matching branch is probed. Each
     * branch uses its own reflective or feature check. Heights are in pixels: they are measured in
     * two branches and fixed in the other two, and any device that matches no branch reports false
     * and 0.
     */
    public static String getNotchInfo() {
        String model = android.os.Build.MODEL;
        String manufacturer = android.os.Build.MANUFACTURER;
        boolean isnotch = false;
        int notchheight = 0;
        // For example, model "ABC" and manufacturer "XYZ" give "abc xyz", so a substring hit in
        // either part selects the branch.
        String fact = (model.toLowerCase() + " " + manufacturer.toLowerCase());
        try {
            if (fact.contains("xiaomi")) {
                Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
                //参数类型
                Class<?>[] typeArgs = new Class[2];
                typeArgs[0] = String.class;
                typeArgs[1] = int.class;
                Method getInt = SystemProperties.getMethod("getInt", typeArgs);
                //参数
                Object[] valueArgs = new Object[2];
                valueArgs[0] = "ro.miui.notch";
                valueArgs[1] = 0;
                // Calls the hidden SystemProperties.getInt by reflection with a default of 0; only
                // a result of 1 counts as a notch.
                int ret = (int)getInt.invoke(null, valueArgs);
                System.out.println("============ xiaomi ret:" + ret);
                if (ret == 1) {
                    isnotch = true;
                    Context context = getContext();
                    // The height is taken as the framework's status_bar_height dimen. If that
                    // resource is not found (id 0), the height stays 0.
                    int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (resourceId > 0) {
                        notchheight = context.getResources().getDimensionPixelSize(resourceId);
                    }
                }
            } else if (fact.contains("huawei")) {
                Class<?> HwNotchSizeUtil = Class.forName("com.huawei.android.util.HwNotchSizeUtil");
                Method hasNotchInScreen = HwNotchSizeUtil.getMethod("hasNotchInScreen");
                boolean ret = (boolean)hasNotchInScreen.invoke(null);
                System.out.println("============ huawei ret:" + ret);
                isnotch = ret;
                if (isnotch) {
                    Method getNotchSize = HwNotchSizeUtil.getMethod("getNotchSize");
                    // The returned int array is read at index 1, and that element is used as the
                    // height.
                    notchheight = ((int[])getNotchSize.invoke(null))[1];
                }
            } else if (fact.contains("oppo")) {
                isnotch = hasSystemFeature("com.oppo.feature.screen.heteromorphism");
                if (isnotch)
                {
                    notchheight = 80;//oppo暂未提供刘海屏高度
                }
                System.out.println("============ oppo ret:" + isnotch);
            } else if (fact.contains("vivo")) {
                Class<?> FtFeature = Class.forName("android.util.FtFeature");
                //参数类型
                Class<?>[] typeArgs = new Class[1];
                typeArgs[0] = int.class;
                Method isFeatureSupport = FtFeature.getMethod("isFeatureSupport", typeArgs);
                //参数
                Object[] objectArgs = new Object[1];
                // The flag is passed boxed as an Integer, which reflection unboxes to match the
                // int parameter type.
                objectArgs[0] = 0x00000020;
                isnotch = (boolean)isFeatureSupport.invoke(null, objectArgs);
                System.out.println("============ vivo ret:" + isnotch);
                if (isnotch) {
                    notchheight = 50;//vivo暂未提供刘海屏高度
                }
            }
        } catch (Exception e) {
            // Missing classes or methods on other firmware land here. The values isnotch and
            // notchheight held when the exception was thrown are still reported by the finally
            // block.
            System.out.println("=========== ref Error:" + e.getMessage());
        } finally {
            // Returning from finally makes this JSON the result on both the normal and the
            // exception path. The empty string is returned only if building the JSON throws.
            try {
                JSONObject obj = new JSONObject();
                obj.put("model", model);
                obj.put("manufacturer", manufacturer);
                obj.put("isnotch", isnotch);
                obj.put("notchheight", notchheight);
                return obj.toString();
            } catch (Exception e2) {
                System.out.println("=========== Json Error:" + e2.getMessage());
            }
            return "";
        }
    }

    /**
     * Any failure, such as a null context, yields false instead of propagating.
     */
    public static boolean hasSystemFeature(String feature) {
        boolean ret = false;
        try {
            PackageManager pm = getContext().getPackageManager();
            ret = pm.hasSystemFeature(feature);
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }
}
