/*
 * Uploads image files to the file-upload endpoint on the agreement base domain with encryption
 * off; setFilePaths binds the list under uploadFile.
 */
package com.dz.business.personal.network

import com.dz.business.base.network.AgreementUrls
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.personal.data.UploadImgBean
import com.dz.foundation.base.meta.bindList

class UploadImgRequest : BaseDataRequest<HttpResponseModel<UploadImgBean>>() {

    override fun getDefaultUrl(): String{
        // Because the domain is set here, it is applied on every read of the default URL.
        setDomain(AgreementUrls.baseUrl)
        return AgreementUrls.uploadFileUrl
    }

    fun setFilePaths(path: List<String>): UploadImgRequest {
        bindList("uploadFile", path)
        return this
    }

    override fun isEncryptionEnabled(): Boolean {
        return false
    }
}
