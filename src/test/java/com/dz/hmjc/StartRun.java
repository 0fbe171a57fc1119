package com.dz.hmjc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dz.foundation.base.utils.LogUtil;
import com.dz.stub.apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The README's run of the program (not a test: surefire runs it only when named with -Dtest).
 * It starts the API server stand-in, then the app as its manifest declares it: the real App, and
 * the launcher ColdSplashActivity with a launcher intent. It follows every activity the program
 * starts, agrees to the privacy dialog when it is shown, and for each screen it reaches prints the
 * view tree and writes a PNG to the folder the system property dz.run.screens names (default
 * target/screens).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
    private static final int MAX_SCREENS = 10;

    private final File screens = new File(System.getProperty("dz.run.screens", "target/screens"));
    private int shots;

    @Test
    public void run() throws Exception {
        ApiServer server = new ApiServer(0).publish();
        if (Boolean.getBoolean("dz.run.log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        // Debug mode: the app sends its requests as plain JSON, as the stand-in reads them.
        LogUtil.INSTANCE.setDebugEnabled(true);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = start(launch);
            for (int i = 0; i < MAX_SCREENS && activity != null; i++) {
                idle();
                if (clickIfShown(activity, "btnAgree")) {
                    idle();
                    look(activity.getWindow().getDecorView(), "privacy agreed");
                }
                Intent next = shadowOf(app).getNextStartedActivity();
                // The splash over the main page waits for its ad (the stand-ins have none) and goes.
                for (int j = 0; j < 8 && next == null; j++) {
                    idle();
                    next = shadowOf(app).getNextStartedActivity();
                }
                if (next == null) {
                    look(activity.getWindow().getDecorView(), activity.getClass().getSimpleName() + " settled");
                }
                activity = next == null ? null : start(next);
            }
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        Activity activity = controller.get();
        look(activity.getWindow().getDecorView(), type.getSimpleName());
        return activity;
    }

    /** Runs the main thread's work for a second of the clock, giving the app's background requests time to answer. */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** Clicks the view idName in the activity or in the dialog shown over it, after a look at it. */
    private boolean clickIfShown(Activity activity, String idName) throws IOException {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        if (id == 0) return false;
        View root = activity.getWindow().getDecorView();
        View view = root.findViewById(id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if ((view == null || !view.isShown()) && dialog != null && dialog.isShowing()) {
            root = dialog.getWindow().getDecorView();
            view = root.findViewById(id);
        }
        if (view == null || !view.isShown()) return false;
        look(root, "dialog with " + idName);
        view.performClick();
        return true;
    }

    private void look(View window, String title) throws IOException {
        View root = window.getRootView();
        StringBuilder tree = new StringBuilder();
        dump(root, "", tree);
        System.out.println("== screen " + (shots + 1) + ": " + title + "\n" + tree);
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // A TextureView (the players' video surface) draws as a white sheet on this software canvas, over the
        // views behind and under it; on a device it shows nothing until a frame comes. It is left out of the picture.
        java.util.List<View> textures = new java.util.ArrayList<>();
        textures(root, textures);
        for (View view : textures) view.setVisibility(View.INVISIBLE);
        root.draw(new android.graphics.Canvas(bitmap));
        for (View view : textures) view.setVisibility(View.VISIBLE);
        screens.mkdirs();
        File file = new File(screens, String.format("%02d-%s.png", ++shots, title.replaceAll("\\W+", "_")));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   written " + file.getPath());
    }

    private static void textures(View view, java.util.List<View> out) {
        if (view instanceof android.view.TextureView && view.getVisibility() == View.VISIBLE) out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) textures(group.getChildAt(i), out);
        }
    }

    private static void dump(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
            }
        }
        if (view instanceof TextView) out.append(" \"").append(((TextView) view).getText()).append('"');
        out.append(" [").append(view.getWidth()).append('x').append(view.getHeight()).append("]\n");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ", out);
        }
    }
}
