/*
 * Holds one activity event so that, when performed, its stored name and activity reach the relay
 * owner's fire method as a one-element list with both boolean flags false.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

import java.util.Collections;

final class ActivityEventTask extends GuardedTask {
    private String eventName;
    private Activity activity;
    private ActivityEventRelay relay;

    ActivityEventTask(ActivityEventRelay relay, String eventName, Activity activity) {
        this.relay = relay;
        this.eventName = eventName;
        this.activity = activity;
    }

    @Override
    public final void perform() {
        this.relay.owner.fire(this.eventName, false, false, Collections.singletonList(this.activity));
    }
}
