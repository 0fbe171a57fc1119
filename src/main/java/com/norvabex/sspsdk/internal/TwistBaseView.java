package com.norvabex.sspsdk.internal;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

/**
 * Progress of a twist: -1 to 1, the sign telling the direction. Drawn in color over a track of
 * coverColor by the subclasses.
 */
public abstract class TwistBaseView extends View {

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float progress;

    public TwistBaseView(Context context) {
        super(context);
    }

    public final void setColors(int color, int coverColor) {
        progressPaint.setColor(color);
        trackPaint.setColor(coverColor);
        invalidate();
    }

    public final void setProgress(float progress) {
        this.progress = Math.max(-1f, Math.min(1f, progress));
        invalidate();
    }
}
