/*
 * Renders a three-choice rating panel (recommend, normal, bad) with a count line, a rate text and
 * one proportion bar per choice, and highlights the user's chosen button. bindData fills the
 * counts and bars from an EvaluationScoreBean, copies its lock flag into isChangeSwitchButton,
 * then repaints the highlight. Button clicks repaint the highlight and then notify the listener.
 * Every repaint goes through setSelectedBtn, which stores the choice in currentSelected, so
 * notifyThemeApplied can redraw the same choice in the new theme's colors.
 */
package com.dz.business.video.evaluation

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.dz.business.video.databinding.VideoEvaluationComponentBinding
import com.dz.business.video.evaluation.data.EvaluationScoreBean
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.foundation.ui.theme.ThemeMode
import com.dz.foundation.ui.widget.DzTextView
import com.dz.platform.common.base.ui.component.UIConstraintComponent

class EvaluationComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int? = 0
) : UIConstraintComponent<VideoEvaluationComponentBinding, EvaluationScoreBean>(context, attrs, defStyleAttrs!!) {

    /**
     * Receives each clicked score. It is still called when isChangeSwitchButton blocks the
     * highlight change, because the click handlers call it after setSelectedBtn returns.
     */
    private var scoreButtonClickListener: ScoreButtonClickListener? = null

    fun setOnScoreButtonClickListener(listener: ScoreButtonClickListener?) {
        scoreButtonClickListener = listener
    }

    /**
     * When false, a user click leaves the highlight unchanged. Repaints from bindData and theme
     * changes pass isCallback true and still apply.
     */
    var isChangeSwitchButton = true
    // 标记当前选中的按钮
    private var currentSelected: Int = 0

    override fun initView() {
        mViewBinding.tvTitleLeft.visibility = View.VISIBLE
        mViewBinding.tvTitleRight.visibility = View.VISIBLE
    }

    override fun initData() {

    }

    /**
     * Each button moves the highlight first and then reports its own score constant, so the
     * listener sees a value that matches the button tapped.
     */
    override fun initListener() {
        registerClickAction(mViewBinding.btnRecommend) {
            setSelectedBtn(EvaluationScoreBean.SCORE_RECOMMEND)
            scoreButtonClickListener?.onScoreSelected(EvaluationScoreBean.SCORE_RECOMMEND)
        }
        registerClickAction(mViewBinding.btnNormal) {
            setSelectedBtn(EvaluationScoreBean.SCORE_NORMAL)
            scoreButtonClickListener?.onScoreSelected(EvaluationScoreBean.SCORE_NORMAL)
        }
        registerClickAction(mViewBinding.btnNegative) {
            setSelectedBtn(EvaluationScoreBean.SCORE_BAD)
            scoreButtonClickListener?.onScoreSelected(EvaluationScoreBean.SCORE_BAD)
        }
    }

    override fun bindData(data: EvaluationScoreBean?) {
        super.bindData(data)
        LogUtil.d("EvaluationScoreBean", "EvaluationScoreBean = $data")
        // A missing total counts as zero. For totalNum = 12 the count text reads "12人点评" and the
        // rate is shown. For null or 0 both are hidden and tvNo is shown instead.
        if ((data?.totalNum ?: 0L) > 0) {
            mViewBinding.tvNum.text = "${data?.totalNum}人点评"
            mViewBinding.tvNum.visibility = View.VISIBLE
            mViewBinding.tvPercent.visibility = View.VISIBLE
            mViewBinding.tvNo.visibility = View.GONE
        } else {
            mViewBinding.tvNum.visibility = View.GONE
            mViewBinding.tvPercent.visibility = View.GONE
            mViewBinding.tvNo.visibility = View.VISIBLE
        }

        // The rate text and the three bars are set even when they are hidden, so reshowing them
        // never leaves stale values.
        mViewBinding.tvPercent.text = data?.recRate
        mViewBinding.barRecommend.bindData(data?.recommendCount)
        mViewBinding.barNormal.bindData(data?.normalCount)
        mViewBinding.barNegative.bindData(data?.badCount)
        // This must be set before the repaint below, which then passes isCallback true so the
        // bound score is drawn even when clicks are locked.
        isChangeSwitchButton = data?.isChangeSwitchButton ?: true
        setSelectedBtn(data?.myScore ?: EvaluationScoreBean.toScoreLevel(0), true)
    }

    fun setSelectedBtn(selected: Int, isCallback: Boolean = false) {
        // The early return only applies to click-driven calls (isCallback false) while the lock is
        // active. It leaves currentSelected untouched, so a later theme repaint keeps the previous
        // choice.
        if (!isChangeSwitchButton && isCallback.not()) return
        currentSelected = selected
        // Unselected buttons use theme-dependent background and text colors, read once per call.
        // The selected button uses the fixed colors below.
        val isDarkTtheme = if(ThemeHelper.isDarkTheme()) 0xFF1C1C1C.toInt() else 0xFFF7F8FA.toInt()
        val isDarkThemeTextColor = if(ThemeHelper.isDarkTheme()) 0xFFFFFFFF.toInt() else 0xFF191919.toInt()
        LogUtil.d("EvaluationScoreBean", "setSelectedBtn selected = $selected")
        val layouts = listOf(
            mViewBinding.btnRecommend to EvaluationScoreBean.SCORE_RECOMMEND,
            mViewBinding.btnNormal to EvaluationScoreBean.SCORE_NORMAL,
            mViewBinding.btnNegative to EvaluationScoreBean.SCORE_BAD
        )

        for ((btnLayout, value) in layouts) {
            val isSelected = selected == value
            val bgColor = if (isSelected) 0xFFE1442E.toInt() else isDarkTtheme
            val textColor = if (isSelected) Color.WHITE else isDarkThemeTextColor

            // 背景色设置
            val background = btnLayout.background
            when {
                background is GradientDrawable -> {
                    background.setColor(bgColor)
                }

                // The stateCount, getStateSet and getStateDrawable calls are only public from API
                // 29 (Q). On older devices a StateListDrawable background keeps its colors.
                background is StateListDrawable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    // 针对 StateListDrawable，通常要找到默认状态或目标状态的Drawable
                    val stateDrawable = background
                    for (i in 0 until stateDrawable.stateCount) {
                        val state = stateDrawable.getStateSet(i)
                        // 这里简单判断：如果 state 为空，认为是默认状态
                        if (state.isEmpty()) {
                            val drawable = stateDrawable.getStateDrawable(i)
                            if (drawable is GradientDrawable) {
                                drawable.setColor(bgColor)
                            }
                            break
                        }
                    }
                }

                else -> {
                    // 其他类型的 Drawable 不处理
                }
            }

            // 文字颜色设置
            val textView = btnLayout.getChildAt(1) as? DzTextView
            textView?.setTextColor(textColor)
        }
    }

    fun interface ScoreButtonClickListener {
        fun onScoreSelected(score: Int)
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

    override fun notifyThemeApplied(currentThemeMode: ThemeMode) {
        super.notifyThemeApplied(currentThemeMode)
        // currentSelected is re-applied with isCallback true so the new theme's colors are used
        // even while clicks are locked.
        setSelectedBtn(currentSelected, true)
    }
}
