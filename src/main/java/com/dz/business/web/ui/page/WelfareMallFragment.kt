package com.dz.business.web.ui.page

import android.view.ViewGroup
import com.lanvivio.base.data.constant.AdActionType
import com.dz.business.base.ad.SceneAdService
import com.dz.business.base.ui.BaseLazyFragment
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.web.databinding.WebWelfareMallFragmentBinding
import com.dz.business.web.util.CsjEcMallAdLoader
import com.dz.business.web.vm.WelfareMallVM

/**
 * The welfare tab's mall page while the mall ad config is not cached yet (WelfareTabFragment picks
 * WelfareMallFragmentV2 once it is): the mall ad fills the page through CsjEcMallAdLoader; an
 * earned browse reward is claimed through the view model.
 */
class WelfareMallFragment : BaseLazyFragment<WebWelfareMallFragmentBinding, WelfareMallVM>() {

    private var requestId = ""

    private val adLoader = CsjEcMallAdLoader("福利中心-福利商城")

    override fun initView() {}

    override fun initListener() {
        adLoader.listener = object : CsjEcMallAdLoader.AdLoadCallback {
            override fun onConfigChange() {}
            override fun onLoadSuccess() = adLoader.showAd(mViewBinding.root as ViewGroup)
            override fun onLoadFailed(code: Int) {}
            override fun onAdClose() = (mViewBinding.root as ViewGroup).removeAllViews()
            override fun onResumeRefresh() = adLoader.showAd(mViewBinding.root as ViewGroup)
            override fun onAdShowError(message: String?) {}
            override fun onRewardProgress(gold: Int, duration: Int, taskId: Int, sotId: String) {
                requestId = sotId
            }
            override fun onRewardEarned(rewardAmount: Int, taskId: Int) = mViewModel.requestReward(taskId, requestId)
            override fun onAdAction(action: AdActionType?) {}
        }
    }

    override fun initData() {
        adLoader.loadAd(requireActivity(), mViewBinding.root as ViewGroup, "福利商城初始化-加载广告", true)
    }

    /** Called on the welfare tab's first resume: the mall ad is preloaded for this page. */
    fun firstPreload() {
        activity?.let { SceneAdService.get()?.onSceneTrigger(it, true, false, CommInfoUtil.isLogin()) }
    }

    override fun onResume() {
        super.onResume()
        if (hasViewBinding()) adLoader.handleResume(requireActivity())
    }

    override fun onPause() {
        super.onPause()
        if (hasViewBinding()) adLoader.handlePause(requireActivity())
    }

    override fun onDestroyView() {
        adLoader.destroyLoader()
        super.onDestroyView()
    }
}
