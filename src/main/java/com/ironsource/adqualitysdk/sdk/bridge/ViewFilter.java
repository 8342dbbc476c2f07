/*
 * Decides whether a view matches by calling the stored ScriptFunction with the owner's scope, the
 * owner and a one-element list holding the view, then converting the result with asBoolean.
 * Anything thrown propagates to the caller.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import java.util.Collections;

final class ViewFilter implements ViewMatcher {
    private ScriptFunction provider;
    private EventBridge owner;

    ViewFilter(EventBridge owner, ScriptFunction provider) {
        this.owner = owner;
        this.provider = provider;
    }

    @Override
    public final boolean matches(View view) {
        return this.provider.invoke(this.owner.getScope(), this.owner, Collections.singletonList(view)).asBoolean();
    }
}
