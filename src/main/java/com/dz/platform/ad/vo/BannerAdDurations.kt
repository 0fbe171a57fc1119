package com.dz.platform.ad.vo

import com.dz.business.base.data.bean.BaseBean

/**
 * One entry of the banner ad's filter list in [BannerAdConfExt], parsed from the server config.
 */
class BannerAdDurations : BaseBean()
