/*
 * Uploads picture files to the upload-avatar endpoint on the agreement base domain, with
 * encryption turned off for this request.
 */
package com.dz.business.personal.network

import com.dz.business.base.network.AgreementUrls
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.personal.data.UpLoadPictureBean
import com.dz.foundation.base.meta.bindList
import com.dz.foundation.base.utils.LogUtil

class UpLoadPictureRequest :
    BaseDataRequest<HttpResponseModel<UpLoadPictureBean>>() {
    val bucketName: String = "hmjc_video_file_qazwsxedv"

    /**
     * 网络请求默认地址
     */
    override fun getDefaultUrl(): String {
        // The domain is set as a side effect every time the default URL is read, and the path
        // comes from AgreementUrls.uploadAvatarUrl.
        setDomain(AgreementUrls.baseUrl)
        return AgreementUrls.uploadAvatarUrl
    }

    /**
     * Logs the list at debug level, then binds it under uploadFile in the order the caller gives.
     */
    fun setPictureUris(uri: List<String>): UpLoadPictureRequest {
        LogUtil.logDebug("UploadPictureFile", " UploadPictureFile uri = $uri")
        bindList("uploadFile", uri)
        return this
    }

    override fun isEncryptionEnabled(): Boolean {
        return false
    }
}
