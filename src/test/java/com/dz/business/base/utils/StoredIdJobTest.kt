package com.dz.business.base.utils

import com.dz.business.base.data.AppSettings
import com.dz.foundation.base.module.AppModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The stored id that consent's start makes on a fresh install: the first call hands out the id it stores. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StoredIdJobTest {
    @Test
    fun theFirstCallReturnsTheIdItStores() {
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        AppSettings.accessToken = "" // no id stored yet
        val id = StoredValueHelper.getOrInitStoredId()
        assertTrue(id.isNotEmpty())
        assertEquals(id, StoredValueHelper.getStoredId())
    }
}
