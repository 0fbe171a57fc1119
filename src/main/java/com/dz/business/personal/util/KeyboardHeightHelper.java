/*
 * Resizes the activity's content view so the soft keyboard does not cover it. A global layout
 * listener records the content height on the first layout pass. On every pass it compares the
 * visible window height with the previous one. When the part hidden by the keyboard is more than a
 * quarter of the root height, the content is shrunk to the visible area and the listener is told.
 * Otherwise the original height is restored. attach keeps no reference to the helper, and the
 * registered layout listener, which is never removed, keeps it alive.
 */
package com.dz.business.personal.util;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * @Description 帮助类，监听键盘高度，调整根布局大小，防止输入框被键盘遮挡
 */
public class KeyboardHeightHelper {

    public View contentView;
    public FrameLayout.LayoutParams contentParams;
    /**
     * Starts at 0, so the first check always runs.
     */
    public int lastVisibleHeight;          // 上一次检查时的可见高度
    public int contentHeight;              // 初始页面的内容高度
    /**
     * Public and never assigned here, so it stays 0 unless a caller sets it.
     */
    public int windowOffset;
    public boolean firstLayout = true;
    public KeyboardShowListener listener;

    public KeyboardHeightHelper(AppCompatActivity activity, KeyboardShowListener listener) {
        this.listener = listener;

        FrameLayout contentWrapper = activity.findViewById(android.R.id.content);
        contentView = contentWrapper.getChildAt(0);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 首次布局时记录初始内容高度，之后每次布局变化都检查键盘状态
                if (firstLayout) {
                    contentHeight = contentView.getHeight();    // 获取内容高度
                    firstLayout = false;
                }
                checkKeyboardVisibility();
            }
        });
        // The cast requires the content view to sit in a FrameLayout. It is assigned before any
        // layout callback can run.
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void attach(AppCompatActivity activity, KeyboardShowListener listener) {
        new KeyboardHeightHelper(activity, listener);
    }

    /**
     * 获取窗口可见区域的高度
     */
    public final int getVisibleFrameHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    /**
     * 检查键盘状态
     */
    public final void checkKeyboardVisibility() {
        int currentVisibleHeight = getVisibleFrameHeight();

        if (currentVisibleHeight != lastVisibleHeight) {
            // 获取根布局高度
            int rootHeight = contentView.getRootView().getHeight();
            // 计算键盘高度
            int keyboardHeight = rootHeight - currentVisibleHeight;
            // Example: root 2000 and visible 1200 give keyboard 800, which is more than 500, so
            // the height becomes 1200 plus windowOffset. Visible 1900 gives 100, which is not more
            // than 500, so the initial height is restored.
            if (keyboardHeight > rootHeight / 4) {  // 阈值设为根布局高度的 1/4

                // 键盘展开：调整根布局高度，填补键盘占用的高度；收起时恢复初始内容高度
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // Android 4.4 以上加上窗口偏移
                    contentParams.height = rootHeight - keyboardHeight + windowOffset;
                } else {
                    contentParams.height = rootHeight - keyboardHeight;
                }

                if (listener != null) {
                    // Called on every visible height change while the keyboard is above the
                    // threshold, so it can fire more than once per keyboard opening.
                    listener.onKeyboardShow();
                }
            } else {
                contentParams.height = contentHeight;
            }

            // 重新布局内容视图
            contentView.requestLayout();

            // Stored only when the height changed, so repeated layouts at the same height do
            // nothing.
            lastVisibleHeight = currentVisibleHeight;
        }
    }

    public interface KeyboardShowListener {
        void onKeyboardShow();
    }
}
