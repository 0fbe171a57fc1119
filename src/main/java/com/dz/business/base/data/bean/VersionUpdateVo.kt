package com.dz.business.base.data.bean

/**
 * The update the common config (1150) offers: what the update dialog (MainMR.updateAppDialog) is given. updateType 0
 * is a normal update, 1 a forced one (the developer page's "普通页面" and "强制页面").
 */
open class VersionUpdateVo(
    val updateType: Int? = null,
    val versionAfter: String? = null,
    val introductionList: List<String>? = null,
    val downloadUrl: String? = null,
    val upgradeAddress: Int? = null,
) : BaseBean()
