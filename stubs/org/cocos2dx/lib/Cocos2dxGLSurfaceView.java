// Stand-in for the cocos2d-x engine's Cocos2dxGLSurfaceView: there is no renderer, so queued events
// run on the main thread.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

    private static Cocos2dxGLSurfaceView mInstance;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        mInstance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return mInstance;
    }

    @Override
    public void queueEvent(Runnable r) {
        // GLSurfaceView itself would run r on its render thread instead.
        new Handler(Looper.getMainLooper()).post(r);
    }
}
