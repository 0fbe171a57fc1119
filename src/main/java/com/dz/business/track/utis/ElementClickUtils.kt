/*
 * Reports taps on views to analytics. One shared listener is either added to ClickInterceptor by
 * init or set on single views by registerElement, and each click starts reportElementClick on a
 * TaskManager task. That task gathers an element name, container tag, text and activity name for
 * debug logs, then reports the click through SensorTracker.reportViewEvent unless the view's
 * trackConfig opts out. trackElementView and trackElementClick are explicit calls that build JSON
 * from whichever optional arguments are non-null. The first goes through reportViewEvent with its
 * view, and the second is sent as a "$AppClick" event through Tracker. The private helpers walk
 * the context chain and the view hierarchy.
 */
package com.dz.business.track.utis

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.Button
import android.widget.TextView
import com.dz.business.track.R
import com.dz.business.track.trackConfig
import com.dz.business.track.tracker.SensorTracker
import com.dz.business.track.tracker.Tracker
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.ui.utils.click.ClickInterceptor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.json.JSONObject

@NBSInstrumented
object ElementClickUtils {

    /**
     * The NBS enter and exit calls enclose only the task launch; the view is read later, inside
     * the task, after the click callback has returned.
     */
    private val listener = View.OnClickListener { view: View ->
        NBSActionInstrumentation.onClickEventEnter(view)
        TaskManager.launchTask {
            reportElementClick(view)
        }
        NBSActionInstrumentation.onClickEventExit()
    }

    private fun reportElementClick(view: View) {
        // Throwable is caught so that a failing lookup or report is printed and the task ends
        // quietly.
        try {
            val elementName = getElementName(view)
            val viewContainerId = getContainerId(view)
            val content = getElementText(view)
            LogUtil.logDebug("logClickInterceptor", "view:content:$content")
            LogUtil.logDebug("logClickInterceptor", "view:viewContainerId:$viewContainerId")
            val activityName = getActivityName(view)
            LogUtil.logDebug("logClickInterceptor", "view:resourceEntryName:$elementName")
            val config = view.trackConfig()
            // Views whose trackConfig sets ignoreAutoTrack are not reported here; the others are,
            // with no extra properties. The element name, container id, text and activity name
            // above are only logged.
            if (!config.ignoreAutoTrack) {
                SensorTracker.reportViewEvent(view, null)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the context itself if it is an Activity, null for null, Application or Service, and
     * otherwise unwraps ContextWrapper base contexts until one is an Activity.
     */
    fun findActivity(context: Context?): Activity? {
        var obtainedActivity: Activity? = null
        context?.let {

            if (context is Activity) {
                obtainedActivity = context
            } else if (context is Application || context is Service) {

            } else {
                var baseCntext: Context? = context
                // The loop stops at the first base context that is not a ContextWrapper, or at
                // null, and in that case returns null.
                while (baseCntext != null && baseCntext is ContextWrapper) {
                    baseCntext = baseCntext.baseContext
                    if (baseCntext is Activity) {
                        obtainedActivity = baseCntext
                        break
                    }
                }
            }
        }
        return obtainedActivity
    }

    private fun getActivityName(view: View): String {
        // Returns an empty string when no Activity is found in the view's context chain.
        val activity = findActivity(view.context)
        return if (activity != null) {
            activity.javaClass.name
        } else ""

    }

    private fun getElementName(view: View): String {
        var elementName = ""
        // Views without an id have a value of 0 or less and skip the lookup; an id with no
        // resource entry throws, which is caught, and both cases fall back to the class's simple
        // name, such as "ImageView".
        if (view.id > 0) {
            try {
                val context = view.context
                elementName = context.resources.getResourceEntryName(view.id)
            } catch (_: Exception) {
            }
        }
        if (TextUtils.isEmpty(elementName)) {
            elementName = view.javaClass.simpleName
        }
        return elementName
    }

    private fun getContainerId(view: View): String {
        // The view's own tag comes first; otherwise the nearest ancestor View with the tag wins.
        // Parents that are not Views are passed over, and an empty string means no container was
        // tagged.
        val viewContainerId =
            view.getTag(R.id.common_container_tag)
        if (viewContainerId != null) {
            return viewContainerId.toString()
        }
        if (view.parent != null) {
            var parent: ViewParent? = view.parent
            while (parent != null) {
                if (parent is View) {
                    val viewContainerId = parent.getTag(R.id.common_container_tag)
                    if (viewContainerId != null) {
                        return viewContainerId.toString()
                    }
                }
                parent = parent.parent
            }
        }
        return ""
    }

    private fun getElementText(view: View): String {

        // Text is cut to its first 20 characters; for example, a 30-character label returns only
        // characters 0 to 19.
        if (view is TextView && !TextUtils.isEmpty((view as TextView).text)) {
            val content = view.text.toString()
            return if (content.length > 20) {
                content.substring(0, 20)
            } else content
        }

        if (view is Button && !TextUtils.isEmpty((view as Button).text)) {
            val content = view.text.toString()
            return if (content.length > 20) {
                content.substring(0, 20)
            } else content
        }

        // Children are searched recursively and their non-empty texts are joined with "_". For
        // example, children "Play" and "Next" give "Play_Next". Each part is already cut to 20
        // characters, and the joined result is cut to 20 again.
        if (view is ViewGroup) {
            val group = view as ViewGroup
            val count = view.childCount

            val sb = StringBuilder()
            for (i in 0 until count) {

                val item = group.getChildAt(i)
                val text = getElementText(item)
                if (!TextUtils.isEmpty(text)) {
                    if (sb.isNotEmpty()) {
                        sb.append("_")
                    }
                    sb.append(text)
                }
            }
            val content = sb.toString()
            return if (content.length > 20) {
                content.substring(0, 20)
            } else content

        }
        return ""
    }

    /**
     * 忽略某个View
     */
    fun ignoreView(view: View) {
        SensorTracker.ignoreView(view)
    }

    /**
     * 初始化 设置 点击监听
     */
    fun init() {
        // Once added, ClickInterceptor's clicks are handed to the shared listener.
        ClickInterceptor.addClickListener(listener)
    }

    /** A view without a click of its own (a card's tip) whose taps are reported as element clicks. */
    fun registerElement(view: View) {
        // Replaces any click listener the view already had with the shared reporting listener.
        view.setOnClickListener(listener)
    }

    /**
     * 曝光事件上报（支持传入多个动态属性）
     */
    fun trackElementView(
        view: View,
        screenName: String? = null,
        title: String? = null,
        elementContent: String? = null,
        bookId: String? = null,
        bookName: String? = null,
        chaptersNum: Int? = null,
        elementId: String? = null,
        chaptersId: String? = null,
        elementType: String? = null,
        elementPosition: String? = null,
    ) {
        try {
            // Keys starting with "$" use the SDK's preset element property names, while the book
            // and chapter keys are custom; only non-null arguments produce a key.
            val map = JSONObject().apply {
                screenName?.let { put("\$screen_name", screenName) }
                title?.let { put("\$title", title) }

                elementContent?.let { put("\$element_content", elementContent) }
                elementId?.let { put("\$element_id", elementId) }
                elementType?.let { put("\$element_type", elementType) }
                elementPosition?.let { put("\$element_position", elementPosition) }

                bookId?.let { put("BookID", bookId) }
                bookName?.let { put("BookName", bookName) }
                chaptersNum?.let { put("ChaptersNum", chaptersNum) }
                chaptersId?.let { put("ChaptersID", chaptersId) }
            }
            SensorTracker.reportViewEvent(view, map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 元素点击事件
     */
    fun trackElementClick(
        view: View? = null,
        screenName: String? = null,
        title: String? = null,
        elementContent: String? = null,
        bookId: String? = null,
        bookName: String? = null,
        chaptersNum: Int? = null,
        elementId: String? = null,
        chaptersId: String? = null,
        elementType: String? = null,
        elementPosition: String? = null,

        positionName: String? = null,
        operationName: String? = null,
        actorVideoNum: Int? = null,
    ) {
        try {
            // Uses the same keys as trackElementView plus PositionName, OperationName and
            // ActorVideoNum, and is sent as a named "$AppClick" event rather than through a view.
            val map = JSONObject().apply {
                screenName?.let { put("\$screen_name", screenName) }
                title?.let { put("\$title", title) }

                elementContent?.let { put("\$element_content", elementContent) }
                elementId?.let { put("\$element_id", elementId) }
                elementType?.let { put("\$element_type", elementType) }
                elementPosition?.let { put("\$element_position", elementPosition) }

                bookId?.let { put("BookID", bookId) }
                bookName?.let { put("BookName", bookName) }
                chaptersNum?.let { put("ChaptersNum", chaptersNum) }
                chaptersId?.let { put("ChaptersID", chaptersId) }

                positionName?.let { put("PositionName", positionName) }
                operationName?.let { put("OperationName", operationName) }
                actorVideoNum?.let { put("ActorVideoNum", actorVideoNum) }
            }
            Tracker.trackToSensor("\$AppClick", map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
