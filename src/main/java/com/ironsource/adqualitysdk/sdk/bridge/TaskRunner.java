/*
 * Tasks posted from any thread run one at a time in posting order, so a task queued last runs only
 * after every earlier one has finished.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Runs the bridge's deferred tasks in order on one background thread.
final class TaskRunner {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "TaskRunner");
        // A daemon thread never keeps the JVM from exiting while the runner sits idle.
        thread.setDaemon(true);
        return thread;
    });

    private TaskRunner() {
    }

    static void post(Runnable task) {
        executor.execute(task);
    }
}
