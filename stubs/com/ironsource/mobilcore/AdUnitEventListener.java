// Stand-in for MobileCore's ad unit listener: the stand-in MobileCore keeps it but never reports an event.
package com.ironsource.mobilcore;

import com.ironsource.mobilcore.MobileCore.AD_UNITS;
import com.ironsource.mobilcore.MobileCore.AD_UNIT_TRIGGER;

public interface AdUnitEventListener {

    enum EVENT_TYPE { AD_UNIT_INIT_SUCCEEDED, AD_UNIT_READY }

    void onAdUnitEvent(AD_UNITS adUnit, EVENT_TYPE adUnitEvent, AD_UNIT_TRIGGER... triggers);
}
