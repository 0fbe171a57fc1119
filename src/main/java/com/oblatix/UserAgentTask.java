package com.oblatix;

import android.content.Context;
import android.webkit.WebSettings;

/** Looks the web view's default user agent up off the main thread (UserAgentHelper). */
public final class UserAgentTask implements Runnable {
    public final Context context;
    public final AdHolder2 holder;

    public UserAgentTask(Context context, AdHolder2 holder) {
        this.context = context;
        this.holder = holder;
    }

    @Override
    public void run() {
        UserAgentHelper.attemptCount.incrementAndGet();
        String agent;
        try {
            agent = WebSettings.getDefaultUserAgent(context);
        } catch (Throwable e) {
            agent = System.getProperty("http.agent", "");
        }
        UserAgentHelper.loading.set(false);
        UserAgentHelper.onUserAgentResult(holder, agent);
    }
}
