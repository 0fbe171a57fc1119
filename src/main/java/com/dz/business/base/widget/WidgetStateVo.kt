package com.dz.business.base.widget

import com.dz.business.base.data.bean.BaseBean

/** WidgetService.loadWidgetStates 返回的桌面组件状态 */
open class WidgetStateVo : BaseBean() {
    var widgetId: Int = 0
    var bookId: String? = null
    var bookName: String? = null
}
