/*
 * Wraps a single Google Mobile Ads interstitial in static state shared by all callers. init
 * creates it, attaches a listener that forwards each ad event to the given delegate, and starts
 * the first load. Callers then check isLoad before showAd, and call requestAd to load another ad.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class GoogleDexUtil {

    private static Activity activity;
    private static InterstitialAd interstitialAd;
    private static GoogleDexUtilInterface delegate;

    public static void init(Activity activity, GoogleDexUtilInterface delegate, String id){
        GoogleDexUtil.activity = activity;
        GoogleDexUtil.delegate = delegate;
        interstitialAd = new InterstitialAd(activity);

        interstitialAd.setAdUnitId(id);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The listener captures the delegate parameter, which shadows the static field of
                // the same name.
                delegate.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                delegate.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                delegate.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                delegate.onAdFailedToLoad(errorCode);
            }
        });

        GoogleDexUtil.requestAd();
    }

    /**
     * This must run after init, because interstitialAd stays null until then. Each call builds a
     * fresh default request.
     */
    public static void requestAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    public static void showAd(){
        interstitialAd.show();
    }

    public static boolean isLoad(){
        return interstitialAd.isLoaded();
    }

}
