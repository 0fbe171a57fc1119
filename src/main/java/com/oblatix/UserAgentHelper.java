package com.oblatix;

import android.text.TextUtils;

import com.oblatix.adsdk.lib.PtgAdSdk;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The web view's user agent that the Ptg SDK sends with its device info. It is looked up in the
 * background (UserAgentTask), one lookup at a time and at most a few times per process; a found
 * agent is kept here and in the remote config ("ptg_ua") for the next start.
 */
public final class UserAgentHelper {
    public static volatile String userAgent;
    /** Set while a lookup runs. */
    public static final AtomicBoolean loading = new AtomicBoolean(false);
    /** Lookups started so far. */
    public static final AtomicInteger attemptCount = new AtomicInteger();

    private UserAgentHelper() {
    }

    /** Hands the agent (empty when none was found) to the waiting device info, if any. */
    public static void onUserAgentResult(AdHolder2 holder, String agent) {
        if (!TextUtils.isEmpty(agent)) {
            userAgent = agent;
            if (PtgAdSdk.getContext() != null) {
                RemoteConfig.put(PtgAdSdk.getContext(), "ptg_ua", agent);
            }
        }
        if (holder != null && holder.deviceInfo != null) {
            holder.deviceInfo.extraInfo = agent == null ? "" : agent;
        }
    }
}
