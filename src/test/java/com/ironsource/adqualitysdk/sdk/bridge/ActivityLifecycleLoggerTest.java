/*
 * Checks that ActivityLifecycleLogger, registered with the Robolectric application, reports each
 * lifecycle step of a listed activity to both an immediate and a background handler. It also
 * checks that an unlisted activity reaches those handlers only through explicit attach and detach
 * calls. register puts two Recorders under one event name, differing only in the immediate flag,
 * and gives the logger a one-entry list of class names.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleLoggerTest {
    private final EventBridge bridge = new EventBridge(new Object());
    private final Recorder immediate = new Recorder();
    private final Recorder deferred = new Recorder();

    private ActivityLifecycleLogger register(String listed) {
        bridge.on("", true, false, immediate);
        bridge.on("", false, false, deferred);
        ActivityLifecycleLogger logger = new ActivityLifecycleLogger(bridge, Collections.singletonList(listed));
        // Registering with the application is what lets Robolectric's activity controller call the
        // logger's lifecycle callbacks.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(logger);
        return logger;
    }

    @Test
    public void listedActivityReportsEachStepAtOnceAndFromTaskRunner() throws Exception {
        register(Activity.class.getName());
        Bundle saved = new Bundle();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        // setup already ran create, start and resume; this chain adds pause, save-state, stop and
        // destroy, giving seven steps.
        controller.pause().saveInstanceState(saved).stop().destroy();
        Recorder.drainTaskRunner();

        List<Object> alone = Collections.singletonList(activity);
        // Only create and save-state carry a second element: null for create, since setup passes
        // no saved state, and the same Bundle object for save-state. The other five steps carry
        // the activity alone.
        List<List<Object>> expected = Arrays.asList(Arrays.asList(activity, null), alone, alone, alone,
                Arrays.asList(activity, saved), alone, alone);
        assertEquals(expected, immediate.calls);
        // The background handler sees the same steps in the same order, because TaskRunner runs
        // its tasks one at a time.
        assertEquals(expected, deferred.calls);
    }

    @Test
    public void unlistedActivitySendsOnlyAttachedAndDetached() throws Exception {
        // A list naming another class leaves the built Activity unlisted.
        ActivityLifecycleLogger logger = register("com.example.OtherActivity");
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        controller.pause().stop().destroy();
        Recorder.drainTaskRunner();
        // The lifecycle steps of an unlisted activity reach neither handler.
        assertTrue(immediate.calls.isEmpty());
        assertTrue(deferred.calls.isEmpty());

        Activity activity = controller.get();
        // Direct attach and detach calls report even for an unlisted activity, each with the
        // activity alone.
        logger.onActivityAttached(activity);
        logger.onActivityDetached(activity);
        Recorder.drainTaskRunner();
        List<Object> alone = Collections.singletonList(activity);
        assertEquals(Arrays.asList(alone, alone), immediate.calls);
        assertEquals(Arrays.asList(alone, alone), deferred.calls);
    }
}
