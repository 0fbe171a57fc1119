/*
 * Shows a static guide page for earning coins by placing an order. The page draws under a
 * transparent status bar and highlights key phrases in its step texts. It links to the order
 * record page and to the help centre. initView moves the title background below the status bar and
 * applies the spans. initListener sets up the clicks. Once viewTopBg has a real height,
 * initListener also attaches TopBgScrollListener, which fades that background in as the
 * NestedScrollView scrolls.
 */
package com.dz.business.web.ui.page

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.ui.BaseActivity
import com.dz.business.base.web.WebMR
import com.dz.business.web.R
import com.dz.business.web.databinding.WebWelfareMallOrderGuideActivityBinding
import com.dz.business.web.vm.WelfareMallOrderGuideVM
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.base.utils.ThemeStyleHelper
import com.gyf.immersionbar.BarHide

/**
 * 下单领金币，引导页
 */
class WelfareMallOrderGuideActivity : BaseActivity<WebWelfareMallOrderGuideActivityBinding, WelfareMallOrderGuideVM>() {

    override fun getPageName() = "下单领金币引导页"

    /**
     * The status bar is transparent, so viewTopBg shows through it. ThemeStyleHelper decides
     * whether the status and navigation bar icons are dark.
     */
    override fun initImmersionBar() {
        immersionBar
            .transparentStatusBar()
            .navigationBarColor(R.color.common_FF0F0F0F)
            .navigationBarDarkIcon(ThemeStyleHelper.useDarkBarStyle(this))
            .statusBarDarkFont(ThemeStyleHelper.useDarkBarStyle(this))
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .init()
    }

    override fun initData() {

    }

    override fun initListener() {
        mViewBinding.titleBar.setOnClickBackListener {
            finish()
        }

        registerClickAction(mViewBinding.tvOrderRecord) {
            WebMR.get().welfareMallOrderRecord().start()
        }

        registerClickAction(mViewBinding.tvFooterDesc) {
            // helpFeedback() can return null, and then the safe calls skip both the section and
            // the start. targetSection is set before start() so the launched request carries it.
            val request = PersonalMR.get().helpFeedback()
            request?.targetSection = "福利商城常见问题"
            request?.start()
        }

        //设置滚动监听，改变顶部标题栏渐变
        mViewBinding.viewTopBg.apply {
            // A view's height is only valid after layout. If the view has not been laid out, or a
            // new layout is pending, reading the height waits for the next layout pass; otherwise
            // the current height is used at once.
            if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // The listener removes itself first, so the scroll listener is installed
                        // only once, even if later layouts change the size.
                        view.removeOnLayoutChangeListener(this)
                        val offset = mViewBinding.viewTopBg.height.toFloat()
                        // A zero height would make the alpha division in TopBgScrollListener
                        // divide by zero, so no fade listener is set.
                        if (offset <= 0) return
                        mViewBinding.scrollView.setOnScrollChangeListener(TopBgScrollListener(offset, this@WelfareMallOrderGuideActivity))
                    }
                })
            } else {
                val offset = mViewBinding.viewTopBg.height.toFloat()
                if (offset <= 0) return
                mViewBinding.scrollView.setOnScrollChangeListener(TopBgScrollListener(offset, this@WelfareMallOrderGuideActivity))
            }
        }
    }

    override fun initView() {
        (mViewBinding.viewTitleBg.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The status bar is transparent, so the title background is pushed down by its height
            // to sit under it.
            topMargin = ScreenUtil.getStatusBarHeight(this@WelfareMallOrderGuideActivity)
            mViewBinding.viewTitleBg.layoutParams = this
        }

        // Each call styles only the first occurrence of its phrase. A text that lacks the phrase
        // is left unchanged.
        val redColor = ContextCompat.getColor(this, R.color.common_FF3B52)
        mViewBinding.tvStep1Desc1.highlightSpan("参加活动的直播间或商品", ForegroundColorSpan(redColor))
        mViewBinding.tvStep1Desc3.highlightSpan("【商城-购物车】入口暂时无法支持", ForegroundColorSpan(redColor))
        mViewBinding.tvStep2Desc1.highlightSpan("查看下单记录", ForegroundColorSpan(redColor))
        mViewBinding.tvStep2Desc2.highlightSpan("确认收货7天后", ForegroundColorSpan(redColor))
        mViewBinding.tvFooterDesc.highlightSpan("“帮助与反馈中心”", UnderlineSpan())

        mViewBinding.titleBar.setBackArrowImageResource(R.drawable.bbase_arrow_back_dz_night_theme)
    }

    /**
     * Finds the first index of keyword and wraps exactly its characters in the span, exclusive at
     * both ends. For example, keyword length 6 at index 3 covers [3, 9). Because the text is
     * rebuilt from toString(), any spans already on the TextView are dropped.
     */
    fun TextView.highlightSpan(keyword: String, span: Any) {
        val text = text.toString()
        val index = text.indexOf(keyword)
        if (index < 0) return
        val spannable = SpannableString(text)
        spannable.setSpan(span, index, index + keyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        setText(spannable)
    }

    /**
     * 顶部渐变监听
     */
    class TopBgScrollListener(
        private val offset: Float,
        private val activity: WelfareMallOrderGuideActivity
    ) : NestedScrollView.OnScrollChangeListener {

        override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            // The fade ratio is the scroll offset divided by the background height, clamped to [0,
            // 1]. With offset 300, scrollY 150 gives alpha 0.5, and scrollY 450 clamps to 1.
            var alpha = scrollY / offset
            alpha = alpha.coerceAtLeast(0f)
            alpha = alpha.coerceAtMost(1f)
            activity.mViewBinding.viewTopBg.alpha = alpha
        }
    }

}
