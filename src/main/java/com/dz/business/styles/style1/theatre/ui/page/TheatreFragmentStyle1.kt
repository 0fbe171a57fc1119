/*
 * Extends the theatre home page with a fixed-height top image and swaps in transparent style-one
 * sub-tab fragments. initView runs the parent setup first, then inserts the image, clears the
 * pager backgrounds so the image stays visible, and hides both side masks. Each create method
 * returns a new style-one fragment.
 */
package com.dz.business.styles.style1.theatre.ui.page

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.view.ViewHelper
import com.dz.business.styles.style1.R
import com.dz.business.theatre.refactor.page.community.CommunityTabBarFragment
import com.dz.business.theatre.refactor.page.novel.NovelTabBarFragment
import com.dz.business.theatre.refactor.page.subTab.TheatreTabBarFragment
import com.dz.business.theatre.refactor.page.theatre.TheatreFragment
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.ScreenUtil

class TheatreFragmentStyle1 : TheatreFragment() {
    /**
     * Uses requireContext, which throws if the fragment has no context, so it is only called from
     * initView after the parent setup.
     */
    fun addTopBackground() {
        val statusBarHeight = ScreenUtil.getStatusBarHeight(requireContext())
        val bgHeight = DensityUtil.dp2px(167)

        // With clipping off, the image can draw above clRoot's bounds once it is shifted up.
        mViewBinding.clRoot.clipToPadding = false
        mViewBinding.clRoot.clipChildren = false
        
        mViewBinding.vp.setBackgroundColor(Color.TRANSPARENT)
        // The pager's first child is read in a posted task, after the pager has had a chance to
        // create it; if that child is not a RecyclerView, nothing changes.
        mViewBinding.vp.post {
            (mViewBinding.vp.getChildAt(0) as? RecyclerView)?.setBackgroundColor(Color.TRANSPARENT)
        }

        val bgView = ImageView(requireContext()).apply {
            id = View.generateViewId()
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(R.drawable.theatre_top_bg)
            // Moves the 167 dp image up by the status bar height so it starts behind the bar; for
            // example, a 72 px bar shifts it 72 px up.
            translationY = -statusBarHeight.toFloat()
        }
        // MATCH_CONSTRAINT width with start and end tied to the parent spans the full width, and
        // the top is pinned to the parent top.
        val bgLp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, bgHeight).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }

        bgView.layoutParams = bgLp
        // Index 0 makes the image the first child, so it is drawn beneath every other child of
        // clRoot.
        mViewBinding.clRoot.addView(bgView, 0)
    }

    override fun initView() {
        super.initView()
        addTopBackground()

        ViewHelper.hide(mViewBinding.viewMaskLeft)
        ViewHelper.hide(mViewBinding.viewMaskRight)
    }

    override fun createTheatreTabBarFragment(): TheatreTabBarFragment {
        return TheatreTabBarFragmentStyle1()
    }

    override fun createNovelTabBarFragment(): NovelTabBarFragment {
        return NovelTabBarFragmentStyle1()
    }

    override fun createCommunityTabBarFragment(): CommunityTabBarFragment {
        return CommunityTabBarFragmentStyle1()
    }
}
