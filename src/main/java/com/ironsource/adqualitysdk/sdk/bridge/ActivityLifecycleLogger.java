/*
 * Turns Android activity lifecycle callbacks into named events on an EventBridge. Attach and
 * detach always log. The other callbacks log only when EventBridge.isListed accepts the activity
 * against the stored activity names. Each logged callback builds a payload of the activity alone,
 * or of the activity plus its Bundle, and passes it to dispatch. dispatch fires the event once
 * through send with the flag true, then posts a LifecycleEventTask to TaskRunner with the same
 * name and payload. Event names come from two private decoders that lock shared static state
 * objects, so decoding from several threads is serialized.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class ActivityLifecycleLogger extends ActivityLifecycleAdapter {
    // Rotating state used for control-flow obfuscation.
    static int counterA = 1;
    /**
     * counterB pairs with counterA. Each method reads one of the two, adds a constant and stores
     * the result modulo 128 in the other, so both stay in 0..127. For example, counterB of 127
     * plus 41 gives 168, which is stored as 40.
     */
    static int counterB;
    /**
     * longKey is the multiplier in unmask, scaled by each character's distance past the
     * four-character header.
     */
    private static long longKey = 3932898536664069371L;
    /**
     * mixKey, intKey and charKey are XORed into every character that decode produces.
     */
    private static long mixKey;
    private static char charKey;
    private static int intKey = 143949571;

    /**
     * owner receives every event this logger produces, always through send.
     */
    private EventBridge owner;
    /**
     * activityNames is only handed to EventBridge.isListed and is never modified here.
     */
    private List activityNames;

    /**
     * The constructor stores references and copies nothing, so later changes to the caller's list
     * affect the filtering.
     */
    ActivityLifecycleLogger(EventBridge owner, List activityNames) {
        this.owner = owner;
        this.activityNames = activityNames;
    }

    /**
     * The parity test has an empty body, so the only effects are the counter update and a send
     * with the flag false.
     */
    static void sendDeferred(ActivityLifecycleLogger logger, String eventName, List payload) {
        int step = counterB + 1;
        counterA = step % 128;
        if (step % 2 == 0) {}
        logger.send(eventName, false, payload);
    }

    /**
     * Attach events skip the isListed filter. The step parity only picks which of two decode
     * argument sets builds the event name.
     */
    @Override
    public final void onActivityAttached(Activity activity) {
        int step = counterB + 41;
        counterA = step % 128;
        logActivity(((step % 2 == 0 ? 1 : 0) != 0
                ? decode("\0\0\0\0", (char) (ViewConfiguration.getMinimumFlingVelocity() / 125), "", 1292907041 % ImageFormat.getBitsPerPixel(1), "")
                : decode("\0\0\0\0", (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16), "", ImageFormat.getBitsPerPixel(0) + 1292907041, "")).intern(), activity);
    }

    /**
     * Detach also logs unconditionally. The counter update after logActivity has no other effect.
     */
    @Override
    public final void onActivityDetached(Activity activity) {
        int step = counterA + 55;
        counterB = step % 128;
        logActivity(((step % 2 != 0 ? 13 : 26) != 13
                ? decode("\0\0\0\0", (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1), "", -816813595 - (android.os.Process.getThreadPriority(0) + 20 >> 6), "")
                : decode("\0\0\0\0", (char) (0 >> TextUtils.lastIndexOf("", 'R', 0, 1)), "", -816813595 >> android.os.Process.getThreadPriority(1) * 44 + 9, "")).intern(),
                activity);
        int next = counterA + 125;
        counterB = next % 128;
        int nextParity = next % 2;
    }

    /**
     * On creation the event is logged only for a listed activity, and the payload includes the
     * saved-state Bundle, which Android passes as null on a fresh start.
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedState) {
        int step = counterA + 25;
        counterB = step % 128;
        int parity = step % 2;
        // The ternary maps isListed true to 0, so this branch runs exactly when the activity is
        // listed.
        if ((EventBridge.isListed(activity, this.activityNames) ? 0 : 1) == 0) {
            int next = counterB + 9;
            counterA = next % 128;
            int nextParity = next % 2;
            logWithBundle(decode("\0\0\0\0", (char) (14637 - TextUtils.getOffsetBefore("", 0)), "", 1723481771 - TextUtils.indexOf("", ""), "").intern(), activity, savedState);
            int last = counterB + 101;
            counterA = last % 128;
            int lastParity = last % 2;
        }
    }

    /**
     * Started events log the activity alone when it is listed. Their name comes from unmask with a
     * shift derived from a platform call.
     */
    @Override
    public final void onActivityStarted(Activity activity) {
        int step = counterA + 89;
        counterB = step % 128;
        int parity = step % 2;
        if ((EventBridge.isListed(activity, this.activityNames) ? 0 : 1) == 0) {
            logActivity(unmask("", -TextUtils.lastIndexOf("", '0', 0)).intern(), activity);
        }
        int next = counterB + 65;
        counterA = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            int trap = 56 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // A value of 72 stands for isListed true, so resumed events are logged only for listed
        // activities.
        if ((EventBridge.isListed(activity, this.activityNames) ? 72 : 27) == 72) {
            int step = counterB + 13;
            counterA = step % 128;
            int parity = step % 2;
            logActivity(unmask("", 1 - TextUtils.getTrimmedLength("")).intern(), activity);
        }
        int next = counterB + 67;
        counterA = next % 128;
        if ((next % 2 == 0 ? 85 : 61) != 61) {
            try {
                int trap = 88 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Paused events use the same filter, with 1 marking a listed activity.
        if ((EventBridge.isListed(activity, this.activityNames) ? 1 : 0) == 1) {
            int step = counterA + 53;
            counterB = step % 128;
            int parity = step % 2;
            logActivity(unmask("", 1 - (ViewConfiguration.getEdgeSlop() >> 16)).intern(), activity);
        }
        int next = counterB + 113;
        counterA = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Mapping true to 0 and testing != 1 again means listed. The counter update inside the
        // branch runs only when an event was logged.
        if ((EventBridge.isListed(activity, this.activityNames) ? 0 : 1) != 1) {
            logActivity(decode("\0\0\0\0", (char) (48866 - ExpandableListView.getPackedPositionGroup(0L)), "", -738852331 - TextUtils.getOffsetBefore("", 0), "").intern(), activity);
            int step = counterA + 3;
            counterB = step % 128;
            int parity = step % 2;
        }
        int next = counterB + 121;
        counterA = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle out) {
        // Only an odd step reaches the branch that can log. There, the listed check guards
        // logWithBundle, which sends the activity together with the outgoing state Bundle.
        int step = counterB + 43;
        counterA = step % 128;
        if (step % 2 != 0) {
            if ((EventBridge.isListed(activity, this.activityNames) ? 12 : 18) == 12) {
                logWithBundle(decode("\0\0\0\0", (char) (53418 - TextUtils.getOffsetBefore("", 0)), "", (ViewConfiguration.getTapTimeout() >> 16) - 374873655, "").intern(), activity, out);
            }
            int next = counterA + 59;
            counterB = next % 128;
            if (next % 2 == 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        EventBridge.isListed(activity, this.activityNames);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Destroyed events are logged only for listed activities.
        if ((EventBridge.isListed(activity, this.activityNames) ? 0 : 1) != 1) {
            int step = counterA + 97;
            counterB = step % 128;
            char seed;
            int searchChar;
            // The step parity chooses both the seed char and the search char fed to decode, so the
            // arguments for the event name depend on the current counter values.
            if (step % 2 != 0) {
                seed = (char) (31111 >>> Color.green(0));
                searchChar = 25;
            } else {
                seed = (char) (Color.green(0) + 5363);
                searchChar = 48;
            }
            logActivity(decode("\0\0\0\0", seed, "", TextUtils.lastIndexOf("", (char) searchChar) - 804329584, "").intern(), activity);
        }
        int next = counterA + 79;
        counterB = next % 128;
        if ((next % 2 != 0 ? 67 : 87) != 67) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Wraps the activity in an immutable one-element list, which accepts a null activity, before
     * dispatch.
     */
    private void logActivity(String eventName, Activity activity) {
        int step = counterB + 53;
        counterA = step % 128;
        int parity = step % 2;
        dispatch(eventName, Collections.singletonList(activity));
        int next = counterB + 17;
        counterA = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Builds a fixed-size two-element list with the activity first and the Bundle second.
     * Arrays.asList accepts a null Bundle.
     */
    private void logWithBundle(String eventName, Activity activity, Bundle savedState) {
        int step = counterB + 89;
        counterA = step % 128;
        int parity = step % 2;
        dispatch(eventName, Arrays.asList(new Object[]{activity, savedState}));
        int next = counterA + 81;
        counterB = next % 128;
        if ((next % 2 != 0 ? 58 : 95) != 58) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private void dispatch(String eventName, List<Object> payload) {
        // The direct send with the flag true always happens before the task is queued, so the
        // immediate delivery precedes the posted copy of the same event.
        send(eventName, true, payload);
        // The task receives this logger, the name and the same payload list instance that send
        // just used.
        TaskRunner.post(new LifecycleEventTask(this, eventName, payload));
        int step = counterB + 29;
        counterA = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            int trap = 1 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Prefixes the event name with a decoded constant, then passes the caller's flag as fire's
     * second argument and false as its third. Interning makes equal names share one String
     * instance.
     */
    final void send(String eventName, boolean immediate, List<Object> payload) {
        this.owner.fire(decode("\0\0\0\0", (char) (View.combineMeasuredStates(0, 0) + 40126), "", ViewConfiguration.getJumpTapTimeout() >> 16, "").intern() +
                eventName, immediate, false, payload);
        int step = counterB + 13;
        counterA = step % 128;
        int parity = step % 2;
    }

    // Decodes an obfuscated string constant with a rolling four-character state.
    private static String decode(String seedText, char num, String dataText, int keyShift, String keyText) {
        // A null text leaves its array null. The copy, clone or length read below then throws
        // NullPointerException, so all three texts must be non-null.
        char[] keyChars = keyText != null ? keyText.toCharArray() : null;
        char[] dataChars = dataText != null ? dataText.toCharArray() : null;
        char[] seedChars = seedText != null ? seedText.toCharArray() : null;
        String result;
        // The lock guards the static MixCipherState index and value fields, which the loop uses as
        // its counter and scratch value.
        synchronized (MixCipherState.lock) {
            // state is the key text padded with zero chars or cut to four chars. seed is a plain
            // clone, so the seed text needs at least three chars for seed[2], and four once the
            // loop runs.
            char[] state = Arrays.copyOf(keyChars, 4);
            char[] seed = seedChars.clone();
            state[0] = (char) (num ^ state[0]);
            // keyShift is narrowed to char and added to the third seed char with 16-bit
            // wrap-around. For example, a shift of 65537 adds 1.
            seed[2] += (char) keyShift;
            int length = dataChars.length;
            char[] out = new char[length];
            MixCipherState.index = 0;
            while (MixCipherState.index < length) {
                // For position i, mixIndex is (i+2)%4 and targetIndex is (i+3)%4, the slot just
                // before i%4. For i=0 these are 2 and 3, and for i=1 they are 3 and 0.
                int mixIndex = (MixCipherState.index + 2) % 4;
                int targetIndex = (MixCipherState.index + 3) % 4;
                // The new state value is state[i%4]*32718 plus the mixed seed char, taken modulo
                // 65535.
                MixCipherState.value = (char) ((state[MixCipherState.index % 4] * 32718 + seed[mixIndex]) % 65535);
                // The carry uses the old target slot before the next line overwrites it, so these
                // two assignments must stay in this order.
                seed[targetIndex] = (char) ((state[targetIndex] * 32718 + seed[mixIndex]) / 65535);
                state[targetIndex] = MixCipherState.value;
                // The XOR with the long key promotes the expression to long, and the char cast
                // keeps only the low 16 bits of the result.
                out[MixCipherState.index] = (char) (state[targetIndex] ^ dataChars[MixCipherState.index] ^ mixKey ^ intKey ^ charKey);
                MixCipherState.index++;
            }
            result = new String(out);
        }
        return result;
    }

    // Decodes an obfuscated string constant whose first four characters hold the mask.
    private static String unmask(String text, int shift) {
        // A null text gives a null array, and what prepare does with it is decided there.
        char[] data = text != null ? text.toCharArray() : null;
        String result;
        // The lock guards the static XorCipherState index and offset fields shared by every
        // caller.
        synchronized (XorCipherState.lock) {
            char[] chars = XorCipherState.prepare(longKey, data, shift);
            // The first four chars act as the mask and are never rewritten, so decoding starts at
            // index 4.
            XorCipherState.index = 4;
            while (XorCipherState.index < chars.length) {
                XorCipherState.offset = XorCipherState.index - 4;
                // The char at index i is XORed with mask char i%4 and with (i-4)*longKey cut to 16
                // bits. For example, index 5 uses mask char 1 and offset 1.
                chars[XorCipherState.index] = (char) (chars[XorCipherState.index] ^ chars[XorCipherState.index % 4] ^ XorCipherState.offset * longKey);
                XorCipherState.index++;
            }
            // The result omits the four mask chars. An array shorter than four makes the count
            // negative, and the String constructor then throws.
            result = new String(chars, 4, chars.length - 4);
        }
        return result;
    }
}
