package com.norvabex.sspsdk.internal;

import android.view.View;
import android.widget.PopupWindow;

/** Closes the developer-info popup. */
public final class DeveloperPopupDismissListener implements View.OnClickListener {
    public final PopupWindow popupWindow;

    public DeveloperPopupDismissListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
    }
}
