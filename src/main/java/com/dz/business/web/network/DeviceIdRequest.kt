/*
 * Request that sends the device identifier stored in AppSettings.smid under the smDeviceId key.
 * The value is read when withDeviceId is called.
 */
package com.dz.business.web.network

import com.dz.business.base.data.AppSettings
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.putParam

class DeviceIdRequest : BaseDataRequest<HttpResponseModel<*>>() {

    fun withDeviceId(): DeviceIdRequest {
        this.putParam("smDeviceId", AppSettings.instance.smid)
        return this
    }
}
