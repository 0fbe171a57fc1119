package com.dz.platform.ad.vo

import com.dz.business.base.data.bean.BaseBean

/**
 * One task group of the welfare mall ad ([WelfareMallAdConfExt.getTaskGroups]), parsed from the server config.
 */
class TaskData : BaseBean()
