package com.dz.business.video.unlock.ad.loader

import com.dz.business.video.unlock.ad.UnlockAdBean
import com.dz.platform.ad.callback.BaseAdCallback

/**
 * 解锁广告加载回调接口
 * 
 * 用于监听解锁广告的加载结果，继承基础广告回调接口
 * 
 */
interface UnlockAdLoadCallback: BaseAdCallback<UnlockAdBean> {

}
