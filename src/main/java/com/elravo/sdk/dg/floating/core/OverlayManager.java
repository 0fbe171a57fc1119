package com.elravo.sdk.dg.floating.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.elravo.sdk.dg.util.ActivityUtil;

import java.util.ArrayList;

/**
 * Keeps the overlay buttons of all floating windows on the activity in front: each button moves
 * to an activity when it resumes, and stays above a panel that is shown.
 */
public class OverlayManager {
    private static final OverlayManager INSTANCE = new OverlayManager();

    private final ArrayList<FloatingOverlay> overlays = new ArrayList<>();
    private boolean registered;

    public static OverlayManager getInstance() {
        return INSTANCE;
    }

    /** Registers the activity callbacks once. */
    public void init(Context context) {
        if (registered || context == null) return;
        if (context instanceof Activity && ActivityUtil.getCurrentActivity() == null) {
            ActivityUtil.setCurrentActivity((Activity) context);
        }
        Context app = context.getApplicationContext();
        if (!(app instanceof Application)) return;
        registered = true;
        ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                ActivityUtil.setCurrentActivity(activity);
                for (FloatingOverlay overlay : new ArrayList<>(overlays)) {
                    overlay.refreshView(activity);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (ActivityUtil.getCurrentActivity() == activity) {
                    ActivityUtil.setCurrentActivity(null);
                }
            }
        });
    }

    /** Shows the button on the activity in front and keeps it there as activities change. */
    public void addOverlay(FloatingOverlay overlay) {
        if (overlay == null || overlays.contains(overlay)) return;
        overlays.add(overlay);
        Activity activity = ActivityUtil.getCurrentActivity();
        if (activity != null) {
            overlay.refreshView(activity);
        }
    }

    public void removeOverlay(FloatingOverlay overlay) {
        if (overlay == null) return;
        overlays.remove(overlay);
        if (overlay.view != null && overlay.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.view.getParent()).removeView(overlay.view);
        }
    }

    /** A panel was just added to the decor view: the buttons go back on top of it. */
    public void onWindowShown() {
        for (FloatingOverlay overlay : overlays) {
            if (overlay.view != null && overlay.view.getParent() != null) {
                overlay.view.bringToFront();
            }
        }
    }
}
