// Stand-in for the cocos2d-x engine's Cocos2dxActivity, which no registry here serves: only the
// members that this project calls.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    private static Context sContext = null;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        // The engine's own onCreate also loads native code here.
        setContentView(new Cocos2dxGLSurfaceView(this));
    }
}
