// Stand-in for the OPPO (Heytap) push SDK (com.heytap.msp, not served by any registry).
package com.heytap.msp.push.callback;

public interface IContentServiceCallback {
    void onSuccess();
    void onFail(int code, String message);
}
