package com.dz.business.base.main.intent

import com.dz.platform.common.router.DialogRouteIntent

/** The update dialog: the new version, its introduction lines, where to get it, and whether it is forced (updateType 1). */
class UpdateDialogAppIntent : DialogRouteIntent() {
    var downloadUrl: String? = null
        private set
    var introductionList: List<String>? = null
        private set
    var updateType: Int = 0
        private set
    var upgradeAddress: Int? = null
        private set
    var versionAfter: String? = null
        private set

    fun setDownloadUrl(value: String?) {
        downloadUrl = value
    }

    fun setIntroductionList(value: List<String>?) {
        introductionList = value
    }

    fun setUpdateType(value: Int) {
        updateType = value
    }

    fun setUpgradeAddress(value: Int?) {
        upgradeAddress = value
    }

    fun setVersionAfter(value: String?) {
        versionAfter = value
    }
}
