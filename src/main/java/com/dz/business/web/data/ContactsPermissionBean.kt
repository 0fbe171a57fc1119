package com.dz.business.web.data

import com.dz.business.base.data.bean.BaseBean

/**
 * 通讯录权限授权参数 Bean
 */
data class ContactsPermissionBean(
    var desc: String? = null,
    /** 引导弹窗标题 */
    var guideTitle: String? = null,
    /** 引导弹窗描述内容 */
    var guideContent: String? = null,
    var guideRecheckCallback: Boolean = false
) : BaseBean()
