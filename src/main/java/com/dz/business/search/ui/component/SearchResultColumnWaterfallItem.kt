/*
 * Renders one card in a two-column waterfall of search results from a BookSearchVo and handles its
 * reservation and off-site "want to see" buttons. onBindRecyclerViewItem picks one of three
 * layouts (off-site book, reservation or play count) and fills the title, tags, leads and welfare
 * badge. After layout, it lets showBestMatchedContent choose between tags and leads when the title
 * takes two lines. Button taps go through handleReservationNum into reservationRequest, whose
 * success updates mData.reserveStatus and redraws the count through reSetTextState. The
 * isRequesting flag blocks overlapping requests, and reservationPushResult sends the next message
 * to the ItemActionListener after the push dialog is confirmed.
 */
package com.dz.business.search.ui.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.data.AppSettings
import com.dz.business.base.home.HomeEvents
import com.dz.business.base.search.SearchMR
import com.dz.business.base.search.SearchService
import com.dz.business.base.search.data.BookSearchVo
import com.dz.business.base.search.data.SearchTask
import com.dz.business.base.utils.ExperimentUtil
import com.dz.business.base.utils.ImageUtil
import com.dz.business.search.R
import com.dz.business.search.databinding.SearchResultWaterfallColumnItemBinding
import com.dz.business.search.network.SearchApi
import com.dz.business.search.util.OffSiteBookedListUtil
import com.dz.business.search.util.SearchUtil
import com.dz.business.track.base.addParam
import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.DeviceInfo2
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.NetworkUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.base.utils.ViewUtilsAlias
import com.dz.foundation.imageloader.loadImage
import com.dz.foundation.network.onError
import com.dz.foundation.network.onFinish
import com.dz.foundation.network.onStart
import com.dz.foundation.network.onSuccess
import com.dz.foundation.ui.theme.applyThemeBackground
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.platform.common.base.ui.component.UIConstraintComponent
import com.dz.platform.common.router.onCancel
import com.dz.platform.common.router.onShow
import com.dz.platform.common.toast.ToastManager
import java.util.Locale

/**
 * Item width is fixed by onCreateRecyclerViewItem. Every handler reads the bound BookSearchVo from
 * mData, and the listener receives clicks, exposures and redirected messages.
 */
class SearchResultColumnWaterfallItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int? = 0
) : UIConstraintComponent<SearchResultWaterfallColumnItemBinding, BookSearchVo>(
    context, attrs, defStyleAttr!!
), ActionListenerOwner<SearchResultColumnWaterfallItem.ItemActionListener> {

    /**
     * True from the request's onStart until its onFinish. handleReservationNum returns early while
     * it is set, so repeated taps during a reservation call send nothing.
     */
    private var isRequesting = false
    /**
     * Set only when the push dialog is confirmed. showToast consumes it once, sending that one
     * message to mActionListener.showMessage instead of a toast, and then clears it.
     */
    private var reservationPushResult = false

    var showType = 0
    /**
     * Request type codes for setReservation. A book with reserveStatus 1 is sent addReservation
     * (0) and any other status is sent deleteReservation (1). reservationRequest compares the type
     * with addReservation to decide how to update the state.
     */
    private var addReservation = 0

    private var deleteReservation = 1

    /**
     * titleTag and screenNameTag are set by the owner and passed to SearchUtil.reportBookClick on
     * each card click.
     */
    var titleTag = ""

    var screenNameTag = ""

    private val TAG = "SearchResultColumnWaterfallItem"

    override var mActionListener: ItemActionListener? = null

    override fun initView() {

    }

    override fun initData() {

    }

    override fun initListener() {
        // Off-site books return before both onItemClick and the click report. The report uses the
        // mBookInfo captured at tap time.
        SearchUtil.applyPressEffect(mViewBinding.clRoot)
        registerClickAction(mViewBinding.clRoot) {
            val mBookInfo = mData
            if (mBookInfo?.isOffSiteBook == 1) {
                // 站外书不可点击
                return@registerClickAction
            }
            mActionListener?.onItemClick(mData)
            SearchUtil.reportBookClick(
                it, screenNameTag, titleTag, null,
                mBookInfo?.bookId, mBookInfo?.bookName, mBookInfo?.searchType
            )
        }
        SearchUtil.applyPressEffect(mViewBinding.tvBtn)
        // The reserve button always passes page 1 to the request, while the automatic path in
        // onBindRecyclerViewItem passes 6.
        registerClickAction(mViewBinding.tvBtn) {
            handleReservationNum(1)
        }
        registerClickAction(mViewBinding.tvOffSiteBookBtn) {
            offSiteBookClick()
        }
    }

    /**
     * 计算文本占多行的行数
     */
    private fun calculateLineCount(text: String, view: TextView): Int {
        // Empty text returns 0 without building a layout. Otherwise the text is laid out at the
        // view's width, or at 158dp while the view is unmeasured (width 0), using a copy of the
        // view's paint so size and typeface match.
        if (text.isEmpty()) {
            return 0
        }

        // 获取文本宽度（可用空间）
        val textWidth =
            if (view.width > 0) view.width else ScreenUtil.dp2px(context, 158) // 默认最大宽度

        // 创建文本样式
        val textPaint = TextPaint(view.paint)

        // 使用StaticLayout来计算多行文本
        val staticLayout = StaticLayout(
            text,
            textPaint,
            textWidth,
            Layout.Alignment.ALIGN_NORMAL,
            1.0f,
            0.0f,
            true
        )

        // 获取行数
        val lineCount = staticLayout.lineCount
        // 可以通过maxLines来限制最大行数
        val maxLines = view.maxLines

        // The count is capped at maxLines, so 4 laid-out lines with maxLines 2 yield 2.
        val result = if (lineCount > maxLines) maxLines else lineCount
        LogUtil.logDebug(TAG, " text =$text calculateLineCount  $result")
        return result
    }

    /**
     * 计算匹配分数（较高的分数表示更好的匹配）
     */
    private fun calculateMatchScore(source: String, keyword: String): Int {
        // Counts how many keyword characters appear in the source in keyword order, ignoring case,
        // as a greedy subsequence match where characters need not be adjacent. Example: source
        // "Romance CEO" with keyword "ceo" scores 3, but keyword "xc" scores 0 because matching
        // keeps waiting for 'x'.
        if (source.isEmpty() || keyword.isEmpty()) {
            return 0
        }
        // Locale.ROOT keeps lowercasing independent of the device locale, so both sides fold the
        // same way.
        val lowerCaseSource = source.lowercase(Locale.ROOT)
        val lowerCaseKeyword = keyword.lowercase(Locale.ROOT)

        // 按顺序匹配到的关键词字符数作为分数
        var score = 0
        var keywordIndex = 0

        for (char in lowerCaseSource) {
            // keywordIndex advances only on a match, so score always equals keywordIndex and can
            // never exceed the keyword length.
            if (keywordIndex < lowerCaseKeyword.length && char == lowerCaseKeyword[keywordIndex]) {
                keywordIndex++
                score++
            }
        }
        return score
    }

    /**
     * Returns while a request is in flight. Online, the request goes straight out. Offline, the
     * push dialog appears at most once per day and only for a book with reserveStatus 1. On a day
     * it was already shown, or for other statuses, the request is sent directly.
     */
    private fun handleReservationNum(page: Int) {
        if (isRequesting) {
            return
        }
        if (NetworkUtil.isNetworkConnected(AppModule.getApplication())) {
            val bookId = mData?.initBookId ?: ""
            // reserveStatus 1 selects the add type; any other value, including null, selects
            // delete.
            val num = if (mData?.reserveStatus == 1) addReservation else deleteReservation
            reservationRequest(num, bookId, page)

        } else {
            // AppSettings.reservationPushShownDay holds the day the dialog was last shown and is
            // compared with DeviceInfo2.currentDay().
            val footerText = AppSettings.reservationPushShownDay
            if (DeviceInfo2.currentDay() == footerText) {
                LogUtil.logDebug(TAG, "当日已显示推送 ${AppSettings.reservationPushShownDay}")
                val bookId = mData?.initBookId ?: ""
                val num = if (mData?.reserveStatus == 1) addReservation else deleteReservation

                reservationRequest(num, bookId, page)
            } else {
                if (mData?.reserveStatus == 1) {
                    // The day is recorded before the dialog starts, so a second tap on the same
                    // day skips the dialog even if this one was dismissed.
                    AppSettings.setReservationPushDay(DeviceInfo2.currentDay())
                    SearchMR.instance.searchReservationDialog()
                        .onShow {
                        }
                        .onSure {
                            // Confirming sends no request here; it only marks the next showToast
                            // message for the listener.
                            reservationPushResult = true
                        }.onCancel {

                            val bookId = mData?.initBookId ?: ""
                            val num =
                                if (mData?.reserveStatus == 1) addReservation else deleteReservation
                            // Cancelling falls back to a normal request and re-reads mData when
                            // the callback runs.
                            reservationRequest(num, bookId, page)
                        }.start()

                } else {
                    val bookId = mData?.initBookId ?: ""
                    val num = if (mData?.reserveStatus == 1) addReservation else deleteReservation
                    reservationRequest(num, bookId, page)
                }
            }

        }
    }

    /**
     * The reading-stage award hint shows only when canShow is true, readStageAward is above 0 and
     * the book has reserveStatus 1. In that case the button text is cleared and the method returns
     * before the hide at the end. Every other case hides the hint.
     */
    private fun handleReserveSearchUI(canShow: Boolean, search: SearchTask?) {
        if (canShow && search != null && (search.readStageAward ?: 0) > 0) {
            if (mData?.reserveStatus == 1) {
                mViewBinding.tvReserveHint.visibility = VISIBLE
                mViewBinding.tvBtn.text = ""
                mViewBinding.tvReserveHint.text = "" + search.readStageAward + ""
                return
            }
        }
        mViewBinding.tvReserveHint.visibility = GONE
    }

    private fun offSiteBookClick(showToast: Boolean = true) {
        // The current state is read back from the button text, so that text must already come from
        // OffSiteBookedListUtil, as onBindRecyclerViewItem sets it. Any text other than
        // unselectedText counts as selected and is toggled off.
        val isCurrentActionBook = run {
            val tvText = mViewBinding.tvOffSiteBookBtn.text
            tvText == OffSiteBookedListUtil.unselectedText()
        }
        if (isCurrentActionBook) {
            mViewBinding.tvOffSiteBookBtn.text = OffSiteBookedListUtil.selectedText()
            mViewBinding.tvOffSiteBookBtn.isSelected = true
            // saveState stores the toggled state under the bound bookId, which
            // onBindRecyclerViewItem reads back through isBooked.
            OffSiteBookedListUtil.saveState(true, mData?.bookId)
        } else {
            mViewBinding.tvOffSiteBookBtn.text =OffSiteBookedListUtil.unselectedText()
            mViewBinding.tvOffSiteBookBtn.isSelected = false
            OffSiteBookedListUtil.saveState(false, mData?.bookId)
        }
        // The showToast flag only gates the tracking event. The bind-time call passes false, so
        // automatic toggles are not tracked as clicks.
        if (showToast) {
            val opName = if (mViewBinding.tvOffSiteBookBtn.isSelected) {
                "搜索结果页想看按钮"
            } else {
                "搜索结果页取消想看按钮"
            }
            DzTrackEvents.instance.operationClick().addParam("OperationName", opName).track()
        }
    }

    private fun setShadow(view: View, palette: Palette?) {
        // Derives the tint color, then builds a top-to-bottom gradient from its transparent form
        // to the solid color.
        val backgroundColor: Int = getColorFromPalette(view, palette);
        // Masking with 0xFFFFFF clears the alpha byte and keeps the RGB, so 0xFF3C5A7D becomes
        // 0x003C5A7D, a fully transparent copy. The gradient therefore fades in from the top.
        val alphaColor =0xFFFFFF and backgroundColor
        val startColor = alphaColor
        val colors = intArrayOf(
            startColor, backgroundColor, backgroundColor
        )
        // The reserve button gets its own rounded shape with 6dp corners each time the shadow is
        // applied.
        mViewBinding.tvBtn.setShapeBackground(
            ContextCompat.getColor(context, R.color.common_33FFFFFF),
            DensityUtil.dpToPxF(6f)
        )
        val b = ScreenUtil.dp2px(context, 8).toFloat()
        val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
        drawable.shape = GradientDrawable.RECTANGLE
        // Corner radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the two bottom corners are rounded, by b (8dp).
        drawable.cornerRadii = floatArrayOf(
            0f, 0f, 0f, 0f, b, b, b, b
        )
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        view.background = drawable
    }

    @ColorInt
    private fun getColorFromPalette(
        view: View, palette: Palette?
    ): Int {
        // Starts from a fixed resource color, which is returned unchanged when there is no palette
        // or no dominant swatch.
        var backgroundColor: Int = ContextCompat.getColor(view.context, R.color.common_FF3C3C3C)
        if (palette == null) {
            return backgroundColor
        }
        if (palette.dominantSwatch != null && palette.dominantSwatch?.getHsl() != null) {
            val hsl = palette.dominantSwatch?.getHsl()
            // Index 2 of an HSL array is lightness. Fixing it at 0.3 keeps the cover's hue and
            // saturation but sets every cover to the same lightness level.
            hsl!![2] = 0.3f // 控制亮度
            backgroundColor = ColorUtils.HSLToColor(hsl)
        }
        return backgroundColor
    }

    /**
     * 展示最佳匹配内容
     */
    private fun showBestMatchedContent(vo: BookSearchVo?) {
        // The keyword prefers searchWord and falls back to keyword. With neither, visibility stays
        // as the bind set it.
        var keyWord = vo?.searchWord
        if (keyWord == null) {
            keyWord = vo?.keyword
        }
        if (keyWord == null) {
            return
        }
        // Joins the first three tags with a space before each non-empty one, so ["Romance", "CEO"]
        // becomes " Romance CEO".
        val fourTags = run {
            var allTags = ""
            vo?.bookTags?.forEachIndexed { index, content ->
                if (index < 3) {
                    if (content.isNullOrEmpty().not()) {
                        allTags = "$allTags "
                    }
                    allTags = "$allTags$content"
                }
            }
            allTags
        }
        // Authors are read back from tvLeads, so this scores whatever text the bind last wrote
        // there. It must therefore run after the bind.
        val authors = mViewBinding.tvLeads.text?.toString() ?: ""
        val tagScore = calculateMatchScore(fourTags, keyWord.toString())
        val authorScore = calculateMatchScore(authors, keyWord.toString())
        // Precedence: an original book name always keeps leads and hides tags. Next, an empty side
        // loses to the other. Only when both sides exist do the scores decide.
        if (vo?.originalBookName?.isNullOrEmpty()==false){
            mViewBinding.tvLeads.visibility = VISIBLE
            mViewBinding.llTags.visibility = GONE
            return
        }
        if (fourTags.isEmpty() && authors.isEmpty()) {
            mViewBinding.llTags.visibility = GONE
            mViewBinding.tvLeads.visibility = GONE
            return
        }
        if (fourTags.isEmpty()) {
            mViewBinding.tvLeads.visibility = VISIBLE
            mViewBinding.llTags.visibility = GONE
            return
        }
        if (authors.isEmpty()) {
            mViewBinding.llTags.visibility = VISIBLE
            mViewBinding.tvLeads.visibility = GONE
            return
        }
        // Ties favour tags. With tags " Romance CEO", leads "Alan Bo" and keyword "ceo", the
        // scores are 3 and 0, so tags show.
        if (tagScore >= authorScore) {
            mViewBinding.llTags.visibility = VISIBLE
            mViewBinding.tvLeads.visibility = GONE
        } else {
            mViewBinding.llTags.visibility = GONE
            mViewBinding.tvLeads.visibility = VISIBLE
        }
    }

    @SuppressLint("")
    override fun onBindRecyclerViewItem(mData: BookSearchVo?, position: Int) {
        super.onBindRecyclerViewItem(mData, position)
        // The same drawable is passed for both theme variants and is re-applied on every bind.
        mViewBinding.vReservationBg.applyThemeBackground(
            R.drawable.search_bg_reservation,
            R.drawable.search_bg_reservation
        )
        // A null item hides the whole card, but the post block at the end still runs for it.
        mViewBinding.root.visibility = if (mData == null) GONE else VISIBLE
        mData?.let { vs ->
            val coverWap = vs.coverWap?.takeIf { it.isNotBlank() } ?: vs.coverWap
            mViewBinding.ivBook.loadImage(
                coverWap,
                DensityUtil.dpToPx(10),
                R.drawable.bbase_ic_cover_default,
                R.drawable.bbase_ic_cover_default
            )
            // koc items show kocKeyWord in their own title view and keep tvTitle INVISIBLE so it
            // still takes up space. iconType is set to -1 on the bound object itself before
            // label.bindData(vs) receives it.
            if (vs.kocFlag == true) {
                vs.iconType = -1
                mViewBinding.tvTitleKoc.text = vs.kocKeyWord
                mViewBinding.tvTitleKoc.visibility = VISIBLE
                mViewBinding.tvTitle.visibility = INVISIBLE
                mViewBinding.tvLeads.visibility = VISIBLE
                // This leads text and visibility can be replaced below. The original-name or actor
                // block rewrites the text, and the final visibility line decides whether tvLeads
                // shows.
                mViewBinding.tvLeads.text = "${vs.bookName}"
            } else {
                mViewBinding.tvTitle.visibility = VISIBLE
                mViewBinding.tvTitleKoc.visibility = GONE
                mViewBinding.tvLeads.visibility = GONE
            }

            mViewBinding.label.bindData(vs)
            // Three exclusive layouts follow. Off-site books show the want-to-see group, a
            // non-zero reserveStatus shows the reservation count and button, and everything else
            // shows the play count.
            if (vs.isOffSiteBook == 1) {
                mViewBinding.groupOffSiteBook.visibility = VISIBLE

                mViewBinding.vReservationBg.visibility = VISIBLE
                mViewBinding.tvReservationNum.visibility = GONE
                mViewBinding.tvBtn.visibility = GONE

                mViewBinding.vPlayBg.visibility = GONE
                mViewBinding.tvPlayNum.visibility = GONE
                mViewBinding.ivPlay.visibility = GONE

                mViewBinding.tvOffSiteBookNum.text = vs.urgeNumStr
                // 获取书籍已催更状态
                val isActionBook = OffSiteBookedListUtil.isBooked(vs.bookId)
                mViewBinding.tvOffSiteBookBtn.isSelected = isActionBook
                // The button text is set from the util here because offSiteBookClick reads it back
                // to decide which way to toggle.
                mViewBinding.tvOffSiteBookBtn.text = if (isActionBook) OffSiteBookedListUtil.selectedText() else OffSiteBookedListUtil.unselectedText()
                if (vs.showUrgeTip == true) {
                    // showUrgeTip toggles once without tracking and is then cleared on the object,
                    // so rebinding the same item does not toggle again.
                    offSiteBookClick(false)
                    vs.showUrgeTip = false
                }
                // runCatching only catches exceptions thrown while starting the palette load. The
                // callback tints the background when the palette arrives.
                kotlin.runCatching {
                    ImageUtil.loadPalette(
                        mViewBinding.vReservationBg,
                        coverWap
                    ) { palette: Palette? ->
                        setShadow(mViewBinding.vReservationBg, palette)
                    }
                }

            } else if (vs.reserveStatus != 0) {
                mViewBinding.groupOffSiteBook.visibility = GONE

                mViewBinding.vReservationBg.visibility = VISIBLE
                mViewBinding.tvReservationNum.visibility = VISIBLE
                mViewBinding.tvBtn.visibility = VISIBLE

                mViewBinding.vPlayBg.visibility = GONE
                mViewBinding.tvPlayNum.visibility = GONE
                mViewBinding.ivPlay.visibility = GONE

                // reSetTextState fills the count and hint. handleReserveSearchUI further down can
                // still change the hint visibility for this bind.
                reSetTextState(vs.reservationNum, vs.reserveStatus)
                if (vs.showReserveTip == true) {
                    // Runs the reservation flow once with page 6 and clears the flag so later
                    // binds do not repeat it.
                    handleReservationNum(6)
                    vs.showReserveTip = false
                }
            } else {
                mViewBinding.groupOffSiteBook.visibility = GONE

                mViewBinding.tvReservationNum.visibility = GONE
                mViewBinding.tvBtn.visibility = GONE
                mViewBinding.vReservationBg.visibility = GONE

                mViewBinding.vPlayBg.visibility = VISIBLE
                mViewBinding.tvPlayNum.visibility = VISIBLE
                mViewBinding.ivPlay.visibility = VISIBLE
                mViewBinding.tvPlayNum.text =
                    if (vs.playNum.isNullOrBlank()) "" else vs.playNum

            }

            // The title, tags and leads are all highlighted with vs.keyword, not searchWord.
            mViewBinding.tvTitle.text = ViewUtilsAlias.highlight(
                vs.bookName,
                vs.keyword,
                getColor(R.color.common_FFE1442E)
            )

            val titleTags = vs.bookTags
            // Elvis binds tighter than <=, so this reads (size ?: 0) <= 0 and is true for a null
            // or empty tag list.
            val titleHide = titleTags?.size ?: 0 <= 0
            // Only indices 0 to 2 fill the three tag views, and empty strings leave their view
            // hidden. A list of only empty tags therefore leaves llTags visible with no tag shown.
            if (!titleHide) {
                mViewBinding.llTags.visibility = VISIBLE
                mViewBinding.tvTagOne.visibility = GONE
                mViewBinding.tvTagTwo.visibility = GONE
                mViewBinding.tvTagThree.visibility = GONE
                vs.bookTags?.forEachIndexed { index, content ->

                    if (index == 0 && content.isNotEmpty()) {
                        mViewBinding.tvTagOne.visibility = VISIBLE
                        mViewBinding.tvTagOne.text = ViewUtilsAlias.highlight(
                            content,
                            vs.keyword,
                            getColor(R.color.common_FFE1442E)
                        )
                    } else if (index == 1 && content.isNotEmpty()) {
                        mViewBinding.tvTagTwo.visibility = VISIBLE
                        mViewBinding.tvTagTwo.text = ViewUtilsAlias.highlight(
                            content,
                            vs.keyword,
                            getColor(R.color.common_FFE1442E)
                        )
                    } else if (index == 2 && content.isNotEmpty()) {
                        mViewBinding.tvTagThree.visibility = VISIBLE
                        mViewBinding.tvTagThree.text = ViewUtilsAlias.highlight(
                            content,
                            vs.keyword,
                            getColor(R.color.common_FFE1442E)
                        )
                    }
                }
            }
            var leadsHide = false
            // An original book name takes precedence over actors. With neither a name nor any
            // actors, leadsHide becomes true.
            if (vs.originalBookName.isNullOrEmpty().not()){
                mViewBinding.tvLeads.text = "${vs.originalBookName}"
            }else{
                LogUtil.logDebug(TAG," actorList?.size:${vs.actorList?.size}")
                leadsHide = vs.actorList?.size ?: 0 <= 0
                if (!leadsHide) {
                    var leads = ""
                    // At most the first two actors are concatenated into the leads text.
                    vs.actorList?.forEachIndexed { index, content ->
                        if (index < 2) {
                            if (leads.isNotEmpty() && leads != "") {
                                leads = "$leads"
                            }
                            leads = "$leads$content"
                        }
                    }
                    LogUtil.logDebug(TAG," leads = $leads")
                    mViewBinding.tvLeads.text = ViewUtilsAlias.highlight(
                        leads,
                        vs.keyword,
                        getColor(R.color.common_FFE1442E)
                    )
                }
            }
            // These two lines set the final visibility of tags and leads for every branch above,
            // including the koc branch.
            mViewBinding.llTags.visibility = if (titleHide) GONE else VISIBLE
            mViewBinding.tvLeads.visibility = if (leadsHide) GONE else VISIBLE

            // 福利显示
            val welfareType = vs.searchTask?.welfareType
            LogUtil.logDebug(TAG, vs.bookName + " welfareType:" + welfareType)
            // welfareType comes from searchTask. A null searchTask, or any value besides 0, 1 and
            // 2, takes the else branch and hides both the benefit group and the reserve hint.
            when (welfareType) {
                0 -> {
                    if ((vs.award ?: 0) > 0) {
                        mViewBinding.groupSearchBenefit.visibility = VISIBLE
                        mViewBinding.tvBenefit.text =
                            ((vs.searchAward ?: 0) + (vs.award ?: 0)).toString()
                        LogUtil.logDebug(TAG, vs.bookName + "")
                    } else {
                        mViewBinding.groupSearchBenefit.visibility = GONE
                        LogUtil.logDebug(TAG, vs.bookName + "")
                    }
                    handleReserveSearchUI(true, vs.searchTask)
                }

                1 -> {
                    mViewBinding.groupSearchBenefit.visibility = GONE
                    handleReserveSearchUI(true, vs.searchTask)
                }

                2 -> {
                    // Type 2 shows operationAward only for items with isAlias "1" whose bookId is
                    // not in finishedTestBookIds.
                    if (vs.isAlias == "1" && (vs.searchTask?.operationAward ?: 0) > 0) {
                        if (vs.searchTask?.finishedTestBookIds != null && vs.searchTask?.finishedTestBookIds?.contains(
                                vs.bookId
                            ) == true
                        ) {
                            mViewBinding.groupSearchBenefit.visibility = GONE
                        } else {
                            mViewBinding.groupSearchBenefit.visibility = VISIBLE
                            mViewBinding.tvBenefit.text = "${vs.searchTask?.operationAward}"
                        }
                    } else {

                        mViewBinding.groupSearchBenefit.visibility = GONE
                    }
                    handleReserveSearchUI(true, vs.searchTask)
                }

                else -> {
                    mViewBinding.groupSearchBenefit.visibility = GONE
                    handleReserveSearchUI(false, vs.searchTask)
                }
            }

        }

        // Line count is only known after layout, so the check is posted. Only a title of exactly
        // two lines triggers the tags-versus-leads choice, using the mData parameter of this bind.
        mViewBinding.tvTitle.post {
            val lineCount = mViewBinding.tvTitle.lineCount
            if (lineCount == 2) {
                showBestMatchedContent(mData)
            }
            LogUtil.logDebug(
                TAG,
                "line11:$lineCount position:$position name = ${mViewBinding.tvTitle.text} keyword = ${mData?.searchWord} padding left = ${mViewBinding.cl.paddingLeft}  right ${mViewBinding.cl.paddingRight}"
            )
        }
    }

    /**
     * Below 10,000 the raw digits are returned, so 9,999 gives "9999" and negatives pass through
     * unchanged. From 10,000 the value is divided by 10,000 (12,345 gives 1.2345), and from
     * 100,000,000 by 100,000,000, before being formatted.
     */
    private fun formatReservationNum(originalNum: Int): String {
        return when {
            originalNum < 10_000 -> {
                // 1万以内，直接显示数字
                "$originalNum"
            }

            originalNum < 100_000_000 -> {
                // 1万到1亿之间
                val tenThousands = originalNum.toDouble() / 10_000
                String.format("", tenThousands)
            }

            else -> {
                // 1亿及以上
                val hundredMillions = originalNum.toDouble() / 100_000_000
                String.format("", hundredMillions)
            }
        }
    }

    /**
     * Called both on bind and after a successful request. The palette here comes from coverCutWap,
     * while the off-site branch of the bind uses coverWap.
     */
    internal fun reSetTextState(reservationNum: Int?, reserveStatus: Int?) {
        runCatching {
            ImageUtil.loadPalette(
                mViewBinding.vReservationBg,
                mData?.coverCutWap
            ) { palette: Palette? ->
                setShadow(mViewBinding.vReservationBg, palette)
            }
        }
        val welfareType = mData?.searchTask?.welfareType
        // A null count displays as 0.
        val formattedNum = formatReservationNum(reservationNum ?: 0)
        mViewBinding.tvReservationNum.text = formattedNum
        mViewBinding.tvBtn.text = ""
        // With reserveStatus 1 and welfareType 0, 1 or 2, a readStageAward above 0 swaps the count
        // for the hint. For example, status 1, type 2 and award 50 shows the hint and hides the
        // count. Any other status always shows the count.
        if (reserveStatus == 1) {
            when (welfareType) {
                0, 1, 2 -> {
                    if ((mData?.searchTask?.readStageAward ?: 0) > 0) {
                        mViewBinding.tvReserveHint.visibility = VISIBLE
                        mViewBinding.tvReservationNum.visibility = GONE
                    } else {
                        mViewBinding.tvReserveHint.visibility = GONE
                        mViewBinding.tvReservationNum.visibility = VISIBLE
                    }
                }

                else -> {
                    mViewBinding.tvReserveHint.visibility = GONE
                    mViewBinding.tvReservationNum.visibility = VISIBLE
                }
            }
            return
        }
        mViewBinding.tvReserveHint.visibility = GONE
        mViewBinding.tvReservationNum.visibility = VISIBLE
    }

    private fun reservationRequest(type: Int, bookId: String, currentPage: Int) {
        // A blank id, including a missing initBookId, shows a toast and sends nothing.
        if (bookId.isBlank()) {
            showToast("")
            return
        }
        // The id is wrapped in a one-element list, and currentPage is passed through as given.
        SearchApi.get().api().setReservation(mutableListOf(bookId), type, currentPage).onStart {
            isRequesting = true
        }.onFinish {
            isRequesting = false
        }.onSuccess { data ->
            if (data.data?.status == 1) {
                // After adding, reserveStatus becomes 2 and nameListEvent carries the id; after
                // deleting, it becomes 1 and idListEvent carries it. With
                // ExperimentUtil.isEnabled(3) and reservation == 1 in the response,
                // SearchService's push dialog replaces the success toast.
                if (type == addReservation) {
                    mData?.reserveStatus = 2
                    HomeEvents.get().nameListEvent.post(listOf(bookId))
                    if (ExperimentUtil.isEnabled(3)) {
                        if (data.data?.reservation == 1) {
                            SearchService.instance?.pushDialog()
                        } else {
                            showToast("预约成功，上线后会通知您，可前往我的-“我的预约”查看")
                        }
                    } else {
                        showToast("预约成功，上线后会通知您，可前往我的-“我的预约”查看")
                    }
                } else {
                    mData?.reserveStatus = 1
                    showToast("")
                    HomeEvents.get().idListEvent.post(listOf(bookId))
                }
                // The shown count is the bound reservationNum plus 1 when the new status is 2. So
                // a bound 120 shows 121 after adding and 120 after removing.
                var reservationNum = mData?.reservationNum ?: 0

                if (mData?.reserveStatus == 2) {
                    reservationNum += 1
                }
                reSetTextState(reservationNum, mData?.reserveStatus)
            } else {
                showToast("")
                LogUtil.logError(TAG, "${data.data?.msg}")
            }
        }.onError { e ->
            showToast("")
            LogUtil.logError(TAG, "reservationRequest:e = ${e.message}")
        }.doRequest()
    }

    /**
     * Callbacks to the owner: onItemClick for card taps, onItemExpose for new exposures, and
     * showMessage for the one message after a confirmed push dialog.
     */
    interface ItemActionListener : ActionListener {
        fun onItemClick(data: BookSearchVo?)

        fun onItemExpose(data: BookSearchVo?)

        fun showMessage(msg: String)
    }

    override fun supportSkinTheme(): Boolean {
        return true
    }

    /**
     * Each call consumes reservationPushResult. Only the first message after a confirmed dialog
     * goes to the listener; all others use ToastManager.showTextIfActive.
     */
    internal fun showToast(msg: String) {
        if (reservationPushResult) {
            mActionListener?.showMessage(msg)
            reservationPushResult = false
        } else {
            ToastManager.showTextIfActive(msg)
        }
    }

    override fun onExpose(isNewExpose: Boolean) {
        // Repeat exposures of an already exposed item are not forwarded.
        if (isNewExpose) {
            mActionListener?.onItemExpose(mData)
        }
    }

    override fun onCreateRecyclerViewItem(
        recyclerView: DzRecyclerView, itemView: View?
    ): RecyclerView.LayoutParams {
        // 列表项宽度
        val singleTextWidth =
            (ScreenUtil.screenWidth() - ScreenUtil.dp2px(context, 23)) / 2
        // Two columns share the screen width minus 23dp, using integer division. A 1080px screen
        // at 3x density gives (1080 - 69) / 2 = 505px per item.
        return RecyclerView.LayoutParams(singleTextWidth, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    override fun bindData(data: BookSearchVo?) {
        super.bindData(data)
        // mData is assigned after the base call, so handlers and requests in this class read this
        // item.
        mData = data
    }
}
