package com.dz.platform.common.base.ui.dialog;

import android.graphics.Color;

/**
 * How a dialog component is shown: whether back and an outside touch close it, and the colour
 * of the mask behind it.
 */
public class DialogSetting {
    private boolean cancelable = true;
    private boolean outsideCancelable = true;
    private int maskColor = Color.parseColor("#99000000");

    public boolean isCancelable() {
        return cancelable;
    }

    public DialogSetting setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public boolean isCloseOnOutsideTouch() {
        return outsideCancelable;
    }

    public DialogSetting setOutsideCancelable(boolean outsideCancelable) {
        this.outsideCancelable = outsideCancelable;
        return this;
    }

    public DialogSetting forbidCancel() {
        cancelable = false;
        outsideCancelable = false;
        return this;
    }

    /** An outside touch never closes the dialog; back closes it only when backCancelable. */
    public DialogSetting forbidCancel(boolean backCancelable) {
        cancelable = backCancelable;
        outsideCancelable = false;
        return this;
    }

    public int getMaskColor() {
        return maskColor;
    }

    public DialogSetting setMaskColor(int color) {
        this.maskColor = color;
        return this;
    }

    public DialogSetting setBackgroundColor(int color) {
        return setMaskColor(color);
    }

    public DialogSetting setBgColor(int color) {
        return setMaskColor(color);
    }
}
