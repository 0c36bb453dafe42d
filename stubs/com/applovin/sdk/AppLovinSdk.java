// Stand-in for the AppLovin SDK: no ad network is reached here, so starting it does nothing.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {

    private AppLovinSdk() {
    }

    public static void initializeSdk(Context context) {
    }
}
