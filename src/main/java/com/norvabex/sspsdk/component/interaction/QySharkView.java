/*
 * An image view that rocks from side to side while shake detection is on. Two flags gate it:
 * running is set by startInteraction and stopInteraction, and active is set by
 * SharkVisibilityListener when the RewardHost monitor reports the view shown or hidden. Rocking
 * starts, by posting SharkRotationTask on the main handler and registering the listener with
 * ShakeDetector, only when both flags hold. Attaching or gaining focus starts the monitor.
 * Detaching or losing focus removes the task, unregisters the listener and stops the monitor.
 */
package com.norvabex.sspsdk.component.interaction;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.internal.RewardHost;
import com.norvabex.sspsdk.internal.ShakeCallback;
import com.norvabex.sspsdk.internal.ShakeControl;
import com.norvabex.sspsdk.internal.ShakeDetector;

/**
 * 摇一摇视图。
 */

public class QySharkView extends AppCompatImageView implements ShakeControl {

    /**
     * Created lazily and then reused, so repeated attach and focus events restart the same monitor
     * rather than building new ones.
     */
    private RewardHost visibilityMonitor;
    private boolean running = false;
    private boolean active = false;
    private ShakeCallback listener;

    /**
     * Uses the main looper, so SharkRotationTask always runs on the UI thread whichever thread
     * posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * SharkRotationTask flips this after every step, which makes the rotation alternate between
     * +15 and -15 degrees.
     */
    private boolean clockwise = true;
    private final SharkRotationTask rotationTask = new SharkRotationTask(this);

    private final SharkVisibilityListener visibilityCallback = new SharkVisibilityListener(this);
    /**
     * Taken from ShakeDetector.getInstance(), so setShakeParams writes fields on that returned
     * object rather than on state owned by this view.
     */
    private final ShakeDetector shakeDetector = ShakeDetector.getInstance();

    @SuppressWarnings("unused")
    public QySharkView(Context context) {
        this(context, null, 0);
    }

    public QySharkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QySharkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static boolean isClockwise(QySharkView view) {
        return view.clockwise;
    }

    public static void setClockwise(QySharkView view, boolean clockwise) {
        view.clockwise = clockwise;
    }

    public static Handler getHandler(QySharkView view) {
        return view.handler;
    }

    public static void setActive(QySharkView view, boolean active) {
        view.active = active;
    }

    public static void startShaking(QySharkView view) {
        // Resumes only if startInteraction has already run; if the view becomes visible first,
        // startInteraction starts the rocking later because active is then true.
        if (view.running) {
            view.handler.postDelayed(view.rotationTask, 0);
            view.shakeDetector.register(view.listener);
        }
    }

    public static void stopShaking(QySharkView view) {
        // removeCallbacks does nothing if the task is not posted, so this can be called even when
        // rocking never started.
        view.handler.removeCallbacks(view.rotationTask);
        view.shakeDetector.unregister(view.listener);
    }

    public final void applyCircleBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(getResources().getColor(R.color.qy_text_color_black_60alpha));
        setBackground(drawable);
    }

    public final void setListener(ShakeCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.visibilityMonitor == null) {
            this.visibilityMonitor = new RewardHost(this, 0.01f, 200L);
        }
        this.visibilityMonitor.start(visibilityCallback);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(rotationTask);
        shakeDetector.unregister(listener);
        if (this.visibilityMonitor != null) {
            this.visibilityMonitor.stop();
        }
    }

    @Override
    public final void stopInteraction() {
        running = false;
        handler.removeCallbacks(rotationTask);
        shakeDetector.unregister(listener);
    }

    public final void setShakeParams(int shakeType, float threshold, int oneShotDuration) {
        shakeDetector.shakeType = shakeType;
        shakeDetector.threshold = threshold;
        // The duration is clamped to at least 1; for example, 0 or -5 becomes 1.
        shakeDetector.oneShotDuration = Math.max(oneShotDuration, 1);
    }

    @Override
    public final void startInteraction() {
        running = true;
        // Until the view is reported visible, only running is recorded; onVisible then starts the
        // rocking through startShaking.
        if (!active) {
            return;
        }
        handler.postDelayed(rotationTask, 0);
        shakeDetector.register(listener);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Focus together with a visible window restarts visibility monitoring. Any other case
        // stops the rocking, shake detection and the monitor, but leaves running and active
        // unchanged, so the next visible report resumes them.
        if (hasWindowFocus && getWindowVisibility() == View.VISIBLE) {
            if (this.visibilityMonitor == null) {
                this.visibilityMonitor = new RewardHost(this, 0.01f, 200L);
            }
            this.visibilityMonitor.start(visibilityCallback);
        } else {
            handler.removeCallbacks(rotationTask);
            shakeDetector.unregister(listener);
            if (this.visibilityMonitor != null) {
                this.visibilityMonitor.stop();
            }
        }
    }
}
