package com.lanvivio.base.data.loadparam

/**
 * 加载时持有的 Activity 引用的处理方式：开启时，Activity 销毁即取消加载并释放引用。
 */
object LoadContextMask {
    @JvmStatic
    var isEnableReleaseRef = true
}
