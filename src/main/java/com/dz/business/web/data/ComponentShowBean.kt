package com.dz.business.web.data

import com.dz.business.base.data.bean.BaseBean

/** The welfare page's bottom guide bar as the page asks it shown (WebME.bottomGuideEvent): its text, button and visibility (1 = shown). */
class ComponentShowBean : BaseBean() {
    var title: String? = null
    var buttonName: String? = null
    var visibility: Int? = null
}
