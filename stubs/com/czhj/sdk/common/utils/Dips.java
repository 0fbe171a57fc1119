/* Stand-in for the Sigmob common utilities (com.czhj.sdk, not served by any registry): dp to pixel conversion. */
package com.czhj.sdk.common.utils;

import android.content.Context;

public class Dips {
    public static float dipsToFloatPixels(float dips, Context context) {
        return dips * context.getResources().getDisplayMetrics().density;
    }

    public static int dipsToIntPixels(float dips, Context context) {
        return (int) (dipsToFloatPixels(dips, context) + 0.5f);
    }

    public static int asIntPixels(float dips, Context context) {
        return dipsToIntPixels(dips, context);
    }
}
