// Stand-in for the OPPO (Heytap) push SDK (com.heytap.msp, not served by any registry).
package com.heytap.msp.push.callback;

public interface IContentServiceStatus {
    void onQueryContentServiceStatus(int status, String message);
}
