/*
 * Sends error messages to the platform log under a tag the caller chooses.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.Log;

final class SdkLogger {
    private SdkLogger() {
    }

    static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
