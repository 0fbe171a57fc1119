/*
 * Tracks the progress of an ad reward task and reports it to an AdTaskStatusListener. The
 * companion object builds the display and report texts for each RewardTaskAction. initConfig
 * stores the task and the required viewing time and hooks app-wide activity callbacks. A click
 * method then stamps a start time, and onResume turns the elapsed span, minus any time an H5 page
 * spent paused, into accumulated viewing time. Download and install tasks are settled by
 * onDownLoadStatusChanged or by a five-second polling job on a shared single-thread executor, and
 * reSetParam clears all state.
 */
package com.lanvivio.base.util

import android.app.Activity
import android.os.SystemClock
import android.text.TextUtils
import com.lanvivio.base.data.bean.enums.RewardTaskAction
import com.lanvivio.base.listener.ActivityLifecycleCallbackAdapter
import com.lanvivio.base.listener.sky.AdTaskStatusListener
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class RewardActionUtil {

    /**
     * Required viewing time in milliseconds; onResume compares the accumulated time against it and
     * reports the difference as the time still left.
     */
    var viewTimeConfig = 0L

    //是否已触发奖励回调
    private var hasReReward = false

    //H5 浏览进入后台的时间戳
    private var mViewH5InterBackTime = 0L

    //H5 后台时长
    private var mViewH5BackGroundTime = 0L

    //开始计时的起点时间戳
    private var mViewStartTimestampMs = 0L

    //浏览累计时长
    private var mRewardViewAccumulatedTimeMs = 0L
    /**
     * Null until initConfig and again after reSetParam; while null no action check matches, so the
     * click methods only stamp a time.
     */
    private var mTaskAction: RewardTaskAction? = null

    private var mTaskStatusListener: AdTaskStatusListener? = null
    private var executors: ScheduledExecutorService? = null

    /**
     * Written by the lifecycle callbacks; in this class it is only read for logging.
     */
    private var isForeGround = false

    // 激励task用的Activity生命周期的监听
    private var mActivityLifecycleCallbacks: ActivityLifecycleCallbackAdapter? = null


    /**
     * Zeroes every timing field but leaves hasReReward as it is, so a task already rewarded stays
     * rewarded until reSetParam runs. The callback object is built once and kept in
     * mActivityLifecycleCallbacks until reSetParam clears it.
     */
    fun initConfig(
        taskAction: RewardTaskAction?,
        viewConfig: Long,
        listener: AdTaskStatusListener?
    ) {
        UpLoadLog.i(
            "SkyLoader_Task",
            "RewardActionUtil initConfig taskAction = $taskAction,viewConfig = $viewConfig"
        )
        mTaskAction = taskAction
        viewTimeConfig = viewConfig
        mViewH5InterBackTime = 0L
        mViewH5BackGroundTime = 0L
        mViewStartTimestampMs = 0L
        mRewardViewAccumulatedTimeMs = 0L
        mTaskStatusListener = listener

        if (mActivityLifecycleCallbacks == null) {
            mActivityLifecycleCallbacks =
                object : ActivityLifecycleCallbackAdapter() {
                    override fun onActivityResumed(activity: Activity) {
                        isForeGround = true
                        // Only counts while a click has started timing and a pause time was
                        // recorded. The span adds to the earlier ones until onResume takes them out.
                        if (mTaskAction == RewardTaskAction.VIEW_H5
                            && mViewStartTimestampMs > 0L
                            && mViewH5InterBackTime != 0L
                        ) {

                            // Example: a click at 1000, a pause at 3000 and a resume at 8000
                            // (elapsedRealtime ms) add 5000 here; clearing the pause stamp stops
                            // the same span from being added twice.
                            mViewH5BackGroundTime +=
                                SystemClock.elapsedRealtime() - mViewH5InterBackTime
                            mViewH5InterBackTime = 0L
                        }
                    }

                    override fun onActivityPaused(activity: Activity) {
                        isForeGround = false
                        if (mTaskAction == RewardTaskAction.VIEW_H5
                            && mViewStartTimestampMs > 0L
                        ) {
                            // Keeps the first pause stamp if several activities pause before a
                            // resume, so the background span starts at the earliest pause.
                            if (mViewH5InterBackTime == 0L) {
                                mViewH5InterBackTime = SystemClock.elapsedRealtime()
                            }
                        }

                    }

                }
        }
        // Registered on the application, so every activity of the app, not only the ad page, moves
        // the foreground and background stamps.
        ApplicationHolder.get().registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks!!)
    }

    /**
     * Settles DOWNLOAD or INSTALL tasks from outside status reports. Any other action, or a flag
     * that does not match the action (such as hasInstall for a DOWNLOAD task), does nothing.
     */
    fun onDownLoadStatusChanged(hasDownLoad: Boolean, hasInstall: Boolean) {
        UpLoadLog.i(
            "SkyLoader_Task",
            "RewardActionUtil onDownLoadStatusChanged hasReward = $hasReReward " +
                    ",hasDownLoad = $hasDownLoad ,hasInstall = $hasInstall"
        )
        // Once a reward has been reported, later status changes are ignored, so the listener hears
        // of completion only once.
        if (hasReReward) {
            return
        }
        val awardTaskAction = mTaskAction
        if (awardTaskAction == RewardTaskAction.DOWNLOAD) {
            if (hasDownLoad) {
                hasReReward = true
                mTaskStatusListener?.onDownloadCompleted()
                return
            }
        }
        if (awardTaskAction == RewardTaskAction.INSTALL) {
            if (hasInstall) {
                hasReReward = true
                mTaskStatusListener?.onInstallCompleted()
                return
            }
        }

    }

    /**
     * Closes an open viewing span. It does nothing unless a click method stamped a start time and
     * the task passes RewardTaskAction.isViewTask.
     */
    fun onResume() {

        // The work runs 50 ms later on the executor's thread, not on the caller's thread.
        startJob({
            UpLoadLog.i(
                "SkyLoader_Task", "RewardActionUtil onResume " +
                        "hasReward = $hasReReward ,mTaskAction = ${mTaskAction.toString()} ,isForeGround = $isForeGround"
            )
            if (!hasReReward
                && mViewStartTimestampMs > 0L
                && RewardTaskAction.isViewTask(mTaskAction)
            ) {

                // Continuing the example above, an onResume reading 20000 adds 19000, then
                // subtracts the 5000 of background time, leaving 14000 of viewing.
                mRewardViewAccumulatedTimeMs += (SystemClock.elapsedRealtime() - mViewStartTimestampMs)
                if (mTaskAction == RewardTaskAction.VIEW_H5
                    && mViewH5BackGroundTime > 0L
                ) {
                    mRewardViewAccumulatedTimeMs -= mViewH5BackGroundTime
                    mViewH5BackGroundTime = 0L
                    mViewH5InterBackTime = 0L
                }

                // Zeroing the start stops a second onResume from counting the same span, and stops
                // the lifecycle callbacks from tracking background time until the next click.
                mViewStartTimestampMs = 0L

                UpLoadLog.i(
                    "SkyLoader_Task",
                    "mRewardViewAccumulatedTimeMs $mRewardViewAccumulatedTimeMs,viewTimeConfig = $viewTimeConfig" +
                            " ,mBackGroundTime = $mViewH5BackGroundTime"
                )
                // With viewTimeConfig 15000 and 14000 accumulated, no reward fires and
                // onViewedTimeChange receives 1000. At or past the threshold the value passed is
                // zero or negative.
                if (mRewardViewAccumulatedTimeMs >= viewTimeConfig) {
                    hasReReward = true
                    mTaskStatusListener?.canGetReward(false)
                }
                mTaskStatusListener?.onViewedTimeChange(viewTimeConfig - mRewardViewAccumulatedTimeMs)
            }

        }, 50)
    }

    /**
     * Stamps the view start. For a DOWNLOAD task not yet rewarded whose behaviour switch is off,
     * it polls every five seconds, first after five, whether appPackageName is installed, and
     * reports install completion once. That path needs a listener set by initConfig, since the !!
     * throws on null.
     */
    fun clickTimeAndCheck(
        appPackageName: String
    ) {
        UpLoadLog.i(
            "SkyLoader_Task",
            "RewardActionUtil clickTimeAndCheck $appPackageName, hasReReward = $hasReReward, " +
                    "isBehaviorRewardSwitchOn = ${mTaskStatusListener?.isBehaviorRewardSwitchOn()}"
        )
        mViewStartTimestampMs = SystemClock.elapsedRealtime()
        if (!hasReReward && mTaskAction == RewardTaskAction.DOWNLOAD && !mTaskStatusListener?.isBehaviorRewardSwitchOn()!!) {
            startScheduledJob(
                {
                    if (!hasReReward) {
                        val isAppInstalled =
                            AppUtil.isAppInstalled(ApplicationHolder.get(), appPackageName)
                        UpLoadLog.i(
                            "SkyLoader_Task",
                            "RewardActionUtil clickTimeAndCheck isAppInstalled = $isAppInstalled"
                        )
                        if (isAppInstalled) {
                            hasReReward = true
                            mTaskStatusListener?.onInstallCompleted()
                        }
                    } else {
                        // After the reward, the next poll shuts the shared executor down and drops
                        // it, so a later startJob or startScheduledJob builds a fresh one.
                        executors?.shutdown()
                        executors = null
                    }

                },
                5
            )
        }
    }

    /**
     * Only stamps the start of a viewing span for onResume to close; no polling starts.
     */
    fun clickTime() {
        UpLoadLog.i(
            "SkyLoader_Task",
            "RewardActionUtil clickTime mTaskAction = $mTaskAction"
        )
        mViewStartTimestampMs = SystemClock.elapsedRealtime()
    }

    /**
     * Like clickTimeAndCheck, but asks the listener whether a reward was already granted instead
     * of using hasReReward. For a DOWNLOAD task with the switch off, it polls every five seconds
     * and calls canGetReward(true) on each run until hasRewarded turns true. A listener must be
     * set, as the !! calls throw on null.
     */
    fun clickAndQuery() {
        UpLoadLog.i(
            "SkyLoader_Task",
            "RewardActionUtil clickAndQuery hasRewarded = ${mTaskStatusListener?.hasRewarded()}," +
                    "isBehaviorRewardSwitchOn =  ${mTaskStatusListener?.isBehaviorRewardSwitchOn()}"
        )
        mViewStartTimestampMs = SystemClock.elapsedRealtime()

        if (!mTaskStatusListener?.hasRewarded()!!) {
            if (mTaskAction == RewardTaskAction.DOWNLOAD && !mTaskStatusListener?.isBehaviorRewardSwitchOn()!!) {
                startScheduledJob(
                    {
                        if (!mTaskStatusListener?.hasRewarded()!!) {
                            UpLoadLog.i(
                                "SkyLoader_Task",
                                "clickAndQuery  canGetReward"
                            )
                            mTaskStatusListener?.canGetReward(true)
                        } else {
                            UpLoadLog.i(
                                "SkyLoader_Task",
                                "clickAndQuery hasCallBack"
                            )
                            executors?.shutdown()
                            executors = null
                        }
                    },
                    5
                )
            }
        }
    }

    /**
     * Returns the object to its initial state so it can serve a new task through initConfig. This
     * is the only place where hasReReward is cleared and the lifecycle callbacks are removed.
     */
    fun reSetParam() {
        UpLoadLog.i("SkyLoader_Task", "RewardActionUtil reSetParam")
        hasReReward = false
        mTaskAction = null
        viewTimeConfig = 0L
        mViewH5InterBackTime = 0L
        mViewH5BackGroundTime = 0L
        mViewStartTimestampMs = 0L
        mRewardViewAccumulatedTimeMs = 0L
        mTaskStatusListener = null
        // shutdown stops the periodic polling jobs from running again.
        executors?.shutdown()
        executors = null
        if (mActivityLifecycleCallbacks != null) {
            ApplicationHolder.get()
                .unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks!!)
            mActivityLifecycleCallbacks = null
        }
    }

    /**
     * Runs a one-shot job after delayMs milliseconds on the executor shared with
     * startScheduledJob, creating that executor lazily when none exists.
     */
    fun startJob(job: () -> Unit, delayMs: Long) {
        if (executors == null) {
            executors = Executors.newSingleThreadScheduledExecutor()
        }
        executors?.schedule({ job() }, delayMs, TimeUnit.MILLISECONDS)
    }

    /**
     * Unlike startJob, delayMs is read here as seconds and used as both the initial delay and the
     * gap between runs. A value of 5 runs the job at 5 s, then again 5 s after each run ends.
     */
    fun startScheduledJob(job: () -> Unit, delayMs: Long) {
        if (executors == null) {
            executors = Executors.newSingleThreadScheduledExecutor()
        }
        // 以秒为单位周期执行
        executors?.scheduleWithFixedDelay({ job() }, delayMs, delayMs, TimeUnit.SECONDS)

    }

    companion object {

        /**
         * 10000 ms, that is ten seconds.
         */
        const val MIN_REWARD_VIEW_DURATION_MS = 10000L

        /**
         * Builds the task title from the action and the app name through String.format. A null or
         * unlisted action falls to the generic text.
         */
        fun getTaskRewardTitle(appName: String, taskAction: RewardTaskAction?): String {
            return when (taskAction) {
                RewardTaskAction.DOWNLOAD -> String.format("下载%s", appName)
                RewardTaskAction.INSTALL -> String.format("安装%s", appName)
                RewardTaskAction.VIEW -> String.format("浏览%s", appName)
                RewardTaskAction.VIEW_H5 -> {
                    // 格式化结果未被使用，仍返回默认文案
                    if (!TextUtils.isEmpty(appName) && appName != "应用") {
                        String.format(
                            "浏览%s",
                            appName
                        )
                    }
                    "做任务得奖励"
                }

                RewardTaskAction.DOWNLOAD_VIEW -> String.format("下载并浏览%s", appName)
                RewardTaskAction.PLAY_SMALL_GAME -> "试玩小游戏"
                RewardTaskAction.VIEW_SHORT_VIDEO -> "观看短剧"
                RewardTaskAction.VIEW_LIVE -> "观看直播"
                RewardTaskAction.VIEW_GOODS -> String.format("浏览%s", appName)
                else -> "做任务得奖励"
            }
        }

        /**
         * Builds a longer prompt that includes the viewing seconds and wraps it between a fixed
         * leading word and the suffix. For example, VIEW with seconds 30, appName "Game" and the
         * default suffix gives "再浏览30秒Game最高可获得".
         */
        fun getTaskRewardTitle50502(
            appName: String,
            taskAction: RewardTaskAction?,
            seconds: Int,
            suffix: String = "最高可获得"
        ): String {
            var name: String = appName
            // Names longer than six characters are replaced by the generic app word, so a
            // seven-character name never appears in the text.
            if (appName.length > 6) {
                name = "应用"
            }
            val content = when (taskAction) {
                RewardTaskAction.DOWNLOAD -> String.format("下载%s", name)
                RewardTaskAction.INSTALL -> String.format("安装%s", name)
                RewardTaskAction.VIEW, RewardTaskAction.VIEW_SHORT_VIDEO -> String.format(
                    "浏览%s秒%s",
                    seconds,
                    name
                )

                // Empty names and the generic word, including every name replaced above, switch to
                // the web-page wording without a name.
                RewardTaskAction.VIEW_H5 -> if (TextUtils.isEmpty(name) || name == "应用") {
                    String.format("浏览%s秒网页", seconds)
                } else {
                    String.format("浏览%s秒%s", seconds, name)
                }

                RewardTaskAction.DOWNLOAD_VIEW -> String.format("下载并浏览%s秒%s", seconds, name)
                RewardTaskAction.PLAY_SMALL_GAME -> String.format("试玩%s秒小游戏", seconds)
                RewardTaskAction.VIEW_LIVE -> String.format("观看%s秒直播", seconds)
                RewardTaskAction.VIEW_GOODS -> String.format("浏览%s秒商品", seconds)
                else -> "做任务"
            }
            return "再${content}${suffix}"
        }

        /**
         * Subtitle keyed only by action and seconds; VIEW_GOODS alone adds that the goods must be
         * clicked.
         */
        fun getTaskRewardSubTitle(taskAction: RewardTaskAction?, seconds: Int): String {
            return when (taskAction) {
                RewardTaskAction.DOWNLOAD -> "下载APP可获得奖励"
                RewardTaskAction.INSTALL -> "安装APP可获得奖励"
                RewardTaskAction.VIEW, RewardTaskAction.VIEW_H5,
                RewardTaskAction.PLAY_SMALL_GAME,
                RewardTaskAction.VIEW_SHORT_VIDEO,
                RewardTaskAction.VIEW_LIVE -> String.format("浏览%s秒可获得奖励", seconds)

                RewardTaskAction.DOWNLOAD_VIEW -> String.format("下载并浏览%s秒可获得奖励", seconds)
                RewardTaskAction.VIEW_GOODS -> String.format("浏览%s秒并点击商品获得奖励", seconds)
                else -> "做任务得奖励"
            }
        }

        /**
         * Unlike getTaskRewardSubTitle, DOWNLOAD and DOWNLOAD_VIEW share one text offering
         * download or viewing, and VIEW_GOODS uses the plain viewing text.
         */
        fun getBtmRewardSubTitle(taskAction: RewardTaskAction?, seconds: Int): String {
            return when (taskAction) {
                RewardTaskAction.DOWNLOAD, RewardTaskAction.DOWNLOAD_VIEW -> String.format(
                    "下载或浏览%s秒可获得奖励",
                    seconds
                )

                RewardTaskAction.INSTALL -> "安装应用可获得奖励"
                RewardTaskAction.VIEW, RewardTaskAction.VIEW_H5,
                RewardTaskAction.PLAY_SMALL_GAME,
                RewardTaskAction.VIEW_SHORT_VIDEO,
                RewardTaskAction.VIEW_LIVE,
                RewardTaskAction.VIEW_GOODS -> String.format("浏览%s秒可获得奖励", seconds)

                else -> "做任务得奖励"
            }
        }

        /**
         * 获取任务广告的上报文本
         */
        fun getReportText(taskAction: RewardTaskAction): String {

            // taskAction is non-null here; the else branch covers any action not listed.
            return when (taskAction) {
                RewardTaskAction.DOWNLOAD -> "下载行为激励广告"
                RewardTaskAction.INSTALL -> "安装行为激励广告"
                RewardTaskAction.VIEW -> "浏览行为激励广告"
                RewardTaskAction.VIEW_H5 -> "浏览网页行为激励广告"
                RewardTaskAction.DOWNLOAD_VIEW -> "下载并浏览行为激励广告"
                RewardTaskAction.PLAY_SMALL_GAME -> "试玩小游戏行为激励广告"
                RewardTaskAction.VIEW_SHORT_VIDEO -> "观看短剧行为激励广告"
                RewardTaskAction.VIEW_LIVE -> "观看直播行为激励广告"
                RewardTaskAction.VIEW_GOODS -> "浏览商品行为激励广告"
                else -> "行为激励广告"
            }
        }
    }

}
