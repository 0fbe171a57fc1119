/*
 * Places the fragment's tab guide view once the watched view has been laid out, centred
 * horizontally on the anchor and 28 dp below the anchor's y. The listener removes itself on its
 * first callback, so it runs only once per registration.
 */
package com.dz.business.theatre.refactor.page.theatre

import android.view.View
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.LogUtil

/**
 * [功能]
 * View 测量后的回调，在动态控制提示框显示到正确的坐标位置。
 *
 * @param anchorView 锚点View
 * @param fragment 剧场页对象
 */
class TabGuideLayoutListener(
    private val anchorView: View,
    private val fragment: TheatreFragment
) : View.OnLayoutChangeListener {
    
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // 1. 移除监听器（只执行一次）
        view.removeOnLayoutChangeListener(this)
        
        // 2. 获取锚点的坐标
        val anchorX = anchorView.x
        // Example: an anchor at x 100 and 80 wide, with a laid-out view 60 wide, puts the guide at
        // x = 100 + 40 - 30 = 110; the half-width comes from the laid-out view, not from the
        // guide.
        val anchorY = anchorView.y
        
        // 3. 计算box的半宽
        val boxHalfWidth = view.width / 2
        
        // 顶部间距（28）
        val topSpacingPx = DensityUtil.dp2px(28)
        
        // 4. 设置boxView的x坐标（使其水平居中对齐anchorView）
        fragment.tabGuideView?.let { boxView ->
            boxView.x = (anchorX + anchorView.width / 2 - boxHalfWidth).toFloat()
        }
        
        // 5. 设置boxView的y坐标（在anchorView的y坐标基础上向下偏移）
        fragment.tabGuideView?.let { boxView ->
            boxView.y = (anchorY + topSpacingPx).toFloat()
        }
        // 记录box的半宽
        LogUtil.logDebug("tabGuideView", "offsetX:${boxHalfWidth}")
    }
}
