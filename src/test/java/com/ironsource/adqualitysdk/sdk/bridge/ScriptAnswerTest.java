/*
 * Checks that ViewFilter and ViewListProvider pass the bridge's scope, the bridge and the target
 * to their script function, and turn its answer into Java results. The filter returns the
 * function's Boolean. The finder returns the function's list, or null with an error log when the
 * function throws.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScriptAnswerTest {
    private final Object scope = new Object();
    private final EventBridge bridge = new EventBridge(scope);
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    @Test
    public void viewFilterAnswersWhatTheFunctionSays() {
        View wanted = new View(activity);
        ViewFilter filter = new ViewFilter(bridge, (scope, bridge, args) ->
                new ScriptValue(scope == this.scope && bridge == this.bridge && args.get(0) == wanted));
        assertTrue(filter.matches(wanted));
        assertFalse(filter.matches(new View(activity)));
    }

    @Test
    public void webViewFinderGivesTheFunctionsListOrNullWhenItFails() {
        WebView webView = new WebView(activity);
        Object target = new Object();
        ViewListProvider finder = new ViewListProvider(bridge, (scope, bridge, args) ->
                new ScriptValue(scope == this.scope && args.get(0) == target ? Collections.singletonList(webView) : null), "finder");
        assertEquals(Collections.singletonList(webView), finder.findWebViews(target));

        ViewListProvider failing = new ViewListProvider(bridge, (scope, bridge, args) -> {
            throw new IllegalStateException("script error");
        }, "failing-finder");
        // The exception does not escape findWebViews: it returns null and logs an error whose
        // message ends with the finder's name.
        assertNull(failing.findWebViews(target));
        assertTrue(ShadowLog.getLogs().stream()
                .anyMatch(log -> log.type == Log.ERROR && log.msg.endsWith("failing-finder")));
    }
}
