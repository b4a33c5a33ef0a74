// Stand-in for the cocos2d-x engine's bridge to its JavaScript engine: there is no script engine,
// so the script is only logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static int evalString(String value) {
        // The engine runs value as JavaScript.
        Log.i(TAG, value);
        return 0;
    }
}
