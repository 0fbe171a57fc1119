/*
 * Click listener that forwards each click, with its stored click type and the clicked view, to the
 * static ClickHandler.handleClick for its host.
 */
package com.norvabex.sspsdk.internal;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 点击事件
 */
public final class ViewClickListener implements View.OnClickListener {

    public final ClickHandler host;

    public final ClickType clickData;


    public ViewClickListener(ClickHandler host, ClickType clickType) {
        this.host = host;
        this.clickData = clickType;
    }

    @Override
    public final void onClick(@NonNull View v) {
        ClickHandler.handleClick(host, clickData, v);
    }
}
