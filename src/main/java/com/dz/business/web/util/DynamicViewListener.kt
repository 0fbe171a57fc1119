/*
 * Turns DynamicViewCallback events into calls on one WelfareDynamicViewReuseDelegateBase. It tags
 * each added view with its node data, binds treasure-box and force-login widgets, and forwards
 * treasure-box updates. When a GDT node's view is removed it calls showSlot with that node's name,
 * and it passes NativeView scroll offsets through. Whether views can be reused is left entirely to
 * the base.
 */
package com.dz.business.web.util

import android.view.View
import com.dz.business.base.dynamiclayout.ViewNode
import com.dz.business.base.personal.PersonalMR
import com.dz.business.web.dynamiclayout.DynamicViewCallback
import com.dz.business.web.dynamiclayout.WidgetFactory
import com.dz.business.web.ui.compoent.TreasureTaskViewComp
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.ui.utils.click.ClickUtil

/**
 * 动态布局回调，转发给 [WelfareDynamicViewReuseDelegateBase]
 */
class DynamicViewListener(
    private val base : WelfareDynamicViewReuseDelegateBase<*>,
) : DynamicViewCallback {

    override fun onViewAdded(
        view: View,
        viewNode: ViewNode,
    ) {
        super.onViewAdded(view, viewNode)
        // The plain tag holds the node name; the keyed tags set below also store the screenshot
        // URL, which the delegate's destroy and onAdShow read back under screenUrlKey.
        view.tag = viewNode.name
        // 宝箱任务布局初始化
        if (viewNode.widget == "TreasureBoxDynamicView") {
            LogUtil.logInfo("WelfareDynamicViewReuseDelegate", "宝箱任务view add成功")
            // Precondition: a node with this widget must be inflated as TreasureTaskViewComp, or
            // the cast throws ClassCastException.
            base.onTreasureTaskViewAdded(view as TreasureTaskViewComp)
        }else if (viewNode.widget == "ForceLoginView") {
            //去登录
            ClickUtil.bindClick(view) {
               PersonalMR.get().login().start()
            }
        }
        view.setTag(WidgetFactory.nameKey, viewNode.name)
        view.setTag(WidgetFactory.dynamicAddKey,true)
        view.setTag(WidgetFactory.screenUrlKey,viewNode.screenshotUrl)
    }

    override fun canReuseViews(): Boolean {
        return base.canReuseViews()
    }


    override fun onViewUpdated(
        view: View,
        viewNode: ViewNode,
    ) {
        super.onViewUpdated(view, viewNode)

        if (viewNode.widget =="TreasureBoxDynamicView"){
            // 监听宝箱任务节点，更新数据
            LogUtil.logInfo("WelfareDynamicViewReuseDelegate", "宝箱任务view更新")
            (view as TreasureTaskViewComp).notifyDataChange(viewNode)
        }

    }

    override fun onViewRemoved(
        view: View,
        viewNode: ViewNode,
    ) {
        super.onViewRemoved(view, viewNode)
        LogUtil.logDebug("WelfareDynamicViewReuseDelegate","view removed: ${viewNode.name}, widget: ${viewNode.widget}")
        // Only GDT business nodes with a non-null name reach the ad controller, and that name is
        // the slot key passed to showSlot.
        if (viewNode.widget == "GDTBusinessView"){
            viewNode.name?.let {
                base.viewManager?.adController?.showSlot(it)
            }
        }

    }

    override fun onNativeScroll(scrollOffset: Int, sourceName: String) {
        // Scroll events from any other source are ignored.
        if (sourceName == "NativeView") {
            base.onNativeViewChanged(scrollOffset)
        }
    }
}
