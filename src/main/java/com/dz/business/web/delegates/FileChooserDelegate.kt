/*
 * Bridges WebView file-chooser requests to an activity-result launcher. The WebViewComp callback
 * hands the chooser params and the page's callback to FileChooserVM.openChooser. The VM publishes
 * an Intent on intentLiveData, which this delegate launches. The activity result is then passed
 * back to onFileChooserResult.
 */
package com.dz.business.web.delegates

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.dz.business.base.delegate.BaseDelegate
import com.dz.business.base.ui.component.WebViewComp
import com.dz.foundation.base.utils.CacheFileUtil

class FileChooserDelegate(private val webViewComp: WebViewComp) : BaseDelegate() {

    private var launcher: ActivityResultLauncher<Intent>? = null
    private val viewModelLazy = lazy { obtainViewModel(FileChooserVM::class.java) }
    private val fileChooserVM: FileChooserVM by viewModelLazy

    override fun onUnbind() {
        //不处理
    }

    override fun onPause() {
        // 不处理
    }

    override fun onDestroy() {
        // 不处理
    }

    override fun onBind() {
        // Registration happens once per delegate. If the activity is not an AppCompatActivity,
        // launcher stays null and published intents are never launched.
        launcher?.let {
            //仅注册一次
        } ?: run {
            launcher =
                (activity as? AppCompatActivity)?.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    fileChooserVM.onFileChooserResult(activity, it.resultCode, it.data)
                }
        }

        webViewComp.setOnShowFileChooser { filePathCallback, fileChooserParams ->
            val curActivity = activity
            // With null params, the chooser is not opened and the callback is left unanswered.
            fileChooserParams?.let { params ->
                fileChooserVM.openChooser(
                    curActivity,
                    CacheFileUtil.getCachePath(),
                    params.mode,
                    params.acceptTypes[0],
                    params.createIntent(),
                    filePathCallback!!
                )
            }
        }
        fileChooserVM.intentLiveData.observe(this) {
            // Null emissions are skipped, so only real intents start an activity.
            if (it != null) {
                launcher?.launch(it)
            }
        }
    }
}
