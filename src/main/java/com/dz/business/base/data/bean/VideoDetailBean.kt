package com.dz.business.base.data.bean

import com.dz.platform.ad.vo.BannerAdVo
import com.dz.platform.ad.vo.DrawAdVo
import com.dz.platform.ad.vo.WelfareAnchorAdVo

/** A drama's detail: the drama and the banner ad under its player. */
data class VideoDetailBean(
    var bottomAdVo: BannerAdVo? = null,
    /** The draw ads between the episodes (portrait and landscape slots). */
    var drawAdConfig: DrawAdVo? = null,
    /** The welfare anchor ad over the episodes. */
    var welfareAnchorAdVo: WelfareAnchorAdVo? = null,
    var videoInfo: VideoInfoVo = VideoInfoVo(),
    var isVip: Boolean? = null,
    /** The viewer holds a balance (coins) to unlock with. */
    var havaAmount: Boolean? = null,
    /** The drama's unlock-ad config and continuous-unlock config (the unlock delegates and the retain dialog read them). */
    var adConfig: AdConfigVo? = null,
    var continuousConfig: ContinuousConfigVo? = null
) : BaseBean()
