package com.dz.business.web.ui.compoent

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.dz.business.base.ad.data.ActionTaskInfo
import com.dz.business.base.dynamiclayout.ViewNode
import com.dz.business.base.ui.component.BaseComp
import com.dz.business.base.utils.JsonUtil
import com.dz.business.web.util.TaskUtils

/**
 * The treasure-box task a welfare page lays over itself ("TreasureBoxDynamicView" node): shows the
 * task's name and coins from the node, and a tap goes back to the page that asked for it.
 */
class TreasureTaskViewComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val label = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#FFE0A030"))
    }
    private var runtime: BaseComp? = null
    private var node: ViewNode? = null

    init {
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setOnClickListener {
            val comp = runtime ?: return@setOnClickListener
            TaskUtils.sendNativeCallbackMap(comp, "treasureTaskClick", mapOf("name" to node?.name))
        }
    }

    fun applyInfoToView(node: ViewNode) {
        this.node = node
        val info = node.extraInfo?.let { JsonUtil.fromJson(it.toString(), ActionTaskInfo::class.java) }
        node.taskInfo = info
        label.text = listOfNotNull(info?.taskActionName, info?.urgeCoins?.takeIf { it > 0 }?.let { "+$it" })
            .joinToString(" ")
    }

    fun notifyDataChange(node: ViewNode) = applyInfoToView(node)

    /** The page (WebView comp) the view answers to. */
    fun injectRuntime(comp: BaseComp?) {
        runtime = comp
    }
}
