// Stand-in for the ad network's SDK object: it logs the do-not-track status it is given, for the app it is given.
package com.mbridge.msdk.out;

import android.content.Context;
import android.util.Log;

public final class MBridgeSDK {
    MBridgeSDK() {
    }

    public void setDoNotTrackStatus(Context context, boolean doNotTrack) {
        // Only logs here; the real SDK applies the setting to its data collection.
        Log.i("MBridgeSDK", context.getPackageName() + " do-not-track: " + doNotTrack);
    }
}
