/*
 * Carries one lifecycle event to ActivityLifecycleLogger.sendDeferred when the runner executes it;
 * being a GuardedTask, a failure there is logged rather than thrown.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class LifecycleEventTask extends GuardedTask {
    private ActivityLifecycleLogger logger;
    private String eventName;
    private List<Object> payload;

    LifecycleEventTask(ActivityLifecycleLogger logger, String eventName, List<Object> payload) {
        this.logger = logger;
        this.eventName = eventName;
        this.payload = payload;
    }

    @Override
    public final void perform() {
        ActivityLifecycleLogger.sendDeferred(this.logger, this.eventName, this.payload);
    }
}
