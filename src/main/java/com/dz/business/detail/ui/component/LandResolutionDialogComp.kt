package com.dz.business.detail.ui.component

import android.content.Context
import android.view.View
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.detail.R
import com.dz.business.detail.databinding.DetailVideoMenuDialogCompBinding
import com.dz.business.detail.vm.LandResolutionDialogVM

/**
 * The landscape resolution panel (DetailMR.landResolutionDialog): the menu's resolution row alone. A
 * rate tapped becomes the chosen resolution and the panel closes; the intent's onShow runs as it opens.
 */
class LandResolutionDialogComp(context: Context) :
    BaseDialogComp<DetailVideoMenuDialogCompBinding, LandResolutionDialogVM>(context) {

    override fun getEnterAnim(): Int = R.anim.common_bottom_in

    override fun getExitAnim(): Int = R.anim.common_bottom_out

    override fun initData() {
        dialogSetting.setMaskColor(getColor(R.color.common_75_000000_60_000000))
        dialogSetting.setOutsideCancelable(true)
    }

    override fun initView() {
        val intent = mViewModel.getRouteIntent()
        listOf(mViewBinding.llSpeed, mViewBinding.tvDownload, mViewBinding.tvWxShare, mViewBinding.tvMomentShare)
            .forEach { it.visibility = View.GONE }
        VideoMenuDialogComp.showResolutions(mViewBinding.llResolution, intent?.resolutionRates, intent?.currentResolution) { dismiss() }
        intent?.doOnShow(this)
    }

    override fun initListener() {
        registerClickAction(mViewBinding.tvCancel) { dismiss() }
    }
}
