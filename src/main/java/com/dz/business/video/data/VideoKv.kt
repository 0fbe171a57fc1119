package com.dz.business.video.data

import com.dz.foundation.base.data.kv.KvStore2

object VideoKv: KvStore2 {
    /**
     * The store name keys the saved values, so renaming it loses everything stored before.
     */
    override fun storeName() = "com.dz.business.video.VideoKV"

    /**
     * The default is returned until a value has been written.
     */
    var introRecSwitch by kvDelegate("introRecSwitch", false) // 简介 相关推荐 开关
    var introRecTitle by kvDelegate("introRecTitle", "相关短剧推荐") // 简介 相关推荐 标题
    var introRecBookNum by kvDelegate("introRecBookNum", 0) //  简介 相关推荐 显示剧集数
    var commentConfig by kvDelegate("commentConfig", "") //  评论 配置
    var iconStyle by kvDelegate("iconStyle", "") // 样式/图标/皮肤的信息
}
