package com.dz.business.teen.network

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.putInt
import com.dz.foundation.base.meta.putString

/**
 * 密码校验结果：status 为 1 表示通过，否则 msg 是失败原因。
 */
class TeenPasswordResult : BaseBean() {
    var status: Int? = null
    var msg: String? = null
}

class TeenPasswordRequest : BaseDataRequest<HttpResponseModel<TeenPasswordResult>>() {

    fun enterPwd(password: String, policy: Int): TeenPasswordRequest {
        putString("password", password)
        putInt("policy", policy)
        return this
    }
}
