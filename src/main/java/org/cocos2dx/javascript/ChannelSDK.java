/*
 * Passes a platform result to the game's JavaScript as a call to
 * ChannelSDK.commonPlatformCallback, queued on the GL thread rather than run inline.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ChannelSDK {

    /*把平台结果(JSON)交给游戏的JS*/
    public static void callCommonPlatformCallback(final String json) {
        SysUtil.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("ChannelSDK.commonPlatformCallback('" + json + "')");
            }
        });
    }
}
