/*
 * Applies a shared background to a TextView, reusing a weakly cached drawable per background type
 * and rebuilding it from the registered factory when nothing usable is cached.
 */
package com.oblatix;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public abstract class BackgroundHelper {
    /**
     * Maps each BackgroundType to a WeakReference to its Drawable, so the drawable can be garbage
     * collected and is then rebuilt on the next call.
     */
    public static final HashMap backgroundCache = new HashMap();

    public static void applyBackground(TextView view) {
        // Only the hot-area background is applied here, whatever the view.
        BackgroundType backgroundType = BackgroundType.PTG_AD_HOT_AREA_BG;
        if (view != null) {
            Context context = view.getContext();
            Drawable drawable = backgroundCache.containsKey(backgroundType)
                    ? (Drawable) ((WeakReference) backgroundCache.get(backgroundType)).get()
                    : null;
            if (drawable == null) {
                BackgroundFactory backgroundFactory = (BackgroundFactory) BackgroundRegistry.factories.get(backgroundType);
                Drawable createBackground = backgroundFactory != null ? backgroundFactory.createBackground(context) : null;
                // A null from a missing factory is cached as well; it reads back as null, so the
                // factory is tried again next time.
                backgroundCache.put(backgroundType, new WeakReference(createBackground));
                drawable = createBackground;
            }
            if (drawable != null) {
                view.setBackground(drawable);
            }
        }
    }
}
