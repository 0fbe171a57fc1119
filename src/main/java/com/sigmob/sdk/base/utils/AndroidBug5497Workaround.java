/*
 * Keeps a view's height equal to the bottom of the window's visible area, so the content shrinks
 * when the soft keyboard opens. The constructor hooks adjustHeight to every global layout pass,
 * and adjustHeight writes into the layout params only when that bottom has moved. A static helper
 * separately reports whether a navigation bar is shown.
 */
package com.sigmob.sdk.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

/**
 * Android 软键盘弹出适配
 */
public class AndroidBug5497Workaround {

    /**
     * The only reference to the new instance is the layout listener it registers, so discarding it
     * here still leaves the adjustment running.
     */
    public static void assistActivity(View content) {
        new AndroidBug5497Workaround(content);
    }

    //contentView是activity的内容，
    public final View contentView;
    //用来设置contentView的
    public final ViewGroup.LayoutParams layoutParams;
    //上一次可见区域的底部位置
    public int lastBottom;

    public AndroidBug5497Workaround(View content) {
        this.contentView = content;
        //给activity的内容添加一个layout监听，监听layout的变化
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this::adjustHeight);
        //获取设置framgenLayout的高度
        layoutParams = content.getLayoutParams();
    }

    /**
     * lastBottom starts at 0, so the first pass always applies: a keyboard moving the bottom from
     * 1920 to 1100 sets the height to 1100, and the layout this triggers sees 1100 again and
     * returns without another requestLayout.
     */
    public final void adjustHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        //计算出横线以下，软键盘以上的高度
        int htmlH = r.bottom;
        if (htmlH == lastBottom) {
            //如果与前一次高度一样，则不刷新
            return;
        }
        //赋值  动态设置高度到 全屏activity 的根部局。
        layoutParams.height = r.bottom;
        contentView.requestLayout();//请求重新布局
        lastBottom = r.bottom;
    }

    /**
     * The framework's config_showNavigationBar flag is the default, and the qemu.hw.mainkeys
     * property, read by reflection, overrides it ("1" means no bar, "0" means a bar); any other
     * value or a reflection failure keeps the default.
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {

        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            Log.w("AndroidBug5497Workaround", e);
        }
        return hasNavigationBar;

    }


}
