package com.dz.business.video.data

import com.dz.business.base.data.bean.BaseBean

/**
 * 简介页的相关短剧推荐
 */
class IntroRcmdBean : BaseBean()
