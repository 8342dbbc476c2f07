package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

import java.util.Collections;

final class ActivityEventTask extends GuardedTask {
    private String eventName;
    private Activity activity;
    private ActivityEventRelay outer;

    ActivityEventTask(ActivityEventRelay o, String str, Activity activity) {
        this.outer = o;
        this.eventName = str;
        this.activity = activity;
    }

    @Override
    public final void perform() {
        EventBridge.access$44100(this.outer.this$0, this.eventName, false, false, Collections.singletonList(this.activity));
    }
}
