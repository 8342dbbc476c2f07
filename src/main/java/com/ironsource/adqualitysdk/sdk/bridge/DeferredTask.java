/*
 * Unlike GuardedTask, run calls execute directly, so any exception reaches the thread that runs
 * the task.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

abstract class DeferredTask implements Runnable {
    public abstract void execute();

    @Override
    public final void run() {
        execute();
    }
}
