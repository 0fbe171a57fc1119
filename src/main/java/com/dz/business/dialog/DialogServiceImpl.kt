package com.dz.business.dialog

import android.widget.FrameLayout
import com.dz.business.base.data.bean.CommonConfigBean
import com.dz.business.base.data.bean.PlayerAddDeskVo
import com.dz.business.base.delegate.BaseDelegate
import com.dz.business.base.dialog.DialogService
import com.dz.business.dialog.data.DialogKv
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.NetworkUtil
import com.dz.foundation.router.Router
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.platform.common.router.DialogRouteIntent
import com.dz.platform.common.router.onDismiss

/**
 * The dialog module's service: the dialogs cached by name (their route actions) open one after another, at most
 * the set number of them; the "my page" push-permission tip shows while the app's notifications are off, until
 * the user closes it.
 */
class DialogServiceImpl : DialogService {
    private val cached = mutableListOf<String>()
    private val shown = mutableSetOf<String>()
    private var showing: String? = null
    private var maxCount = Int.MAX_VALUE

    override fun init() {}

    /** The common config names no dialog settings of this module. */
    override fun saveConfig(bean: CommonConfigBean) {}

    override fun refreshDialogs() {}

    override fun showDialogs() {
        if (showing != null || maxCount <= 0) return
        val name = cached.removeFirstOrNull() ?: return
        val intent = getDialogIntent(name) ?: return showDialogs()
        showing = name
        maxCount--
        markDialogShown(name)
        intent.onDismiss {
            showing = null
            showDialogs()
        }.start()
    }

    override fun dismissAll() {
        cached.clear()
    }

    override fun release() {
        dismissAll()
        showing = null
    }

    override fun cacheDialog(dialogName: String) {
        if (dialogName !in shown && dialogName !in cached) cached.add(dialogName)
    }

    override fun showDialog(dialogName: String) {
        cached.remove(dialogName)
        cached.add(0, dialogName)
        showDialogs()
    }

    override fun removeDialog(dialogName: String) {
        cached.remove(dialogName)
    }

    override fun setMaxDialogCount(count: Int) {
        maxCount = count
    }

    override fun isDialogShowing(): Boolean = showing != null

    override fun isDialogAllowed(list: MutableList<Int?>): Boolean = showing == null

    override fun isPushEnabled(): Boolean = NetworkUtil.isNotificationEnabled(AppModule.getApplication())

    override fun getAddDeskInfo(): PlayerAddDeskVo? = null

    /** A new intent of the dialog route registered under that name. */
    override fun getDialogIntent(pushDialogName: String): DialogRouteIntent? {
        val type = Router.instance.findRoute(pushDialogName)?.intentClass ?: return null
        if (!DialogRouteIntent::class.java.isAssignableFrom(type)) return null
        return (type.getDeclaredConstructor().newInstance() as DialogRouteIntent).apply { action = pushDialogName }
    }

    override fun createDelegate(currentDialogName: String, container: FrameLayout?, rv: DzRecyclerView?): BaseDelegate? = null

    override fun markDialogRead(dialogName: String) = markDialogShown(dialogName)

    override fun markDialogShown(dialogName: String) {
        shown.add(dialogName)
    }

    override fun closePushTip() {
        DialogKv.pushTipClosed = true
    }

    override fun canShowTip(): Boolean = !DialogKv.pushTipClosed && !isPushEnabled()
}
