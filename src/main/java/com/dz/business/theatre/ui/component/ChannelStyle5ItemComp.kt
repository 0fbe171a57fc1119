/*
 * Renders one book card in a style-5 channel grid and drives its chase (favorite) toggle. bindData
 * narrows the card when two columns would not fit the screen, fills the cover, status line, tags
 * and new-video badge, then sets the star from inBookShelf. Cover and chase clicks go to
 * mActionListener, and the add or remove result arrives later through TheatreEventService
 * observers. Those observers act only when this item's own click flag is set, so an item that was
 * not clicked ignores the shared result. HomeEvents broadcasts keyed by book id also repaint the
 * star, and none of this reacts until subscribeEvent has run.
 */
package com.dz.business.theatre.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.data.AppSettings
import com.dz.business.base.home.HomeEvents
import com.dz.business.base.home.HomeMR
import com.dz.business.base.theatre.TheatreEventService
import com.dz.business.base.theatre.TheatreMR
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.theatre.R
import com.dz.business.theatre.data.TheatreKv
import com.dz.business.theatre.databinding.TheatreCompStyle5ItemBinding
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.imageloader.RoundedCornersTransform
import com.dz.foundation.imageloader.loadImage
import com.dz.foundation.imageloader.loadRoundedImage
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.foundation.ui.view.custom.BaseActionListener
import com.dz.platform.common.base.ui.component.UIConstraintComponent
import com.dz.platform.common.toast.ToastManager

/**
 * 频道样式5的书籍 item 组件
 */
class ChannelStyle5ItemComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int? = 0
) : UIConstraintComponent<TheatreCompStyle5ItemBinding, BookInfoVo>(
    context, attrs, defStyleAttr!!
), ActionListenerOwner<ChannelStyle5ItemComp.ActionListener> {

    /**
     * Target for every callback in this component; while it is null, clicks and exposure are
     * dropped by the safe calls.
     */
    override var mActionListener: ActionListener? = null

    interface ActionListener : BaseActionListener {
        /**
         * Called from onExpose only when the card becomes exposed, never when it is hidden.
         */
        fun onExpose2(item: BookInfoVo?)

        /**
         * 取消追剧
         */
        fun onCancelChaseClick(item: BookInfoVo?)

        /**
         * 追剧
         */
        fun onChaseClick(item: BookInfoVo?)

        /**
         * 封面 点击
         */
        fun onCoverClick(item: BookInfoVo?)
    }

    override fun initListener() {
        //事件监听
        registerClickAction(mViewBinding.ivCover) {
            mActionListener?.onCoverClick(mData)
        }
        // A chased book first shows a confirmation dialog, and only its sure action requests
        // removal. If favoriteDialog returns null, the click does nothing.
        registerClickAction(mViewBinding.flChase) {
            if (mData?.inBookShelf == true) {
              HomeMR.getInstance().favoriteDialog()?.apply {
                setCancelText("再想想")
                setSureText("确认")
                setTitle("确认取消追剧吗？")
                setContent("取消后可能找不到本剧哦~")
                onSure {
                    mActionListener?.onCancelChaseClick(mData)
                    // Arms this item to consume the next observeEmptyStatus result.
                    removeShortPlayClick = true
                }
              }?.start()
            } else {
                mActionListener?.onChaseClick(mData)
                // Arms this item to consume the next observeEmptyData result.
                addShortPlayClick = true
            }
        }
    }

    override fun onExpose(expose: Boolean) {
        if (expose) {
            mActionListener?.onExpose2(mData)
        }
    }

    /**
     * 是否点击加入按钮，用于单向数据流
     * 只有点击加入按钮才会有用
     */
    private var addShortPlayClick: Boolean? = false

    /**
     * 是否点击删除按钮，用于单向数据流
     * 只有点击删除按钮才会有用
     */
    private var removeShortPlayClick: Boolean? = false

    override fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {
        super.subscribeEvent(lifecycleOwner, lifecycleTag)
        TheatreEventService.service
          .observeEmptyData()
          .observe(lifecycleOwner, lifecycleTag) {
            val content = it
            // The flag is cleared before the status is checked, so each click consumes exactly one
            // result. Status 1 is success; any other status only shows a toast and leaves
            // inBookShelf unchanged.
            if (addShortPlayClick == true) {
              addShortPlayClick = false
              if (content.status == 1) {
                mData?.inBookShelf = true
                onAddFavoriteSuccess()
              } else {
                ToastManager.showTextIfActive("网络异常，请稍后重试")
              }
            }
          }

        TheatreEventService.service
          .observeEmptyStatus()
          .observe(lifecycleOwner, lifecycleTag) {
            val content = it
            // Mirrors the add handler: flag consumed once, inBookShelf cleared only on status 1.
            if (removeShortPlayClick == true) {
              removeShortPlayClick = false
              if (content.status == 1) {
                mData?.inBookShelf = false
                onDeleteFavoriteSuccess()
              } else {
                ToastManager.showTextIfActive("网络异常，请稍后重试")
              }
            }
          }

        //书籍被加入追剧
        HomeEvents.get().nameEvent.observe(lifecycleOwner, lifecycleTag) {
          // nameEvent carries a single book id. Only the star icon changes here; mData.inBookShelf
          // is not touched.
          if (mData?.bookId == it) {
            onFavoriteStatusChanged(true)
          }
        }
        //书籍被移出追剧
        HomeEvents.get().tagListEvent.observe(lifecycleOwner, lifecycleTag) {
          // tagListEvent carries a collection of ids, so a batch removal repaints every matching
          // card.
          if (it.contains(mData?.bookId)) {
            onFavoriteStatusChanged(false)
          }
        }
    }

    /**
     * Picks one confirmation. The first ever collect shows newCollectDialog and clears
     * isNewCollect so it appears once. Otherwise a follow-tip dialog appears when that setting is
     * on, and a plain toast appears when it is off.
     */
    private fun onAddFavoriteSuccess() {
        setChaseView(true)

        val appKv = TheatreKv
        if (appKv.isNewCollect) {
            appKv.isNewCollect = false
            TheatreMR.getInstance().newCollectDialog()?.apply {
                setData(mData)
                start()
            }
        } else if(AppSettings.instance.isFollowTipEnabled()){
            //弹窗提示加入短剧成功
            var positionName = "剧场"
            // Builds the position label from the non-blank parts. With groupName "A" and a blank
            // channelName, the result is "剧场-A".
            if (!mData?.groupName.isNullOrBlank()){
                positionName += "-${mData?.groupName}"
            }
            if (!mData?.channelName.isNullOrBlank()){
                positionName += "-${mData?.channelName}"
            }
            HomeMR.getInstance().followTipDialog()?.apply {
                bookId = mData?.bookId
                bookName = mData?.bookName
                chapterNum = mData?.chapterIndex
                this.positionName = positionName
            }?.start()
        } else {
            ToastManager.showStringRes(R.string.bbase_add_favorite_hint)
        }
    }

    private fun onDeleteFavoriteSuccess() {
        setChaseView(false)
    }

    private fun onFavoriteStatusChanged(isFavorite: Boolean) {
        setChaseView(isFavorite)
    }

    /**
     * Pure view update. Callers decide whether inBookShelf changes too.
     */
    private fun setChaseView(chased: Boolean){
        if (chased) {
            mViewBinding.ivChase.setImageResource(R.drawable.theatre_ic_chase_star_checked)
        } else {
            mViewBinding.ivChase.setImageResource(R.drawable.theatre_ic_chase_star_normal)
        }
    }

    override fun initView() {}
    override fun bindData(item: BookInfoVo?) {
        super.bindData(item)
        // Checks whether two 167dp columns plus 38dp padding exceed the screen width. At density 1
        // on a 360px screen, 360 - 38 - 2*167 = -12, so the width becomes (360 - 38) / 2 = 161px.
        // Otherwise the existing layout width is kept.
        val contentPadding = 38
        val spaceNum = 1
        val itemWidth = 167
        if (ScreenUtil.getScreenWidth() - DensityUtil.dp2px(contentPadding) - DensityUtil.dp2px(
                itemWidth
            ) * (3 - spaceNum) < 0
        ) {
            val layoutParams: ViewGroup.LayoutParams = mViewBinding.root.layoutParams
            layoutParams.width = (ScreenUtil.getScreenWidth()
                    - DensityUtil.dp2px(contentPadding)) / (3 - spaceNum)
            mViewBinding.root.layoutParams = layoutParams
        }

        item?.let {
            // Rounds only the top corners with a 6dp radius and passes the same default drawable
            // to both drawable parameters.
            mViewBinding.ivCover.loadRoundedImage(
                it.coverWap,
                R.drawable.theatre_ic_comp1_default,
                DensityUtil.dp2pxFloat(6f),
                R.drawable.theatre_ic_comp1_default,
                RoundedCornersTransform.CornerType.TOP,
                168,
                240
            )
            // Precedence: the chase count wins when videoStarsNum is non-empty and
            // videoStarsNumActual is at least 1000, so 999 falls through. Next comes the finished
            // label when finishStatusCn equals theatre_closed, and otherwise the update-to text
            // with updateNum.
            mViewBinding.tvUpdate.text = if (!it.videoStarsNum.isNullOrEmpty()
                && it.videoStarsNumActual >= 1000
            ) {
                String.format(
                    context.getString(R.string.theatre_chasing),
                    it.videoStarsNum
                )
            } else if (it.finishStatusCn == context.getString(R.string.theatre_closed)) {
                it.finishStatusCn
            } else {
                String.format(
                    context.getString(R.string.theatre_update_to),
                    it.updateNum
                )
            }
            mViewBinding.tvName.text = it.bookName
            val bookTags = it.bookTags
            // Reset first so a null bookTags leaves no label from a previous binding.
            mViewBinding.tvMark.text = ""
            bookTags?.let { it1 ->
                var label = ""
                // Only the first three tags are joined, with single spaces between them. If
                // bookTags is null, tvMark stays empty.
                it1.forEachIndexed { index, tag ->
                    if (index < 3) {
                        if (label.isNotEmpty()) {
                            label += " "
                        }
                        label += tag
                    }
                }
                mViewBinding.tvMark.text = label
            }

            // The badge shows only when the book is new and the global hide switch is off. The
            // GONE branch clears a badge left from earlier data.
            if (it.isNewVideo && !CommInfoUtil.isNewVideoTagHidden()) {
                mViewBinding.ivTags.visibility = VISIBLE
                mViewBinding.ivTags.loadImage(R.drawable.bbase_new_video)
            } else {
                mViewBinding.ivTags.visibility = GONE
            }

            // A null inBookShelf counts as not chased.
            setChaseView(it.inBookShelf == true)
        }
    }

    override fun initData() {}

}
