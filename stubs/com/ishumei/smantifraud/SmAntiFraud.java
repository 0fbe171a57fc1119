// Stand-in for the Shumei anti-fraud SDK (com.ishumei.smantifraud, not served by any registry):
// only the callback the app implements for the server device id.
package com.ishumei.smantifraud;

public class SmAntiFraud {
    /** Told the device id (boxId) the Shumei server gave, or the error code of a failed query. */
    public interface IServerSmidCallback {
        void onSuccess(String boxId);

        void onError(int error);
    }
}
