/*
 * Classifies a device as a tablet when its configured size class is LARGE or above, or otherwise
 * when its physical diagonal, computed from pixels and dpi, reaches 7 inches.
 */
package com.oblatix;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.oblatix.adsdk.lib.utils.dev.ScreenUtils;

public abstract class TabletUtils {
    /**
     * 判定是手机还是平板，返回 true 表示平板
     * 条件：规格不小于 LARGE 或者 屏幕尺寸>=7英寸
     */
    public static boolean isTablet(Context context) {
        // 条件1：规格不小于 LARGE
        if ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return true;
        }
        double screenInches;
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        int width = ScreenUtils.getScreenRealWidth(context);
        int height = ScreenUtils.getScreenRealHeight(context);
        // 取不到真实尺寸时使用 DisplayMetrics 的尺寸
        if (width <= 0 || height == 0) {
            // Falls back to the DisplayMetrics size when ScreenUtils reports no real size.
            width = dm.widthPixels;
            height = dm.heightPixels;
        }

        // Example: 1080 by 2340 pixels at 400 dpi gives 2.7 and 5.85 inches. The diagonal is about
        // 6.44, so the device counts as a phone.
        double wi = width / dm.xdpi;
        double hi = height / dm.ydpi;
        double x = Math.pow(wi, 2);
        double y = Math.pow(hi, 2);
        screenInches = Math.sqrt(x + y);// 屏幕尺寸

        // 条件2：屏幕尺寸>=7英寸
        return screenInches >= 7.0;
    }
}
