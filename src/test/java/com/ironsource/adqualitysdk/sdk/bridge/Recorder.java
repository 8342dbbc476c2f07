/*
 * Synchronized lists let the TaskRunner thread and the test thread both touch the recordings. Each
 * invoke appends to scopes and calls together, so index i of scopes belongs to entry i of calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// The script engine's part in the tests: a handler that keeps the payloads and scopes it is given.
final class Recorder implements ScriptFunction {
    final List<List<Object>> calls = Collections.synchronizedList(new ArrayList<>());
    final List<Object> scopes = Collections.synchronizedList(new ArrayList<>());

    @Override
    public ScriptValue invoke(Object scope, EventBridge bridge, List<Object> args) {
        scopes.add(scope);
        calls.add(args);
        return new ScriptValue(null);
    }

    // Waits until TaskRunner has run every task posted before this call.
    static void drainTaskRunner() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // Because TaskRunner runs one task at a time in order, the latch opens only after
        // everything queued earlier has finished; the ten-second limit turns a stuck runner into a
        // test failure.
        TaskRunner.post(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }
}
