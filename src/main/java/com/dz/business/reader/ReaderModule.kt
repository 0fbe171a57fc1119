package com.dz.business.reader

import com.dz.business.base.reader.ReaderAudioService
import com.dz.foundation.base.module.LibModule
import com.dz.foundation.base.service.ServiceRegistry

class ReaderModule : LibModule() {
    override fun onCreate() {
        ServiceRegistry.register(ReaderAudioService::class.java, ReaderMSImpl::class.java)
        // Made at the start: its construction registers the audio SDK's service class, which music's first song
        // initialises the engine with (MusicMSImpl reads it before it first asks the reader service).
        ServiceRegistry.get(ReaderAudioService::class.java)
    }
}
