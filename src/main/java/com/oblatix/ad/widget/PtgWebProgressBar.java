/*
 * A horizontal progress bar with a flat, square-cornered look: a white track under a colored fill,
 * built in code. Each constructor calls setupProgressDrawable after super, so this drawable
 * replaces whatever the style or XML supplied.
 */
package com.oblatix.ad.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

public class PtgWebProgressBar extends ProgressBar {
    public PtgWebProgressBar(Context context) {
        super(context);
        setupProgressDrawable();
    }

    public PtgWebProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupProgressDrawable();
    }

    public PtgWebProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupProgressDrawable();
    }

    /**
     * Any exception while building the layers is printed and swallowed, leaving the bar with its
     * style's drawable.
     */
    public final void setupProgressDrawable() {
        try {
            // 1. 创建进度条背景
            GradientDrawable backgroundDrawable = new GradientDrawable();
            backgroundDrawable.setColor(Color.WHITE);
            backgroundDrawable.setCornerRadius(0f);
            backgroundDrawable.setShape(GradientDrawable.RECTANGLE);

            // 2. 创建进度条前景（直角）
            GradientDrawable progressDrawable = new GradientDrawable();
            progressDrawable.setColor(0xFF1E90FF); // 进度条颜色
            progressDrawable.setCornerRadius(0f);
            progressDrawable.setShape(GradientDrawable.RECTANGLE);

            // 3. 使用 ClipDrawable 创建进度效果
            ClipDrawable clipDrawable = new ClipDrawable(progressDrawable,
                    Gravity.START, ClipDrawable.HORIZONTAL);

            // 4. 创建图层
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{
                    backgroundDrawable, clipDrawable
            });

            // 5. 设置图层 ID
            layerDrawable.setId(0, android.R.id.background);
            // ProgressBar finds layers by these ids and sets the progress layer's level from the
            // current progress. With progress 30 of max 100 the level is 3000 of 10000, so the
            // ClipDrawable shows 30% of the fill from the start edge.
            layerDrawable.setId(1, android.R.id.progress);

            // 6. 应用 Drawable
            setProgressDrawable(layerDrawable);

            // 7. 关闭硬件加速
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                // Only versions before Lollipop switch to a software layer; newer versions keep
                // hardware acceleration.
                setLayerType(LAYER_TYPE_SOFTWARE, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
