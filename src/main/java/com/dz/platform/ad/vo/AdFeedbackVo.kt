package com.dz.platform.ad.vo

import com.dz.business.base.data.bean.BaseBean

/**
 * The close-feedback settings of the banner ad ([BannerAdConfExt.adFeedbackCfg]), parsed from the server config.
 */
class AdFeedbackVo : BaseBean()
