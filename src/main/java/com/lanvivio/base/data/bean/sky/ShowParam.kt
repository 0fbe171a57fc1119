package com.lanvivio.base.data.bean.sky

/**
 * 模板展示参数：业务透传给模板的数据（如金币按钮文案）。
 */
class ShowParam {
    var `object`: Any? = null
}
