package com.dz.platform.ad.vo

import com.dz.business.base.data.bean.BaseBean

/** The mall (e-commerce interstitial) ad config the detail page posts on its mall-ad event. */
class MallAdVo : BaseBean() {
    var adId: String? = null
    var blockConfigId: String? = null
}
