package com.elravo.sdk.dg.floating;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elravo.sdk.dg.floating.core.FloatingConfig;
import com.elravo.sdk.dg.floating.core.FloatingStack;
import com.elravo.sdk.dg.floating.core.FloatingWindow;
import com.elravo.sdk.dg.floating.core.OverlayHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A floating panel opens over the activity in front, its holder hears of it, and it closes again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FloatingWindowTest {

    @Test
    public void panelAttachesOverTheActivityAndDetaches() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        FrameLayout panel = new FrameLayout(activity);
        FloatingConfig config = new FloatingConfig() {
            @Override public int getFloatingId() { return 1; }
            @Override public OverlayHolder getHolder() {
                return new OverlayHolder() {
                    @Override public void onAttach(ViewGroup container, FloatingWindow window) { events.add("attach"); }
                    @Override public void onDetach() { events.add("detach"); }
                    @Override public void onVisibilityChanged(int visibility) { }
                    @Override public void onPause() { }
                    @Override public void onResume() { }
                };
            }
            @Override public FrameLayout.LayoutParams createLayoutParams(Context context) { return new FrameLayout.LayoutParams(40, 40); }
            @Override public View createView(Context context) {
                View button = new View(context);
                button.setTag("button");
                return button;
            }
            @Override public ViewGroup createContainer(Context context) { return panel; }
        };

        config.createWindow(activity);
        FloatingWindow window = config.getWindow();
        window.attach(activity);

        assertTrue(window.isAttached());
        assertSame(activity.getWindow().getDecorView(), ((View) panel.getParent()).getParent());
        assertSame(window, FloatingStack.getInstance().getTopWindow());
        assertTrue(events.contains("attach"));

        config.dismiss();

        assertFalse(window.isAttached());
        assertNull(((View) panel.getParent()).getParent());
        assertTrue(events.contains("detach"));

        // The panel's button, put on the activity in front, shows the panel and hides it again.
        window.addOverlays(activity);
        View button = activity.getWindow().getDecorView().findViewWithTag("button");
        button.performClick();
        assertTrue(window.isAttached());
        assertSame(activity.getWindow().getDecorView(), ((View) panel.getParent()).getParent());
        button.performClick();
        assertFalse(window.isAttached());
    }
}
