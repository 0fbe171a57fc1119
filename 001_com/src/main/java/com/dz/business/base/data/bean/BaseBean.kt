package com.dz.business.base.data.bean

import java.io.Serializable

/**
 * Base of the beans that the server's JSON is parsed into and that pages hand on in intents.
 */
open class BaseBean : Serializable
