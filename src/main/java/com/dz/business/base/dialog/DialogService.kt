/*
 * Declares the dialog manager service. It takes the server-issued dialog config, refreshes and
 * shows queued dialogs, tracks which dialogs were shown or read, and builds delegates and route
 * intents by dialog name. The implementation is looked up once from ServiceRegistry in the
 * companion and may be null. For that reason getService() and get() both return a nullable
 * reference that callers must check.
 */
package com.dz.business.base.dialog

import android.widget.FrameLayout
import com.dz.business.base.data.bean.CommonConfigBean
import com.dz.business.base.data.bean.PlayerAddDeskVo
import com.dz.business.base.delegate.BaseDelegate
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.platform.common.router.DialogRouteIntent
import com.dz.platform.common.service.ServiceBase

interface DialogService : ServiceBase {

    /*
    * 初始化管理器
    * */
    fun init()

    /*
    * 外部输入配置文件下发的弹窗配置
    * */
    fun saveConfig(bean: CommonConfigBean)

    /*
     * 数据预刷新接口,刷新弹窗信息
     * */
    fun refreshDialogs()

    /*
    * 展示弹窗
    * */
    fun showDialogs()

    /*
   * dismiss全部弹窗
   * */
    fun dismissAll()

    fun release()

    /*
    * 缓存一个Dialog到当前ShowDialogs里
    * */
    fun cacheDialog(dialogName: String)

    /*
    * 展示某个弹窗
    * */
    fun showDialog(dialogName: String)

    /**
     * 将Dialog从当前显示队列删除
     * */
    fun removeDialog(dialogName: String)

    /**
     *  设置Dialog最大数量
     * */
    fun setMaxDialogCount(count: Int)

    /**
     *  Dialog是否正在显示
     * */
    fun isDialogShowing(): Boolean

    /*
    * 自定义的弹窗显示判定
    * */
    fun isDialogAllowed(list: MutableList<Int?>): Boolean

    /*
    * 当前push是否开启
    * */
    fun isPushEnabled(): Boolean

    /*
    * 是否存在下发的添加到桌面信息
    * */
    fun getAddDeskInfo(): PlayerAddDeskVo?

    /*
    * push下发的弹窗意图
    * */
    fun getDialogIntent(pushDialogName: String): DialogRouteIntent?

    /*
    * 根据名字创建一个Delegate
    * */
    fun createDelegate(
        currentDialogName: String,
        container: FrameLayout?,
        rv: DzRecyclerView?
    ): BaseDelegate?

    // 标记为已经显示过
    fun markDialogRead(dialogName: String)
    /**
     * This is kept apart from markDialogRead. Both take only the dialog name, and this interface
     * leaves the difference between them to the implementation.
     */
    fun markDialogShown(dialogName: String)

    /** Closes the "my page" push-permission tip (the user closed it). */
    fun closePushTip()

    /** Whether the "my page" push-permission tip may show now. */
    fun canShowTip(): Boolean


    companion object {
        /**
         * Resolved once when the companion loads. Because it is a val, it stays null for the life
         * of the process if no implementation was registered by then.
         */
        private val service: DialogService? = ServiceRegistry.instance.get(DialogService::class.java)

        fun getService(): DialogService? {
            return service
        }

        fun get(): DialogService? = service
    }
}
