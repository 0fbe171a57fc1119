package com.dz.business.main.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.main.R
import com.dz.business.main.databinding.MainUpdateAppDialogBinding
import com.dz.business.main.vm.UpdateAppDialogVM

/**
 * The update dialog (MainMR.updateAppDialog): the new version and its introduction lines. "Update" hands the download
 * address to the system (the tree has no downloader of its own); "later" closes it. A forced update (updateType 1)
 * offers no "later" and does not close.
 */
class UpdateAppDialogComp(context: Context) : BaseDialogComp<MainUpdateAppDialogBinding, UpdateAppDialogVM>(context) {

    private val forced get() = mViewModel.getRouteIntent()?.updateType == UPDATE_TYPE_FORCED

    override fun initData() {}

    override fun initView() {
        val intent = mViewModel.getRouteIntent() ?: return
        val version = intent.versionAfter
        if (version.isNullOrEmpty()) {
            mViewBinding.tvVersion.visibility = View.GONE
        } else {
            mViewBinding.tvVersion.text = context.getString(R.string.main_update_version, version)
        }
        mViewBinding.tvIntroduction.text = intent.introductionList.orEmpty().joinToString("\n")
        if (forced) {
            mViewBinding.tvLater.visibility = View.GONE
            dialogSetting.forbidCancel()
        }
    }

    override fun initListener() {
        registerClickAction(mViewBinding.tvUpdate) {
            val url = mViewModel.getRouteIntent()?.downloadUrl
            if (!url.isNullOrEmpty()) context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            if (!forced) dismiss()
        }
        registerClickAction(mViewBinding.tvLater) { dismiss() }
    }

    companion object {
        const val UPDATE_TYPE_FORCED = 1
    }
}
