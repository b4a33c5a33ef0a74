/*
 * Writes info-level Android log lines under the fixed tag MyLog.
 */
package org.cocos2dx.javascript;

import android.util.Log;

public class MyLog {

    public static final String TAG = "MyLog";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
