/*
 * Adds attach and detach callbacks to the platform's activity lifecycle callbacks, so one listener
 * object receives both kinds of activity event.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.Application;

abstract class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
    public abstract void onActivityAttached(Activity activity);

    public abstract void onActivityDetached(Activity activity);
}
