/*
 * A WebView string callback that ignores every value it receives.
 */
package com.oblatix;

import android.webkit.ValueCallback;

public final class NoOpValueCallback implements ValueCallback<String> {
    @Override
    public final void onReceiveValue(String value) {
    }
}
