package com.dz.platform.common.base.ui;

import android.view.View;

/** What a registered click does. */
public interface ClickAction {
    void onClick(View view);
}
