package com.dz.business.base.data.bean

import com.blankj.utilcode.util.GsonUtils
import java.io.Serializable

/**
 * Base of the beans that the server's JSON is parsed into and that pages hand on in intents.
 */
open class BaseBean : Serializable {
    /** This bean as JSON. */
    fun toJson(): String = GsonUtils.toJson(this)
}
