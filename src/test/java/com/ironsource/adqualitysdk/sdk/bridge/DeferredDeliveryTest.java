/*
 * Checks the two deferred paths: ActivityEventRelay delivering on TaskRunner, and
 * CallbackForwarder fanning one event out to immediate, background and main-thread handlers. Both
 * tests wait for TaskRunner with Recorder.drainTaskRunner, and run posted main-thread work by
 * idling Robolectric's main looper.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DeferredDeliveryTest {
    private final Object scope = new Object();
    private final EventBridge bridge = new EventBridge(scope);

    @Test
    public void relayedEventReachesBackgroundHandlerAndAFailingHandlerIsLogged() throws Exception {
        Recorder shown = new Recorder();
        // A background handler that always throws; its failure should end up only in the log.
        bridge.on("failing", false, false, (scope, bridge, args) -> {
            throw new IllegalStateException("handler failed");
        });
        bridge.on("shown", false, false, shown);
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        ActivityEventRelay relay = new ActivityEventRelay(bridge);
        // The failing event is queued first, yet the shown event still arrives, so one failed task
        // does not stop the runner thread from taking the next.
        relay.relay("failing", activity);
        relay.relay("shown", activity);
        Recorder.drainTaskRunner();

        assertEquals(Collections.singletonList(Collections.singletonList(activity)), shown.calls);
        assertEquals(Collections.singletonList(scope), shown.scopes);
        // GuardedTask logs under the task's simple class name, and String.valueOf of the exception
        // includes its message, hence this match.
        assertTrue(ShadowLog.getLogsForTag("ActivityEventTask").stream()
                .anyMatch(log -> log.type == Log.ERROR && log.msg.contains("handler failed")));
    }

    @Test
    public void forwardedCallbackReachesImmediateBackgroundAndMainHandlers() throws Exception {
        Recorder immediate = new Recorder();
        Recorder background = new Recorder();
        Recorder main = new Recorder();
        bridge.on("click", true, false, immediate);
        bridge.on("click", false, false, background);
        bridge.on("click", false, true, main);
        List<Object> args = Arrays.asList("button", 3);

        // Only the immediate handler has run when onEvent returns; the other two wait in
        // TaskRunner's queue and on the main looper.
        new CallbackForwarder(bridge).onEvent("click", args);
        assertEquals(Collections.singletonList(args), immediate.calls);
        Recorder.drainTaskRunner();
        assertEquals(Collections.singletonList(args), background.calls);
        // Draining TaskRunner does not run main-thread work, which stays queued until the looper
        // is idled.
        assertTrue(main.calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(args), main.calls);
        // Main-thread delivery still passes the bridge's own scope.
        assertEquals(Collections.singletonList(scope), main.scopes);
    }
}
