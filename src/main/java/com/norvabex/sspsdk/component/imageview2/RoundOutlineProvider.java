package com.norvabex.sspsdk.component.imageview2;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Clips a second image view to a rounded rectangle of its corner radius. */
public final class RoundOutlineProvider extends ViewOutlineProvider {
    public final QYImageView2 view;

    public RoundOutlineProvider(QYImageView2 view) {
        this.view = view;
    }

    @Override
    public void getOutline(View v, Outline outline) {
        outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), QYImageView2.getCornerRadius(view));
    }
}
