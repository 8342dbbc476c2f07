/*
 * The engine receives the bridge's scope, the bridge itself and the event's arguments, and answers
 * with a ScriptValue.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

// A function of the script engine that loads the bridge; the engine hands these in.
interface ScriptFunction {
    ScriptValue invoke(Object scope, EventBridge bridge, List<Object> args);
}
