/*
 * Static fields and a lock shared across the process; prepare returns a new array, so writes into
 * it leave the caller's text unchanged.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Arrays;

// Shared state of the masked-text decoder.
final class XorCipherState {
    static final Object lock = new Object();
    static int index;
    static int offset;

    private XorCipherState() {
    }

    // The decoder's working copy of the text, at least as long as its four-character mask; no key is applied here.
    static char[] prepare(long key, char[] text, int shift) {
        return Arrays.copyOf(text, Math.max(4, text.length));
    }
}
