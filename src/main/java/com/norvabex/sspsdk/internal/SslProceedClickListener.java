package com.norvabex.sspsdk.internal;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * The SSL warning's "open anyway" button: the load goes on, and the client may warn again on a
 * later error.
 */
public final class SslProceedClickListener implements DialogInterface.OnClickListener {

    public final SslErrorWebViewClient client;
    public final SslErrorHandler handler;

    public SslProceedClickListener(SslErrorWebViewClient client, SslErrorHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        handler.proceed();
        client.dialogShowing.set(false);
    }
}
