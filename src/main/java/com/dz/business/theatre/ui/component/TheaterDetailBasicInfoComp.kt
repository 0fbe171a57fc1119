/*
 * Renders the basic-info block of a short-drama detail page from a TheaterDetailVo: cover, title,
 * up to two tags and hot tips, a collapsible introduction, performers, follow state and a score
 * area in one of two layouts. bindData fills every section and ends by passing the score object to
 * updateScoreVo. The host may also call updateScoreVo alone later. That method stores the score in
 * latestScoreVo, which the duplicate-score check and the review-list navigation read back. Some
 * clicks go to the ActionListener the host sets, and the rest are handled here (intro toggle,
 * review list). Tracking events are sent for intro toggles, score-button clicks and a score-area
 * exposure that fires at most once between bindData calls.
 */
package com.dz.business.theatre.ui.component

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.data.bean.InfoBoxVo
import com.dz.business.base.utils.JsonUtil
import com.dz.business.base.video.VideoMR
import com.dz.business.base.video.VideoService
import com.dz.business.theatre.R
import com.dz.business.theatre.data.recommendLabel
import com.dz.business.theatre.data.TheaterDetailVideoScoreVo
import com.dz.business.theatre.data.TheaterDetailVo
import com.dz.business.theatre.databinding.TheatreCompTheaterDetailBasicInfoBinding
import com.dz.business.track.base.addProperty
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.tracker.SensorTracker
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.imageloader.loadImage
import com.dz.foundation.ui.view.custom.ActionListenerHost
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.foundation.ui.widget.DzImageView
import com.dz.foundation.ui.widget.DzTextView
import com.dz.platform.common.R as CommonR
import com.dz.platform.common.base.ui.component.UIConstraintComponent
import com.dz.platform.common.router.SchemeRouter
import com.dz.platform.common.toast.ToastManager

/**
 * 短剧详情页基础信息 Comp
 * 覆盖范围：封面 + 书名 + 标签 + 简介 + 热度标签 + 演员 + 评分/推荐 + 加入追剧 + 播放按钮
 */
class TheaterDetailBasicInfoComp @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int? = 0
) : UIConstraintComponent<TheatreCompTheaterDetailBasicInfoBinding, TheaterDetailVo>(
  context, attrs, defStyleAttr!!
), ActionListenerOwner<TheaterDetailBasicInfoComp.ActionListener> {

  /**
   * MAX_INTRO_LINES is both the collapsed line count and the threshold above which the expand
   * control is shown. MAX_INTRO_OPEN_LINES caps the expanded intro unless the introduction style
   * from VideoService is 1.
   */
  companion object {
    private const val TAG = "TheaterDetailBasicInfoComp"
    private const val MAX_INTRO_LINES = 3
    private const val MAX_INTRO_OPEN_LINES = 4
  }

  /**
   * Callbacks for actions the component does not handle itself. onScoreSelected receives the tier
   * value 10, 6 or 4 of the tapped button, and is not called when that tier is already the
   * selected one.
   */
  interface ActionListener : ActionListenerHost {
    fun onFollowClick()
    fun onPlayClick()
    fun onScoreClick()
    fun onScoreSelected(score: Int)
  }

  /**
   * Set by the host. Every forward uses a safe call, so clicks before it is set do nothing.
   */
  override var mActionListener: ActionListener? = null

  /**
   * Tracks whether the intro is expanded. toggleIntro flips it and bindData resets it to false.
   */
  private var isIntroExpanded = false

  /**
   * Held so that a new animation, or detaching from the window, can cancel a running one before it
   * writes to the progress bars.
   */
  private var progressAnimator: ValueAnimator? = null
  /**
   * Guards the score-area exposure event. It is cleared at the start of bindData, so each bind can
   * report once.
   */
  private var hasExposedScore = false

  /** 记录最新的 scoreVo，供评分选中判断与跳转列表页读取 */
  private var latestScoreVo: TheaterDetailVideoScoreVo? = null

  override fun initListener() {
    registerClickAction(mViewBinding.btnFollow) {
      mActionListener?.onFollowClick()
    }
    registerClickAction(mViewBinding.btnPlay) {
      mActionListener?.onPlayClick()
    }
    registerClickAction(mViewBinding.tvIntro) {
      toggleIntro()
    }
    registerClickAction(mViewBinding.llExpand) {
      toggleIntro()
    }
    registerClickAction(mViewBinding.tvScore) {
      mActionListener?.onScoreClick()
    }
    registerClickAction(mViewBinding.tvRateAction) {
      mActionListener?.onScoreClick()
    }

    // 推荐/一般/不行 按钮：屏蔽神策自动点击埋点（由 trackScoreButtonClick 手动上报）
    SensorTracker.ignoreView(mViewBinding.llScoreRec)
    SensorTracker.ignoreView(mViewBinding.llScoreOrd)
    SensorTracker.ignoreView(mViewBinding.llScoreBad)
    LogUtil.logDebug(TAG, "ignore score button auto track")

    // Each score button first maps latestScoreVo.score to a tier. Tapping the tier already held
    // only shows a toast; otherwise the click is reported and the tier forwarded. The highlight
    // does not change here, only when updateScoreVo later receives a new score.
    registerClickAction(mViewBinding.llScoreRec) {
      val selected = getCurrentSelectedScore()
      if (selected == 10) {
        ToastManager.showTextIfActive("已选择，不可重复操作")
      } else {
        trackScoreButtonClick("推荐")
        mActionListener?.onScoreSelected(10)
      }
    }
    registerClickAction(mViewBinding.llScoreOrd) {
      val selected = getCurrentSelectedScore()
      if (selected == 6) {
        ToastManager.showTextIfActive("已选择，不可重复操作")
      } else {
        trackScoreButtonClick("一般")
        mActionListener?.onScoreSelected(6)
      }
    }
    registerClickAction(mViewBinding.llScoreBad) {
      val selected = getCurrentSelectedScore()
      if (selected == 4) {
        ToastManager.showTextIfActive("已选择，不可重复操作")
      } else {
        trackScoreButtonClick("不行")
        mActionListener?.onScoreSelected(4)
      }
    }

    // 剧评入口：点击跳转剧评列表页
    registerClickAction(mViewBinding.ivReviewArrow) {
      navigateReviewList()
    }
    registerClickAction(mViewBinding.tvReviewCount) {
      navigateReviewList()
    }
  }

  /**
   * 跳转剧评列表页
   * 评分数据来源优先级：latestScoreVo > mData.videoScoreVo
   */
  private fun navigateReviewList() {
    // Both videoInfo and a score object are required. If either is missing, an error is logged and
    // nothing opens.
    val bookInfo = mData?.videoInfo
    if (bookInfo == null) {
      LogUtil.logError(TAG, "navigateReviewList: videoInfo is null")
      return
    }
    val scoreVo = latestScoreVo ?: mData?.videoScoreVo

    if (scoreVo == null) {
      LogUtil.logError(TAG, "navigateReviewList: scoreVo is null, bookId=${bookInfo.bookId}")
      return
    }

    // 从 videoInfo 补充 bookId/bookName
    scoreVo.bookId = bookInfo.bookId
    scoreVo.bookName = bookInfo.bookName
    // recSelect 由当前评分档位决定
    val selectedScore = scoreTypeFromScore(scoreVo.score)
    // These fields are written into the score object in place, so the object held in latestScoreVo
    // or mData keeps them after the screen opens.
    scoreVo.recSelect = recommendLabel(selectedScore)

    // isScore is 1 only for a positive score, so a null or 0 score counts as not rated. The score
    // object travels to the evaluation screen as JSON.
    val intent = VideoMR.get().evaluationActivity()
    intent.isScore = if ((scoreVo.score ?: 0) > 0) 1 else 0
    intent.videoScoreVo = JsonUtil.toJson(scoreVo)
    intent.start()

    LogUtil.logInfo(TAG,
      "navigateReviewList bookId=${scoreVo.bookId} ${scoreVo.reviewInfo?.recLevel} ${scoreVo.score}")
  }

  override fun initView() {}

  override fun initData() {}

  /**
   * The early returns for a null vo or a null videoInfo leave every view as the previous bind left
   * it.
   */
  override fun bindData(vo: TheaterDetailVo?) {
    super.bindData(vo)
    vo ?: return
    val info = vo.videoInfo ?: return
    LogUtil.logDebug(TAG, "bindData bookName=${info.bookName}")
    // Reset before updateScoreVo runs at the end, so a showType 1 score triggers its exposure
    // event once for this bind.
    hasExposedScore = false

    // 封面
    mViewBinding.ivCover.loadImage(
      url = info.coverWap,
      radius = DensityUtil.dp(8),
      placeholder = R.drawable.theatre_ic_comp2_default,
      errorPlaceholder = R.drawable.theatre_ic_comp2_default,
      width = 92,
      height = 132
    )

    // 书名
    mViewBinding.tvBookName.text = info.bookName

    // 题材标签：最多2个，空格拼接
    val tags = info.bookTags
    if (tags.isNullOrEmpty()) {
      mViewBinding.tvTags.visibility = GONE
    } else {
      mViewBinding.tvTags.text = tags.take(2).joinToString(" ")
      mViewBinding.tvTags.visibility = VISIBLE
    }

    // 热度标签：HOT TIPS（最多2条）
    val hotTips = info.hotTips
    if (hotTips.isNullOrEmpty()) {
      mViewBinding.rvHotTips.visibility = GONE
    } else {
      // Only the first two hot tips go to a newly built adapter. The layout manager and adapter
      // are replaced on every bind.
      setupHotTips(hotTips.take(2))
      mViewBinding.rvHotTips.visibility = VISIBLE
    }

    // 追剧按钮文案及图标动态化
    updateFollowState(info.inBookShelf)

    // 简介：无简介时连同标题一次性隐藏
    val intro = info.introduction
    // Each bind starts collapsed. maxLines, padding and the arrow are reset below in case the previous data
    // was left expanded.
    isIntroExpanded = false
    if (intro.isNullOrEmpty()) {
      mViewBinding.divider.visibility = GONE
      mViewBinding.tvIntroTitle.visibility = GONE
      mViewBinding.flIntroContainer.visibility = GONE
    } else {
      mViewBinding.divider.visibility = VISIBLE
      mViewBinding.tvIntroTitle.visibility = VISIBLE
      mViewBinding.flIntroContainer.visibility = VISIBLE
      mViewBinding.tvIntro.text = intro
      mViewBinding.tvIntro.maxLines = MAX_INTRO_LINES
      mViewBinding.tvIntro.setPadding(0, 0, 0, 0)
      mViewBinding.ivExpand.rotation = 0f
      // 简介区渐变：使用封面主色 coverBgColor，亦可由 updateCoverColor 更新
      setupExpandGradient(info.coverBgColor)
      // 等文本测量完成后检测是否需要展开按钮
      mViewBinding.tvIntro.post { checkExpandButton() }
    }

    // 演员列表
    val actors = info.performers
    if (actors.isNullOrEmpty()) {
      mViewBinding.rvPerformers.visibility = GONE
    } else {
      // A new adapter is created on every bind with the full performer list, which has no cap.
      setupPerformers(actors)
      mViewBinding.rvPerformers.visibility = VISIBLE
    }

    // 评分区：根据 showType 切分展示模式
    updateScoreVo(vo.videoScoreVo)
  }

  /**
   * 更新评分VO
   */
  fun updateScoreVo(scoreVo: TheaterDetailVideoScoreVo?) {
    // A null argument returns before latestScoreVo is touched, so the previous score stays in
    // effect for clicks and navigation.
    scoreVo ?: return
    latestScoreVo = scoreVo
    // showType 1 selects the recommendation-rate layout. Every other value, including null, falls
    // back to the plain score layout. Each layout hides the other's views.
    when (scoreVo.showType) {
      1 -> bindScoreType1(scoreVo)
      else -> bindScoreType0(scoreVo)  // 0 或 null
    }
  }

  // ─── 私有：评分展示逻辑 ──────────────────────────────────────────────────

  /**
   * showType=0：原有评分展示（评分 + 扩展文案 + 评分入口）
   */
  private fun bindScoreType0(vo: TheaterDetailVideoScoreVo) {
    mViewBinding.clScoreType1.visibility = GONE

    // With no bookScore text, the whole plain score row, including the rate entry, is hidden.
    // Otherwise the numeric score is kept in the tvScore tag alongside the text.
    if (vo.bookScore.isNullOrEmpty()) {
      mViewBinding.tvScore.visibility = GONE
      mViewBinding.tvScoreExtend.visibility = GONE
      mViewBinding.viewScoreDivider.visibility = GONE
      mViewBinding.tvRateAction.visibility = GONE
    } else {
      mViewBinding.tvScore.text = vo.bookScore
      mViewBinding.tvScore.tag = vo.score
      mViewBinding.tvScore.visibility = VISIBLE
      mViewBinding.tvScoreExtend.text = vo.bookScoreExtend.orEmpty()
      mViewBinding.tvScoreExtend.visibility = VISIBLE
      mViewBinding.viewScoreDivider.visibility = VISIBLE
      mViewBinding.tvRateAction.visibility = VISIBLE
    }

  }

  /**
   * showType=1：新评分展示（推荐率 + 进度条 + 评价数量）
   */
  private fun bindScoreType1(vo: TheaterDetailVideoScoreVo) {
    // 隐藏旧评分元素
    mViewBinding.tvScore.visibility = GONE
    mViewBinding.tvScoreExtend.visibility = GONE
    mViewBinding.viewScoreDivider.visibility = GONE
    mViewBinding.tvRateAction.visibility = GONE
    mViewBinding.clScoreType1.visibility = VISIBLE

    // Missing counts are treated as 0. A total of 0 or less switches the area to its empty state
    // below.
    val total = vo.totalNum ?: 0
    val recNum = vo.recNum ?: 0
    val ordNum = vo.ordNum ?: 0
    val badNum = vo.badNum ?: 0

    val recRate = vo.recRate ?: "--"
    // Alpha dims the rate by its strength. The rate text is parsed after its trailing percent sign
    // is removed: "85%" gives 0.85 and alpha 1.0, "50%" gives 0.7, and "20%" or an unparsable "--"
    // gives 0.4.
    val alpha = when {
      total <= 0 -> 0.4f
      else -> {
        val rateFloat = recRate.trimEnd('%').toFloatOrNull()?.div(100f) ?: 0f
        when {
          rateFloat > 0.8f -> 1.0f
          rateFloat > 0.2f -> 0.7f
          else -> 0.4f
        }
      }
    }

    if (total > 0) {
      // Totals above 9999 are shown in units of ten thousand with one decimal; for example, 12345
      // becomes 1.2 followed by the unit. 9999 is printed as is.
      val totalText = when {
        total > 9999 -> "${String.format("%.1f", total / 10000f)}万人点评"
        else -> "${total}人点评"
      }
      mViewBinding.tvRecRate.text = recRate
      mViewBinding.tvRecRate.setTextSize(24f)
      mViewBinding.tvRecRate.setAlpha(alpha)
      mViewBinding.tvTotalNum.text = totalText
      mViewBinding.tvTotalNum.visibility = VISIBLE
    } else {
      mViewBinding.tvRecRate.text = "暂无评价"
      mViewBinding.tvRecRate.setTextSize(18f)
      mViewBinding.tvRecRate.setAlpha(alpha)
      mViewBinding.tvTotalNum.visibility = GONE
    }

    // The denominator falls back to 1 only to avoid dividing by zero, and in that case the bars
    // are set to 0 below anyway. Percentages truncate: 150 of 200 gives 75 and 1 of 3 gives 33, so
    // the three can sum to less than 100.
    val denominator = if (total > 0) total.toFloat() else 1f
    val recPercent = (recNum / denominator * 100).toInt()
    val ordPercent = (ordNum / denominator * 100).toInt()
    val badPercent = (badNum / denominator * 100).toInt()

    if (total > 0) {
      startProgressAnimation(recPercent, ordPercent, badPercent)
    } else {
      mViewBinding.pbRec.progress = 0
      mViewBinding.pbOrd.progress = 0
      mViewBinding.pbBad.progress = 0
    }

    // The review entry appears only for a positive count. Both its text and its arrow open the
    // review list.
    val reviewCount = vo.reviewCount ?: 0
    if (reviewCount > 0) {
      mViewBinding.tvReviewCount.text = "全部${reviewCount}条剧评"
      mViewBinding.tvReviewCount.visibility = VISIBLE
      mViewBinding.ivReviewArrow.visibility = VISIBLE
    } else {
      mViewBinding.tvReviewCount.visibility = GONE
      mViewBinding.ivReviewArrow.visibility = GONE
    }

    // The button highlight follows the stored score's tier. A null score highlights nothing.
    val currentScore = scoreTypeFromScore(vo.score)
    highlightScoreButton(currentScore)

    if (!hasExposedScore) {
      hasExposedScore = true
      DzTrackEvents.instance.operationExposure()
        .setElementName("推荐率").setElementContent("推荐率")
        .setPageName("短剧详情页").setPageId("短剧详情页")
        .track()
    }

    LogUtil.logDebug(TAG, "bindScoreType1 recRate=$recRate total=$total")
  }

  /**
   * 获取当前已选评分档位（用于点击判断）
   * @return 档位：10=推荐, 6=一般, 4=不行, null=未打分
   */
  private fun getCurrentSelectedScore(): Int? {
    return scoreTypeFromScore(latestScoreVo?.score)
  }

  /**
   * 根据 score 值转换为评分档位
   */
  private fun scoreTypeFromScore(score: Int?): Int? = when {
    score == null -> null
    score >= 7 -> 10   // 推荐
    score in 5..6 -> 6  // 一般
    score <= 4 -> 4     // 不行
    else -> null
  }

  // ─── 私有：各子区域渲染 ────────────────────────────────────────────────

  private fun setupHotTips(tips: List<InfoBoxVo>) {
    mViewBinding.rvHotTips.layoutManager =
      LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    mViewBinding.rvHotTips.adapter = HotTipsAdapter(tips)
  }

  private fun setupPerformers(actors: List<InfoBoxVo>) {
    mViewBinding.rvPerformers.layoutManager =
      LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    mViewBinding.rvPerformers.adapter = PerformerAdapter(context, actors)
  }

  /**
   * Runs from a post so that the TextView has been laid out. It measures the full text in an
   * unlimited StaticLayout of the same width and paint, and shows the expand control only when the
   * text needs more than three lines. A zero width returns early and leaves the control's
   * visibility as it was.
   */
  private fun checkExpandButton() {
    val tv = mViewBinding.tvIntro
    val availableWidth = tv.width - tv.paddingLeft - tv.paddingRight
    if (availableWidth <= 0) {
      LogUtil.logError(TAG, "checkExpandButton skipped: availableWidth=$availableWidth")
      return
    }
    val layout = android.text.StaticLayout(
      tv.text ?: "", tv.paint, availableWidth,
      android.text.Layout.Alignment.ALIGN_NORMAL,
      1f, 0f, false
    )
    val lineCount = layout.lineCount
    mViewBinding.llExpand.visibility =
      if (lineCount > MAX_INTRO_LINES) VISIBLE else GONE
  }

  /**
   * 以 [coverColor] 为基色，配置 flIntroContainer 纯色背景 + llExpand 左右渐变
   * - flIntroContainer：完全不透明的封面色纯色底
   * - llExpand 左段：封面色 0% alpha（透明）→ 完全不透明封面色
   * - llExpand 中/右段：保持不透明封面色
   * coverColor 为 null 时清空背景
   */
  private fun setupExpandGradient(coverColor: Long?) {
    // Only the RGB channels of the color are used; its alpha is replaced by 0 at the gradient's
    // left edge and 255 everywhere else. A Long is narrowed with toInt, which keeps its low 32
    // bits.
    val base = coverColor?.toInt()
    if (base == null) {
      mViewBinding.flIntroContainer.background = null
      mViewBinding.llExpand.background = null
      return
    }
    val r = Color.red(base)
    val g = Color.green(base)
    val b = Color.blue(base)
    val transparent = Color.argb(0, r, g, b)
    val opaque = Color.argb(255, r, g, b)
    // 父容器：不透明封面色纯色底
    mViewBinding.flIntroContainer.setBackgroundColor(opaque)

    // llExpand 背景：由左（透明）渐变为中/右（不透明封面色）
    val expandBg = GradientDrawable(
      GradientDrawable.Orientation.LEFT_RIGHT,
      intArrayOf(transparent, opaque, opaque)
    )
    mViewBinding.llExpand.background = expandBg
  }

  private fun toggleIntro() {
    // The flag flips first, and the line limit, padding, arrow rotation and tracked element name
    // all follow the new state.
    isIntroExpanded = !isIntroExpanded
    val playCount = VideoService.instance()?.getIntroductionStyle() ?: 0
    val maxLines = if (isIntroExpanded) {
      // playCount 为 1 时展开全部简介
      if (playCount == 1) Int.MAX_VALUE else MAX_INTRO_OPEN_LINES
    } else {
      MAX_INTRO_LINES
    }
    mViewBinding.tvIntro.maxLines = maxLines
    // 展开时设 paddingBottom，防最后一行贴 TextView 边缘
    mViewBinding.tvIntro.setPadding(
      0, 0, 0, if (isIntroExpanded) DensityUtil.dp(20) else 0
    )
    mViewBinding.ivExpand.rotation = if (isIntroExpanded) 180f else 0f

    // 埋点：简介展开/收起点击
    val zduId = mData?.videoInfo?.bookId
    val bookName = mData?.videoInfo?.bookName
    val clickName = if (isIntroExpanded) "简介展开" else "简介收起"
    DzTrackEvents.instance.buttonClick()
      .setElementName(clickName)
      .setPageName("短剧详情页")
      .setBookId(zduId)
      .setBookName(bookName)
      .track()
  }

  /**
   * Passes an Int color through the Long-taking gradient setup, whose toInt restores the same
   * value. Both the container and the expand backgrounds are rebuilt in the new color.
   */
  fun updateCoverColor(color: Int) {
    setupExpandGradient(color.toLong())
  }

  /**
   * Anything but true, including null, shows the not-yet-followed text and icon.
   */
  fun updateFollowState(inBookShelf: Boolean?) {
    if (inBookShelf == true) {
      mViewBinding.tvFollowText.text = "已追"
      mViewBinding.ivFollowIcon.setImageResource(R.drawable.theatre_ic_chased_white)
    } else {
      mViewBinding.tvFollowText.text = "加入追剧"
      mViewBinding.ivFollowIcon.setImageResource(R.drawable.theatre_ic_chase_white)
    }
  }

  /**
   * 进度条动画：三段同时在 800ms 内由 0 增长到目标值
   */
  private fun startProgressAnimation(recPercent: Int, ordPercent: Int, badPercent: Int) {
    // Cancelling first stops an earlier animation's updates from overwriting the new values. The
    // bars then restart from 0.
    progressAnimator?.cancel()

    // 初始化：progress 全部归 0
    mViewBinding.pbRec.progress = 0
    mViewBinding.pbOrd.progress = 0
    mViewBinding.pbBad.progress = 0

    val animator = ValueAnimator.ofFloat(0f, 1f).apply {
      duration = 800L
      interpolator = AccelerateDecelerateInterpolator()
      // Each frame scales every target by the same eased fraction and truncates, so a target of 75
      // at fraction 0.5 shows 37.
      addUpdateListener { anim ->
        val fraction = anim.animatedValue as Float
        mViewBinding.pbRec.progress = (recPercent * fraction).toInt()
        mViewBinding.pbOrd.progress = (ordPercent * fraction).toInt()
        mViewBinding.pbBad.progress = (badPercent * fraction).toInt()
      }
      start()
    }
    progressAnimator = animator

    LogUtil.logDebug(TAG, "startProgressAnimation rec=$recPercent ord=$ordPercent bad=$badPercent")
  }

  /**
   * Cancelling on detach stops the update listener from writing to bars that are no longer on
   * screen. The reference is dropped, so the next animation creates a new animator.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    progressAnimator?.cancel()
    progressAnimator = null
  }

  /**
   * At most one button gets the border, since a tier equals at most one of 10, 6 and 4. A null
   * tier clears all three.
   */
  private fun highlightScoreButton(selectedType: Int?) {
    setScoreButtonSelected(mViewBinding.llScoreRec, selectedType == 10)
    setScoreButtonSelected(mViewBinding.llScoreOrd, selectedType == 6)
    setScoreButtonSelected(mViewBinding.llScoreBad, selectedType == 4)
  }

  /**
   * A new drawable is built on every call. Selected and unselected buttons share fill and corner
   * radius and differ only in the 1dp stroke.
   */
  private fun setScoreButtonSelected(view: View, selected: Boolean) {
    val drawable = GradientDrawable().apply {
      setColor(ContextCompat.getColor(context, CommonR.color.common_1AFFFFFF_keep))
      cornerRadius = DensityUtil.dp(8).toFloat()
      if (selected) {
        setStroke(DensityUtil.dp(1), ContextCompat.getColor(context, CommonR.color.common_66FFFFFF_keep))
      }
    }
    view.background = drawable
  }

  /**
   * 评分按钮点击埋点上报
   * @param label 按钮文案（推荐/一般/不行）
   */
  private fun trackScoreButtonClick(label: String) {
    // The tapped button's text is reported in the IconContent property, with an empty element
    // content.
    DzTrackEvents.instance.appClick()
      .setPageName("剧集详情页")
      .setElementName("评分按钮")
      .setTabName("flutter_tabbar")
      .withElementContent("")
      .addProperty("IconContent", label)
      .track()

    LogUtil.logDebug(TAG, "trackScoreButtonClick label=$label")
  }

  // ─── 热度标签 RecyclerView Adapter ──────────────────────────────────────

  inner class HotTipsAdapter(
    private val items: List<InfoBoxVo>
  ) : RecyclerView.Adapter<HotTipsAdapter.VH>() {

    inner class VH(val textView: DzTextView) : RecyclerView.ViewHolder(textView)

    /**
     * Each chip is a DzTextView built in code: 18dp tall, wrap-content width, 4dp end margin and a
     * rounded translucent background. Binding changes only its text.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
      val tv = DzTextView(context).apply {
        setPadding(
          ScreenUtil.dp(context, 5),
          ScreenUtil.dp(context, 0),
          ScreenUtil.dp(context, 5),
          ScreenUtil.dp(context, 0)
        )
        setTextColor(ContextCompat.getColor(context, CommonR.color.common_FFFFFFFF_keep))
        textSize = 11f
        val bg = android.graphics.drawable.GradientDrawable().apply {
          setColor(ContextCompat.getColor(context, CommonR.color.common_1AFFFFFF_keep))
          cornerRadius = ScreenUtil.dp(context, 4).toFloat()
        }
        background = bg
        layoutParams = ViewGroup.MarginLayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT,
          ScreenUtil.dp(context, 18)
        ).apply { marginEnd = ScreenUtil.dp(context, 4) }
        gravity = android.view.Gravity.CENTER
      }
      return VH(tv)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
      holder.textView.text = items[position].label
    }
  }

  // ─── 演员 RecyclerView Adapter ──────────────────────────────────────────

  inner class PerformerAdapter(
    private val context: Context,
    private val items: List<InfoBoxVo>
  ) : RecyclerView.Adapter<PerformerAdapter.VH>() {

    /**
     * Child views are found by the platform ids set on them in onCreateViewHolder, so those ids
     * must stay in step.
     */
    inner class VH(val root: android.view.ViewGroup) : RecyclerView.ViewHolder(root) {
      val icon: DzImageView = root.findViewById(android.R.id.icon)
      val label: DzTextView = root.findViewById(android.R.id.text1)
    }

    /**
     * Builds a pill-shaped row whose corner radius is half its 32dp height. It holds a 32dp avatar
     * and a single-line name that is ellipsized at the end.
     */
    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): VH {
      val iconSize = ScreenUtil.dp(context, 32)
      val iconGap = ScreenUtil.dp(context, 4)
      val rightMargin = ScreenUtil.dp(context, 8)

      val root = android.widget.LinearLayout(context).apply {
        orientation = android.widget.LinearLayout.HORIZONTAL
        gravity = android.view.Gravity.CENTER_VERTICAL
        background = android.graphics.drawable.GradientDrawable().apply {
          setColor(ContextCompat.getColor(context, CommonR.color.common_14FFFFFF_keep))
          cornerRadius = iconSize.toFloat() / 2
        }
        setPadding(0, 0, rightMargin, 0)
        layoutParams = ViewGroup.MarginLayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT,
          iconSize
        ).apply { marginEnd = rightMargin }
      }
      val iv = DzImageView(context).apply {
        id = android.R.id.icon
        layoutParams = android.view.ViewGroup.LayoutParams(iconSize, iconSize)
        scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
      }
      val tv = DzTextView(context).apply {
        id = android.R.id.text1
        setTextColor(ContextCompat.getColor(context, CommonR.color.common_FFFFFFFF_keep))
        textSize = 14f
        maxLines = 1
        ellipsize = android.text.TextUtils.TruncateAt.END
        setPadding(iconGap, 0, 0, 0)
      }
      root.addView(iv)
      root.addView(tv)
      return VH(root)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
      val item = items[position]
      // Any extend other than "1", including null, picks the hero placeholder; "1" picks the
      // heroine one.
      val isMale = item.extend != "1"
      val avatarRes = if (isMale) {
        R.drawable.ic_hero_normal
      } else {
        R.drawable.ic_heroine_normal
      }
      holder.icon.loadImage(
        url = item.icon,
        radius = DensityUtil.dp(16),
        placeholder = avatarRes,
        errorPlaceholder = avatarRes
      )
      // The label joins the performer name and the role with a dot: name A and label B give " A·B"
      // with a leading space, while a label alone gives just "B".
      val sb = StringBuilder()
      if (!item.performerName.isNullOrEmpty()) {
        sb.append(" ").append(item.performerName)
      }
      if (!item.label.isNullOrEmpty()) {
        if (sb.isNotEmpty()) sb.append("·")
        sb.append(item.label)
      }
      holder.label.text = sb.toString()

      // 演员卡片点击跳转，使用统一路由
      holder.root.setOnClickListener {
        if (!item.action.isNullOrEmpty()) {
          SchemeRouter.dispatchUrl(item.action!!)
        }
      }
    }
  }
}
