package com.norvabex.sspsdk.internal;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.norvabex.sspsdk.R;

/** The SDK's dialogs: no title, transparent window, not cancelled by touches outside. */
public class BaseDialog extends Dialog {
    public BaseDialog(Activity activity) {
        super(activity, R.style.qy_custom_dialog_style);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
    }
}
