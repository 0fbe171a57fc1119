/*
 * Dialog click listener that answers a JavaScript prompt with the text typed into an EditText,
 * then reports the click to SensorsDataAutoTrackHelper.
 */
package com.norvabex.sspsdk.internal;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class JsPromptClickListener implements android.content.DialogInterface.OnClickListener {

    public final EditText input;
    public final JsPromptResult result;

    public JsPromptClickListener(EditText editText, JsPromptResult jsPromptResult) {
        this.input = editText;
        this.result = jsPromptResult;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index is never checked, so every button wired to this listener confirms. The
        // text is read at click time, so an empty field confirms an empty string.
        this.result.confirm(this.input.getText().toString());
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }
}
