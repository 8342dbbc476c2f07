/*
 * Drives ViewActionHandlerA and ViewActionHandlerB through all eight untyped WebViewEventListener
 * calls and compares the payloads recorded. Two Recorders share one event name and differ only in
 * the immediate flag, so each test shows which delivery the handler's boolean selects. True
 * reaches the immediate recorder and false the background one. The background recorder is checked
 * without draining TaskRunner, so that delivery is expected before sendAll returns.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewActionHandlerTest {
    private final EventBridge bridge = new EventBridge(new Object());
    private final Recorder immediate = new Recorder();
    private final Recorder background = new Recorder();
    private final JSONObject params = new JSONObject();
    private final Object fragment = new Object();

    public ViewActionHandlerTest() {
        // Registered in the constructor; JUnit builds a new instance per test, so each test starts
        // with empty recorders.
        bridge.on("", true, false, immediate);
        bridge.on("", false, false, background);
    }

    // Calls the eight untyped entry points in the order attached, load, shown, hidden, detached, script, message, destroyed.
    private void sendAll(WebViewEventListener listener, WebView webView, Object host) {
        listener.onWebViewAttached(params, webView, host);
        listener.onWebViewLoad(params, webView, fragment, host);
        listener.onWebViewShown(params, webView, host);
        listener.onWebViewHidden(params, webView, host);
        listener.onWebViewDetached(params, webView, host);
        listener.onWebViewScript(params, webView, fragment, host);
        listener.onWebViewMessage(params, webView, fragment, host);
        listener.onWebViewDestroyed(params, webView, host);
    }

    private List<List<Object>> expected(WebView webView, Object host) {
        // Every payload has four slots: params, WebView, fragment and host, with null as the
        // fragment for events that take none.
        List<Object> bare = Arrays.asList(params, webView, null, host);
        List<Object> withFragment = Arrays.asList(params, webView, fragment, host);
        // Entries follow sendAll's order: load, script and message use withFragment; attached,
        // shown, hidden, detached and destroyed use bare.
        return Arrays.asList(bare, withFragment, bare, bare, bare, withFragment, withFragment, bare);
    }

    @Test
    public void activityHostedEventsReachTheImmediateHandler() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        WebView webView = new WebView(activity);
        sendAll(new ViewActionHandlerA(bridge, true), webView, activity);
        assertEquals(expected(webView, activity), immediate.calls);
        // The other recorder stays empty, so no event went to both deliveries.
        assertTrue(background.calls.isEmpty());
    }

    @Test
    public void viewHostedEventsReachTheBackgroundHandler() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        WebView webView = new WebView(activity);
        // A plain View serves as host for the View-hosted handler.
        View host = new View(activity);
        sendAll(new ViewActionHandlerB(bridge, false), webView, host);
        assertEquals(expected(webView, host), background.calls);
        assertTrue(immediate.calls.isEmpty());
    }
}
