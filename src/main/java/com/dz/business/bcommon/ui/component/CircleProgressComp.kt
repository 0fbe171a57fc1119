/*
 * Draws a circular progress ring made of a full background circle, a clockwise progress arc
 * starting at the top, and a bitmap centred inside. Styled XML attributes set the colours,
 * maximum, animation duration, icon and icon size at construction. Later setters change them and
 * call invalidate, so onDraw recomputes all geometry from the current width and height.
 * setProgress clamps the value to 0..maxProgress and then either sets it at once or animates it
 * with a ValueAnimator that redraws on each frame.
 */
package com.dz.business.bcommon.ui.component

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.dz.business.bcommon.R
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlin.math.min

/**
 * 进度环
 */
@NBSInstrumented
class CircleProgressComp @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  /**
   * Current value, kept within 0..maxProgress by setProgress; onDraw maps it to the sweep angle.
   */
  private var progress: Int = 0
  private var maxProgress: Int = 100
  private var progressColor: Int = Color.WHITE
  private var backgroundColor: Int = Color.parseColor("#80FFFFFF")
  /**
   * Animation length in milliseconds, used by setProgress when animate is true.
   */
  private var progressDuration = 400
  private var centerIconRes: Int = R.drawable.bcommon_ic_tts_float_play
  private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val rectF: RectF = RectF()
  /**
   * Explicit icon size in pixels; 0 makes onDraw use a third of the view's width or height
   * instead.
   */
  private var centerIconWidth: Int = 0
  private var centerIconHeight: Int = 0
  /**
   * Decoded when the icon changes rather than in every onDraw; when it is null, no icon is drawn.
   */
  private var iconBitmap: Bitmap? = null

  init {
    // 从XML属性中获取设置值
    if (attrs != null) {
      val a =
        context.obtainStyledAttributes(attrs, R.styleable.bcommonCircleProgressComp, 0, 0)
      maxProgress =
        a.getInt(R.styleable.bcommonCircleProgressComp_bcommon_maxProgress, 100)
      progressColor =
        a.getColor(R.styleable.bcommonCircleProgressComp_bcommon_progressColor, Color.WHITE)
      backgroundColor =
        a.getColor(
          R.styleable.bcommonCircleProgressComp_bcommon_backgroundColor,
          Color.parseColor("#80FFFFFF")
        )
      centerIconRes =
        a.getResourceId(
          R.styleable.bcommonCircleProgressComp_bcommon_centerIcon,
          R.drawable.bcommon_ic_tts_float_play
        )

      progressDuration =
        a.getInt(R.styleable.bcommonCircleProgressComp_bcommon_progressDuration, 400)

      // 获取中心图标尺寸
      centerIconWidth =
        a.getDimensionPixelSize(R.styleable.bcommonCircleProgressComp_bcommon_centerIconWidth, 0)
      centerIconHeight =
        a.getDimensionPixelSize(R.styleable.bcommonCircleProgressComp_bcommon_centerIconHeight, 0)

      // Every attribute read above has to happen before the TypedArray is recycled.
      a.recycle()
    }
    // 更新iconBitmap
    iconBitmap = NBSBitmapFactoryInstrumentation.decodeResource(resources, centerIconRes)
  }


  fun setProgressColor(color: Int) {
    progressColor = color
    invalidate()
  }

  override fun setBackgroundColor(color: Int) {
    backgroundColor = color
    invalidate()
  }

  fun setCenterIcon(resId: Int) {
    centerIconRes = resId
    iconBitmap = NBSBitmapFactoryInstrumentation.decodeResource(resources, resId)
    invalidate()
  }

  fun setCenterIconSize(width: Int, height: Int) {
    centerIconWidth = width
    centerIconHeight = height
    invalidate()
  }

  /**
   * Unlike setCenterIcon, this replaces only the bitmap and leaves centerIconRes unchanged.
   */
  fun setCenterImg(resId: Int) {
    iconBitmap = NBSBitmapFactoryInstrumentation.decodeResource(resources, resId)
    invalidate()
  }

  fun setProgress(progress: Int, animate: Boolean = true) {
    // Clamped before use, so 150 with a maximum of 100 becomes 100, and -5 becomes 0.
    val newProgressValue = progress.coerceIn(0, maxProgress)
    if (animate) {
      // Interpolates from the progress field's present value to the clamped target, writing each
      // frame back into progress.
      val animator = ValueAnimator.ofInt(this.progress, newProgressValue)
      animator.duration = progressDuration.toLong()
      animator.addUpdateListener { animation ->
        this.progress = animation.animatedValue as Int
        invalidate()
      }
      animator.start()
    } else {
      this.progress = newProgressValue
      invalidate()
    }
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    // The stroke is a twelfth of the width, so a view 120 px wide gets a 10 px stroke.
    val strokeWidth = width / 12f
    paint.strokeWidth = strokeWidth
    paint.style = Paint.Style.STROKE

    // A stroke is centred on the arc's path, so the stroke width is subtracted to keep it inside
    // the view. For 120×120 with a 10 px stroke, size is 110 and radius 55, so the oval spans
    // 5..115 and the stroke's outer edge reaches 0 and 120.
    val size = min(width, height).toFloat() - strokeWidth
    val radius = size / 2f

    val centerX = width / 2f
    val centerY = height / 2f

    val left = centerX - radius
    val top = centerY - radius
    val right = centerX + radius
    val bottom = centerY + radius

    rectF.set(left, top, right, bottom)
    // 绘制背景
    paint.color = backgroundColor
    canvas.drawArc(rectF, 0f, 360f, false, paint)

    // 绘制进度
    paint.color = progressColor
    // The arc starts at -90 (the top) and goes clockwise; progress 25 of 100 gives a sweep of 90
    // degrees, ending at the right side.
    val sweep = (progress * 360f) / maxProgress
    canvas.drawArc(rectF, -90f, sweep, false, paint)

    // 绘制中心图标
    if (iconBitmap != null) {
      // With no explicit size, a 120×120 view gets a 40×40 icon at left and top 40, centred, and
      // the bitmap is scaled into that rect.
      val iconWidth = if (centerIconWidth > 0) centerIconWidth else width / 3
      val iconHeight = if (centerIconHeight > 0) centerIconHeight else height / 3

      val iconLeft = (width - iconWidth) / 2
      val iconTop = (height - iconHeight) / 2

      val iconRect = Rect(iconLeft, iconTop, iconLeft + iconWidth, iconTop + iconHeight)
      canvas.drawBitmap(iconBitmap!!, null, iconRect, null)
    }
  }
}
