/*
 * Touch listener that reports one upward swipe per gesture. DOWN records the start point. MOVE
 * fires the listener once the finger is at least threshold pixels above the start, and UP or
 * CANCEL resets the state. It returns true for every event, so the view's own onTouchEvent is
 * never called for them.
 */
package com.oblatix.ads.trigger;

import android.view.MotionEvent;
import android.view.View;

import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.model.AdEventTracker;

public class SwipeDetector implements View.OnTouchListener {
    public int threshold;
    public float startX;
    public float startY;
    public float currentX;
    public float currentY;

    public final SwipeListener listener;

    // 是否正在滑动
    public boolean swiping = false;

    public AdEventTracker touchFeedback;

    public SwipeDetector(int threshold, AdEventTracker touchFeedback, SwipeListener listener) {
        this.listener = listener;
        this.threshold = threshold;
        this.touchFeedback = touchFeedback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            // 获取触摸事件的类型
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 记录当前点的x，y坐标
                    startX = event.getX();
                    startY = event.getY();

                    // 执行按下时的触摸反馈逻辑
                    if (touchFeedback != null) {
                        touchFeedback.onTouchDown();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Y grows downward, so an upward move gives a negative value. With threshold
                    // 100 and a down at y 800, a move to y 720 does nothing and y 690 fires.
                    float distanceY = event.getY() - startY;
                    // 判断是否向上滑动,如果已经开始了滑动则不再侦测
                    if (distanceY < 0 && Math.abs(distanceY) >= threshold && !swiping) {
                        // With a null listener the swipe is never marked, so no swipe-start
                        // feedback is sent either.
                        if (listener != null) {
                            currentX = event.getX();
                            currentY = event.getY();
                            // 开始滑动时反馈事件
                            if (touchFeedback != null) {
                                touchFeedback.onSwipeStart();
                            }

                            // 通知该事件滑动了
                            listener.onSwipe(startX, startY, currentX, currentY);

                            swiping = true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // 重置坐标位和事件状态
                    startX = startY = currentX = currentY = 0;
                    // Only ACTION_UP or ACTION_CANCEL clears swiping, so until then later moves in
                    // the gesture are ignored.
                    swiping = false;
            }
        } catch (Exception e) {
            Timber.e(e);
        }

        // 滑动事件已完全交接给上层就不再传递了
        return true;
    }


    public interface SwipeListener {
        void onSwipe(float startX, float startY, float endX, float endY);
    }
}
