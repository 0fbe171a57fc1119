package com.oblatix;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

public final class RoundedTintDrawable implements BackgroundFactory {

    @Override
    public final GradientDrawable createBackground(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        // The 100dp radius rounds the ends into a pill
        // shape, with a 2dp stroke. Both colours use alpha 0x70 (about 44% opaque).
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100.0F, context.getResources().getDisplayMetrics()));
        drawable.setColor(0x70424242);
        drawable.setStroke((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, context.getResources().getDisplayMetrics()), 0x70FFFFFF);
        return drawable;
    }
}
