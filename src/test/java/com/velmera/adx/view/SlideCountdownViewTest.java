package com.velmera.adx.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlideCountdownViewTest {

    @Test
    public void countdownShowsItsTitleAndEnds() {
        SlideCountdownView view = new SlideCountdownView(RuntimeEnvironment.getApplication());
        List<String> ended = new ArrayList<>();

        view.show(null, null, 2500, () -> ended.add("end"));
        TextView text = view.findViewById(view.getResources().getIdentifier("txt_title", "id", view.getContext().getPackageName()));
        View icon = view.findViewById(view.getResources().getIdentifier("img_icon", "id", view.getContext().getPackageName()));

        assertTrue(text.getText().toString(), text.getText().toString().startsWith("3s"));
        assertEquals(View.GONE, icon.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(List.of("end"), ended);
    }
}
