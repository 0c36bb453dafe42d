// Stand-in for StartApp's interstitial: no ad network is reached here, so no ad is ever ready or shown.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public void loadAd() {
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
