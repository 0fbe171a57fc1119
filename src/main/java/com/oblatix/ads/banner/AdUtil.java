package com.oblatix.ads.banner;

import android.content.Context;

/** AdUtils2 under its other name (the callers use both), with the drawable lookup. */
public class AdUtil extends AdUtils2 {

    /** The id of the drawable {@code name}, 0 when the app has none. */
    public static int resolveDrawable(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
