package com.velmera.core.risk;

import android.content.Intent;

/**
 * One jump out of the app after an ad click: the intent, where it came from and how it was started.
 */
public class JumpInfo {
    public enum Source {
        ACTIVITY,
        APPLICATION
    }

    private final Intent intent;
    private final Source source;
    private final String method;

    public JumpInfo(Intent intent, Source source, String method) {
        this.intent = intent;
        this.source = source;
        this.method = method;
    }

    public Intent getIntent() {
        return intent;
    }

    public Source getSource() {
        return source;
    }

    public String getMethod() {
        return method;
    }
}
