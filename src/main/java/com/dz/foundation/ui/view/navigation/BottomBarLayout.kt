package com.dz.foundation.ui.view.navigation

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dz.foundation.ui.theme.ThemeHelper

/**
 * The main screen's bottom bar: one tab (icon over text) per TabItemBean, side by side. A tap
 * selects the tab and tells the listeners; setSelect changes the selection from code.
 */
class BottomBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** One tab: its page, its name/id, and the icon, text and background resources. */
    class TabItemBean {
        lateinit var tab_fragment: Fragment
        var tabText: String? = null
        var tabName: String? = null
        var tabId: Long = 0
        var tabStyle: Int = 0
        var icon_res_selected: Int = 0
        var icon_res_unselected: Int = 0
        var text_color_selected: Int = 0
        var text_color_selected_night: Int = 0
        var text_color_unselected: Int = 0
        var tab_bg_color: Int = 0
        var hide: Boolean = false
    }

    private val items = mutableListOf<TabItemBean>()
    private val listeners = mutableListOf<TabSelectedListener>()
    private var selectedIndex = -1
    private var tabStyle = 0

    init {
        orientation = HORIZONTAL
    }

    fun addOnTabSelectedListener(listener: TabSelectedListener) {
        listeners.add(listener)
    }

    fun addTabItems(tabs: List<TabItemBean>) {
        items.clear()
        items.addAll(tabs)
        removeAllViews()
        tabs.forEachIndexed { index, bean ->
            addView(createTab(bean), LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            getChildAt(index).setOnClickListener { onTabClick(index) }
        }
        if (selectedIndex >= items.size) selectedIndex = -1
        refreshTabs()
    }

    private fun createTab(bean: TabItemBean): View = LinearLayout(context).apply {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val density = resources.displayMetrics.density
        addView(ImageView(context), LayoutParams((24 * density).toInt(), (24 * density).toInt()))
        addView(TextView(context).apply {
            text = bean.tabText
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            gravity = Gravity.CENTER
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        if (bean.tab_bg_color != 0) setBackgroundColor(ContextCompat.getColor(context, bean.tab_bg_color))
    }

    private fun onTabClick(index: Int) {
        if (index == selectedIndex) {
            listeners.forEach { it.onTabReselected(index) }
            return
        }
        select(index, true)
    }

    /** Selects the tab from code (the tabs switch at once, [animate] or not); see [select]. */
    fun setSelect(index: Int, animate: Boolean) = select(index, false)

    /**
     * Selects the tab and tells the listeners (the tab left, then the one selected). Selecting
     * the selected tab again changes nothing.
     */
    private fun select(index: Int, fromUser: Boolean) {
        if (index !in items.indices || index == selectedIndex) return
        val previous = selectedIndex
        selectedIndex = index
        refreshTabs()
        if (previous in items.indices) listeners.forEach { it.onTabUnselected(previous, fromUser) }
        listeners.forEach { it.onTabSelected(index, getChildAt(index), true) }
    }

    fun getSelectedIndex(): Int = selectedIndex

    /** The bar's style (0 the standard one); kept on each tab and applied on the next refresh. */
    fun setTabStyle(style: Int, position: Int) {
        tabStyle = style
        items.forEach { it.tabStyle = style }
        refreshTabs()
    }

    private fun refreshTabs() {
        items.forEachIndexed { index, bean ->
            val tab = getChildAt(index) as? LinearLayout ?: return@forEachIndexed
            val selected = index == selectedIndex
            tab.isSelected = selected
            tab.visibility = if (bean.hide) View.GONE else View.VISIBLE
            val icon = tab.getChildAt(0) as ImageView
            val iconRes = if (selected) bean.icon_res_selected else bean.icon_res_unselected
            if (iconRes != 0) icon.setImageResource(iconRes) else icon.setImageDrawable(null)
            val night = ThemeHelper.isNightMode() && bean.text_color_selected_night != 0
            val colorRes = if (!selected) bean.text_color_unselected
                else if (night) bean.text_color_selected_night else bean.text_color_selected
            if (colorRes != 0) (tab.getChildAt(1) as TextView).setTextColor(ContextCompat.getColor(context, colorRes))
        }
    }

    /** A short bounce of the bar, to draw the eye to it. */
    fun showAnimation() {
        animate().cancel()
        animate().scaleX(1.05f).scaleY(1.05f).setDuration(150).withEndAction {
            animate().scaleX(1f).scaleY(1f).setDuration(150).start()
        }.start()
    }
}
