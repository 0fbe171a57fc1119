/*
 * Renders one row of the notice list from a NoticeVo. onBindRecyclerViewItem sets the type icon,
 * title, time, optional picture and text, and reshapes the content box depending on whether the
 * notice has a picture. The bound position is saved so that a tap can report both the item and its
 * position to the NoticeActionListener. That listener is also told each time the row becomes
 * exposed. All other exposure work is delegated to RecyclerExposeHelper, and the row opts into
 * skin theming, with its colours and placeholders looked up through ThemeColors.
 */
package com.dz.business.personal.ui.component

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.personal.R
import com.dz.business.personal.data.NoticeVo
import com.dz.business.personal.databinding.PersonalNoticeItemCompBinding
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.imageloader.loadImage
import com.dz.foundation.imageloader.loadRoundImage
import com.dz.foundation.ui.theme.ThemeColors
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.foundation.ui.view.recycler.RecyclerExposeHelper
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/**
 * 消息通知列表-item
 */
class NoticeItemComp @JvmOverloads constructor(
    mContext: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int? = 0
) : UIConstraintComponent<PersonalNoticeItemCompBinding, NoticeVo>(
    mContext, attr, defStyleAttr!!
), ActionListenerOwner<NoticeItemComp.NoticeActionListener> {

    /**
     * Both callbacks receive mData, which is null when nothing has been bound yet.
     */
    interface NoticeActionListener : ActionListener {
        fun onNoticeExposed(item: NoticeVo?)
        fun onNoticeClicked(item: NoticeVo?, position: Int)
    }

    override var mActionListener: NoticeActionListener? = null

    /**
     * Last position passed to onBindRecyclerViewItem. Only the click handler reads it, so a click
     * reports the position from the latest bind.
     */
    private var mPosition: Int = 0

    override fun initData() {
    }

    override fun initListener() {
        // Registered on the binding root, so a tap anywhere on the row counts.
        registerClickAction(mViewBinding.root) {
            mActionListener?.onNoticeClicked(mData, mPosition)
        }
    }

    override fun initView() {
    }

    /**
     * The listener is called only when the row becomes exposed, not when it disappears.
     */
    override fun onExpose(isExpose: Boolean) {
        super.onExpose(isExpose)
        if (isExpose) {
            mActionListener?.onNoticeExposed(mData)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindRecyclerViewItem(data: NoticeVo?, position: Int) {
        super.onBindRecyclerViewItem(data, position)
        // Stored before the null check, so the position updates even when no data is bound.
        mPosition = position
        // The body reads mData rather than the data argument. When mData is null, no view is
        // changed.
        mData?.let {
            val mlp = mViewBinding.rlContent.layoutParams as MarginLayoutParams
            // Without a picture (null or empty imagePath), the picture view is hidden and the box
            // gets all four corners rounded at 8dp and an 8dp top margin. With a picture, only its
            // bottom corners are rounded and the top margin is 0.
            if (TextUtils.isEmpty(it.imagePath)) {
                mViewBinding.ivContentPic.isGone = true
                mViewBinding.rlContent.setRoundBackground(
                    cornerRadius = DensityUtil.dp(8f),
                    backgroundColor = (
                            getColor(
                                ThemeColors.themeResource(R.color.common_FFF7F8FA_dialog)
                                    .first
                            )
                            )
                )
                mlp.topMargin = resources.getDimensionPixelSize(R.dimen.common_dp8)
            } else {
                mViewBinding.ivContentPic.isGone = false
                mViewBinding.rlContent.setRoundBackground(
                    cornerBottomLeftRadius = DensityUtil.dp(8f),
                    cornerBottomRightRadius = DensityUtil.dp(8f),
                    backgroundColor = (
                            getColor(
                                ThemeColors.themeResource(R.color.common_FFF7F8FA_dialog)
                                    .first
                            )
                            )
                )
                mlp.topMargin = resources.getDimensionPixelSize(R.dimen.common_dp0)
            }
            // The edited params are set back on the view so that the new margin takes effect on
            // the next layout pass.
            mViewBinding.rlContent.layoutParams = mlp
            mViewBinding.tvNoticeTitle.text = it.noticeTypeName
            mViewBinding.tvNoticeTime.text = it.sendTime
            // The icon is drawn rounded with a 12dp radius and falls back to the theme's default
            // notice icon.
            mViewBinding.ivPersonalNoticeIcon.loadRoundImage(
                it.noticeTypeIcon,
                DensityUtil.dp(12),
                ThemeColors.themeResource(R.drawable.personal_notice_default_icon).first,
                width = 24, height = 24
            )
            val mimp =
                mViewBinding.ivPersonalNoticeIcon.layoutParams as MarginLayoutParams
            // The first row gets a 20dp icon top margin, and every later row gets 24dp.
            if (position == 0) {
                mimp.topMargin =
                    resources.getDimensionPixelSize(R.dimen.common_dp20)
            } else {
                mimp.topMargin =
                    resources.getDimensionPixelSize(R.dimen.common_dp24)
            }
            mViewBinding.ivPersonalNoticeIcon.layoutParams = mimp

            // Called even when the picture view is hidden, with the theme's placeholder as the
            // fallback.
            mViewBinding.ivContentPic.loadImage(
                it.imagePath,
                ThemeColors.themeResource(R.drawable.personal_notice_item_placeholder).first
            )

            mViewBinding.tvSubtitle.text = it.title
            mViewBinding.tvNoticeContent.text = it.content
        }
    }

    override fun supportSkinTheme() = true

    //------------------------------------以下为曝光代码实现------------------------------------
    override fun decideExposeView() {
        // Each remaining override forwards this view to the matching RecyclerExposeHelper call.
        RecyclerExposeHelper.decideExposeView(this)
    }

    override fun getNestRecyclerView(parentDzRecyclerViewItem: View?): DzRecyclerView? {
        return RecyclerExposeHelper.getNestRecyclerView(this, parentDzRecyclerViewItem)
    }

    override fun getRecyclerCell(): RecyclerCell2<*>? {
        return RecyclerExposeHelper.getRecyclerCell(this)
    }

    override fun getRecyclerView(): DzRecyclerView? {
        return RecyclerExposeHelper.getRecyclerView(this)
    }

    override fun getRecyclerViewItemPosition(): Int {
        return RecyclerExposeHelper.getRecyclerViewItemPosition(this)
    }

    override fun nestExpose(dzRecyclerView: DzRecyclerView?) {
        RecyclerExposeHelper.nestExpose(this, dzRecyclerView)
    }

    override fun onCreateRecyclerViewItem(
        recyclerView: DzRecyclerView?,
        parent: View?
    ): RecyclerView.LayoutParams? {
        return RecyclerExposeHelper.onCreateRecyclerViewItem(this, recyclerView, parent)
    }
}
