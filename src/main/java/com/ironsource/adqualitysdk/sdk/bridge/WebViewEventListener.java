/*
 * Parameters are Object, so callers need no compile-time WebView, View or Activity types;
 * WebViewActivityListener and WebViewHostListener add typed overloads of the same eight events.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

// The WebView side's untyped callbacks: params, the WebView, [the fragment,] and its host.
interface WebViewEventListener {
    void onWebViewAttached(JSONObject params, Object webView, Object host);

    /**
     * Only load, script and message take a fragment.
     */
    void onWebViewLoad(JSONObject params, Object webView, Object fragment, Object host);

    void onWebViewShown(JSONObject params, Object webView, Object host);

    void onWebViewHidden(JSONObject params, Object webView, Object host);

    void onWebViewDetached(JSONObject params, Object webView, Object host);

    void onWebViewScript(JSONObject params, Object webView, Object fragment, Object host);

    void onWebViewMessage(JSONObject params, Object webView, Object fragment, Object host);

    void onWebViewDestroyed(JSONObject params, Object webView, Object host);
}
