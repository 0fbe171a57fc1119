package com.oblatix.ads.banner;

import android.content.Context;

/** Helpers of the Stars SDK's ad views (the drawables are looked up by name). */
public class AdUtil {

    /** The id of the drawable {@code name}, 0 when the app has none. */
    public static int resolveDrawable(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
