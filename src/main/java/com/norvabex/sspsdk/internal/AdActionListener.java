package com.norvabex.sspsdk.internal;

import android.app.Activity;
import android.view.View;

/** The close action of a full-screen ad: finishes the activity that shows it. */
public final class AdActionListener implements View.OnClickListener {
    public final Activity activity;

    public AdActionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
