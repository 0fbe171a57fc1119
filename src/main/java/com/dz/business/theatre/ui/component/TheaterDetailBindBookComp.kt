/*
 * Shows the original novel linked to a short drama on its detail page and opens that novel in the
 * reader. bindData fills the cover, title and subtitle from the bound data's originNovelBookVo and
 * stores the data through super.bindData as mData, which the read button handler reads later. A
 * tap on the read button reports a click event, then navigateToReader copies the novel's source
 * fields into an OmapNode, turns it into JSON and starts the reader route with the book id.
 * Without an originNovelBookVo, both binding and the click do nothing.
 */
package com.dz.business.theatre.ui.component

import android.content.Context
import android.util.AttributeSet
import com.dz.business.base.reader.ReaderMR
import com.dz.business.theatre.R
import com.dz.business.theatre.data.TheaterDetailVo
import com.dz.business.theatre.data.TheaterOriginNovelVo
import com.dz.business.theatre.databinding.TheatreCompTheaterDetailBindBookBinding
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.imageloader.loadRoundImg
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/**
 * 短剧详情页绑定原著组件
 */
class TheaterDetailBindBookComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0
) : UIConstraintComponent<TheatreCompTheaterDetailBindBookBinding, TheaterDetailVo>(
    context, attrs, defStyleAttr!!
) {

    companion object {
        private const val TAG = "TheaterDetailBindBookComp"
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListener() {
        registerClickAction(mViewBinding.btnRead) {
            mData?.let { vo ->
                val novelVo = vo.originNovelBookVo ?: return@let
                LogUtil.logEvent(TAG, "onReadClick bookId=${novelVo.bookId}")
                // The click event is sent before navigateToReader checks bookId, so it is reported
                // even when the reader is never opened.
                DzTrackEvents.companion.adClose().buttonClick()
                .buttonName("立即阅读")
                .positionName("原著小说")
                .buttonContent("立即阅读")
                .pageName("短剧详情页")
                .bookId(novelVo.bookId)
                .bookName(novelVo.bookName)
                .track()
                navigateToReader(novelVo)
            }
        }
    }

    override fun bindData(data: TheaterDetailVo?) {
        // The base class must keep the data first, because the click handler reads it later as
        // mData.
        super.bindData(data)
        if (data != null) {
            // Returns without touching the views, so a null novel leaves whatever cover and text
            // they already showed.
            val novelVo = data.originNovelBookVo ?: return
            LogUtil.log(TAG, "bindData bookName=${novelVo.bookName}")
            mViewBinding.ivCover.loadRoundImg(
                novelVo.coverWap,
                cornerRadius = DensityUtil.dp2px(5),
                placeholderDrawable = R.drawable.theatre_ic_comp2_default,
                errorDrawable = R.drawable.theatre_ic_comp2_default,
                width = 47,
                height = 62
            )
            mViewBinding.tvBookName.text = novelVo.bookName.orEmpty()
            mViewBinding.tvSubtitle.text = buildSubtitle(novelVo)
        }
    }

    /**
     * 构建副标题：首个标签 · 连载/完结 · 阅读数提示
     */
    private fun buildSubtitle(vo: TheaterOriginNovelVo): String {
        val parts = mutableListOf<String>()
        vo.tags?.firstOrNull()?.let { parts.add(it) }
        // 连载/完结状态（status=1表示完结）
        val statusText = when (vo.status) {
            1 -> "已完结"
            else -> "连载中"
        }
        parts.add(statusText)
        val readNum = vo.readNumTips
        if (!readNum.isNullOrEmpty()) {
            parts.add(readNum)
        }
        // Joins only non-empty parts, so an empty first tag adds no extra separator; for example,
        // tags ["Romance"], status 1 and readNumTips "2w reads" give "Romance · 已完结 · 2w reads".
        return parts.filter { it.isNotEmpty() }.joinToString(" · ")
    }

    /**
     * 跳转到阅读器页面，携带 omap 来源数据
     */
    private fun navigateToReader(novelVo: com.dz.business.theatre.data.TheaterOriginNovelVo) {
        val novelBookId = novelVo.bookId
        // Without a book id the reader cannot be opened, so the method logs and stops here.
        if (novelBookId.isNullOrEmpty()) {
            LogUtil.d(TAG, "navigateToReader: novel bookId is null or empty")
            return
        }
        val novelBookName = novelVo.bookName.orEmpty()
        // The node reuses the novel's id and name as both content and playlet identity; missing
        // source strings become "".
        val omap = OmapNode().apply {
            // 书籍 id
            bookId = novelBookId
            // 频道和栏目层级
            origin = novelVo.bdOrigin.orEmpty()
            originName = novelVo.bdOriginName.orEmpty()
            channelId = novelVo.bdChannelId.orEmpty()
            channelName = novelVo.bdChannelName.orEmpty()
            channelPos = novelVo.bdChannelPos.orEmpty()
            columnId = novelVo.bdColumnId.orEmpty()
            columnName = novelVo.bdColumnName.orEmpty()
            columnPos = novelVo.bdColumnPos.orEmpty()
            // 书籍实体信息
            contentId = novelBookId
            contentName = novelBookName
            // A missing content position falls back to 0.
            contentPos = novelVo.bdContentPos ?: 0
            // 短剧信息
            firstPlaySource = novelVo.bdFirstPlaySource.orEmpty()
            playletId = novelBookId
            playletName = novelBookName
            // At most the first two tags are kept, so ["a","b","c"] gives "a,b", and null tags
            // give "".
            tagId = novelVo.tags.orEmpty().take(2).joinToString(",")
            finishStatus = novelVo.statusTips.orEmpty()
            // 阅读器层级
            reader_first_reading_source = novelVo.bdOriginName
            reader_second_reading_source = novelVo.bdColumnName
            reader_third_reading_source = novelVo.bdColumnName
        }
        // The JSON form of the node is what travels with the reader route.
        val routeSource = omap.toJson()
        LogUtil.log(TAG, "navigateToReader novelRaw bookId=${novelVo.bookId} bookName=${novelVo.bookName} tags=${novelVo.tags} " +
                "final contentId=$novelBookId contentName=$novelBookName " +
                "playletId=$novelBookId playletName=$novelBookName " +
                "tagId=${novelVo.tags.orEmpty().take(2).joinToString(",")} " +
                "routeSource=$routeSource")
        // 跳转到阅读器时携带omap
        ReaderMR.get().reader().apply {
            bookId = novelBookId
            this.routeSource = routeSource
            // start() runs only after bookId and routeSource are set, so the launched reader gets
            // both.
            start()
        }
    }

}
