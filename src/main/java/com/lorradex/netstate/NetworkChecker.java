package com.lorradex.netstate;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Tells whether the data connection is 5G (NR).
 */
public interface NetworkChecker {
    boolean isNrConnected(Context context, TelephonyManager tm);
}
