package com.norvabex.sspsdk.internal;

import android.app.Activity;

/** What a task-page dialog shows: title, content (text or an http page) and its buttons. */
public final class DialogConfig {
    public final Activity activity;
    public String title;
    public String content;
    public String confirmText = "我知道了";
    public boolean showCancel;
    public String cancelText;
    /** Set when the cancel button also closes the page. */
    public ExitListener listener;

    public DialogConfig(Activity activity) {
        this.activity = activity;
    }
}
