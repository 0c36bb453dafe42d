// Stand-in for the StartApp SDK: no ad network is reached here, so starting it does nothing.
package com.startapp.android.publish;

import android.content.Context;

public final class StartAppSDK {

    private StartAppSDK() {
    }

    public static void init(Context context, String devId, String appId, boolean returnAds) {
    }
}
