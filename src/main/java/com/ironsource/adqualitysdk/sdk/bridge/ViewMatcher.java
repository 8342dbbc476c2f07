/*
 * Answers whether a given view passes some test.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

interface ViewMatcher {
    boolean matches(View view);
}
