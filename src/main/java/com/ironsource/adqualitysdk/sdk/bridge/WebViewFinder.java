/*
 * Looks up the WebViews reachable from an untyped target, which may be any object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

import java.util.List;

interface WebViewFinder {
    List<WebView> findWebViews(Object target);
}
