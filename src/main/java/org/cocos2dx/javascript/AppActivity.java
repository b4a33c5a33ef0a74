/*
 * Starts the game activity, then sets up SysUtil, WeChat pay and the interstitial ad helper,
 * passing itself as both the context and the ad listener. Ad callbacks are only logged through
 * MyLog, except that a closed ad asks for the next one at once, so an ad is ready again after each
 * showing.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity implements GoogleDexUtilInterface {

    public static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";//改成申请到的插屏广告ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SysUtil.Init(this);
        WXpaySDK.getInstance().initWXpay(this);
        GoogleDexUtil.init(this, this, AD_UNIT_ID);
    }

    @Override
    public void onAdLoaded() {
        MyLog.i("onAdLoaded");
    }

    @Override
    public void onAdOpened() {
        MyLog.i("onAdOpened");
    }

    @Override
    public void onAdClosed() {
        MyLog.i("onAdClosed");
        GoogleDexUtil.requestAd();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        MyLog.i("onAdFailedToLoad:" + errorCode);
    }
}
