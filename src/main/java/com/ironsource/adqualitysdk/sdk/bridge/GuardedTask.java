/*
 * Catching Throwable in the final run means even errors only produce one error log entry, tagged
 * with the concrete subclass's simple name.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// A task whose failure is logged rather than thrown, so that the runner goes on.
abstract class GuardedTask implements Runnable {
    public abstract void perform();

    @Override
    public final void run() {
        try {
            perform();
        } catch (Throwable e) {
            SdkLogger.logError(getClass().getSimpleName(), String.valueOf(e));
        }
    }
}
