package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the key-table decoder.
final class KeyStreamState {
    static final Object lock = new Object();
    static int index;

    private KeyStreamState() {
    }
}
