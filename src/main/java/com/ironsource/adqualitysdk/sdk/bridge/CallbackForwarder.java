package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class CallbackForwarder implements EventCallback {
    final EventBridge owner;

    CallbackForwarder(EventBridge o) {
        this.owner = o;
    }

    @Override
    public final void onEvent(String name, List<Object> args) {
        EventBridge.access$44100(this.owner, name, true, false, args);
        EventBridge.access$42200(this.owner, new DeferredForward(this, name, false, args), false);
        EventBridge.access$42200(this.owner, new DeferredForward(this, name, true, args), true);
    }
}
