/*
 * Renders one audiobook search result as a half-width card in a two-column list, reports exposure
 * for tracking, and opens the audio page when tapped. Each bind stores the position and runs
 * updateView, which fills the play cover, highlighted title, up to three tags, introduction and
 * label. After the title is laid out, a title that wraps to exactly two lines triggers
 * showBestMatchedContent, which keeps only the tags or only the introduction, whichever mentions
 * the keyword more often. A tap on the card and a play request from the cover both go through
 * onDataClick.
 */
package com.dz.business.search.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.reader.ReaderAudioService
import com.dz.business.bcommon.ui.AudioPlayImageComp
import com.dz.business.bcommon.utils.BookTrackHelper
import com.dz.business.search.R
import com.dz.business.search.data.SearchAudioBookResultBean
import com.dz.business.search.databinding.SearchAudioBookDoubleWaterfallItemCompBinding
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.base.utils.ViewUtils
import com.dz.foundation.imageloader.loadImage
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.platform.common.base.ui.component.UIConstraintComponent
import org.json.JSONObject

class SearchAudioBookDoubleWaterfallItemComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : UIConstraintComponent<SearchAudioBookDoubleWaterfallItemCompBinding, SearchAudioBookResultBean.SearchAudioBook>(
    context,
    attrs,
    defStyle
) {
    /**
     * Adapter position from the latest bind.
     */
    private var mContentPos = 0

    override fun initListener() {
        // Card taps and the cover's play request (in updateView) both call onDataClick, so they
        // open the same audio page.
        registerClickAction(mViewBinding.root) {
            onDataClick()
        }
    }

    override fun initData() {
    }

    override fun initView() {
    }

    override fun supportSkinTheme(): Boolean {
        return true
    }

    override fun onCreateRecyclerViewItem(
        parent: DzRecyclerView?,
        itemView: View?
    ): RecyclerView.LayoutParams {
        // Card width is half of the screen width minus 26dp, using integer division; e.g. 1080px
        // at density 3 gives 1080 - 78 = 1002, so 501px, and an odd total such as 1001 truncates
        // to 500.
        val screenWidth = ScreenUtil.screenWidth()
        val dp26 = ScreenUtil.dpToPx(context, 26)
        val availableWidth = screenWidth - dp26
        val halfWidth = availableWidth / 2
        return RecyclerView.LayoutParams(halfWidth, RecyclerView.LayoutParams.WRAP_CONTENT) // 高度自适应
    }

    override fun onExpose(expose: Boolean) {
        super.onExpose(expose)
        // Tracking is sent only when the item becomes visible; a missing id or name is sent as an
        // empty string, while keyword and iconName are passed as they are.
        if (expose) {
            mData?.let { bean ->
                val bookId = bean.bookId ?: ""
                val bookName = bean.bookName ?: ""
                DzTrackEvents.instance().itemShow().bookId(bookId)
                    .index(bean.index)
                    .bookName(bookName)
                    .bookType("audiobook")
                    .keyword(bean.keyword)
                    .iconName(bean.iconName)
                    .send()
                // These origin and channel codes match the ones that onDataClick sends when the
                // book is opened.
                BookTrackHelper.track(bookId, bookName, OmapNode().apply {
                    origin = "ssym"
                    originName = "搜索页面"
                    channelId = "ssjg"
                    channelName = "搜索结果"
                })
            }
        }
    }

    override fun subscribeObserver(owner: LifecycleOwner) {
        super.subscribeObserver(owner)
    }

    override fun onBindRecyclerViewItem(
        book: SearchAudioBookResultBean.SearchAudioBook?,
        position: Int
    ) {
        super.onBindRecyclerViewItem(book, position)
        mContentPos = position
        updateView(book)
    }

    private fun updateView(item: SearchAudioBookResultBean.SearchAudioBook?) {
        // A null item skips all content updates, but the label below is still bound with default
        // values.
        item?.let { item ->
            mViewBinding.acPlay.bindData(
                item.bookId,
                item.isPlaying,
                item.coverWap,
                object : AudioPlayImageComp.AudioActionListener {
                    override fun onPlayRequested() {
                        onDataClick()
                    }
                }
            )
            //书籍名称
            mViewBinding.tvBookName.text = ViewUtils.highlightKeyword(
                item.bookName,
                item.keyword,
                getColor(R.color.common_FFE1442E)
            )
            val tags = item.tags
            //标签展示
            val size = tags?.size ?: 0
            // All three tag views are hidden first so a recycled card does not keep the previous
            // book's tags; entries after the third are ignored and empty entries leave their slot
            // hidden.
            if (size > 0) {
                mViewBinding.llTags.visibility = VISIBLE
                mViewBinding.tvTagOne.visibility = GONE
                mViewBinding.tvTagTwo.visibility = GONE
                mViewBinding.tvTagThree.visibility = GONE
                tags?.forEachIndexed { index, s ->
                    if (index == 0 && s.isNotEmpty()) {
                        mViewBinding.tvTagOne.visibility = VISIBLE
                        mViewBinding.tvTagOne.text = s
                    } else if (index == 1 && s.isNotEmpty()) {
                        mViewBinding.tvTagTwo.visibility = VISIBLE
                        mViewBinding.tvTagTwo.text = s
                    } else if (index == 2 && s.isNotEmpty()) {
                        mViewBinding.tvTagThree.visibility = VISIBLE
                        mViewBinding.tvTagThree.text = s
                    }
                }
            } else {
                mViewBinding.llTags.visibility = GONE
            }

            //简介展示
            val introduction = item.introduction
            // The text is cleared as well, because showBestMatchedContent reads the introduction
            // back from this view.
            if (introduction.isNullOrBlank()) {
                mViewBinding.tvIntroduction.visibility = GONE
                mViewBinding.tvIntroduction.text = ""
            } else {
                mViewBinding.tvIntroduction.visibility = VISIBLE
                mViewBinding.tvIntroduction.text = introduction
            }
            // Posting defers the check until the title has been laid out, since lineCount is 0
            // before a layout exists; only exactly two lines triggers the switch.
            mViewBinding.tvBookName.post {
                val textView = mViewBinding.tvBookName
                val lineCount = textView.lineCount
                LogUtil.logDebug(
                    "SearchAudioBookDoubleWaterfallItemComp_lineCount",
                    "lines ${lineCount} tvBookName=${textView.text} tags=${item.tags} introduction=${item.introduction}"
                )
                if (lineCount == 2) {
                    showBestMatchedContent(item)
                }
            }
            // Cover corners are rounded by 8dp, and the theme-dependent default cover is shown
            // both while loading and on failure.
            mViewBinding.ivCover.loadImage(
                mData?.coverWap,
                ScreenUtil.dpToPx(context, 8),
                getDefaultCover(),
                getDefaultCover(),
                width = 174,
                height = 228
            )
        }
        // Missing label fields fall back to type 0, an empty name and colours of -1.
        mViewBinding.label.bindData(
            item?.iconType ?: 0,
            item?.iconName ?: "",
            item?.iconColor ?: -1,
            item?.iconFontColor ?: -1
        )
    }

    private fun getDefaultCover(): Int {
        return if (ThemeHelper.isNightTheme()) {
            R.drawable.bbase_ic_cover_default_dz_night_theme
        } else {
            R.drawable.bbase_ic_cover_default
        }
    }

    private fun onDataClick() {
        mData?.let { item ->
            val originJsonObject = JSONObject().apply {
                put("reader_first_reading_source", "搜索页")
                put("reader_second_reading_source", "搜索页-搜索结果页")
                put("reader_third_reading_source", "搜索结果页-听书")
                put("origin", "ssym") //搜索页面
                put("originName", "搜索页面")
                put("channelId", "ssjg") //搜索结果页
                put("channelName", "搜索结果")
                put("channelPos", "1")
                put("column_id", "gjc")
                put("audio_column_name", "搜索关键词")
                put("reader_column_pos", "0")
                put("firstPlaySource", "ssym_ssjg")
            }
            // If the service instance is null, the tap does nothing.
            ReaderAudioService.instance()?.let {
                it.openAudioPage(
                    item.bookId ?: "",
                    "",
                    originJsonObject.toString(),
                    item.coverWap
                )
            }
        }

    }


    /**
     * 寻找最佳匹配数据
     * @param item 当前书籍数据
     */
    private fun showBestMatchedContent(item: SearchAudioBookResultBean.SearchAudioBook?) {
        item?.let {
            // Without a keyword the visibility set by updateView is left unchanged.
            val keyword = item.keyword ?: return



            // ========== 第 1 步：解析 tags ==========
            var introByTags = ""
            // Joins the first three tags, putting a space before each non-empty tag; e.g.
            // ["Mystery", "", "Drama"] gives " Mystery Drama".
            item.tags?.forEachIndexed { index, tag ->
                if (index < 3) { // 最多取前 3 个
                    if (!tag.isNullOrEmpty()) {
                        introByTags += " "
                    }
                    introByTags += tag
                }
            }

            // ========== 第 2 步：获取简介 ==========
            val introduction =
                mViewBinding.tvIntroduction.text?.toString().takeIf { !it.isNullOrEmpty() } ?: ""

            // ========== 第 3 步：匹配度计算 ==========
            val tagScore = calculateMatchScore(introByTags, keyword)
            val introScore = calculateMatchScore(introduction, keyword)

            // ========== 第 4 步：兜底策略 ==========
            if (introByTags.isEmpty() && introduction.isEmpty()) {
                mViewBinding.llTags.visibility = GONE
                mViewBinding.tvIntroduction.visibility = GONE
                return
            }
            if (introByTags.isEmpty()) {
                mViewBinding.tvIntroduction.visibility = VISIBLE
                mViewBinding.llTags.visibility = GONE
                return
            }
            if (introduction.isEmpty()) {
                mViewBinding.llTags.visibility = VISIBLE
                mViewBinding.tvIntroduction.visibility = GONE
                return
            }

            // ========== 第 5 步：根据匹配度切换显示 ==========
            if (tagScore >= introScore) {
                // 优先显示标签
                mViewBinding.llTags.visibility = VISIBLE
                mViewBinding.tvIntroduction.visibility = GONE

            } else {
                // 优先显示简介
                mViewBinding.llTags.visibility = GONE
                mViewBinding.tvIntroduction.visibility = VISIBLE
            }

        }

    }

    // 简单的匹配度计算（包含关键词的数量）
    private fun calculateMatchScore(text: String, keyword: String): Int {
        // Counts non-overlapping, case-insensitive occurrences by splitting on the keyword; "Love,
        // love" split by "love" gives ["", ", ", ""], which is 3 pieces and a score of 2, while
        // "aaa" with "aa" scores 1.
        if (text.isEmpty() || keyword.isEmpty()) return 0
        val lower = text.lowercase()
        val keywordLower = keyword.lowercase()
        return lower.split(keywordLower).size - 1
    }


}
