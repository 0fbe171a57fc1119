/*
 * Integer codes for how a user acts on an ad, with -1 for unknown.
 */
package com.oblatix.adsdk.lib.constants;

public class InteractionType {
    public static final int UNKNOWN = -1;
    public static final int APP_DOWNLOAD = 0;
    public static final int LANDING_PAGE = 1;
    public static final int WECHAT_MINI_PROGRAM = 2;
    public static final int PHONE_CALL = 3;
}
