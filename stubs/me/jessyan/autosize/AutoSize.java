// Stand-in for AndroidAutoSize (me.jessyan.autosize): sets a page's density so that the design
// width (or height) in dp fills the screen width (or height) set in AutoSizeConfig.
package me.jessyan.autosize;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class AutoSize {
    private AutoSize() {
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        apply(activity, config.getScreenWidth() / (float) config.getDesignWidthInDp());
    }

    public static void autoConvertDensityBaseOnHeight(Activity activity, float designHeightInDp) {
        apply(activity, AutoSizeConfig.getInstance().getScreenHeight() / designHeightInDp);
    }

    private static void apply(Activity activity, float density) {
        if (density <= 0) {
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float fontScale = metrics.scaledDensity / metrics.density;
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
