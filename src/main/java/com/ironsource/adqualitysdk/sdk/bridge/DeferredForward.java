package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class DeferredForward extends DeferredTask {
    private String eventName;
    private List args;
    private boolean flag;
    private CallbackForwarder forwarder;

    DeferredForward(CallbackForwarder o, String name, boolean flag, List args) {
        this.forwarder = o;
        this.eventName = name;
        this.flag = flag;
        this.args = args;
    }

    @Override
    public final void execute() {
        EventBridge.access$44100(this.forwarder.owner, this.eventName, false, this.flag, this.args);
    }
}
