/*
 * Runs every bridge entry point once against handlers that print, so the console shows which
 * delivery mode each event reached. Each event name gets three printers: immediate, background and
 * main thread. Output follows execution order. Background lines appear only after drainTaskRunner,
 * and main-thread lines only after the main looper is idled. Robolectric's platform log also goes
 * to stdout, so errors logged by GuardedTask appear inline with the printed events.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// The bridge's example: the host's part and the script engine's, run by `mvn -B test -Dtest=BridgeExample`.
@RunWith(RobolectricTestRunner.class)
public class BridgeExample {

    /**
     * Returns a handler that prints its mode, the event name and the arguments, and answers with a
     * null ScriptValue.
     */
    private static ScriptFunction printer(String name, String mode) {
        return (scope, bridge, args) -> {
            System.out.println(mode + " '" + name + "' " + args);
            return new ScriptValue(null);
        };
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        EventBridge bridge = new EventBridge("script scope");
        // The lifecycle and WebView events have hidden names, which decode to empty text here.
        for (String name : new String[]{"", "relayed", "click"}) {
            bridge.on(name, true, false, printer(name, "immediate"));
            bridge.on(name, false, false, printer(name, "background"));
            bridge.on(name, false, true, printer(name, "main"));
        }

        System.out.println("-- activity lifecycle");
        // Only Activity itself is listed, so the activity built below reports every lifecycle
        // step.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(
                new ActivityLifecycleLogger(bridge, Collections.singletonList(Activity.class.getName())));
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        controller.pause().saveInstanceState(new Bundle()).stop().destroy();
        Recorder.drainTaskRunner();

        System.out.println("-- relayed activity event");
        // The relayed event is handed to TaskRunner, so its line prints only once the drain below
        // has waited for it.
        new ActivityEventRelay(bridge).relay("relayed", activity);
        Recorder.drainTaskRunner();

        System.out.println("-- forwarded callback");
        // The immediate printer fires inside onEvent. The background and main-thread ones are
        // queued, and the drain and the looper idle below are what make them print.
        new CallbackForwarder(bridge).onEvent("click", Arrays.asList("button", 1));
        Recorder.drainTaskRunner();
        // Robolectric's main looper runs posted work only when idled, as DeferredDeliveryTest
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("-- WebView events");
        WebView webView = new WebView(activity);
        JSONObject params = new JSONObject().put("url", "about:blank");
        // As ViewActionHandlerTest checks, true reaches the handler registered as immediate, and
        // false the one registered for background delivery.
        ViewActionHandlerA activityHosted = new ViewActionHandlerA(bridge, true);
        activityHosted.onWebViewAttached(params, webView, activity);
        activityHosted.onWebViewLoad(params, webView, null, activity);
        activityHosted.onWebViewDestroyed(params, webView, activity);
        FrameLayout container = new FrameLayout(activity);
        ViewActionHandlerB viewHosted = new ViewActionHandlerB(bridge, false);
        viewHosted.onWebViewShown(params, webView, container);
        viewHosted.onWebViewMessage(params, webView, "fragment", container);
        viewHosted.onWebViewHidden(params, webView, container);

        System.out.println("-- view filter and WebView finder");
        // The function's Boolean becomes the answer of matches, so the WebView prints true and the
        // TextView false.
        ViewFilter isWebView = new ViewFilter(bridge, (scope, owner, args) -> new ScriptValue(args.get(0) instanceof WebView));
        System.out.println("WebView matches: " + isWebView.matches(webView));
        System.out.println("TextView matches: " + isWebView.matches(new TextView(activity)));
        // The container then holds one WebView and one other child, for the finder to tell apart.
        container.addView(webView);
        container.addView(new TextView(activity));
        // The function walks the container's direct children and keeps only WebViews, so the
        // printed list holds the one WebView.
        ViewListProvider finder = new ViewListProvider(bridge, (scope, owner, args) -> {
            FrameLayout target = (FrameLayout) args.get(0);
            List<View> found = new ArrayList<>();
            for (int i = 0; i < target.getChildCount(); i++) {
                if (target.getChildAt(i) instanceof WebView) {
                    found.add(target.getChildAt(i));
                }
            }
            return new ScriptValue(found);
        }, "finder");
        System.out.println("WebViews found: " + finder.findWebViews(container));
        // Casting a String to FrameLayout throws inside the function. findWebViews then returns
        // null and logs an error ending in "finder", as ScriptAnswerTest checks.
        System.out.println("WebViews found by a failing function: " + finder.findWebViews("not a view"));
    }
}
