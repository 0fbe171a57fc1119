// Stand-in for the Shanyan one-key sign-in SDK (com.chuanglan.shanyan_sdk, not served by any registry).
// Its "operator" is the system property PHONE_PROPERTY: the number of this device's SIM. Unset, there is
// no operator: opening the sign-in page answers "not available". Set, the page opens (1000) and the user
// confirms at once: the sign-in answers 1000 with a token that names the number (TOKEN_PREFIX + number),
// which the API server stand-in exchanges for that user. It shows no page; the operator info is empty.
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.tool.c;

public class OneKeyLoginManager {
    /** The code the stand-in answers when asked to open the sign-in page (anything but 1000 is a failure). */
    public static final int CODE_UNAVAILABLE = 1023;
    public static final int CODE_SUCCESS = 1000;
    /** The system property holding this device's number (the stand-in's operator). */
    public static final String PHONE_PROPERTY = "dz.shanyan.phone";
    /** How the stand-in's tokens start; the rest is the number. */
    public static final String TOKEN_PREFIX = "onekey-";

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
     * Without a number (PHONE_PROPERTY) no operator answers, so the page does not open.
     */
    public void openLoginAuth(Callback openStatus, Callback loginStatus) {
        String phone = System.getProperty(PHONE_PROPERTY, "");
        if (phone.isEmpty()) {
            openStatus.onResult(CODE_UNAVAILABLE, "{\"innerDesc\":\"one-key sign-in is not available\"}");
            return;
        }
        openStatus.onResult(CODE_SUCCESS, "{}");
        loginStatus.onResult(CODE_SUCCESS, "{\"token\":\"" + TOKEN_PREFIX + phone + "\"}");
    }

    /** Shows or hides the page's own loading view (there is no page). */
    public void setLoadingVisibility(boolean visible) {
    }

    public void finishAuthActivity() {
    }

    public void removeAllListener() {
    }
}
