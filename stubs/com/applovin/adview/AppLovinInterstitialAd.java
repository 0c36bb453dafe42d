// Stand-in for AppLovin's interstitial: no ad network is reached here, so no ad is ever ready or shown.
package com.applovin.adview;

import android.content.Context;

public final class AppLovinInterstitialAd {

    private AppLovinInterstitialAd() {
    }

    public static boolean isAdReadyToDisplay(Context context) {
        return false;
    }

    public static void show(Context context) {
    }
}
