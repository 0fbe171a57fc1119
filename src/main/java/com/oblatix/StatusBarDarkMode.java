/*
 * Window helpers for status bar appearance: making its icons and text dark, and making the bar
 * transparent with content drawn beneath it. On API 23 and above, the dark-mode call tries a
 * vendor extra-flag method through reflection and then sets the standard light status bar flag,
 * whether or not the reflection succeeded. Below API 23 it relies only on two reflection helpers:
 * it tries the extra-flag route first and falls back to the LayoutParams field route when that
 * returns false. Reflection failures are caught inside these helpers.
 */
package com.oblatix;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class StatusBarDarkMode {
    public static volatile StatusBarDarkMode STATUSBARUTIL;

    /**
     * 设置亮色状态栏
     */
    public static void setDarkStatusBar(Window window) {
        // On API 23 and above, a null window leaves everything unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (window != null) {
                Class clazz = window.getClass();
                try {
                    int darkModeFlag = 0;
                    // Class.forName throws when the vendor class is absent, which sends control to
                    // the catch; the catch still applies the standard flags.
                    Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    // The flag is read from a static field, so the object passed to getInt is
                    // ignored.
                    darkModeFlag = field.getInt(layoutParams);
                    Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                    extraFlagField.invoke(window,darkModeFlag, darkModeFlag);//状态栏黑色字体
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // LAYOUT_FULLSCREEN lets content extend under the status bar, and
                        // LIGHT_STATUS_BAR draws the bar's icons dark; this call replaces all
                        // earlier system UI visibility flags with these two.
                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//状态栏透明且黑色字体
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//状态栏透明且黑色字体
                    }
                }
            }
        } else {
            // The standard light flag exists only from API 23, so here only the reflection helpers
            // are tried, and the second one runs only if the first returns false.
            boolean isSuccess = false;
            isSuccess = setMiuiDarkStatusBar(window);
            if (!isSuccess) {
                setMeizuDarkStatusBar(window);
            }
        }
    }
    /**
     * 设置状态栏透明
     */
    public static void setTransparentStatusBar(Window window) {
        if(window == null) return;
        // API 19 and 20 use only the translucent flag, and below API 19 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flags must be cleared, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set,
            // for setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Fully transparent colour with alpha 0, so the content laid out beneath shows
            // through.
            window.setStatusBarColor(0x00000000);
        }
    }

    /**
     * Sets a dark-icon bit through reflection on WindowManager.LayoutParams. It reads the bit from
     * one declared static field, ORs it into another int field of the window's attributes, and
     * applies the attributes. Returns true only if every step succeeded; when either field is
     * missing, the exception is swallowed and false is returned.
     */
    public static boolean setMeizuDarkStatusBar(Window window){
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // getInt(null) works because the bit field is static.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // OR keeps any bits already set; for example, value 0b0100 with bit 0b0001 becomes
                // 0b0101.
                value |= bit;
                meizuFlags.setInt(lp, value);
                // The change to lp takes effect only once it is passed back through setAttributes.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * 设置状态栏字体图标为深色
     *
     * @param window 需要设置的窗口
     * @return 成功执行返回true
     */
    public static boolean setMiuiDarkStatusBar(Window window){
        // Same reflection lookup as the API 23+ branch, but without setting the standard flags;
        // returns true only when the invoke call completed, and false for a null window.
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Class[] mParameterTypes = {int.class, int.class};
                Method extraFlagField = clazz.getMethod("setExtraFlags", mParameterTypes);
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏黑色字体
                result = true;
            }  catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
