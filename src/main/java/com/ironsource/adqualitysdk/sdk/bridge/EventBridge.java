/*
 * Keeps script handlers keyed by an event name plus two delivery flags, and calls them with one
 * scope object fixed at construction. Callers register with on, and fire looks up the exact same
 * triple, so a handler registered as immediate is never reached by a background fire of the same
 * name. post picks between a Handler on the main looper and TaskRunner's single background thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class EventBridge {
    private final Object scope;
    private final Map<String, ScriptFunction> handlers = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    EventBridge(Object scope) {
        this.scope = scope;
    }

    // Registers the script handler for an event name and its delivery mode.
    final void on(String eventName, boolean immediate, boolean onMainThread, ScriptFunction handler) {
        this.handlers.put(key(eventName, immediate, onMainThread), handler);
    }

    final Object getScope() {
        return this.scope;
    }

    final void fire(String eventName, boolean immediate, boolean onMainThread, List<Object> args) {
        ScriptFunction handler = this.handlers.get(key(eventName, immediate, onMainThread));
        // With no handler for the exact key the event is dropped without any log.
        if (handler != null) {
            handler.invoke(this.scope, this, args);
        }
    }

    /**
     * Compares by fully qualified class name, so a subclass of a listed activity does not match.
     */
    static boolean isListed(Activity activity, List list) {
        return list.contains(activity.getClass().getName());
    }

    final void post(DeferredTask task, boolean onMainThread) {
        if (onMainThread) {
            this.mainHandler.post(task);
        } else {
            TaskRunner.post(task);
        }
    }

    private static String key(String eventName, boolean immediate, boolean onMainThread) {
        // Example: ("click", false, true) gives the key "click|false|true".
        return eventName + '|' + immediate + '|' + onMainThread;
    }
}
