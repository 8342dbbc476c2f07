/*
 * Being static, the fields hold one value per process, and the private constructor prevents
 * instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the reverse-order table decoder.
final class ReverseCipherState {
    static final Object lock = new Object();
    static int length;
    static int index;

    private ReverseCipherState() {
    }
}
