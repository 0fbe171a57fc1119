/*
 * Draws a horizontal bar whose width is a fraction of the component's own width and animates it
 * growing from the left. initView collapses the bar to zero width. bindData then sets the final
 * width after layout and plays a short scale-in.
 */
package com.dz.business.video.evaluation

import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.LifecycleOwner
import com.dz.business.video.databinding.VideoEvaluationPercentBinding
import com.dz.platform.common.base.ui.component.UIConstraintComponent

class EvaluationPercentComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int? = 0
) : UIConstraintComponent<VideoEvaluationPercentBinding, Float>(context, attrs, defStyleAttrs!!) {
    override fun initView() {
        // Starting at zero width keeps the bar from briefly showing at its layout width before
        // bindData sizes it.
        mViewBinding.percent.layoutParams?.apply {
            width = 0
        }?.run {
            mViewBinding.percent.layoutParams = this
        }
    }

    override fun initData() {

    }

    override fun initListener() {

    }

    override fun bindData(data: Float?) {
        super.bindData(data)
        // A null fraction draws a full bar. Values outside the range are clamped, so 1.5 becomes 1
        // and -0.2 becomes 0.
        val progress = (data ?: 1f).coerceIn(0f, 1f)

        // Posting defers the work until after layout, when the root width is known. Read
        // synchronously it could still be 0. For a root 300 px wide and a fraction of 0.4, the bar
        // becomes 120 px.
        mViewBinding.percent.post {
            val parentWidth = mViewBinding.root.width
            val targetWidth = (parentWidth * progress).toInt()

            mViewBinding.percent.layoutParams = mViewBinding.percent.layoutParams.apply {
                width = targetWidth
            }
            // 设置动画（scaleX 从 0 到 1）
            mViewBinding.percent.pivotX = 0f  // 锚点设为左侧
            mViewBinding.percent.scaleX = 0f

            mViewBinding.percent.animate()
                .scaleX(1f)
                .setDuration(250)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }

    override fun supportSkinTheme(): Boolean {
        return true
    }

    override fun largerUiStyle() {
        super.largerUiStyle()
    }

    override fun standardUiStyle() {
        super.standardUiStyle()
    }

    override fun biggestUiStyle() {
        super.biggestUiStyle()
    }

    override fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {
        super.subscribeEvent(lifecycleOwner, lifecycleTag)
    }

}
