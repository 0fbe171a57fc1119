/*
 * A WebChromeClient whose console hook returns true for every message, reporting each one as
 * already handled.
 */
package com.oblatix;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public final class SilentWebChromeClient extends WebChromeClient {
    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // 拦截所有 console 输出
        return true;
    }
}
