package com.dz.business.base.network

import com.dz.business.base.data.bean.ToastVo
import com.dz.business.base.data.bean.UserInfo
import java.io.Serializable

/**
 * 请求返回体通用格式
 */
open class HttpResponseModel<T> : Serializable {
    /**
     * 返回码
     */
    var code: Int = -1

    var msg: String? = null

    /**
     * Null whenever the server sends no data, including on failed responses, so callers must
     * handle null even when the request succeeds.
     */
    var data: T? = null

    /**
     * 返回体原始数据
     */
    var originResponse: String = ""

    var planId: String? = null

    var expireToken: String? = null

    /**
     * 时间戳
     */
    var timestamp: Long = 0

    /**
     * Toast提示卡片vo
     */
    var toastVo: ToastVo? = null

    /**
     * 用户信息
     */
    var userInfoVo: UserInfo? = null

    var userId: String? = null

    /**
     * 新注册渠道信息
     */
    var regTime: Long? = null

    /**
     * 新注册用户渠道
     */
    var chid: String? = null

    /**
     * 渠道切换时间
     */
    var chTime: Long? = null

    /**
     * 当前渠道
     */
    var nowChType: String? = null

    /**
     * 媒体id
     */
    var mchid: String? = null

    /**
     * 是否过期， 0 未过期 1 过期
     */
    var isExpire: Int? = 0

    /**
     * 产品模式
     */
    var mode: Int? = 1

    /**
     * 新用户标识  0正常新用户 , 1正常老用户 , 2特殊用户,  参考过期用户处理
     */
    var userIdDiff: Int? = null

    /**
     * 当前用户状态，-1-注销，99-封号，1-未注销，3-可以重新注销
     */
    var status: Int? = -1

    /**
     * code starts at -1, so a response that never sets code does not count as success; only a code
     * of exactly 0 does.
     */
    val isSuccess: Boolean
        get() = code == getSuccessCode()

    /**
     * Getters expose the server result codes; compare a response's code with these instead of
     * literal numbers.
     */
    companion object {
        /**
         * 绑定手机号
         */
        private var CODE_BIND_PHONE = 104

        /**
         * 注销账户
         */
        private var CODE_LOGOUT = -1000

        /**
         * 客户端未传UID代码
         */
        private var CODE_NO_UID = 9

        /**
         * 签名错误代码
         */
        private var CODE_SIGNATURE_INVALID = 2

        /**
         * 成功code
         */
        private var CODE_SUCCESS = 0

        fun getBindPhoneCode(): Int {
            return CODE_BIND_PHONE
        }

        fun getLogoutCode(): Int {
            return CODE_LOGOUT
        }

        fun getNoUidCode(): Int {
            return CODE_NO_UID
        }

        fun getSignatureInvalidCode(): Int {
            return CODE_SIGNATURE_INVALID
        }

        fun getSuccessCode(): Int {
            return CODE_SUCCESS
        }

        /**
         * The code an invite-code answer (its data's code) carries when the phone must be bound
         * first; the callers name it successCode().
         */
        fun successCode(): Int = CODE_BIND_PHONE
    }
}
