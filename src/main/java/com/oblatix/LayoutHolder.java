/*
 * Plain holder that pairs FrameLayout layout parameters with a full-screen flag.
 */
package com.oblatix;

import android.widget.FrameLayout;

public final class LayoutHolder {
    public FrameLayout.LayoutParams layoutParams;
    public boolean fullScreen;
}
