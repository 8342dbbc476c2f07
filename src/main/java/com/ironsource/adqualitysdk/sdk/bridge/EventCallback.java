/*
 * Receives an event by name with its arguments as an untyped list.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

interface EventCallback {
    void onEvent(String name, List<Object> args);
}
