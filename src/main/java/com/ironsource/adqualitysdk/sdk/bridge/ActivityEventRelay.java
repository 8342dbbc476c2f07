package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

final class ActivityEventRelay {
    final EventBridge this$0;

    ActivityEventRelay(EventBridge o) {
        this.this$0 = o;
    }

    final void relay(String eventName, Activity activity) {
        TaskRunner.post(new ActivityEventTask(this, eventName, activity));
    }
}
