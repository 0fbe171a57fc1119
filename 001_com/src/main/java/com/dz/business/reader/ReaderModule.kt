package com.dz.business.reader

import com.dz.business.base.reader.ReaderAudioService
import com.dz.foundation.base.module.LibModule
import com.dz.foundation.base.service.ServiceRegistry

class ReaderModule : LibModule() {
    override fun onCreate() {
        ServiceRegistry.register(ReaderAudioService::class.java, ReaderMSImpl::class.java)
    }
}
