package com.oblatix.ad.component.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The confirm button of the SDK's dialogs (declared in their layouts).
 */
public class PtgConfirmBtn extends TextView {
    public PtgConfirmBtn(Context context) {
        super(context);
    }

    public PtgConfirmBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
