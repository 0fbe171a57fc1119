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
    private boolean dimBehind;
    private boolean bottomStyle;
    /** How the page lays the dialog out (0, the default, is the only mode set). */
    private int displayMode;

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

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

    /** The mask colour, as a Kotlin property (backgroundColor = ...). */
    public int getBackgroundColor() {
        return maskColor;
    }

    public void setBackgroundColor(int color) {
        setMaskColor(color);
    }

    /** Whether an outside touch closes the dialog, as a Kotlin property. */
    public boolean isCancelOnTouchOutside() {
        return outsideCancelable;
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        outsideCancelable = cancel;
    }

    public boolean isDimBehind() {
        return dimBehind;
    }

    public void setDimBehind(boolean dimBehind) {
        this.dimBehind = dimBehind;
    }

    public DialogSetting setBgColor(int color) {
        return setMaskColor(color);
    }

    /** The dialog opens as a sheet from the bottom (its layout holds the sheet at the bottom). */
    public DialogSetting setBottomStyle(boolean bottomStyle) {
        this.bottomStyle = bottomStyle;
        return this;
    }
}
