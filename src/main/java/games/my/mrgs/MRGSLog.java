/*
 * Routes every message through the platform log under one fixed tag, at info, warning or verbose
 * level.
 */
package games.my.mrgs;

import android.util.Log;

public final class MRGSLog {
    private static final String TAG = "MRGService";

    private MRGSLog() {
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warning(String message) {
        Log.w(TAG, message);
    }

    // Logs the name of the function that calls it.
    public static void function() {
        // Index 0 of a fresh Throwable's stack trace is function itself, so index 1 names the
        // method that called it.
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        Log.v(TAG, caller.getClassName() + "." + caller.getMethodName());
    }
}
