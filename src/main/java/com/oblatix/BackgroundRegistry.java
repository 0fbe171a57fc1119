/*
 * Static table mapping each BackgroundType to the factory that builds its drawable, filled once
 * when the class loads.
 */
package com.oblatix;

import java.util.HashMap;

public abstract class BackgroundRegistry {
    public static final HashMap factories;

    static {
        factories = new HashMap();
        factories.put(BackgroundType.PTG_AD_HOT_AREA_BG, new RoundedTintDrawable());
        factories.put(BackgroundType.PTG_AD_LOGO_BG, new RoundedSolidDrawable());
    }
}
