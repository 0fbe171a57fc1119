/*
 * Helpers for Views: screen geometry, capturing a view as a bitmap, measuring, naming, and
 * colouring characters in text. getVisibleRatio, isTouchInside and isOverlapping all build screen
 * rectangles from getLocationOnScreen plus the view's width and height. captureView draws a
 * laid-out view into a bitmap and hands it to roundCorners.
 */
package com.dz.foundation.base.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import java.util.regex.Pattern

class ViewUtils {
    companion object {
        fun getVisibleRatio(view: View?, bottomHeight: Int = 0): Double {
            // 关键条件：任一不满足则无需计算，直接返回0
            if (view == null || !view.isShown || view.visibility != View.VISIBLE) return 0.0
            val viewWidth = view.width
            val viewHeight = view.height
            // A view with no size yet counts as invisible, which also avoids dividing by a zero
            // area.
            if (viewWidth <= 0 || viewHeight <= 0) return 0.0
            val displayMetrics = view.context?.resources?.displayMetrics ?: return 0.0
            // The visible area is the whole display minus bottomHeight pixels at the bottom. On a
            // 1080x2400 display with bottomHeight 200, this is Rect(0, 0, 1080, 2200).
            val screenVisibleRect = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels - bottomHeight)
            val locationOnScreen = IntArray(2)
            view.getLocationOnScreen(locationOnScreen)
            val l: Int = locationOnScreen[0]
            val t: Int = locationOnScreen[1]
            // 使用计算出的l, t位置构建布局矩形
            val viewLayoutRect = Rect(l, t, l + viewWidth, t + viewHeight)
            // 计算视图与屏幕可见区域的交集
            val intersectRect = Rect()
            // setIntersect returns false and leaves intersectRect unchanged when the rectangles do
            // not overlap.
            val isIntersect = intersectRect.setIntersect(screenVisibleRect, viewLayoutRect)

            if (!isIntersect) return 0.0
            val visibleArea = intersectRect.width() * intersectRect.height()
            val viewArea = (viewWidth * viewHeight).toDouble()
            // For a 200px-tall view whose top is at y=2100, the example area keeps 100 rows,
            // giving a ratio of 0.5.
            val rawRatio = visibleArea / viewArea
            return rawRatio.coerceIn(0.0, 1.0)
        }

        /**
         * 从已测量和布局的 View 中捕获 Bitmap
         */
        fun captureView(viewLayout: View): Bitmap {
            // Bitmap.createBitmap throws for a zero width or height, so the view must already be
            // measured and laid out.
            val bitmap = Bitmap.createBitmap(viewLayout.width, viewLayout.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The white fill shows through wherever the view itself draws nothing.
            canvas.drawColor(Color.WHITE) // 建议使用白色背景
            // The result is then given rounded corners with a 20dp radius.
            viewLayout.draw(canvas)

            // 装饰：手动设置圆角
            return roundCorners(bitmap, 20f.dp)
        }
        /**
         * 测量View的宽度
         */
        fun measureWidth(view: View): Int {
            // 创建一个不受任何限制的测量规格
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            // UNSPECIFIED lets the view take its preferred size. measuredHeight is also updated as
            // a side effect.
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

            // 触发测量
            view.measure(widthMeasureSpec, heightMeasureSpec)

            // 返回测量后的宽度
            return view.measuredWidth
        }
        /**
         * 给Bitmap添加圆角
         * @param bitmap 原始Bitmap
         * @param radius 圆角半径
         * @return 带有圆角的Bitmap
         */
        fun roundCorners(bitmap: Bitmap, radius: Float): Bitmap {
            try {
                val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(output)

                val paint = Paint()
                val rect = Rect(0, 0, bitmap.width, bitmap.height)
                val rectF = RectF(rect)

                paint.isAntiAlias = true
                // The rounded rectangle acts as a mask. With SRC_IN, the source bitmap is kept
                // only where the mask was drawn, so the corners end up transparent.
                canvas.drawRoundRect(rectF, radius, radius, paint)

                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                canvas.drawBitmap(bitmap, rect, rect, paint)
                return output
            } catch (e: Exception) {
                // On any failure the original bitmap is returned without rounded corners.
                return bitmap
            }

        }
        fun getViewName(v: View): String {
            return try {
                if (v.id != View.NO_ID) {
                    v.resources.getResourceEntryName(v.id)
                } else {
                    "NO_ID"
                }
            } catch (e: Exception) {
                // Ids with no resource entry, such as generated ones, make getResourceEntryName
                // throw, so the numeric id is returned instead.
                v.id.toString()
            }
        }

        /**
         * 高亮文本中多个字符
         * @param text 文本
         * @param chars 需要高亮的字符串，可以包含多个字符（例如 "*AB"）
         * @param color 高亮颜色
         * @return 高亮后的 SpannableStringBuilder
         */
        fun highlightKeyword(text: String?, keyword: String?, color: Int): SpannableStringBuilder =
            highlightChars(text, keyword, color)

        /**
         * chars is treated as a set of single characters, not a substring. With text "A*B*" and
         * chars "*A", positions 0, 1 and 3 are coloured, and highlightKeyword behaves the same
         * way.
         */
        fun highlightChars(text: String?, chars: String?, color: Int): SpannableStringBuilder {
            val spannable = SpannableStringBuilder(text ?: "")
            val charSet = chars?.toCharArray()?.toMutableList() ?: mutableListOf()

            // 去重
            val uniqueChars = charSet.map { it.toString() }.distinct().toMutableList()

            for (char in uniqueChars) {
                // Pattern.quote makes regex metacharacters such as "*" match literally.
                val pattern = Pattern.compile(Pattern.quote(char))
                val matcher = pattern.matcher(spannable)

                while (matcher.find()) {
                    spannable.setSpan(
                        ForegroundColorSpan(color),
                        matcher.start(),
                        matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            return spannable
        }

        fun isTouchInside(view: View?, ev: MotionEvent): Boolean {
            if (view == null || !view.isEnabled) return false
            // 检查自身和所有父级是否可见
            if (!isVisibleInHierarchy(view)) return false

            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val rect = Rect(
                location[0],
                location[1],
                location[0] + view.width,
                location[1] + view.height
            )
            // rawX and rawY are screen coordinates, matching getLocationOnScreen. Rect.contains
            // excludes the right and bottom edges.
            return rect.contains(ev.rawX.toInt(), ev.rawY.toInt())
        }

        fun isVisibleInHierarchy(view: View): Boolean {
            if (view.visibility != View.VISIBLE) return false
            var parent = view.parent
            // The walk ends at the first parent that is not a View, which is the root of the
            // hierarchy.
            while (parent is View) {
                if (parent.visibility != View.VISIBLE) return false
                parent = parent.parent
            }
            return true
        }
        fun isOverlapping(view1: View?, view2: View?): Boolean {
            if (view1 == null || view2 == null) return false
            if (!view1.isLaidOut || !view2.isLaidOut || view1.visibility != View.VISIBLE || view2.visibility != View.VISIBLE) return false

            val loc1 = IntArray(2)
            view1.getLocationOnScreen(loc1)
            val rect1 = Rect(loc1[0], loc1[1], loc1[0] + view1.width, loc1[1] + view1.height)

            val loc2 = IntArray(2)
            view2.getLocationOnScreen(loc2)
            val rect2 = Rect(loc2[0], loc2[1], loc2[0] + view2.width, loc2[1] + view2.height)
            // Rect.intersects needs strict overlap, so two views that only share an edge are not
            // overlapping.
            return rect1.intersects(rect2.left, rect2.top, rect2.right, rect2.bottom)
        }
    }
}
