/*
 * Wraps a script function's untyped result; asBoolean counts only Boolean.TRUE as true, so null or
 * the string "true" give false.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ScriptValue {
    private final Object value;

    ScriptValue(Object value) {
        this.value = value;
    }

    final Object getValue() {
        return this.value;
    }

    final boolean asBoolean() {
        return Boolean.TRUE.equals(this.value);
    }
}
