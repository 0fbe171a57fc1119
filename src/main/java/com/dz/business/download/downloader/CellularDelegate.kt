/*
 * Decides whether a download over mobile data needs the user's consent, and shows the consent
 * dialog. needCellularDialog is checked first. When it returns true, showCellularDialog records
 * the current page and shows the dialog, whose accept callback runs onCellularRetry.
 * dismissDialogOnWifi later closes that dialog once Wi-Fi is available. The set of pages that
 * already showed the dialog is shared by all instances.
 */
package com.dz.business.download.downloader

import com.dz.business.base.data.AppSettings
import com.dz.business.base.track.PageTracker
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.NetWorkUtil
import com.dz.platform.common.base.ui.dialog.PDialogComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 4G网络控制委托类
 * 负责管理4G网络下的下载控制逻辑
 */
class CellularDelegate(private val downloader: VideoDownloader? = null, private val onCellularRetry: () -> Unit = {}) {

    private var dialog: PDialogComponent<*>? = null

    companion object {
        // 流量弹窗展示场景ID集合 - 避免重复弹出
        private val dialogShownIds = mutableSetOf<String?>()
    }

    fun isCellularNetworkOnly(): Boolean {
        val application = AppModule.getApplication()
        return NetWorkUtil.isNetWorkCellular(application) && !NetWorkUtil.isNetWorkWifi(application)
                && AppSettings.isCellularDownloadAllowed()
    }

    /**
     * 检查WiFi状态并在需要时关闭弹窗
     * @return 是否允许继续流程
     */
    fun dismissDialogOnWifi(): Boolean {
        // Returns true on Wi-Fi, closing any open dialog, or when mobile-data downloads were
        // already allowed. Otherwise it returns false.
        if (NetWorkUtil.isNetWorkWifi(AppModule.getApplication())) {
            dialog?.dismiss()
            return true
        }
        // 如果已经确认过4G下载，则允许继续
        if (AppSettings.isCellularDownloadAllowed()) {
            return true
        }
        return false
    }

    /**
     * 检查是否需要4G下载提示
     * @param source 场景标识
     * @return 是否需要显示弹窗
     */
    fun needCellularDialog(source: String): Boolean {
        val sceneId = PageTracker.getCurrentPageName()
        // Only the page whose name matches this literal skips the dialog after it has been shown
        // once. Other pages are asked again each time.
        if (sceneId == "\u9009\u62e9\u4e0b\u8f7d\u9875" && dialogShownIds.contains(sceneId)) {
            return false
        }

        val application = AppModule.getApplication()
        return NetWorkUtil.isNetWorkCellular(application)
                && !NetWorkUtil.isNetWorkWifi(application)
                && !AppSettings.isCellularDownloadAllowed()
    }

    /**
     * 显示4G下载提示弹窗
     * @param source 场景标识
     */
    fun showCellularDialog(source: String) {
        // 标记该场景已显示弹窗，防止重复弹出
        val sceneId = PageTracker.getCurrentPageName()
        dialogShownIds.add(sceneId)

        // The dialog is built on the main thread. Its reference is kept so that
        // dismissDialogOnWifi can close it.
        MainScope().launch(Dispatchers.Main) {
            (AppConfig.get<IDownloadCdConfig>())?.showCellularDownloadDialog(
                AppModule.getApplication(),
                onCellularAccept = {
                    onCellularRetry()
                }
            )?.also { dialog = it }
        }
    }
}
