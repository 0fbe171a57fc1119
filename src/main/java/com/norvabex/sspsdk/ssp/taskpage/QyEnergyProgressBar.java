/*
 * Draws a horizontal energy bar: a track, a filled part sized by progress, and a circle with a
 * rocket icon and a label at each reward threshold. Both constructors build the paints and icon
 * once. onDraw then reads the progress fraction and the two parallel arrays, thresholds and
 * thresholdLabels, on every frame. setProgressPercent stores a clamped 0..1 fraction and requests
 * a redraw. setThresholdRewards parses a config string and replaces both arrays together, so they
 * keep the same length that onDraw's shared index relies on.
 */
package com.norvabex.sspsdk.ssp.taskpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norvabex.sspsdk.R;

import java.util.ArrayList;

public class QyEnergyProgressBar extends View {
    private final RectF bounds = new RectF();
    private Paint trackPaint, progressPaint, circlePaint, labelPaint;
    private Drawable rocketDrawable;
    /**
     * Fraction of the width that is filled, kept in 0..1 by setProgressPercent; onDraw multiplies
     * it by getWidth().
     */
    private float progress = 0.0f;

    /**
     * Node positions as fractions of the width, index-matched with thresholdLabels; these defaults
     * stay until setThresholdRewards succeeds.
     */
    private float[] thresholds = {0.3f, 0.7f};
    private String[] thresholdLabels = {"+4%", "+8%"};

    /**
     * Used as raw pixels with no density scaling; it also sets the track height, the corner radii,
     * the rocket size and the label offset.
     */
    private final float circleRadius = 20.0f;
    private final float labelTextSize = 24.0f;

    /**
     * idleColor paints the track and unreached circles; reachedColor paints the filled part and
     * reached circles.
     */
    private final int idleColor = Color.parseColor("#FFD98C"); // 浅橙色
    private final int reachedColor = Color.parseColor("#663800"); // 深棕色

    public QyEnergyProgressBar(Context context) {
        super(context);
        initPaints();
    }

    public QyEnergyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * Called from both constructors, so the paints and icon exist before the first onDraw.
     */
    private void initPaints() {
        // 使用软件层绘制，保证阴影生效
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // 背景进度条的画笔
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(idleColor);
        trackPaint.setStyle(Paint.Style.FILL);
        // 阴影颜色：20% 透明度的黑色
        trackPaint.setShadowLayer(6.0f, 0.0f, 2.0f, 0x33000000);

        // 已达到的进度条画笔
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(reachedColor);
        progressPaint.setStyle(Paint.Style.FILL);

        // 小圆圈画笔
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // 底部文字画笔
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.BLACK);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(labelTextSize);

        // 火箭图标
        rocketDrawable = ContextCompat.getDrawable(getContext(), R.drawable.qy_lg_rocket_2x);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float centerY = getHeight() / 2.0f;
        // 火箭图标的尺寸
        int sizeRocket = (int) (circleRadius * 1.2f);

        // 绘制背景进度条，高度为 circleRadius，左侧圆角、右侧直角
        bounds.set(0.0f, centerY - circleRadius / 2.0f, width, centerY + circleRadius / 2.0f);
        // Radii come in (x, y) pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the left end is rounded. On a 100 px tall view, centerY is 50 and the track spans y
        // 40..60.
        Path trackPath = new Path();
        float cornerTrackRadius = circleRadius / 2.0f;
        trackPath.addRoundRect(bounds,
                new float[]{cornerTrackRadius, cornerTrackRadius, 0, 0, 0, 0, cornerTrackRadius, cornerTrackRadius},
                Path.Direction.CW);
        canvas.drawPath(trackPath, trackPaint);

        // 绘制已完成的进度条
        bounds.set(0.0f, centerY - circleRadius / 2.0f, progress * width, centerY + circleRadius / 2.0f);
        Path progressPath = new Path();
        float expectedWidth = progress * width;
        // 圆角半径不超过已完成的宽度
        float dynamicCorner = Math.min(expectedWidth, circleRadius / 2.0f);
        // 未满时四角均为圆角，满格时与背景一致，只有左侧圆角
        float[] cornerUnfinish = new float[]{dynamicCorner, dynamicCorner, dynamicCorner, dynamicCorner, dynamicCorner, dynamicCorner, dynamicCorner, dynamicCorner};
        float[] cornerFinish = new float[]{dynamicCorner, dynamicCorner, 0, 0, 0, 0, dynamicCorner, dynamicCorner};
        // The exact float compare works because setProgressPercent(100) yields 100f / 100f = 1.0f,
        // so a full bar gets the track's square right end.
        progressPath.addRoundRect(bounds, progress != 1.0f ? cornerUnfinish : cornerFinish, Path.Direction.CW);
        canvas.drawPath(progressPath, progressPaint);

        // 绘制阶梯奖励节点
        for (int idx = 0; idx < thresholds.length; idx++) {
            float thresholdX = thresholds[idx] * width;
            // Uses >=, so a node counts as reached when progress equals it: progress 30 and config
            // "30:1" both give 30f / 100f.
            boolean isReached = progress >= thresholds[idx];

            // 绘制圆圈
            circlePaint.setColor(isReached ? reachedColor : idleColor);
            canvas.drawCircle(thresholdX, centerY, circleRadius, circlePaint);

            // 绘制火箭图标
            if (rocketDrawable != null) {
                // Centers the icon on the circle: threshold 0.3 on a 300 px width gives x 90, so
                // left is 78 and right is 102.
                int left = (int) (thresholdX - sizeRocket / 2.0f);
                int top = (int) (centerY - sizeRocket / 2.0f);
                int right = left + sizeRocket;
                int bottom = top + sizeRocket;
                rocketDrawable.setBounds(left, top, right, bottom);
                rocketDrawable.draw(canvas);
            }

            // 绘制文字，未达到时显示“惊喜掉落”
            float labelY = centerY + circleRadius * 1.5f + labelTextSize;
            canvas.drawText(isReached ? thresholdLabels[idx] : "惊喜掉落", thresholdX, labelY, labelPaint);
        }
    }

    /**
     * 设置当前进度
     * @param percent 百分比，限制在 0-100 之间
     */
    public final void setProgressPercent(int percent) {
        // Clamps the int before dividing: 150 gives 1.0, -5 gives 0, 45 gives 0.45. invalidate()
        // schedules onDraw with the new value.
        this.progress = Math.max(0.0f, Math.min(100.0f, percent)) / 100.0f;
        invalidate();
    }

    /**
     * 传入完整的奖励配置字符串，自动解析生成阶段节点数据
     * <p>例如："30:1;70:2"</p>
     *
     * <ul>
     *   <li><b>30:</b> 代表阶段进度</li>
     *   <li><b>1:</b> 代表该阶段的奖励，显示为 "+1%"</li>
     * </ul>
     *
     * @param gradesRewardConfig 例如："30:1;70:2"
     */
    public final void setThresholdRewards(String gradesRewardConfig) {
        // 空处理
        if (gradesRewardConfig == null || gradesRewardConfig.isEmpty()) {
            // Null or empty input returns early, so the current nodes and labels stay.
            return;
        }

        // 按 `;` 截取，将 `30:1;70:2` 截取为 `30:1` 和 `70:2`
        String[] gradesList = gradesRewardConfig.split(";");
        // The two lists grow together, so their sizes always match.
        ArrayList<Float> tempThresholds = new ArrayList<>();
        ArrayList<String> tempLabels = new ArrayList<>();

        for (String item : gradesList) {
            // An entry must split into exactly two parts. "30", "30:" (split drops the trailing
            // empty string) and "30:1:2" are all skipped.
            String[] stageUpdate = item.split(":");
            if (stageUpdate.length == 2) {
                try {
                    // 1. 将 "30" 解析为 0.3f
                    float threshold = Float.parseFloat(stageUpdate[0].trim()) / 100.0f;
                    // 2. 将 "1" 解析为 "+1%"
                    String stageValue = "+" + stageUpdate[1].trim() + "%";
                    // Example: "70:2" gives 0.7f and "+2%". Only the threshold is parsed as a
                    // number, so "70:abc" still yields the label "+abc%". Entries keep their input
                    // order and are not clamped.
                    tempThresholds.add(threshold);
                    tempLabels.add(stageValue);
                } catch (NumberFormatException ignore) {
                    // 如果解析到坏数据，直接跳过这个坏节点
                }
            }
        }

        // 将 ArrayList 转为 Array
        this.thresholds = new float[tempThresholds.size()];
        this.thresholdLabels = new String[tempLabels.size()];

        for (int i = 0; i < tempThresholds.size(); i++) {
            thresholds[i] = tempThresholds.get(i);
            thresholdLabels[i] = tempLabels.get(i);
        }
    }
}
