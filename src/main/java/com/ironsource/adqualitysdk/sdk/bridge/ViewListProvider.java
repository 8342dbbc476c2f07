/*
 * Finds WebViews for a target by running a ScriptFunction with the owner's scope, the owner and a
 * one-element list holding the target, and returns the function's value as a List. Any Exception,
 * including a value that is not a List, is logged with SdkLogger.logError with the stored tag
 * appended, and becomes a null return, so callers must treat null as failure. Log text comes from
 * a key-table decoder that locks shared static state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.util.Collections;
import java.util.List;

final class ViewListProvider implements WebViewFinder {
    private static long keyLong = 3760194735235404811L;
    private static char[] keyTable = {};
    // Rotating state used for control-flow obfuscation.
    private static int flowIndex = 1;
    private static int flowCounter;

    private EventBridge owner;
    private ScriptFunction provider;
    /**
     * logTag is appended to the error message so the failing lookup can be identified.
     */
    private String logTag;

    ViewListProvider(EventBridge owner, ScriptFunction function, String tag) {
        this.owner = owner;
        this.provider = function;
        this.logTag = tag;
    }

    // Decodes an obfuscated string constant from the key table.
    private static String decode(char key, int length, int offset) {
        String str;
        synchronized (KeyStreamState.lock) {
            // The output length is min(length, keyTable.length - offset), never below 0. For
            // example, a 30-entry table with offset 16 and length 20 yields 14 chars, and an
            // offset past the end yields none instead of throwing.
            char[] dst = new char[Math.max(0, Math.min(length, keyTable.length - offset))];
            KeyStreamState.index = 0;
            while (KeyStreamState.index < dst.length) {
                // Each char is the table entry XORed with i*keyLong, cut to 16 bits, and with the
                // key char.
                dst[KeyStreamState.index] = (char) (keyTable[KeyStreamState.index + offset] ^ KeyStreamState.index * keyLong ^ key);
                KeyStreamState.index++;
            }
            str = new String(dst);
        }
        return str;
    }

    @Override
    public final List<WebView> findWebViews(Object target) {
        int step = flowCounter + 121;
        flowIndex = step % 128;
        int parity = step % 2;
        List ret;
        try {
            // The cast to raw List checks only the list itself, so an element that is not a
            // WebView is not detected here.
            ret = (List) this.provider.invoke(this.owner.getScope(), this.owner, Collections.singletonList(target)).getValue();
        } catch (Exception e) {
            // The message is built from two decoded strings, with logTag appended to the second.
            SdkLogger.logError(decode((char) (60181 - Color.blue(0)), (ViewConfiguration.getTapTimeout() >> 16) + 16, -1 - (byte) KeyEvent.getModifierMetaStateMask()).intern(), decode((char) (-1 - ImageFormat.getBitsPerPixel(0)), 27 - TextUtils.lastIndexOf("", '0'), ExpandableListView.getPackedPositionType(0L) + 16).intern() + this.logTag);
            return null;
        }
        int next = flowIndex + 61;
        flowCounter = next % 128;
        if ((next % 2 != 0 ? 80 : 4) == 4) {
            return ret;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
