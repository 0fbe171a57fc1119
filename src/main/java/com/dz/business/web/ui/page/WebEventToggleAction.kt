/*
 * Reacts to the value 7 only while KvStore reports pending, so null or any other value does
 * nothing.
 */
package com.dz.business.web.ui.page

import com.dz.business.base.web.WebEvents
import com.dz.foundation.base.data.kv.KvStore

/**
 * 处于待处理状态且收到的值为 7 时，更新存储标记并发送可见事件。
 */
internal object WebEventToggleAction : (Int?) -> Unit {
    override fun invoke(it: Int?) {
        if (KvStore.isPending() && it == 7) {
            // The stored flags are written before the visible event is posted.
            KvStore.setPending(false)
            KvStore.setShown(true)
            WebEvents.webEvents.visibleEvent.post(true)
        }
    }
}
