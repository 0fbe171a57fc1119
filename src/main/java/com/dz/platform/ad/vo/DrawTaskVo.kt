package com.dz.platform.ad.vo

import com.dz.business.base.data.bean.BaseBean

/**
 * The draw-ad task of a task reward answer (TaskRewardRsp.drawTask).
 */
class DrawTaskVo : BaseBean()
