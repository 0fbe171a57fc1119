/*
 * Turns a QM ad SDK object into the UploadHostBean used for reporting. It reads ten fields, logs
 * them all on one debug line under the AdAppNameHelper tag, and passes them to
 * AdAppNameHelper.QM.qmObtain.
 */
package com.lanvivio.qm

import com.lanvivio.base.util.AdAppNameHelper
import com.lanvivio.common.util.DzLog
import com.qumeng.advlib.core.IMultiAdObject

/**
 * @Description: 将趣盟广告物料转换为上报用的 UploadHostBean
 */
fun IMultiAdObject.toUploadHostBean() : AdAppNameHelper.UploadHostBean {
    // Each property is read once into a local, so the log line and the qmObtain call see the same
    // values.
    val imageUrls = this.imageUrls
    val appPackageName = this.appPackageName
    val appName = this.appName
    val title = this.title
    val desc = this.desc
    val videoUrl = this.videoUrl
    val landingPageUrl = this.landingPageUrl
    val downloadUrl = this.downloadUrl
    val interactionType : Int = this.interactionType
    val requestId = this.requestId

    DzLog.d(
        "AdAppNameHelper", "趣盟: appName=" + appName + ", appPackageName=" + appPackageName + ", title="
                + title + ", desc=" + desc + ", interactionType=" + interactionType + ", requestId=" + requestId
                + ", landingPageUrl=" + landingPageUrl + ", downloadUrl=" + downloadUrl + ", videoUrl=" + videoUrl
                + ", imageUrls=" + imageUrls
    )

    // Arguments are passed by position, so reordering them changes which field fills which slot of
    // the bean.
    return AdAppNameHelper.QM.qmObtain(
        imageUrls, appPackageName, appName, title, desc,
        videoUrl, landingPageUrl, downloadUrl, interactionType, requestId
    )
}
