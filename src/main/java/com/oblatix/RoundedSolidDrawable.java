/*
 * Creates a rectangular GradientDrawable background with a 100dp corner radius and one solid fill
 * colour.
 */
package com.oblatix;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

public final class RoundedSolidDrawable implements BackgroundFactory {


    @Override
    public final GradientDrawable createBackground(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        // Shape 0 is GradientDrawable.RECTANGLE. With a 100dp radius its ends
        // become round.
        drawable.setShape(0);
        // The radius is converted from dp to pixels with the context's display metrics, so it
        // scales with screen density; for example, 100dp is 300px at density 3.
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100.0F, context.getResources().getDisplayMetrics()));
        drawable.setColor(-1724697805);
        return drawable;
    }


}
