package com.dz.business.base.utils

import com.dz.business.base.data.bean.NotificationConfVo

/** The push subscriptions the server last sent with the user's config. */
object NotificationConfUtil {
    var current: NotificationConfVo? = null
        private set

    fun update(conf: NotificationConfVo) {
        current = conf
    }
}
