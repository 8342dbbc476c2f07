/*
 * Holds one forwarded event until execute runs, then fires it through the forwarder's owner with
 * the second flag false and the third flag set to the value CallbackForwarder chose when posting
 * it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class DeferredForward extends DeferredTask {
    private String eventName;
    private List args;
    private boolean onMainThread;
    private CallbackForwarder forwarder;

    DeferredForward(CallbackForwarder forwarder, String eventName, boolean onMainThread, List args) {
        this.forwarder = forwarder;
        this.eventName = eventName;
        this.onMainThread = onMainThread;
        this.args = args;
    }

    @Override
    public final void execute() {
        this.forwarder.owner.fire(this.eventName, false, this.onMainThread, this.args);
    }
}
