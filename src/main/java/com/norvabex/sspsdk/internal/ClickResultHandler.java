package com.norvabex.sspsdk.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Carries out an ad click: opens the ad's deep link (4) if an app takes it, else its landing page
 * (1). -1 when the ad has neither or nothing can open it.
 */
public final class ClickResultHandler {
    private ClickResultHandler() {
    }

    public static int handleClick(Context context, AdData ad, ClickEvent event) {
        String deeplink = ad.getCreativeJson().optString("deeplink");
        if (!deeplink.isEmpty() && open(context, deeplink)) {
            return 4;
        }
        String landingUrl = ad.getCreativeJson().optString("landingUrl");
        if (!landingUrl.isEmpty() && open(context, landingUrl)) {
            return 1;
        }
        return -1;
    }

    private static boolean open(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
