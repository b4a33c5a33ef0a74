/*
 * Callbacks that GoogleDexUtil forwards from its interstitial ad listener.
 */
package org.cocos2dx.javascript;

interface GoogleDexUtilInterface {

    void onAdLoaded();

   void onAdOpened();

    void onAdClosed();

    void onAdFailedToLoad(int errorCode);

}
