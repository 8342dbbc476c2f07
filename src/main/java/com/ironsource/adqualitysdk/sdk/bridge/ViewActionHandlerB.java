/*
 * Maps WebView events that come with a View host into named events on an EventBridge. Object-typed
 * callbacks cast their arguments to WebView and View and call the typed overloads. Each typed
 * overload builds a suffix with a rolling-state decoder, from arguments made of platform calls and
 * constants, and the step parity often picks between two argument sets. report prefixes another
 * decoded constant and fires once with the stored immediate flag, false, and a four-element list
 * of params, WebView, fragment and View. Decoding locks a shared static state object, so
 * concurrent events serialize on it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.util.Arrays;

import org.json.JSONObject;

final class ViewActionHandlerB extends WebViewHostListener {
    /**
     * mixKey, intKey and charKey are XORed into every character that decode produces.
     */
    private static long mixKey = -3745894928603029179L;
    private static int intKey = 0;
    private static char charKey;
    // Rotating state used for control-flow obfuscation.
    private static int flowIndex = 1;
    /**
     * flowCounter pairs with flowIndex. Each step is stored modulo 128, and its parity picks among
     * alternative branches.
     */
    private static int flowCounter = 0;
    private EventBridge owner;
    /**
     * immediate is passed unchanged as fire's second argument for every event from this handler.
     */
    private boolean immediate;

    /**
     * The constructor stores references only. One instance serves all eight event kinds.
     */
    ViewActionHandlerB(EventBridge owner, boolean immediate) {
        this.owner = owner;
        this.immediate = immediate;
    }

    @Override
    public final void onWebViewAttached(JSONObject params, Object wv, Object v) {
        int step = flowCounter + 29;
        flowIndex = step % 128;
        int parity = step % 2;
        // A null WebView or View passes the casts and reaches the typed overload as null.
        onWebViewAttached(params, (WebView) wv, (View) v);
        int next = flowIndex + 87;
        flowCounter = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final void onWebViewLoad(JSONObject params, Object wv, Object fragment, Object v) {
        int step = flowCounter + 99;
        flowIndex = step % 128;
        int parity = step % 2;
        // The fragment argument stays uncast because report takes it as a plain Object.
        onWebViewLoad(params, (WebView) wv, fragment, (View) v);
        int next = flowIndex + 7;
        flowCounter = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            try {
                int trap = 76 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public final void onWebViewDetached(JSONObject params, Object wv, Object v) {
        int step = flowCounter + 83;
        flowIndex = step % 128;
        int parity = step % 2 == 0 ? 27 : 11;
        // Detach takes the same cast-and-delegate path as attach.
        onWebViewDetached(params, (WebView) wv, (View) v);
        if (parity != 11) {
            try {
                int trap = 9 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public final void onWebViewShown(JSONObject params, Object wv, Object v) {
        int step = flowCounter + 27;
        flowIndex = step % 128;
        int parity = step % 2 == 0 ? 23 : 69;
        onWebViewShown(params, (WebView) wv, (View) v);
        if (parity != 23) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onWebViewHidden(JSONObject params, Object wv, Object v) {
        int step = flowIndex + 49;
        flowCounter = step % 128;
        int parity = step % 2;
        // Hide events delegate with the same two casts.
        onWebViewHidden(params, (WebView) wv, (View) v);
        int next = flowCounter + 29;
        flowIndex = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final void onWebViewScript(JSONObject params, Object wv, Object fragment, Object v) {
        int step = flowCounter + 75;
        flowIndex = step % 128;
        int parity = step % 2 == 0 ? 30 : 73;
        // Script events pass the fragment through uncast, as load and message events do.
        onWebViewScript(params, (WebView) wv, fragment, (View) v);
        if (parity == 73) {
            return;
        }
        try {
            ((ViewActionHandlerB) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onWebViewDestroyed(JSONObject params, Object wv, Object v) {
        int step = flowIndex + 55;
        flowCounter = step % 128;
        int parity = step % 2;
        // Destroy events delegate with the same two casts as the other callbacks.
        onWebViewDestroyed(params, (WebView) wv, (View) v);
        int next = flowCounter + 67;
        flowIndex = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final void onWebViewMessage(JSONObject params, Object wv, Object fragment, Object v) {
        int step = flowCounter + 89;
        flowIndex = step % 128;
        int parity = step % 2;
        // Message events pass the fragment through uncast.
        onWebViewMessage(params, (WebView) wv, fragment, (View) v);
        int next = flowIndex + 43;
        flowCounter = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onWebViewAttached(JSONObject params, WebView webView, View viewport) {
        int step = flowIndex + 125;
        flowCounter = step % 128;
        char seed;
        int keyShift;
        // The step parity selects which seed and keyShift pair builds the attach suffix.
        if ((step % 2 != 0 ? 73 : 82) != 73) {
            seed = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
            long threadTime = SystemClock.currentThreadTimeMillis();
            // The nested ternary compares the thread time with -1, giving -1, 0 or 1, which is
            // then subtracted from the constant.
            keyShift = -605829133 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
        } else {
            // An int shift count is masked to five bits, so a shift of 93 acts as a shift of 29.
            seed = (char) (ViewConfiguration.getKeyRepeatDelay() << 93);
            long threadTime = SystemClock.currentThreadTimeMillis();
            keyShift = -605829133 / (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
        }
        // Attach has no fragment, so the payload's third slot is null.
        report(decode("", seed, "", keyShift, "").intern(), params, webView, null, viewport);
        int next = flowCounter + 53;
        flowIndex = next % 128;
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
    public final void onWebViewHidden(JSONObject params, WebView webView, View viewport) {
        int step = flowCounter + 93;
        flowIndex = step % 128;
        char seed;
        int keyShift;
        if ((step % 2 == 0 ? 80 : 95) != 80) {
            float minVolume = AudioTrack.getMinVolume();
            // The seed is 25670 plus the sign of the minimum volume relative to 0.
            seed = (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 25670);
            long threadTime = SystemClock.currentThreadTimeMillis();
            keyShift = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1;
        } else {
            float minVolume = AudioTrack.getMinVolume();
            seed = (char) (32202 / (minVolume > 1.0F ? 1 : minVolume == 1.0F ? 0 : -1));
            long threadTime = SystemClock.currentThreadTimeMillis();
            keyShift = -1 >> (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
        }
        // Hide events use whichever seed and keyShift pair the parity chose.
        report(decode("", seed, "", keyShift, "").intern(), params, webView, null, viewport);
    }

    @Override
    public final void onWebViewLoad(JSONObject params, WebView webView, Object fragment, View viewport) {
        int step = flowIndex + 85;
        flowCounter = step % 128;
        char seed;
        int keyShift;
        // Both branches derive the seed from the touch slop, once shifted right by 8 and once
        // multiplied by 58.
        if ((step % 2 != 0 ? 14 : 35) != 14) {
            seed = (char) (ViewConfiguration.getTouchSlop() >> 8);
            keyShift = TextUtils.indexOf("", "") - 1368213478;
        } else {
            seed = (char) (ViewConfiguration.getTouchSlop() * 58);
            keyShift = -1368213478 << TextUtils.indexOf("", "");
        }
        // The fragment is forwarded to report for load events.
        report(decode("", seed, "", keyShift, "").intern(), params, webView, fragment, viewport);
    }

    @Override
    public final void onWebViewMessage(JSONObject params, WebView webView, Object fragment, View viewport) {
        int step = flowCounter + 81;
        flowIndex = step % 128;
        // The step parity picks one of two decode calls.
        report(((step % 2 == 0 ? 0 : 1) != 0
                ? decode("", (char) (TextUtils.indexOf("", '0', 0) + 47222), "", (ViewConfiguration.getLongPressTimeout() >> 16) - 1636418285, "")
                : decode("", (char) (47222 >> TextUtils.indexOf("", 'E', 0)), "", -1636418285 >> (ViewConfiguration.getLongPressTimeout() >> 66), "")).intern(),
                params, webView, fragment, viewport);
        int next = flowIndex + 15;
        flowCounter = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            try {
                int trap = 84 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public final void onWebViewShown(JSONObject params, WebView webView, View viewport) {
        int step = flowCounter + 69;
        flowIndex = step % 128;
        char seed;
        int offset;
        // The parity decides whether the seed is the double-tap timeout shifted right by 16 or
        // that timeout plus 4.
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            seed = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
            offset = TextUtils.indexOf("", "", 0, 0);
        } else {
            seed = (char) (ViewConfiguration.getDoubleTapTimeout() + 4);
            offset = TextUtils.indexOf("", "", 0, 1);
        }
        report(decode("", seed, "", offset, "").intern(), params, webView, null, viewport);
        int next = flowIndex + 111;
        flowCounter = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final void onWebViewDetached(JSONObject params, WebView webView, View viewport) {
        int step = flowIndex + 77;
        flowCounter = step % 128;
        int parity = step % 2;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // The seed is the sign of the zoom-controls timeout minus one, narrowed to char. A
        // positive timeout gives 0, and a zero timeout gives -1, which wraps to 65535.
        report(decode("", (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1), "", TextUtils.getOffsetAfter("", 0), "").intern(), params, webView, null, viewport);
        int next = flowIndex + 5;
        flowCounter = next % 128;
        if ((next % 2 != 0 ? 13 : 18) != 13) {
            return;
        }
        try {
            int trap = 58 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onWebViewScript(JSONObject params, WebView webView, Object fragment, View viewport) {
        int step = flowCounter + 15;
        flowIndex = step % 128;
        int parity = step % 2;
        // The seed comes from View.getDefaultSize and the key shift from the double-tap timeout
        // shifted right by 16.
        report(decode("", (char) View.getDefaultSize(0, 0), "", ViewConfiguration.getDoubleTapTimeout() >> 16, "").intern(), params, webView, fragment, viewport);
        int next = flowCounter + 25;
        flowIndex = next % 128;
        if ((next % 2 == 0 ? 56 : 54) == 54) {
            return;
        }
        try {
            ((ViewActionHandlerB) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onWebViewDestroyed(JSONObject params, WebView webView, View viewport) {
        int step = flowIndex + 83;
        flowCounter = step % 128;
        int parity = step % 2;
        // The key shift is a constant minus the packed position type of 0L.
        report(decode("", (char) TextUtils.getOffsetAfter("", 0), "", 79300001 - ExpandableListView.getPackedPositionType(0L), "").intern(), params, webView, null, viewport);
        int next = flowCounter + 63;
        flowIndex = next % 128;
        int nextParity = next % 2;
    }

    private void report(String eventSuffix, JSONObject parameters, WebView webView, Object fragment, View view) {
        // Every event produces exactly one fire, with the decoded prefix joined to the suffix.
        // Arrays.asList gives a fixed-size list that keeps nulls, in the order params, WebView,
        // fragment, View.
        this.owner.fire(decode("", (char) (54668 - TextUtils.lastIndexOf("", '0')), "", 2124721283 - KeyEvent.normalizeMetaState(0), "").intern() + eventSuffix, this.immediate, false, Arrays.asList(new Object[]{parameters, webView, fragment, view}));
        int step = flowCounter + 97;
        flowIndex = step % 128;
        int parity = step % 2;
    }

    // Decodes an obfuscated string constant with a rolling four-character state.
    private static String decode(String seedText, char num, String dataText, int keyShift, String keyText) {
        // A null text leaves its array null, and the copies below then throw NullPointerException,
        // so callers must pass non-null texts.
        char[] keyChars = keyText != null ? keyText.toCharArray() : null;
        char[] dataChars = dataText != null ? dataText.toCharArray() : null;
        char[] seedChars = seedText != null ? seedText.toCharArray() : null;
        String result;
        // The lock guards the static MixCipherState index and value fields used as the loop
        // counter and scratch value.
        synchronized (MixCipherState.lock) {
            char[] state = Arrays.copyOf(keyChars, 4);
            // Unlike a plain clone, copyOf pads the seed to four chars with zero chars or cuts it
            // to four, so any non-null seed text fits the indices 0 to 3 used below.
            char[] seed = Arrays.copyOf(seedChars, 4);
            state[0] = (char) (num ^ state[0]);
            // keyShift is narrowed to char and added with 16-bit wrap-around. For example, a shift
            // of 65537 adds 1.
            seed[2] += (char) keyShift;
            int length = dataChars.length;
            char[] out = new char[length];
            MixCipherState.index = 0;
            while (MixCipherState.index < length) {
                // For position i, mixIndex is (i+2)%4 and targetIndex is (i+3)%4. For i=0 these
                // are 2 and 3, and for i=1 they are 3 and 0.
                int mixIndex = (MixCipherState.index + 2) % 4;
                int targetIndex = (MixCipherState.index + 3) % 4;
                MixCipherState.value = (char) ((state[MixCipherState.index % 4] * 32718 + seed[mixIndex]) % 65535);
                // The carry reads the old target slot, so it must run before the next line
                // replaces that slot.
                seed[targetIndex] = (char) ((state[targetIndex] * 32718 + seed[mixIndex]) / 65535);
                state[targetIndex] = MixCipherState.value;
                // The XOR with the long key widens the expression to long, and the char cast keeps
                // the low 16 bits.
                out[MixCipherState.index] = (char) (state[targetIndex] ^ dataChars[MixCipherState.index] ^ mixKey ^ intKey ^ charKey);
                MixCipherState.index++;
            }
            result = new String(out);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
