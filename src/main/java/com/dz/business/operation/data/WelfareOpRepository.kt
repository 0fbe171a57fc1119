/*
 * Keeps shared in-memory state and day-scoped counters stored in AppSettings for two features: an
 * immersive operation config whose actions are inserted into a list, and a retain popup for H5
 * pages. tryLoadRecommendOperation fetches the config, gated by date stamps and a process-level
 * flag. findAction hands actions to the list, markOpActionShown counts exposures against maxShow,
 * and finishTask and disableFetchConfig drop actions, reporting removed items to the registered
 * OperationListener. The code moves each action's showStatus to 1 when handed out, 2 when counted
 * and 3 when dropped, and also checks for 0. For the popup, setUrgeSurpriseVo stores limits,
 * needShowRetain checks them against the stored count and last show time, and
 * startRetainDialogTimer schedules a delayed check that stopRetainDialogTimer cancels.
 */
package com.dz.business.operation.data

import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.ActionVo
import com.dz.business.base.data.bean.ImmersiveConfig
import com.dz.business.base.data.bean.UrgeSurpriseVo
import com.dz.business.base.interfaces.OperationListener
import com.dz.business.base.ui.component.BaseComp
import com.dz.business.operation.network.OperationNetwork
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.DateUtils
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onResponse
import kotlinx.coroutines.Job
import unnamed.CoroutineUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 福利运营位数据仓库
 */
object WelfareOpRepository {
    /**
     * Returns the object itself, so callers can use instance or the object name interchangeably.
     */
    val instance: WelfareOpRepository get() = this
    private var operationListener: OperationListener? = null
    private var immersiveConfig: ImmersiveConfig? = null // 沉浸式插屏
    /**
     * Only stored and returned through setPendingAction and getPendingAction.
     */
    private var pendingAction: String? = null
    private var urgeSurpriseVo: UrgeSurpriseVo? = null
    /**
     * Day key compared with the stored fetch and exposure dates; every same-day check in the
     * config flow is an equality test on these strings.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
    /**
     * Handle of the pending stay-time check; it is cancelled before being replaced, so at most one
     * of these timers is pending.
     */
    private var retainTimerJob: Job? = null
    /**
     * Process-level guard against a second fetch; unlike opAllowFetchConfig it is not persisted,
     * so a new process starts with it true.
     */
    private var allowFetchConfig = true

    /**
     * Drops the config and popup data and returns every persisted counter, date and flag to its
     * start value, so the next tryLoadRecommendOperation fetches again.
     */
    fun reset() {
        immersiveConfig = null
        setUrgeSurpriseVo(null)
        val kv = AppSettings.instance
        kv.setRetainShowCount(0)
        kv.setRetainShowTime(0)
        kv.opAllowFetchConfig = true
        kv.setOpFetchDate("")
        kv.recommendOpShowDate = ""
        kv.recommendOpShowNum = 0
        allowFetchConfig = true
        // Cancelling keeps a pending stay-time check from firing after the reset.
        retainTimerJob?.cancel()
        retainTimerJob = null
    }

    // 禁止今日再获取配置
    fun disableFetchConfig() {
        // If an exposure was already counted today, the call does nothing and today's config stays
        // usable. Otherwise the fetch date is set to today with fetching disallowed, which
        // tryLoadRecommendOperation keeps until the date changes.
        val currentDate = dateFormat.format(Date())
        val kv = AppSettings.instance
        if (kv.recommendOpShowDate == currentDate) {
            LogUtil.self("WelfareOpRepository", "disableFetchConfig  今日已曝光过运营位，不能禁用获取配置")
            return
        }
        kv.setOpFetchDate(currentDate)
        kv.opAllowFetchConfig = false
        LogUtil.self("WelfareOpRepository", "disableFetchConfig  今日没有曝光过运营位，禁止今日获取配置，同时删除所有已获取到的配置")
        try {
            // Status 3 makes findAction skip these actions; the listener then gets a new list
            // holding the same action objects.
            immersiveConfig?.actionList?.forEach {
                // 所有已加入列表的内容删掉
                it.showStatus = 3
            }
            // 通知移除列表数据
            immersiveConfig?.actionList?.let {
                operationListener?.onActionListChanged(it.toMutableList())
            }
        } catch (e: Exception) {
            // The exception is only printed; the persisted flags set above stay in place.
            e.printStackTrace()
        }
    }

    /**
     * 尝试加载插屏配置信息
     */
    fun tryLoadRecommendOperation() {
        val kv = AppSettings.instance
        LogUtil.self(
            "WelfareOpRepository",
            "tryLoadRecommendOperation  BBaseKV.opAllowFetchConfig==${kv.opAllowFetchConfig}  allowFetchConfig==$allowFetchConfig"
        )
        // 切换日期
        val currentDate = dateFormat.format(Date())
        // A stored fetch date other than today means a new day, or the empty date left by reset,
        // so permission and exposure counters start over. The in-memory allowFetchConfig is not
        // changed here; resetAllowFetchConfig does that.
        if (kv.getOpFetchDate() != currentDate) {
            kv.opAllowFetchConfig = true
            kv.setOpFetchDate("")
            kv.recommendOpShowDate = ""
            kv.recommendOpShowNum = 0
        }
        if (kv.opAllowFetchConfig && allowFetchConfig) {
            // Both flags are set before the request, so repeated calls while it is in flight don't
            // fetch again. A failed request sets allowFetchConfig true again, so the next call
            // can fetch.
            kv.setOpFetchDate(currentDate)
            allowFetchConfig = false
            OperationNetwork.instance.loadRecommendOperation().prepare().onResponse { data ->
                LogUtil.self("WelfareOpRepository", "tryLoadRecommendOperation  onResponse ==${data.data}")
                // The config is stored only for a successful response with a non-empty action
                // list; otherwise nothing is stored and the listener is not told.
                if (data.isSuccess) {
                    val model = data.data
                    model?.immersiveConfig?.let { config ->
                        config.showList = arrayListOf()
                        if (config.actionList.isNullOrEmpty())return@onResponse
                        // 处理插入位置
                        var pos = 0
                        // Entries are gaps summed into positions: intervals 3, 5, 4 give positions
                        // 3, 8, 12. Negative running sums are skipped, so -2, 5 gives only 3.
                        config.showInterval?.forEachIndexed { index, s ->
                            pos += s.toInt()
                            if (pos >= 0) {
                                LogUtil.self("WelfareOpRepository", "添加插入位置数据:$pos")
                                config.showList.add(pos)
                            }
                        }
                        // The listener is told after the config is stored, so it can read it back
                        // through getImmersiveConfig.
                        setImmersiveConfig(config)
                        getOperationListener()?.onSuccess()
                    }
                }
            }.onError { allowFetchConfig = true }.runAsync()
        } else {
            // Reached when the date changed but allowFetchConfig is still false; the reset above
            // blanked the stored date, so the previous day's actions are retired.
            if (immersiveConfig != null && kv.getOpFetchDate() != currentDate) {
                val changeList = arrayListOf<ActionVo>()
                // Status 1 actions are already in the list and must be removed, so they go to the
                // listener; status 0 ones are only marked 3; status 2 ones are left alone.
                immersiveConfig?.actionList?.forEach {
                    if (it.showStatus == 1) {
                        it.showStatus = 3
                        LogUtil.self(
                            "WelfareOpRepository", "日期发生变更  运营位已加入列表，更新为不需要显示，同时通知列表刷新"
                        )
                        changeList.add(it)
                    } else if (it.showStatus == 0) {
                        LogUtil.self("WelfareOpRepository", "日期发生变更  运营位未加入列表，更新为不需要显示")
                        it.showStatus = 3 // 今天已经过了，不需要加入列表了
                    }
                }
                if (changeList.isNotEmpty()) {
                    // 通知移除列表数据
                    operationListener?.onActionListChanged(changeList)
                }
            }
        }
    }

    /**
     * 根据规则查找合适的运营位数据
     */
    fun findAction(
        data: ActionVo?, index: Int, actionList: List<ActionVo>?
    ): ActionVo? {
        // Returns the first action at or after index whose status is not 3, marking it 1, or null
        // once today's count reaches maxShow. With no config maxShow falls back to 0, so any
        // exposure counted today blocks all actions.
        try {
            val currentDate = dateFormat.format(Date())
            val kv = AppSettings.instance
            if (kv.recommendOpShowDate == currentDate && kv.recommendOpShowNum >= (immersiveConfig?.maxShow
                    ?: 0)
            ) {
                LogUtil.self("WelfareOpRepository", "findAction  今日曝光已达上限，返回null")
                return null
            }
            // 寻找未展示的其中一个
            if (data == null) {
                // An index past the end or a null list gives a null action, whose status is not 3,
                // so null is returned without marking anything.
                val action = actionList?.getOrNull(index)
                return if (action?.showStatus == 3) {
                    val actionIndex = index + 1
                    if (actionIndex >= actionList!!.size) {
                        LogUtil.self("WelfareOpRepository", "findAction  查找下一个，index越界，返回空  actionIndex==$actionIndex")
                        return null
                    }
                    LogUtil.self("WelfareOpRepository", "findAction  查找下一个，actionIndex==$actionIndex")
                    findAction(null, actionIndex, actionList)
                } else {
                    LogUtil.self(
                        "WelfareOpRepository",
                        "findAction   找到可以展示的运营位，返回action  actionIndex==$index  action=${action?.action}"
                    )
                    // Any status other than 3, including 2, is overwritten with 1 here.
                    action?.showStatus = 1 // 找到后开始正式显示
                    action
                }
            }
            // Resumes after data's position; if data is not in the list, indexOf gives -1 and the
            // search starts at 0.
            val actionIndex = (actionList?.indexOf(data) ?: index) + 1
            LogUtil.self("WelfareOpRepository", "findAction  查找data后的下一个  actionIndex==$actionIndex")
            return findAction(null, actionIndex, actionList)
        } catch (e: Exception) {
            // Any exception is treated as no action found.
            e.printStackTrace()
            LogUtil.self(
                "WelfareOpRepository",
                "findAction  未找到合适的action，返回null  index==$index, actionList size==${actionList?.size}   data==${data == null}"
            )
            return null
        }
    }

    /**
     * Reads the page name the web component stored as temp data and maps it to a numeric page
     * type; a missing or unknown name gives null, which needShowRetain treats as do not show.
     */
    fun getH5PageType(webviewComp: BaseComp?): Int? {
        val h5PageType = webviewComp?.getTempData("web_h5_page_name") as String?
        LogUtil.self("WelfareOpRepository", "getH5PageType=$h5PageType")
        return when (h5PageType) {
            "welfare" -> 2
            "withdraw" -> 3
            "reservation" -> 4
            "lottery" -> 5
            "meal_subsidy" -> 6
            else -> null
        }
    }

    fun getImmersiveConfig(): ImmersiveConfig? {
        return immersiveConfig
    }

    fun getOperationListener(): OperationListener? {
        return operationListener
    }

    fun getUrgeSurpriseVo(): UrgeSurpriseVo? {
        return urgeSurpriseVo
    }

    fun getPendingAction(): String? {
        return pendingAction
    }

    /**
     * 标记运营位已展示
     */
    fun markOpActionShown(data: ActionVo?) {
        // Status 2 is skipped so a repeated callback is not counted twice. Matching is by action
        // string, so the entry in the stored config is updated even if data is a different object.
        if (data == null || data.showStatus == 2) return
        // 获取列表运营位配置信息
        val opActionList = immersiveConfig?.actionList ?: return
        val opAction = opActionList.firstOrNull { it.action == data.action } ?: return
        opAction.showStatus = 2
        val currentDate = dateFormat.format(Date())
        val kv = AppSettings.instance
        // The count belongs to recommendOpShowDate; the first exposure on a new day restarts it at
        // 1.
        if (kv.recommendOpShowDate == currentDate) {
            kv.recommendOpShowNum = kv.recommendOpShowNum + 1
        } else {
            kv.recommendOpShowNum = 1
            kv.recommendOpShowDate = currentDate
        }
        // With maxShow 2, the second exposure reaches this. Every action not yet counted is
        // retired: status 0 is marked 3, and status 1 is marked 3 and sent to the listener, even
        // when that list is empty.
        if (kv.recommendOpShowNum >= (immersiveConfig?.maxShow ?: 0)) {
            LogUtil.self(
                "WelfareOpRepository",
                "markOpActionShown  运营位当天曝光次数已达上限，BBaseKV.recommendOpShowNum==${kv.recommendOpShowNum} immersiveConfig?.maxShow==${immersiveConfig?.maxShow}"
            )
            // 达到上限后，开始刷新列表
            val findAll = arrayListOf<ActionVo>()
            opActionList.forEach {
                if (it.showStatus == 0) {
                    LogUtil.self(
                        "WelfareOpRepository",
                        "markOpActionShown  运营位当天曝光次数已达上限, 未加入列表，更新为不需要显示 ==${it.action}"
                    )
                    it.showStatus = 3
                } else if (it.showStatus == 1) {
                    it.showStatus = 3
                    LogUtil.self(
                        "WelfareOpRepository", "markOpActionShown  运营位当天曝光次数已达上限，添加需要移除的item ==${it.action}"
                    )
                    findAll.add(it)
                }
            }
            operationListener?.onActionListChanged(findAll) // 通知需要刷新的列表
        }
    }

    /**
     * 标记弹出留存弹窗
     */
    fun markRetainShown() {
        LogUtil.self(
            "WelfareOpRepository", "markRetainShown  弹出挽留弹窗，移除已弹出任务 "
        )
        val kv = AppSettings.instance
        // Stores the time and count that needShowRetain checks; setUrgeSurpriseVo zeroes both when
        // the stored time is on another day.
        kv.setRetainShowTime(System.currentTimeMillis())
        kv.setRetainShowCount(kv.getRetainShowCount() + 1)
    }

    /**
     * 是否需要显示弹窗
     */
    fun needShowRetain(webviewComp: BaseComp?): Boolean {
        try {
            LogUtil.self("WelfareOpRepository", "needShowRetain, 配置=${urgeSurpriseVo?.surpriseLimitVo}")
            // Missing limit values default to 0; a zero interval or a popNum of 0 or less means no
            // popup.
            val interval = urgeSurpriseVo?.surpriseLimitVo?.interval ?: 0 // 弹窗间隔时间 单位：秒
            val maxShowNum = urgeSurpriseVo?.surpriseLimitVo?.preNum ?: 0
            val popNum = urgeSurpriseVo?.surpriseLimitVo?.popNum ?: 0

            // 从urgeSurpriseVo中获取数据
            if (urgeSurpriseVo == null || urgeSurpriseVo?.surpriseLimitVo == null || interval == 0 || popNum <= 0) {
                LogUtil.self("WelfareOpRepository", "needShowRetain  未获取到挽留弹窗配置，返回不显示")
                return false
            }
            val h5PageType = getH5PageType(webviewComp)
            val kv = AppSettings.instance
            LogUtil.self(
                "WelfareOpRepository",
                "needShowRetain  本地记录：今日显示次数=${kv.getRetainShowCount()},上次显示时间=${kv.getRetainShowTime()},当前h5页面=$h5PageType"
            )
            // popNum caps the stored show count; preNum is compared with popNum too, so a preNum
            // of at least popNum blocks the popup.
            if (maxShowNum >= popNum || kv.getRetainShowCount() >= popNum) {
                LogUtil.self("WelfareOpRepository", "needShowRetain  弹窗总次数已达上限，返回不显示")
                return false
            }
            // interval is in seconds: with interval 60 and a show at time T ms, the next allowed
            // show is T + 60000. A stored time of 0 means no show yet and skips this check.
            val nextMinShowTime = kv.getRetainShowTime() + interval * 1000
            if (kv.getRetainShowTime() != 0L && nextMinShowTime > System.currentTimeMillis()) {
                LogUtil.self(
                    "WelfareOpRepository",
                    "needShowRetain  两次弹窗显示时间未达到间隔时间，返回不显示,nextMinShowTime=$nextMinShowTime"
                )
                return false
            }
            if (h5PageType == null) {
                LogUtil.self("WelfareOpRepository", "needShowRetain  当前页面类型为空，返回不显示,h5PageType=$h5PageType")
                return false
            }
            // The stay timer sets this flag to true. Only when it is false must the page type
            // appear in scene; true or unset skips that check, and a missing scene list also
            // passes.
            val isPageStay = webviewComp?.getTempData("web_is_page_stay") as Boolean?
            if (isPageStay == false && urgeSurpriseVo?.surpriseLimitVo?.scene?.indexOf(h5PageType) == -1) {
                LogUtil.self("WelfareOpRepository", "needShowRetain  不在目标页面，返回不显示")
                return false
            }
            LogUtil.self("WelfareOpRepository", "needShowRetain  需要显示挽留弹窗")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.error("WelfareOpRepository", "needShowRetain  异常e=${e.message}，返回不显示")
            return false
        }
    }

    /**
     * 完成任务通知
     */
    fun finishTask(action: String) {
        // Status 0 is dropped silently, status 1 is dropped and sent to the listener for removal,
        // and status 2 or 3 stays as it is.
        LogUtil.self("WelfareOpRepository", "finishTask  action==$action")
        // 获取列表运营位配置信息
        val opActionList = immersiveConfig?.actionList ?: return
        val opAction = opActionList.firstOrNull { it.action == action } ?: return
        when (opAction.showStatus) {
            0 -> {
                opAction.showStatus = 3
                LogUtil.self(
                    "WelfareOpRepository", "finishTask  运营位未加入列表，更新为不需要显示"
                )
            }

            1 -> {
                LogUtil.self(
                    "WelfareOpRepository", "finishTask  运营位已加入列表，更新为不需要显示,通知列表刷新"
                )
                opAction.showStatus = 3
                operationListener?.onActionListChanged(mutableListOf(opAction))
            }
        }
    }

    /**
     * 重置是否允许获取配置，会跨天的
     */
    fun resetAllowFetchConfig() {
        // Lifts the in-memory guard only when a config is loaded and the stored fetch date is not
        // today, so the next tryLoadRecommendOperation can fetch on a new day.
        if (immersiveConfig == null) return
        // 切换日期
        val currentDate = dateFormat.format(Date())
        val kv = AppSettings.instance
        if (kv.getOpFetchDate() != currentDate) {
            allowFetchConfig = true
        }
    }

    fun setImmersiveConfig(immersiveConfig: ImmersiveConfig?) {
        this.immersiveConfig = immersiveConfig
    }

    fun setOperationListener(operationListener: OperationListener?) {
        this.operationListener = operationListener
    }

    fun setUrgeSurpriseVo(urgeSurpriseVo: UrgeSurpriseVo?) {
        LogUtil.self("WelfareOpRepository", "set retainPopupData  value==$urgeSurpriseVo")
        val kv = AppSettings.instance
        LogUtil.self("WelfareOpRepository", "set retainPopupData  上次显示的时间=${kv.getRetainShowTime()}")
        val currentTime = System.currentTimeMillis()
        // If the last popup was on another day, count and time restart at 0 before the new limits
        // are stored.
        if (!DateUtils.isSameDay(kv.getRetainShowTime(), currentTime)) {
            LogUtil.self("WelfareOpRepository", "set retainPopupData 不是同一天，清空显示缓存")
            kv.setRetainShowCount(0)
            kv.setRetainShowTime(0)
        }
        this.urgeSurpriseVo = urgeSurpriseVo
    }

    fun setPendingAction(pendingAction: String?) {
        this.pendingAction = pendingAction
    }

    fun startRetainDialogTimer(
        showRetainDialog: () -> Unit, webviewComp: BaseComp
    ) {
        LogUtil.self("WelfareOpRepository", "页面可见，开始停留时长计时")
        // 如果没有配置停留时长，不需要计时
        val stayTime =
            urgeSurpriseVo?.surpriseLimitVo?.stayTime ?: 0 // 停留时长，单位：秒
        // stayTime is in seconds; 0 or a missing value means no timer.
        if (stayTime <= 0) {
            LogUtil.self("WelfareOpRepository", "startRetainDialogTimer 页面停留时间未配置")
            return
        }
        val h5PageType = getH5PageType(webviewComp)
        // Only page type 2, the welfare page name, starts a timer.
        if (h5PageType != 2) { // 非福利页不显示停留时长弹窗
            LogUtil.self("WelfareOpRepository", "startRetainDialogTimer 非福利页不显示停留时长弹窗")
            return
        }
        // 在目标页面，判断是否需要弹窗
        if (urgeSurpriseVo?.surpriseLimitVo?.scene?.indexOf(1) == -1) {// 没有停留时长弹窗
            LogUtil.self("WelfareOpRepository", "startRetainDialogTimer 未配置停留时长出弹窗")
            return
        }
        val delayMills = stayTime * 1000L
        // Cancels any earlier timer so repeated page-visible calls do not stack checks.
        retainTimerJob?.cancel()
        retainTimerJob = TaskManager.run(CoroutineUtils.ioCoroutineScope(), delayMills) {
            LogUtil.info("WelfareOpRepository", "${delayMills}s超时计时器达到时间，可以显示弹窗了")
            // Setting the stay flag first lets needShowRetain skip its scene check for this call.
            webviewComp.putTempData("web_is_page_stay", true)
            if (!needShowRetain(webviewComp)) { // 不满足弹窗展示条件
                LogUtil.self("WelfareOpRepository", "startRetainDialogTimer 不满足弹窗展示条件")
                return@run
            }
            showRetainDialog.invoke()
        }
    }

    fun stopRetainDialogTimer() {
        LogUtil.self("WelfareOpRepository", "页面不可见，停止停留时长计时")

        // Clearing the handle as well as cancelling matches reset; the next start begins a fresh
        // delay.
        retainTimerJob?.cancel()
        retainTimerJob = null
    }

    fun updateVideoTask(isFinish: Boolean) {
        // Only logs the flag; no state changes.
        LogUtil.self("WelfareOpRepository", "updateVideoTask,hideTask=$isFinish")
    }
}
