package com.dz.business.web.ui.page

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Answers the X5 page callbacks WebListener does not handle itself: nothing is done, and a callback
 * that returns a Boolean (shouldOverrideUrl, onShowFileChooser) answers false.
 */
object WebListenerHandler : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? =
        if (method.returnType == Boolean::class.javaPrimitiveType) false else null
}
