package com.dz.platform.common.toast;

import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.view.Gravity;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;

/**
 * Toast配置数据模型类，存储Toast显示所需的所有配置参数
 * <p>
 * 该类封装了Toast展示所需的各种属性，包括文本内容、样式、显示位置和持续时间等。
 */
public class ToastConfig {
    /**
     * Holds plain text. The spannable variant is stored separately in styledText.
     */
    public String text; // 显示的文本内容
    public SpannableStringBuilder styledText; // 带样式的文本内容
    /**
     * A value of 0 means not started. Both markStartTime and getRemainingTime use this as the
     * unset marker.
     */
    public long startTime; // 显示开始时间（毫秒）

    public long duration; // 显示时长（毫秒）
    public int gravity; // 显示位置
    public int xOffset; // x轴偏移量
    public int yOffset; // y轴偏移量
    public int style; // Toast样式
    public int iconResId; // 图标资源ID
    public int iconWidth; // 图标宽度（尺寸资源ID）
    public int iconHeight; // 图标高度（尺寸资源ID）
    public int iconPadding; // 图标与文本间距

    /**
     * 标记Toast是否已被取消
     */
    public boolean cancelled;

    /**
     * 构造函数，初始化默认参数
     * <p>
     * 设置默认值：
     * - style: 0 (默认样式)
     * - duration: 1500ms (默认显示时长)
     * - gravity: Gravity.CENTER (居中显示)
     * - xOffset/yOffset: 0 (无偏移)
     * - iconResId/iconWidth/iconHeight/iconPadding: -1 (无图标)
     */
    public ToastConfig() {
        style = 0;
        // Matches the 1500 ms default used across ToastManager.
        duration = 1500L;
        gravity = Gravity.CENTER;
        xOffset = yOffset = 0;
        // A value of -1 in any icon field means no icon. The width, height and padding fields hold
        // resource ids, not pixels.
        iconResId = iconWidth = iconHeight = iconPadding = -1;
    }

    /**
     * 设置图标样式
     *
     * @param style       图标样式
     * @param iconResId   图标资源ID
     * @param iconWidth   图标宽度
     * @param iconHeight  图标高度
     * @param paddingResId 图标与文字间隔
     */
    public void setIcon(int style, @DrawableRes int iconResId, @DimenRes int iconWidth, @DimenRes int iconHeight, int paddingResId) {
        this.style = style;
        this.iconResId = iconResId;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
        this.iconPadding = paddingResId;
    }

    /**
     * 设置显示文本
     *
     * @param text 要显示的文本内容
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * 设置显示样式文本
     *
     * @param styledText 要显示的带样式文本
     */
    public void setStyledText(SpannableStringBuilder styledText) {
        this.styledText = styledText;
    }

    /**
     * 设置Toast显示时长
     *
     * @param duration 显示时长（毫秒）
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * 设置显示位置和偏移量
     *
     * @param gravity  显示位置（Gravity常量）
     * @param xOffset  x轴偏移量，用于微调水平位置
     * @param yOffset  y轴偏移量，用于微调垂直位置
     */
    public void setGravityOffsets(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    /**
     * 获取要显示的文本内容
     *
     * @return 文本内容
     */
    public String getText() {
        return text;
    }

    /**
     * 获取带样式的文本内容
     *
     * @return 带样式的文本
     */
    public SpannableStringBuilder getStyledText() {
        return styledText;
    }

    /**
     * 获取计算后的剩余的显示时长（毫秒）
     *
     * @return 剩余时长（毫秒）
     */
    public long getRemainingTime() {
        // The clock is read before startTime may be set below, so on the first call startTime can
        // be slightly later than this value.
        long gg = SystemClock.elapsedRealtime();
        // 首次调用时记录开始时间
        if (startTime == 0) {
            startTime = SystemClock.elapsedRealtime();
        }
        gg = gg - startTime;
        // With a duration of 1500 and a start 400 ms ago, the result is 1100. With a start 2000 ms
        // ago, the result is -500, which is then clamped to 0.
        gg = duration - gg;
        if (gg < 0) {
            gg = 0;
        }
        // Caps the result at duration for a negative elapsed time. For example, now=1000 and
        // startTime=1002 give 1502, which is capped to 1500.
        gg = gg <= duration ? gg : duration;
        return gg;
    }

    /**
     * 获取显示位置（Gravity常量）
     *
     * @return 显示位置值
     */
    public int getGravity() {
        return gravity;
    }

    /**
     * 获取x轴偏移量
     *
     * @return 水平位置微调值（像素）
     */
    public int getXOffset() {
        return xOffset;
    }

    /**
     * 获取y轴偏移量
     *
     * @return 垂直位置微调值（像素）
     */
    public int getYOffset() {
        return yOffset;
    }

    /**
     * 获取Toast样式
     *
     * @return 样式值
     */
    public int getStyle() {
        return style;
    }

    /**
     * 获取图标资源ID
     *
     * @return 图标资源ID，-1表示无图标
     */
    public int getIconResId() {
        return iconResId;
    }

    /**
     * 获取图标宽度
     *
     * @return 图标宽度（尺寸资源ID），-1表示无图标
     */
    public int getIconWidth() {
        return iconWidth;
    }

    /**
     * 获取图标高度
     *
     * @return 图标高度（尺寸资源ID），-1表示无图标
     */
    public int getIconHeight() {
        return iconHeight;
    }

    /**
     * 获取图标与文字间距
     *
     * @return 间距，-1表示无图标
     */
    public int getIconPadding() {
        return iconPadding;
    }

    /**
     * 标记Toast为已取消状态
     */
    public void markCancelled() {
        // This class only sets the flag and never clears it.
        cancelled = true;
    }

    /**
     * 如果开始时间未设置，则设置为当前时间
     */
    public void markStartTime() {
        // Only the first call records a time, so repeated calls keep the original start.
        if (startTime == 0) {
            startTime = SystemClock.elapsedRealtime();
        }
    }
}
