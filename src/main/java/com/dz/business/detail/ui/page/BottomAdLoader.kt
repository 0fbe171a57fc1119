/*
 * Lazily creates the bottom banner presenter on the activity, reusing any existing one, then asks
 * it to load an ad for the passed detail data.
 */
package com.dz.business.detail.ui.page

import com.dz.business.base.data.bean.VideoDetailBean
import com.dz.business.detail.presenter.NewBannerAdPresenter
import kotlinx.coroutines.delay

/**
 * 二级页底部广告：延迟 5 秒后按需创建 NewBannerAdPresenter，再用传入的详情数据加载广告。
 */
internal suspend fun NewPlayDetailActivity.loadBottomAd(bean: VideoDetailBean) {
    delay(5_000L)

    if (bannerAdPresenter == null) {
        // The ad config comes from the view model's bean, not the parameter; when it is null no
        // presenter is made and the final load call is skipped.
        val bannerAdVo = if (mViewModel.getVideoDetailBean()?.bottomAdVo != null) {
            mViewModel.getVideoDetailBean()?.bottomAdVo
        } else {
            null
        }
        if (bannerAdVo != null) {
            bannerAdPresenter = NewBannerAdPresenter(
                this,
                mViewModel,
                bannerAdVo,
                mViewBinding.flAdBottom,
                mViewBinding.bottomRemoveAdComp,
                TrialCheckCallback(this)
            )
        }
    }

    bannerAdPresenter?.tryLoadBannerAd(bean)
}
