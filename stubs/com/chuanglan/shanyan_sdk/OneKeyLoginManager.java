// Stand-in for the Shanyan one-key sign-in SDK (com.chuanglan.shanyan_sdk, not served by any registry):
// a sign-in service with no operator behind it. It never shows its sign-in page and never signs
// anyone in: opening the page answers "not available", and the operator info is empty.
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.tool.c;

public class OneKeyLoginManager {
    /** The code the stand-in answers when asked to open the sign-in page (anything but 1000 is a failure). */
    public static final int CODE_UNAVAILABLE = 1023;

    /** An answer of the service: a code (1000 = success) and its text (JSON on success). */
    public interface Callback {
        void onResult(int code, String result);
    }

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /** The operator of this device's SIM and its agreement (name, url), as JSON; none here. */
    public String getOperatorInfo(Context context) {
        return "{}";
    }

    /** The look of the sign-in page. */
    public void setAuthThemeConfig(c config) {
    }

    /**
     * Opens the sign-in page: openStatus is told whether it opened, loginStatus later the token.
     * No operator answers here, so the page does not open.
     */
    public void openLoginAuth(Callback openStatus, Callback loginStatus) {
        openStatus.onResult(CODE_UNAVAILABLE, "{\"innerDesc\":\"one-key sign-in is not available\"}");
    }

    /** Shows or hides the page's own loading view (there is no page). */
    public void setLoadingVisibility(boolean visible) {
    }

    public void finishAuthActivity() {
    }

    public void removeAllListener() {
    }
}
