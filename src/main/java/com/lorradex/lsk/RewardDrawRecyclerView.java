/*
 * A RecyclerView that logs each touch it receives but neither intercepts nor consumes touches, so
 * events reach its children first and otherwise go back up to its parent.
 */
package com.lorradex.lsk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;

import com.lorradex.annotation.ApiLevels;
import com.lorradex.log.ErrorLogger;
import androidx.recyclerview.widget.RecyclerView;

@ApiLevels(levels = {0, 1, 484, 1593})
public class RewardDrawRecyclerView extends RecyclerView {
    public RewardDrawRecyclerView(Context context) {
        super(context);
    }
    // 只记录触摸事件，不处理
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        ErrorLogger.debug("lfz", e.toString());
        // Returning false without calling super skips RecyclerView's own drag handling, so this
        // view never scrolls from touch.
        return false;
    }

    // 不拦截触摸事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }
}
