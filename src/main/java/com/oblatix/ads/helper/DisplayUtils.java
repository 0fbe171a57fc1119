/*
 * Reads the screen size, converts dp and sp to pixels, and looks up the status bar height, all
 * through the SDK's application context. Width, height and status bar height are cached in public
 * static fields, where 0 means "not read yet". Each getter therefore queries the system only until
 * it gets a nonzero value. Any failure is logged and resets the field to 0.
 */
package com.oblatix.ads.helper;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.oblatix.ads.core.StarsCoreSdk;
import com.oblatix.ads.core.logging.Timber;

public class DisplayUtils {
    public static int screenWidth;
    public static int screenHeight;

    public static float density = -1;

    public static int statusBarHeight;

    /**
     * The first successful read stores metrics.widthPixels. A stored 0 counts as unread, so the
     * next call asks the WindowManager again.
     */
    public static int getScreenWidth() {
        try {
            if (screenWidth == 0) {
                WindowManager wm = (WindowManager) StarsCoreSdk.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics metrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(metrics);
                screenWidth = metrics.widthPixels;
            }
        } catch (Exception e) {
            Timber.e(e);
            // Resetting to 0 makes the next call retry the lookup instead of keeping whatever was
            // assigned before the exception.
            screenWidth = 0;
        }
        return screenWidth;
    }


    public static int getScreenHeight() {
        try {
            if (screenHeight == 0) {
                WindowManager wm = (WindowManager) StarsCoreSdk.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics metrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(metrics);
                screenHeight = metrics.heightPixels;
            }
        } catch (Exception e) {
            Timber.e(e);
            screenHeight = 0;
        }
        return screenHeight;
    }

    /**
     * 单位转化
     * 由dp转为px
     */
    public static int dpToPx(float dp) {
        try {
            float density = StarsCoreSdk.getInstance().getContext().getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at
            // density 2.75 gives 27.5 + 0.5 = 28.0, so 28px.
            return (int) (dp * density + 0.5f);
        } catch (Exception e) {
            Timber.e(e);
            return 0;
        }
    }

    /**
     * 单位转化
     * 由sp转化为px
     */
    public static int spToPx(float sp) {
        try {
            float scaledDensity = StarsCoreSdk.getInstance().getContext().getResources().getDisplayMetrics().scaledDensity;
            // Uses the same rounding as dpToPx, but with scaledDensity, which also includes the
            // user's font scale setting.
            return (int) (sp * scaledDensity + 0.5f);
        } catch (Exception e) {
            Timber.e(e);
            return 0;
        }

    }

    /**
     * 获取系统状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        try {
            if (statusBarHeight == 0) {
                // Looks up the framework's status_bar_height dimension by name. An id of 0 means
                // no such resource, which leaves the height at 0 and lets a later call try again.
                int rId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (rId > 0) {
                    statusBarHeight = context.getResources().getDimensionPixelSize(rId);
                }
            }
        } catch (Exception e) {
            Timber.e(e);
            statusBarHeight = 0;
        }
        return statusBarHeight;
    }


}
