package com.dz.business.welfare.local

import com.dz.business.base.data.AppSettings
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.welfare.WelfareMSImpl
import com.dz.business.welfare.data.WelfareKV
import com.dz.foundation.base.utils.LogUtil
import java.io.File
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read

object WelfareNativeManager {
    /**
     * Public read-write lock. This object only takes its read lock, around reading the stored
     * download path and checking that the file exists, so both happen as one step against any
     * writer.
     */
    val lock = ReentrantReadWriteLock()

    // 空路径【代表使用本地包资源】
    private val emptyPath = ""

    /**
     * This is computed on every access and has side effects: each read calls setCachedVersion and
     * may log or track an error.
     */
    /**
     * The offline resource path, or the online welfare URL when none is used.
     */
    fun resolveResourcePath(): String = resolveResourcePath ?: WelfareMSImpl.resolveWelfareUrl()

    val resolveResourcePath: String?
        get() {
            // 开发者选项强制资源类型
            val settings = AppSettings.instance
            val forcVal = settings.welfareDebugResType
            // The override applies only when it is zero or more and debug mode is on. A negative
            // value falls through to the normal strategy.
            if (forcVal >= 0 && settings.debugModeEnabled) {
                LogUtil.logInfo("WelfareNativeManager", "开发者强制资源类型=$forcVal（0=在线，1=包内，2=已下载离线）")
                // Override values other than 0, 1 and 2 return null without updating the cached
                // version.
                return when (forcVal) {
                    0 -> {
                        // 使用线上资源
                        WelfareMSImpl.setCachedVersion(-1)
                        null
                    }
                    1 -> {
                        // 使用包内资源
                        WelfareMSImpl.setCachedVersion(packageVersion)
                        emptyPath
                    }
                    // Value 2 uses the stored download path without comparing versions, and falls
                    // back to the package when the file is missing.
                    2 -> {
                        // 使用已下载资源
                        lock.read {
                            val welfareNativePath = kotlin.run {
                                val url = WelfareKV.welfareNativeUrl
                                // A blank stored path and a path whose file no longer exists both
                                // count as not downloaded.
                                if (url.isNotEmpty() && File(url).exists()) url else null
                            }
                            if (welfareNativePath != null) {
                                // 已下载资源
                                WelfareMSImpl.setCachedVersion(downloadVersion)
                                // Returning here leaves the getter directly, and
                                // kotlin.concurrent.read releases the read lock on the way out.
                                return "file://$welfareNativePath"
                            } else {
                                // 降级到包内资源
                                LogUtil.logWarn("WelfareNativeManager", "开发者选择已下载离线资源，但文件不存在，降级到包内资源")
                                WelfareMSImpl.setCachedVersion(packageVersion)
                                return emptyPath
                            }
                        }
                    }
                    else -> null
                }
            }
            // 是否命中缓存策略
            val nativeMatchStrategy = WelfareKV.nativeMatchStrategy
            val welfareNativeSwitch = WelfareKV.welfareNativeSwitch
            val forceOnlineVal = !welfareNativeSwitch
            LogUtil.logInfo(
                "WelfareNativeManager",
                "获取福利页地址。是否命中缓存策略=${nativeMatchStrategy}，强制线上=$forceOnlineVal，包内版本号=${packageVersion}，已下载版本号=${downloadVersion}",
            )
            // Without the match strategy, only a user who has seen the guide and is not logged in
            // gets the package. Everyone else goes online.
            if (!WelfareKV.nativeMatchStrategy) {
                //未命中缓存策略
                if (settings.guideShown && !CommInfoUtil.isLogin()) {
                    LogUtil.logInfo("WelfareNativeManager", "未命中缓存策略+强登+未登录，使用包内资源")
                    WelfareMSImpl.setCachedVersion(packageVersion)
                    return emptyPath
                } else {
                    LogUtil.logInfo("WelfareNativeManager", "未命中缓存策略+非强登，使用线上")
                    // 非强登，使用线上
                    WelfareMSImpl.setCachedVersion(-1)
                    return null
                }
            }
            // 以下是命中缓存策略
            if (!WelfareKV.welfareNativeSwitch) {
                LogUtil.logInfo("WelfareNativeManager", "强制线上")
                // 强制线上
                WelfareMSImpl.setCachedVersion(-1)
                return null
            }
            // Equal versions prefer the download. For example, package 5 with download 3 gives the
            // package, while 5 and 5 tries the downloaded file.
            if (packageVersion > downloadVersion) {
                LogUtil.logInfo("WelfareNativeManager", "包内资源版本更高，使用包内资源")
                // 包内版本更新，使用包内
                WelfareMSImpl.setCachedVersion(packageVersion)
                return emptyPath
            } else {
                // 下载资源
                return lock.read {
                    val welfareNativePath = kotlin.run {
                        val url = WelfareKV.welfareNativeUrl
                        if (url.isNotEmpty() && File(url).exists()) url else null
                    }
                    return if (welfareNativePath != null) {
                        LogUtil.logInfo("WelfareNativeManager", "使用已下载的资源 file://$welfareNativePath")
                        WelfareMSImpl.setCachedVersion(downloadVersion)
                        "file://$welfareNativePath"
                    } else {
                        LogUtil.logError(
                            "WelfareNativeManager",
                            "已下载资源文件不存在，使用包资源。离线资源：${WelfareKV.welfareNativeUrl}"
                        )
                        DzTrackEvents.instance
                            .error()
                            .errorType("福利页错误")
                            .errorMessage("已下载资源文件不存在，使用包资源. downloadVersion：${downloadVersion}, path=${WelfareKV.welfareNativeUrl}")
                            .track()
                        // Resetting the stored download version to -1 makes later calls pick the
                        // package directly, because packageVersion is never below 0 and so always
                        // exceeds -1.
                        downloadVersion = -1
                        WelfareMSImpl.setCachedVersion(packageVersion)
                        emptyPath
                    }
                }
            }
        }
    /**
     * 获取资源版本
     */
    val packageVersion: Int = WelfareKV.testPackageVersion.takeIf { it > 0 } ?: 0

    /**
     * 下载完成的版本号
     */
    var downloadVersion: Int = AppSettings.instance.welfareDownloadVersion
        get() = AppSettings.instance.welfareDownloadVersion
        set(value) {
            // The getter ignores this backing field and reads AppSettings each time, so only the
            // AppSettings write below changes what callers see.
            field = value
            AppSettings.instance.welfareDownloadVersion = value
        }
}
