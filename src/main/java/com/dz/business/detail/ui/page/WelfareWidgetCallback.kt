/*
 * Handles events from the floating welfare pendant on the play-detail activity. On load it stores
 * the view and detaches it if the player is occupied. It hides the view when the play mode or the
 * newer-task manager forbids it, and locks dragging for two seconds when the guide date is not
 * today. It then refreshes or shows the pendant. Clicks send an operation-click event and mark a
 * pending show position, drags pause and resume playback, and close clears the stored view.
 */
package com.dz.business.detail.ui.page

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.dz.business.base.BBaseMC
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.UserTacticsVo
import com.dz.business.base.data.bean.WelfarePendantConfigVo
import com.dz.business.base.welfare.widget.CoinWidget
import com.dz.business.base.welfare.widget.DraggableWidget
import com.dz.business.base.welfare.widget.FloatWidgetListener
import com.dz.business.base.welfare.widget.WelfareCenterWidget
import com.dz.business.detail.vm.VideoListVM
import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.LogUtil
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * showOnLoad decides whether a successful load also shows the pendant through the activity.
 */
internal class WelfareWidgetCallback(
    private val activity: NewPlayDetailActivity,
    private val showOnLoad: Boolean
) : FloatWidgetListener {

    // 未单独处理的回调交给空实现代理
    private val listener: FloatWidgetListener = Proxy.newProxyInstance(
        FloatWidgetListener::class.java.classLoader,
        arrayOf(FloatWidgetListener::class.java),
        InvocationHandler { _, _, _ -> Unit }
    ) as FloatWidgetListener

    override fun onLoadSuccess(welfareWidget: View, config: WelfarePendantConfigVo?) {
        LogUtil.logDebug("operation_pendant", "挂件回调成功 onLoadSuccess  welfareWidget:${false}")
        activity.welfarePendantView = welfareWidget

        // When the player is occupied the widget leaves its parent and the method returns before
        // isWelfareWidgetLoading is cleared, so that flag keeps its previous value while
        // welfarePendantView stays set.
        if (activity.isPlayerOccupied()) {
            val parent = welfareWidget.parent
            if (parent is ViewGroup) {
                parent.removeView(welfareWidget)
            }
            return
        }

        activity.isWelfareWidgetLoading = false
        if (
            VideoListVM.shouldHideWelfare(activity.mViewModel.playModeLiveData.value) ||
            !activity.newerTaskWidgetManager.shouldShow(activity)
        ) {
            // 福利挂件隐藏
            welfareWidget.visibility = View.GONE
        }
        // Drag setup applies only to a DraggableWidget that is still VISIBLE at this point; the
        // as? cast mirrors the is check.
        if (activity.welfarePendantView is DraggableWidget && welfareWidget.visibility == View.VISIBLE) {
            val draggableWidget = activity.welfarePendantView as? DraggableWidget
            if (draggableWidget != null) {
                draggableWidget.setIsDragEnable(false)
                // Dates compare as yyyy-MM-dd strings: a stored guide date from yesterday differs
                // from today, so the icons play and dragging unlocks after 2000 ms on the
                // activity's lifecycle scope; a matching date enables dragging at once.
                val guideDate = AppSettings.instance.welfareGuideDate()
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                val current = sdf.format(Date())
                // 当天未展示过时先播放图标动画
                if (guideDate != current) {
                    activity.mViewBinding.tcIcons.startPlay()
                    TaskManager.schedule(activity.lifecycleScope, 2000L) {
                        draggableWidget.setIsDragEnable(true)
                    }
                } else {
                    draggableWidget.setIsDragEnable(true)
                }
            }
        }
        // Coin widgets are refreshed and their state reset; every other widget type is set VISIBLE
        // here.
        if (activity.welfarePendantView is CoinWidget) {
            activity.refreshWelfarePendant()
            activity.resetWelfareState()
        } else {
            welfareWidget.visibility = View.VISIBLE
        }
        // With showOnLoad, a coin widget whose chapter live data has no value only sets isSharing
        // to true; every other case calls showWelfarePendant with the config.
        if (showOnLoad) {
            if (
                activity.welfarePendantView is CoinWidget &&
                activity.mViewModel.getChapterLiveData().value == null
            ) {
                activity.isSharing = true
            } else {
                activity.showWelfarePendant(config)
            }
        }
    }

    /**
     * Tracking needs a config, but the pendant handling further down runs whenever the name is
     * "挂件", with or without a config.
     */
    override fun onWidgetClick(view: View, name: String, config: WelfarePendantConfigVo?) {
        if (config != null) {
            DzTrackEvents.instance.operationClick().apply {
                // A null id becomes an empty string, while the other optional numbers pass on as
                // null.
                setOperationId(config.id?.toString().orEmpty())
                setOperationPosition(config.operationPosition?.toString())
                setOperationName(config.name)
                // Source type and page source are filled only for the welfare center widget.
                if (activity.welfarePendantView is WelfareCenterWidget) {
                    setSourceType("福利中心挂件")
                    setPageSource("播放页")
                }
                setOperationType(config.operationType?.toString())
                setUserTactics(config.userTacticsVo as? UserTacticsVo)
                bookId(config.bookId)
                bookName(config.bookName)
                setPositionName(name)

                if (activity.welfarePendantView is CoinWidget) {
                    // The chapter live-data value picks the button content: 1 no reward, 2 reward,
                    // 3 complete; any other value, null included, leaves it unset.
                    val currentPlayMode = activity.mViewModel.getChapterLiveData().value
                    if (currentPlayMode == 1) {
                        setButtonContent("coins_noreward")
                    } else if (currentPlayMode == 2) {
                        setButtonContent("coins_reward")
                    } else if (currentPlayMode == 3) {
                        setButtonContent("coins_complete")
                    }
                }
                send()
            }
        }
        if (name == "挂件") {
            LogUtil.logDebug("挂件点击", "挂件点击 viewName=${name} watchTaskShowPositionPending=${activity.isActive} welfareShowPosition=${BBaseMC.welfareShowPosition}")
            // Only a non-empty welfareShowPosition marks the watch-task position as pending;
            // isActive is cleared in either case.
            if (BBaseMC.welfareShowPosition.isNotEmpty()) {
                BBaseMC.watchTaskShowPositionPending = true
            }
            activity.isActive = false

        }
    }

    /**
     * Playback pauses for the drag with a reason string and resumes at drag end; the activity's
     * helpers handle the close view.
     */
    override fun onDragStart(active: View, isDragging: Boolean) {
        activity.setPlayingState(false, "挂件开始拖动")
        activity.hideWelfareCloseIfNoPendant(active, isDragging)
    }

    override fun onDragEnd(active: View, isDragging: Boolean) {
        activity.setPlayingState(true, "挂件结束拖动")
        activity.hideWelfareCloseView(active, isDragging)
    }

    /**
     * With the reference cleared, later type checks on welfarePendantView, such as those in
     * onWidgetClick, all fail.
     */
    override fun onClose(view: View) {
        activity.welfarePendantView = null
    }

    override fun onCloseVisibilityChanged(view: View, visible: Boolean) {
        activity.updateWelfareCloseButton(view, visible)
    }

    /**
     * The proxy's handler returns Unit for every call, so a load failure changes nothing here and
     * isWelfareWidgetLoading is not reset.
     */
    override fun onLoadFailed(s: String?) {
        listener.onLoadFailed(s)
    }
}
