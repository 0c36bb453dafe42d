// Stand-in for the MobileCore ad SDK: no ad network is reached here, so no ad unit ever initialises, loads or shows.
package com.ironsource.mobilcore;

import android.app.Activity;

public final class MobileCore {

    public enum AD_UNITS { INTERSTITIAL, STICKEEZ }

    public enum AD_UNIT_TRIGGER { GAME_LEVEL_END_WIN }

    public enum EStickeezPosition { BOTTOM_LEFT }

    public enum LOG_TYPE { PRODUCTION }

    private MobileCore() {
    }

    public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... adUnits) {
    }

    public static void setAdUnitEventListener(AdUnitEventListener listener) {
    }

    public static void loadAdUnit(AD_UNITS adUnit, AD_UNIT_TRIGGER trigger) {
    }

    public static void setStickeezPosition(EStickeezPosition position) {
    }

    public static void showStickee(Activity activity, AD_UNIT_TRIGGER trigger) {
    }

    /** onClosed would run when the ad closes; no ad is shown here. */
    public static void showInterstitial(Activity activity, Runnable onClosed) {
    }
}
