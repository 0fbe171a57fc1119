package com.oblatix;

import android.view.View;

/**
 * Whether a view is shown in a visible window.
 */
public final class ViewWindowUtil {
    public static boolean isWindowVisible(View view) {
        return view != null && view.getWindowVisibility() == View.VISIBLE && view.isShown();
    }
}
