/*
 * Drives the settings screen: it measures and clears the app cache on the IO dispatcher inside
 * viewModelScope, publishing the size text through cacheSizeLiveData. It also asks the common
 * config endpoint for version update info. Clearing shows a loading status first and dismisses it
 * afterwards, even when clearing threw.
 */
package com.dz.business.personal.vm

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.dz.business.base.BBaseMC
import com.dz.business.base.data.bean.VersionUpdateVo
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.network.BBaseNetWork
import com.dz.business.base.personal.intent.SettingActivityIntent
import com.dz.business.base.vm.PageVM
import com.dz.business.personal.util.CacheUtils
import com.dz.foundation.base.meta.addParam
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import com.dz.platform.common.toast.ToastManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingActivityVM : PageVM<SettingActivityIntent>() {

    val versionUpdateLiveData = CommLiveData<VersionUpdateVo>()
    val cacheSizeLiveData = CommLiveData<String>()

    fun clearCache(context: Context) {
        statusPoster.statusLoading().post()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // A failure while clearing is only printed, so the size is still reset and the
                // toast still shown.
                try {
                    CacheUtils.clearAppCache(context)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Uses postValue because this runs off the main thread; the fixed text is shown
                // without measuring the cache again.
                cacheSizeLiveData.postValue("0.0/KB")
                statusPoster.statusDismiss().post()
            }
            // Runs back on the launch context, only after the IO block has finished.
            ToastManager.showTextIfActive("缓存已清理")
        }
    }

    fun computeCacheSize(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The result string is posted as it comes, so its format is set by CacheUtils.
                val s = CacheUtils.getCacheSize(context)
                cacheSizeLiveData.postValue(s)
            }
        }
    }

    /**
     * Sends upgradeType 1 with the common params; on success it also hands the welfare mall pop
     * value, which may be null, to BBaseMC.
     */
    fun reqUpdate() {
        BBaseNetWork.get()
            .commonConfig()
            .applyParams()
            .addParam("upgradeType", 1)
            .onSuccess {
                versionUpdateLiveData.value = it.data?.versionUpdate
                BBaseMC.setWelfareMallPop(
                    it.data?.operlocationMap?.welfareMallPop
                )
            }
            .onError {
                // Set to null on failure so that observers still receive an update.
                versionUpdateLiveData.value = null
            }
            .request()
    }

    companion object
}
