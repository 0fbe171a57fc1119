package com.dz.business.theatre.refactor.network.bean

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.theatre.data.BookInfoVo

/**
 * 剧场筛选页数据（2122）：筛选维度（题材 1、时间 2、类型 3、偏好 4）与筛出的剧目，分页靠 pageFlag。
 */
class FilterInfo(
    var filterConf: List<FilterDimensionVo>? = null,
    var videoData: MutableList<BookInfoVo>? = null,
    var columnStyle: Int? = null,
    var hasMore: Boolean? = null,
    var pageFlag: String? = null
) : BaseBean() {

    /** 一个筛选维度：每项是 {name, code}。 */
    class FilterDimensionVo(
        var dimensionType: Int? = null,
        var items: List<Map<String, String?>>? = null
    ) : BaseBean()

    /** 一个筛选项，及它在行中的位置与选中状态。 */
    class FilterType(
        var name: String? = null,
        var code: String? = null
    ) : BaseBean() {
        var index: Int = 0
        var isFirst: Boolean = false
        var isEnd: Boolean = false
        var isSelected: Boolean = false
    }
}
