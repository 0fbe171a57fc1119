package com.dz.business.base.splash.data

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.data.bean.ConfigInfo
import com.dz.business.base.data.bean.OcpcInfoVo
import com.dz.platform.ad.vo.SplashAdVo

/** The init answer (1103). */
data class InitBean(
    var userId: String? = null,
    var splashAd: SplashAdVo? = null,
    /** The install's ad attribution; null when there is none. */
    var ocpcInfoVo: OcpcInfoVo? = null,
    var configVo: ConfigInfo? = null,
    /** 1 when the device id is on the server's black list (the oaid is dropped). */
    var blackUtdid: Int? = null
) : BaseBean()
