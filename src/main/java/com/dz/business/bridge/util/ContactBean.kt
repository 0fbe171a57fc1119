package com.dz.business.bridge.util

/**
 * 联系人数据类
 * @param name    联系人姓名
 * @param phone   手机号码
 */
data class ContactBean(val name: String, val phone: String)
