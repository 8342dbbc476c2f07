/*
 * Relays each callback event to its EventBridge three times: one direct fire with the second flag
 * true, then two DeferredForward tasks posted with post's flag false and true, each carrying the
 * matching third flag.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class CallbackForwarder implements EventCallback {
    final EventBridge owner;

    CallbackForwarder(EventBridge owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(String name, List<Object> args) {
        this.owner.fire(name, true, false, args);
        this.owner.post(new DeferredForward(this, name, false, args), false);
        this.owner.post(new DeferredForward(this, name, true, args), true);
    }
}
