/*
 * Base player activity that routes the three start methods overridden below through one check
 * before launching. When the target intent points back into this app, the check records the
 * current time with the picture-in-picture playback tracker and logs the in-app jump; other
 * intents pass straight through to the normal launch.
 */
package com.dz.business.detail.ui.page

import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.dz.business.base.ui.BaseActivity
import com.dz.business.detail.delegate.pip.PipPlaybackTracker
import com.dz.business.detail.vm.VideoListVM
import com.dz.foundation.base.module.AppModuleHelper
import com.dz.foundation.base.utils.LogUtil

/**
 * 用于尝试判断是否应用内跳转
 */
abstract class PipPlayerActivity<VB : ViewDataBinding, VM : VideoListVM> :
    BaseActivity<VB, VM>() {
    /**
     * An intent counts as in-app when its data URI scheme starts with this app's package name or
     * its explicit component belongs to this package; a null intent, URI or component makes that
     * side false.
     */
    fun checkInAppJump(intent: Intent?){
        val scheme = intent?.data?.scheme
        val packageName = intent?.component?.packageName
        val selfPackageName = AppModuleHelper.getSelfPackageName()
        // Both sides are plain Booleans already computed, so the non-short-circuit or gives the
        // same result as ||.
        if ((scheme?.startsWith(selfPackageName) == true) or (packageName == selfPackageName)){
            PipPlaybackTracker.recordSwitchTime(System.currentTimeMillis())
            LogUtil.logDebug("player_pip","发生应用内跳转")
        }
    }

    override fun startActivity(intent: Intent?) {
        // The check runs before super, so the switch time is recorded even if the launch itself
        // then throws.
        checkInAppJump(intent)
        super.startActivity(intent)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        checkInAppJump(intent)
        super.startActivityForResult(intent, requestCode)
    }

    override fun startActivity(intent: Intent?, options: Bundle?) {
        checkInAppJump(intent)
        super.startActivity(intent, options)
    }
}
