/*
 * Being static, the fields hold one value per process, and the private constructor prevents
 * instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the rolling four-character string decoders.
final class MixCipherState {
    static final Object lock = new Object();
    static int index;
    static char value;

    private MixCipherState() {
    }
}
