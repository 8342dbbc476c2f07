/*
 * Maps WebView events that come with an Activity host into named events on an EventBridge. The
 * Object-typed callbacks cast their arguments to WebView and Activity and call the typed
 * overloads, so an argument of another type fails with ClassCastException before anything is
 * fired. Each typed overload decodes an event suffix and passes it to report. report prefixes a
 * decoded constant and fires once with the stored immediate flag, false, and a four-element list
 * of params, WebView, fragment and Activity. Names come from a table-lookup decoder that locks
 * shared static state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import java.util.Arrays;

import org.json.JSONObject;

final class ViewActionHandlerA extends WebViewActivityListener {
    // Rotating state used for control-flow obfuscation.
    private static int flowIndex;
    /**
     * flowCounter pairs with flowIndex. Each callback stores a step modulo 128 in one of them, and
     * the step's parity selects between alternative argument expressions.
     */
    private static int flowCounter = 1;
    /**
     * useForward starts true and takes precedence in decode, so useReverse matters only when
     * useForward is false.
     */
    private static boolean useForward = true;
    /**
     * shift is subtracted from every table value that decode reads.
     */
    private static int shift = 117;
    private static boolean useReverse = true;
    /**
     * Every decoded character is looked up in table at an index built from a source value and
     * diff.
     */
    private static char[] table = {};
    private EventBridge owner;
    /**
     * immediate is passed unchanged as fire's second argument for every event from this handler.
     */
    private boolean immediate;

    /**
     * Only references are stored. The same owner and flag apply to all eight event kinds.
     */
    ViewActionHandlerA(EventBridge owner, boolean immediate) {
        this.owner = owner;
        this.immediate = immediate;
    }

    @Override
    public final void onWebViewAttached(JSONObject params, Object receiver, Object host) {
        int step = flowCounter + 9;
        flowIndex = step % 128;
        int parity = step % 2;
        // A null receiver or host passes the casts and reaches the typed overload as null.
        onWebViewAttached(params, (WebView) receiver, (Activity) host);
        int next = flowIndex + 113;
        flowCounter = next % 128;
        if ((next % 2 == 0 ? 0 : 1) == 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onWebViewLoad(JSONObject params, Object receiver, Object fragment, Object host) {
        int step = flowCounter + 7;
        flowIndex = step % 128;
        int parity = step % 2;
        // The fragment argument stays uncast because report stores it as a plain Object.
        onWebViewLoad(params, (WebView) receiver, fragment, (Activity) host);
        int next = flowCounter + 123;
        flowIndex = next % 128;
        if ((next % 2 == 0 ? 30 : 2) != 30) {
            try {
                int trap = 77 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public final void onWebViewDetached(JSONObject params, Object receiver, Object host) {
        int step = flowIndex + 101;
        flowCounter = step % 128;
        int parity = step % 2 == 0 ? 1 : 0;
        // Detach follows the same cast-and-delegate path as attach.
        onWebViewDetached(params, (WebView) receiver, (Activity) host);
        if (parity != 1) {
            return;
        }
        try {
            ((ViewActionHandlerA) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onWebViewShown(JSONObject params, Object receiver, Object host) {
        int step = flowIndex + 75;
        flowCounter = step % 128;
        int parity = step % 2 == 0 ? 1 : 0;
        onWebViewShown(params, (WebView) receiver, (Activity) host);
        if (parity != 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onWebViewHidden(JSONObject params, Object receiver, Object host) {
        int step = flowIndex + 69;
        flowCounter = step % 128;
        int parity = step % 2;
        onWebViewHidden(params, (WebView) receiver, (Activity) host);
        int next = flowIndex + 39;
        flowCounter = next % 128;
        if ((next % 2 == 0 ? 61 : 1) == 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onWebViewScript(JSONObject params, Object receiver, Object fragment, Object host) {
        int step = flowCounter + 5;
        flowIndex = step % 128;
        int parity = step % 2;
        // Script events carry a fragment like load and message events, and the other callbacks
        // pass none.
        onWebViewScript(params, (WebView) receiver, fragment, (Activity) host);
        int next = flowIndex + 83;
        flowCounter = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final void onWebViewDestroyed(JSONObject params, Object receiver, Object host) {
        int step = flowCounter + 13;
        flowIndex = step % 128;
        int parity = step % 2;
        // Destroy events also delegate with the same two casts.
        onWebViewDestroyed(params, (WebView) receiver, (Activity) host);
        int next = flowIndex + 65;
        flowCounter = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final void onWebViewMessage(JSONObject params, Object receiver, Object fragment, Object host) {
        int step = flowCounter + 91;
        flowIndex = step % 128;
        int parity = step % 2;
        onWebViewMessage(params, (WebView) receiver, fragment, (Activity) host);
        int next = flowIndex + 23;
        flowCounter = next % 128;
        if ((next % 2 == 0 ? 42 : 31) == 31) {
            return;
        }
        try {
            ((ViewActionHandlerA) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onWebViewAttached(JSONObject params, WebView webView, Activity activity) {
        int step = flowCounter + 17;
        flowIndex = step % 128;
        int parity = step % 2;
        // The nested ternary below reduces the maximum volume to its sign, giving a diff of 127,
        // 126 or 125.
        float maxVolume = AudioTrack.getMaxVolume();
        // Events without a fragment put null in the payload's third slot.
        report(decode(null, null, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 126, "").intern(), params, webView, null, activity);
        int next = flowCounter + 43;
        flowIndex = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            ((ViewActionHandlerA) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onWebViewHidden(JSONObject params, WebView webView, Activity activity) {
        int step = flowIndex + 53;
        flowCounter = step % 128;
        // The step parity picks one of two diff expressions, so the index offset used for the
        // hidden-event suffix depends on the counter value.
        report(decode(null, null, (step % 2 == 0 ? 1 : 0) != 0 ? 78 << TextUtils.indexOf("", "") : TextUtils.indexOf("", "") + 127, "").intern(), params, webView, null, activity);
    }

    @Override
    public final void onWebViewLoad(JSONObject params, WebView webView, Object fragment, Activity activity) {
        int step = flowIndex + 37;
        flowCounter = step % 128;
        // The parity again chooses between two diff expressions. The fragment is passed through to
        // the payload.
        report(decode(null, null, (step % 2 == 0 ? 60 : 97) != 97 ? 57 << TextUtils.lastIndexOf("", '\u001a', 0) : 126 - TextUtils.lastIndexOf("", '0', 0), "").intern(), params, webView, fragment, activity);
        int next = flowIndex + 83;
        flowCounter = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final void onWebViewMessage(JSONObject params, WebView webView, Object fragment, Activity activity) {
        int step = flowCounter + 3;
        flowIndex = step % 128;
        int parity = step % 2;
        // The diff is 127 minus the pressed-state duration shifted right by 16.
        report(decode(null, null, 127 - (ViewConfiguration.getPressedStateDuration() >> 16), "").intern(), params, webView, fragment, activity);
        int next = flowIndex + 85;
        flowCounter = next % 128;
        if ((next % 2 == 0 ? 92 : 12) == 12) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onWebViewShown(JSONObject params, WebView webView, Activity activity) {
        int step = flowIndex + 37;
        flowCounter = step % 128;
        // The two candidate diff expressions differ, and the step parity decides which one decode
        // receives.
        report(decode(null, null, (step % 2 == 0 ? 53 : 72) != 53 ? 126 - TextUtils.indexOf("", '0', 0, 0) : 5 >> TextUtils.indexOf("", ')', 1, 0), "").intern(), params, webView, null, activity);
    }

    @Override
    public final void onWebViewDetached(JSONObject params, WebView webView, Activity activity) {
        int step = flowIndex + 83;
        flowCounter = step % 128;
        int parity = step % 2;
        // The diff is 127 minus an index result from TextUtils, with no parity branch.
        report(decode(null, null, 127 - TextUtils.indexOf("", ""), "").intern(), params, webView, null, activity);
        int next = flowIndex + 111;
        flowCounter = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final void onWebViewScript(JSONObject params, WebView webView, Object fragment, Activity activity) {
        int step = flowIndex + 3;
        flowCounter = step % 128;
        int parity = step % 2;
        // The diff subtracts the maximum drawing cache size shifted right by 24.
        report(decode(null, null, 127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), "").intern(), params, webView, fragment, activity);
        int next = flowCounter + 23;
        flowIndex = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final void onWebViewDestroyed(JSONObject params, WebView webView, Activity activity) {
        int step = flowIndex + 67;
        flowCounter = step % 128;
        // Java masks int shift counts to five bits, so the shift count derived from the jump-tap
        // timeout is used modulo 32.
        report(decode(null, null, (step % 2 == 0 ? 1 : 0) != 0 ? 120 >> ViewConfiguration.getJumpTapTimeout() - 119 : 127 - (ViewConfiguration.getJumpTapTimeout() >> 16), "").intern(), params, webView, null, activity);
        int next = flowIndex + 21;
        flowCounter = next % 128;
        if ((next % 2 == 0 ? 78 : 22) != 78) {
            return;
        }
        try {
            ((ViewActionHandlerA) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private void report(String eventSuffix, JSONObject parameters, WebView webView, Object fragment, Activity activity) {
        // Every event produces exactly one fire. Arrays.asList yields a fixed-size list that keeps
        // null entries, so the payload always has four slots in the order params, WebView,
        // fragment, Activity.
        this.owner.fire(decode(null, null, 127 - (ViewConfiguration.getScrollBarSize() >> 8), "").intern() + eventSuffix, this.immediate, false, Arrays.asList(new Object[]{parameters, webView, fragment, activity}));
        int step = flowCounter + 81;
        flowIndex = step % 128;
        if ((step % 2 != 0 ? 1 : 0) == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes an obfuscated string constant by reading the table in reverse order.
    private static String decode(String dataText, int[] dataArray, int diff, String keyText) {
        // The try routes the checked UnsupportedEncodingException from getBytes, and anything else
        // thrown, through rethrow without declaring it.
        try {
            // ISO-8859-1 gives one byte per char, but Java bytes are signed, so chars above 127
            // become negative before diff is added.
            byte[] keyBytes = keyText != null ? keyText.getBytes("ISO-8859-1") : null;
            char[] dataChars = dataText != null ? dataText.toCharArray() : null;
            String result;
            // The lock guards the static ReverseCipherState length and index fields that all three
            // loops share.
            synchronized (ReverseCipherState.lock) {
                if (useForward) {
                    // The output is built back to front: out[i] comes from source element
                    // length-1-i. For example, with length 3, out[0] comes from element 2.
                    char[] out = new char[ReverseCipherState.length = keyBytes.length];
                    ReverseCipherState.index = 0;
                    while (ReverseCipherState.index < ReverseCipherState.length) {
                        // The key-byte path adds diff to the byte, while the other two paths
                        // subtract it. The table value minus shift is narrowed to char.
                        out[ReverseCipherState.index] = (char) (table[keyBytes[ReverseCipherState.length - 1 - ReverseCipherState.index] + diff] - shift);
                        ReverseCipherState.index++;
                    }
                    return new String(out);
                }
                if (useReverse) {
                    char[] out = new char[ReverseCipherState.length = dataChars.length];
                    ReverseCipherState.index = 0;
                    while (ReverseCipherState.index < ReverseCipherState.length) {
                        out[ReverseCipherState.index] = (char) (table[dataChars[ReverseCipherState.length - 1 - ReverseCipherState.index] - diff] - shift);
                        ReverseCipherState.index++;
                    }
                    return new String(out);
                }
                // The int array is read only when both flags are false.
                char[] out = new char[ReverseCipherState.length = dataArray.length];
                ReverseCipherState.index = 0;
                while (ReverseCipherState.index < ReverseCipherState.length) {
                    out[ReverseCipherState.index] = (char) (table[dataArray[ReverseCipherState.length - 1 - ReverseCipherState.index] - diff] - shift);
                    ReverseCipherState.index++;
                }
                result = new String(out);
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * The cast to the erased type variable performs no check, so the original Throwable is
     * rethrown unchanged. The RuntimeException return type lets a caller write throw rethrow(...)
     * and still satisfy definite-return rules.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
