package com.norvabex.sspsdk.internal;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/** The SSL warning's cancel button: the page with the bad certificate is not loaded. */
public final class SslErrorCancelListener implements DialogInterface.OnClickListener {

    public final SslErrorHandler handler;

    public SslErrorCancelListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
