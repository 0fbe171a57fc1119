/*
 * Dialog button listener that cancels the stored JavaScript prompt result, so the page's prompt
 * call ends as cancelled whichever dialog button this listener is attached to.
 */
package com.norvabex.sspsdk.internal;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

import androidx.annotation.NonNull;

/**
 * 取消事件
 */
@SuppressWarnings("WeakerAccess")
public final class JsPromptCancelListener implements DialogInterface.OnClickListener {

    /**
     * 结果
     */
    public final JsPromptResult promptResult;

    public JsPromptCancelListener(@NonNull JsPromptResult promptResult) {
        this.promptResult = promptResult;
    }

    @Override
    public final void onClick(@NonNull DialogInterface dialog, int which) {
        promptResult.cancel();
    }

}
