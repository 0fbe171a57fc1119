package com.dz.foundation.ui.view.tabbar.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.IPagerIndicator;
import com.dz.foundation.ui.view.tabbar.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A small arc (a smile-shaped stroke) under the centre of the selected title, moving with the
 * swipe; yOffset (px) lifts it from the bottom.
 */
public class ArcPagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private List<PositionData> positions = new ArrayList<>();
    private float arcWidth;
    private float arcHeight;
    private float yOffset;
    private float centerX = -1f;

    public ArcPagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        arcWidth = 14 * density;
        arcHeight = 4 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2.5f * density);
        paint.setColor(0xFFFF3B52);
    }

    public int getYOffset() {
        return Math.round(yOffset);
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty()) return;
        PositionData current = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        centerX = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (centerX < 0) return;
        float bottom = getHeight() - yOffset - paint.getStrokeWidth();
        path.reset();
        path.moveTo(centerX - arcWidth / 2, bottom - arcHeight);
        path.quadTo(centerX, bottom + arcHeight, centerX + arcWidth / 2, bottom - arcHeight);
        canvas.drawPath(path, paint);
    }
}
