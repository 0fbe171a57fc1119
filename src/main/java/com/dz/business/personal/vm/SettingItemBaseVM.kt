/*
 * Base for settings-page view models. A subclass fills items in initData, and buildItems turns
 * each entry into a RecyclerCell whose view component is chosen by the entry's data class.
 * Listeners for styles 1, 2, 3, 4 and 6 are kept in fields and attached to each matching cell when
 * it is created, so they must be set before buildItems runs. Each build also pushes count to
 * countLiveData.
 */
package com.dz.business.personal.vm

import androidx.annotation.StringRes
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.vm.PageVM
import com.dz.business.personal.data.SettingItemStyle1Data
import com.dz.business.personal.data.SettingItemStyle2Data
import com.dz.business.personal.data.SettingItemStyle3Data
import com.dz.business.personal.data.SettingItemStyle4Data
import com.dz.business.personal.data.SettingItemStyle5Data
import com.dz.business.personal.data.SettingItemStyle6Data
import com.dz.business.personal.ui.component.SettingItemStyle1Comp
import com.dz.business.personal.ui.component.SettingItemStyle2Comp
import com.dz.business.personal.ui.component.SettingItemStyle3Comp
import com.dz.business.personal.ui.component.SettingItemStyle4Comp
import com.dz.business.personal.ui.component.SettingItemStyle5Comp
import com.dz.business.personal.ui.component.SettingItemStyle6Comp
import com.dz.foundation.router.RouteIntent
import com.dz.foundation.ui.view.recycler.RecyclerCell

/**
 * 设置基类
 */
abstract class SettingItemBaseVM : PageVM<RouteIntent>() {

    fun getStringById(@StringRes id: Int): String {
        // Needs an attached activity: if activity is null, the !! throws NullPointerException
        // instead of returning a string.
        return activity?.resources!!.getString(id)
    }

    /** 构建数据 **/
    abstract fun initData()

    /**
     * Each listener is read once per cell in the create methods, so changing one later does not
     * reach cells that were already built.
     */
    var styleOneListener: SettingItemStyle1Comp.SettingItemStyle1Listener? = null
    var styleTwoListener: SettingItemStyle2Comp.SettingItemStyle2Listener? = null
    var styleThreeListener: SettingItemStyle3Comp.SettingItemStyle3Listener? = null
    var styleFourListener: SettingItemStyle4Comp.SettingItemStyle4Listener? = null
    var styleSixListener: SettingItemStyle6Comp.SettingItemStyle6Listener? = null
    /**
     * Mixed list of SettingItemStyleNData objects that initData is expected to fill. buildItems
     * reads it but never clears it, so repeated builds rely on initData resetting it.
     */
    var items = arrayListOf<Any>()
    val layoutType = 1
    /**
     * buildItems publishes this to countLiveData right after initData, so initData is where it
     * should be set.
     */
    var count = 0

    var countLiveData = CommLiveData<Int>()

    override fun onPageInit() {

    }

    /**
     * Order matters: initData runs first so that items and count are current before the LiveData
     * update and the mapping. The output keeps the order of items, and an entry of any other type
     * is skipped without producing a cell.
     */
    fun buildItems(): MutableList<RecyclerCell<*>> {
        initData()
        countLiveData.value = count
        return arrayListOf<RecyclerCell<*>>().apply {
            items.forEach { item ->
                when (item) {
                    is SettingItemStyle1Data -> {
                        add(createStyle1Item(item))
                    }

                    is SettingItemStyle2Data -> {
                        add(createStyle2Item(item))
                    }

                    is SettingItemStyle3Data -> {
                        add(createStyle3Item(item))
                    }

                    is SettingItemStyle4Data -> {
                        add(createStyle4Item(item))
                    }

                    is SettingItemStyle5Data -> {
                        add(createStyle5Item(item))
                    }

                    is SettingItemStyle6Data -> {
                        add(createStyle6Item(item))
                    }
                }
            }
        }
    }

    fun createStyle1Item(item: SettingItemStyle1Data): RecyclerCell<*> {
        val recyclerCell = RecyclerCell<SettingItemStyle1Data>()
        recyclerCell.setViewClass(SettingItemStyle1Comp::class.java)
        recyclerCell.setData(item)
        styleOneListener?.run {
            recyclerCell.setActionListener(this)
        }
        return recyclerCell
    }

    fun createStyle2Item(item: SettingItemStyle2Data): RecyclerCell<*> {
        val recyclerCell = RecyclerCell<SettingItemStyle2Data>()
        recyclerCell.setViewClass(SettingItemStyle2Comp::class.java)
        recyclerCell.setData(item)
        styleTwoListener?.run {
            recyclerCell.setActionListener(this)
        }
        return recyclerCell
    }

    fun createStyle3Item(item: SettingItemStyle3Data): RecyclerCell<*> {
        val recyclerCell = RecyclerCell<SettingItemStyle3Data>()
        recyclerCell.setViewClass(SettingItemStyle3Comp::class.java)
        // Styles 3 and 6 attach the listener before setting the data, unlike the other styles. A
        // null listener leaves the cell with none.
        styleThreeListener?.run {
            recyclerCell.setActionListener(this)
        }
        recyclerCell.setData(item)
        return recyclerCell
    }

    fun createStyle4Item(item: SettingItemStyle4Data): RecyclerCell<*> {
        val recyclerCell = RecyclerCell<SettingItemStyle4Data>()
        recyclerCell.setViewClass(SettingItemStyle4Comp::class.java)
        recyclerCell.setData(item)
        styleFourListener?.run {
            recyclerCell.setActionListener(this)
        }
        return recyclerCell
    }

    /**
     * Style 5 has no listener field, so its cells never get an action listener.
     */
    fun createStyle5Item(item: SettingItemStyle5Data): RecyclerCell<*> {
        val recyclerCell = RecyclerCell<SettingItemStyle5Data>()
        recyclerCell.setViewClass(SettingItemStyle5Comp::class.java)
        recyclerCell.setData(item)
        return recyclerCell
    }

    fun createStyle6Item(item: SettingItemStyle6Data): RecyclerCell<*> {
        val recyclerCell = RecyclerCell<SettingItemStyle6Data>()
        recyclerCell.setViewClass(SettingItemStyle6Comp::class.java)
        styleSixListener?.run {
            recyclerCell.setActionListener(this)
        }
        recyclerCell.setData(item)
        return recyclerCell
    }
}
