/*
 * Hands an event name and activity to TaskRunner's background thread as an ActivityEventTask, so
 * relay returns without waiting for any handler to run.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

final class ActivityEventRelay {
    final EventBridge owner;

    ActivityEventRelay(EventBridge owner) {
        this.owner = owner;
    }

    final void relay(String eventName, Activity activity) {
        TaskRunner.post(new ActivityEventTask(this, eventName, activity));
    }
}
