/*
 * Bundles a user record with its config, filing, account and splash ad data, plus optional
 * counters, as a BaseBean.
 */
package com.dz.business.personal.data

import com.dz.business.base.data.bean.AccountVo
import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.data.bean.ConfigInfo
import com.dz.business.base.data.bean.FilingInfoVo
import com.dz.business.base.data.bean.UserInfo
import com.dz.platform.ad.vo.SplashAdVo

/**
 * Only userInfoVo and configVo are non-null; filingInfoVo, accountVo and adFreeStatus are nullable
 * yet have no default, so every caller must pass them.
 */
data class PersonalUserInfo(
    var userInfoVo: UserInfo,
    var configVo: ConfigInfo,
    var feedbackNum: Int? = null,
    var filingInfoVo: FilingInfoVo?,
    var accountVo: AccountVo?,
    var adFreeStatus: Int?,
    var messageNum: Int? = null,
    var splashAd : SplashAdVo ? = null,
    var hotSplashAd : SplashAdVo ? = null,
) : BaseBean()
