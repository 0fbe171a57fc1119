package com.dz.business.base.data

import com.dz.foundation.base.data.kv.KvStore2

/**
 * Settings kept in the key-value store; most are written from the server configuration and the AB
 * switches and read on the next start.
 */
object UserInfoKV : KvStore2 {
    override fun storeName(): String = "com.dz.business.base.data.UserInfoKV"

    val instance: UserInfoKV get() = this

    @get:JvmName("avatarKv") private var avatar: String by kvDelegate("avatar", "")
    @get:JvmName("nickNameKv") private var nickName: String by kvDelegate("nickName", "")
    fun getAvatar(): String = avatar
    fun getNickName(): String = nickName
    fun save(userInfo: com.dz.business.base.data.bean.UserInfo) { nickName = userInfo.nickName.orEmpty(); avatar = userInfo.avatar.orEmpty() }
}
