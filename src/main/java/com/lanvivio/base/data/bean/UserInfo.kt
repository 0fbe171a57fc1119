package com.lanvivio.base.data.bean

/**
 * 宿主的用户信息，随位序请求上送
 */
class UserInfo {
    var nickname: String? = null
    var city: String? = null
    var gender: String? = null
    var user_id: String? = null
    var installTime: Long? = null
    var nuts: String? = null
    var ruts: String? = null
    var nct: String? = null
}
