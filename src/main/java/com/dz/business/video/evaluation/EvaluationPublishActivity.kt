/*
 * Runs the page for writing a new review of a title or editing an existing one, with a score
 * picker and a text box that takes emoji. initData resolves counts, score, title and any existing
 * review, taking route intent values first and falling back to the JSON in videoScoreVo. Score
 * picks and text edits are written into the view model, and each one calls refreshPublishState to
 * enable or disable the publish button. Placeholder text is written straight into the edit field,
 * so isPlaceholderShown tells every reader to ignore it. Keyboard callbacks size the emoji panel
 * to the soft keyboard, and publishState from the view model drives the loading spinner and
 * finishing the page.
 */
package com.dz.business.video.evaluation

import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.BBaseMC
import com.dz.business.base.BBaseMR
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.EmojiItemBean
import com.dz.business.base.detail.intent.VideoScoreVo
import com.dz.business.base.ui.BaseActivity
import com.dz.business.base.ui.input.EmojiItemComp
import com.dz.business.base.utils.EmojiManager
import com.dz.business.base.utils.JsonUtil
import com.dz.business.video.R
import com.dz.business.video.databinding.VideoEvaluationPublishActivityBinding
import com.dz.business.video.evaluation.data.EvaluationScoreBean
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.keyboard.KeyboardHelper
import com.dz.foundation.imageloader.loadImage
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.platform.common.toast.ToastManager
import org.json.JSONObject

/**
 * 剧评发布页
 * 自定义键盘 + emoji 渲染
 */
class EvaluationPublishActivity : BaseActivity<VideoEvaluationPublishActivityBinding, EvaluationPublishVM>(), KeyboardHelper.KeyboardListener {
    /**
     * Set by the keyboard callbacks; the emoji toggle reads it to choose between switching to the
     * emoji panel and reopening the keyboard.
     */
    private var isKeyboardOpen: Boolean = false
    private var isEmojiPanelVisible: Boolean = false
    /**
     * True while edtContent holds PLACEHOLDER_TEXT rather than user input; the text watcher,
     * refreshPublishState and onPublishClick all check it so the placeholder never counts as
     * content.
     */
    private var isPlaceholderShown = false
    /**
     * Length after the previous change, so the over-limit toast fires only when text grows past
     * the limit. For example, 1001 to 1002 shows a toast, but 1002 to 1001 does not.
     */
    private var lastTextLength = 0
    private val keyboardHelper = KeyboardHelper(null)

    companion object {
        const val TAG = "EvaluationPublishActivity"
        const val PLACEHOLDER_TEXT = "客观真实，充满真情实感的评论，将获得大家赞赏"
        // The counter label and toast strings write 1000 literally, so they must change together
        // with this value.
        const val MAX_CONTENT_LENGTH = 1000
    }

    /**
     * Makes the emoji list as tall as the soft keyboard so it can take the keyboard's place when
     * the keyboard hides; it does nothing when emoji are off or none are loaded.
     */
    private fun setEmojiPanelHeight(height: Int) {
        if (AppSettings.isEmojiEnabled && EmojiManager.count() > 0) {
            val lp = mViewBinding.rvEmoji.layoutParams
            lp.height = height
            mViewBinding.rvEmoji.layoutParams = lp
        }
    }

    // ==================== Emoji ====================

    private fun buildEmojiCells(): List<RecyclerCell2<EmojiItemBean>> {
        // One cell per comma-separated entry of the full emoji list; a click on a cell goes
        // through insertEmojiItem.
        return AppSettings.emojiList.split(",").map { tag ->
            RecyclerCell2<EmojiItemBean>().apply {
                setCompClass(EmojiItemComp::class.java)
                setData(EmojiItemBean(36, tag))
                setListener(object : EmojiItemComp.OnEmojiClickListener {
                    override fun onEmojiClick(data: EmojiItemBean) {
                        insertEmojiItem(data.tag)
                    }
                })
            }
        }
    }

    /**
     * Builds the recent row from stored tags, skipping blanks. An unknown tag is replaced by the
     * label at the same index in getEmojiLabels. For example, with stored "a,b" where b is unknown
     * and labels "x,y", the second cell uses y if y exists, and is dropped otherwise.
     */
    private fun buildRecentEmojiCells(): List<RecyclerCell2<EmojiItemBean>> {
        val storedTags = AppSettings.recentEmojiList.split(",").filter { it.isNotBlank() }
        val emojiLabels = BBaseMC.getEmojiLabels().split(",")
        val result = mutableListOf<RecyclerCell2<EmojiItemBean>>()
        for ((i, tag) in storedTags.withIndex()) {
            val tagToUse = if (EmojiManager.exists(tag)) {
                tag
            } else {
                // The continue inside the if-expression skips this tag when no label exists at its
                // index.
                val fallback = emojiLabels.getOrNull(i) ?: continue
                if (EmojiManager.exists(fallback)) {
                    LogUtil.logDebug("EvaluationPublish", "表情 $tag 不存在，替换为兜底表情 $fallback")
                    fallback
                } else {
                    LogUtil.logDebug("EvaluationPublish", "表情 $tag 和兜底表情都不存在，跳过")
                    continue
                }
            }
            result.add(RecyclerCell2<EmojiItemBean>().apply {
                setCompClass(EmojiItemComp::class.java)
                setData(EmojiItemBean(32, tagToUse))
                setListener(object : EmojiItemComp.OnEmojiClickListener {
                    override fun onEmojiClick(data: EmojiItemBean) {
                        insertEmojiItem(data.tag)
                    }
                })
            })
        }
        return result
    }

    /**
     * Records the tag as recent as well, so buildRecentEmojiCells includes it the next time the
     * page builds its lists.
     */
    private fun insertEmojiItem(tag: String) {
        mViewBinding.edtContent.insertEmoji(tag)
        EmojiManager.recordRecent(tag)
    }

    // ==================== BaseActivity ====================

    override fun supportSkinTheme(): Boolean = true

    /**
     * The title is set in initData, so calls made before that report whatever title the view model
     * started with.
     */
    override fun getTrackProperties(): JSONObject {
        val properties = super.getTrackProperties()
        properties.put("BookID", mViewModel.intent?.bookId)
        properties.put("BookName", mViewModel.title)
        return properties
    }

    override fun initData() {
        // Without an intent, the page returns early and keeps its default title, empty input and
        // unbound score component.
        val intent = mViewModel.intent ?: return

        LogUtil.logDebug(TAG,
            "intent: bookId=${intent.bookId}, bookName=${intent.bookName}, " +
            "preselectedScore=${intent.preselectedScore}, existingScore=${intent.existingScore}, " +
            "existingContent=${intent.existingContent}, existingReviewId=${intent.existingReviewId}, " +
            "scoreRecRate=${intent.scoreRecRate}, scoreTotalNum=${intent.totalNum}, " +
            "scoreRecNum=${intent.recNum}, scoreOrdNum=${intent.ordNum}, " +
            "scoreBadNum=${intent.badNum}, callback=${intent.callback} " +
            "recSelect =${intent.recSelect} videoScoreVo ==${intent.videoScoreVo}  ")

        // The parsed config may be null; every later use goes through ?. and falls back to the
        // intent value or to zero.
        val config = JsonUtil.fromJson(
            mViewModel.intent?.videoScoreVo,
            VideoScoreVo::class.java
        )
        LogUtil.logDebug(TAG, "config=${config}")

        // intent 优先，intent 没有时 fallback 到 videoScoreVo
        val scoreRecRate = intent.scoreRecRate ?: config?.recRate
        // Zero counts as missing. For example, intent.totalNum = 0 with config.totalNum = 25 gives
        // 25, and with no config it gives 0.
        val scoreTotalNum = intent.totalNum.takeIf { it != 0L } ?: config?.totalNum?.toLong() ?: 0L
        val scoreRecNum = intent.recNum.takeIf { it != 0L } ?: config?.recNum?.toLong() ?: 0L
        val scoreOrdNum = intent.ordNum.takeIf { it != 0L } ?: config?.ordNum?.toLong() ?: 0L
        val scoreBadNum = intent.badNum.takeIf { it != 0L } ?: config?.badNum?.toLong() ?: 0L

        // Fills a missing bookId from the config so later reads of intent.bookId, such as
        // getTrackProperties, see it.
        if (mViewModel.intent?.bookId.isNullOrEmpty()){
            config?.bookId?.toString()?.let { mViewModel.intent?.bookId = it }
        }

        // existingReview 数据优先级：路由参数 > config.reviewInfo > 无
        val reviewInfo = config?.reviewInfo
        // The raw level comes from the intent, then the config review, then 0, and toScoreLevel
        // converts it into the score scale.
        val ecs = intent.existingScore ?: (reviewInfo?.recLevel ?: 0)
        val existingScore = EvaluationScoreBean.toScoreLevel(ecs)
        val existingContent = intent.existingContent ?: reviewInfo?.content
        val existingReviewId = intent.existingReviewId ?: reviewInfo?.reviewId
        // Maps the config's recSelect label to a score constant; any other value gives null.
        val preselectedScore = when(config?.recSelect){
            "不行" -> EvaluationScoreBean.SCORE_BAD
            "一般" -> EvaluationScoreBean.SCORE_NORMAL
            "推荐" -> EvaluationScoreBean.SCORE_RECOMMEND
            else -> null
        }
        // Score priority is a positive existing score, then the config preselection, then the
        // intent preselection, then 0. For example, existing 0, recSelect "一般" and intent
        // preselect 3 give SCORE_NORMAL.
        val score = existingScore.takeIf { it > 0 } ?: ( preselectedScore ?: (intent.preselectedScore ?: 0))
        mViewModel.title = intent.bookName?:(config?.bookName?:"剧评")
        mViewBinding.tvTitle.text = mViewModel.title

        LogUtil.logDebug(TAG,
            "after resolve: preselectedScore=$score, existingScore=$existingScore, " +
            "existingContent=$existingContent, existingReviewId=$existingReviewId  ")

        // The view model keeps the starting score and content next to the current ones so isEdited
        // can compare against them.
        mViewModel.initWithReview(score, existingScore, existingContent ?: "", existingReviewId)

        TaskManager.postDelayed(300L) {
            mViewBinding.evaluationComp.bindData(
                EvaluationScoreBean(
                    scoreRecRate,
                    scoreTotalNum,
                    scoreRecNum,
                    scoreOrdNum,
                    scoreBadNum,
                    myScore = score
                )
            )
        }
        // 初始化输入框内容
        if (existingContent.isNullOrEmpty()) {
            // With no review text the field starts on the placeholder; otherwise the text is
            // rendered with emoji and the counter is set.
            showPlaceholderText()
        } else {
            mViewBinding.edtContent.setTextWithEmoji(existingContent)
            updateTextCount(existingContent.length)
            // Aligning lastTextLength here keeps the first edit of a long existing review from
            // showing the toast again unless the text grows.
            lastTextLength = existingContent.length
            // The baseline comes from plainText after the text is rendered, so later comparisons
            // use the same form that the watcher writes.
            mViewModel.setInitialContent(mViewBinding.edtContent.plainText)
        }
        // Posted so the button state is computed after the work queued during setup.
        mViewBinding.tvPublish.post { refreshPublishState() }

        // With emoji available, the panels show now and both lists fill after a delay; otherwise
        // every emoji control is hidden.
        if (AppSettings.isEmojiEnabled && EmojiManager.count() > 0) {
            mViewBinding.clRecent.visibility = View.VISIBLE
            mViewBinding.rvEmoji.visibility = View.VISIBLE
            TaskManager.postDelayed(550L) {
                mViewBinding.rvRecent.addCells(buildRecentEmojiCells())
                mViewBinding.rvEmoji.addCells(buildEmojiCells())
            }
        } else {
            mViewBinding.ivShowEmoji.visibility = View.GONE
            mViewBinding.vDivider.visibility = View.GONE
            mViewBinding.rvRecent.visibility = View.GONE
            mViewBinding.rvEmoji.visibility = View.GONE
            mViewBinding.keyboardBg.visibility = View.GONE
        }
    }

    override fun initListener() {
        // Empty content leaves at once, edited content asks for confirmation first, and unchanged
        // content leaves; onBackPressAction follows the same rule.
        registerClickAction(mViewBinding.ivBack) {
            if (mViewModel.content.isNullOrEmpty()) {
                finish()
            } else if (mViewModel.isEdited()) {
                BBaseMR.get().commonAlertDialog().apply {
                    setTitle("确定返回上一页面？返回后已输入内容将不会保留")
                    setSureText("确定")
                }.onSure { finish() }
                    .start()
            } else {
                finish()
            }
        }
        mViewBinding.evaluationComp.setOnScoreButtonClickListener(object : EvaluationComp.ScoreButtonClickListener {
            override fun onScoreSelected(score: Int) {
                // The picked score goes into the view model first, because refreshPublishState
                // reads canPublish and isEdited from it.
                mViewModel.score = score
                refreshPublishState()
            }
        })
        registerClickAction(mViewBinding.tvPublish) {
            onPublishClick()
        }
        // Hides the keyboard together with all emoji controls, including the toggle icon.
        registerClickAction(mViewBinding.ivClose) {
            isEmojiPanelVisible = false
            KeyboardHelper.hideSoftKeyboard(mViewBinding.edtContent)
            mViewBinding.rvEmoji.visibility = View.GONE
            mViewBinding.ivShowEmoji.visibility = View.GONE
            mViewBinding.vDivider.visibility = View.GONE
            mViewBinding.rvRecent.visibility = View.GONE
            mViewBinding.keyboardBg.visibility = View.GONE
        }
        registerClickAction(mViewBinding.ivShowEmoji) {
            // When the keyboard is open, hiding it leaves the emoji panel, sized to the keyboard,
            // in its place, and the icon changes to the keyboard glyph; otherwise the keyboard
            // comes back and the emoji glyph returns. Night mode uses its own drawables.
            if (isKeyboardOpen) {
                isEmojiPanelVisible = true
                KeyboardHelper.hideSoftKeyboard(mViewBinding.edtContent)
                mViewBinding.ivShowEmoji.loadImage(if(ThemeHelper.isNightMode()) R.drawable.video_key_board_ic_input_box_dz_night_theme else R.drawable.video_key_board_ic_input_box)
            } else {
                isEmojiPanelVisible = false
                KeyboardHelper.showSoftKeyboard(mViewBinding.edtContent)
                mViewBinding.ivShowEmoji.loadImage(if(ThemeHelper.isNightMode()) R.drawable.video_emoji_ic_input_box_dz_night_theme else R.drawable.video_emoji_ic_input_box)
            }
            mViewBinding.rvEmoji.visibility = View.VISIBLE
            mViewBinding.clRecent.visibility = View.VISIBLE
        }
    }

    override fun initView() {
        // 取消 RecyclerView 的动画
        mViewBinding.rvRecent.setItemAnimator(null)
        mViewBinding.rvEmoji.setItemAnimator(null)
        // 键盘监听
        keyboardHelper.apply {
            attachTo(mViewBinding.root)
            addListener(this@EvaluationPublishActivity)
            recordWindowBottom()
        }
        // Uses the saved keyboard height so the panel has a size before any keyboard callback
        // arrives.
        setEmojiPanelHeight(KeyboardHelper.getSavedKeyboardHeight())
        // 输入框
        mViewBinding.edtContent.apply {
            setEmojiSizeDp(23)
            // Opens the keyboard 100 ms after setup.
            postDelayed({ KeyboardHelper.showSoftKeyboard(this) }, 100)

            // Gaining focus clears the placeholder; losing focus with empty text puts it back.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus && isPlaceholderShown) {
                    clearPlaceholderText()
                } else if (!hasFocus && (isPlaceholderShown || plainText.isEmpty())) {
                    showPlaceholderText()
                }
            }

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun afterTextChanged(p0: Editable?) {
                    // setText(PLACEHOLDER_TEXT) also reaches this watcher; the early return keeps
                    // the placeholder out of the count and the view model.
                    if (isPlaceholderShown) return
                    val text = plainText
                    val currentLength = text.length
                    updateTextCount(currentLength)
                    // The field is not truncated here; text over the limit is kept, the count
                    // turns red and publishing stays off.
                    if (currentLength > MAX_CONTENT_LENGTH && currentLength > lastTextLength) {
                        ToastManager.showTextIfActive("内容最多输入1000个字哦")
                    }
                    lastTextLength = currentLength
                    mViewModel.content = text
                    refreshPublishState()
                }
            })
        }
    }

    // ==================== 发布 ====================

    private fun onPublishClick() {
        // The placeholder check stops a click that arrives while only the placeholder is showing.
        if (!mViewModel.canPublish()) return
        if (isPlaceholderShown) return

        val plainText = mViewBinding.edtContent.plainText
        mViewModel.content = plainText
        // Checked again here even though refreshPublishState already disables the button above the
        // limit.
        if (plainText.length > MAX_CONTENT_LENGTH) {
            ToastManager.showTextIfActive("最大输入字数1000字")
            return
        }
        LogUtil.logDebug(TAG," onPublishClick mViewModel.isEditing = ${mViewModel.isEditing} hasChanged = ${mViewModel.isEdited()}")
        // Replacing an existing review that has changed needs confirmation; new reviews, and edits
        // with no change, publish directly.
        if (mViewModel.isEditing && mViewModel.isEdited()) {
            showUpdateConfirmDialog()
        } else {
            mViewModel.publish()
        }
    }

    private fun showUpdateConfirmDialog() {
        BBaseMR.get().commonAlertDialog().apply {
            setTitle("确定更新您的评价？更新后将替换原评价")
            setSureText("确定")
        }.onSure { mViewModel.publish() }
            .start()
    }

    // ==================== UI 状态 ====================

    private fun refreshPublishState() {
        // Publishing needs real text, a length of at most 1000, view model approval and a change
        // from the starting state.
        val hasText = !isPlaceholderShown && mViewBinding.edtContent.plainText.isNotEmpty()
        val canPublish = mViewModel.canPublish() && hasText && mViewBinding.edtContent.plainText.length <= MAX_CONTENT_LENGTH && mViewModel.isEdited()
        mViewBinding.tvPublish.setEnabled(canPublish)
        LogUtil.logDebug(TAG,"canPublish = $canPublish mViewModel.canPublish = ${mViewModel.canPublish()}" +
                " selectedScore = ${mViewModel.score} lastScore = ${mViewModel.originalScore} ")
        val tvPublish = mViewBinding.tvPublish
        // The button background turns red when enabled and gets the disabled colour otherwise,
        // with corner radius 50.
        tvPublish.setShapeBackground(
            ContextCompat.getColor(
                this,
                if (canPublish) R.color.common_E1442E else R.color.video_evaluation_publish_disabled
            ),
            50f
        )

    }

    private fun showPlaceholderText() {
        // The flag is set before setText so the watcher triggered by setText returns early.
        isPlaceholderShown = true
        mViewBinding.edtContent.setText(PLACEHOLDER_TEXT)
        mViewBinding.tvTextNumber.text = "0/1000"
        refreshPublishState()
    }

    private fun clearPlaceholderText() {
        if (isPlaceholderShown) {
            // Clearing the flag before setText("") lets the watcher record empty content and
            // refresh the button.
            isPlaceholderShown = false
            mViewBinding.edtContent.setText("")
        }
    }

    private fun updateTextCount(num: Int) {
        val message = "$num/1000"
        val style = SpannableString(message)
        val color = if (num > MAX_CONTENT_LENGTH) R.color.common_E1442E else R.color.common_959595
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(this, color))
        // Only the number before the slash is coloured. For example, 1005 gives "1005/1000" with
        // its first four characters in red.
        style.setSpan(colorSpan, 0, num.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mViewBinding.tvTextNumber.text = style
    }

    // ==================== 拦截返回 ====================

    override fun onBackPressAction() {
        if (mViewModel.content.isNullOrEmpty()) {
            finish()
        } else if (mViewModel.isEdited()) {
            BBaseMR.get().commonAlertDialog().apply {
                setTitle("确定返回上一页面？返回后已输入内容将不会保留")
                setSureText("确定")
            }.onSure { finish() }
                .start()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        // Dismisses the keyboard helper's popup before the activity is torn down.
        keyboardHelper.dismissPopup()
        super.onDestroy()
    }

    // ==================== KeyboardListener ====================

    override fun onKeyboardOpened(height: Int) {
        isKeyboardOpen = true
        // Keeps the emoji panel the same height as the keyboard that just opened.
        setEmojiPanelHeight(height)
        if (AppSettings.isEmojiEnabled && EmojiManager.count() > 0) {
            mViewBinding.rvEmoji.visibility = View.VISIBLE
            mViewBinding.clRecent.visibility = View.VISIBLE
            mViewBinding.ivShowEmoji.visibility = View.VISIBLE
            mViewBinding.vDivider.visibility = View.VISIBLE
            mViewBinding.rvRecent.visibility = View.VISIBLE
            mViewBinding.keyboardBg.visibility = View.VISIBLE
        }
    }

    override fun onKeyboardClosed() {
        // Without emoji, the list collapses to zero height so it leaves no empty gap where the
        // keyboard was.
        if (!AppSettings.isEmojiEnabled || EmojiManager.count() <= 0) {
            val lp = mViewBinding.rvEmoji.layoutParams
            lp.height = 0
            mViewBinding.rvEmoji.layoutParams = lp
        }
        isKeyboardOpen = false
        isEmojiPanelVisible = false
    }

    override fun onKeyboardHeightChanged(oldHeight: Int, newHeight: Int) {
        // Follows keyboard height changes so the panel keeps matching the keyboard.
        setEmojiPanelHeight(newHeight)
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        super.subscribeObserver(lifecycleOwner)
        // 0: 加载中，1: 发布完成，2: 结束加载
        mViewModel.publishState.observe(lifecycleOwner) { state ->
            when (state) {
                0 -> {
                    super.showLoading()
                }
                1 -> {
                    // A finished publish hides the keyboard, removes the spinner and closes the
                    // page.
                    KeyboardHelper.hideSoftKeyboard(mViewBinding.edtContent)
                    super.dismissLoading()
                    finish()
                }
                2 -> {
                    super.dismissLoading()
                }
            }
        }

        mViewModel.toastMessage.observe(lifecycleOwner) { msg ->
            if (!msg.isNullOrEmpty()) {
                // The toast waits 1 s and shows only if the page is still active.
                TaskManager.postDelayed(1000){
                    ToastManager.showTextIfActive(msg)
                }
            }
        }
    }

    override fun getPageName(): String = "剧评发布页"
}
