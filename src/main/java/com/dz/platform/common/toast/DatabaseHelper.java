package com.dz.platform.common.toast;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dz.foundation.base.module.AppModule;
import com.dz.foundation.base.utils.LocalActivityMgr;
import com.dz.platform.common.R;

import java.util.ArrayDeque;

/**
 * The toast queue behind ToastManager: one toast at a time, each for its configured duration.
 * A cancelable toast replaces the toasts still waiting and the one on screen; one with showNow
 * goes to the front of the queue, the others to its end.
 */
public class DatabaseHelper {

    private static final DatabaseHelper INSTANCE = new DatabaseHelper();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ArrayDeque<ToastConfig> queue = new ArrayDeque<>();
    private ToastConfig current;
    private Toast currentToast;

    public static DatabaseHelper getInstance() {
        return INSTANCE;
    }

    /** What enqueue gives back: starts showing the queue with the app or the top page. */
    public class Pending {
        public void show() {
            main.post(() -> showNext(AppModule.INSTANCE.getApplication()));
        }

        public void showInActivity() {
            main.post(() -> {
                Activity top = LocalActivityMgr.INSTANCE.getTopActivity();
                showNext(top != null ? top : AppModule.INSTANCE.getApplication());
            });
        }
    }

    public synchronized Pending enqueue(ToastConfig config, boolean cancelable, boolean showNow) {
        if (cancelable) {
            for (ToastConfig waiting : queue) {
                waiting.markCancelled();
            }
            queue.clear();
            if (current != null) {
                current.markCancelled();
            }
        }
        if (showNow) {
            queue.addFirst(config);
        } else {
            queue.addLast(config);
        }
        return new Pending();
    }

    public synchronized void cancelAll() {
        for (ToastConfig waiting : queue) {
            waiting.markCancelled();
        }
        queue.clear();
        if (current != null) {
            current.markCancelled();
        }
        main.post(this::hideCurrent);
    }

    private void hideCurrent() {
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
        current = null;
    }

    private void showNext(Context context) {
        ToastConfig next;
        synchronized (this) {
            if (current != null && !current.cancelled && current.getRemainingTime() > 0) {
                return;
            }
            hideCurrent();
            next = queue.pollFirst();
            while (next != null && next.cancelled) {
                next = queue.pollFirst();
            }
            current = next;
        }
        if (next == null) {
            return;
        }
        currentToast = build(context, next);
        currentToast.show();
        next.markStartTime();
        main.postDelayed(() -> showNext(context), next.getRemainingTime());
    }

    private Toast build(Context context, ToastConfig config) {
        CharSequence text = config.getStyledText() != null ? config.getStyledText() : config.getText();
        Toast toast;
        if (config.getIconResId() > 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.common_toast_dialog, null);
            ((TextView) view.findViewById(R.id.text)).setText(text);
            ImageView icon = view.findViewById(config.getStyle() == 1 ? R.id.iv_top : R.id.iv_left);
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(config.getIconResId());
            toast = new Toast(context);
            toast.setView(view);
        } else {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        }
        toast.setDuration(config.duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(config.getGravity(), config.getXOffset(), config.getYOffset());
        return toast;
    }
}
