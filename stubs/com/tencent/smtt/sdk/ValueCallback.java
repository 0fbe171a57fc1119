/* Stand-in for the Tencent X5 web core SDK (com.tencent.smtt, not served by any registry): a value
 * handed back from the web view. */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
