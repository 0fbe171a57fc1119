package com.dz.business.base.utils

import com.dz.platform.common.toast.ToastManager

/**
 * The toast of a user action, named by the action's scene ("favorite": a drama was followed);
 * a scene it has no text for shows nothing.
 */
object TargetToastUtil {
    private val texts = mapOf("favorite" to "追剧成功")

    fun toastContent(scene: String) {
        texts[scene]?.let { ToastManager.showTextIfActive(it) }
    }
}
