package com.oblatix.adsdk.lib.utils.dev;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.oblatix.DeviceInfo2;

/** Screen sizes in pixels and dp conversion for the ad SDK. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** dp to pixels with the system display density, rounded. */
    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5F);
    }

    /** Full width of the display in pixels (decorations included); 0 when it can't be read. */
    public static int getScreenRealWidth(Context context) {
        Point size = realSize(context);
        return size == null ? 0 : size.x;
    }

    /** Full height of the display in pixels (decorations included); 0 when it can't be read. */
    public static int getScreenRealHeight(Context context) {
        Point size = realSize(context);
        return size == null ? 0 : size.y;
    }

    /** Fills the screen width and height of deviceInfo, falling back to the display metrics. */
    public static void buildScreenInfo(Context context, DeviceInfo2 deviceInfo) {
        int width = getScreenRealWidth(context);
        int height = getScreenRealHeight(context);
        if (width <= 0 || height <= 0) {
            width = context.getResources().getDisplayMetrics().widthPixels;
            height = context.getResources().getDisplayMetrics().heightPixels;
        }
        deviceInfo.screenWidth = width;
        deviceInfo.screenHeight = height;
    }

    private static Point realSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return null;
        }
        Display display = windowManager.getDefaultDisplay();
        if (display == null) {
            return null;
        }
        Point size = new Point();
        display.getRealSize(size);
        return size;
    }
}
