/*
 * Fills the player controller's lazily inflated layout for one video, choosing between two view
 * stubs by a stored flag. setData runs the base setup first. It then queues a lazy task that acts
 * only when the V2 flag is set: it writes the full-episode label, the AI notice and up to two
 * actor chips, shows a Flow of the visible actors, and switches between the full-episode group and
 * the next button by the stored mode. setTagsNative queues a similar task for the new and pay
 * tags, and actor chips handle clicks through setupActorClickAction.
 */
package com.dz.business.home.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.content.ContextCompat
import com.dz.business.base.data.bean.ContinueWatchVo
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.ui.component.AiNoticeComp
import com.dz.business.home.R
import com.dz.business.home.databinding.HomePlayerControllerCompBinding
import com.dz.business.track.utis.ElementClickUtils
import com.dz.foundation.base.data.kv.KvStore
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.ui.widget.DzTextView
import com.dz.foundation.ui.widget.ShapeBackground
import com.dz.platform.common.router.SchemeRouter

/**
 * 标准播放控制器UI实现类
 */
class StandardPlayerControllerComp constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : PlayerControllerComp(context, attrs) {
  /**
   * Registers a click on an actor chip that either opens the performer's scheme URL or reports the
   * click to onGestureListener with the clicked and partner performer ids.
   */
  private fun setupActorClickAction(
    view: TextView?, actorIndex: Int, vo: VideoInfoVo, actorJump: Int?,
  ) {
    // A missing chip view means nothing is registered.
    view ?: return
    ElementClickUtils.ignoreView(view)
    registerClickAction(view) {
      // The performer is looked up when the click happens, so an index past the list's end gives
      // null and the listener path runs.
      val performer = vo.performerList?.getOrNull(actorIndex)
      val action = performer?.action
      // The URL is dispatched only when the action is non-empty and actorJump is exactly 1; null
      // or any other value falls through to the listener.
      if (!action.isNullOrEmpty() && 1 == actorJump) {
        SchemeRouter.dispatchUrl(action)
      } else {
        // 取前两位演员中除当前演员外的另一位
        val performIds = vo.performerList?.mapNotNull { it.performerId }?.take(2)
        // With ids [A, B], clicking A picks B and clicking B picks A; if the clicked performer has
        // no id, the first id is picked, and listOfNotNull below drops nulls, so the list holds
        // zero to two ids.
        val selectedItem = performIds?.firstOrNull { it != performer?.performerId }
        onGestureListener?.onActorClick(
          view,
          listOfNotNull(performer?.performerId, selectedItem).toMutableList(),
          performer?.performerName,
          performer?.performNum,
        )
      }
    }
  }

  override val inflateViewStub: ViewStub?
    get() {
      // The flag is read on every access, so the stub chosen follows the flag's current value.
      return if (KvStore.isV2Enabled) {
        (mViewBinding as HomePlayerControllerCompBinding).stubClViewRootV2.viewStub
      } else {
        (mViewBinding as HomePlayerControllerCompBinding).stubClViewRoot.viewStub
      }
    }

  override fun setData(
    context: Context,
    data: VideoInfoVo,
    isVip: Boolean,
    isCollected: Boolean?,
    position: Int,
    isContinue: Boolean,
    continueWatchVo: ContinueWatchVo?,
    startIndex: Int?,
    actorJump: Int?,
  ) {
    // The base class runs first so its state is in place before the queued task touches the
    // inflated views.
    super.setData(context, data, isVip, isCollected, position, isContinue, continueWatchVo, startIndex, actorJump)
    // The task runs later against the inflated view passed in as it, so views are looked up there
    // rather than eagerly.
    lazyViewManager.addLazyTask {
      val kvStore = KvStore
      if (kvStore.isV2Enabled) {
        val tvFullChapter = it.findViewById<TextView?>(R.id.tvFullChapter)
        val viewFullChapterBg = it.findViewById<TextView?>(R.id.viewFullChapterBg)
        // For example, 30 episodes and permanently free gives 点击查看全集·全30集·免费观看.
        val text =
          if (data.isPermanentFree) "点击查看全集·全${data.updateNum}集·免费观看" else "点击查看全集·全${data.updateNum}集"
        tvFullChapter?.text = text

        // The listener receives the same text that is shown on the label.
        registerClickAction(viewFullChapterBg) {
          onGestureListener?.onFullChapterClick(
            text
          )
        }

        // 设置演员信息
        val tvActorFirst = it.findViewById<TextView?>(R.id.tvActorFirst)
        val tvActorSecond = it.findViewById<TextView?>(R.id.tvActorSecond)
        val flowActor = it.findViewById<Flow?>(R.id.flowActor)
        val aiComp = it.findViewById<AiNoticeComp>(R.id.aiComp)

        // 设置AI提示
        if (!data.aiDramaPrompt.isNullOrEmpty()) {
          aiComp.bindData(data)
          aiComp.visibility = View.VISIBLE
        } else {
          aiComp.visibility = View.GONE
        }

        val performerList = data.performerList
        // Collects only the ids of chips made visible, so the Flow lays out just those.
        val referencedIds = mutableListOf<Int>()
        val firstActor = performerList?.getOrNull(0)
        // A blank or missing name hides the chip and keeps it out of the Flow.
        if (firstActor?.performerName?.isNotBlank() == true) {
          tvActorFirst?.text = "演员·${firstActor.performerName}"
          tvActorFirst?.visibility = View.VISIBLE
          setupActorClickAction(tvActorFirst, 0, data, actorJump)
          referencedIds.add(R.id.tvActorFirst)
        } else {
          tvActorFirst?.visibility = View.GONE
        }

        val secondActor = performerList?.getOrNull(1)
        if (secondActor?.performerName?.isNotBlank() == true) {
          tvActorSecond?.text = "演员·${secondActor.performerName}"
          tvActorSecond?.visibility = View.VISIBLE
          setupActorClickAction(tvActorSecond, 1, data, actorJump)
          referencedIds.add(R.id.tvActorSecond)
        } else {
          tvActorSecond?.visibility = View.GONE
        }

        // With no visible actor, the Flow itself is hidden.
        if (referencedIds.isEmpty()) {
          flowActor?.visibility = View.GONE
        } else {
          flowActor?.referencedIds = referencedIds.toIntArray()
          flowActor?.visibility = View.VISIBLE
        }

        val tvNext = it.findViewById<TextView>(R.id.tv_next)
        val groupFullChapter = it.findViewById<View>(R.id.groupFullChapter)
        val layerFunction = it.findViewById<View?>(R.id.layer_function)

        // Mode 1 shows the full-episode group in place of the next button; any other value shows
        // the next button.
        when (kvStore.getFullChapterMode()) {
          1 -> {
            groupFullChapter.visibility = View.VISIBLE
            tvNext.visibility = View.GONE
          }

          else -> {
            groupFullChapter.visibility = View.GONE
            tvNext.visibility = View.VISIBLE
          }
        }
      }
    }
  }

  override fun setTagsNative(data: VideoInfoVo) {
    lazyViewManager.addLazyTask {
      // Index-aligned with tagViews: index 0 is the new tag and index 1 is the pay tag.
      val tagViewIds = arrayOf(R.id.ivTagNew, R.id.ivTagVip)
      val tagViews = listOf(
        it.findViewById<View?>(R.id.ivTagNew),
        it.findViewById<View?>(R.id.ivTagVip)
      )
      val referencedIds = ArrayList<Int>()
      tagViews.forEachIndexed { index, view ->
        val isNewVideo = index == 0 && data.isNewVideoV2
        val isPayVideo = index == 1 && data.isPayVideo
        if (isNewVideo || isPayVideo) {
          if (isNewVideo) {
            val tagView = view as? DzTextView
            if (tagView != null) {
              // Missing colors fall back to a resource color for the background and -1 for the
              // text.
              val iconColor = data.iconColor?.toInt() ?: ContextCompat.getColor(context, R.color.common_FF64B972)
              val fontColor = data.iconFontColor?.toInt() ?: -1
              // A null or empty name falls back to 新剧.
              val content = data.iconName?.takeIf { it.isNotEmpty() } ?: "新剧"

              with(ShapeBackground) {
                tagView.applyShape(iconColor, DensityUtil.dp2px(4f))
              }
              tagView.setTextColor(fontColor)
              tagView.text = content
            }
          }
          view?.visibility = View.VISIBLE
          // The id comes from the aligned array, so the Flow references only the tags shown.
          referencedIds.add(tagViewIds[index])
        } else {
          view?.visibility = View.GONE
        }
      }
      val tagFlow = it.findViewById<Flow>(R.id.flowTag)
      tagFlow?.let { flow ->
        if (referencedIds.isEmpty()) {
          flow.visibility = View.GONE
        } else {
          flow.referencedIds = referencedIds.toIntArray()
          flow.visibility = View.VISIBLE
        }
      }
    }
  }

  override fun supportMainActivityControlSeekBar(): Boolean {
    return true
  }

  override fun onSeekBarStartShowMenu() {
  }

  override fun onSeekBarStartHideMenu() {
  }

  override fun supportHorizontal2DetailPlay(): Boolean {
    return true
  }
}
