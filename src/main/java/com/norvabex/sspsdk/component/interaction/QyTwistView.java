/*
 * A layout that prompts the user to twist the phone and shows progress until the twist is
 * complete. setMode builds the children, a ring progress view for mode 1 or a plain one otherwise,
 * plus a phone icon, and looks up the gyroscope. Sensing needs both enabled, set by
 * startInteraction, and visible, set by TwistVisibilityListener from a RewardHost monitor. When
 * both hold, registerSensor resets TwistSensorListener's angles, starts the icon swinging and
 * registers the listener. stopAnimating undoes both and runs on stopInteraction, invisibility,
 * focus loss and detach. TwistSensorListener reads sensitivity, mode, the progress view and the
 * callback through the static getters.
 */
package com.norvabex.sspsdk.component.interaction;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.internal.AppContextHolder;
import com.norvabex.sspsdk.internal.RewardHost;
import com.norvabex.sspsdk.internal.ShakeControl;
import com.norvabex.sspsdk.internal.TwistBaseView;
import com.norvabex.sspsdk.internal.TwistCallback;
import com.norvabex.sspsdk.internal.TwistPlainProgressView;
import com.norvabex.sspsdk.internal.TwistRingProgressView;

public class QyTwistView extends ConstraintLayout implements ShakeControl {

    private RewardHost visibilityMonitor;
    private final TwistVisibilityListener visibilityCallback;

    /**
     * Created once and registered and unregistered many times; registerSensor resets its angle
     * fields each time it is registered.
     */
    private final TwistSensorListener sensorListener;
    private SensorManager sensorManager;
    private Sensor gyroSensor;
    private ObjectAnimator rotateAnimator;
    private ImageView phoneIcon;
    private TwistBaseView progressView;
    private TwistCallback callback;

    /**
     * Keeps the listener from being registered twice, and lets stopAnimating run only after a
     * registration.
     */
    private boolean sensorRegistered = false;
    private boolean enabled = false;
    private boolean visible = false;
    /**
     * Mode 1 selects the ring progress view, and in TwistSensorListener a single rotation axis;
     * other values select the plain view and the larger of two axes.
     */
    private int mode = 1;
    /**
     * Accumulated rotation, in degrees, at which progress reaches 1; the default is 40.
     */
    private int sensitivity = 40;
    private int color;
    private int coverColor;

    @SuppressWarnings("unused")
    public QyTwistView(@NonNull Context context) {
        this(context, null, 0);
    }

    public QyTwistView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QyTwistView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        color = Color.GRAY;
        coverColor = Color.WHITE;
        visibilityCallback = new TwistVisibilityListener(this);
        sensorListener = new TwistSensorListener(this);
        // The styled attributes override the defaults set just above. recycle sits in finally so
        // the TypedArray is released even if a read throws.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.qy_twist_view);
        try {
            color = array.getColor(R.styleable.qy_twist_view_qy_color, Color.GRAY);
            coverColor = array.getColor(R.styleable.qy_twist_view_qy_cover_color, Color.WHITE);
        } finally {
            array.recycle();
        }
    }

    public static void setVisible(QyTwistView view, boolean visible) {
        view.visible = visible;
    }

    public static TwistBaseView getProgressView(QyTwistView view) {
        return view.progressView;
    }

    public static TwistCallback getCallback(QyTwistView view) {
        return view.callback;
    }

    public static int getSensitivity(QyTwistView view) {
        return view.sensitivity;
    }

    public static int getMode(QyTwistView view) {
        return view.mode;
    }

    public static void startSensing(QyTwistView view) {
        view.registerSensor();
    }

    public static void stopSensing(QyTwistView view) {
        if (view.sensorRegistered) {
            view.stopAnimating();
        }
    }

    public final void setCallback(TwistCallback callback) {
        this.callback = callback;
    }

    /**
     * Must be called before layout or interaction, because it creates phoneIcon, progressView,
     * sensorManager and gyroSensor, which onLayout, registerSensor and stopAnimating use. Each
     * call adds another progress view and icon as children.
     */
    public final void setMode(int mode) {
        this.mode = mode;
        if (this.mode == 1) {
            // 环形
            progressView = new TwistRingProgressView(getContext());
        } else {
            progressView = new TwistPlainProgressView(getContext());
        }
        progressView.setId(R.id.qy_twist_progress);
        progressView.setColors(color, coverColor);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        // A square progress view, centred in the parent on both axes.
        layoutParams.dimensionRatio = "1:1";
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        addView(progressView, layoutParams);

        phoneIcon = new ImageView(getContext());
        phoneIcon.setImageResource(R.drawable.qy_lg_phone);
        phoneIcon.setId(R.id.qy_twist_phone_icon);
        ConstraintLayout.LayoutParams layoutParams2 = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        // The icon is pinned to the progress view's top, left and right edges; onLayout then sets
        // its top margin and size.
        layoutParams2.dimensionRatio = "4:6";
        layoutParams2.topToTop = R.id.qy_twist_progress;
        layoutParams2.leftToLeft = R.id.qy_twist_progress;
        layoutParams2.rightToRight = R.id.qy_twist_progress;
        addView(phoneIcon, layoutParams2);

        sensorManager = (SensorManager) AppContextHolder.appContext.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on a device without a gyroscope.
        gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
    }

    public final void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    @Override
    public final void startInteraction() {
        enabled = true;
        // If the view is not visible yet, only the flag is set; onVisible later calls
        // startSensing, which registers then.
        if (visible) {
            registerSensor();
        }
    }

    @Override
    public final void stopInteraction() {
        enabled = false;
        if (sensorRegistered) {
            stopAnimating();
        }
    }

    private void registerSensor() {
        if (enabled && !sensorRegistered) {
            // These resets start every session from zero progress; a lastTimestamp of -1 makes the
            // first event serve only as a time reference.
            sensorListener.xAngle = 0f;
            sensorListener.yAngle = 0f;
            sensorListener.lastTimestamp = -1;
            // stopAnimating sets the animator to null, so each registration after a stop builds a
            // fresh one that swings the icon between -30 and 30 degrees every 500 ms, reversing
            // each cycle.
            if (rotateAnimator == null) {
                rotateAnimator = ObjectAnimator.ofFloat(phoneIcon, ROTATION,
                        -30f, 30f);
                rotateAnimator.setDuration(500);
                rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                rotateAnimator.setRepeatMode(ValueAnimator.REVERSE);
            }
            if (!rotateAnimator.isRunning()) {
                rotateAnimator.start();
            }
            sensorManager.registerListener(sensorListener, gyroSensor, SensorManager.SENSOR_DELAY_UI);
            sensorRegistered = true;
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 手机图标的边距与尺寸按进度视图宽度计算
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) phoneIcon.getLayoutParams();
        // The icon's margin and size scale with the progress view's measured width. For a width of
        // 200: top margin 60, width 80, height 120, which matches the 4:6 ratio.
        double qrCodeWidth = progressView.getMeasuredWidth();
        layoutParams.setMargins(0, (int) (qrCodeWidth * 0.3), 0, 0);
        layoutParams.width = (int) (qrCodeWidth * 0.4);
        layoutParams.height = (int) (qrCodeWidth * 0.6);
        phoneIcon.setLayoutParams(layoutParams);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Focus together with a visible window restarts monitoring. Otherwise sensing stops, but
        // enabled and visible keep their values.
        if (hasWindowFocus && getWindowVisibility() == View.VISIBLE) {
            if (this.visibilityMonitor == null) {
                this.visibilityMonitor = new RewardHost(this, 1f, 200L);
            }
            this.visibilityMonitor.start(visibilityCallback);
        } else {
            if (sensorRegistered) {
                stopAnimating();
            }
            if (this.visibilityMonitor != null) {
                this.visibilityMonitor.stop();
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.visibilityMonitor == null) {
            this.visibilityMonitor = new RewardHost(this, 1f, 200L);
        }
        this.visibilityMonitor.start(visibilityCallback);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (sensorRegistered) {
            stopAnimating();
        }
        if (this.visibilityMonitor != null) {
            this.visibilityMonitor.stop();
        }
    }

    /**
     * cancel leaves the icon at whatever rotation it had reached, and clearing the animator lets
     * registerSensor build a new one.
     */
    private void stopAnimating() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        sensorManager.unregisterListener(sensorListener);
        sensorRegistered = false;
    }
}
