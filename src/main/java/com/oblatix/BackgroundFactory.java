/*
 * Builds a gradient background drawable for a given Android context.
 */
package com.oblatix;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

public interface BackgroundFactory {
    GradientDrawable createBackground(Context context);
}
